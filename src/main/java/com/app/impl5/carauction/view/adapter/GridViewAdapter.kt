/*
 * Shows a list of BrandData items as selectable rows in a RecyclerView, each row displaying the
 * item's name. A tap on a row's layFuel view calls selectType with that item's id, but only when
 * the adapter's Context is a FilterActivityNewUi. Each row is styled from BrandData.isSelected at
 * bind time: selected rows get a solid sky background with white text, others a grey outline with
 * theme black text. The adapter only reads isSelected, so a selection shows only after the flag is
 * changed elsewhere and the row is bound again.
 */
package com.app.impl5.carauction.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.allBrandModel.BrandData
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

import java.util.ArrayList

class GridViewAdapter(private var dashList: ArrayList<BrandData>, val context: Context) :
        RecyclerView.Adapter<GridViewAdapter.ViewHolder>() {


    /*_____________________________________Create View Holder______________________________________*/

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while RecyclerView attaches the view itself.
        val listItem: View = layoutInflater.inflate(R.layout.recycle_fuel_item, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /*_____________________________________On Bind View Holder_____________________________________*/


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes positions from 0 up to getItemCount() minus one, so the index stays
        // inside the list while the list is not changed without a notify call.
        val data: BrandData = dashList[position]
        if (data is BrandData) {
            holder.txtFuel.text = data.name
            // The listener is replaced on every bind, so a reused holder always reports the id of
            // the item it shows now.
            holder.layFuel.setOnClickListener {
                if (context is FilterActivityNewUi) {
                    context.selectType(data.id)
                }
            }

            // Both branches set a background and a text colour, so a reused holder never keeps the
            // previous item's styling.
            if (data.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

            }

        }
    }



    /**
     * Picks the API 23 and later Context overloads for the drawable and colour, and falls back to
     * the Resources overloads on older versions; both arguments are resource ids.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun changeColor(title: TextView, drawable: Int, title_color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setBackgroundDrawable(context.getDrawable(drawable))
        } else {
            title.setBackgroundDrawable(context.resources.getDrawable(drawable))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextColor(context.getColor(title_color))
        } else {
            title.setTextColor(context.resources.getColor(title_color))
        }
    }

    /**
     * Every position gets its own view type, for example 0 to 4 for a list of five. Because the
     * holder pool is keyed by type, a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /*_____________________________________View Holder Class_______________________________________*/


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        val txtFuel: TextView
        val layFuel: ConstraintLayout
        val view = v

        /**
         * Both views are looked up once per holder, so each bind reuses them without searching the
         * row's view tree again.
         */
        init {
            itemView.setOnClickListener(this)
            txtFuel = v.findViewById(R.id.txtFuel)
            layFuel = v.findViewById(R.id.layFuel)

        }

        override fun onClick(v: View?) {
            val data: BrandData = dashList[adapterPosition]

        }


    }
}
