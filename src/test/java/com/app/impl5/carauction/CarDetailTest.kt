/*
 * Drives the car detail screen (CarDetail) under Robolectric against the backend that BackendTest
 * provides. Each test logs a profile in, starts CarDetail with the extras a list row would send,
 * and waits for the detail reply. It then taps the bid, buy, offer, favourite, share and price
 * controls and checks both the views and the backend's stored rows. openCar must run first in each
 * test, because it sets the screen controller that the refresh test pauses and resumes. The dialog
 * helpers find the newest showing dialog that holds the view asked for, so a confirm dialog
 * stacked over a bid or buy dialog is found by its content, not by its order.
 */
package com.app.impl5.carauction

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.ImageScrollActivity
import com.app.impl5.carauction.view.activity.SplashActivity

import kotlinx.android.synthetic.main.activity_car_detail.*
import kotlinx.android.synthetic.main.activity_image_scroll.*

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Each test builds its own activities; screen only keeps the controller of the last one openCar
 * made.
 */
class CarDetailTest : BackendTest() {

    /** The CarDetail that openCar started last. */
    private lateinit var screen: ActivityController<CarDetail>

    /** CarDetail as CarsAdapter (auctions) or BuyCarsAdapter (buy now) starts it, once the detail has come. */
    private fun openCar(profileId: Int, carId: Int, buyNow: Boolean = false): CarDetail {
        // The profile logged in here is the one whose bids, wallet, offers and favourites the
        // tests check.
        loginAs(profileId)
        // The id goes as a String, the same type the list rows send (ExploreTest reads it back
        // with getStringExtra).
        val intent = Intent(RuntimeEnvironment.getApplication(), CarDetail::class.java)
            .putExtra("title", "Car Detail").putExtra("id", carId.toString())
        if (buyNow) {
            // Buy-now extras: value fps with classType buyCar, and isFav false with fav_id "0" for
            // a car not yet a favourite.
            intent.putExtra("value", "fps").putExtra("classType", "buyCar").putExtra("isFav", false).putExtra("fav_id", "0")
        } else {
            // Auction extras: value live, an empty car name and the UPCOMING tag whatever the
            // car's state; the tag the tests check (Bidding, UPCOMING, Ended) comes from the
            // detail reply.
            intent.putExtra("value", "live").putExtra("car", "").putExtra("tag", "UPCOMING")
        }
        // setup() runs create, start and resume and makes the activity visible; the controller is
        // kept for the later pause, stop, restart and resume.
        screen = Robolectric.buildActivity(CarDetail::class.java, intent).setup()
        val detail = screen.get()
        // The car name stays empty until the detail reply is bound, so a non-empty name shows that
        // the reply has been handled.
        waitFor("the car's detail") { detail.carNameTxt.text.isNotEmpty() }
        return detail
    }

    /** The dialog on top that holds the view [id]. */
    private fun dialogWith(id: Int): Dialog {
        idle()
        // getShownDialogs also keeps dismissed dialogs, so isShowing is checked; last picks the
        // newest match and throws if no dialog holds the view, which fails the test at that step.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    /**
     * Idles after the click so any dialog or toast the click posts is out before the next lookup
     * or assertion.
     */
    private fun click(id: Int) = dialogWith(id).findViewById<View>(id).performClick().also { idle() }

    private fun dialogText(id: Int) = dialogWith(id).findViewById<TextView>(id).text.toString()

    /**
     * The text is set without a tap, and listeners on the field still run: the offer test reads
     * the amount in words right after typing.
     */
    private fun type(id: Int, text: String) = dialogWith(id).findViewById<EditText>(id).setText(text)

    /** The pager's page at [position]: pages lie side by side, a pager's width apart. */
    private fun pageAt(pager: ViewPager, position: Int): View =
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == position * pager.width }

    /**
     * Stored amounts come back as some Number type, so they are turned into Long to compare with
     * Long literals.
     */
    private fun amount(row: Map<String, Any>) = (row["amount"] as Number).toLong()

