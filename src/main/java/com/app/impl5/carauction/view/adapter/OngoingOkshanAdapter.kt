/*
 * Shows auction cars in a RecyclerView and keeps a live countdown on each row. When the adapter
 * type is "pendingOkshan", onBindViewHolder fills each OngoingOkshan row and wires its accept-bid,
 * share-link and detail clicks. For unsold items it starts countDownStart, which hands over to
 * countDownEnd once the start time has passed. Every countdown tick runs on the one shared
 * tickHandler, and each ViewHolder keeps its current tick so that rebinding, recycling or
 * detaching can cancel it. Accepting a bid goes through a confirmation dialog that calls back into
 * acceptBidClick, which sends the request with the fragment as the response callback.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.data.model.myCarModel.JoinedOkshan
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan
import com.app.impl5.carauction.data.model.requestModels.AcceptBidReqBean
import com.app.impl5.carauction.data.view_interface.AcceptBidInterface
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.SellCarActivity
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.fragment.OnGoingOkshanCar
import com.app.koiapp.view_interface.ResponseCallback
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Generic over the element type T, but binding fills a row only when type is "pendingOkshan" and
 * the element is an OngoingOkshan; rows of other element types keep whatever the inflated layout
 * shows. The class also acts as the AcceptBidInterface handed to the confirmation dialog.
 */
