/*
 * Exercises MainActivity's Explore tab under Robolectric: the auction and buy-now lists, paging,
 * push-driven reloads, search, favourites, row taps, the filter button and the checks for profiles
 * not cleared to bid. Each test logs in and builds MainActivity. Before touching a list it waits
 * until every list or search reply so far has also led to a favourites request, so a late reply
 * cannot rewrite rows under an assertion. Rows are reached by scrolling to a position and waiting
 * for its view holder, since RecyclerView binds only what it lays out. One test holds backend
 * replies with a logging handler and latches, to force pages to arrive out of order.
 */
package com.app.impl5.carauction

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.app.impl5.carauction.firebase.MyFirebaseMessagingService
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.FilterActivityNewUi
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.activity.SplashActivity
import com.app.impl5.carauction.view.adapter.CarsAdapter
import com.app.impl5.carauction.view.fragment.Account
import com.app.impl5.carauction.view.fragment.BuyCars
import com.app.impl5.carauction.view.fragment.Explore
import com.app.impl5.carauction.view.fragment.OkshanCars
import com.app.impl5.carauction.view.fragment.Orders
import com.app.impl5.carauction.view.fragment.SellCar
import com.google.firebase.messaging.RemoteMessage

import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen (MainActivity) and its Explore tab: the auction list (OkshanCars), the buy-now
 * list (BuyCars), favourites from a row, and a row's tap. A phone-sized screen, so that a whole
 * row fits on the list (the buy-now list pages only once its last row is fully shown).
 */
@Config(qualifiers = "w411dp-h891dp")
class ExploreTest : BackendTest() {

    /** Every list reply so far has been shown: each one asks for the favourites once it is. */
    private fun listsSettled() = handled("CarList") + handled("search") in 1..handled("MyAppFav")

