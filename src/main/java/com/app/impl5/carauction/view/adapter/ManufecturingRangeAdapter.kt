/*
 * Shows ComSelectBean choices as text chips in a RecyclerView and styles each one as selected (sky
 * filled background, white text) or not (grey outline, dark text). Tapping a chip's layFuel area
 * passes the item's id and its current isSelected to FilterActivityNewUi, but only when the
 * context is that activity. The adapter never changes isSelected or dashList itself, so a chip
 * changes colour only after the list is updated and rebound elsewhere.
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

class ManufecturingRangeAdapter (private var dashList: ArrayList<ComSelectBean>, val context: Context,

) :
    RecyclerView.Adapter<ManufecturingRangeAdapter.ViewHolder>() {


    /**
     * Each position becomes its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val row = inflater.inflate(R.layout.recycle_car_segment, parent, false)

        return  ViewHolder(row)
    }

    override fun getItemCount(): Int {
        return  dashList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val data = (dashList[position])
        if (data is ComSelectBean) {

            holder.txtFuel.setText(data.value)
            // The listener captures this bind's item, so it reports isSelected as it was at bind
            // time, before any toggle.
            holder.layFuel.setOnClickListener(View.OnClickListener{
                if(context is FilterActivityNewUi){
                    context.selectManufectureSuggestion( data.id,data.isSelected)
                }
            })
            // Both branches set background and text colour, because a rebound holder may still
            // carry the other state.
            if(data.isSelected){
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            }else{
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }
        }
    }


    /**
     * Takes resource ids, not resolved values. From API 23 it uses the Context lookups; below that
     * it uses the Resources overloads. The drawable replaces the whole background.
     */
    fun changeColor(title : TextView, drawable : Int, title_color : Int){
        if(Build.VERSION.SDK_INT>=23) {
            title.background = context.getDrawable(drawable)
        }else{
            title.background = context.resources.getDrawable(drawable)
        }
        if(Build.VERSION.SDK_INT>=23) {
            title.setTextColor(context.getColor(title_color))
        }else{
            title.setTextColor(context.resources.getColor(title_color))
        }

    }

    /**
     * Caches the chip's text and tap area once per holder; the root row gets its own click
     * listener as well.
     */
    inner class ViewHolder(row : View) : RecyclerView.ViewHolder(row), View.OnClickListener {

        val txtFuel : TextView = row.findViewById(R.id.txtFuel)
         val layFuel : ConstraintLayout = row.findViewById(R.id.layFuel)
         val view : View = row

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val data = (dashList[adapterPosition])


        }
    }

}