class OngoingOkshanAdapter<T>(
    private var dashList: ArrayList<T>,
    val context: Context,
    type: String,
    carType: String,
    val sharedPrefsHelper: SharedPrefsHelper,
    val imageLoader: ImageLoader,
    val fragment: OnGoingOkshanCar
) :
    RecyclerView.Adapter<OngoingOkshanAdapter<T>.ViewHolder>(), AcceptBidInterface {

    private val type: String = type
    val carType = carType
    private var contactView: View? = null
    var profileStatus = 0
    var LAST: Int = 0
    var OTHER: Int = 1
    var profileType = ""
    var carId = ""
    /**
     * One handler is shared by every row's countdown. Handler() with no argument binds to the
     * looper of the thread that creates the adapter, so ticks run on that thread and may touch
     * views.
     */
    private val tickHandler = Handler()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Holds only the most recently inflated row view. "pendingOkshan" gets the ongoing-auction
        // layout and any other type gets the my-cars layout; both must contain every id that
        // ViewHolder looks up.
        contactView =
            when (type) {
                "pendingOkshan" -> layoutInflater.inflate(
                    R.layout.recycle_on_going_okshan,
                    parent,
                    false
                )
                else -> layoutInflater.inflate(R.layout.recycle_my_cars_item, parent, false)
            }
        return ViewHolder(contactView!!, type)
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * Returning the position gives each position its own view type. The RecyclerView pools holders
     * by view type, so a pooled holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Stops the countdown of a row leaving the screen so that its runnable no longer writes into a
     * holder that will be rebound for other data.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.tick?.let { tickHandler.removeCallbacks(it) }
        holder.tick = null
    }

    /**
     * Clears every pending tick of all rows at once, because the handler outlives the list and
     * would otherwise keep posting updates every second.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        tickHandler.removeCallbacksAndMessages(null)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            else -> {
                val obj: T = dashList.get(position)
                when (type) {
                    "pendingOkshan" -> {
                        // The smart cast to OngoingOkshan lets the fields below be read directly;
                        // any other element leaves the row unbound.
                        if (obj is OngoingOkshan) {
                            holder.uniqueId.text = "id: " + obj.uniqueId
                            holder.txtCarName.text = obj.title
                            holder.txtBidAmt.text = "Highest Bid: ₹" + obj.highestOkshanBid
                            holder.dateTxt.text = "Date: " + obj.okshanDate

                            // An empty date becomes "", so the combined string starts with a
                            // space; parsing then throws inside the tick, and the catch stops that
                            // countdown, leaving the row text as it was.
                            val startDate: String =
                                if (!obj.okshanDate.isNullOrEmpty())
                                    obj.okshanDate.toString()
                                else
                                    ""
                            // A missing time falls back to midnight, so "yyyy-MM-dd" plus
                            // "00:00:00" still matches the countdown format "yyyy-MM-dd HH:mm:ss".
                            val startTime: String =
                                if (!obj.okshanTime.isNullOrEmpty())
                                    obj.okshanTime
                                else
                                    "00:00:00"
                            val endDate: String =
                                if (!obj.okshanEndDate.isNullOrEmpty())
                                    obj.okshanEndDate.toString()
                                else
                                    ""
                            val endTime: String =
                                if (!obj.okshanEndTime.isNullOrEmpty())
                                    obj.okshanEndTime.toString()
                                else
                                    "00:00:00"

                            // Cancels any countdown still attached to this holder from an earlier
                            // bind, so that two runnables never update the same row.
                            holder.tick?.let { tickHandler.removeCallbacks(it) }
                            holder.tick = null
                            // Only unsold items get a countdown; a sold item shows the fixed
                            // "Status: Sold" text and no tick is started.
                            if (obj.sold == 0) {
                                // The item is read again at the holder's current adapter position
                                // and passed along, so countDownEnd can check its sold, carStatus
                                // and bidId fields when the auction ends.
                                countDownStart(
                                    "$startDate $startTime",
                                    "$endDate $endTime",
                                    holder,
                                    "ongoing",
                                    dashList.get(holder.getAdapterPosition())
                                )
                            } else {
                                holder.startOn.text = "Status: "
                                holder.timeVal.text = "Sold"
                            }

                            // accept == 0 means the bid is not yet accepted, and only then does
                            // the button get a click listener; otherwise it is shown as a dimmed
                            // green "Accepted".
                            if (obj.accept == 0) {
                                holder.acceptBidBtn.setText("Accept Bid")
                                holder.acceptBidBtn.setBackground(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.red_btn_ripple
                                    )
                                )
                                holder.acceptBidBtn.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // The label check means a tap acts only while the button
                                        // still reads "Accept Bid".
                                        if (holder.acceptBidBtn.text.toString().equals("Accept Bid")) {
                                            // The dialog receives this adapter as its
                                            // AcceptBidInterface along with the car id and bid id,
                                            // and a confirmation leads to acceptBidClick with
                                            // those two strings.
                                            Util.showAcceptBidDialog(
                                                context,
                                                "Are you sure you want to Accept this Bid ?",
                                                this@OngoingOkshanAdapter,
                                                (obj as OngoingOkshan).id.toString(),
                                                (obj as OngoingOkshan).bidId.toString()
                                            )
                                        }

                                    }
                                })
                            } else {
                                holder.acceptBidBtn.setText("Accepted")
                                holder.acceptBidBtn.setAlpha(0.6f)
                                holder.acceptBidBtn.setBackground(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.green_btn
                                    )
                                )
                            }


                            // The link view opens a popup with two actions that both use the
                            // item's encrypt value as the last part of the share link: open it in
                            // a browser or send it as text.
                            holder.generateLink.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val popup = PopupMenu(context, holder.generateLink)
                                    //inflating menu from xml resource
                                    popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
                                    //adding click listener
                                    popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                                        override fun onMenuItemClick(item: MenuItem): Boolean {

                                            when (item.itemId) {
                                                R.id.open -> {
                                                    // The view intent is wrapped in a chooser so the
                                                    // user picks the browser each time.
                                                    val intent = Intent(Intent.ACTION_VIEW)
                                                    val uri =
                                                        Uri.parse("https://carbids.example/share/#/" +
                                                                (obj as OngoingOkshan).encrypt)
                                                    intent.data = uri
                                                    val b = Intent.createChooser(
                                                        intent,
                                                        "Select a browser"
                                                    )
                                                    // The chooser starts only if some installed app can
                                                    // handle the view intent; otherwise the tap does
                                                    // nothing.
                                                    if (intent.resolveActivity(context.packageManager) != null) {
                                                        context.startActivity(b)
                                                    }
                                                }
                                                R.id.share -> {
                                                    try {
                                                        // Plain-text send intent; the subject is fixed and
                                                        // the body names the car by its uniqueId, followed
                                                        // by the share link.
                                                        val shareIntent = Intent(Intent.ACTION_SEND)
                                                        shareIntent.type = "text/plain"
                                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Okshan")
                                                        var shareMessage = "\n"
                                                        shareMessage += "Okshan link for Car " + (obj as OngoingOkshan).uniqueId + ".\n\n"
                                                        // trimIndent drops the raw string's blank first and
                                                        // last lines. Because the interpolated message has
                                                        // lines with no indent, no indentation is stripped
                                                        // from the remaining lines.
                                                        shareMessage =
                                                            """
                                ${shareMessage}https://carbids.example/share/#/${(obj as OngoingOkshan).encrypt}
                                """.trimIndent()
                                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                                                        context.startActivity(
                                                            Intent.createChooser(
                                                                shareIntent,
                                                                "choose one"
                                                            )
                                                        )
                                                    } catch (e: Exception) {
                                                        // A failure to start the share chooser is only
                                                        // logged, and the popup still reports the click as
                                                        // handled.
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                            // Returning true marks every menu click as consumed,
                                            // including ids that match neither branch.
                                            return true
                                        }
                                    })
                                    //displaying the popup
                                    popup.show()
                                }
                            })

                            holder.myCarLay.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    // For carType "1", the detail screen opens in "fps" mode only
                                    // while status is 0; any other status shows a toast instead.
                                    if (carType == "1") {
                                        if ((obj as OngoingOkshan).status == 0) {
                                            val intent = Intent(context, CarDetail::class.java)
                                            intent.putExtra("title", "Car Detail")
                                            intent.putExtra("value", "fps")
                                            intent.putExtra("car", (obj).title)
                                            intent.putExtra("id", obj.id.toString())
                                            context.startActivity(intent)
                                        } else {
                                            Util.showToast("Car Already Sold", context)
                                        }
                                    } else {
                                        // Other car types always open the detail screen in "live"
                                        // mode with the "UPCOMING" tag.
                                        val intent = Intent(context, CarDetail::class.java)
                                        intent.putExtra("title", "Car Detail")
                                        intent.putExtra("value", "live")
                                        intent.putExtra("car", (obj as OngoingOkshan).title)
                                        intent.putExtra("tag", "UPCOMING")
                                        intent.putExtra("id", (obj).id.toString())
                                        context.startActivity(intent)
                                    }

                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the two known menu names to their activities and passes the name on as the screen
     * title; any other name returns without starting anything.
     */
    fun setClicks(name: String) {
        var intent: Intent
        when (name) {
            "Sell Car" -> {
                intent = Intent(context, SellCarActivity::class.java)
            }
            "My Profile" -> {
                intent = Intent(context, UserDetailActivity::class.java)
            }
            else -> return
        }
        intent.putExtra("title", name)
        context.startActivity(intent)
    }

    /**
     * Replaces the backing list by reference with an unchecked cast to ArrayList<T>, then rebinds
     * every row. The new element type decides what binding shows, because only OngoingOkshan
     * elements are rendered.
     */
    fun updateCarList(carList: ArrayList<CarsFavBean>) {
        this.dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Same as updateCarList, but for a list of MyCarBean.
     */
    fun updateRcList(carList: ArrayList<MyCarBean>) {
        this.dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Formats and re-parses today's date with the same "yyyy-MM-dd" pattern, which drops the time
     * of day, so the comparison is by calendar day only. A malformed date1 or date2 makes parse
     * throw to the caller.
     */
    fun checkButtonsState(date1: String, date2: String): Boolean {
        var returnState = false
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dateObj1: Date = sdf.parse(date1)
        val dateObj2: Date = sdf.parse(date2)

        val cal = Calendar.getInstance()
        val today = sdf.format(cal.time)
        val court = sdf.parse(today)

        // True when today is on or after date1. For example, today equal to date1 is not before
        // it, so the result is true, while date1 a day later gives false. date2 has no part in the
        // result.
        if (!court.before(dateObj1)) {
            returnState = true
        } else {
            returnState = false
        }

        return returnState
    }

    /**
     * Every lookup below is assigned to a non-null type, so a layout that lacks one of these ids
     * makes constructing the holder throw.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row),
        View.OnClickListener {
        val txtCarName: TextView = row.findViewById(R.id.txtCarName)
        val dateTxt: TextView = row.findViewById(R.id.dateTxt)
        val myCarLay: CardView = row.findViewById(R.id.myCarLay)
        val uniqueId: TextView = row.findViewById(R.id.uniqueId)
        val txtBidAmt: TextView = row.findViewById(R.id.txtBidAmt)
        val generateLink: TextView = row.findViewById(R.id.generateLink)
        val txtCurrntBid: TextView = row.findViewById(R.id.txtCurrntBid)
        val acceptBidBtn: Button = row.findViewById(R.id.btnAcceptBid)
        val btnEditBid: Button = row.findViewById(R.id.btnEditBid)
        val startTxt: TextView = row.findViewById(R.id.startTxt)
        val dateTimeTxt: TextView = row.findViewById(R.id.dateTimeTxt)
        val startOn: TextView = row.findViewById(R.id.startOn)
        val timeVal: TextView = row.findViewById(R.id.timeVal)
        /**
         * The countdown runnable currently driving this row, or null. It is replaced when
         * countDownEnd takes over and is cleared on rebind and recycle.
         */
        var tick: Runnable? = null

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * Image options with disk caching and a loading drawable shown while the image is fetched; the
     * adapter itself never uses them.
     */
    fun profilePic(): DisplayImageOptions {
        val options = DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .showImageOnLoading(ContextCompat.getDrawable(context, R.drawable.loading)) //resource or drawable
            .displayer(SimpleBitmapDisplayer()).build()

        return options
    }

    /**
     * Starts a one-second refresh that shows the time left until startDateTime. Once that moment
     * has passed, it stops itself and calls countDownEnd, so each row runs a single chain: start
     * phase first, then end phase. In this adapter it is only called with tabType "ongoing".
     */
    private fun countDownStart(
        startDateTime: String,
        endDateTime: String,
        holder: ViewHolder,
        tabType: String,
        item: T
    ) {
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        val handler = tickHandler
        var runnable: Runnable? = null
        // The runnable is declared as a var before it is assigned so that its body can refer to
        // itself to repost or remove itself.
        runnable = Runnable {
            try {
                // The next tick is posted before any parsing; an exception caught below removes
                // it and stops the refresh.
                handler.postDelayed(runnable, 1000)
                val sdf = SimpleDateFormat(DATE_FORMAT)
                val event_date = sdf.parse(startDateTime)
                val current_date = Date()
                // Uses !after, so the exact start instant still counts as "starts in" with a zero
                // difference; only a strictly later time switches to the end phase.
                if (!current_date.after(event_date)) {
                    val diff: Long = event_date.time - current_date.time
                    // Breakdown example: diff = 93,784,000 ms gives Days 1, Hours 26 % 24 = 2,
                    // Minutes 1563 % 60 = 3, Seconds 93784 % 60 = 4, which is shown as "1 day
                    // 02:03:04".
                    val Days = diff / (24 * 60 * 60 * 1000)
                    val Hours = diff / (60 * 60 * 1000) % 24
                    val Minutes = diff / (60 * 1000) % 60
                    val Seconds = diff / 1000 % 60
                    var StrHours = Hours.toString()
                    if (StrHours.length < 2) {
                        StrHours = "0$StrHours"
                    }
                    var Strmin: String = Minutes.toString()
                    if (Strmin.length < 2) {
                        Strmin = "0$Strmin"
                    }
                    var StrSecs: String = Seconds.toString()
                    if (StrSecs.length < 2) {
                        StrSecs = "0$StrSecs"
                    }
                    if (tabType.equals("ongoing")) {
                        holder.startOn.text = "Starts in: "
                        holder.generateLink.visibility = View.INVISIBLE
                        // Under one day only hh:mm:ss is shown, exactly one day uses "day" and two
                        // or more use "days". Days cannot be negative here because the current
                        // time is not after the event.
                        if (Days < 1) {
                            holder.timeVal.text = "$StrHours:$Strmin:$StrSecs"
                        } else if (Days < 2 && Days > 0) {
                            holder.timeVal.text =
                                Days.toString() + " day " + StrHours + ":" + Strmin + ":" + StrSecs
                        } else {
                            holder.timeVal.text =
                                Days.toString() + " days " + StrHours + ":" + Strmin + ":" + StrSecs
                        }
                    } else {
                        // The non-ongoing branch writes to the joined-auction views (startTxt,
                        // dateTimeTxt, btnEditBid) instead of startOn and timeVal.
                        holder.btnEditBid.visibility = View.INVISIBLE
                        holder.startTxt.text = "Starts in: "
                        if (Days < 1) {
                            holder.dateTimeTxt.text = "$StrHours:$Strmin:$StrSecs"
                        } else if (Days < 2 && Days > 0) {
                            holder.dateTimeTxt.text =
                                Days.toString() + " day " + StrHours + ":" + Strmin + ":" + StrSecs
                        } else {
                            holder.dateTimeTxt.text =
                                Days.toString() + " days " + StrHours + ":" + Strmin + ":" + StrSecs
                        }
                    }
                } else {
                    // This removes the tick posted at the top of this run, so the start countdown
                    // stops and countDownEnd takes over with its own tick.
                    if (runnable != null)
                        handler.removeCallbacks(runnable!!)
                    countDownEnd(endDateTime, holder, tabType, item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runnable?.let { handler.removeCallbacks(it) }
            }
        }
        // The tick is stored on the holder before the first post, so onViewRecycled or the next
        // bind can cancel it.
        holder.tick = runnable
        // A zero delay renders the first value on the next loop pass instead of after a one-second
        // wait.
        handler.postDelayed(runnable, 0)
    }

    /**
     * Refreshes the time left until endDateTime every second, in the same way as countDownStart.
     * When the end passes, it sets the final status once and then removes its own tick, so the end
     * phase stops after that single final update.
     */
    private fun countDownEnd(
        endDateTime: String,
        holder: ViewHolder,
        tabType: String,
        item: T
    ) {
        val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        val handler = tickHandler
        var runnable: Runnable? = null
        runnable = Runnable {
            try {
                // Same pattern as countDownStart: the next tick is posted first, and an exception
                // removes it.
                handler.postDelayed(runnable, 1000)
                val sdf = SimpleDateFormat(DATE_FORMAT)
                val event_date = sdf.parse(endDateTime)
                val current_date = Date()
                if (!current_date.after(event_date)) {
                    val diff: Long = event_date.time - current_date.time
                    val Days = diff / (24 * 60 * 60 * 1000)
                    val Hours = diff / (60 * 60 * 1000) % 24
                    val Minutes = diff / (60 * 1000) % 60
                    val Seconds = diff / 1000 % 60
                    var StrHours = Hours.toString()
                    if (StrHours.length < 2) {
                        StrHours = "0$StrHours"
                    }
                    var Strmin: String = Minutes.toString()
                    if (Strmin.length < 2) {
                        Strmin = "0$Strmin"
                    }
                    var StrSecs: String = Seconds.toString()
                    if (StrSecs.length < 2) {
                        StrSecs = "0$StrSecs"
                    }
                    if (tabType.equals("ongoing")) {
                        // The "ongoing" path updates the row only for OngoingOkshan items; an item
                        // that is sold at this point shows "Sold" instead of a countdown.
                        if (item is OngoingOkshan) {
                            if ((item as OngoingOkshan).sold == 0) {
                                holder.startOn.text = "Ends in: "
                                holder.generateLink.visibility = View.VISIBLE
                                if (Days < 1) {
                                    holder.timeVal.text = "$StrHours:$Strmin:$StrSecs"
                                } else if (Days < 2 && Days > 0) {
                                    holder.timeVal.text =
                                        Days.toString() + " day " + StrHours + ":" + Strmin + ":" + StrSecs
                                } else {
                                    holder.timeVal.text =
                                        Days.toString() + " days " + StrHours + ":" + Strmin + ":" + StrSecs
                                }
                            } else {
                                holder.startOn.text = "Status: "
                                holder.timeVal.text = "Sold"
                            }

                        }
                    } else {
                        holder.btnEditBid.visibility = View.INVISIBLE
                        // For other tab types only JoinedOkshan items are updated; the edit button
                        // stays hidden while the auction is running.
                        if (item is JoinedOkshan) {
                            if ((item as JoinedOkshan).sold == 0) {
                                holder.startTxt.text = "Ends in: "
                                if (Days < 1) {
                                    holder.dateTimeTxt.text = "$StrHours:$Strmin:$StrSecs"
                                } else if (Days < 2 && Days > 0) {
                                    holder.dateTimeTxt.text =
                                        Days.toString() + " day " + StrHours + ":" + Strmin + ":" + StrSecs
                                } else {
                                    holder.dateTimeTxt.text =
                                        Days.toString() + " days " + StrHours + ":" + Strmin + ":" + StrSecs
                                }
                            } else {
                                holder.startTxt.text = "Status: "
                                holder.dateTimeTxt.text = "Sold"
                                holder.btnEditBid.visibility = View.INVISIBLE
                            }

                        }
                    }
                } else {
                    // The auction has ended. The status now depends on sold and carStatus: sold
                    // shows "Sold", an empty carStatus shows a red "Ended", and a non-empty
                    // carStatus shows a green "Under Nego.".
                    if (tabType.equals("ongoing")) {
                        holder.startOn.text = "Status: "

                        if (item is OngoingOkshan) {
                            if ((item as OngoingOkshan).sold == 0) {
                                if ((item as OngoingOkshan).carStatus.isNullOrEmpty()) {
                                    // After the end, the accept button is shown only when a bid
                                    // exists; a bidId of 0 removes it from the layout with GONE.
                                    if ((item as OngoingOkshan).bidId != 0) {
                                        holder.acceptBidBtn.visibility = View.VISIBLE
                                    } else {
                                        holder.acceptBidBtn.visibility = View.GONE
                                    }
                                    holder.timeVal.text = "Ended"
                                    holder.timeVal.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.theme_red
                                        )
                                    )
                                    holder.generateLink.visibility = View.INVISIBLE
                                } else {
                                    // While under negotiation the share link stays visible,
                                    // whereas a plain "Ended" hides it.
                                    holder.timeVal.text = "Under Nego."
                                    holder.timeVal.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.green
                                        )
                                    )
                                    holder.generateLink.visibility = View.VISIBLE
                                }
                            } else {
                                holder.startOn.text = "Status: "
                                holder.timeVal.text = "Sold"
                            }
                        }
                    } else {
                        holder.startTxt.text = "Status: "
                        // For joined auctions the edit button is visible only while the item is
                        // under negotiation.
                        if (item is JoinedOkshan) {
                            if ((item as JoinedOkshan).sold == 0) {
                                if ((item as JoinedOkshan).carStatus.isNullOrEmpty()) {
                                    holder.dateTimeTxt.text = "Ended"
                                    holder.dateTimeTxt.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.theme_red
                                        )
                                    )
                                    holder.btnEditBid.visibility = View.INVISIBLE
                                } else {
                                    holder.btnEditBid.visibility = View.VISIBLE
                                    holder.dateTimeTxt.text = "Under Nego."
                                    holder.dateTimeTxt.setBackgroundColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.green
                                        )
                                    )

                                }
                            } else {
                                holder.startTxt.text = "Status: "
                                holder.dateTimeTxt.text = "Sold"
                                holder.btnEditBid.visibility = View.INVISIBLE
                            }
                        }
                    }
                    // Removes the tick posted at the top of this run, so the final status is
                    // written once and the refresh stops.
                    if (runnable != null)
                        handler.removeCallbacks(runnable!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, such as a date that does not match the format, cancels the pending
                // tick, so a bad row stops updating instead of throwing every second.
                runnable?.let { handler.removeCallbacks(it) }
            }
        }
        holder.tick = runnable
        handler.postDelayed(runnable, 0)
    }

    /**
     * Called from the confirmation dialog opened by the accept button. It builds the accept
     * request from the ids it receives plus the stored profile id.
     */
    override fun acceptBidClick(carId: String, bidId: String) {
        val aceptBidReqBean = AcceptBidReqBean()
        aceptBidReqBean.bid_id = bidId
        aceptBidReqBean.car_id = carId
        // The stored profile id defaults to "" when absent, and the !! throws if the helper
        // returns null.
        aceptBidReqBean.profile_id = sharedPrefsHelper.get<String>("profileId", "")!!

        // The fragment is cast to ResponseCallback to receive the response, and the cast throws if
        // it does not implement that interface. If the app instance or its data manager is null,
        // the safe calls skip the request silently.
        AppController.getInstance()?.getDataManager()
            ?.sellerApproveBid(aceptBidReqBean, fragment as ResponseCallback, context)
    }
}
