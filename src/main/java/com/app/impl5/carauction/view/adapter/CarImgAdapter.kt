/*
 * Binds a list of CarImgList entries to rows inflated from recycle_car_img_item, choosing which of
 * the time-left label, logo and price label are visible from the type string given at
 * construction. Each bind also records its position in pos, which currentPos exposes to callers.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CarImgList

import java.util.ArrayList

class CarImgAdapter(private val list: ArrayList<CarImgList>, val context: Context, val type: String) :
    RecyclerView.Adapter<CarImgAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycle_car_img_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
       // pos holds the position of the most recently bound row, not necessarily the one on screen,
       // because RecyclerView also binds rows just before they scroll into view.
       pos = position

        // For "ocb" the logo is shown, and for "carDetail" the logo and price are shown. Any other
        // value hides the logo and shows the price label with the fixed text UPCOMING.
        if(type.equals("ocb")){
            holder.txtTimeLeft.visibility = View.GONE
            holder.imgLogo.visibility = View.VISIBLE
        }else if(type.equals("carDetail")){
            holder.txtTimeLeft.visibility = View.GONE
            holder.imgLogo.visibility = View.VISIBLE
            holder.txtCarPrice.visibility = View.VISIBLE
        }else{
            holder.txtTimeLeft.visibility = View.GONE
            holder.imgLogo.visibility = View.GONE
            holder.txtCarPrice.visibility = View.VISIBLE
            holder.txtCarPrice.text = "UPCOMING"
        }
        // This runs after every branch, so txtTimeLeft ends up hidden whatever type holds.
        holder.txtTimeLeft.visibility = View.GONE


    }


    /**
     * pos starts at 0 and is overwritten by each onBindViewHolder call, so before any bind
     * currentPos returns 0.
     */
    var pos = 0
    fun currentPos(): Int {
        return pos
    }


    /**
     * The three views are looked up once when the holder is created, so each later bind reuses
     * them without searching the row again.
     */
    inner class ViewHolder(row: View) : View.OnClickListener, RecyclerView.ViewHolder(row) {
        val view: View = row
        val txtTimeLeft = view.findViewById<TextView>(R.id.txtTimeLeft)
        val txtCarPrice = view.findViewById<TextView>(R.id.txtCarPrice)
        val imgLogo = view.findViewById<ImageView>(R.id.imgLogo)

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
        }
    }
}
