/*
 * Tests the My Cars screen, where two radio buttons switch between auction and direct-buy cars and
 * a row of chips, each labelled with a list's name and count, chooses one list. Helpers lay out
 * the RecyclerViews by hand so their rows exist, wait for the chip counts and for the progress
 * dialog to close before tapping, and confirm the dialogs that row buttons open. Some tests first
 * post to the backend's admin API, setting up what another device of the user would have done.
 * Outcomes are checked both in the rows shown and in the backend's car, offer and bid records.
 */
package com.app.impl5.carauction

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.ViewOffers

import kotlinx.android.synthetic.main.activity_all_offers.offerRecycle
import kotlinx.android.synthetic.main.activity_new_my_cars.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

import java.net.HttpURLConnection
import java.net.URL

class MyCarsTest : BackendTest() {

    /**
     * Defaults to profile 101, whose lists the maps below describe.
     */
    private fun myCars(profileId: Int = 101): NewMyCars = myCarsScreen(profileId).get()

    /**
     * Returns the controller rather than the activity so the rotation test can call recreate on
     * it.
     */
    private fun myCarsScreen(profileId: Int = 101): ActivityController<NewMyCars> {
        loginAs(profileId)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewMyCars::class.java).putExtra("title", "My Cars")
        return Robolectric.buildActivity(NewMyCars::class.java, intent).setup()
    }

    /** The rows of the list shown under the chips. */
    private fun rows(hub: NewMyCars) = rows(hub.findViewById<RecyclerView>(R.id.recycleMyCars))

    private fun rows(list: RecyclerView): List<View> {
        // The list gets a tall frame so that it binds every row; childCount counts only rows that
        // are bound and laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row showing [text]. */
    private fun row(list: RecyclerView, text: String) = rows(list).first { text in texts(it) }

    /** Taps [button] on the row showing [text] and "Proceed" in the confirmation it opens. */
    private fun confirm(list: RecyclerView, text: String, button: Int) {
        row(list, text).findViewById<View>(button).performClick()
        idle()
        // oprnAlert is the dialog's Proceed button.
        latestDialog()!!.findViewById<View>(R.id.oprnAlert).performClick()
    }

    /**
     * Taps the chip [label] (counts included) once the stand-in's counts have arrived and the
     * progress dialog of the list shown is gone (it keeps a user's taps off the screen).
     */
    private fun chip(hub: NewMyCars, label: String) {
        fun chips(): List<View> {
            // A wide frame, so every chip of the horizontal list is laid out and can be found.
            hub.typeRecycle.measure(0, 0); hub.typeRecycle.layout(0, 0, 4000, 200)
            return (0 until hub.typeRecycle.childCount).map { hub.typeRecycle.getChildAt(it) }
        }
        // Each chip must hold exactly one text, which single() enforces while matching the whole
        // label.
        waitFor("the chip $label") { chips().any { texts(it).single() == label } }
        // Taps made while a progress dialog shows would not reach the screen in use, so the tap
        // waits until no shown dialog is still showing.
        waitFor("the progress dialog to close") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        chips().first { texts(it).single() == label }.performClick()
        idle()
    }

    /** What another device of the user did earlier: a request straight to the stand-in. */
    private fun post(path: String, json: String) {
        // The request goes straight to the backend's admin API, not through the app.
        val http = URL("http://localhost:8765/admin/api/$path").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(json.toByteArray()) }
        // Reading the reply also makes sure the request finished before the test goes on.
        assertTrue(http.inputStream.reader().readText().contains("success"))
    }

    /**
     * True only when the number of rows equals the number of titles and each title is in some row;
     * the order of rows is not checked.
     */
    private fun showsTitles(hub: NewMyCars, vararg titles: String) =
        rows(hub).map { texts(it) }.let { rows -> rows.size == titles.size && titles.all { t -> rows.any { t in it } } }

    /** Profile 101's six lists of each kind, by chip. */
    private val auction = mapOf(
        "Uploaded" to arrayOf("Kia Seltos HTE", "Mahindra Thar LX", "Tata Nexon XZ+", "Mahindra Scorpio S4"),
        "Shortlisted" to arrayOf("Hyundai Creta SX", "Mahindra XUV500 W10"),
        "On going okshan" to arrayOf("Mahindra Thar LX", "Tata Nexon XZ+", "Mahindra Scorpio S4"),
        "Joined okshan" to arrayOf("Maruti Suzuki Swift VXi", "Hyundai Creta SX", "Tata Tiago XZ"))
    /**
     * Direct buy shares the Uploaded and Shortlisted chip names with auction but adds Made an
     * offer and Opted for Buy Now.
     */
    private val directBuy = mapOf(
        "Uploaded" to arrayOf("Tata Nexon XZ+", "Hyundai Creta E", "Maruti Suzuki Dzire VXi"),
        "Shortlisted" to arrayOf("Maruti Suzuki Dzire ZXi", "Tata Harrier XZ"),
        "Made an offer" to arrayOf("Honda City ZX", "Volkswagen Vento Highline"),
        "Opted for Buy Now" to arrayOf("Hyundai i20 Asta"))

    @Test
    fun radioAndChipsSwitchBetweenTheSixLists() {
        // Posted before the screen opens, so the counts and lists it loads already include this
        // buy-now payment for car 16.
        post("SaveBuyNowPayment", """{"car_id":"16","profile_id":"101","security_amount":"10000"}""")
        val hub = myCars()
        for ((radio, lists) in listOf(hub.checkAuction to auction, hub.radioButton1 to directBuy)) {
            radio.performClick()
            for ((label, titles) in lists) {
                // The label carries the list's size, e.g. Shortlisted with two titles is tapped as
                // "Shortlisted(2)".
                chip(hub, "$label(${titles.size})")
                waitFor("$label of ${radio.text}") { showsTitles(hub, *titles) }
            }
        }
    }

    /**
     * A rotation re-creates the list fragment shown, and the screen comes back on the Uploaded list
     * of the kind chosen: its counts and list, the restored fragment's list, and for direct buy the
     * restored radio's counts and list are asked for.
     */
    @Test
    fun eachListComesBackAfterARotation() {
        post("SaveBuyNowPayment", """{"car_id":"16","profile_id":"101","security_amount":"10000"}""")
        // For direct buy, only the chips missing from the auction map are tried, namely Made an
        // offer and Opted for Buy Now.
        for ((directly, lists) in listOf(false to auction, true to directBuy.filterKeys { it !in auction })) {
            for ((label, titles) in lists) {
                val screen = myCarsScreen()
                // Tapping Uploaded(4) first waits for the counts and the progress dialog before
                // the radio is switched.
                chip(screen.get(), "Uploaded(4)")
                if (directly) screen.get().radioButton1.performClick()
                chip(screen.get(), "$label(${titles.size})")
                waitFor(label) { showsTitles(screen.get(), *titles) }
                // The number of MyAppCarList requests handled so far; after recreate it must grow
                // by exactly 3 for auction or 7 for direct buy, so extra or missing reloads fail.
                val asked = handled("MyAppCarList")
                screen.recreate()
                waitFor("the Uploaded list after $label") {
                    handled("MyAppCarList") == asked + (if (directly) 7 else 3) &&
                        showsTitles(screen.get(), *(if (directly) directBuy else auction).getValue("Uploaded"))
                }
            }
        }
    }

    @Test
    fun offersOnMyCarAreAcceptedAndCancelledAndTheListReloads() {
        val hub = myCars()
        hub.radioButton1.performClick()
        waitFor("my buy-now cars") { showsTitles(hub, "Tata Nexon XZ+", "Hyundai Creta E", "Maruti Suzuki Dzire VXi") }
        // viewOffer on the row starts ViewOffers for that car, which is built from the started
        // intent.
        row(hub.findViewById(R.id.recycleMyCars), "Hyundai Creta E").findViewById<View>(R.id.viewOffer).performClick()
        val offers = Robolectric.buildActivity(ViewOffers::class.java, startedFrom(hub)).setup().get()
        val list = offers.offerRecycle
        waitFor("the offers") { rows(list).size == 2 }

        // Accepting the higher offer shows Cancel on its row and hides Accept on the other row.
        confirm(list, "₹620000", R.id.btnAccept)
        waitFor("Sunita's offer accepted") { row(list, "₹620000").findViewById<View>(R.id.btnCancel).isShown }
        assertEquals("Accepted", latestToast())
        assertFalse(row(list, "₹600000").findViewById<View>(R.id.btnAccept).isShown)
        // The backend records the acceptance on the offer from profile 106 for car 24.
        assertEquals(1L, (backend.offers(24).first { (it["profile_id"] as Number).toInt() == 106 }["seller_acceptance"] as Number).toLong())

        // Cancelling marks that offer Rejected and frees the other offer to be accepted.
        confirm(list, "₹620000", R.id.btnCancel)
        waitFor("Sunita's offer cancelled") { "Rejected" in texts(row(list, "₹620000")) }
        assertEquals("Cancelled", latestToast())
        confirm(list, "₹600000", R.id.btnAccept)
        waitFor("Priya's offer accepted") { row(list, "₹600000").findViewById<View>(R.id.btnCancel).isShown }
    }

    @Test
    fun ongoingAuctionOfMyCarSellsToTheTopBidAndSharesItsLink() {
        val hub = myCars()
        chip(hub, "On going okshan(3)")
        waitFor("my auctions") { showsTitles(hub, "Mahindra Thar LX", "Tata Nexon XZ+", "Mahindra Scorpio S4") }
        val list = hub.findViewById<RecyclerView>(R.id.recycleMyCars)

        // The share item is picked through the popup's listener, which is how the shadow popup is
        // driven.
        row(list, "Tata Nexon XZ+").findViewById<View>(R.id.generateLink).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.share))
        // The started intent is a chooser; the share intent with the text sits in its
        // EXTRA_INTENT.
        val shared = startedFrom(hub).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Okshan link for Car CAR1004.\n\nhttps://carbids.example/share/#/"))

        row(list, "Tata Nexon XZ+").findViewById<View>(R.id.btnAcceptBid).performClick()
        idle()
        // btnConfirmYes confirms selling to the top bid; the row then shows Accepted and Sold.
        latestDialog()!!.findViewById<View>(R.id.btnConfirmYes).performClick()
        waitFor("the car sold") { "Accepted" in texts(row(list, "Tata Nexon XZ+")) }
        assertEquals("Sold", row(list, "Tata Nexon XZ+").findViewById<TextView>(R.id.timeVal).text)
        // The backend sets the car's buyer to profile 106.
        assertEquals(106, (backend.car(4)["buyer_id"] as Number).toInt())
    }

    /** Taps Edit Bid, which must be shown, on the joined car [title], enters [amount] and saves. */
    private fun editBid(list: RecyclerView, title: String, amount: String) {
        val button = row(list, title).findViewById<View>(R.id.btnEditBid)
        // The button has to be visible; editBid fails rather than tapping a hidden one.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()
        latestDialog()!!.findViewById<EditText>(R.id.editEditBidAmount).setText(amount)
        latestDialog()!!.findViewById<View>(R.id.btnEditBidSave).performClick()
        idle()
    }

    @Test
    fun bidUnderNegotiationIsRaisedThroughTheEditDialogAndALowerOneIsRefused() {
        val hub = myCars()
        chip(hub, "Joined okshan(3)")
        waitFor("my joined auctions") { showsTitles(hub, "Maruti Suzuki Swift VXi", "Hyundai Creta SX", "Tata Tiago XZ") }
        val list = hub.findViewById<RecyclerView>(R.id.recycleMyCars)
        waitFor("the negotiation") { "Under Nego." in texts(row(list, "Tata Tiago XZ")) }

        editBid(list, "Tata Tiago XZ", "265000")
        // An amount lower than the current bid is refused with a toast, and the edit dialog stays
        // open.
        assertEquals("Entered Amount should be greater than current bid amount", latestToast())
        assertTrue(latestDialog()!!.isShowing)
        latestDialog()!!.findViewById<View>(R.id.btnEditBidCancel).performClick()

        editBid(list, "Tata Tiago XZ", "290000")
        waitFor("the raised bid") { "Your Current Bid: ₹290000" in texts(row(list, "Tata Tiago XZ")) }
        // The raised amount is stored on the first bid for car 13.
        assertEquals(290000, (backend.bids(13).first()["amount"] as Number).toInt())
    }

    @Test
    fun aLiveJoinedAuctionShowsNoEditBid() {
        val hub = myCars(106)
        chip(hub, "Joined okshan(3)")
        val list = hub.findViewById<RecyclerView>(R.id.recycleMyCars)
        // The countdown text shows that this auction of profile 106 is still live.
        waitFor("the live auction's countdown") { rows(list).any { "Maruti Suzuki Swift VXi" in texts(it) && "Ends in: " in texts(it) } }
        // While an auction is live the Edit Bid button is invisible rather than gone.
        assertEquals(View.INVISIBLE, row(list, "Maruti Suzuki Swift VXi").findViewById<View>(R.id.btnEditBid).visibility)
    }
}
