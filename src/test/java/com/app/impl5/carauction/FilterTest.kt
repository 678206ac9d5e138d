/*
 * Tests the filter screens under Robolectric. FilterActivityNewUi is opened from Explore's filter
 * button and its result is fed back into MainActivity; the older FilterActivity returns a
 * parcelable filter from its choice dialogs; SmartRequirement's range bars and chips are also
 * checked. A filter run goes home, openFilter, pick for each tab, then apply, which taps the
 * screen's button and hands the result to MainActivity through backHome. openFilter must come
 * first, since it stores the intent that backHome sends back with the result. Lists are read by
 * laying them out in full at a fixed size and collecting each row's texts, so chips off screen can
 * still be found and tapped.
 */
package com.app.impl5.carauction

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.data.model.requestModels.carListReqModel.CarListReqBean
import com.app.impl5.carauction.data.model.requestModels.carListReqModel.FilterBy
import com.app.impl5.carauction.view.activity.FilterActivity
import com.app.impl5.carauction.view.activity.FilterActivityNewUi
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.SmartRequirement
import com.app.impl5.carauction.view.adapter.CarsAdapter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_filter.*


import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

class FilterTest : BackendTest() {

    /** The rows a list shows (laid out in full), each as the texts it shows. */
    private fun rows(rv: RecyclerView): List<List<String>> {
        // The width is exactly 1080 and the height at most 100000, so every row is laid out as a
        // child, not only those a phone would show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
    }

    /** Taps the chip or tab that shows [text] in [rv]. */
    private fun tap(rv: RecyclerView, text: String) {
        val i = rows(rv).indexOfFirst { text in it }
        // A missing chip fails with the rows that were there, not with a bare index error.
        if (i < 0) throw AssertionError("no $text in ${rows(rv)}")
        // The index from rows matches getChildAt because rows has just laid the list out in full.
        rv.getChildAt(i).performClick()
        idle()
    }

    /**
     * A missing list or adapter counts as 0 rows, so a wait can begin before the list exists.
     */
    private fun count(rv: RecyclerView?) = rv?.adapter?.itemCount ?: 0

    /** Waits until the list [list] of MainActivity shows the one car [title]. */
    private fun showsOnly(main: ActivityController<MainActivity>, list: Int, title: String) {
        // Waits for a single row, then checks that the title is among its texts; the row's texts
        // become the failure message.
        waitFor("the filtered list") { count(main.get().findViewById(list)) == 1 }
        assertTrue(rows(main.get().findViewById(list)).single().toString(), title in rows(main.get().findViewById(list)).single())
    }

    /** MainActivity of a logged-in dealer, its auction list loaded. */
    private fun home(): ActivityController<MainActivity> {
        loginAs(101)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // 10 rows means the first auction page has come in.
        waitFor("the auction list") { count(main.get().findViewById(R.id.recycleTopCars)) == 10 }
        return main
    }

    /** What Explore's filter button started last. */
    private lateinit var filterIntent: Intent

    /** Explore's filter button: the filter screen it starts for result 11, its lists loaded. */
    private fun openFilter(main: ActivityController<MainActivity>): FilterActivityNewUi {
        main.get().findViewById<View>(R.id.filterBtn).performClick()
        // requestCode 11 is what MainActivity expects back from the filter screen.
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(11, started.requestCode)
        // Kept for backHome, which delivers the result against this same intent.
        filterIntent = started.intent
        // MainActivity is paused and stopped as it would be behind the filter screen; backHome
        // restarts it.
        main.pause().stop()
        val filter = Robolectric.buildActivity(FilterActivityNewUi::class.java, filterIntent).setup().get()
        // Every chip list and mainModelList must have entries before any tab is picked, so a tap
        // cannot miss a chip that has not loaded.
        waitFor("the filter lists") {
            count(filter.findViewById(R.id.rc_Common)) > 0 && filter.mainModelList.isNotEmpty()
                && count(filter.findViewById(R.id.rvHubCity)) > 0 && count(filter.findViewById(R.id.rvRto)) > 0
                && count(filter.findViewById(R.id.rvfuelType)) > 0 && count(filter.findViewById(R.id.rvBodyType)) > 0
        }
        return filter
    }

