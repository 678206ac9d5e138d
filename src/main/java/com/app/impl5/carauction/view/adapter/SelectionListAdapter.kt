/*
 * Shows a generic list of selectable chips for the Orders fragment, where the type string picks
 * both the row layout and how rows are bound. With "typeList", rows use recycle_fuel_item. For
 * ComSelectBean items they show value, highlight on isSelected and report taps to frag.selectType
 * with the item's id. Any other type inflates recycle_spec_item and leaves the rows as inflated.
 * updateInspList swaps in a new list and redraws every row.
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
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.view.fragment.Orders

/**
 * T is not constrained; under "typeList" only ComSelectBean items get text, colours and a click
 * action.
 */
class SelectionListAdapter<T>(
    private var dashList:ArrayList<T>, val context: Context,private val type:String,val frag: Orders): RecyclerView.Adapter<SelectionListAdapter<T>.ViewHolder>(){

/**
 * Both layouts must contain txtFuel and layFuel. These are assigned to non-null properties in
 * init, so a missing id throws when the holder is created.
 */
inner class ViewHolder(row: View,type:String): RecyclerView.ViewHolder(row), View.OnClickListener {



        val txtFuel: TextView
        val layFuel :ConstraintLayout


    init {
        txtFuel = row.findViewById(R.id.txtFuel)
        layFuel =row.findViewById(R.id.layFuel)
        row.setOnClickListener(this)
    }

    override fun onClick(v: android.view.View) {
    }
}

/**
 * Overwritten on every onCreateViewHolder call; it only carries the row just inflated to the
 * return below.
 */
private lateinit var contactView:View
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

    val inflater = LayoutInflater.from(parent.context)
    // "typeList" selects the fuel-style chip row, and every other type string falls back to the
    // spec row.
    when(type)
    {
        "typeList"->{

            contactView = inflater.inflate(R.layout.recycle_fuel_item, parent, false)
        }

        else->{
            contactView = inflater.inflate(R.layout.recycle_spec_item, parent, false)

        }
    }
    return ViewHolder(contactView,type)
}

override fun getItemCount(): Int {

    return dashList.size
}


override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val data=dashList[position]

    // Only "typeList" is bound; rows for other types keep whatever the inflated layout shows.
    when(type)
    {
        "typeList"->{
            if(data is ComSelectBean)
            {
                holder.txtFuel.text=data.value
                holder.layFuel.setOnClickListener {

                    frag.selectType((data as ComSelectBean).id)

                }
                if(data.isSelected)
                {
                    changeColor(holder.txtFuel,R.drawable.sky_solid_back,R.color.white)
                }
                else
                {
                    changeColor(holder.txtFuel,R.drawable.grey_outlin_back,R.color.theme_black)
                }
            }
        }

    }
}

    /**
     * Replaces the whole backing list and redraws every row. Because of type erasure the cast is
     * not checked at runtime, so mismatched items surface only when they are bound.
     */
    fun updateInspList(carList: ArrayList<MyCarBean>) {
        dashList= carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Same styling helper as in RtoAdapter: background and text colour come from resource ids and
     * are resolved by API level.
     */
    fun changeColor(
        title: TextView,
        drawable: Int,
        title_color: Int
    ) {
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

}
