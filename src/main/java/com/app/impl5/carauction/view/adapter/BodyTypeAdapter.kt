/*
 * Lists body types as tappable chips, each showing a BodyList name and styled by its isSelected
 * flag. A tap is passed to selectBodyType on the hosting Context, but only when that Context is a
 * FilterActivityNewUi. The code here never changes the flags itself, so the host has to update
 * them and refresh the list for the styling to follow.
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
import com.app.impl5.carauction.data.model.bodyTypeModel.BodyList
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

class BodyTypeAdapter(private var dashList: ArrayList<BodyList>, val context: Context) :
    RecyclerView.Adapter<BodyTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contactView = LayoutInflater.from(parent.context).inflate(R.layout.recycle_car_segment, parent, false)

        return ViewHolder(contactView)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: Any = dashList[position];
        if (data is BodyList) {
            holder.txtFuel.text = data.name;

            // The listener captures this item's id. It is reset on every bind, so a reused holder
            // reports the item it currently shows.
            holder.layFuel.setOnClickListener {
                if (context is FilterActivityNewUi) {
                    context.selectBodyType(data.id)
                }
            }
            // Styling is set in both branches so no earlier look carries over to a rebound holder.
            // A selected item gets the sky solid background with white text, and any other item
            // gets the grey outline with theme black text.
            if (data.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)
            }
        }
    }

    /**
     * Resolves the drawable and color through Context on API 23 (M) and newer, and through
     * Resources below it.
     */
    fun changeColor(title: TextView, drawable: Int, title_color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.background = context.getDrawable(drawable)
        } else {
            title.background = context.resources.getDrawable(drawable)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            title.setTextColor(context.getColor(title_color))
        } else {
            title.setTextColor(context.resources.getColor(title_color))
        }
    }

    /**
     * Returns the position itself, so every row is its own view type and a holder is only reused
     * for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val layFuel: ConstraintLayout
        val txtFuel: TextView

        override fun onClick(v: View) {
            val position = adapterPosition
            val list: BodyList = dashList[position]

        }

        init {
            layFuel = view.findViewById(R.id.layFuel)
            txtFuel = view.findViewById(R.id.txtFuel)
            view.setOnClickListener(this)
        }
    }
}