    /** Picks [chips] on the filter screen's tab [tab]. */
    private fun FilterActivityNewUi.pick(tab: String, list: Int, vararg chips: String) {
        // Tabs are rows of typeRecycleFilter; each chip is then tapped on the list that this tab
        // shows.
        tap(findViewById(R.id.typeRecycleFilter), tab)
        for (chip in chips) tap(findViewById(list), chip)
    }

    /** The filter screen's result handed back to MainActivity, which then comes to the front again. */
    private fun backHome(main: ActivityController<MainActivity>, filter: Activity) {
        val result = shadowOf(filter)
        // The filter screen must have set RESULT_OK; its result intent then goes to MainActivity's
        // onActivityResult.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main.get()).receiveResult(filterIntent, result.resultCode, result.resultIntent)
        // Restart and resume bring MainActivity to the front, where the filtered list is then
        // waited on.
        main.restart().resume()
    }

    private fun FilterActivityNewUi.apply(main: ActivityController<MainActivity>) {
        // Tapping btnLogin ends the filter screen with its result, which backHome then delivers.
        findViewById<View>(R.id.btnLogin).performClick()
        backHome(main, this)
    }

    /**
     * Choices on eight tabs (brand, model, fuel, body, price, kms, location, RTO) leave one
     * auction car.
     */
    @Test
    fun auctionFilterFromExploreShowsOnlyMatchingCars() {
        val main = home()
        val filter = openFilter(main)
        filter.pick("Brands", R.id.rc_Common, "Maruti Suzuki")
        filter.pick("Model", R.id.rvModel, "Swift")
        filter.pick("Fuel", R.id.rvfuelType, "Petrol")
        filter.pick("Body Type", R.id.rvBodyType, "Hatchback")
        filter.pick("Price", R.id.rc_Common_suggestion, "4 lakh - 5 lakh")
        filter.pick("Kms", R.id.rc_km_suggestion, "40k - 60k")
        filter.pick("Location", R.id.rvHubCity, "Mumbai")
        filter.pick("RTO", R.id.rvRto, "MH")
        filter.apply(main)
        showsOnly(main, R.id.recycleTopCars, "Maruti Suzuki Swift VXi")
    }

    /**
     * Matches on both of the stand-in's auction pages: the list pages on to the second as its last
     * row shows, right after Apply and after each 30-second poll (the clock runs on as the rows'
     * shimmer animates), shows each match once and asks for no page past the last.
     */
    @Test
    fun auctionFilterShowsMatchesFromBothPagesOnceThroughThePollsAndAsksForNoPagePastTheLast() {
        val main = home()
        val filter = openFilter(main)
        filter.pick("Brands", R.id.rc_Common, "Tata", "Mahindra", "Toyota")
        filter.pick("Fuel", R.id.rvfuelType, "Diesel")
        filter.pick("Body Type", R.id.rvBodyType, "SUV", "MUV")
        filter.apply(main)
        val list = main.get().findViewById<RecyclerView>(R.id.recycleTopCars)
        val matches = listOf("Mahindra XUV500 W10", "Mahindra Thar LX", "Toyota Fortuner 4x2 AT", "Toyota Innova Crysta 2.4 VX")
        // Counts the logged CarList requests for page 1. Three or more means the list paged on
        // after Apply and again after at least two polls.
        val secondPages = { requests.toList().count { it.startsWith("POST CarList ") && "\"count\":\"1\"" in it } }
        waitFor("two polls that page on to the matches") {
            // rows lays the list out, which shows its last row and lets it page on; the titles are
            // then read from the adapter.
            val titles = rows(list).let { (list.adapter as CarsAdapter).list.map { it.title } }
            // Asserted on every check, so a repeated car fails at once instead of timing out.
            assertEquals(titles.distinct(), titles)
            titles == matches && secondPages() >= 3
        }
        // No request for page 2: the list stopped paging once page 1 had come in.
        assertTrue(requests.toList().none { it.startsWith("POST CarList ") && "\"count\":\"2\"" in it })
    }

