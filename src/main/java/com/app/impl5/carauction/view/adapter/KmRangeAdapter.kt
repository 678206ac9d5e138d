/*
 * Shows a list of kilometre-range choices as tappable chips. Each chip is bound from a
 * ComSelectBean: its value is the label, and its isSelected flag picks a filled or an outlined
 * style. A tap passes the item's id and current selection to the hosting FilterActivityNewUi. The
 * adapter only redraws whatever dashList holds when rows are bound again.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.ComSelectBean
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

import java.util.ArrayList

class KmRangeAdapter(private var dashList: ArrayList<ComSelectBean>, val context: Context) : RecyclerView.Adapter<KmRangeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.recycle_car_segment, parent, false)
        return ViewHolder(contactView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dashList[position]
        if (model is ComSelectBean) {
            holder.txtFuel.text = model.value
            // This works only when the adapter was built with a FilterActivityNewUi as its
            // context; with any other context a tap does nothing. The item's isSelected is passed
            // as it is, not flipped here, so the chip's look changes only when the row is bound
            // again.
            holder.layFuel.setOnClickListener {
                if (context is FilterActivityNewUi) {
                    context.selectKMSuggestion(model.id, model.isSelected)
                }
            }
            if (model.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            }
            else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }

        }


    }

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val view: View = row
        val layFuel: ConstraintLayout = row.findViewById(R.id.layFuel)
        val txtFuel: TextView = row.findViewById(R.id.txtFuel)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            dashList[adapterPosition]
        }
    }

    /**
     * Sets a row's background drawable and text color from resource ids, using the Context getters
     * on API 23 (M) and later and the Resources getters below that.
     */
    fun changeColor(title: TextView, drawable: Int, title_color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setBackgroundDrawable(context.getDrawable(drawable))
        } else {
            title.setBackgroundDrawable(context.resources.getDrawable(drawable))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextColor(context.getColor(title_color))
        } else {
            title.setTextColor(context.resources.getColor(title_color));
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
