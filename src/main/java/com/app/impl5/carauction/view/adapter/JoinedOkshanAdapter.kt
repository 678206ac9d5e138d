/*
 * Shows a list of joined auctions in a RecyclerView and runs a live countdown on each row. Binding
 * fills in the text fields, wires a card tap that opens CarDetail, and wires an edit-bid button
 * that opens a dialog whose callback is this adapter. Each bound row starts a once-per-second
 * Handler loop, countDownStart, which counts down to the start time and then hands over to
 * countDownEnd. That second loop counts down to the end time and finally writes a status of Sold,
 * Under Nego. or Ended. The holder's countHandler always points at the loop now running, so
 * detaching can stop it and attaching can rebuild it. The carId field is shared: the edit-bid
 * click sets it and onSaveBtnClicked reads it, so a save always belongs to the row whose button
 * was tapped last.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.myCarModel.JoinedOkshan
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan
import com.app.impl5.carauction.data.model.requestModels.EditBidReqBean
import com.app.impl5.carauction.data.view_interface.SaveOfferClick
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.fragment.JoinedOkshanCar
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rows are drawn only when type is "joinedOkshan" and the item is a JoinedOkshan. Any other type
 * inflates recycle_my_cars_item and binds nothing into it, and a non-JoinedOkshan item keeps the
 * layout's default text.
 */
