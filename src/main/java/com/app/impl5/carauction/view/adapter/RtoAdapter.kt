/*
 * Lists RTO entries as selectable chips in the recycle_car_segment layout, each showing its
 * state_abbr. Tapping a chip passes the entry's id to selectRto when the context is a
 * FilterActivityNewUi. The adapter never changes isSelected itself, so the highlight moves only
 * when the list items change and the rows are bound again. Selected items get a solid sky
 * background with white text, and the rest a grey outline with theme_black text, both applied
 * through changeColor.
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
import com.app.impl5.carauction.data.model.Rto.ListRto
import com.app.impl5.carauction.view.activity.FilterActivityNewUi

class RtoAdapter(
    private var dashList:ArrayList<ListRto>,val context: Context):
    RecyclerView.Adapter<RtoAdapter.ViewHolder>(){

/**
 * Caches the chip container and its label for one row. The container receives the selection tap,
 * and the label receives the text and colours.
 */
inner class ViewHolder(row: View): RecyclerView.ViewHolder(row), View.OnClickListener {
    val layFuel: ConstraintLayout = row.findViewById(R.id.layFuel)
    val txtFuel: TextView = row.findViewById(R.id.txtFuel)


    val view=row

    init {
        row.setOnClickListener(this)
    }
    override fun onClick(v: android.view.View?) {
        when(dashList[adapterPosition]){

            is ListRto->{

            }
        }
    }
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(R.layout.recycle_car_segment, parent, false)

    return ViewHolder(view)
}

override fun getItemCount(): Int {
    return dashList.size
}


/**
 * Every position gets its own view type, so holders are never shared between positions.
 */
override fun getItemViewType(position: Int): Int {
    return position
}
override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val data:Any=dashList[position]

    when(data)
    {

        is ListRto->{
            holder.txtFuel.text=data.state_abbr
            // The tap is taken on layFuel, the chip container, and carries this entry's id rather
            // than its position.
            holder.layFuel.setOnClickListener {
                if(context is FilterActivityNewUi)
                {

                    context.selectRto(data.id)
                }

            }
            // Both branches set a background and a text colour, so the look always matches the
            // item's current isSelected flag.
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

    /**
     * Applies a background drawable and a text colour, both given as resource ids. On API 23 and
     * newer it resolves them through Context, and on older levels through Resources.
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
