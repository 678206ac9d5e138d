/*
 * Shows ComSelectBean price options as chips in the recycle_car_segment row, labelled with each
 * bean's value and highlighted while isSelected is true. Tapping the layFuel layout reports the
 * bean's id and its isSelected flag to selectPriceSuggestion on a FilterActivityNewUi host.
 * Selection state lives only in the beans: the adapter reads it when binding and never changes it.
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

/**
 * Clicks do something only when this context is a FilterActivityNewUi.
 */
class PriceRangeAdapter(
        private var dashList: ArrayList<ComSelectBean>, private val context: Context) : RecyclerView.Adapter<PriceRangeAdapter.ViewHolder>() {

    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val view = row
        val txtFuel = row.findViewById(R.id.txtFuel) as TextView
        val layFuel = row.findViewById(R.id.layFuel) as ConstraintLayout

        init {
            row.setOnClickListener(this)
        }


        override fun onClick(v: View?) {
            val obj = dashList[adapterPosition]
            var data: ComSelectBean
            if (obj is ComSelectBean)
                data = obj
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_car_segment, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = dashList[position]
        var data: ComSelectBean = obj
        if (obj is ComSelectBean) {
            data = obj
            holder.txtFuel.text = data.value

            //CLICK FUEL
            holder.layFuel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The flag is read from the captured bean at tap time, so a highlighted chip
                    // sends its id with true and an unhighlighted one sends false; a host of any
                    // other type drops the tap.
                    if (context is FilterActivityNewUi) {
                        context.selectPriceSuggestion(data.id, data.isSelected)
                    }
                }

            })

            //CHANGE SELECTION LAYOUT
            if (data.isSelected) {
                // Chips are recoloured on each bind because a reused holder may still carry the
                // other state's background and text colour.
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }

        }
    }

    fun changeColor(title: TextView, drawable: Int, title_color: Int) {
        // Below API 23 the drawable and colour come from the Resources methods, because
        // Context.getColor is not available there.
        if (Build.VERSION.SDK_INT >= 23) {
            title.setBackgroundDrawable(context.getDrawable(drawable))
        } else
            title.setBackgroundDrawable(context.resources.getDrawable(drawable))

        if (Build.VERSION.SDK_INT >= 23) {
            title.setTextColor(context.getColor(title_color))
        } else
            title.setTextColor(context.resources.getColor(title_color))
    }


    /**
     * One view type per position means holders are never shared between rows at different indexes.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