    /**
     * Car 1 as seen by profile 101, who has bid on it: highest bid and my bid both ₹3,70,000, a
     * running countdown, and four photos.
     */
    @Test
    fun openingACarShowsItsDetailAndAPhotoOpensTheImageScroller() {
        val detail = openCar(101, 1)
        assertEquals("Maruti Suzuki Swift VXi", detail.carNameTxt.text.toString())
        assertEquals("Highest Bid Value", detail.txtMaxBidVal.text.toString())
        assertEquals("42000 Kms", detail.distance.text.toString())
        assertEquals("Petrol", detail.fuelType.text.toString())
        assertEquals("₹4,50,000", detail.fmvPrice.text.toString())
        assertEquals("MH02ABXXXX", detail.regNum.text.toString())
        assertEquals(listOf("Single owner", "42000 km driven", "Insurance valid till 2026"), texts(detail.highlightRecycle))
        assertEquals("₹3,70,000", detail.highBidPrice.text.toString())
        assertEquals(View.VISIBLE, detail.mybidLay.visibility)
        assertEquals("₹3,70,000", detail.myBidPrice.text.toString())
        assertEquals("Bidding", detail.txtTag.text.toString())
        assertTrue(detail.txtTime.text.startsWith("Ends in"))
        assertEquals(4, detail.viewPager.adapter!!.count)

        // The page must be current and laid out before its photo is tapped; tapping the second
        // photo passes position 1 to the scroller.
        detail.viewPager.currentItem = 1
        idle()
        pageAt(detail.viewPager, 1).findViewById<View>(R.id.carImg).performClick()
        val scroll = startedFrom(detail)
        assertEquals(ImageScrollActivity::class.java.name, scroll.component!!.className)
        // The scroller gets every photo name joined by commas, not only the one tapped.
        assertEquals("seed_car1_1.png,seed_car1_2.png,seed_car1_3.png,seed_car1_4.png", scroll.getStringExtra("image_list"))
        val scroller = Robolectric.buildActivity(ImageScrollActivity::class.java, scroll).setup().get()
        assertEquals(4, scroller.viewPagerScroll.adapter!!.count)
        // The scroller opens on the tapped page (1), and that page's next arrow moves it to 2.
        assertEquals(1, scroller.viewPagerScroll.currentItem)
        pageAt(scroller.viewPagerScroll, 1).findViewById<View>(R.id.nextImg).performClick()
        assertEquals(2, scroller.viewPagerScroll.currentItem)
    }

    /**
     * Leaving and coming back must restart the timed refresh: after resume and ten seconds of
     * main-looper time, at least three more detail requests have been handled.
     */
    @Test
    fun theTenSecondRefreshGoesOnAfterTheScreenIsLeftAndComesBack() {
        openCar(101, 1)
        // The baseline is taken after stop, so only requests that come after resume count toward
        // the three.
        screen.pause().stop()
        val before = handled("CarDetail")
        screen.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The reload on resume, the refresh it restarts at once and the one ten seconds later.
        waitFor("the refresh after coming back") { handled("CarDetail") >= before + 3 }
        // The last refresh's reply is let in here, so that it does not come into the next test.
        screen.pause().stop()
        // Twenty-five rounds of a 20 ms sleep and a looper idle give about half a second for a
        // reply in flight to land and be handled within this test.
        repeat(25) { Thread.sleep(20); idle() }
    }