    @Test
    fun buyNowFilterFromExploreShowsOnlyMatchingCars() {
        val main = home()
        // Pager page 1 is buy-now, so the filter opens for that list and the result narrows
        // recycleOcbCars.
        main.get().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        idle()
        val filter = openFilter(main)
        filter.pick("Brands", R.id.rc_Common, "Maruti Suzuki")
        filter.pick("Model", R.id.rvModel, "Swift")
        filter.pick("RTO", R.id.rvRto, "KA")
        filter.pick("Manufacturing Year", R.id.rvManufecturing, "Under 2 years")
        filter.pick("Transmission", R.id.rvTransmissionType, "AMT")
        filter.pick("Ownership", R.id.rvOwnerType, "1st")
        filter.pick("Category", R.id.rvVehicalCat, "Private")
        filter.apply(main)
        showsOnly(main, R.id.recycleOcbCars, "Maruti Suzuki Swift ZXi")
    }

    /**
     * Brand, fuel and a price bracket leave one car. Reopening shows them saved, with 600000, the
     * bracket's lower end, in the minimum field. Clear all, once confirmed, empties every saved
     * key and brings back all 10 rows.
     */
    @Test
    fun clearAllResetsEverySectionAndTheListShowsAllCarsAgain() {
        val main = home()
        var filter = openFilter(main)
        filter.pick("Brands", R.id.rc_Common, "Maruti Suzuki")
        filter.pick("Fuel", R.id.rvfuelType, "CNG")
        filter.pick("Price", R.id.rc_Common_suggestion, "6 lakh - 7 lakh")
        filter.apply(main)
        showsOnly(main, R.id.recycleTopCars, "Maruti Suzuki Baleno Alpha")

        // The filter opens again on the saved choices; Clear all (confirmed) drops them all.
        filter = openFilter(main)
        assertEquals(listOf("Maruti Suzuki"), filter.brandList.filter { it.isSelected }.map { it.name })
        assertEquals("600000", filter.findViewById<EditText>(R.id.editMinPrice).text.toString())
        filter.findViewById<View>(R.id.textClearAll).performClick()
        // Clear all asks first; the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // backHome checks RESULT_OK here too, so confirming Clear all ends the screen with a
        // result.
        backHome(main, filter)
        waitFor("the whole auction list") { count(main.get().findViewById(R.id.recycleTopCars)) == 10 }
        for (key in listOf("selected_brand", "selected_fuel", "selected_price", "min_price", "max_price"))
            assertEquals(key, "", prefs.get(key, ""))
    }

    /**
     * Two brands and one model from each are picked. Tapping the first brand again leaves only the
     * second brand's three models with its chosen model kept, so the one match is that brand's
     * car.
     */
    @Test
    fun deselectingABrandDropsItsModelsAndTheModelChosenFromIt() {
        val main = home()
        val filter = openFilter(main)
        filter.pick("Brands", R.id.rc_Common, "Maruti Suzuki", "Hyundai")
        filter.pick("Model", R.id.rvModel, "Swift", "Creta")
        filter.pick("Brands", R.id.rc_Common, "Maruti Suzuki")
        // it[0] is each model row's first text, its name.
        assertEquals(listOf("i20", "Creta", "Verna"), rows(filter.findViewById(R.id.rvModel)).map { it[0] })
        filter.apply(main)
        showsOnly(main, R.id.recycleTopCars, "Hyundai Creta SX")
    }

    /**
     * okshan_data set to "[]" and an empty OkshanList extra open the screen with no cars and no
     * login. The 4-5 lakh bracket fills 400000 and 500000 and the ₹ label. The 5-6 lakh bracket
     * then sets the minimum to 500000, and tapping it again clears both fields.
     */
    @Test
    fun aPriceBracketFillsTheRangeAndTappingItAgainEmptiesIt() {
        prefs.put("okshan_data", "[]")
        val filter = Robolectric.buildActivity(FilterActivityNewUi::class.java,
            Intent().putExtra("OkshanList", "")).setup().get()
        filter.pick("Price", R.id.rc_Common_suggestion, "4 lakh - 5 lakh")
        val min = filter.findViewById<EditText>(R.id.editMinPrice)
        val max = filter.findViewById<EditText>(R.id.editMaxPrice)
        assertEquals(listOf("400000", "500000"), listOf(min.text.toString(), max.text.toString()))
        assertEquals("₹4,00,000 - ₹5,00,000", filter.findViewById<TextView>(R.id.priceValue).text.toString())
        tap(filter.findViewById(R.id.rc_Common_suggestion), "5 lakh - 6 lakh")
        assertEquals("500000", min.text.toString())
        tap(filter.findViewById(R.id.rc_Common_suggestion), "5 lakh - 6 lakh")
        assertEquals(listOf("", ""), listOf(min.text.toString(), max.text.toString()))
    }

