/*
 * Binds FuelTypeData items to rows inflated from recycle_car_segment, the same chip layout that
 * CarModelAdapter uses. Each bind sets the chip's text, attaches a tap listener on layFuel that
 * calls selectFuelType with the item's id, and restyles the chip through changeColor. The adapter
 * never writes isSelected, so the highlighted chip changes only after the caller updates the list
 * and the rows are rebound.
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
import com.app.impl5.carauction.data.model.fuelTypeModel.FuelTypeData
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

import java.util.ArrayList

/**
 * Shows one selectable chip per fuel type. Selection comes from FuelTypeData.isSelected, and taps are
 * passed to FilterActivityNewUi.
 */
class FuelTypeAdapter(private var dashList: ArrayList<FuelTypeData>, val context: Context) :
    RecyclerView.Adapter<FuelTypeAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_car_segment, parent, false)
        return ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dashList[position]

        if (data is FuelTypeData) {
            holder.txtFuel.text = data.name

            // The listener is replaced on every bind and captures that bind's data, so a recycled
            // row never sends the id of an item it used to show.
            holder.layFuel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Outside FilterActivityNewUi the tap has no effect.
                    if (context is FilterActivityNewUi) {
                        context.selectFuelType(data.id)
                    }
                }
            })

            // Selected and unselected chips differ in both background and text colour, and both
            // are set on every bind so a reused view never keeps the other state's look.
            if (data.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }
        }

    }


    /**
     * VERSION_CODES.M is API 23, the same threshold CarModelAdapter writes as a literal. From
     * there on, the theme-aware Context getters are used.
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
     * With one view type per position, a list of 4 fuel types creates 4 separate holders, and none
     * is recycled into another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * The root row is its own click target here, while the chip taps that reach the activity are
     * handled on layFuel.
     */
    inner class ViewHolder(row: View) : View.OnClickListener, RecyclerView.ViewHolder(row) {
        val view: View = row
        val layFuel = view.findViewById<ConstraintLayout>(R.id.layFuel)
        val txtFuel = view.findViewById<TextView>(R.id.txtFuel)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is the holder's current index in the adapter, read at the time of
            // the click.
            val item = dashList[adapterPosition]
        }
    }

}