    /**
     * Profile 102 joins auction 3, which leaves 290000 in the wallet, then bids from the amount
     * the dialog suggests.
     */
    @Test
    fun joiningAnAuctionThenBiddingShowsMyBidAsTheHighest() {
        val detail = openCar(102, 3)
        assertEquals("Join Okshan", detail.btnBid.text.toString())
        detail.btnBid.performClick()
        assertEquals("Join Okshan", dialogText(R.id.txtBuyTitle))
        click(R.id.btnBuyYes)
        assertEquals("Are you sure you want to join okshan for this car?", dialogText(R.id.txtConfirmMsg))
        click(R.id.btnConfirmYes)
        // The button text turning to Bid Now shows that the join reply has come.
        waitFor("the join") { detail.btnBid.text.toString() == "Bid Now" }
        assertEquals(290000.0, backend.wallet(102), 0.0)

        detail.btnBid.performClick()
        // The countdown reads as three two-digit parts, each followed by a colon and a space
        // except the last.
        assertTrue(dialogText(R.id.txtBidTime).matches(Regex("\\d\\d: \\d\\d: \\d\\d")))
        assertEquals("576000", dialogText(R.id.editBidAmount))
        assertEquals("Five Lakh Seventy Six Thousand", dialogText(R.id.txtBidWords))
        // From 576000, the plus and step-two taps raise the amount by 21600 to 597600, and minus
        // then takes 7200 off to 590400; the words line follows the field each time.
        click(R.id.btnBidPlus)
        click(R.id.btnBidStep2)
        assertEquals("597600", dialogText(R.id.editBidAmount))
        click(R.id.btnBidMinus)
        assertEquals("590400", dialogText(R.id.editBidAmount))
        assertEquals("Five Lakh Ninety Thousand Four Hundred", dialogText(R.id.txtBidWords))
        click(R.id.btnBidSubmit)
        // After submit, both my bid and the highest bid on the detail show the new amount, and the
        // backend lists it first among car 3's bids.
        waitFor("my bid on the detail") { detail.myBidPrice.text.toString() == "₹5,90,400" }
        assertEquals(View.VISIBLE, detail.mybidLay.visibility)
        assertEquals("₹5,90,400", detail.highBidPrice.text.toString())
        assertEquals(590400L, amount(backend.bids(3)[0]))
    }

    /**
     * Car 1's highest bid is 370000 and the dialog suggests 374500. A bid equal to the highest is
     * refused with a toast and no new row (still 2); 371000, just 1000 above, is stored as the
     * third and listed first.
     */
    @Test
    fun aBidNotAboveTheHighestIsRefused() {
        val detail = openCar(106, 1)
        detail.btnBid.performClick()
        assertEquals("374500", dialogText(R.id.editBidAmount))
        type(R.id.editBidAmount, "370000")
        click(R.id.btnBidSubmit)
        assertEquals("Bid amount should be greater than the highest bid (₹3,70,000).", latestToast())
        assertEquals(2, backend.bids(1).size)
        type(R.id.editBidAmount, "371000")
        click(R.id.btnBidSubmit)
        waitFor("the bid") { backend.bids(1).size == 3 }
        assertEquals(371000L, amount(backend.bids(1)[0]))
    }

    /**
     * Car 10 has not started and car 13 has ended: both disable the bid button, and the unstarted
     * car shows its minimum bid in place of the highest.
     */
    @Test
    fun anAuctionOutsideItsHoursCannotBeBidOn() {
        val upcoming = openCar(102, 10)
        assertEquals("UPCOMING", upcoming.txtTag.text.toString())
        assertTrue(upcoming.txtTime.text.startsWith("Starts in"))
        assertEquals("Minimum Bid Value", upcoming.txtMaxBidVal.text.toString())
        assertFalse(upcoming.btnBid.isEnabled)

        val ended = openCar(102, 13)
        assertEquals("Ended", ended.txtTag.text.toString())
        assertEquals("Okshan has Ended", ended.txtTime.text.toString())
        assertFalse(ended.btnBid.isEnabled)
    }

    /**
     * Buy-now car 26 is not yet open and car 27 has expired; both answer Buy and the offer button
     * with a message dialog, and neither gets an offer row.
     */
    @Test
    fun aListingOutsideItsDatesRefusesBuyAndOffer() {
        val later = openCar(101, 26, buyNow = true)
        later.btnBuy.performClick()
        assertTrue(dialogText(R.id.txtDialogMsg).startsWith("You can not make any offer before "))
        later.btnOffr.performClick()
        assertTrue(dialogText(R.id.txtDialogMsg).startsWith("You can not make any offer before "))

        val expired = openCar(101, 27, buyNow = true)
        expired.btnBuy.performClick()
        assertEquals("Listing has been expired", dialogText(R.id.txtDialogMsg))
        assertTrue(backend.offers(26).isEmpty() && backend.offers(27).isEmpty())
    }