    /**
     * The older screen picks brands and fuel from choice dialogs: positions 0 and 2 give brand ids
     * 1 and 3, fuel position 1 gives id 2, and the Automatic chip gives transmission 2. The
     * untouched year range comes back as 2004 to 2014.
     */
    @Test
    fun oldFilterScreenLoadsItsListsAndReturnsTheChosenFilter() {
        loginAs(101)
        val screen = Robolectric.buildActivity(FilterActivity::class.java).setup().get()
        fun choose(field: View, vararg positions: Int) {
            field.performClick()
            // The dialog shows only after the field's tap is handled, so the wait is on an
            // AlertDialog that is showing.
            waitFor("the choice dialog") { (latestDialog() as? AlertDialog)?.isShowing == true }
            val dialog = latestDialog() as AlertDialog
            val list = dialog.listView
            // performItemClick with a fresh row view for each position acts as a tap on that item.
            for (p in positions) list.performItemClick(list.adapter.getView(p, null, list), p, p.toLong())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        choose(screen.editBrand, 0, 2)
        choose(screen.editFuel, 1)
        assertEquals("Maruti Suzuki, Honda", screen.editBrand.text.toString())
        assertEquals("Diesel", screen.editFuel.text.toString())
        tap(screen.recycleTrans, "Automatic")
        screen.btnApply.performClick()
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        @Suppress("DEPRECATION")
        val filter = result.resultIntent.getParcelableExtra<FilterBy>("filterData")!!
        assertEquals(listOf("1", "3"), filter.brand)
        assertEquals(listOf("2"), filter.fuel_type)
        assertEquals(listOf("2"), filter.transmission)
        assertEquals(listOf("2004", "2014"), listOf(filter.year_from, filter.year_to))

        // A list request with this filter and a sort keeps both through a parcel.
        val request = CarListReqBean().apply { filter_by = filter; sort_by.sort_by = "price" }
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start.
        parcel.setDataPosition(0)
        // The two beans are compared as Gson JSON, so every field, the nested filter and sort
        // included, must survive the parcel.
        assertEquals(Gson().toJson(request), Gson().toJson(CarListReqBean.createFromParcel(parcel)))
    }

    /**
     * The manufacturing bar starts at 2004 - 2017. The km bar, laid out 1000 pixels wide, gets a
     * drag from 990 to 500, after which its label reads 0 - 100000. Fuel chips allow one choice,
     * so Petrol then CNG leaves only CNG, and the 2nd owner chip is selected.
     */
    @Test
    fun smartRequirementRangeBarsAndChipsRespond() {
        val screen = Robolectric.buildActivity(SmartRequirement::class.java).setup().get()
        assertEquals("2004 - 2017", screen.findViewById<TextView>(R.id.manValue).text.toString())
        val km = screen.findViewById<View>(R.id.kmSeekbar)
        // Laid out by hand so the touch x values fall within a known width.
        km.layout(0, 0, 1000, 60)
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 990f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 500f))
            // All three events share one down time t, so they form a single gesture.
            km.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 30f, 0))
        assertEquals("0 - 100000", screen.findViewById<TextView>(R.id.kmValue).text.toString())
        tap(screen.findViewById(R.id.recycleFuelType), "Petrol")
        tap(screen.findViewById(R.id.recycleFuelType), "CNG")
        tap(screen.findViewById(R.id.recycleOwnr), "2nd")
        assertEquals(listOf("CNG"), screen.fuelType.filter { it.isSelected }.map { it.value })
        assertEquals(listOf("2nd"), screen.ownrList.filter { it.isSelected }.map { it.value })
    }
}
