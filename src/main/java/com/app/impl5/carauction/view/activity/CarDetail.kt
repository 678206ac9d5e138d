/*
 * Shows one auction listing and handles buying it, making offers on it, joining its auction and
 * bidding on it. onCreate reads the listing id and mode flags from the intent, wires the buttons
 * and starts a ten-second refresh; that refresh and onResume both request the car detail from the
 * data manager. success() routes each response by its type, and a detail response goes to
 * setDetails, which fills the views, stores prices, dates and flags in fields, and starts the
 * countdown to the auction start and then its end. Button taps and dialog callbacks read those
 * fields to choose what to show, then build request beans and send them through the data manager
 * with this activity as the callback. Two Handlers drive the one-second countdown and the
 * ten-second refresh, and the lifecycle methods post and remove their runnables.
 */
package com.app.impl5.carauction.view.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.AppController
import com.app.impl5.carauction.R
import com.app.impl5.carauction.data.helper.Util
import com.app.impl5.carauction.data.helper.ZoomOutPageTransformer
import com.app.impl5.carauction.data.model.CommonSuccessBean
import com.app.impl5.carauction.data.model.CommonValBean
import com.app.impl5.carauction.data.model.carDetailModel.CarDetailBean
import com.app.impl5.carauction.data.model.carDetailModel.CarDetaildata
import com.app.impl5.carauction.data.model.loginMobileModel.VerifyOtpBean
import com.app.impl5.carauction.data.model.requestModels.CarDetailReqBean
import com.app.impl5.carauction.data.model.requestModels.FavReqBean
import com.app.impl5.carauction.data.model.requestModels.JoinOkshanReqBean
import com.app.impl5.carauction.data.model.requestModels.MakeOfferReqBean
import com.app.impl5.carauction.data.model.requestModels.RemoveFavReqBean
import com.app.impl5.carauction.data.model.requestModels.SaveBidReqBean
import com.app.impl5.carauction.data.model.requestModels.ViewCountBean
import com.app.impl5.carauction.data.model.requestModels.ViewCountReqBean
import com.app.impl5.carauction.data.view_interface.CheckWalletBalance
import com.app.impl5.carauction.data.view_interface.CustomYesClick
import com.app.impl5.carauction.data.view_interface.OkClick
import com.app.impl5.carauction.data.view_interface.SaveOfferClick
import com.app.impl5.carauction.data.view_interface.SubmitBidClick
import com.app.impl5.carauction.data.view_interface.YesBtnClick
import com.app.impl5.carauction.view.activity.carInspection.CarInspection
import com.app.impl5.carauction.view.adapter.BrandModelAdapter
import com.app.impl5.carauction.view.adapter.DetailViewPagerAdapter
import com.app.impl5.carauction.view.common.BaseActivity
import com.app.koiapp.view_interface.ResponseCallback

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements the dialog and response callback interfaces, so Util dialogs and the data manager
 * report back into this activity. The fields below are filled from the intent in onCreate and from
 * each detail response in setDetails.
 */
