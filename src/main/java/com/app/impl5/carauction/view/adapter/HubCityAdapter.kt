/*
 * Lists ListHubCity entries as selectable rows in a RecyclerView, using the recycle_car_segment
 * layout and showing each entry's name. A tap on a row's layFuel view forwards that entry's id to
 * selectHubCity, but only when the Context is a FilterActivityNewUi. Row colours come from
 * ListHubCity.isSelected each time the row is bound. The sky background with white text marks a
 * selected row, and the grey outline with theme black text marks the rest. The selected flag lives
 * on the data objects, so the display changes only when they are rebound.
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
import com.app.impl5.carauction.data.model.hubCityModel.ListHubCity
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

import java.util.ArrayList

class HubCityAdapter(private var dashList: ArrayList<ListHubCity>, val context: Context) :
        RecyclerView.Adapter<HubCityAdapter.ViewHolder>() {


    /*_____________________________________Create View Holder______________________________________*/

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView adds it itself.
        val listItem: View = layoutInflater.inflate(R.layout.recycle_car_segment, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /*_____________________________________On Bind View Holder_____________________________________*/


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is in the range 0 to getItemCount() minus one, which matches dashList as
        // long as the list is not changed without notifying the adapter.
        val data: ListHubCity = dashList[position]
        if (data is ListHubCity) {
            holder.txtFuel.text = data.name
            // A new listener is set on every bind, so the id sent is always that of the entry the
            // holder currently shows.
            holder.layFuel.setOnClickListener {
                if (context is FilterActivityNewUi) {
                    context.selectHubCity(data.id)
                }
            }

            // Both states set background and text colour together, so a recycled row drops the
            // previous entry's look.
            if (data.isSelected) {
                changeColor(holder.txtFuel, R.drawable.sky_solid_back, R.color.white)
            } else {
                changeColor(holder.txtFuel, R.drawable.grey_outlin_back, R.color.theme_black)

            }

        }
    }



    /**
     * On API 23 (M) and later the Context methods supply the drawable and colour; earlier versions
     * use the Resources methods. The two Int arguments are resource ids, not colour values.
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
     * Returning the position makes each row its own view type. For example, a list of three cities
     * yields types 0, 1 and 2, and a holder is reused only at its own position.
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
         * The two child views are found once when the holder is created and kept for every later
         * bind.
         */
        init {
            itemView.setOnClickListener(this)
            txtFuel = v.findViewById(R.id.txtFuel)
            layFuel = v.findViewById(R.id.layFuel)

        }

        override fun onClick(v: View?) {
            val data: ListHubCity = dashList[adapterPosition]

        }


    }
}
