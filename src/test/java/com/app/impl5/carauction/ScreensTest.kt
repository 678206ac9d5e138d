/*
 * Drives the app's secondary screens in Robolectric against the backend from BackendTest. Each
 * test builds an activity, clicks views by id, then checks the next activity started, its title
 * bar text, its list contents or the notifications posted. The helper start builds an activity of
 * a reified type from a fresh intent. The helper next instead reads the intent the previous screen
 * launched and fails if its target class differs, so a chain of next calls walks a navigation path
 * one screen at a time. Lists that load data are read only after idle or waitFor.
 */
package com.app.impl5.carauction

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.impl5.carauction.data.model.expandableModel.Free
import com.app.impl5.carauction.data.model.expandableModel.HeaderInfo
import com.app.impl5.carauction.firebase.MyFirebaseMessagingService
import com.app.impl5.carauction.view.activity.AddNewAddress
import com.app.impl5.carauction.view.activity.AddressNotificationActivity
import com.app.impl5.carauction.view.activity.BankDetail
import com.app.impl5.carauction.view.activity.CarDetail
import com.app.impl5.carauction.view.activity.DetailInfo
import com.app.impl5.carauction.view.activity.EditBankDetail
import com.app.impl5.carauction.view.activity.FAQ
import com.app.impl5.carauction.view.activity.HelpSupport
import com.app.impl5.carauction.view.activity.HtmlViewer
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.TestimonialActivity
import com.app.impl5.carauction.view.activity.ticket.CarIssueActivity
import com.app.impl5.carauction.view.activity.ticket.HelpWithOrder
import com.app.impl5.carauction.view.activity.ticket.IssueHelp
import com.app.impl5.carauction.view.activity.ticket.IssueType
import com.app.impl5.carauction.view.activity.ticket.SubmitIssue
import com.app.impl5.carauction.view.activity.ticket.TicketsActivity
import com.google.firebase.messaging.RemoteMessage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ScreensTest : BackendTest() {

    /**
     * setClass points the caller's intent at A, so extras put on it beforehand reach the activity.
     * setup() takes the activity through create, start and resume before get() returns it.
     */
    private inline fun <reified A : Activity> start(intent: Intent = Intent()): A =
        Robolectric.buildActivity(A::class.java, intent.setClass(RuntimeEnvironment.getApplication(), A::class.java))
            .setup().get()

    /** Starts what [from] started, checking it is [A]. */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = startedFrom(from)
        // Compares class names, so a screen that launched some other activity fails here rather
        // than later, when A would be built from the wrong intent.
        assertEquals(A::class.java.name, intent.component!!.className)
        // The launched intent itself is reused, so extras the previous screen put on it, such as
        // an id or a title, reach the built activity.
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Every screen checked with this must contain the actionBarText view; otherwise findViewById
     * gives null and reading its text throws.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.actionBarText).text.toString()

    @Test
    fun exploresBellOpensNotificationsThatLoadTheNextPageOnScrollAndReloadOnPullToRefresh() {
        loginAs(101)
        // The test treats this as the full ordered list: the first page shows its first 10
        // entries, and the second page brings the count up to all.size.
        val all = backend.notifications(101)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.notiBtn).performClick()
        val screen = next<AddressNotificationActivity>(main)
        assertEquals("Notifications", title(screen))
        val list = screen.findViewById<RecyclerView>(R.id.recycleNotify)
        waitFor("the first page") { list.adapter!!.itemCount == 10 }
        idle()
        // The add button belongs to the address mode of this shared activity, so in notification
        // mode it must be GONE.
        assertEquals(View.GONE, screen.findViewById<Button>(R.id.btnAdd).visibility)
        assertEquals(all[0], texts(list.getChildAt(0)).first())

        // Scrolling 100000 pixels goes far past the end and reaches the last row, which is what
        // should make the screen ask for the next page.
        list.scrollBy(0, 100000)
        waitFor("the second page") { list.adapter!!.itemCount == all.size }
        // Compares the loaded models rather than views, because only some rows are laid out after
        // the scroll.
        assertEquals(all, screen.notifyList.map { it.notification })

        // onRefresh is called directly, as a pull gesture would call it. The spinner must show at
        // once, then clear when the reload ends, leaving only the first 10 rows.
        screen.onRefresh()
        val pull = screen.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        assertTrue(pull.isRefreshing)
        waitFor("the first page again") { !pull.isRefreshing }
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun manageAddressesListsAddressesAndAddOpensNewAddress() {
        // The title extra switches the same AddressNotificationActivity into its address mode.
        val screen = start<AddressNotificationActivity>(Intent().putExtra("title", "Manage Addresses"))
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.recycleNotify)
        assertEquals(listOf("Home", "12 Park Street, Kolkata, West Bengal 700016"), texts(list.getChildAt(0)))
        assertEquals(3, list.adapter!!.itemCount)
        // Unlike in notification mode, the add button is usable here and leads to AddNewAddress.
        screen.findViewById<Button>(R.id.btnAdd).performClick()
        assertEquals("Add New Address", title(next<AddNewAddress>(screen)))
    }

    @Test
    fun newBidPushPostsNotificationThatOpensTheCarAndBroadcasts() {
        loginAs(101)
        val app = RuntimeEnvironment.getApplication()
        // The service is built and created, then fed messages by calling onMessageReceived
        // directly, so no Firebase connection takes part.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A data message of type bid with car_id 4 is expected to post a notification whose tap
        // opens car 4.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.test").addData("title", "New Bid")
            .addData("message", "A new bid on Tata Nexon XZ+").addData("type", "bid").addData("car_id", "4").build())

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // single() also asserts that exactly one notification is active.
        val posted = manager.allNotifications.single()
        assertEquals("New Bid", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A new bid on Tata Nexon XZ+", posted.extras.getString(Notification.EXTRA_TEXT))
        // The bid message must also send exactly one broadcast, with the action ACTION_ACTIVITY.
        assertEquals(listOf("ACTION_ACTIVITY"), shadowOf(app).broadcastIntents.map { it.action })
        // savedIntent is the intent held in the notification's PendingIntent, so the tap target is
        // checked without firing it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(CarDetail::class.java.name, tap.component!!.className)
        // car_id from the message arrives unchanged as the string extra id.
        assertEquals("4", tap.getStringExtra("id"))
        val car = Robolectric.buildActivity(CarDetail::class.java, tap).setup().get()
        // The car screen loads car 4 from the backend; the wait ends once any text in the window
        // contains the model name.
        waitFor("car 4 shown") { texts(car.window.decorView).any { "Nexon" in it } }

        // A notification payload (not "New Bid"): shown as well, with no broadcast.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.test").addData("gcm.n.e", "1")
            .addData("gcm.n.title", "Car sold").addData("gcm.n.body", "Your car is sold").build())
        // gcm.n.e set to 1 marks a notification message, with its title and body in gcm.n.title
        // and gcm.n.body. single() means only one notification is active afterwards, so this one
        // took the first one's place.
        val shown = manager.allNotifications.single()
        assertEquals("Car sold", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your car is sold", shown.extras.getString(Notification.EXTRA_TEXT))
        // The count stays at 1, so only the bid message broadcasts.
        assertEquals(1, shadowOf(app).broadcastIntents.size)
    }

    @Test
    fun ticketFlowGoesFromTicketsThroughAnIssueBackToTickets() {
        val tickets = start<TicketsActivity>()
        idle()
        val tabs = tickets.findViewById<RecyclerView>(R.id.recycleTypeTicket)
        // The second tab, at index 1, is clicked through its layFuel view.
        tabs.getChildAt(1).findViewById<View>(R.id.layFuel).performClick()
        // Filtering all the types leaves exactly [2], so selecting a tab also leaves no other type
        // selected.
        assertEquals(listOf(2), tickets.ticketTypeList.filter { it.isSelected }.map { it.id })
        tickets.findViewById<Button>(R.id.btnIssue).performClick()
        val type = next<IssueType>(tickets)
        // carRelatedIssue makes the user pick a car first; generalIssue skips that step (see the
        // next test).
        type.findViewById<View>(R.id.carRelatedIssue).performClick()
        val cars = next<CarIssueActivity>(type)
        idle()
        // Row 1 is the second car; its appointment id is carried on to HelpWithOrder.
        val row = cars.findViewById<RecyclerView>(R.id.carIssueRecycle).getChildAt(1)
        assertEquals(listOf("Appt. ID 65459548", "2013 | Alto K10 | LXI"), texts(row))
        row.findViewById<View>(R.id.carLay).performClick()

        val help = next<HelpWithOrder>(cars)
        assertEquals("Appt. ID 65459548", help.findViewById<TextView>(R.id.apptId).text.toString())
        val groups = help.findViewById<ExpandableListView>(R.id.expandableListView)
        idle()
        // There are six topic groups in the car flow, against five in the general flow.
        assertEquals(6, groups.expandableListAdapter.groupCount)
        // getChildAt(3) is the row at flat position 3 only while no earlier group is expanded and
        // the list is not scrolled.
        groups.performItemClick(groups.getChildAt(3), 3, groups.getItemIdAtPosition(3))
        idle()
        // The first child of group 3 is a Free item whose value is its topic text. The on-screen
        // row showing exactly that text is then clicked through its childHead view.
        val topic = groups.expandableListAdapter.getChild(3, 0).let { (it as Free).value }
        (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { texts(it) == listOf(topic) }.findViewById<View>(R.id.childHead).performClick()

        val issue = next<IssueHelp>(help)
        // The chosen topic becomes the heading of IssueHelp, and is then passed on to SubmitIssue.
        assertEquals(topic, issue.findViewById<TextView>(R.id.issueHead).text.toString())
        issue.findViewById<Button>(R.id.btnIssue).performClick()
        val submit = next<SubmitIssue>(issue)
        assertEquals(topic, submit.findViewById<TextView>(R.id.txtIssue).text.toString())
        submit.findViewById<Button>(R.id.btnSumit).performClick()
        // Submitting ends the flow on a new Tickets screen.
        assertEquals("Tickets", title(next<TicketsActivity>(submit)))
    }

    @Test
    fun generalIssueSkipsTheCarAndListsGeneralTopics() {
        val type = start<IssueType>()
        type.findViewById<View>(R.id.generalIssue).performClick()
        val help = next<HelpWithOrder>(type)
        // With no car chosen, the car row is hidden and the heading asks for the issue instead.
        assertEquals(View.GONE, help.findViewById<View>(R.id.carLay).visibility)
        assertEquals("What issue are you facing?", help.findViewById<TextView>(R.id.heading).text.toString())
        val groups = help.findViewById<ExpandableListView>(R.id.expandableListView).expandableListAdapter
        assertEquals("App Issue", (groups.getGroup(0) as HeaderInfo).name)
        assertEquals(5, groups.groupCount)
    }

    /** Taps group [group] of the list and gives the texts then shown. */
    private fun expand(list: ExpandableListView, group: Int): List<String> {
        idle()
        // Turns the group index into a flat position, which also counts the rows of any expanded
        // group above it. For example, if group 0 is open with 4 children, group 1 sits at flat
        // position 5.
        val at = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
        // getChildAt takes an index among the views on screen, so the first visible position is
        // subtracted. performItemClick on a group row toggles that group.
        list.performItemClick(list.getChildAt(at - list.firstVisiblePosition), at, list.getItemIdAtPosition(at))
        idle()
        assertTrue(list.isGroupExpanded(group))
        return texts(list)
    }

    @Test
    fun helpSupportAndDetailInfoExpandOneGroupAtATime() {
        val help = start<HelpSupport>()
        val questions = help.findViewById<ExpandableListView>(R.id.expandableListView)
        assertEquals(5, questions.expandableListAdapter.groupCount)
        // Group 1's answer text starts with the Lorem Ipsum sentence.
        assertTrue(expand(questions, 1).any { it.startsWith("All the Lorem Ipsum") })

        val report = start<DetailInfo>(Intent().putExtra("title", "Inspection Report"))
        assertEquals("Inspection Report", title(report))
        val sections = report.findViewById<ExpandableListView>(R.id.expandableListView)
        assertEquals(7, sections.expandableListAdapter.groupCount)
        assertTrue("Chasis No" in expand(sections, 0))
        // Opening group 1 after group 0 must collapse group 0, so its Chasis No row is no longer
        // listed. This is the one-group-at-a-time rule checked here.
        assertTrue("Chasis No" !in expand(sections, 1))
        assertFalse(sections.isGroupExpanded(0))

        val car = start<DetailInfo>(Intent().putExtra("title", "Car Detail"))
        idle()
        // In Car Detail mode the same activity shows three other groups, all collapsed, so only
        // their headers are listed.
        assertEquals(listOf("Specifications", "Features and Option", "Vehicle Information"),
            texts(car.findViewById(R.id.expandableListView)))
    }

    @Test
    fun faqHtmlViewerTestimonialsAndBankDetailShowTheirContent() {
        val faq = start<FAQ>()
        idle()
        val rows = faq.findViewById<RecyclerView>(R.id.faqRecycle)
        assertEquals(5, rows.adapter!!.itemCount)
        assertEquals("Q.1: What is my transaction amount balance?", texts(rows.getChildAt(0)).first())

        val terms = start<HtmlViewer>(Intent().putExtra("title", "Terms and Condition"))
        // lastLoadData holds what loadData last received; the page must be exactly the desc string
        // resource.
        assertEquals(terms.getString(R.string.desc), shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadData.data)

        val testimonials = start<TestimonialActivity>()
        idle()
        assertEquals(5, testimonials.findViewById<RecyclerView>(R.id.recycleTestim).adapter!!.itemCount)

        val bank = start<BankDetail>()
        // On this screen the notifyIcon view in the bar acts as the edit button.
        bank.findViewById<View>(R.id.notifyIcon).performClick()
        assertEquals("Edit Bank Details", title(next<EditBankDetail>(bank)))
    }
}