    /**
     * Buy now takes four steps: a first confirm, the buy dialog with the wallet, a second confirm
     * naming the listed price 480000, then the purchase. The purchase marks car 16 sold to 102 and
     * leaves 290000 of the 300000 shown.
     */
    @Test
    fun buyNowBooksTheCar() {
        val detail = openCar(102, 16, buyNow = true)
        detail.btnBuy.performClick()
        click(R.id.btnConfirmYes)
        assertEquals("Buy Now", dialogText(R.id.txtBuyTitle))
        assertEquals("Wallet balance: ₹3,00,000", dialogText(R.id.txtBuyWallet))
        click(R.id.btnBuyYes)
        assertTrue(dialogText(R.id.txtConfirmMsg).startsWith("Are you sure you want to buy the car at the Listed Price : Rs 480000?"))
        click(R.id.btnConfirmYes)
        // car_sold turning 1 in the backend shows that the purchase was made; the screen itself is
        // not waited on.
        waitFor("the purchase") { (backend.car(16)["car_sold"] as Number).toInt() == 1 }
        assertEquals(102, (backend.car(16)["buyer_id"] as Number).toInt())
        assertEquals(290000.0, backend.wallet(102), 0.0)
    }

    /**
     * Profile 103 holds 5000 against a 10000 security deposit, so the buy dialog's yes ends at a
     * toast and car 16 stays unsold.
     */
    @Test
    fun buyNowWithTooSmallAWalletIsRefused() {
        val detail = openCar(103, 16, buyNow = true)
        detail.btnBuy.performClick()
        click(R.id.btnConfirmYes)
        assertEquals("Wallet balance: ₹5,000", dialogText(R.id.txtBuyWallet))
        assertEquals("Security deposit: ₹10,000", dialogText(R.id.txtBuySecurity))
        click(R.id.btnBuyYes)
        assertEquals("You do not have sufficient Balance", latestToast())
        assertEquals(0, (backend.car(16)["car_sold"] as Number).toInt())
    }

    /**
     * Car 16's minimum offer is 144000: 100000 is refused with a toast and no row, and 200000 is
     * stored for profile 102.
     */
    @Test
    fun anOfferBelowTheMinimumIsRefusedAndAValidOneIsRecorded() {
        val detail = openCar(102, 16, buyNow = true)
        detail.btnOffr.performClick()
        assertEquals("Minimum offer: ₹1,44,000", dialogText(R.id.txtOfferMin))
        type(R.id.editOfferAmount, "100000")
        click(R.id.btnOfferSave)
        assertEquals("Minimum offer for this car is ₹1,44,000", latestToast())
        assertTrue(backend.offers(16).isEmpty())
        type(R.id.editOfferAmount, "200000")
        // The amount in words follows the typed amount before anything is saved.
        assertEquals("Two Lakh", dialogText(R.id.txtOfferWords))
        click(R.id.btnOfferSave)
        waitFor("the offer") { backend.offers(16).isNotEmpty() }
        assertEquals(200000L, amount(backend.offers(16)[0]))
        assertEquals(102, (backend.offers(16)[0]["profile_id"] as Number).toInt())
    }

    /**
     * Profile 103's 5000 wallet does not cover the deposit, so even an offer above the minimum is
     * refused and nothing is stored.
     */
    @Test
    fun anOfferNeedsTheDepositInTheWallet() {
        val detail = openCar(103, 16, buyNow = true)
        detail.btnOffr.performClick()
        type(R.id.editOfferAmount, "200000")
        click(R.id.btnOfferSave)
        assertTrue(latestToast()!!.startsWith("You do not have sufficient balance in your wallet."))
        assertTrue(backend.offers(16).isEmpty())
    }