class CarDetail : BaseActivity(), View.OnClickListener, ResponseCallback, OkClick, SubmitBidClick,
    SaveOfferClick, CustomYesClick, CheckWalletBalance, YesBtnClick {
    /**
     * Copied from okshanBidding. Once the start time has passed, a value above zero makes the tag
     * read "Bidding".
     */
    var bidding = 0
    /**
     * Set only by checkButtonsState, and it starts out false. The offer, buy and bid taps act only
     * when it is true; otherwise they re-run the date check.
     */
    var canBuy = false
    var canLoad = false
    /**
     * Zero means the car is unsold. One or more hides the bid value views, makes the action taps
     * show the sold message, and makes the end countdown show "Sold".
     */
    var carSold = 0
    var isFav = false
    /**
     * Zero means the user has not joined, so the bid button reads "Join Okshan" and a tap opens
     * the join dialog. One makes a tap open the bid dialog, and the bid button stays disabled
     * until the start time passes.
     */
    var joinOkshan = 0
    /**
     * Zero makes a bid tap on a joined auction show a "not live yet" toast instead of the bid
     * dialog.
     */
    var okshanStatus = 0
    var profileId = 0
    /**
     * Holds whichever one-second countdown is current, first the start countdown and later the end
     * countdown. Every cancel in this class goes through this field.
     */
    private var runnable: Runnable? = null
    /**
     * Holds the ten-second detail refresh created by callApi10Sec.
     */
    private var runnable10Sec: Runnable? = null
    var stepUpRate = 0

    var title = ""
    var tag = ""
    /**
     * Mode from the intent. "fps" selects the fixed-price button group and the buy date check, and
     * "MyOrder" hides the button bar. Any other value selects the live auction layout. The value
     * also goes into the shared link.
     */
    var value = ""
    var id = ""
    /**
     * Taken first from the intent and then replaced by each detail response. It is what a
     * remove-favourite request sends.
     */
    var fav_id = ""

    /**
     * Taken from the deposit field of each detail response. It is sent as the reserve amount with
     * bids and as the security amount with join and buy payments.
     */
    var securityAmount = "0.0"
    /**
     * The text "1" makes the started auction's tag read "Extended" instead of "LIVE", unless
     * bidding or joinOkshan selects "Bidding" first.
     */
    var extension = "0"

    /**
     * Set to "join" by the bid button and to "buy" by ConfirmationCheck before the same
     * buyNowDialog opens. onSaveBtnClicked() and onCustomYesClick read it to choose between the
     * join flow and the buy flow.
     */
    var btnClicked = ""
    var pdfLink = ""
    var fmv = "0" //fare market value
    var varient = ""

    /**
     * The dates must read yyyy-MM-dd for checkButtonsState, and each date joined to its HH:mm:ss
     * time with a space must match DATE_FORMAT for the countdowns. A missing time becomes
     * "00:00:00" in setDetails.
     */
    var startDate = ""
    var startTime = ""
    var endDate = ""
    var endTime = ""

    var walletBalance = "0"
    /**
     * The highest auction bid as text. Only the exact string "0" counts as no bids; it switches
     * the label between minimum and highest bid value.
     */
    var highBidVal = "0"
    /**
     * The user's highest offer as text. "0" means no offer yet; any other value blocks the offer
     * button and sets the floor that a new offer must exceed.
     */
    var highestOffer = "0"
    var classType = ""
    /**
     * The auction's starting bid value from the detail response, passed to the bid dialog.
     */
    var minBidAmount = ""

    /**
     * Replaced by a fresh Handler in callApi10Sec.
     */
    private var handler10Sec = Handler()

    /**
     * Rows for the highlights list. It is cleared and rebuilt on every detail response.
     */
    var heighlightList: ArrayList<CommonValBean> = ArrayList()
    var imageList: ArrayList<String> = ArrayList()

    /**
     * Parses the combined start or end date and time strings in both countdowns.
     */
    private val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * Twelve-hour day-month-year format with an AM/PM marker, used only for the "Starts in" text
     * when two or more hours remain.
     */
    val DATE_FORMAT_NEW = "dd-MM-yy hh:mm aa"

    /**
     * Runs the one-second countdown runnables on the main thread.
     */
    private val handler = Handler()

    /**
     * The intent extras fix the car id and the display mode before any request is sent. getDetail
     * is not called here, because onResume, which follows onCreate, calls it; the refresh posted
     * here also fetches the details at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_detail)

        findViewById<ImageView>(R.id.notifyIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ShareIcon).visibility = View.VISIBLE

        // classType is kept only when the extra is present, so an absent extra leaves it "".
        if (intent.hasExtra("classType")) {
            classType = intent.getStringExtra("classType") ?: ""
        }

        title = intent.getStringExtra("title") ?: ""
        value = intent.getStringExtra("value") ?: ""
        tag = intent.getStringExtra("tag") ?: ""
        isFav = intent.getBooleanExtra("isFav", false)
        fav_id = intent.getStringExtra("fav_id") ?: ""
        id = intent.getStringExtra("id") ?: ""

        // The first heart icon comes from the caller's isFav flag. Each favourite toggle response
        // later replaces it.
        if (isFav) {
            findViewById<ImageView>(R.id.btnFav).setImageDrawable(resources.getDrawable(R.drawable.heart_red))
        } else {
            findViewById<ImageView>(R.id.btnFav).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_border_24dp))
        }

        updateUi(title)
        findViewById<TextView>(R.id.actionBarText).text = title

        setClicks()
        // Posts the first refresh at once. onResume then removes it and posts it again, so only
        // one copy keeps repeating.
        callApi10Sec()

        callViewCount()
    }

    /**
     * Sends the stored profile id and this car's id to the view-count call. It passes null where
     * the other calls pass this activity as the second callback.
     */
    fun callViewCount() {
        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        val obj = ViewCountReqBean()
        obj.profile_id = id2
        obj.car_id = id

        AppController.getInstance()?.dataManager?.viewCountThread(obj, this, null)
    }

    /**
     * Only the refresh is removed here. The countdown runnable has already been removed in onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        runnable10Sec?.let {
            handler10Sec.removeCallbacks(it)
        }
    }

    /**
     * Each action button checks carSold, then canBuy, then the mode fields. When canBuy is false
     * it re-runs the date check so that the user gets the reason. With "buy" that check can show a
     * message; with "okshan" it shows none.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOffr -> {
                if (carSold == 0) {
                    if (canBuy) {
                        // An existing offer shows the mutual dialog instead of the offer dialog.
                        // onYesBtnClick opens the same offer dialog, with a minimum of 30% of fmv
                        // from getValidatePrice.
                        if (highestOffer != "0") {
                            Util.showMutualDialog(this, "You have already made an offer for this car.", this)
                            return
                        } else {
                            Util.makeOfferDialog(walletBalance, securityAmount, getValidatePrice(), this, true, this)
                        }
                    } else {
                        // The "Dates not available" message appears when either date is missing.
                        // checkButtonsState is called only with both dates present, since it has
                        // to parse them.
                        if (startDate.isEmpty() || endDate.isEmpty()) {
                            Util.showMsgOnUI("Dates not available to buy this car.", this)
                        } else {
                            checkButtonsState(startDate, endDate, "buy")
                        }
                    }
                } else {
                    Util.showMsgOnUI("This Car has been Sold", this)
                }
            }
            // A buy inside the date window goes through Util.AreYouSure. ConfirmationCheck then
            // sets btnClicked to "buy" and opens the buy dialog.
            R.id.btnBuy -> {
                if (carSold == 0) {
                    if (canBuy) {
                        Util.AreYouSure(this)
                    } else {
                        if (startDate.isEmpty() || endDate.isEmpty()) {
                            Util.showMsgOnUI("Dates not available to buy this car.", this)
                        } else {
                            checkButtonsState(startDate, endDate, "buy")
                        }
                    }
                } else {
                    Util.showMsgOnUI("This Car has been Sold", this)
                }
            }
            // The request is chosen by the current isFav. The icon and the flag change only when
            // success() gets a CommonSuccessBean, not at the tap.
            R.id.btnFav -> {
                if (isFav) {
                    val obj = RemoveFavReqBean()
                    obj.fav_id = fav_id

                    AppController.getInstance()?.dataManager?.removeFavCar(obj, this, this)
                } else {
                    val obj = FavReqBean()
                    obj.car_id = id
                    val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
                    obj.profile_id = id2

                    AppController.getInstance()?.dataManager?.addFavCar(obj, this, this)
                }
            }
            // Opens the inspection screen in view mode. It passes the car id, fmv, PDF link and
            // variant as last set by setDetails.
            R.id.inspecBtn -> {
                val intent2 = Intent(this, CarInspection::class.java)
                intent2.putExtra("id", id)
                intent2.putExtra("fmv", fmv)
                intent2.putExtra("pdf_link", pdfLink)
                intent2.putExtra("varient", varient)
                intent2.putExtra("isView", true)
                startActivity(intent2)
            }
            // An unjoined user gets the join dialog with btnClicked set to "join". A joined user
            // gets the bid dialog once okshanStatus is non-zero, with the step-up rate, the
            // current highest bid and the minimum bid.
            R.id.btnBid -> {
                if (carSold == 0) {
                    if (canBuy) {
                        if (joinOkshan == 0) {
                            btnClicked = "join"
                            Util.buyNowDialog("Join Okshan", walletBalance, securityAmount, this, this, this)
                        } else {
                            if (okshanStatus == 0) {
                                Util.showToast("Okshan is not live yet.", this)
                            } else {
                                // The bid dialog gets the end as a single date-and-time string in
                                // the same form the end countdown parses.
                                val endDate1 = "$endDate $endTime"
                                Util.showBidDialog(endDate1, stepUpRate.toString(), highBidVal, minBidAmount, this, this)
                            }
                        }
                    } else {
                        if (startDate.isEmpty() || endDate.isEmpty()) {
                            Util.showMsgOnUI("Dates not available to buy this car.", this)
                        } else {
                            checkButtonsState(startDate, endDate, "okshan")
                        }
                    }
                } else {
                    Util.showMsgOnUI("This Car has been Sold", this)
                }
            }
            // ViewPager clamps the index, so Next on the last image and Prev on the first change
            // nothing.
            R.id.btnNext -> {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(findViewById<ViewPager>(R.id.viewPager).currentItem + 1, true)
            }
            R.id.btnPrev -> {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(findViewById<ViewPager>(R.id.viewPager).currentItem - 1, true)
            }
            R.id.btnPriceBreakup -> {
                Util.showPriceDialog(this)
            }
            // Builds a plain-text message from the car name on screen and a link that carries
            // value and id as query parameters, then lets the user pick the sharing app through
            // the system chooser.
            R.id.ShareIcon -> {
                var title = findViewById<TextView>(R.id.carNameTxt).text.toString()
                val msg = "Check out $title\n\nhttps://carauction.example/admin/api/?type=$value&car_id=$id"

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }
    }

    /**
     * Binds every button to onClick. setDetails later replaces the Prev and Next listeners when
     * more than one image is present.
     */
    fun setClicks() {
        findViewById<Button>(R.id.btnPriceBreakup).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnPrev).setOnClickListener(this)
        findViewById<Button>(R.id.inspecBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnFav).setOnClickListener(this)
        findViewById<Button>(R.id.btnBid).setOnClickListener(this)
        findViewById<Button>(R.id.btnOffr).setOnClickListener(this)
        findViewById<Button>(R.id.btnBuy).setOnClickListener(this)
        findViewById<ImageView>(R.id.ShareIcon).setOnClickListener(this)

        // A tap on the trailing drawable of the transport text opens the charges dialog
        findViewById<TextView>(R.id.txtTrans).setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Only a release at or to the right of the text's right edge minus its right
                // padding, where the trailing drawable sits, opens the dialog.
                if (event.rawX >= findViewById<TextView>(R.id.txtTrans).right - findViewById<TextView>(R.id.txtTrans).totalPaddingRight) {
                    Util.transportChargesDialog(this, getString(R.string.trans_message))
                    return@setOnTouchListener true
                }
            }
            // The listener returns true for every event, so the text view consumes all touches,
            // including those that do not open the dialog.
            true
        }
    }

    /**
     * Hides both layouts at start, and shows the button bar unless the screen was opened from
     * "MyOrder". The title argument is not used here.
     */
    fun updateUi(title: String) {
        findViewById<ConstraintLayout>(R.id.rcDetLay1).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.rcDetLay2).visibility = View.GONE

        if (value == "MyOrder") {
            findViewById<LinearLayout>(R.id.btnsLay).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.btnsLay).visibility = View.VISIBLE
        }
    }

    /**
     * Requests the car detail with this activity as the callback. The reply reaches success() as a
     * CarDetailBean.
     */
    fun getDetail(id: String) {
        val obj = CarDetailReqBean()
        obj.id = id
        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        obj.profile_id = id2

        AppController.getInstance()?.dataManager?.carDetail(obj, this, this)
    }

    /**
     * Sends the same request as getDetail, but passes null instead of this activity as the last
     * argument of carDetail. The ten-second refresh uses it.
     */
    fun getOnNotificationDetail(id: String) {
        val obj = CarDetailReqBean()
        obj.id = id
        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        obj.profile_id = id2

        AppController.getInstance()?.dataManager?.carDetail(obj, this, null)
    }

    /**
     * Routes each response by its runtime type. Each branch acts only when the status is "success"
     * or, for VerifyOtpBean, "failure"; any other type, including ViewCountBean, does nothing
     * here.
     */
    override fun <T : Any?> success(t: T) {
        if (t is CarDetailBean) {
            if (t.status == "success") {
                // Only the first detail entry is shown. An empty list leaves every field and view
                // as it was, but the highlights are still rebuilt.
                if (t.detail.size > 0) {
                    canLoad = true
                    setDetails(t.detail[0]!!)
                }

                // Rows are numbered by their index in the response, so blank names leave gaps. For
                // example, names "A", "", "B" become rows "1" and "3".
                heighlightList.clear()
                for (i in t.highlights.indices) {
                    if(!t.highlights[i].name.isNullOrEmpty()){
                        heighlightList.add(CommonValBean("${i+1}", t.highlights[i].name))
                    }
                }

                findViewById<RecyclerView>(R.id.highlightRecycle).adapter = BrandModelAdapter(heighlightList, this, "highList")

            } else {
                Util.showToast(t.reason!!, this)
            }
        } else if (t is CommonSuccessBean) {
            // Any successful CommonSuccessBean is taken as the answer to the favourite toggle and
            // flips isFav from its current state.
            if (t.status == "success") {
                if (isFav) {
                    isFav = false
                    findViewById<ImageView>(R.id.btnFav).setImageDrawable(resources.getDrawable(R.drawable.ic_favorite_border_24dp))
                    Util.showToast("Removed from favourites", this)
                } else {
                    isFav = true
                    findViewById<ImageView>(R.id.btnFav).setImageDrawable(resources.getDrawable(R.drawable.heart_red))
                    Util.showToast("Added to favourites", this)
                    getDetail(id) // brings the new fav_id, which a remove sends
                }
            } else {
                Util.showToast(t.message!!, this)
            }
        } else if (t is VerifyOtpBean) { //bid now api call
            if (t.status == "success") {
                canLoad = false
                getSharedPrefsHelper()?.put("joined_okshan", true)
                Util.showToast("Submitted Sucessfully.", this)
                getDetail(id)
            } else {
                if (t.status == "failure") {
                    // Only this exact failure reason logs the user out. Other failures show
                    // nothing.
                    if (t.reason == "Incorrect Auth Header") {
                        getSharedPrefsHelper()?.let { Util.logout(this, it) }
                    }
                }
            }
        } else if (t is ViewCountBean) {
        }
    }

    /**
     * Error results are dropped; the screen keeps its last state until the next refresh.
     */
    override fun <T : Any?> onFalse(error: T) {
    }

    /**
     * Failed calls are dropped in the same way.
     */
    override fun failure(t: Throwable) {
    }

    /**
     * Takes 1% of fmv with whole-number division, with a floor of 2000. For example, fmv 450000
     * gives 4500, so "4500" is returned; fmv 150000 gives 1500, so "2000" is returned; an unset
     * fmv also gives "2000".
     */
    fun getStepValue(): String {
        var stepValue = "0"
        if (fmv.isNotEmpty() && fmv != "0") {
            stepValue = (1 * fmv.toLong() / 100).toString()
        }
        if (stepValue.toLong() > 2000) {
            return stepValue.toDouble().toLong().toString()
        } else {
            return "2000"
        }
    }

    /**
     * Returns 30% of fmv, with at most two decimals and no trailing zeros. For example, 333333
     * gives "99999.9". With no fmv it returns "0". This is the minimum price passed to the offer
     * dialog.
     */
    fun getValidatePrice(): String {
        var minimumPrice = "0"
        if (fmv.isNotEmpty() && fmv != "0") {
            minimumPrice = DecimalFormat("#.##").format((30 * fmv.toDouble() / 100))
        }
        return minimumPrice
    }

    /**
     * Returns 80% of fmv in the same format. For example, 500000 gives "400000".
     */
    fun getValidateOkshanPrice(): String {
        var minimumPrice = "0"
        if (fmv.isNotEmpty() && fmv != "0") {
            minimumPrice = DecimalFormat("#.##").format((80 * fmv.toDouble() / 100))
        }
        return minimumPrice
    }


    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun setDetails(data: CarDetaildata) {
        // A profile id that is not a number leaves profileId at its last value, which is 0 at
        // first.
        try {
            profileId = getSharedPrefsHelper()!!["profileId", ""]!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Picks the fixed-price buttons or the live auction buttons. Fixed-price mode also hides
        // the bid panel and the time text.
        if (value == "fps") {
            findViewById<LinearLayout>(R.id.btnFps).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btnLive).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.bidLay).visibility = View.GONE
            findViewById<TextView>(R.id.txtTime).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.btnFps).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btnLive).visibility = View.VISIBLE
        }

        // The listing's own owner sees neither button group, whatever the mode.
        if (getSharedPrefsHelper()!!["profileId", ""]!!.toInt() == data.profileDetailId) {
            findViewById<LinearLayout>(R.id.btnFps).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btnLive).visibility = View.GONE
        }

        if (data.ownerType.toString().isNotEmpty()) {
            findViewById<TextView>(R.id.carType).text = data.ownerTypeName.toString()
        } else {
            findViewById<TextView>(R.id.carType).text = "0"
        }

        // These values feed the inspection screen and the bid dialog's step-up rate.
        pdfLink = data.pdf_car_details!!
        stepUpRate = data.step_up_rate

        findViewById<TextView>(R.id.distance).text = "${data.kMDriven} Kms"
        findViewById<TextView>(R.id.fuelType).text = data.carFuelName
        findViewById<TextView>(R.id.carId).text = "ID: ${data.uniqueId}"
        findViewById<TextView>(R.id.carNameTxt).text = data!!.title

        // fmv keeps its last value when the response has none. An unset fmv stays "0", which makes
        // the price helpers return "0" or the 2000 floor.
        if (!data.fareMarketValue.isNullOrEmpty()) {
            fmv = data.fareMarketValue
        }
        varient = data.carVariantsName
        if (!data.fareMarketValue.isNullOrEmpty()) {
            findViewById<TextView>(R.id.fmvPrice).text = "₹" + Util.stringParserCommafy(data.fareMarketValue)
        } else {
            findViewById<TextView>(R.id.fmvPrice).text = "₹0"
        }

        // carSold must be set before the date check and the countdowns below, because they test
        // it.
        minBidAmount = data.bidStartValue
        carSold = data.carSold
        if (carSold >= 1) {
            findViewById<TextView>(R.id.txtMaxBidVal).visibility = View.GONE
            findViewById<TextView>(R.id.highBidPrice).visibility = View.GONE
        }

        // Empty dates keep their old values rather than being cleared. Missing times fall back to
        // midnight, so the joined strings always parse with DATE_FORMAT.
        if (!data.okshanDate.isNullOrEmpty()) {
            startDate = data.okshanDate!!
        }

        if (!data.okshanTime.isNullOrEmpty()) {
            startTime = data.okshanTime!!
        } else {
            startTime = "00:00:00"
        }

        if (!data.okshanEndDate.isNullOrEmpty()) {
            endDate = data.okshanEndDate!!
        }

        if (!data.okshanEndTime.isNullOrEmpty()) {
            endTime = data.okshanEndTime!!
        } else {
            endTime = "00:00:00"
        }

        // Sharing is offered only for an unsold listing whose status is 1.
        val status = data.status
        Log.d("CheckStatus", "$carSold==$status")
        if (status == 1 && carSold == 0) {
            findViewById<ImageView>(R.id.ShareIcon).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ShareIcon).visibility = View.GONE
        }

        // The date check runs only for an unsold car, with both dates present, for a viewer who is
        // not the owner. Because it runs on each response, a "buy" check outside the window can
        // show its message again after each refresh.
        if (value == "fps") {
            if (carSold == 0) {
                if (!data.okshanDate.isNullOrEmpty()) {
                    if (!data.okshanEndDate.isNullOrEmpty()) {
                        if (getSharedPrefsHelper()!!["profileId", ""]!!.toInt() != data.profileDetailId) {
                            checkButtonsState(data.okshanDate!!, data.okshanEndDate!!, "buy")
                        }
                    }
                }
            }
        } else {
            if (carSold == 0) {
                if (!data.okshanDate.isNullOrEmpty()) {
                    if (!data.okshanEndDate.isNullOrEmpty()) {
                        if (getSharedPrefsHelper()!!["profileId", ""]!!.toInt() != data.profileDetailId) {
                            checkButtonsState(data.okshanDate!!, data.okshanEndDate!!, "okshan")
                        }
                    }
                }

                // Restarts the start countdown on every response. If the start has already passed,
                // its first tick hands over to the end countdown at once.
                if (startDate.isNotEmpty()) {
                    countDownStart("$startDate $startTime")
                } else {
                    findViewById<TextView>(R.id.txtTag).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.txtTime).visibility = View.INVISIBLE
                    Util.showToast("Dates not available", this)
                }
            }

            // A missing highest bid resets highBidVal to "0". The price view then shows the
            // starting bid value instead.
            if (!data.highest_okshan_bid.isNullOrEmpty()) {
                highBidVal = data.highest_okshan_bid!!
            } else {
                highBidVal = "0"
            }

            if (highBidVal != "0") {
                if (!data.highest_okshan_bid.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.highBidPrice).text = "₹" + Util.stringParserCommafy(data.highest_okshan_bid)
                }
            } else {
                if (!data.bidStartValue.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.highBidPrice).text = "₹" + Util.stringParserCommafy(data.bidStartValue)
                }
            }

            // The owner sees the top-bids block, and another viewer sees their own bid block only
            // when their current bid is not 0. Both checks compare the value as text.
            if (profileId == data.profileDetailId) {
                findViewById<LinearLayout>(R.id.topBidsLay).visibility = View.VISIBLE
            } else {
                if ("${data.currentBid}" != "0") {
                    findViewById<ConstraintLayout>(R.id.mybidLay).visibility = View.VISIBLE
                }
            }

            data.currentBid.let {
                findViewById<TextView>(R.id.myBidPrice).text = "₹" + Util.stringParserCommafy("${it}")
            }

            // The second and third top amounts are shown only to the owner, and only when they are
            // not "0". A non-owner's top-bids block is hidden.
            data.secondTopAmount.let {
                if ("${it}" != "0") {
                    if (profileId == data.profileDetailId) {
                        findViewById<LinearLayout>(R.id.topBidsLay).visibility = View.VISIBLE
                        data.secondTopAmount.let {
                            findViewById<TextView>(R.id.bid1Price).text = "₹" + Util.stringParserCommafy("${it}")
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.topBidsLay).visibility = View.GONE
                    }
                } else {
                    findViewById<LinearLayout>(R.id.topBidsLay).visibility = View.GONE
                }
            }

            data.thirdTopAmount.let {
                if ("${it}" != "0") {
                    if (profileId == data.profileDetailId) {
                        findViewById<TextView>(R.id.txtBid2Val).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.bid2Price).visibility = View.VISIBLE
                        data.thirdTopAmount.let {
                            findViewById<TextView>(R.id.bid2Price).text = "₹" + Util.stringParserCommafy("${it}")
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.topBidsLay).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.txtBid2Val).visibility = View.GONE
                    findViewById<TextView>(R.id.bid2Price).visibility = View.GONE
                }
            }
        }
        findViewById<TextView>(R.id.transport).text = data.logisticsCharges

        findViewById<TextView>(R.id.regNum).text = Util.replaceLastFour(data.registrationNo)
        findViewById<TextView>(R.id.insType).text = data.insuranceType
        findViewById<TextView>(R.id.city).text = data.hubCityName
        walletBalance = data.walletBalance
        fav_id = data.favId
        // The wallet balance, favourite id and deposit are taken from every response, so the
        // dialogs opened later use the latest values.
        securityAmount = data.deposit!!


        if (!data.highestBid.isNullOrEmpty()) {
            highestOffer = data.highestBid!!
        }

        // Builds the gallery from pic1 to pic7 in order, skipping empty ones. For example, if only
        // pic1 and pic3 are set, the pager has two pages.
        imageList.clear()
        if (!data.pic1.isNullOrEmpty()) {
            imageList.add(data.pic1!!)
        }
        if (!data.pic2.isNullOrEmpty()) {
            imageList.add(data.pic2!!)
        }
        if (!data.pic3.isNullOrEmpty()) {
            imageList.add(data.pic3!!)
        }
        if (!data.pic4.isNullOrEmpty()) {
            imageList.add(data.pic4!!)
        }
        if (!data.pic5.isNullOrEmpty()) {
            imageList.add(data.pic5!!)
        }
        if (!data.pic6.isNullOrEmpty()) {
            imageList.add(data.pic6!!)
        }
        if (!data.pic7.isNullOrEmpty()) {
            imageList.add(data.pic7!!)
        }
        // A new adapter is set on every response, so the gallery is rebuilt with each refresh.
        findViewById<ViewPager>(R.id.viewPager).adapter = DetailViewPagerAdapter(this, imageList, imageLoader, carSold)
        findViewById<ViewPager>(R.id.viewPager).setPageTransformer(true, ZoomOutPageTransformer())

        // The page listeners are cleared before one is added, so refreshes do not stack a new
        // listener every ten seconds.
        if (imageList.size > 1) {
            findViewById<ImageView>(R.id.btnPrev)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(findViewById<ViewPager>(R.id.viewPager).currentItem - 1, true)
                }
            })

            findViewById<ImageView>(R.id.btnNext)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(findViewById<ViewPager>(R.id.viewPager).currentItem + 1, true)
                }
            })

            findViewById<ViewPager>(R.id.viewPager).clearOnPageChangeListeners()
            findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Hides Prev on the first page and Next on the last page. With three images, page
                // 0 shows only Next, page 2 shows only Prev, and page 1 shows both.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        findViewById<ImageView>(R.id.btnPrev)!!.visibility = View.GONE
                        findViewById<ImageView>(R.id.btnNext)!!.visibility = View.VISIBLE
                    } else if (position == imageList.size - 1) {
                        findViewById<ImageView>(R.id.btnNext)!!.visibility = View.GONE
                        findViewById<ImageView>(R.id.btnPrev)!!.visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.btnPrev)!!.visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.btnNext)!!.visibility = View.VISIBLE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        } else {
            // With one image or none, only Next is hidden here.
            findViewById<ImageView>(R.id.btnNext)!!.visibility = View.GONE
        }

        // These flags are read by the bid button and the countdown ticks. They are stored last,
        // after the countdown was already restarted above, so the ticks pick up the fresh values.
        okshanStatus = data.okshanStatus
        joinOkshan = data.joinOkshan
        bidding = data.okshanBidding
        extension = data.okshanExtension
        if (data.joinOkshan == 0) {
            findViewById<Button>(R.id.btnBid)!!.text = "Join Okshan"
        } else {
            findViewById<Button>(R.id.btnBid)!!.text = "Bid Now"
        }
    }

    /**
     * Sends the bid from the bid dialog, with securityAmount as the reserve amount. The reply
     * comes back through success().
     */
    override fun onSubmitBtnClicked(bidAmount: String) {
        val obj = SaveBidReqBean()
        obj.car_id = id

        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        obj.profile_id = id2
        obj.bid_amount = bidAmount
        obj.reserve_amount = securityAmount

        AppController.getInstance()?.dataManager?.saveBidDetails(obj, this, this)
    }

    /**
     * With an earlier offer, the new amount must be strictly greater. For example, with
     * highestOffer "50000", an amount of "50000" is refused with a message and "50500" is sent.
     * Both amounts must parse as numbers.
     */
    override fun onSaveBtnClicked(amount: String) {
        if (highestOffer != "0") {
            if (amount.toDouble() <= highestOffer.toDouble()) {
                val msg = "New offered amount should be greater than old offer amount(i.e ₹${Util.stringParserCommafy(highestOffer)})"
                Util.showMsgOnUI(msg, this)
            } else {
                val obj = MakeOfferReqBean()
                obj.car_id = id
                val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
                obj.profile_id = id2
                obj.amount = amount
                Log.d("Peram", obj.toString())

                AppController.getInstance()?.dataManager?.saveBuyNowMakeOffer(obj, this, this)
            }
        } else {
            val obj = MakeOfferReqBean()
            obj.car_id = id
            val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
            obj.profile_id = id2
            obj.amount = amount

            AppController.getInstance()?.dataManager?.saveBuyNowMakeOffer(obj, this, this)
        }
    }

    /**
     * Only the confirmation text depends on btnClicked. The request is built again in
     * onCustomYesClick when the user confirms.
     */
    override fun onSaveBtnClicked() {
        val obj = JoinOkshanReqBean()
        obj.car_id = id
        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        obj.profile_id = id2
        obj.security_amount = securityAmount
        if (btnClicked == "join") {
            Util.showCustomDialog(this, "Are you sure you want to join okshan for this car?", this, this)
        } else {
            val msg = "Are you sure you want to buy the car at the Listed Price : Rs $fmv? If you want to make an offer at a different price, please click on \"Make an Offer\" button instead."
            Util.showCustomDialog(this, msg, this, this)
        }
    }

    /**
     * The confirmation step: btnClicked "join" sends the join payment, and any other value sends
     * the buy-now payment. Both carry securityAmount.
     */
    override fun onCustomYesClick() {
        val obj = JoinOkshanReqBean()
        obj.car_id = id
        val id2 = getSharedPrefsHelper()!!["profileId", ""]!!
        obj.profile_id = id2
        obj.security_amount = securityAmount
        if (btnClicked == "join") {
            AppController.getInstance()?.dataManager?.saveJoinOkshanPayment(obj, this, this)
        } else {
            AppController.getInstance()?.dataManager?.saveBuyNowPayment(obj, this, this)
        }
    }


    /**
     * Runs a one-second tick that counts down to the start. When the start passes it hands over to
     * countDownEnd. Any earlier ticker is removed first, so repeated calls from setDetails keep
     * only one running.
     */
    private fun countDownStart(eventDateTime: String) {
        runnable?.let { handler.removeCallbacks(it) }
        runnable = object : Runnable {
            @SuppressLint("SetTextI18n", "SimpleDateFormat")
            override fun run() {
                try {
                    // Posting the next tick before parsing means the ticker keeps running even
                    // when the parse throws and the catch swallows the error.
                    handler.postDelayed(this, 1000)
                    val sdf = SimpleDateFormat(DATE_FORMAT)
                    val sdf1 = SimpleDateFormat(DATE_FORMAT_NEW)
                    val event_date = sdf.parse(eventDateTime)
                    val event_date_new = sdf1.format(event_date)

                    val current_date = Date()
                    // This branch runs until the start moment, the exact moment included.
                    if (!current_date.after(event_date)) {
                        val diff = event_date.time - current_date.time
                        // Splits the remaining milliseconds into units. For example, 5,400,000 ms
                        // gives 0 days, 1 hour, 30 minutes and 0 seconds.
                        val Days = diff / (24 * 60 * 60 * 1000)
                        val Hours = diff / (60 * 60 * 1000) % 24
                        val Minutes = diff / (60 * 1000) % 60
                        val Seconds = diff / 1000 % 60

                        var Hours_1 = Hours.toString()
                        if (Hours_1.length < 2) Hours_1 = "0$Hours_1"

                        var Minutes_1 = Minutes.toString()
                        if (Minutes_1.length < 2) Minutes_1 = "0$Minutes_1"

                        var Seconds_1 = Seconds.toString()
                        if (Seconds_1.length < 2) Seconds_1 = "0$Seconds_1"

                        if (carSold == 0) {

                            if (joinOkshan == 1) {
                                findViewById<Button>(R.id.btnBid)!!.isEnabled = false
                                findViewById<Button>(R.id.btnBid)!!.alpha = 0.5f
                            }

                            findViewById<TextView>(R.id.txtTime)!!.visibility = View.VISIBLE

                            // At two or more hours left in all, the absolute start time is shown
                            // instead of a running countdown.
                            if (diff >= 2 * 60 * 60 * 1000) {
                                findViewById<TextView>(R.id.txtTime)!!.text = "Starts in $event_date_new"
                            } else {
                                // The 5,400,000 ms example above shows "Starts in 01: 30: 00".
                                if (Days < 1) {
                                    findViewById<TextView>(R.id.txtTime)!!.text = "Starts in $Hours_1: $Minutes_1: $Seconds_1"
                                } else if (Days < 2 && Days > 0) {
                                    findViewById<TextView>(R.id.txtTime)!!.text = "Starts in $Days day $Hours_1: $Minutes_1: $Seconds_1"
                                } else {
                                    findViewById<TextView>(R.id.txtTime)!!.text = "Starts in $Days days $Hours_1: $Minutes_1: $Seconds_1"
                                }
                            }

                            findViewById<TextView>(R.id.txtTag)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtTag)!!.text = "UPCOMING"

                            findViewById<TextView>(R.id.txtMaxBidVal)!!.text = "Minimum Bid Value"
                        }
                    } else {
                        // The auction has started: switch to the end countdown
                        if (carSold == 0) {
                            findViewById<TextView>(R.id.txtTag)!!.visibility = View.VISIBLE
                            // Bidding activity or a joined user shows "Bidding" first; otherwise
                            // the extension flag chooses "Extended" or "LIVE".
                            if (bidding > 0 || joinOkshan == 1) {
                                findViewById<TextView>(R.id.txtTag)!!.text = "Bidding"
                            } else {
                                if (extension == "1") {
                                    getSharedPrefsHelper()?.put("joined_okshan", true)
                                    findViewById<TextView>(R.id.txtTag)!!.text = "Extended"
                                } else {
                                    findViewById<TextView>(R.id.txtTag)!!.text = "LIVE"
                                }
                            }

                            findViewById<Button>(R.id.btnBid)!!.isEnabled = true
                            findViewById<Button>(R.id.btnBid)!!.alpha = 1f

                            // This run has already posted its next tick at the top, so the removal
                            // cancels that tick before countDownEnd puts its own runnable in the
                            // field.
                            runnable?.let { handler.removeCallbacks(it) }
                            countDownEnd("$endDate $endTime")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        handler.postDelayed(runnable!!, 0)
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun countDownEnd(eventEndDateTime: String) {
        runnable = object : Runnable {
            override fun run() {
                try {
                    handler.postDelayed(this, 1000)
                    val sdf = SimpleDateFormat(DATE_FORMAT)

                    val event_date = sdf.parse(eventEndDateTime)
                    val current_date = Date()
                    if (!current_date.after(event_date)) {
                        val diff = event_date.time - current_date.time
                        val Days = diff / (24 * 60 * 60 * 1000)
                        val Hours = diff / (60 * 60 * 1000) % 24
                        val Minutes = diff / (60 * 1000) % 60
                        val Seconds = diff / 1000 % 60

                        var Hours_1 = Hours.toString()
                        if (Hours_1.length < 2) Hours_1 = "0$Hours_1"

                        var Minutes_1 = Minutes.toString()
                        if (Minutes_1.length < 2) Minutes_1 = "0$Minutes_1"

                        var Seconds_1 = Seconds.toString()
                        if (Seconds_1.length < 2) Seconds_1 = "0$Seconds_1"

                        if (carSold == 0) {
                            if (highBidVal == "0") {
                                findViewById<TextView>(R.id.txtMaxBidVal)!!.text = "Minimum Bid Value"
                            } else {
                                findViewById<TextView>(R.id.txtMaxBidVal)!!.text = "Highest Bid Value"
                            }

                            findViewById<TextView>(R.id.txtTime)!!.visibility = View.VISIBLE

                            // Under one day left, the time text turns red. For example, 93,784,000
                            // ms shows "Ends in 1 day 02: 03: 04" without the red background.
                            if (Days < 1) {
                                findViewById<TextView>(R.id.txtTime)!!.text = "Ends in $Hours_1: $Minutes_1: $Seconds_1"
                                findViewById<TextView>(R.id.txtTime)!!.background =
                                    ContextCompat.getDrawable(this@CarDetail, R.drawable.btn_red)
                            } else if (Days < 2 && Days > 0) {
                                findViewById<TextView>(R.id.txtTime)!!.text = "Ends in $Days day $Hours_1: $Minutes_1: $Seconds_1"
                            } else {
                                findViewById<TextView>(R.id.txtTime)!!.text = "Ends in $Days days $Hours_1: $Minutes_1: $Seconds_1"
                            }
                        }
                    } else {
                        // The auction has ended
                        if (carSold == 0) {
                            // At the end, an unsold car shows "Ended" and keeps the bid panel
                            // visible, while a sold car shows "Sold" and hides it. Both disable
                            // the bid button.
                            findViewById<TextView>(R.id.txtTag)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtTag)!!.text = "Ended"

                            findViewById<ConstraintLayout>(R.id.bidLay)!!.visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.txtTag)!!.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtTag)!!.text = "Sold"

                            findViewById<ConstraintLayout>(R.id.bidLay)!!.visibility = View.GONE
                        }

                        findViewById<TextView>(R.id.txtMaxBidVal)!!.text = "Minimum Bid Value"
                        findViewById<TextView>(R.id.txtTime)!!.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txtTime)!!.text = "Okshan has Ended"
                        findViewById<TextView>(R.id.txtTime)!!.background = ContextCompat.getDrawable(this@CarDetail, R.drawable.btn_red)

                        findViewById<Button>(R.id.btnBid)!!.isEnabled = false
                        findViewById<Button>(R.id.btnBid)!!.alpha = 0.5f

                        // Removes the tick posted at the top of this run, so the ticker stops
                        // after the end text is shown.
                        runnable?.let { handler.removeCallbacks(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        handler.postDelayed(runnable!!, 0)
    }

    /**
     * Stops both tickers while the screen is not visible. onResume restarts the refresh, and the
     * countdown comes back with the next detail response.
     */
    override fun onStop() {
        super.onStop()
        runnable?.let {
            handler.removeCallbacks(it)
        }
        runnable10Sec?.let {
            handler10Sec.removeCallbacks(it)
        }
    }

    /**
     * Compares dates only, with both ends included. If the start and end fall on the same day,
     * that whole day is open. canBuy is true only inside the window; outside it the bid button is
     * dimmed and disabled, and only the "buy" type shows a message.
     */
    fun checkButtonsState(date1: String, date2: String, type: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate2 = sdf.parse(date1)
        val endDate2 = sdf.parse(date2)

        val dateNow = Calendar.getInstance()
        // Formatting today and parsing it back drops the time of day, so the comparisons with the
        // parsed dates work on whole days.
        val current_date2 = sdf.parse(sdf.format(dateNow.time))!!

        if (!current_date2.before(startDate2) && !current_date2.after(endDate2)) {
            canBuy = true
        } else {
            canBuy = false
            // Nothing in this method enables the button again. It is enabled again only when the
            // start countdown sees the start time pass.
            findViewById<Button>(R.id.btnBid)!!.alpha = 0.5f
            findViewById<Button>(R.id.btnBid)!!.isEnabled = false
            if (current_date2.before(startDate2)) {
                if (type == "buy") {
                    // The message quotes the startDate field. Every caller passes that field, or
                    // the value it was just set from.
                    Util.showMsgOnUI("You can not make any offer before " + startDate, this)
                }
            }
            if (current_date2.after(endDate2)) {
                if (type == "buy") {
                    Util.showMsgOnUI("Listing has been expired", this)
                }
            }
        }
    }

    /**
     * Runs after the buy confirmation from Util.AreYouSure. It marks the flow as "buy", so the
     * later dialog callbacks send the buy-now payment.
     */
    override fun ConfirmationCheck() {
        btnClicked = "buy"
        Util.buyNowDialog("Buy Now", walletBalance, securityAmount, this, this, this)
    }

    override fun onResume() {
        super.onResume()
        // Fetches the details again every time the screen returns, which also restarts the
        // countdown through setDetails.
        if (id.length > 0) {
            getDetail(id)
        }
        // Removing before posting keeps a single copy of the refresh. The post runs it at once.
        runnable10Sec?.let {
            handler10Sec.removeCallbacks(it)
            handler10Sec.post(it)
        }
        // The receiver is registered only while the screen is resumed, matching the unregister in
        // onPause.
        registerReceiver(activityReceiver, IntentFilter("ACTION_ACTIVITY"))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(activityReceiver)

        runnable10Sec?.let { handler10Sec.removeCallbacks(it) }
    }

    /**
     * An "ACTION_ACTIVITY" broadcast stops the current countdown tick until the next detail
     * response restarts it.
     */
    private val activityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runnable?.let { handler.removeCallbacks(it) }

            val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val componentInfo = activityManager.getRunningTasks(1)[0].topActivity!!

            componentInfo.className == "com.app.impl5.carauction.view.activity.CarDetail"
        }
    }

    /**
     * Opens the offer dialog with the wallet balance, the security amount and a minimum of 30% of
     * fmv.
     */
    override fun onYesBtnClick() {
        Util.makeOfferDialog(walletBalance, securityAmount, getValidatePrice(), this, true, this)
    }

    // Refreshes the car details every 10 seconds
    fun callApi10Sec() {
        // Creates a new Handler on each call, which is why the runnable must be removed through
        // the same handler10Sec that posted it.
        handler10Sec = Handler()
        runnable10Sec = object : Runnable {
            override fun run() {
                getOnNotificationDetail(id)
                // The next refresh is posted after each request is sent. The first run happens at
                // once, through the post below.
                handler10Sec.postDelayed(this, 10000)
            }
        }
        handler10Sec.post(runnable10Sec!!)
    }
}
