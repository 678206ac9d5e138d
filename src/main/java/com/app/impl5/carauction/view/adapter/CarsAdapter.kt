/*
 * Binds auction car rows in a RecyclerView, showing title, masked registration, a price gated by
 * the stored profile type and status, a highest or starting bid, an image pager and a live
 * countdown. Countdowns run as Runnables on one shared Handler, posted with the row's ViewHolder
 * as token, so binding, recycling and detaching can cancel just that row's ticks. A row first runs
 * the start countdown; once the start time passes, that countdown cancels itself and hands the row
 * to the end countdown. Row taps open the detail screen, and the heart button sends add or remove
 * favourite requests whose responses go to the hosting fragment.
 */
package com.app.impl5.carauction.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.app.careerprabhu.data.helper.SharedPrefsHelper
import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.helper.ZoomOutPageTransformer
import com.app.impl5.carauction.data.model.ModifyCarListData
import com.app.impl5.carauction.data.model.requestModels.FavReqBean
import com.app.impl5.carauction.data.model.requestModels.RemoveFavReqBean
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.fragment.OkshanCars
import com.app.koiapp.view_interface.ResponseCallback
import com.nostra13.universalimageloader.core.ImageLoader
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The fragment passed as activity must also implement ResponseCallback, because favourite requests
 * cast it to that type. The list is read by position on bind, on click and when a countdown
 * starts.
 */
class CarsAdapter(var list : ArrayList<ModifyCarListData>, val context: Context, val type: String, val imageLoader: ImageLoader, val sharedPrefsHelper: SharedPrefsHelper, val activity: OkshanCars) : RecyclerView.Adapter<CarsAdapter.ViewHolder>() {

    lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Shared by every row's countdown. A Handler built with no arguments posts to the Looper of
     * the thread that creates the adapter, and each tick updates row views from there.
     */
    private val handler = Handler()
    /**
     * Cached copies of the stored status and profile type. They are re-read from SharedPrefsHelper
     * on every bind and every click rather than kept in sync.
     */
    var profileStatus =0
    val imageList = ArrayList<String>()
    var profileType = ""


