/*
 * Binds one of several car-listing screens into a RecyclerView: the constructor's type string
 * picks the row layout in onCreateViewHolder and the branch in onBindViewHolder, and each branch
 * also checks the item's runtime class before it touches any views. Rows for ongoing and joined
 * okshans run a countdown that updates once a second. countDownStart ticks until the start time
 * and then hands off to countDownEnd, which ticks until the end time and then shows a final
 * status. All ticks run through the single timerHandler, and each holder's timerRunnable records
 * its current tick so that binding, attaching and detaching can stop or restart it. Editing a bid
 * takes two calls: a click stores the row's car id in carId and opens a dialog with this adapter
 * as its SaveOfferClick, and onSaveBtnClicked later sends that id with the entered amount.
 */
package com.app.impl5.carauction.view.adapter

import android.annotation.SuppressLint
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
import com.app.impl5.carauction.data.model.CarsFavBean
import com.app.impl5.carauction.data.model.MyCarBean
import com.app.impl5.carauction.data.model.myCarModel.BuyNow
import com.app.impl5.carauction.data.model.myCarModel.JoinedOkshan
import com.app.impl5.carauction.data.model.myCarModel.MakeOffer
import com.app.impl5.carauction.data.model.myCarModel.MyList
import com.app.impl5.carauction.data.model.myCarModel.OngoingOkshan
import com.app.impl5.carauction.data.model.myeveluationModel.EveluationData
import com.app.impl5.carauction.data.model.requestModels.EditBidReqBean
import com.app.impl5.carauction.data.view_interface.SaveOfferClick
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.MyCarsOrders
import com.app.impl5.carauction.view.activity.MyRcFavorites
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.SellCarActivity
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.activity.ViewOffers
import com.app.impl5.carauction.view.activity.carInspection.CarInspection
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * T is erased at run time, so the adapter learns what an item is only through the is-checks in
 * onBindViewHolder. If a list's element class does not match the branch for type, nothing is bound
 * and the row keeps its layout defaults.
 */