class JoinedOkshanAdapter<T>(
    private var dashList: ArrayList<T>,
    val context: Context,
    private val type:String,
    val carType: String,
    val sharedPrefsHelper: SharedPrefsHelper,
    val imageLoader: ImageLoader,
    val fragment: JoinedOkshanCar
) : RecyclerView.Adapter<JoinedOkshanAdapter<T>.ViewHolder>(), SaveOfferClick {
    private var contactView: View? = null
    /**
     * Holds the car id of the row whose edit-bid button was tapped last, and stays empty until the
     * first tap. onSaveBtnClicked sends whatever value it holds at that moment.
     */
    var carId: String = ""
    var profileType=""
    var profileStatus=0


    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * countDownEnd puts its own Handler into countHandler, so clearing the current handler stops
     * whichever phase the row is in. Setting it to null marks the holder for a restart in
     * onViewAttachedToWindow.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.countHandler?.removeCallbacksAndMessages(null)
        holder.countHandler = null
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The null check skips the first attach after a normal bind, because bind has already set
        // a handler. Only a holder that was detached gets rebound. The NO_POSITION check avoids
        // reading dashList with -1 after the item has been removed.
        if (holder.countHandler == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, holder.adapterPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only ever rebound to the item at
        // the same position. The countdown loops started in bind write into the holder they were
        // given, so this keeps their text on the row of the matching item.
        return position
    }

    /**
     * Every value the countdown needs is fixed here from the item. A changed item therefore needs
     * a fresh bind, which also cancels the old loop through countDownStart.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item= dashList[position]
        when(type){
            "joinedOkshan"->{
                if(item is JoinedOkshan){
                    val joinedOkshan = item
                    holder.uniqueId.text="id: ${joinedOkshan.uniqueId}"
                    holder.txtCarName.text=joinedOkshan.title
                    holder.txtBidAmt.text="Highest Bid: \u20B9"+"${joinedOkshan.highestOkshanBid}"
                    holder.dateTxt.text="Date: ${joinedOkshan.okshanDate}"
                    holder.txtCurrntBid.visibility=View.VISIBLE
                    holder.txtCurrntBid.text="Your Current Bid: \u20B9${joinedOkshan.currentBid}"
                    // The car id is stored before the dialog opens. The adapter is passed as the
                    // SaveOfferClick, and onSaveBtnClicked reads that stored id when it builds the
                    // request.
                    holder.btnEditBid.setOnClickListener(object :View.OnClickListener {
                        override fun onClick(v: View?) {
                            carId=item.carId
                            Util.editBidDialog( item.currentBid.toString(), context, this@JoinedOkshanAdapter)
                        }
                    })

                    // Start and end date/time, with defaults for missing values
                    var startDate = ""
                    // A missing or empty date stays "", which gives a string like " 00:00:00".
                    // That string fails to parse, as the comment in countDownStart notes.
                    if (joinedOkshan.okshanDate != null && joinedOkshan.okshanDate.isNotEmpty()) {
                        startDate = joinedOkshan.okshanDate
                    }

                    // A date with no time counts from midnight of that day.
                    var startTime = "00:00:00"
                    if (joinedOkshan.okshanTime != null && joinedOkshan.okshanTime.isNotEmpty()) {
                        startTime = joinedOkshan.okshanTime
                    }

                    var endDate = ""
                    if (joinedOkshan.okshanEndDate != null && joinedOkshan.okshanEndDate.isNotEmpty()) {
                        endDate = joinedOkshan.okshanEndDate
                    }

                    var endTime = "00:00:00"
                    if (joinedOkshan.okshanEndTime != null && joinedOkshan.okshanEndTime.isNotEmpty()) {
                        endTime = joinedOkshan.okshanEndTime
                    }

                    // Date and time are joined with one space so the result matches the
                    // "yyyy-MM-dd HH:mm:ss" pattern that both countdown methods parse.
                    val eventDateTime = startDate + " " + startTime
                    val endDateTime = endDate + " " + endTime

                    // Because "joined" is passed rather than "ongoing", both countdown methods
                    // take their else branches. Those branches write startTxt and dateTimeTxt and
                    // control btnEditBid, so the timeVal, startOn and generateLink branches never
                    // run from this bind.
                    countDownStart(eventDateTime, endDateTime, holder, "joined", item)
                    // When carType is "1", CarDetail opens in "fps" mode only for status 0 and any
                    // other status shows a toast. Every other carType opens "live" mode with the
                    // UPCOMING tag and no status check.
                    holder.myCarLay.setOnClickListener(object :View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (carType == "1") {
                                if (item.status==0) {
                                    val intent = Intent(context, CarDetail::class.java)
                                    intent.putExtra("title", "Car Detail")
                                    intent.putExtra("value", "fps")
                                    intent.putExtra("car", item.title)
                                    intent.putExtra("id", item.carId.toString())
                                    context.startActivity(intent)
                                }else{
                                    Util.showToast("Car Already Sold",context)
                                }
                            } else {
                                val intent = Intent(context, CarDetail::class.java)
                                intent.putExtra("title", "Car Detail")
                                intent.putExtra("value", "live")
                                intent.putExtra("car", item.title)
                                intent.putExtra("tag", "UPCOMING")
                                intent.putExtra("id", item.carId.toString())
                                context.startActivity(intent)
                            }
                        }
                    })
                }

            }
            else->{

            }}

    }

    /**
     * viewType is ignored because the layout depends only on type. Both layouts must contain every
     * id the ViewHolder looks up, since casting a null findViewById result to a non-null view type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val li = LayoutInflater.from(parent.context)
        val view =
            when(type){
                "joinedOkshan"->{
                   li.inflate(R.layout.recycle_joined_okshan, parent, false)
                }

                else->{
                  li.inflate(R.layout.recycle_my_cars_item, parent, false)
                }
            }

        contactView = view
        return ViewHolder(view,type)
    }

    /**
     * Builds fresh Universal Image Loader options on each call: the image is cached on disk, the
     * loading drawable shows while it is fetched, and the bitmap is shown with the plain
     * displayer.
     */
    fun profilePic(): DisplayImageOptions {
        val options = DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .showImageOnLoading(ContextCompat.getDrawable(context, R.drawable.loading))
            .displayer(SimpleBitmapDisplayer())
            .build()
        return options
    }

    /**
     * Looks up every child view once, when the holder is created, so binding and the countdown
     * ticks do no further lookups.
     */
    inner class ViewHolder(row: View,type:String) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtCarName = row.findViewById<View>(R.id.txtCarName) as TextView
        val txtPrice = row.findViewById<View>(R.id.txtPrice) as TextView
        val dateTxt = row.findViewById<View>(R.id.dateTxt) as TextView
        val statusVal = row.findViewById<View>(R.id.statusVal) as TextView
        val myCarLay = row.findViewById<View>(R.id.myCarLay) as CardView
        val uniqueId = row.findViewById<View>(R.id.uniqueId) as TextView
        val txtBidAmt = row.findViewById<View>(R.id.txtBidAmt) as TextView
        val generateLink = row.findViewById<View>(R.id.generateLink) as TextView
        val txtCurrntBid = row.findViewById<View>(R.id.txtCurrntBid) as TextView
        val btnEditBid = row.findViewById<View>(R.id.btnEditBid) as Button
        val carImg = row.findViewById<View>(R.id.carImg) as ImageView
        val startTxt = row.findViewById<View>(R.id.startTxt) as TextView
        val dateTimeTxt = row.findViewById<View>(R.id.dateTimeTxt) as TextView
        val startOn = row.findViewById<View>(R.id.startOn) as TextView
        val timeVal = row.findViewById<View>(R.id.timeVal) as TextView
        /**
         * The Handler that drives this row's current countdown phase. It is null after a detach
         * and is replaced each time a phase starts.
         */
        var countHandler: Handler? = null

        /**
         * The whole-row listener does nothing. Taps that act are handled by the myCarLay listener
         * set in onBindViewHolder.
         */
        override fun onClick(v: View) {

        }

        init {
            row.setOnClickListener(this)

        }
    }

    /**
     * Starts the first phase, which ticks every second until the current time passes eventDateTime
     * and then calls countDownEnd with endDateTime. The no-argument Handler uses the looper of the
     * calling thread, so the ticks run on the thread that binds, and they may update views
     * directly there.
     */
    private fun countDownStart(
        eventDateTime: String,
        endDateTime: String,
        holder: ViewHolder,
        tabType:String,
        any: T

    ) {
        // Cancels any loop still queued on this holder, so a rebind does not leave two loops
        // writing into the same row.
        holder.countHandler?.removeCallbacksAndMessages(null)
        val handler = Handler()
        holder.countHandler = handler
        // The runnable is kept in a variable so its own else and catch branches can pass it to
        // removeCallbacks.
        var runnable: Runnable? = null
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        runnable = object : Runnable {
            override fun run() {
                try {
                    // The next tick is queued before parsing. An unparseable time, such as an
                    // empty date giving " 00:00:00", is logged once and cancels it.
                    handler.postDelayed(this, 1000)
                    // A new formatter is built each tick, using the device's default time zone for
                    // the parse.
                    val dateFormat =
                        SimpleDateFormat(DATE_FORMAT) //Date and time
                    val eventDate = dateFormat.parse(eventDateTime)
                    val currentDate = Date()
                    // The countdown text is written only while the current time is at or before
                    // the start time, so diff is never negative.
                    if (!currentDate.after(eventDate)) {
                        // Difference of two date times
                        val diff: Long = eventDate.getTime() - currentDate.getTime()
                        // Example: diff = 90,061,000 ms gives days = 1, hours = 25 % 24 = 1,
                        // minutes = 1501 % 60 = 1 and seconds = 90061 % 60 = 1. The row then reads
                        // "1 day 01:01:01".
                        val days = diff / (24 * 60 * 60 * 1000)
                        val hours = diff / (60 * 60 * 1000) % 24
                        val minutes = diff / (60 * 1000) % 60
                        val seconds = diff / 1000 % 60
                        var strHours = java.lang.Long.toString(hours)
                        // Hours, minutes and seconds are padded to two digits, but days are not.
                        if (strHours.length < 2) strHours = "0$strHours"
                        var strMinutes = java.lang.Long.toString(minutes)
                        if (strMinutes.length < 2) strMinutes = "0$strMinutes"
                        var strSeconds = java.lang.Long.toString(seconds)
                        if (strSeconds.length < 2) strSeconds = "0$strSeconds"

                        when(tabType){
                            "ongoing"->{
                                holder.startOn.text="Starts in: "
                                holder.generateLink.visibility=View.INVISIBLE
                                // Under one day, only the clock is shown. Exactly one day gets
                                // "day", and two or more get "days".
                                if (days < 1) {
                                    holder.timeVal.text ="$strHours:$strMinutes:$strSeconds"
                                } else if (days < 2 && days > 0) {
                                    holder.timeVal.text = "$days day $strHours:$strMinutes:$strSeconds"
                                } else {
                                    holder.timeVal.text = "$days days $strHours:$strMinutes:$strSeconds"
                                }
                            }
                            else->{
                                // The edit-bid button is hidden on every tick before the auction
                                // starts.
                                holder.btnEditBid.visibility=View.INVISIBLE
                                holder.startTxt.text="Starts in: "
                                if (days < 1) {
                                    holder.dateTimeTxt.text="$strHours:$strMinutes:$strSeconds"
                                } else if (days < 2 && days > 0) {
                                    holder.dateTimeTxt.text="$days day $strHours:$strMinutes:$strSeconds"
                                } else {
                                    holder.dateTimeTxt.text="$days days $strHours:$strMinutes:$strSeconds"
                                }
                            }
                        }



                    } else {
                        // Stop Countdown
                        if (runnable != null)
                            // Removes the tick queued at the top of this run, so the start loop
                            // ends before countDownEnd installs its own handler on the holder.
                            handler.removeCallbacks(runnable)
                        countDownEnd(endDateTime,holder,tabType,any)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure, including a parse error, removes the queued tick, and the row
                    // keeps whatever text it had last.
                    runnable?.let { handler.removeCallbacks(it) }
                }
            }
        }
        handler.postDelayed(runnable, 0)

    }

    /**
     * Follows the same tick pattern as countDownStart but counts toward the end time. After the
     * end it writes a final status once and stops. The branch that runs depends on both tabType
     * and the item's class.
     */
    private fun countDownEnd(
        eventEndDateTime: String,
        holder: ViewHolder,
        tabType: String,
        any: T

    ) {
        val handler = Handler()
        // Replacing the holder's handler lets onViewDetachedFromWindow stop this phase.
        holder.countHandler = handler
        var runnable: Runnable? = null
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        runnable = object : Runnable {
            override fun run() {
                try {
                    handler.postDelayed(this, 1000)
                    val dateFormat =
                        SimpleDateFormat(DATE_FORMAT) //Date and time
                    val eventDate = dateFormat.parse(eventEndDateTime)
                    val currentDate = Date()
                    if (!currentDate.after(eventDate)) {
                        // Difference of two date times
                        val diff: Long = eventDate.getTime() - currentDate.getTime()
                        val days = diff / (24 * 60 * 60 * 1000)
                        val hours = diff / (60 * 60 * 1000) % 24
                        val minutes = diff / (60 * 1000) % 60
                        val seconds = diff / 1000 % 60
                        var strHours = java.lang.Long.toString(hours)
                        if (strHours.length < 2) strHours = "0$strHours"
                        var strMinutes = java.lang.Long.toString(minutes)
                        if (strMinutes.length < 2) strMinutes = "0$strMinutes"
                        var strSeconds = java.lang.Long.toString(seconds)
                        if (strSeconds.length < 2) strSeconds = "0$strSeconds"
                        when(tabType){
                            "ongoing"->{
                                // In the "ongoing" branch, only OngoingOkshan items are updated.
                                // Any other item leaves the row as it is while the loop keeps
                                // ticking.
                                when(any){
                                    is OngoingOkshan->{
                                        if (any.sold==0) {
                                            holder.startOn.text="Ends in: "
                                            holder.generateLink.visibility=View.VISIBLE
                                            if (days < 1) {
                                                holder.timeVal.text = "$strHours:$strMinutes:$strSeconds"
                                            } else if (days < 2 && days > 0) {
                                                holder.timeVal.text = "$days day $strHours:$strMinutes:$strSeconds"
                                            } else {
                                                holder.timeVal.text = "$days days $strHours:$strMinutes:$strSeconds"
                                            }
                                        }else{
                                            holder.startOn.text="Status: "
                                            holder.timeVal.text="Sold"
                                        }
                                    }
                                }
                            }
                            else->{
                                // The edit-bid button stays hidden on every tick until the end
                                // time has passed, whether or not the car is sold.
                                holder.btnEditBid.visibility=View.INVISIBLE
                                when(any){
                                    is JoinedOkshan->{
                                        // Unsold cars show an "Ends in: " countdown, formatted
                                        // with the same day rules as the start phase. Sold cars
                                        // show "Sold" instead.
                                        if (any.sold==0) {
                                            holder.startTxt.text="Ends in: "
                                            if (days < 1) {
                                                holder.dateTimeTxt.text="$strHours:$strMinutes:$strSeconds"
                                            } else if (days < 2 && days > 0) {
                                                holder.dateTimeTxt.text="$days day $strHours:$strMinutes:$strSeconds"
                                            } else {
                                                holder.dateTimeTxt.text="$days days $strHours:$strMinutes:$strSeconds"
                                            }
                                    }else{
                                        holder.startTxt.text="Status: "
                                            holder.dateTimeTxt.text="Sold"
                                            holder.btnEditBid.visibility=View.INVISIBLE
                                        }
                                    }
                                }
                            }
                        }

                    } else {

                        // Reached once the end time has passed. A sold flag other than 0 gives
                        // "Sold". Otherwise, a non-empty carStatus gives "Under Nego." on green,
                        // and an empty one gives "Ended" on red.
                        if(tabType=="ongoing") {
                                holder.startOn.text="Status: "
                                when(any){
                                    is OngoingOkshan->{
                                        if(any.sold==0){
                                            if (any.carStatus!=null&&any.carStatus!!.isNotEmpty()) {
                                                holder.timeVal.text="Under Nego."
                                                holder.timeVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                                                holder.generateLink.visibility=View.VISIBLE
                                            }else{
                                                holder.timeVal.text="Ended"
                                                holder.timeVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                                                holder.generateLink.visibility=View.INVISIBLE
                                            }

                                        }else{
                                            holder.startOn.text="Status: "
                                            holder.timeVal.text="Sold"
                                        }
                                    }
                                }

                            } else{
                            holder.startTxt.text="Status: "
                                when(any){
                                    is JoinedOkshan->{
                                        if(any.sold==0){
                                            if (any.carStatus!=null&&any.carStatus!!.isNotEmpty()) {
                                                // This is the only place the countdown shows the
                                                // edit-bid button again. It happens only after the
                                                // end, for an unsold car whose carStatus is
                                                // non-empty.
                                                holder.btnEditBid.visibility=View.VISIBLE
                                                holder.dateTimeTxt.text="Under Nego."
                                                holder.dateTimeTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                                            }else{
                                                holder.dateTimeTxt.text="Ended"
                                                holder.dateTimeTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                                                holder.btnEditBid.visibility=View.INVISIBLE
                                            }
                                        }else{
                                            holder.startTxt.text="Status: "
                                            holder.dateTimeTxt.text="Sold"
                                            holder.btnEditBid.visibility=View.INVISIBLE
                                        }
                                    }
                                }

                            }
                        // Stop Countdown
                        if (runnable != null)
                            // Removes the tick queued at the top of this run, so the final status
                            // is written once and the loop stops.
                            handler.removeCallbacks(runnable)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runnable?.let { handler.removeCallbacks(it) }
                }
            }
        }
        handler.postDelayed(runnable, 0)

    }

    /**
     * Builds the edit request from the carId saved by the last edit-bid tap, the stored profile id
     * and the amount exactly as the dialog passed it. The !! throws if the preferences helper
     * returns null. The safe calls mean nothing is sent when AppController.instance or its
     * dataManager is null.
     */
    override fun onSaveBtnClicked(amount: String) {
        val reqService = EditBidReqBean()
        reqService.car_id = carId
        reqService.profile_id = sharedPrefsHelper.get("profileId", "")!!
        reqService.bid_amount = amount
       AppController.instance?.dataManager?.okshanEditBid(reqService, fragment, context)
    }


}