    /**
     * Looks up each row view once, when the row is inflated, and handles taps on the whole row.
     */
    inner class ViewHolder(row : View) : RecyclerView.ViewHolder(row), View.OnClickListener{

        init {
            row.setOnClickListener(this)
        }

        val carNameTxt = row.findViewById<TextView>(R.id.carNameTxt)
        val regNum = row.findViewById<TextView>(R.id.regNum)
        val txtLoc = row.findViewById<TextView>(R.id.txtLoc)
        val txtDays   = row.findViewById<TextView>(R.id.txtDays)
        val carId = row.findViewById<TextView>(R.id.carId)
        val txtPrice = row.findViewById<TextView>(R.id.txtPrice)
        val txtOldPrice = row.findViewById<TextView>(R.id.txtOldPrice)
        val carType = row.findViewById<TextView>(R.id.carType)
        val distance = row.findViewById<TextView>(R.id.distance)
        val fuelType = row.findViewById<TextView>(R.id.fuelType)
        val btnBid = row.findViewById<Button>(R.id.btnBid)
        val txtTag= row.findViewById<TextView>(R.id.txtTag)
        val txtStart = row.findViewById<TextView>(R.id.txtStart)
        val viewPager = row.findViewById<ViewPager>(R.id.viewPager)
        val btnNext = row.findViewById<ImageView>(R.id.btnNext)
        val btnPrev = row.findViewById<ImageView>(R.id.btnPrev)
        val carTypel = row.findViewById<TextView>(R.id.carTypel)
        val distancel = row.findViewById<TextView>(R.id.distancel)
        val fuelTypel = row.findViewById<TextView>(R.id.fuelTypel)
        val favBtn = row.findViewById<ImageView>(R.id.favBtn)
        val highBidVal = row.findViewById<ShimmerTextView>(R.id.highBidVal)
        val highBidLay = row.findViewById<ConstraintLayout>(R.id.highBidLay)
        val singleImg = row.findViewById<ImageView>(R.id.singleImg)
        val day = row.findViewById<TextView>(R.id.day)
        val time = row.findViewById<TextView>(R.id.time)
        val txtMaxBidVal = row.findViewById<TextView>(R.id.txtMaxBidVal)
        val view = row

        override fun onClick(v: View?) {
            // A tap can arrive after the item is removed or before layout settles, and NO_POSITION
            // would make the list lookup throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            var car = list[adapterPosition]
            // The stored profile is re-read at tap time, so a status change takes effect without a
            // rebind. Type "-1" gets the registration message. Otherwise status 1 is required and
            // type "1" is refused, and only carSold values 0 and 2 open the detail screen, so any
            // other value ignores the tap.
            profileType = sharedPrefsHelper.get("profileType","")!!
            profileStatus = sharedPrefsHelper.get("status",0)!!
            if (profileType == "-1"){
                Util.showToast("You are not authorised for this feature. Complete your registration.",context)
            }else {
                if (profileStatus == 1) {
                    if (profileType == "1" || profileType == "-1") {
                        Util.showToast("You are not authorised for this feature.", context)
                    } else {
                        // Both branches build identical intents, with id and fav_id sent as
                        // strings.
                        if (car.carSold == 0) {
                            val i = Intent(context, CarDetail::class.java)
                            i.putExtra("title", "Car Detail")
                            i.putExtra("value", "live")
                            i.putExtra("car", car.title)
                            i.putExtra("tag", "UPCOMING")
                            i.putExtra("id", car.id.toString())
                            i.putExtra("isFav", car.isFav)
                            i.putExtra("fav_id", car.fav_id.toString())
                            context.startActivity(i)
                        } else if (car.carSold == 2) {
                            val i = Intent(context, CarDetail::class.java)
                            i.putExtra("title", "Car Detail")
                            i.putExtra("value", "live")
                            i.putExtra("car", car.title)
                            i.putExtra("tag", "UPCOMING")
                            i.putExtra("id", car.id.toString())
                            i.putExtra("isFav", car.isFav)
                            i.putExtra("fav_id", car.fav_id.toString())
                            context.startActivity(i)
                        }
                    }
                } else {
                    Util.showToast("Your profile is under approval.", context)
                }
            }
       }
    }