    /**
     * Login comes before the build so MainActivity starts with this profile; the default 101 is
     * the profile most tests use.
     */
    private fun home(profileId: Int = 101): MainActivity {
        loginAs(profileId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Bottom tabs swap fragments in the frameLayout container; the result is null while none is
     * attached.
     */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frameLayout)

    private fun explore(main: MainActivity) = shown(main) as Explore

    /**
     * Position 0 of Explore's pager is the auction list and position 1 the buy-now list; the casts
     * fail the test if that order changes.
     */
    private fun auctions(main: MainActivity) = explore(main).adapter!!.getItem(0) as OkshanCars

    private fun buyNow(main: MainActivity) = explore(main).adapter!!.getItem(1) as BuyCars

    /** The list once the stand-in's first page is on it and every pending reply is in. */
    private fun loaded(main: MainActivity, listId: Int): RecyclerView {
        // A missing adapter counts as zero rows. Both parts must hold at once, because rows alone
        // may come from one reply while another is still due.
        waitFor("the lists") { listsSettled() && (main.findViewById<RecyclerView>(listId).adapter?.itemCount ?: 0) > 0 }
        return main.findViewById(listId)
    }

    /** The row at [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // scrollToPosition only asks for a layout; the holder exists once that position has been
        // laid out and bound, hence the wait.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun text(holder: RecyclerView.ViewHolder, id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

    /**
     * The resource id the heart drawable was made from, so the red and empty hearts compare by id.
     */
    private fun heart(holder: RecyclerView.ViewHolder) =
        shadowOf(holder.itemView.findViewById<ImageView>(R.id.favBtn).drawable).createdFromResId

    /**
     * With a session, the splash goes straight to MainActivity, whose first auction page has 10
     * rows. Each bottom tab then puts its own fragment in the container, ending back on Explore.
     */
    @Test
    fun loggedInStartShowsAuctionsAndBottomTabsSwapFragments() {
        loginAs(101)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = startedFrom(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val list = loaded(main, R.id.recycleTopCars)
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals("Kia Seltos HTX", text(row(list, 0), R.id.carNameTxt))

        for ((tab, kind) in listOf(R.id.tabSellCar to SellCar::class.java, R.id.tabOrders to Orders::class.java,
                R.id.tabAccount to Account::class.java, R.id.tabExplore to Explore::class.java)) {
            main.findViewById<TextView>(tab).performClick()
            idle()
            assertEquals(kind, shown(main)!!.javaClass)
        }
    }

    /** A rotation re-creates the tab shown (Explore with its two lists, or another); Explore comes back. */
    @Test
    fun aRotationOnEachTabBringsExploreBack() {
        // The lists are waited on again before each tab change, since the previous recreate built
        // a new Explore whose replies are still due.
        loginAs(101)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (tab in listOf(R.id.tabExplore, R.id.tabSellCar, R.id.tabOrders, R.id.tabAccount)) {
            loaded(screen.get(), R.id.recycleTopCars)
            screen.get().findViewById<TextView>(tab).performClick()
            idle()
            screen.recreate()
            assertEquals(Explore::class.java, shown(screen.get())!!.javaClass)
        }
        // Orders was shown once by its tab and once by the recreate, so two order requests are
        // waited for inside this test.
        waitFor("the orders of the re-created Orders tab") { handled("MySoldListOkshan") == 2 }
        // This last wait lets the final Explore's replies land within this test.
        loaded(screen.get(), R.id.recycleTopCars)
    }

    /**
     * The first auction page has 10 rows. Showing row 9 fetches the second page (14 in all, the
     * last tagged Ended with two trailing spaces). A New Bid push reloads page one, paging again
     * still gives 14 distinct ids, and pulling to refresh puts in a new Explore.
     */
    @Test
    fun auctionRowsShowCarAndTagAndPageOnScrollAndReloadOnNewBidAndPageAgainAndPull() {
        val main = home()
        val list = loaded(main, R.id.recycleTopCars)
        val first = row(list, 0)
        assertEquals("Kia Seltos HTX", text(first, R.id.carNameTxt))
        assertEquals(": ₹13,00,000", text(first, R.id.txtPrice))
        assertEquals("Bidding", text(first, R.id.txtTag))

        row(list, 9)
        waitFor("the second page") { list.adapter!!.itemCount == 14 }
        assertEquals("Ended  ", text(row(list, 13), R.id.txtTag))

        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The push goes straight into the service's onMessageReceived with the title New Bid; the
        // list dropping back to 10 rows shows that it reloaded.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "New Bid").addData("message", "A new bid").build())
        waitFor("the first page again") { list.adapter!!.itemCount == 10 }
        row(list, 9)
        waitFor("the second page after the reload") { list.adapter!!.itemCount == 14 }
        // The distinct ids number 14 only if the reload replaced the list rather than appending to
        // the old pages.
        assertEquals(14, auctions(main).modifyCarList.map { it.id }.distinct().size)

        val before = explore(main)
        auctions(main).onRefresh()
        // Compared by identity: onRefresh puts in a new Explore instead of reloading the old one.
        waitFor("a new Explore") { shown(main) !== before }
        assertEquals(10, loaded(main, R.id.recycleTopCars).adapter!!.itemCount)
    }

    /**
     * With the search box empty, the search button brings back the first 10 rows even after paging
     * to 14.
     */
    @Test
    fun anEmptySearchAfterPagingShowsTheFirstPageAgain() {
        val main = home()
        val list = loaded(main, R.id.recycleTopCars)
        row(list, 9)
        waitFor("the second page") { list.adapter!!.itemCount == 14 }
        main.findViewById<ImageButton>(R.id.btnSearch).performClick()
        waitFor("the first page again") { listsSettled() && list.adapter!!.itemCount == 10 }
        assertEquals("Kia Seltos HTX", text(row(list, 0), R.id.carNameTxt))
    }

    /**
     * The 30-second poll's first page, asked for before the scroll but come in after the next
     * page's request, replaces the list, and the next page that comes in after it is appended.
     * The stand-in logs a request before it replies, so a log handler that waits holds the reply:
     * the first request for each page until its turn, later ones (more polls) to the end.
     */
    @Test
    fun aFirstPageThatComesInAfterTheNextPageRequestLeavesEachAuctionOnce() {
        val main = home()
        val list = loaded(main, R.id.recycleTopCars)
        // One latch per page number: the first request for page 0 and the first for page 1 each
        // wait on their own latch, released in turn below.
        val turns = mapOf("0" to CountDownLatch(1), "1" to CountDownLatch(1))
        // end holds every later CarList request until the finally block, so further polls cannot
        // touch the list while it is checked.
        val end = CountDownLatch(1)
        val asked = ConcurrentHashMap<String, Int>()
        val hold = object : Handler() {
            override fun publish(r: LogRecord) {
                // Only CarList posts are held; the page comes from the logged body's "count"
                // field, so "count":"1" gives page 1.
                if (!r.message.startsWith("POST CarList ")) return
                // merge returns the new count, so 1 marks the first request for a page, which
                // waits on its turn; later ones wait on end. Each wait gives up after 30 seconds,
                // so a stuck test cannot hang the run.
                val page = r.message.substringAfter("\"count\":\"").substringBefore("\"")
                (if (asked.merge(page, 1, Int::plus) == 1) turns[page] else end)?.await(30, TimeUnit.SECONDS)
            }
            override fun flush() {}
            override fun close() {}
        }
        // java.util.logging handlers run on the thread that logs, so waiting there delays that
        // reply without blocking the main looper.
        Logger.getLogger("backend").addHandler(hold)
        try {
            // Thirty seconds of main-looper time fire the poll, which asks for page 0 again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            waitFor("the poll's request") { asked.containsKey("0") }
            // Scrolling to row 9 asks for page 1 while the poll's page 0 is still held.
            row(list, 9)
            waitFor("the next page's request") { asked.containsKey("1") }
            // Each list reply that is shown leads to one favourites request, so the MyAppFav count
            // marks when each released reply has been shown.
            val shown = handled("MyAppFav")
            turns.getValue("0").countDown()
            waitFor("the poll's page shown") { handled("MyAppFav") == shown + 1 }
            turns.getValue("1").countDown()
            waitFor("the next page shown") { handled("MyAppFav") == shown + 2 }
            // 14 ids with none repeated: the late first page replaced the list, and page 1,
            // arriving after it, was appended once.
            val ids = auctions(main).modifyCarList.map { it.id }
            assertEquals(14, ids.size)
            assertEquals(ids.distinct(), ids)
        } finally {
            (turns.values + end).forEach { it.countDown() }
            Logger.getLogger("backend").removeHandler(hold)
        }
    }

    /**
     * Buy-now pages by offset: the first page has 10 rows, and showing row 9 brings 2 more, 12 in
     * all.
     */
    @Test
    fun buyNowTabListsCarsAndPagesByOffset() {
        val main = home()
        loaded(main, R.id.recycleTopCars)
        // The pager moves to the buy-now tab, and the buy-now list is then waited on in its own
        // right.
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val list = loaded(main, R.id.recycleOcbCars)
        assertEquals(10, list.adapter!!.itemCount)
        val first = row(list, 0)
        assertEquals("Volkswagen Vento Highline", text(first, R.id.carNameTxt))
        assertEquals(": ₹4,50,000", text(first, R.id.txtPrice))

        row(list, 9)
        waitFor("the second page") { list.adapter!!.itemCount == 12 }
        assertEquals("Honda Amaze S", text(row(list, 11), R.id.carNameTxt))
    }

    /**
     * The first auction row is car 7 (its tap sends id 7). Its heart starts empty, turns red with
     * 7 in 101's favourites, and empties again when the car is removed.
     */
    @Test
    fun auctionRowAddsAndRemovesFavourite() {
        val main = home()
        val list = loaded(main, R.id.recycleTopCars)
        val kia = row(list, 0)
        assertEquals(R.drawable.ic_favorite_border_24dp, heart(kia))

        kia.itemView.findViewById<ImageView>(R.id.favBtn).performClick()
        // The row is looked up again on each check, since a rebind can give the position a
        // different holder.
        waitFor("the red heart") { heart(row(list, 0)) == R.drawable.heart_red }
        assertTrue(7L in backend.favourites(101))

        row(list, 0).itemView.findViewById<ImageView>(R.id.favBtn).performClick()
        waitFor("the empty heart") { heart(row(list, 0)) == R.drawable.ic_favorite_border_24dp }
        assertFalse(7L in backend.favourites(101))
    }

    /**
     * Car 15 starts among 101's favourites; its index comes from the list model, so the test does
     * not depend on where the page puts it.
     */
    @Test
    fun buyNowRowRemovesFavouriteAndAddsItAgain() {
        val main = home()
        loaded(main, R.id.recycleTopCars)
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val list = loaded(main, R.id.recycleOcbCars)
        val at = buyNow(main).modifyCarList.indexOfFirst { it.id == 15 }
        waitFor("car 15 marked") { heart(row(list, at)) == R.drawable.heart_red }

        row(list, at).itemView.findViewById<ImageView>(R.id.favBtn).performClick()
        waitFor("the empty heart") { heart(row(list, at)) == R.drawable.ic_favorite_border_24dp }
        assertFalse(15L in backend.favourites(101))

        row(list, at).itemView.findViewById<ImageView>(R.id.favBtn).performClick()
        waitFor("the red heart") { heart(row(list, at)) == R.drawable.heart_red }
        assertTrue(15L in backend.favourites(101))
    }

    /**
     * An auction row sends the title, value live, the car name, tag UPCOMING, id 7 as a String and
     * its isFav. With true as the default read, a missing isFav extra passes only if the row's
     * isFav is true.
     */
    @Test
    fun tappingRowsOpensCarDetailWithTheirExtras() {
        val main = home()
        val auctionsList = loaded(main, R.id.recycleTopCars)
        row(auctionsList, 0).itemView.performClick()
        val live = startedFrom(main)
        assertEquals(CarDetail::class.java.name, live.component!!.className)
        assertEquals("Car Detail", live.getStringExtra("title"))
        assertEquals("live", live.getStringExtra("value"))
        assertEquals("Kia Seltos HTX", live.getStringExtra("car"))
        assertEquals("UPCOMING", live.getStringExtra("tag"))
        assertEquals("7", live.getStringExtra("id"))
        assertEquals((auctionsList.adapter as CarsAdapter).list[0].isFav, live.getBooleanExtra("isFav", true))

        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val buyList = loaded(main, R.id.recycleOcbCars)
        val at = buyNow(main).modifyCarList.indexOfFirst { it.id == 15 }
        // The tap waits until the favourites reply has marked car 15, so the extras carry isFav
        // true and its fav_id.
        waitFor("the favourites on the buy-now list") { buyNow(main).modifyCarList[at].isFav }
        row(buyList, at).itemView.performClick()
        val fps = startedFrom(main)
        assertEquals(CarDetail::class.java.name, fps.component!!.className)
        assertEquals("fps", fps.getStringExtra("value"))
        assertEquals("buyCar", fps.getStringExtra("classType"))
        assertEquals("15", fps.getStringExtra("id"))
        assertTrue(fps.getBooleanExtra("isFav", false))
        assertEquals(buyNow(main).modifyCarList[at].fav_id.toString(), fps.getStringExtra("fav_id"))
    }

    /**
     * Auction search filters the rows already loaded: one idle is enough, no reply is waited on,
     * and only the matching title remains.
     */
    @Test
    fun auctionSearchNarrowsTheLoadedRows() {
        val main = home()
        val list = loaded(main, R.id.recycleTopCars)
        main.findViewById<EditText>(R.id.editSearch).setText("Kia")
        main.findViewById<ImageButton>(R.id.btnSearch).performClick()
        idle()
        assertEquals(listOf("Kia Seltos HTX"), (list.adapter as CarsAdapter).list.map { it.title })
    }

    /**
     * Buy-now search goes to the backend: the first query gives two rows in reply order, and a
     * query with no match shows the empty card.
     */
    @Test
    fun buyNowSearchAsksTheStandInAndAnEmptyResultShowsTheEmptyCard() {
        val main = home()
        loaded(main, R.id.recycleTopCars)
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val list = loaded(main, R.id.recycleOcbCars)
        main.findViewById<EditText>(R.id.editSearchBuy).setText("Honda")
        main.findViewById<ImageButton>(R.id.btnSearchBuy).performClick()
        waitFor("the matching cars") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Honda City ZX", "Honda Amaze S"), buyNow(main).modifyCarList.map { it.title })

        main.findViewById<EditText>(R.id.editSearchBuy).setText("Lamborghini")
        main.findViewById<ImageButton>(R.id.btnSearchBuy).performClick()
        waitFor("the empty card") { main.findViewById<View>(R.id.empty_view_Buynow).visibility == View.VISIBLE }
    }

    /**
     * The filter button starts FilterActivityNewUi for result 11, with the shown tab's list as an
     * extra (OkshanList or buyNowList), and saves that list to prefs (okshan_data or fps_data).
     * The preferences button starts MyPreferences.
     */
    @Test
    fun filterButtonHandsTheTabsListToTheFilterScreenAndPreferencesOpen() {
        val main = home()
        loaded(main, R.id.recycleTopCars)
        main.findViewById<ImageView>(R.id.filterBtn).performClick()
        val auctionFilter = shadowOf(main).nextStartedActivityForResult
        assertEquals(FilterActivityNewUi::class.java.name, auctionFilter.intent.component!!.className)
        assertEquals(11, auctionFilter.requestCode)
        assertTrue(auctionFilter.intent.hasExtra("OkshanList"))
        // The saved auction list holds the first car's title, which shows that the loaded rows
        // were written.
        assertTrue(prefs.get("okshan_data", "")!!.contains("Kia Seltos HTX"))

        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        loaded(main, R.id.recycleOcbCars)
        main.findViewById<ImageView>(R.id.filterBtn).performClick()
        val buyFilter = shadowOf(main).nextStartedActivityForResult
        assertTrue(buyFilter.intent.hasExtra("buyNowList"))
        assertTrue(prefs.get("fps_data", "")!!.contains("Volkswagen Vento Highline"))

        main.findViewById<ImageView>(R.id.prefBtn).performClick()
        assertEquals(MyPreferences::class.java.name, startedFrom(main).component!!.className)
    }

    /**
     * Three profile states: type 2 with status 0, type -1 with status 0, and type 1 with status 1.
     * Each masks the price and answers a row tap with its own toast instead of opening CarDetail.
     */
    @Test
    fun unapprovedOrUnregisteredUserSeesMaskedPriceAndToastInsteadOfDetail() {
        for ((profileType, status, toast) in listOf(
                Triple("2", 0, "Your profile is under approval."),
                Triple("-1", 0, "You are not authorised for this feature. Complete your registration."),
                Triple("1", 1, "You are not authorised for this feature."))) {
            loginAs(101)
            // Written after loginAs, so these values, not the ones it left, are in prefs when
            // MainActivity starts.
            prefs.put("profileType", profileType)
            prefs.put("status", status)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val first = row(loaded(main, R.id.recycleTopCars), 0)
            assertEquals(": ₹xxxx", text(first, R.id.txtPrice))
            first.itemView.performClick()
            idle()
            assertEquals(toast, latestToast())
            // nextStartedActivity is null because the tap started nothing.
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }
}
