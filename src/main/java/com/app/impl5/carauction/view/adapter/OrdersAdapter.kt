/*
 * A RecyclerView adapter that shows sold-car order rows in one of three modes: settlement, RC
 * status or RC pending. The `type` string is fixed at construction and drives both which layout
 * `onCreateViewHolder` inflates and which branch `onBindViewHolder` uses to fill the row. Each
 * bound row shows fields from a `PendingRcList` item, and its view button opens `CarDetail` for
 * that car. The backing list can be swapped later through the `update*` methods, which redraw
 * every row. Two helpers sit beside the adapter: a day-level date comparison and image-loader
 * display options.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.data.model.pendingRc.PendingRcList
import com.app.impl5.carauction.view.activity.CarDetail
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * T is the element type of `dashList`; rows are filled only when an element is a `PendingRcList`,
 * so elements of any other type produce rows with no text set by this adapter.
 */
class OrdersAdapter<T>(private var dashList: ArrayList<T>,
                       val context: Context, private val type: String, val carType: String,
                       val sharedPrefsHelper: SharedPrefsHelper,
                       val imageLoader: ImageLoader) : RecyclerView.Adapter<OrdersAdapter<T>.ViewHolder>() {
    /**
     * Holds the row most recently inflated by `onCreateViewHolder`; each call overwrites it before
     * it is wrapped in a new holder.
     */
    private var contactView: View? = null

    /**
     * View-type codes returned by `getItemViewType`: 0 marks the final row and 1 marks every other
     * row.
     */
    var LAST = 0
    var OTHER = 1
    var profileType = ""
    var profileStatus = 0

    /**
     * The layout depends only on `type`, not on `viewType`, so LAST and OTHER rows inflate the
     * same layout. The three known modes share `recycle_sold_cars`, and any other type string
     * falls through to `recycle_my_cars_item`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        contactView = when (type) {
            "settlement" -> {
                inflater.inflate(R.layout.recycle_sold_cars, parent, false)
            }
            "rcStatus" -> {
                inflater.inflate(R.layout.recycle_sold_cars, parent, false)

            }
            "rcPending" -> {
                inflater.inflate(R.layout.recycle_sold_cars, parent, false)

            }
            else -> {
                inflater.inflate(R.layout.recycle_my_cars_item, parent, false)


            }


        }

        // Return a new holder instance
        return ViewHolder(contactView!!, type)
    }

    /**
     * With 3 items, position 2 gives LAST (0) and positions 0 and 1 give OTHER (1). On an empty
     * list, size - 1 is -1, so no position matches.
     */
    override fun getItemViewType(position: Int): Int {
        if ((dashList.size - 1) == position) {
            return LAST
        }
        return OTHER
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * Nothing is written when `type` matches no branch or the element is not a `PendingRcList`, so
     * a recycled row keeps the text from its previous binding. The three branches differ only in
     * the status label.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val `object` = dashList[position]
        when (type) {
            "settlement" -> {
                if (`object` is PendingRcList) {
                    // The header number is 1-based: position 0 shows "#1" and position 4 shows
                    // "#5".
                    holder.txtHeaderCount.setText("#" + (position + 1))
                    holder.txtCarName.setText(`object`.title)
                    holder.txtPrice.setText("₹" + `object`.okshanValue)
                    holder.settleAmtValue.setText("₹" + `object`.settlementAmount)
                    holder.orderIdTxt.setText("Order Id: " + `object`.id)
                    holder.uniqueIdTxt.setText("Car Unique Id: " + `object`.carUniqueId)
                    holder.dateTxt.setText("Date: " + `object`.createdDateTime)
                    holder.buyerNameTxt.setText("Buyer's Name: " + `object`.buyerName)
                    holder.statusVal.setText("Pending Settlement")
                    // The listener is replaced on every bind, so a recycled holder always opens
                    // the car bound last. `carId` is sent as a string under the "id" extra, next
                    // to the title and fixed "title" and "value" extras.
                    holder.btnView.setOnClickListener {
                        `object`.saleBy
                        val pp = Intent(context, CarDetail::class.java)
                        pp.putExtra("title", "Car Detail")
                        pp.putExtra("value", "MyOrder")
                        pp.putExtra("car", (`object`).title)
                        pp.putExtra("id", (`object`).carId.toString())
                        context.startActivity(pp)
                    }
                }
            }
            "rcStatus" -> {
                // Same fields as the settlement branch, with the status label set to "RC
                // Transferred".
                if (`object` is PendingRcList) {
                    holder.txtHeaderCount.setText("#" + (position + 1))
                    holder.txtCarName.setText(`object`.title)
                    holder.txtPrice.setText("₹" + `object`.okshanValue)
                    holder.settleAmtValue.setText("₹" + `object`.settlementAmount)
                    holder.orderIdTxt.setText("Order Id: " + `object`.id)
                    holder.uniqueIdTxt.setText("Car Unique Id: " + `object`.carUniqueId)
                    holder.dateTxt.setText("Date: " + `object`.createdDateTime)
                    holder.buyerNameTxt.setText("Buyer's Name: " + `object`.buyerName)
                    holder.statusVal.setText("RC Transferred")
                    holder.btnView.setOnClickListener {
                        `object`.saleBy
                        val pp = Intent(context, CarDetail::class.java)
                        pp.putExtra("title", "Car Detail")
                        pp.putExtra("value", "MyOrder")
                        pp.putExtra("car", (`object`).title)
                        pp.putExtra("id", (`object`).carId.toString())
                        context.startActivity(pp)
                    }
                } else if (`object` is PendingRcList) {
                    holder.txtCarName.setText(`object`.title)
                    holder.txtPrice.setText("₹" + `object`.okshanValue)
                    holder.settleAmtValue.setText("₹" + `object`.settlementAmount)
                    holder.orderIdTxt.setText("Order Id: " + `object`.id)
                    holder.uniqueIdTxt.setText("Car Unique Id: " + `object`.carUniqueId)
                    holder.dateTxt.setText("Date: " + `object`.createdDateTime)
                    holder.buyerNameTxt.setText("Buyer's Name: " + `object`.buyerName)

                    holder.statusVal.setText("Complete Rc")
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))

                    holder.btnView.setOnClickListener {
                        `object`.saleBy
                        val pp = Intent(context, CarDetail::class.java)
                        pp.putExtra("title", "Car Detail")
                        pp.putExtra("value", "MyOrder")
                        pp.putExtra("car", (`object`).title)
                        pp.putExtra("id", (`object`).carId.toString())
                        context.startActivity(pp)
                    }
                }
            }
            "rcPending" -> {
                // Same fields again, with the status label set to "RC Pending".
                if (`object` is PendingRcList) {
                    holder.txtHeaderCount.setText("#" + (position + 1))
                    holder.txtCarName.setText(`object`.title)
                    holder.txtPrice.setText("₹" + `object`.okshanValue)
                    holder.settleAmtValue.setText("₹" + `object`.settlementAmount)
                    holder.orderIdTxt.setText("Order Id: " + `object`.id)
                    holder.uniqueIdTxt.setText("Car Unique Id: " + `object`.carUniqueId)
                    holder.dateTxt.setText("Date: " + `object`.createdDateTime)
                    holder.buyerNameTxt.setText("Buyer's Name: " + `object`.buyerName)
                    holder.statusVal.setText("RC Pending")
                    holder.btnView.setOnClickListener {
                        `object`.saleBy
                        val pp = Intent(context, CarDetail::class.java)
                        pp.putExtra("title", "Car Detail")
                        pp.putExtra("value", "MyOrder")
                        pp.putExtra("car", (`object`).title)
                        pp.putExtra("id", (`object`).carId.toString())
                        context.startActivity(pp)
                    }
                }
            }
        }
    }

    fun setClicks(name: String) {


    }

    /**
     * All views are looked up once, when the holder is created. Whichever layout was inflated must
     * contain every one of these ids, because a missing id makes the non-null cast throw while the
     * row is being created.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtHeaderCount: TextView = row.findViewById<View>(R.id.textHeaderCount) as TextView
        val txtCarName: TextView = row.findViewById<View>(R.id.txtCarName) as TextView
        val txtPrice: TextView = row.findViewById<View>(R.id.txtPrice) as TextView
        val settleAmtValue: TextView = row.findViewById<View>(R.id.settleAmtValue) as TextView
        val orderIdTxt: TextView = row.findViewById<View>(R.id.orderIdTxt) as TextView
        val uniqueIdTxt: TextView = row.findViewById<View>(R.id.uniqueIdTxt) as TextView
        val dateTxt: TextView = row.findViewById<View>(R.id.dateTxt) as TextView
        val statusVal: TextView = row.findViewById<View>(R.id.statusVal) as TextView
        val buyerNameTxt: TextView = row.findViewById<View>(R.id.buyerNameTxt) as TextView
         val btnView: ImageView = row.findViewById<View>(R.id.btnView) as ImageView
        init {
            // The whole row is registered as a click target with this holder's `onClick`. That
            // registration is separate from the `btnView` listener set during binding.
            row.setOnClickListener(this)

        }

        override fun onClick(v: View) {
        }

    }

    /**
     * The adapter keeps the caller's list reference rather than a copy and then redraws all rows.
     * Later edits to that list only appear after another notify call.
     */
    fun updateCarList(carList: ArrayList<CarsFavBean>) {
        dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Works the same way as `updateCarList`; `dashList` ends up referencing the given `MyCarBean`
     * list.
     */
    fun updateRcList(carList: ArrayList<MyCarBean>) {
        dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    // True once today is on or after date1; date2 is only parsed.
    @Throws(ParseException::class)
    fun checkButtonsState(date1: String, date2: String): Boolean {
        // Uses the default locale and time zone. A string that does not match year-month-day makes
        // `parse` throw `ParseException`, which the annotation above declares.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = sdf.parse(date1)
        val endDate = sdf.parse(date2)
        val cal = Calendar.getInstance()
        // Formatting the current time and parsing it back drops the time of day, so both sides
        // compare at midnight. If `date1` is today's date, the result is true at any hour.
        val currentDate = sdf.parse(sdf.format(cal.time))

        // The parsed result is a nullable platform value in Kotlin; this check turns a null into
        // an immediate exception before the comparison.
        if (currentDate == null) throw NullPointerException()
        return !currentDate.before(startDate)
    }

    /**
     * A new options object is built on each call: images are cached on disk, the `loading`
     * drawable shows while an image is fetched, and the bitmap is then displayed with no
     * animation.
     */
    fun profilePic(): DisplayImageOptions {
        return DisplayImageOptions.Builder().cacheOnDisk(true)
            .showImageOnLoading(ContextCompat.getDrawable(context, R.drawable.loading))
            .displayer(SimpleBitmapDisplayer()).build()
    }

}