    /**
     * Returning the position gives every position its own view type, so the RecyclerView only
     * reuses a holder for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       // Passing false for attachToRoot lets the RecyclerView add the row itself, while parent
       // still supplies the layout params.
       return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycle_live_car_item,parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Removes every tick posted with this holder as token, so a recycled row stops updating
        // for its old car.
        handler.removeCallbacksAndMessages(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A null token removes all pending callbacks on the handler, which stops every row's
        // countdown once the list is detached.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A rebound holder may still have ticks queued for its previous car. Clearing them first
        // keeps two countdowns from writing to one row.
        handler.removeCallbacksAndMessages(holder)
        val car = list[position]
        holder.carNameTxt.text = car.title
        holder.regNum.text = Util.replaceLastFour(car.registrationNo)
        holder.txtLoc.text = car.hubCityName
        // Prices show only for status 1 with a profile type other than "-1" or "1"; every other
        // case shows the masked value. A null or empty fair market value shows ₹0.
        profileType = sharedPrefsHelper.get("profileType","")!!
        profileStatus = sharedPrefsHelper.get("status",0)!!
        if(profileStatus==1) {
            if(profileType=="-1" || profileType=="1"){
                holder.txtPrice.text = ": ₹xxxx"

            }else {
                val fmv = car.fareMarketValue
                if (!fmv.isNullOrEmpty()){
                    holder.txtPrice.text = ": ₹"+Util.stringParserCommafy(car.fareMarketValue)
                }else{
                    holder.txtPrice.text = ": ₹0"
                }
            }
        }else {
            holder.txtPrice.text = ": ₹xxxx"
        }
        holder.carTypel.text = car.ownerTypeName.toString()
        holder.distancel.text = "${car.kMDriven} Kms"
        holder.fuelTypel.text = car.carFuelName
        // Compares the printed form, so a highest bid printing as 0.0 counts as no bid and the bid
        // start value is shown instead. For example 0.0 shows the start value, while 250000.0
        // shows that bid, each passed through Util.stringParserCommafy.
        if(car.highestOkshanBid.toString()!="0.0") {
            holder.highBidVal.text = " ₹"+Util.stringParserCommafy(car.highestOkshanBid.toString())
        }else{
            holder.highBidVal.text = " ₹"+Util.stringParserCommafy(car.bid_start_value)
        }

        // Only cars with carSold 0 get a countdown, and only when all four start and end parts are
        // present. The parts are joined with a space into the yyyy-MM-dd HH:mm:ss form the
        // countdowns parse. Any other carSold value is shown as sold and ended at once.
        if (car.carSold == 0) {
            if (car.okshanDate.isNullOrEmpty() || car.okshanEndDate.isNullOrEmpty() || car.okshanTime.isNullOrEmpty() || car.okshanEndTime.isNullOrEmpty()) {
                Util.showToast("Time for this car:${car.uniqueId} is not available", context)
            } else {
                countDownStart("${car.okshanDate} ${car.okshanTime}", "${car.okshanEndDate} ${car.okshanEndTime}", holder)
            }
        }else{
                holder.txtTag.text = "Sold"
                holder.highBidLay.visibility = View.GONE
                holder.txtStart.text = "Ended  "
                holder.day.visibility = View.GONE
                holder.time.visibility = View.GONE
                holder.txtStart.setTextColor(ContextCompat.getColor(context,R.color.theme_red))
        }

        // A new Shimmer is started on the bid text on every bind.
        val shimmer = Shimmer()
        shimmer.start(holder.highBidVal)

        if(car.isFav){
          holder.favBtn.setImageDrawable(context.resources.getDrawable(R.drawable.heart_red))
        }else
            holder.favBtn.setImageDrawable(context.resources.getDrawable(R.drawable.ic_favorite_border_24dp))

        // The listener captures this bind's car. The icon is not changed here; the request's
        // result goes to the fragment through its ResponseCallback.
        holder.favBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(car.isFav){
                    var reqBean = RemoveFavReqBean()
                    reqBean.fav_id = car.fav_id.toString()
                    AppController.getInstance()?.dataManager?.removeFavCar(reqBean,activity as ResponseCallback,context)
                }else {
                    var reqBean = FavReqBean()
                    reqBean.car_id = car.id.toString()
                    reqBean.profile_id = sharedPrefsHelper.get("profileId","")!!
                    AppController.getInstance()?.dataManager?.addFavCar(reqBean,activity as ResponseCallback,context)
                }
            }
        })

        // A sold car's tag stays visible. For an unsold car, only a countdown tick
        // makes the tag visible.
        holder.txtTag.visibility = if (car.carSold == 0) View.INVISIBLE else View.VISIBLE

        // A new page adapter is made on each bind from this car's own image list. carSold!! throws
        // if the value is null.
        holder.viewPager.adapter = ViewPagerAdapter(context, car.imageList,imageLoader, car.carSold!!)

        // The arrows, transformer and page listener are set up only for cars with more than one
        // image; a single image just hides the next arrow.
        if (car.imageList.size > 1){

        holder.viewPager.setPageTransformer(true, ZoomOutPageTransformer())

        holder.btnPrev.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                holder.viewPager.setCurrentItem(holder.viewPager.currentItem - 1, true)
            }
        })

        holder.btnNext.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                holder.viewPager.setCurrentItem(holder.viewPager.currentItem + 1, true)
            }
        })

        // Clearing first keeps rebinds from stacking listeners that would each hold an older car's
        // image count.
        holder.viewPager.clearOnPageChangeListeners()
        holder.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Hide the arrow that points past the first or last image
                if (position == 0) {
                    holder.btnPrev.visibility = View.GONE
                    holder.btnNext.visibility = View.VISIBLE
                } else if (position == (car.imageList.size) - 1) {
                    holder.btnNext.visibility = View.GONE
                    holder.btnPrev.visibility = View.VISIBLE
                } else {
                    holder.btnPrev.visibility = View.VISIBLE
                    holder.btnNext.visibility = View.VISIBLE
                }
            }

            override fun onPageSelected(position: Int) {

            }

        })
        }else{
            holder.btnNext.visibility = View.GONE
        }
    }

    fun getValidateOkshanPrice(fmv : String) : String{
        var okshanValue = "0"
        if (!fmv.isNullOrEmpty() && fmv!="0"){
            okshanValue = DecimalFormat("#.##").format((fmv.toDouble() * 80) / 100)
        }
        return okshanValue
    }

    private fun countDownStart(eventDateTime : String, endDateTime : String, holder:ViewHolder) {
        // The car is taken from the holder's position when the countdown starts, and the runnable
        // keeps that car and holder for all later ticks.
        val car = list[holder.adapterPosition]
        // Declared before it is assigned so the runnable can refer to itself when it cancels its
        // own queued tick.
        var runnable: Runnable? = null
        // Ticks every second until the auction starts, then hands over to the end countdown
        runnable = object : Runnable {

            // dateFormat parses the joined start string. dateFormatNew only renders the start time
            // shown while at least two hours remain.
            private val dateFormat = "yyyy-MM-dd HH:mm:ss"
            private val dateFormatNew = "dd-MM-yy hh:mm aa"

            override fun run() {
                try {
                    // The next tick is queued before parsing; a parse failure caught below and
                    // the start passing both cancel this queued tick.
                    handler.postAtTime(this, holder, SystemClock.uptimeMillis() + 1000)
                    // New formatters are built each tick, and both use the default locale and time
                    // zone.
                    val df = SimpleDateFormat(dateFormat)
                    val formatter = SimpleDateFormat(dateFormatNew)
                    val mDate = df.parse(eventDateTime)
                    val output: String = formatter.format(mDate)
                    val date = Date()

                    // Once now is past the start, the tag reflects bidding state. Any bids, or a
                    // joinOkshan of 1, shows Bidding; otherwise an extension flag of "1" shows
                    // Extended, and anything else shows LIVE.
                    if (date.after(mDate) ) {
                        holder.txtTag.visibility = View.VISIBLE
                        if (car.okshanBidding > 0 || car.joinOkshan == 1) {
                            holder.txtTag.text = "Bidding"
                        } else if(car.okshanExtension == "1"){
                            holder.txtTag.text = "Extended"
                        }else {
                            holder.txtTag.text = "LIVE"
                        }
                        if (car.highestOkshanBid.toString() == "0.0") {
                            holder.txtMaxBidVal.text = "Minimum Bid Value:"
                        } else {
                            holder.txtMaxBidVal.text = "Highest Bid Value:"
                        }
                        // Removing the queued tick here means only the end countdown keeps ticking
                        // for this row from now on.
                        runnable?.let { handler.removeCallbacks(it) }
                        countDownEnd(endDateTime,holder)
                    } else {
                        // Milliseconds left until the start, split up by integer division. For
                        // example, 3,723,000 ms gives 0 days, 1 h, 2 min and 3 s, which is shown
                        // as 01:02:03.
                        val diff = (mDate!!.time) - (date.time)

                        val days = diff / (60 * 60 * 1000 * 24)
                        val hours = diff / (60 * 60 * 1000) % 24
                        val minutes = diff / (60 * 1000) % 60
                        val seconds = diff / 1000 % 60
                        var hh = hours.toString()
                        // Each part is padded to two digits.
                        if (hh.length < 2) hh = "0$hh"
                        var mm = minutes.toString()
                        if (mm.length < 2) mm = "0$mm"
                        var ss = seconds.toString()
                        if (ss.length < 2) ss = "0$ss"

                        // This checks the whole remaining time. For example,
                        // 1 day 1 h or 3 h shows the formatted start time, while 1 h shows the
                        // running countdown.
                        if(diff >= 2 * 60 * 60 * 1000){
                            holder.time.text = output
                        }else {
                            if (days < 1) {
                                holder.day.visibility = View.GONE
                                holder.time.text = "$hh:$mm:$ss"
                            } else if (days < 2 && days > 0) {
                                holder.day.text = "$days day"
                                holder.time.text = "$hh:$mm:$ss"
                            } else {
                                holder.day.text = "$days days"
                                holder.time.text = "$hh:$mm:$ss"
                            }
                        }
                        // Before the start the tag always reads UPCOMING, and the bid label refers
                        // to the minimum bid.
                        holder.txtTag.visibility = View.VISIBLE
                        holder.txtTag.text = "UPCOMING"
                        holder.txtMaxBidVal.text = "Minimum Bid Value:"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runnable?.let { handler.removeCallbacks(it) }
                }
            }
        }
        // The first tick is posted for now with the holder as token, the same token that
        // onBindViewHolder and onViewRecycled cancel by.
        handler.postAtTime(runnable, holder, SystemClock.uptimeMillis())
    }

    private fun countDownEnd(eventEndDateTime : String,holder: ViewHolder) {
        // Called from a start-countdown tick, so the car is read again from the holder's position
        // at that moment.
        val car = list[holder.adapterPosition]
        var runnable: Runnable? = null
        // Ticks every second until the auction ends, then shows the final state
        runnable = object : Runnable {
            private val dateFormat = "yyyy-MM-dd HH:mm:ss"
            override fun run() {
                try {
                    // The tick is queued before parsing, as in the start countdown. It is
                    // cancelled by a parse failure or once the end time passes.
                    handler.postAtTime(this, holder, SystemClock.uptimeMillis() + 1000)
                    val df = SimpleDateFormat(dateFormat)
                    val mDate = df.parse(eventEndDateTime)
                    val date = Date()
                    // After the end, carSold 1 shows Sold and hides the bid, while any other value
                    // shows Ended with the bid still visible. Both cases hide the day and time,
                    // colour the start label red and then cancel the queued tick, so nothing
                    // repeats.
                    if (date.after(mDate)) {
                        if(car.carSold == 1){
                                holder.txtTag.text = "Sold"
                              holder.highBidLay.visibility = View.GONE
                        }else{
                                holder.txtTag.text = "Ended  "
                              holder.highBidLay.visibility = View.VISIBLE
                        }
                        holder.txtStart.text = "Ended  "
                        holder.day.visibility = View.GONE
                        holder.time.visibility = View.GONE
                        holder.txtStart.setTextColor(ContextCompat.getColor(context,R.color.theme_red))
                        runnable?.let { handler.removeCallbacks(it) }

                    } else {
                        // Same breakdown as the start countdown. For example, 2 days and 3 h
                        // remaining gives days 2, shown as "2 days" with "03:00:00".
                        val diff = (mDate!!.time) - (date.time)

                        val days = diff / (60 * 60 * 1000 * 24)
                        val hours = diff / (60 * 60 * 1000) % 24
                        val minutes = diff / (60 * 1000) % 60
                        val seconds = diff / 1000 % 60
                        var hh = hours.toString()
                        if (hh.length < 2) hh = "0$hh"
                        var mm = minutes.toString()
                        if (mm.length < 2) mm = "0$mm"
                        var ss = seconds.toString()
                        if (ss.length < 2) ss = "0$ss"

                        holder.txtStart.text ="Ends in"
                        holder.txtStart.setTextColor(ContextCompat.getColor(context,R.color.theme_red))

                        // Under one day only the time is shown, and exactly one day uses the
                        // singular label.
                        if (days < 1) {
                            holder.day.visibility = View.GONE
                            holder.time.text = "$hh:$mm:$ss"
                        } else if (days < 2 && days > 0) {
                            holder.day.text = "$days day"
                            holder.time.text = "$hh:$mm:$ss"
                        } else {
                            holder.day.text = "$days days"
                            holder.time.text = "$hh:$mm:$ss"
                        }

                    }
                } catch (e: Exception) {
                    // A parse failure stops this row's end countdown for good and leaves the last
                    // text in place.
                    e.printStackTrace()
                    runnable?.let { handler.removeCallbacks(it) }
                }
            }
        }
        // Runs the first end tick now, under the same holder token.
        handler.postAtTime(runnable, holder, SystemClock.uptimeMillis())
    }
}
