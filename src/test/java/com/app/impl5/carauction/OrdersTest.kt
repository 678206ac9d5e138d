/*
 * Drives the order screens of the app under Robolectric and checks the rows each screen shows for
 * a logged-in user: the Orders tab of the main screen, My Cars, My Orders, RC Status and My
 * Inspections. The helpers share one flow. A RecyclerView is measured and laid out by hand so its
 * child rows exist, and rows are matched by the texts they show. Before any tap or read, settled
 * waits for the progress dialog to close. Screens reached from the Account menu are built from the
 * Intent that the menu tap recorded, so fromAccountMenu runs before Robolectric.buildActivity.
 */
package com.app.impl5.carauction

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.MyRcStatus
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.MyCarsOrders
import com.app.impl5.carauction.view.activity.MyOrders
import com.app.impl5.carauction.view.activity.MyRcFavorites

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.io.File

class OrdersTest : MainScreenTest() {

    private fun rows(list: RecyclerView): List<View> {
        // Robolectric does not lay out views on its own, so the list gets a 1080 by 20000 box
        // before its children are read. The tall box lets every row of these lists bind at once.
        // Only bound rows are returned, so a row falling outside the box would be missed.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Waits for the progress dialog of the list shown to close (it keeps taps off the screen). */
    private fun settled() = waitFor("the progress dialog to close") { ShadowDialog.getShownDialogs().none { it.isShowing } }

    /** Taps the chip [label] of the chip list [chips]. */
    private fun chip(chips: RecyclerView, label: String) {
        settled()
        // A chip matches only when its single text equals label exactly, so chips that carry a
        // count, such as "Pending(5)", must be named with the count. first throws if no chip
        // matches.
        rows(chips).first { texts(it).single() == label }.performClick()
        // idle lets the reload started by the chip tap finish before the caller reads the list.
        idle()
    }

    /** Opens the Account menu item [item] of [profileId]: the screen it starts. */
    private fun fromAccountMenu(profileId: Int, item: String): Intent {
        val main = mainOn(profileId, R.id.tabAccount)
        val menu = main.findViewById<RecyclerView>(R.id.recycleAcc)
        // The menu row is matched by its only text, but the tap goes to its accLay view rather
        // than to the row itself.
        rows(menu).first { texts(it).single() == item }.findViewById<View>(R.id.accLay).performClick()
        // The returned Intent is the one the main screen started; callers hand it to
        // Robolectric.buildActivity to open that screen.
        return startedFrom(main)
    }

    /** Whether [list] shows exactly rows with these [titles]. */
    private fun shows(list: RecyclerView, vararg titles: String): Boolean {
        settled()
        val rows = rows(list).map { texts(it) }
        // Every title must appear in some row, and the row count must equal the title count. With
        // no titles this only checks that the list is empty. Titles are not paired one-to-one with
        // rows, so a duplicated title could be satisfied by a single row.
        return rows.size == titles.size && titles.all { t -> rows.any { t in it } }
    }

    @Test
    fun ordersTabShowsTheUsersRowsOfEachTypeAndStage() {
        val main = mainOn(101, R.id.tabOrders)
        val chips = main.findViewById<RecyclerView>(R.id.typeRecycle)
        val list = main.findViewById<RecyclerView>(R.id.recycleCarOrder)
        // Pending settlement: Ravi's 13 (as buyer or seller), the second page fetched at the end of the first
        waitFor("both pages of pending settlements") { settled(); rows(list).size == 13 }
        // Three titles are sampled from the 13 rows rather than all of them being listed.
        assertTrue(listOf("Hyundai Verna SX", "Mahindra Scorpio S4", "Mahindra Scorpio S9").all { t -> rows(list).any { t in texts(it) } })
        chip(chips, "Pending RC")
        assertTrue(shows(list))
        chip(chips, "RC Transferred")
        assertTrue(shows(list, "Honda Amaze E"))

        // After the checkFSP tap, a second set of rows applies. The stage still selected shows
        // nothing, Pending RC now has one row and RC Transferred has none. This is the reverse of
        // the first set.
        main.findViewById<View>(R.id.checkFSP).performClick()
        assertTrue(shows(list))
        chip(chips, "Pending RC")
        assertTrue(shows(list, "Maruti Suzuki Dzire VXi"))
        chip(chips, "RC Transferred")
        assertTrue(shows(list))
    }

    @Test
    fun myCarsOrdersShowsTheUsersCarsAndReloadsOnATypeSwitch() {
        loginAs(101)
        // loginAs runs first, so the list built below belongs to user 101. The title extra goes on
        // an explicit Intent for MyCarsOrders.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyCarsOrders::class.java).putExtra("title", "My Cars")
        val screen = Robolectric.buildActivity(MyCarsOrders::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycleCarOrder)
        waitFor("my auction cars") { shows(list, "Kia Seltos HTE", "Mahindra Thar LX", "Tata Nexon XZ+", "Mahindra Scorpio S4") }
        // The directBuy tap swaps the auction cars for buy-now cars. One title appears in both
        // sets, so the wait is for the whole new set, not for that single title.
        screen.findViewById<View>(R.id.directBuy).performClick()
        waitFor("my buy-now cars") { shows(list, "Tata Nexon XZ+", "Hyundai Creta E", "Maruti Suzuki Dzire VXi") }
        // The chip label includes the count, so "Shortlisted(2)" matches only while two favourites
        // are listed.
        chip(screen.findViewById(R.id.typeRecycle), "Shortlisted(2)")
        waitFor("my buy-now favourites") { shows(list, "Maruti Suzuki Dzire ZXi", "Tata Harrier XZ") }
        // After the chip tap, exactly one entry of typeList is selected, the one with id 2.
        // Selecting a chip therefore also clears the earlier selection.
        assertEquals(listOf(2), screen.typeList.filter { it.isSelected }.map { it.id })
    }

    @Test
    fun myOrdersShowsItsRowsAndAChipReloadsThem() {
        loginAs(101)
        val intent = Intent(RuntimeEnvironment.getApplication(), MyOrders::class.java).putExtra("title", "My Orders")
        val screen = Robolectric.buildActivity(MyOrders::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycleCarOrder)
        // No wait is used here: the five rows must be bound right after setup.
        assertEquals(5, rows(list).size)
        chip(screen.findViewById(R.id.typeRecycle), "Pending(5)")
        // After the Pending(5) chip, exactly two rows remain, and their first texts must be these
        // two strings in this order.
        assertEquals(listOf("2014 | BMW | VXI", "2014 | Lancer | LDI"), rows(list).map { texts(it).first() })
    }

    /** Chooses item [index] of the single-choice dialog that [field] opens. */
    private fun choose(field: View, index: Int) {
        field.performClick()
        idle()
        // The picker is taken to be the newest dialog, cast to android.app.AlertDialog.
        // clickOnItem chooses item index as a user would, and idle lets the resulting filter or
        // sort apply.
        shadowOf(latestDialog() as AlertDialog).clickOnItem(index)
        idle()
    }

    @Test
    fun rcStatusFromTheAccountMenuIsSearchedFilteredAndSorted() {
        val rc = Robolectric.buildActivity(MyRcStatus::class.java, fromAccountMenu(101, "RC Status")).setup().get()
        val list = rc.findViewById<RecyclerView>(R.id.recycleRcStatus)
        waitFor("the RC list") { rows(list).size == 10 }
        assertEquals("Hyundai Verna SX", rows(list).first().findViewById<TextView>(R.id.txtCarName).text)

        // The search runs from setText with no idle. Neither expected title contains "mh12", so
        // the search also looks at a text other than the car name.
        rc.findViewById<EditText>(R.id.search_edit_text).setText("mh12")
        assertTrue(shows(list, "Hyundai Verna SX", "Tata Tiago XT"))
        // Clearing the search first lets the filter below start from all ten rows.
        rc.findViewById<EditText>(R.id.search_edit_text).setText("")
        // Filter option 2 leaves no rows, and the empty view shows. Option 1 then brings all ten
        // back before sort option 2 is applied.
        choose(rc.findViewById(R.id.editFilter), 2)
        assertEquals(View.VISIBLE, rc.findViewById<View>(R.id.empty_view_rc).visibility)
        choose(rc.findViewById(R.id.editFilter), 1)
        choose(rc.findViewById(R.id.editSort), 2)
        assertEquals(10, rows(list).size)
        // Each daysLeftTxt reads "Days Left: N". The prefix is stripped and N is parsed, so a text
        // without a number would throw. After the sort the values must already be ascending, for
        // example 3, 7, 12, since they are compared with their sorted copy.
        val daysLeft = rows(list).map { it.findViewById<TextView>(R.id.daysLeftTxt).text.removePrefix("Days Left: ").toString().toInt() }
        assertEquals(daysLeft.sorted(), daysLeft)
    }

    @Test
    fun uploadedRcPhotoShowsOnItsRow() {
        // CAMERA is granted to the application before the screen is built, ahead of the upload
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val rc = Robolectric.buildActivity(MyRcStatus::class.java, fromAccountMenu(101, "RC Status")).setup().get()
        val list = rc.findViewById<RecyclerView>(R.id.recycleRcStatus)
        waitFor("the RC list") { rows(list).size == 10 }
        // verna is a lambda, so each call finds the row again. Rows rebind after the upload, and a
        // row view held from before could show old state.
        val verna = { rows(list).first { "Hyundai Verna SX" in texts(it) } }
        // Before any upload, the row's view button is hidden.
        assertFalse(verna().findViewById<View>(R.id.viewRcBtn).isShown)
        verna().findViewById<View>(R.id.UploadBtn).performClick()
        idle()
        // The gallery choice starts a picker Intent, which receiveResult answers below.
        latestDialog()!!.findViewById<View>(R.id.btnChooseGallery).performClick()
        val photo = File(rc.cacheDir, "rc.png")
        // An 80 by 60 PNG is written into the cache directory, so the returned Uri points at a
        // real file.
        photo.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // startedFrom(rc) gives back the picker Intent, so the result arrives as that request's
        // answer, with the file Uri as its data.
        shadowOf(rc).receiveResult(startedFrom(rc), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the RC on its row") { verna().findViewById<View>(R.id.viewRcBtn).isShown }
        assertEquals("RC Uploaded Successfully.", latestToast())
        verna().findViewById<View>(R.id.viewRcBtn).performClick()
        // The image_list extra of the viewer Intent names the stored upload. backend.upload
        // resolves that name to a file whose length must equal the PNG written above.
        val images = startedFrom(rc).getStringExtra("image_list")!!
        assertTrue(backend.upload(images).length() == photo.length())
    }

    @Test
    fun myInspectionsArePagedAndARowOpensItsCar() {
        val ins = Robolectric.buildActivity(MyRcFavorites::class.java, fromAccountMenu(104, "My Inspections")).setup().get()
        val list = ins.findViewById<RecyclerView>(R.id.recycleCarOrder)
        // The second page loads only after the first is shown, so settled runs on every poll. User
        // 104 has 16 evaluations across both pages.
        waitFor("both pages of evaluations") { settled(); rows(list).size == 16 }
        val swift = rows(list).first { "Maruti Suzuki Swift VXi" in texts(it) }
        assertTrue("Completed" in texts(swift))
        swift.findViewById<View>(R.id.btnViewI).performClick()
        val detail = startedFrom(ins)
        // The View button opens CarDetail with the car id as a String extra, which is "1" for this
        // row.
        assertEquals(CarDetail::class.java.name, detail.component!!.className)
        assertEquals("1", detail.getStringExtra("id"))
    }

    @Test
    fun dealerWithNoEvaluationsIsToldSo() {
        val ins = Robolectric.buildActivity(MyRcFavorites::class.java, fromAccountMenu(101, "My Inspections")).setup().get()
        // User 101 has no evaluations. The screen says so only by a toast, so the wait is on the
        // toast text, and the list must stay empty.
        waitFor("the answer") { latestToast() == "No Inspections Found" }
        assertTrue(rows(ins.findViewById(R.id.recycleCarOrder)).isEmpty())
    }
}