    /**
     * Profile 101 already has a 700000 offer on car 17: the offer button warns first, and a new
     * offer equal to it is refused in a dialog, leaving the stored offer at 700000.
     */
    @Test
    fun aNewOfferMustBeatMyOpenOne() {
        val detail = openCar(101, 17, buyNow = true)
        detail.btnOffr.performClick()
        assertEquals("You have already made an offer for this car.", dialogText(R.id.txtConfirmMsg))
        click(R.id.btnConfirmYes)
        type(R.id.editOfferAmount, "700000")
        click(R.id.btnOfferSave)
        assertEquals("New offered amount should be greater than old offer amount(i.e ₹7,00,000)", dialogText(R.id.txtDialogMsg))
        assertEquals(700000L, amount(backend.offers(17).first { (it["profile_id"] as Number).toInt() == 101 }))
    }

    /**
     * The heart adds car 16 to 102's favourites and then removes it; each time the test waits on
     * the backend first, then on the drawable.
     */
    @Test
    fun theFavouriteToggleAddsAndRemovesTheCar() {
        val detail = openCar(102, 16, buyNow = true)
        detail.btnFav.performClick()
        waitFor("the favourite") { backend.favourites(102).contains(16L) }
        waitFor("the red heart") { shadowOf(detail.btnFav.drawable).createdFromResId == R.drawable.heart_red }
        // The second tap waits until no dialog shows, so the first toggle has finished before the
        // second starts.
        waitFor("the progress dialog to close") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        detail.btnFav.performClick()
        waitFor("the favourite removed") { !backend.favourites(102).contains(16L) }
        waitFor("the empty heart") { shadowOf(detail.btnFav.drawable).createdFromResId == R.drawable.ic_favorite_border_24dp }
    }

    /**
     * The price breakup dialog must mention transport charges and close. A touch at the transport
     * text then opens an alert holding the trans_message string, and its positive button dismisses
     * it.
     */
    @Test
    fun priceBreakupAndTransportChargesOpen() {
        val detail = openCar(102, 3)
        detail.btnPriceBreakup.performClick()
        assertTrue(dialogText(R.id.txtPriceBreakup).contains("Transport charges"))
        click(R.id.btnPriceClose)

        val x = detail.txtTrans.right.toFloat()
        // A lone ACTION_UP at the text's right x and 1 pixel down is sent, with no ACTION_DOWN
        // before it, and the dialog still opens.
        val up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1f, 0)
        detail.txtTrans.dispatchTouchEvent(up)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(detail.getString(R.string.trans_message), shadowOf(dialog as AlertDialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    /**
     * The share chooser's text ends with the car's link on its own last line. Opening that link as
     * ACTION_VIEW on SplashActivity starts CarDetail with id 16 and value fps, the same extras a
     * buy-now row sends.
     */
    @Test
    fun theSharedLinkOpensThisCarFromTheSplash() {
        val detail = openCar(101, 16, buyNow = true)
        detail.ShareIcon.performClick()
        val chooser = startedFrom(detail)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = text.substringAfterLast("\n")
        assertEquals("https://carauction.example/admin/api/?type=fps&car_id=16", link)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val opened = startedFrom(splash)
        assertEquals(CarDetail::class.java.name, opened.component!!.className)
        assertEquals("16", opened.getStringExtra("id"))
        assertEquals("fps", opened.getStringExtra("value"))
    }

    /**
     * Car 4 is profile 101's own listing: there is no live-bid button, and the top-bids box shows
     * the highest bid (6,70,000) and one more (6,60,000), with the second slot hidden.
     */
    @Test
    fun theSellerSeesTheTopBidsAndNoBidButton() {
        val detail = openCar(101, 4)
        assertEquals(View.GONE, detail.btnLive.visibility)
        assertEquals(View.VISIBLE, detail.topBidsLay.visibility)
        assertEquals("₹6,70,000", detail.highBidPrice.text.toString())
        assertEquals("₹6,60,000", detail.bid1Price.text.toString())
        assertEquals(View.GONE, detail.bid2Price.visibility)
    }
}