class MyCarInspecAdapter<T>(private var dashList: ArrayList<T>, val context: Context,
                            private val type: String, val carType: String, val sharedPrefsHelper: SharedPrefsHelper,
                            val imageLoader: ImageLoader) : RecyclerView.Adapter<MyCarInspecAdapter<T>.ViewHolder>(), SaveOfferClick {
    var LAST = 0
    /**
     * Holds the view most recently inflated by onCreateViewHolder. Each new holder overwrites it,
     * so it refers to at most one row.
     */
    private var contactView: View? = null
    /**
     * Copied from shared preferences on each "My Cars" or "myFav" bind. Click listeners read this
     * field when tapped, so they see the value from the latest bind of any row, which may not be
     * the row that was tapped.
     */
    var profileStatus = 0
    var OTHER = 1
    /**
     * Read alongside profileStatus. The click gates compare it with the strings "0", "1" and "-1".
     */
    var profileType = ""
    /**
     * Written when a joined-okshan row's edit-bid button is pressed and read by onSaveBtnClicked.
     * The save therefore carries the car id of the last row whose button was pressed.
     */
    var carId=""
    /**
     * One Handler serves every row's countdown. The no-argument constructor binds it to the looper
     * of the thread that creates the adapter, and every tick runnable runs and touches views on
     * that thread.
     */
    private val timerHandler = Handler()

    /**
     * The layout comes from the adapter-wide type, not from viewType, so every holder in one
     * adapter gets the same layout. "myFav" and "rcStatus" share the favourite layout, while "My
     * Orders" and any unlisted type fall through to the my-cars layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCarInspecAdapter<T>.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView: View
        when (type) {
            "My Cars" -> {
                contactView = inflater.inflate(R.layout.recycle_my_cars_item, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            //my favorites
            "myFav" -> {
                contactView = inflater.inflate(R.layout.recycle_favourite_item, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            //my RC
            "rcStatus" -> {
                contactView = inflater.inflate(R.layout.recycle_favourite_item, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            "pendingOkshan"->{
                contactView = inflater.inflate(R.layout.recycle_on_going_okshan, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            "joinedOkshan"->{
                contactView = inflater.inflate(R.layout.recycle_joined_okshan, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            "pendingBuy" -> {
                contactView = inflater.inflate(R.layout.recycle_pending_fps, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            "inspect" ->{
                contactView = inflater.inflate(R.layout.recycle_evaluates_item, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }

            else -> {
                contactView = inflater.inflate(R.layout.recycle_my_cars_item, parent, false)
                this.contactView = contactView
                return ViewHolder(contactView, type)
            }
        }
    }

    /**
     * Returning the position makes each row its own view type. Because RecyclerView pools holders
     * per view type, a holder is only ever rebound for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return dashList.size
    }

    /**
     * Removing before posting keeps one tick chain per holder: any runnable already queued is
     * dropped, then the same one is started again at once, so a row scrolled back into view
     * resumes its countdown immediately. Holders without a timer are skipped.
     */
    override fun onViewAttachedToWindow(holder: MyCarInspecAdapter<T>.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.timerRunnable?.let {
            timerHandler.removeCallbacks(it)
            timerHandler.post(it)
        }
    }

    /**
     * Stops the row's ticks while it is off screen. timerRunnable stays set, so the next attach
     * can restart it.
     */
    override fun onViewDetachedFromWindow(holder: MyCarInspecAdapter<T>.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.timerRunnable?.let { timerHandler.removeCallbacks(it) }
    }

    /**
     * Each branch needs both the adapter type and the item's runtime class to match. For
     * "pendingBuy" only the type is checked, and the class then chooses between offer and buy-now
     * rows. Views a branch does not set keep whatever state the layout or an earlier bind left in
     * them.
     */
    override fun onBindViewHolder(holder: MyCarInspecAdapter<T>.ViewHolder, position: Int) {
        val item = dashList[position]
        if (type == "My Cars" && item is MyList) {
            holder.txtCarName.text = item.title
            // Preferences are re-read on every bind of this branch, so a change to the stored
            // profile takes effect as rows are rebound.
            profileType=sharedPrefsHelper.get("profileType","")!!
            profileStatus=sharedPrefsHelper.get("status",0)!!
            // The remark line appears only for a cancelled order (compared ignoring case) that has
            // a non-empty remark. Otherwise it is hidden, so a rebind clears an old remark.
            if (!item.cancelledRemark.isNullOrEmpty() && item.finalStatus.equals("Cancelled",true)) {
                holder.cancelRemarkTxt.visibility=View.VISIBLE
                holder.cancelRemarkTxt.text="REMARK: ${item.cancelledRemark}"
            } else
                holder.cancelRemarkTxt.visibility=View.GONE
            // Only a profile with status 1 sees the fair market value, grouped with commas by
            // Util.stringParserCommafy. Any other status shows a masked price.
            if(profileStatus==1) {
                holder.txtPrice.text = "\u20B9" + Util.stringParserCommafy(item.fareMarketValue.toString())
            }else{
                holder.txtPrice.text="\u20B9" + "xxxx"
            }
            holder.orderIdTxt.text = "ORDER ID: ${item.id}"
            holder.uniqueIdTxt.text = "UNIQUE ID: ${item.uniqueId}"
            holder.dateTxt.text = "DATE: ${item.createdDateTime}"
            // The settlement label and amount are shown only while the status is Pending
            // Settlement, compared ignoring case.
            if (item.finalStatus.equals("Pending Settlement", true)){
                holder.settleAmtTxt.visibility=View.VISIBLE
                holder.settleAmtValue.visibility=View.VISIBLE
                holder.settleAmtValue.text = "\u20B9" + item.settlementAmount.toString()
            }else{
                holder.settleAmtTxt.visibility=View.GONE
                holder.settleAmtValue.visibility=View.GONE
            }
            holder.statusVal.text = item.finalStatus
            // These statuses, compared ignoring case, get the red badge. Every other value,
            // including FPS Scheduled, gets green.
            if (item.finalStatus.equals("Under Negotiation",true) || item.finalStatus.equals("Car Sold",true) ||
                item.finalStatus.equals("Pending Settlement",true) || item.finalStatus.equals("FPS Expired",true) ||
                item.finalStatus.equals("Okshan Expired",true) || item.finalStatus.equals("Inspection Pending",true)
                || item.finalStatus.equals("Inspection Rejected",true) || item.finalStatus.equals("Not Defined",true)) {
                holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
            }else{
                holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            }

            // Opening car details needs status 1 and a profile type other than "1" or "-1".
            // carType "1" opens the fixed-price view ("fps"); any other carType opens the live
            // view tagged UPCOMING.
            holder.btnView.setOnClickListener {
                if (profileStatus == 1) {
                    if (!profileType.equals("1") && !profileType.equals("-1")) {
                        if (carType.equals("1")) {
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("car", item.title)
                            intent.putExtra("id", "${item.id}")
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "live")
                            intent.putExtra("car", item.title)
                            intent.putExtra("tag", "UPCOMING")
                            intent.putExtra("id", "${item.id}")
                            context.startActivity(intent)
                        }

                    } else {
                        Util.showToast("You are not authorised for this feature.", context)
                    }
                } else {
                    Util.showToast("Your profile is under approval.", context)
                }
            }

            // View Offers is shown only when both okshan dates are present, the start date has
            // been reached, finalBit is 1 and the status test below passes. Every other path hides
            // it, which also resets a recycled row.
            if (item.okshanDate.isNullOrEmpty()) {
                holder.viewOffer.visibility = View.GONE

            } else {
                if (item.okshanEndDate.isNullOrEmpty()) {
                    holder.viewOffer.visibility = View.GONE
                } else {
                    //calculate date condition
                    val dateValid = checkButtonsState(item.okshanDate, item.okshanEndDate)
                    //true once the start date has been reached
                    if (dateValid) {
                        if (item.finalBit == 1) {
                            // Because && binds tighter than ||, this reads as (carType "1" and FPS
                            // Scheduled) or Pending Settlement. A Pending Settlement car therefore
                            // shows the button for any carType.
                            if (carType.equals("1") && item.finalStatus.equals("FPS Scheduled",true) ||
                                item.finalStatus.equals("Pending Settlement",true))
                            holder.viewOffer.visibility = View.VISIBLE
                            else
                                holder.viewOffer.visibility = View.GONE
                        } else {
                            holder.viewOffer.visibility = View.GONE
                        }
                    } else {
                        holder.viewOffer.visibility = View.GONE
                    }
                }
            }

            holder.viewOffer.setOnClickListener {
                val intent = Intent(context, ViewOffers::class.java)
                intent.putExtra("id", "${item.id}")
                context.startActivity(intent)
            }

            // Unlike the view button, inspection needs a profile type other than "0" or "-1". With
            // status 1, type "1" may inspect but not view details, and type "0" may view details
            // but not inspect.
            holder.infoBtn.setOnClickListener {
                if (profileStatus == 1) {
                    if (!profileType.equals("0") && !profileType.equals("-1")) {
                        // An inspectionBit of 1 only shows a toast. Any other value opens the
                        // inspection screen with the car's id, fair market value and variant.
                        if (item.inspectionBit == 1){
                            if (item.finalStatus.equals("FPS Expired",true) || item.finalStatus.equals("Okshan Expired",true))
                                Util.showToast("Your Inspection is already approved.", context)
                            else
                                Util.showToast("Your Inspection is already approved.",context)
                        }else {
                            //car inspection
                            val intent = Intent(context, CarInspection::class.java)
                            intent.putExtra("id", "${item.id}")
                            intent.putExtra("fmv", "${item.fareMarketValue}")
                            intent.putExtra("varient", item.carVariantsName)
                            context.startActivity(intent)
                        }

                    } else {
                        Util.showToast("You are not authorised for this feature.", context)
                    }
                } else {
                    Util.showToast("Your profile is under approval.", context)
                }
            }

            // Tapping the card applies the same gates and opens the same destinations as btnView
            // above.
            holder.myCarLay.setOnClickListener {
                if (profileStatus == 1) {
                    if (!profileType.equals("1") && !profileType.equals("-1")) {
                        if (carType.equals("1")) {
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("car", item.title)
                            intent.putExtra("id", "${item.id}")
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "live")
                            intent.putExtra("car", item.title)
                            intent.putExtra("tag", "UPCOMING")
                            intent.putExtra("id", "${item.id}")
                            context.startActivity(intent)
                        }

                    } else {
                        Util.showToast("You are not authorised for this feature.", context)
                    }
                } else {
                    Util.showToast("Your profile is under approval.", context)
                }
            }
        } else if (type == "joinedOkshan" && item is JoinedOkshan){
            // A joined-okshan row shows the highest bid and the user's own bid, and its countdown
            // writes to startTxt and dateTimeTxt.
            holder.uniqueId.text="id: ${item.uniqueId}"
            holder.txtCarName.text = item.title
            holder.txtBidAmt.text = "Highest Bid: \u20B9" + item.highestOkshanBid
            holder.dateTxt.text = "Date: " + item.okshanDate
            holder.txtCurrntBid.visibility=View.VISIBLE
            holder.txtCurrntBid.text="Your Current Bid: \u20B9"+item.currentBid
            // The dialog gets the current bid as starting text and this adapter as its
            // SaveOfferClick. carId is saved first so that onSaveBtnClicked knows which car the
            // new amount belongs to.
            holder.btnEditBid.setOnClickListener {
                carId= item.carId.toString()
                Util.editBidDialog(item.currentBid.toString(),context,this)
            }
            // A missing time defaults to midnight, so a date alone still parses as the start of
            // that day. A missing date is left blank, and the countdown cannot parse it.
            val okshanDate: String = if (item.okshanDate.isNullOrEmpty())
                ""
            else {
                item.okshanDate
            }
            val okshanTime: String = if (item.okshanTime.isNullOrEmpty())
                "00:00:00"
            else {
                item.okshanTime
            }
            val okshanEndDate: String = if (item.okshanEndDate.isNullOrEmpty())
                ""
            else {
                item.okshanEndDate
            }
            val okshanEndTime: String = if (item.okshanEndTime.isNullOrEmpty())
                "00:00:00"
            else {
                item.okshanEndTime
            }

            // The start countdown later hands this same item to the end countdown, which reads its
            // sold flag and carStatus.
            countDownStart("$okshanDate $okshanTime", "$okshanEndDate $okshanEndTime", holder,"joined",item)

            // For carType "1", only an item with status 0 opens the fixed-price details; other
            // statuses show the sold toast. The live view opens whatever the status. Here the car
            // is identified by carId, not by the row id.
            holder.myCarLay.setOnClickListener {
                if (carType.equals("1")){
                    if (item.status==0){
                        val intent = Intent(context, CarDetail::class.java)
                        intent.putExtra("title", "Car Detail")
                        intent.putExtra("value", "fps")
                        intent.putExtra("car",item.title)
                        intent.putExtra("id",item.carId.toString())
                        context.startActivity(intent)
                    }else{
                        Util.showToast("Car Already Sold",context)
                    }
                }else{
                    val intent = Intent(context, CarDetail::class.java)
                    intent.putExtra("title", "Car Detail")
                    intent.putExtra("value", "live")
                    intent.putExtra("car",item.title)
                    intent.putExtra("tag","UPCOMING")
                    intent.putExtra("id",item.carId.toString())
                    context.startActivity(intent)
                }
            }
        }
        else if (type == "My Orders" && item is CarsFavBean) {
            holder.infoBtn.visibility = View.GONE
            holder.txtCarName.text = item.carName
            holder.txtPrice.text = item.price
            holder.orderIdTxt.text = item.orderId
            holder.dateTxt.text = item.date
            if (item.statusVal=="Completed")
                holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            holder.statusVal.text = item.statusVal
            holder.btnView.setOnClickListener {
                val intent = Intent(context, CarDetail::class.java)
                intent.putExtra("title", "Car Detail")
                intent.putExtra("car", item.carName)
                context.startActivity(intent)
            }
        } else if (type == "myFav" && item is MyList) {

            holder.txtCarNamef.text = item.title
            profileType=sharedPrefsHelper.get("profileType","")!!
            profileStatus=sharedPrefsHelper.get("status",0)!!
            // pic1 is preferred, and pic2 is used only when pic1 is null or empty. The same path
            // feeds both the thumbnail and the zoomed view.
            val fullPath=if (item.pic1.isNullOrEmpty()) item.pic2 else item.pic1
            val profilePath = Util.setImagePath(fullPath)
            imageLoader.displayImage(profilePath, holder.carImg, profilePic())
            holder.carImg.setOnClickListener {
                Util.zoomImage(fullPath,imageLoader,context)
            }
            if(profileStatus==1) {
                holder.txtPricef.text = "\u20B9" + Util.stringParserCommafy(item.fareMarketValue.toString())
            }else{
                holder.txtPricef.text="\u20B9" + "xxxx"
            }
            holder.categoryTxtf.text = "CATEGORY: ${item.carBrandName}"
            // The label follows the adapter's carType, not a field of the item: "1" gives Fixed
            // Price and anything else gives Okshan.
            if (carType.equals("1"))
                holder.priceType.text="Fixed Price"
            else
                holder.priceType.text="Okshan"
            holder.dateTxtf.text = item.createdDateTime
            holder.statusValf.text = item.finalStatus
            // Uses the same red status list as the My Cars branch, applied to the favourite
            // layout's badge.
            if (item.finalStatus.equals("Under Negotiation",true) || item.finalStatus.equals("Car Sold",true) ||
                item.finalStatus.equals("Pending Settlement",true) || item.finalStatus.equals("FPS Expired",true) || item.finalStatus.equals("Okshan Expired",true)
                || item.finalStatus.equals("Inspection Pending",true) || item.finalStatus.equals("Inspection Rejected",true) || item.finalStatus.equals("Not Defined",true)) {
                holder.statusValf.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
            }else{
                holder.statusValf.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            }

            // Favourites open details without the profile-status and profile-type checks used by
            // My Cars.
            holder.btnViewf.setOnClickListener {
                if (carType.equals("1")) {
                    val intent = Intent(context, CarDetail::class.java)
                    intent.putExtra("title", "Car Detail")
                    intent.putExtra("value", "fps")
                    intent.putExtra("car", item.title)
                    intent.putExtra("id", "${item.id}")
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, CarDetail::class.java)
                    intent.putExtra("title", "Car Detail")
                    intent.putExtra("value", "live")
                    intent.putExtra("car", item.title)
                    intent.putExtra("tag", "UPCOMING")
                    intent.putExtra("id", "${item.id}")
                    context.startActivity(intent)
                }
            }
        } else if (type == "rcStatus" && item is MyCarBean) {
            holder.txtCarNamef.text = item.carName
            holder.txtPricef.text = "Reg. No: 45999455"
            holder.categoryTxtf.text = "CATEGORY: ${item.orderId}"
            holder.priceType.text="fixed price"
            holder.dateTxtf.text = item.date
            if (item.statusVal == "Sold")
                holder.statusValf.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            else if (item.statusVal == "InActive")
                holder.statusValf.setBackgroundColor(ContextCompat.getColor(context, R.color.dif_blue))
            holder.statusValf.text = item.statusVal
            holder.btnViewf.setOnClickListener {
                val intent = Intent(context, CarDetail::class.java)
                intent.putExtra("title", "Rc Detail")
                intent.putExtra("car", item.carName)
                context.startActivity(intent)
            }
            holder.delBtnf.visibility = View.GONE
        } else if (type=="pendingOkshan" && item is OngoingOkshan){
            // An ongoing-okshan row fills the same header fields as a joined row, and its
            // countdown writes to startOn, timeVal and generateLink.
            holder.uniqueId.text="id: ${item.uniqueId}"
            holder.txtCarName.text = item.title
            holder.txtBidAmt.text = "Highest Bid: \u20B9" + item.highestOkshanBid
            holder.dateTxt.text = "Date: " + item.okshanDate
            val okshanDate: String = if (item.okshanDate.isNullOrEmpty())
                ""
            else {
                item.okshanDate
            }
            val okshanTime: String = if (item.okshanTime.isNullOrEmpty())
                "00:00:00"
            else {
                item.okshanTime
            }
            val okshanEndDate: String = if (item.okshanEndDate.isNullOrEmpty())
                ""
            else {
                item.okshanEndDate
            }
            val okshanEndTime: String = if (item.okshanEndTime.isNullOrEmpty())
                "00:00:00"
            else {
                item.okshanEndTime
            }

            // An unsold item (sold == 0) starts the countdown. A sold one cancels any tick still
            // queued for this holder and clears timerRunnable, so onViewAttachedToWindow has
            // nothing to restart and the row stays on Sold.
            if (item.sold==0)
            countDownStart("$okshanDate $okshanTime", "$okshanEndDate $okshanEndTime", holder,"ongoing",dashList[holder.adapterPosition])
            else{
                holder.timerRunnable?.let { timerHandler.removeCallbacks(it) }
                holder.timerRunnable = null
                holder.startOn.text="Status: "
                holder.timeVal.text="Sold"
            }

            // A new listener holding this adapter, the holder and the item is set on every bind,
            // replacing the one from any earlier bind.
            holder.generateLink.setOnClickListener(GenerateLinkClickListener(this,holder,item))

            // The same rules as the joined row apply, except that this row opens details by
            // item.id rather than carId.
            holder.myCarLay.setOnClickListener {
                if (carType.equals("1")){
                   if (item.status==0){
                       val intent = Intent(context, CarDetail::class.java)
                       intent.putExtra("title", "Car Detail")
                       intent.putExtra("value", "fps")
                       intent.putExtra("car",item.title)
                       intent.putExtra("id","${item.id}")
                       context.startActivity(intent)
                   }else{
                       Util.showToast("Car Already Sold",context)
                   }
                }else{
                    val intent = Intent(context, CarDetail::class.java)
                    intent.putExtra("title", "Car Detail")
                    intent.putExtra("value", "live")
                    intent.putExtra("car",item.title)
                    intent.putExtra("tag","UPCOMING")
                    intent.putExtra("id","${item.id}")
                    context.startActivity(intent)
                }
            }
        }

        else if (type == "pendingBuy") {
            // This list can hold both MakeOffer and BuyNow items, so the item's class decides how
            // the row is filled. An item of any other class leaves the row unbound.
            if (item is MakeOffer) {
                holder.uniqueId.text="id: ${item.uniqueId}"
                holder.txtCarName.text = item.title
                holder.txtPrice.text = "Offered Amount: \u20B9" + item.amount
                holder.dateTxt.text = "Date: " + item.createdAt
                // The remark is shown only for status 4 with a non-empty remark, and is hidden
                // otherwise.
                if (!item.cancelledRemark.isNullOrEmpty() && item.status==4){
                    holder.remarkTxt.visibility=View.VISIBLE
                    holder.remarkTxt.text="REMARK: ${item.cancelledRemark}"
                }else
                    holder.remarkTxt.visibility=View.GONE
                // Status codes map as 0 to Pending, 1 to Accepted, 4 to Cancelled, and any other
                // value to Rejected. Only Accepted is green.
                if (item.status == 0){
                    holder.statusVal.text="Pending"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }
                else if (item.status == 1){
                    holder.statusVal.text = "Accepted"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                }
                else if (item.status == 4){
                    holder.statusVal.text="Cancelled"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }

                else {
                    holder.statusVal.text = "Rejected"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }

                // With carType "1", only a pending offer (status 0) opens the details by carId;
                // other statuses show the sold toast.
                holder.myCarLay.setOnClickListener {
                    if (carType.equals("1")){
                        if (item.status==0){
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("car",item.title)
                            intent.putExtra("id","${item.carId}")
                            context.startActivity(intent)
                        }else{
                            Util.showToast("Car Already Sold",context)
                        }
                    }else{
                        val intent = Intent(context, CarDetail::class.java)
                        intent.putExtra("title", "Car Detail")
                        intent.putExtra("value", "live")
                        intent.putExtra("car",item.title)
                        intent.putExtra("tag","UPCOMING")
                        intent.putExtra("id","${item.carId}")
                        context.startActivity(intent)
                    }
                }

            } else if (item is BuyNow) {
                // Uses the same layout, remark rule and status mapping as an offer, but the price
                // line shows the security amount.
                holder.uniqueId.text="id: ${item.uniqueId}"
                holder.txtCarName.text = item.title
                holder.txtPrice.text = "Security Amount: \u20B9" + item.securityAmount
                holder.dateTxt.text = "Date: " + item.createdAt
                if (!item.cancelledRemark.isNullOrEmpty() && item.status==4){
                    holder.remarkTxt.visibility=View.VISIBLE
                    holder.remarkTxt.text="REMARK: ${item.cancelledRemark}"
                }else
                    holder.remarkTxt.visibility=View.GONE
                if (item.status == 0){
                    holder.statusVal.text="Pending"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }
                else if (item.status == 1){
                    holder.statusVal.text = "Accepted"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                }
                else if (item.status == 4){
                    holder.statusVal.text="Cancelled"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }

                else {
                    holder.statusVal.text = "Rejected"
                    holder.statusVal.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
                }

                holder.myCarLay.setOnClickListener {
                    if (carType.equals("1")){
                        if (item.status==0){
                            val intent = Intent(context, CarDetail::class.java)
                            intent.putExtra("title", "Car Detail")
                            intent.putExtra("value", "fps")
                            intent.putExtra("car",item.title)
                            intent.putExtra("id","${item.carId}")
                            context.startActivity(intent)
                        }else{
                            Util.showToast("Car Already Sold",context)
                        }
                    }else{
                        val intent = Intent(context, CarDetail::class.java)
                        intent.putExtra("title", "Car Detail")
                        intent.putExtra("value", "live")
                        intent.putExtra("car",item.title)
                        intent.putExtra("tag","UPCOMING")
                        intent.putExtra("id","${item.carId}")
                        context.startActivity(intent)
                    }
                }
            }
        } else if (type == "inspect" && item is EveluationData) {
            // The category line is written through orderIdTxtf, the same view that categoryTxtf
            // refers to.
            holder.txtCarNamef.text = item.title
            holder.orderIdTxtf.text = "CATEGORY: ${item.carBrandName}"
            holder.txtReg.text = "Reg. No: ${item.registrationNo}"
            holder.udateTxtf.text = "Uploaded Date: ${item.createdDateTime}"
            holder.edateTxtf.text = "Evaluate Date: ${item.evaluateDate}"
            // saleBy 1 is labelled Fixed Price, and any other value Okshan.
            if (item.saleBy == 1)
                holder.priceTypeE.text = "Sale Type: Fixed Price"
            else
                holder.priceTypeE.text = "Sale Type: Okshan"
            // The car picture is loaded only when the hosting context is MyRcFavorites, through
            // that activity's own imageLoader. In any other host, carImgE is left unchanged.
            if(context is MyRcFavorites)
                context.imageLoader.displayImage(Util.setImagePath(item.pic1), holder.carImgE, profilePic())
            // An empty or missing evaluateStatus leaves the badge text unchanged. Because that
            // value is not "In Process", the badge still turns green.
            if (!item.evaluateStatus.isNullOrEmpty()) {
                holder.statusValE.text=item.evaluateStatus
            }
            if (item.evaluateStatus=="In Process"){
                holder.statusValE.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
            }else{
                holder.statusValE.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            }
            holder.btnViewI.setOnClickListener {
                val intent = Intent(context, CarDetail::class.java)
                intent.putExtra("title", "Car Detail")
                intent.putExtra("car", item.title)
                intent.putExtra("id", "${item.id}")
                context.startActivity(intent)
            }
            // Opens the inspection screen for the same car, passing its fair market value and
            // variant as given.
            holder.btnEditI.setOnClickListener {
                //car inspection
                val intent = Intent(context, CarInspection::class.java)
                intent.putExtra("id", "${item.id}")
                intent.putExtra("fmv", item.fareMarketValue)
                intent.putExtra("varient", item.carVariantsName)
                context.startActivity(intent)
            }
        }

    }

    /**
     * One holder class serves every layout, and each lookup runs for every id. An id absent from
     * the inflated layout yields null, so a bind branch may touch only the views its own layout
     * contains. The type argument is not kept.
     */
    inner class ViewHolder(row: View, type: String) : RecyclerView.ViewHolder(row), View.OnClickListener {
        val txtCarName=row.findViewById<TextView>(R.id.txtCarName)
        val txtPrice=row.findViewById<TextView>(R.id.txtPrice)
        val orderIdTxt=row.findViewById<TextView>(R.id.orderIdTxt)
        val uniqueIdTxt=row.findViewById<TextView>(R.id.uniqueIdTxt)
        val dateTxt=row.findViewById<TextView>(R.id.dateTxt)
        val statusVal=row.findViewById<TextView>(R.id.statusVal)
        val remarkTxt=row.findViewById<TextView>(R.id.remarkTxt)
        val cancelRemarkTxt=row.findViewById<TextView>(R.id.cancelRemarkTxt)
        val btnView=row.findViewById<ImageView>(R.id.btnView)
        val infoBtn=row.findViewById<ImageView>(R.id.infoBtn)
        val heartBtn=row.findViewById<ImageView>(R.id.heartBtn)
        val myCarLay=row.findViewById<CardView>(R.id.myCarLay)
        val viewOffer=row.findViewById<TextView>(R.id.viewOffer)
        val settleAmtValue=row.findViewById<TextView>(R.id.settleAmtValue)
        val settleAmtTxt=row.findViewById<TextView>(R.id.settleAmtTxt)
        val uniqueId=row.findViewById<TextView>(R.id.uniqueId)
        val txtBidAmt=row.findViewById<TextView>(R.id.txtBidAmt)
        val generateLink=row.findViewById<TextView>(R.id.generateLink)
        val txtCurrntBid=row.findViewById<TextView>(R.id.txtCurrntBid)
        val btnEditBid=row.findViewById<Button>(R.id.btnEditBid)
        val carImg=row.findViewById<ImageView>(R.id.carImg)
        val txtCarNamef=row.findViewById<TextView>(R.id.txtCarNamef)
        val txtPricef=row.findViewById<TextView>(R.id.txtPricef)
        /**
         * Looks up the same id as orderIdTxtf below, so both fields refer to one view.
         */
        val categoryTxtf=row.findViewById<TextView>(R.id.orderIdTxtf)
        val dateTxtf=row.findViewById<TextView>(R.id.dateTxtf)
        val priceType=row.findViewById<TextView>(R.id.priceType)
        val statusValf=row.findViewById<TextView>(R.id.statusValf)
        val btnViewf=row.findViewById<ImageView>(R.id.btnViewf)
        val delBtnf=row.findViewById<ImageView>(R.id.delBtnf)
        val orderIdTxtf=row.findViewById<TextView>(R.id.orderIdTxtf)
        val txtReg=row.findViewById<TextView>(R.id.txtReg)
        val btnViewI=row.findViewById<ImageView>(R.id.btnViewI)
        val btnEditI=row.findViewById<ImageView>(R.id.btnEditI)
        val udateTxtf=row.findViewById<TextView>(R.id.udateTxtf)
        val edateTxtf=row.findViewById<TextView>(R.id.edateTxtf)
        val attemptTxt=row.findViewById<TextView>(R.id.attemptTxt)
        val statusValE=row.findViewById<TextView>(R.id.statusValE)
        val priceTypeE=row.findViewById<TextView>(R.id.priceTypeE)
        val carImgE=row.findViewById<ImageView>(R.id.carImgE)
        val startTxt=row.findViewById<TextView>(R.id.startTxt)
        val dateTimeTxt=row.findViewById<TextView>(R.id.dateTimeTxt)
        val startOn=row.findViewById<TextView>(R.id.startOn)
        val timeVal=row.findViewById<TextView>(R.id.timeVal)
        /**
         * The tick currently scheduled for this row. It is set by countDownStart and countDownEnd
         * and cleared when an ongoing okshan is sold, and attach and detach use it to restart or
         * stop the countdown.
         */
        var timerRunnable: Runnable? = null

        init {
            row.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * Opens the profile or sell-car screen with the name passed as its title extra. Any other name
     * does nothing.
     */
    fun setClicks(name: String) {
        val intent: Intent?
        when (name) {
            "My Profile" -> {
                intent = Intent(context, UserDetailActivity::class.java)
                intent.putExtra("title", name)
                context.startActivity(intent)
            }

            "Sell Car" -> {
                intent = Intent(context, SellCarActivity::class.java)
                intent.putExtra("title",name)
                context.startActivity(intent)
            }

        }

    }

    /**
     * The cast is unchecked, so any list is accepted here. Its items render only if their class
     * matches the branch for this adapter's type; "My Orders" expects CarsFavBean.
     * notifyDataSetChanged rebinds every row.
     */
    fun updateCarList(carList: ArrayList<CarsFavBean>) {
        dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Performs the same swap for rcStatus lists, whose branch expects MyCarBean items.
     */
    fun updateRcList(carList: ArrayList<MyCarBean>) {
        dashList = carList as ArrayList<T>
        notifyDataSetChanged()
    }

    /**
     * Formats the current time with the day-only pattern and parses it back, which drops the time
     * of day so the comparison is by calendar day in the default time zone. At any hour of the
     * start day, currentDate equals startDate and is not before it, so the result is true from the
     * start day onwards. Both strings are parsed, so either one failing to parse throws to the
     * caller.
     */
    fun checkButtonsState(date1: String, date2: String):Boolean{
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = sdf.parse(date1)
        val endDate = sdf.parse(date2)
        val c = Calendar.getInstance()
        val currentDate = sdf.parse(sdf.format(c.time))!!
        return if (currentDate.before(startDate))
            false
        else
            !currentDate.before(startDate)
    }

    //display options for car images
    fun profilePic(): DisplayImageOptions {
        // A new options object is built on each call, so every image bind creates one. Images are
        // cached on disk, and the loading drawable shows until the bitmap arrives.
        val options = DisplayImageOptions.Builder().cacheOnDisk(true)
                .showImageOnLoading(ContextCompat.getDrawable(context,R.drawable.loading))
                .displayer(SimpleBitmapDisplayer()).build()
        return options
    }

    /**
     * Counts down once a second on timerHandler to the start time s (pattern yyyy-MM-dd HH:mm:ss).
     * When the start is reached, it stops and calls countDownEnd with endDateTime, the same
     * holder, tabType and item. Any tick already set for the holder is removed first, so a rebound
     * holder never runs two loops. tabType "ongoing" writes to startOn, timeVal and generateLink;
     * any other value writes to startTxt, dateTimeTxt and btnEditBid.
     */
    private fun countDownStart(s: String, endDateTime: String, holder: ViewHolder,tabType: String, any: T) {
        val handler = timerHandler
        holder.timerRunnable?.let { handler.removeCallbacks(it) }
        // Declared before it is assigned so that the tick's own code can refer to the queued
        // object and remove it.
        var runnable: Runnable? = null
        val finalString = s

        runnable = object : Runnable {
            override fun run() {
                try {
                    // The next tick is queued before any parsing, so a ParseException (for example
                    // a blank date, which makes the string " 00:00:00") is caught below, where the
                    // queued tick is removed and the loop stops.
                    handler.postDelayed(this, 1000)
                    @SuppressLint("SimpleDateFormat")
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val currentDate=Date()
                    // The format is rebuilt and the target re-parsed on every tick, using the
                    // device's default time zone.
                    val event_date=sdf.parse(finalString)

                    // The countdown runs while now is at or before the start. The first tick after
                    // the start has passed switches to the end phase.
                    if (!currentDate.after(event_date)) {


                        // Splits the remaining milliseconds into whole days plus hour, minute and
                        // second remainders. For 90,061,000 ms this gives 90061 seconds, 1501
                        // minutes, 25 hours and 1 day, leaving 1 h 1 min 1 s, which the padding
                        // and label below render as "1 day 01:01:01".
                        val different = event_date.time - currentDate.time
                        val seconds = different / 1000
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24

                        val remainingHours = hours % 24
                        val remainingMinutes = minutes % 60
                        val remainingSeconds = seconds % 60

                        var hourVal = remainingHours.toString()
                        var minuteVal = remainingMinutes.toString()
                        var secondVal = remainingSeconds.toString()
                        // Pads each part to two digits. The remainders stay below 24 or 60, so no
                        // part ever needs more than two.
                        if (hourVal.length<2)
                            hourVal="0$hourVal"
                        if (minuteVal.length<2)
                            minuteVal="0$minuteVal"
                        if (secondVal.length<2)
                            secondVal="0$secondVal"

                        if (tabType.equals("ongoing")){
                            holder.startOn.text="Starts in: "
                            holder.generateLink.visibility=View.INVISIBLE
                            // With days at 0 only the clock is shown, at 1 "day" is added, and at
                            // 2 or more "days" is added.
                            if (days<1){
                                holder.timeVal.text="$hourVal:$minuteVal:$secondVal"
                            }else if (days<2 && days>0){
                                holder.timeVal.text="$days day $hourVal:$minuteVal:$secondVal"
                            } else
                                holder.timeVal.text="$days days $hourVal:$minuteVal:$secondVal"
                        }else{
                            // Editing a bid is not offered before the okshan starts.
                            holder.btnEditBid.visibility=View.INVISIBLE
                            holder.startTxt.text="Starts in: "
                            if (days<1){
                                holder.dateTimeTxt.text="$hourVal:$minuteVal:$secondVal"
                            }else if (days<2 && days>0){
                                holder.dateTimeTxt.text="$days day $hourVal:$minuteVal:$secondVal"
                            } else
                                holder.dateTimeTxt.text="$days days $hourVal:$minuteVal:$secondVal"
                        }
                    } else {
                        // Drops the tick queued at the top of this run, which ends the start loop.
                        // countDownEnd then installs its own runnable as holder.timerRunnable.
                        runnable?.let {
                            handler.removeCallbacks(it)
                        }
                        //end countdown and perform remaining task
                        countDownEnd(endDateTime, holder,tabType,any)
                    }
                } catch (e: Exception) {
                    // Any other failure in a tick also lands here and ends the loop, such as a
                    // view that is null in this row's layout. The row then keeps showing its last
                    // text.
                    e.printStackTrace()
                    runnable?.let { handler.removeCallbacks(it) }
                }

            }
        }

        // Recorded before the first post so that onViewAttachedToWindow and
        // onViewDetachedFromWindow can manage this loop from the start.
        holder.timerRunnable = runnable
        // A delay of 0 still queues the first tick on the handler instead of running it during the
        // bind.
        handler.postDelayed(runnable, 0)
    }

    /**
     * Counts down to the end time s with the same tick scheme and arithmetic as countDownStart,
     * then shows a final status and stops. It does not clear an earlier holder.timerRunnable
     * itself, because countDownStart removed its own tick before calling here. The sold flag and
     * carStatus are read on each tick from the object passed in.
     */
    private fun countDownEnd(s: String, holder: ViewHolder,tabType: String, any: T) {
        val handler = timerHandler
        var runnable: Runnable? = null
        val finalString = s

        runnable = object : Runnable {
            override fun run() {
                try {
                    handler.postDelayed(this, 1000)
                    @SuppressLint("SimpleDateFormat")
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val currentDate=Date()
                    val event_date=sdf.parse(finalString)

                    if (!currentDate.after(event_date)) {


                        val different = event_date.time - currentDate.time
                        val seconds = different / 1000
                        val minutes = seconds / 60
                        val hours = minutes / 60
                        val days = hours / 24

                        val remainingHours = hours % 24
                        val remainingMinutes = minutes % 60
                        val remainingSeconds = seconds % 60

                        var hourVal = remainingHours.toString()
                        var minuteVal = remainingMinutes.toString()
                        var secondVal = remainingSeconds.toString()
                        if (hourVal.length<2)
                            hourVal="0$hourVal"
                        if (minuteVal.length<2)
                            minuteVal="0$minuteVal"
                        if (secondVal.length<2)
                            secondVal="0$secondVal"

                        // For an ongoing row whose item is not an OngoingOkshan, nothing is
                        // written. An unsold item shows Ends in with the link visible; a sold one
                        // shows Sold.
                        if (tabType.equals("ongoing")){
                            if (any is OngoingOkshan){
                                if (any.sold==0) {
                                    holder.startOn.text = "Ends in: "
                                    holder.generateLink.visibility = View.VISIBLE
                                    if (days < 1) {
                                        holder.timeVal.text = "$hourVal:$minuteVal:$secondVal"
                                    } else if (days < 2 && days > 0) {
                                        holder.timeVal.text = "$days day $hourVal:$minuteVal:$secondVal"
                                    } else
                                        holder.timeVal.text = "$days days $hourVal:$minuteVal:$secondVal"
                                }else{
                                    holder.startOn.text="Status: "
                                    holder.timeVal.text="Sold"
                                }
                            }
                        }else{
                            // Bid editing stays hidden while the okshan is running, whatever the
                            // item's class.
                            holder.btnEditBid.visibility=View.INVISIBLE
                            if (any is JoinedOkshan){
                                if (any.sold==0) {
                                    holder.startTxt.text = "Ends in: "
                                    if (days < 1) {
                                        holder.dateTimeTxt.text = "$hourVal:$minuteVal:$secondVal"
                                    } else if (days < 2 && days > 0) {
                                        holder.dateTimeTxt.text = "$days day $hourVal:$minuteVal:$secondVal"
                                    } else
                                        holder.dateTimeTxt.text = "$days days $hourVal:$minuteVal:$secondVal"
                                }else{
                                    holder.startTxt.text="Status: "
                                    holder.dateTimeTxt.text="Sold"
                                    holder.btnEditBid.visibility=View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        // After the end time the row shows a final status. An unsold item with a
                        // non-empty carStatus shows Under Nego. in green, an unsold one without it
                        // shows Ended in red, and a sold one shows Sold.
                        if (tabType.equals("ongoing")){
                            holder.startOn.text="Status: "
                            if (any is OngoingOkshan){
                                if (any.sold==0) {
                                    if (!any.carStatus.isNullOrEmpty()) {
                                        holder.timeVal.text = "Under Nego."
                                        holder.timeVal.setBackgroundColor(ContextCompat.getColor(context,R.color.green))
                                        // The link stays available only in the Under Nego. state.
                                        holder.generateLink.visibility = View.VISIBLE
                                    } else {
                                        holder.timeVal.text = "Ended"
                                        holder.timeVal.setBackgroundColor(ContextCompat.getColor(context,R.color.theme_red))
                                        holder.generateLink.visibility = View.INVISIBLE
                                    }
                                }else{
                                    holder.startOn.text="Status: "
                                    holder.timeVal.text="Sold"
                                }
                            }
                        }else{
                            holder.startTxt.text="Status: "
                            if (any is JoinedOkshan){
                                if (any.sold==0){
                                    if (!any.carStatus.isNullOrEmpty()) {
                                        // For joined rows, bid editing is offered again only in
                                        // the Under Nego. state.
                                        holder.btnEditBid.visibility = View.VISIBLE
                                        holder.dateTimeTxt.text = "Under Nego."
                                        holder.dateTimeTxt.setBackgroundColor(ContextCompat.getColor(context,R.color.green))
                                    } else {
                                        holder.dateTimeTxt.text = "Ended"
                                        holder.dateTimeTxt.setBackgroundColor(ContextCompat.getColor(context,R.color.theme_red))
                                        holder.btnEditBid.visibility = View.INVISIBLE
                                    }
                                }else{
                                    holder.startTxt.text="Status: "
                                    holder.dateTimeTxt.text="Sold"
                                    holder.btnEditBid.visibility=View.INVISIBLE
                                }
                            }
                        }
                        // Removing the queued tick makes this final status the last update. A
                        // later attach re-runs this runnable once, which redraws the same status
                        // and stops again.
                        runnable?.let {
                            handler.removeCallbacks(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runnable?.let { handler.removeCallbacks(it) }
                }

            }
        }

        holder.timerRunnable = runnable
        handler.postDelayed(runnable, 0)
    }

    /**
     * Called back from the edit-bid dialog opened in the joined branch. It builds the request from
     * carId, the stored profileId and the typed amount, and passes it to the app's data manager.
     * The context must be a MyCarsOrders activity, or the cast throws ClassCastException. Nothing
     * is sent when AppController.getInstance() or its dataManager is null.
     */
    override fun onSaveBtnClicked(amount: String) {
        val bean=EditBidReqBean()
        bean.car_id=carId
        bean.profile_id=sharedPrefsHelper.get("profileId","")!!
        bean.bid_amount=amount
        AppController.getInstance()?.dataManager?.okshanEditBid(bean,context as MyCarsOrders,context)
    }
}
