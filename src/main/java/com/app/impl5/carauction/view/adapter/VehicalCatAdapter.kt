/*
 * Shows vehicle category options as a list of chips built from ComSelectBean entries, with each
 * chip's text set to the bean's value. The isSelected flag picks between two styles: a solid sky
 * background with white text, or a grey outline with theme black text. A tap forwards the bean's
 * id to selectVehicalCat on the hosting FilterActivityNewUi. Selection state is read from the list
 * and is never written here.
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
 * The list is held by reference, and taps are only forwarded when context is a
 * FilterActivityNewUi.
 */
class VehicalCatAdapter(private var dashList: ArrayList<ComSelectBean>, val context: Context) :
    RecyclerView.Adapter<VehicalCatAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView =
            LayoutInflater.from(parent.context).inflate(R.layout.recycle_car_segment, parent, false)
        return ViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The elements are ComSelectBean already, so the check below only narrows the type.
        val any: Any? = dashList[position]

        if (any is ComSelectBean) {
            holder.txtFuel.text = any.value
            // The listener is set again on each bind, so it always captures the bean at this
            // position.
            holder.layFuel.setOnClickListener {
                if (context is FilterActivityNewUi) {
                    context.selectVehicalCat(any.id)
                }
            }

            // Every bind sets one of the two styles, so recycled rows cannot carry over an old
            // highlight.
            if (any.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }
        }

    }

    /**
     * Chooses the Context getters on API 23 and above and the Resources getters on older releases,
     * loading the same drawable and colour ids either way.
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
            title.setTextColor(context.resources.getColor(title_color))
        }
    }

    /**
     * Each position becomes a distinct view type, so RecyclerView keeps a separate holder pool per
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Caches the row's views and attaches itself as the click listener when constructed.
     */
    inner class ViewHolder(row: View) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val layFuel = row.findViewById(R.id.layFuel) as ConstraintLayout
        val txtFuel = row.findViewById(R.id.txtFuel) as TextView
        val view = row
        override fun onClick(view: View?) {
            val index = adapterPosition
            val bean: ComSelectBean = dashList[index]
        }

        init {
            row.setOnClickListener(this)
        }
    }

}
