/*
 * Robolectric tests of the Account tab and the screens its menu opens. Each test starts from a
 * profile id (101, 103 to 106), drives views by clicking them and setting text, and then checks
 * the effects: the intent that was started, toasts, dialogs, preferences, and the data backend
 * holds. Answers from backend arrive later, so checks on them go through waitFor. Results of local
 * validation are asserted at once.
 */
package com.app.impl5.carauction

import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.MyRcStatus
import com.app.impl5.carauction.view.activity.ChangePassword
import com.app.impl5.carauction.view.activity.CompleteKyc
import com.app.impl5.carauction.view.activity.ContactUs
import com.app.impl5.carauction.view.activity.LoginUsername
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.MyPreferences
import com.app.impl5.carauction.view.activity.MyRcFavorites
import com.app.impl5.carauction.view.activity.NewMyCars
import com.app.impl5.carauction.view.activity.PaymentGateway
import com.app.impl5.carauction.view.activity.PaymentHistory
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.activity.WebViewerActivity

import kotlinx.android.synthetic.main.activity_change_password.*
import kotlinx.android.synthetic.main.activity_contact_us.*
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_payment_history.*
import kotlinx.android.synthetic.main.fragment_account.*

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AccountTest : MainScreenTest() {

    /** The user's main screen on the Account tab, once the stand-in has answered the KYC check. */
    private fun accountTab(profileId: Int): MainActivity {
        val main = mainOn(profileId, R.id.tabAccount)
        // kyc is the number backend stores for this user; the wait lasts until the app has written
        // that same number to kycStatus, and the default -1 keeps it waiting until then.
        val kyc = (backend.user(profileId)["kyc"] as Number).toInt()
        waitFor("the KYC status") { prefs.get("kycStatus", -1) == kyc }
        return main
    }

    /** The rows of a list, laid out [height] pixels tall. */
    private fun rows(list: RecyclerView, height: Int = 5000): List<View> {
        // Measuring and laying out at 1000 by height pixels makes the RecyclerView create child
        // views only for the rows that fit, so height defaults tall enough to hold the whole menu.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, height)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The titleTxt of each laid-out row of recycleAcc, in screen order.
     */
    private fun menu(main: MainActivity) = rows(main.recycleAcc).map { it.findViewById<TextView>(R.id.titleTxt) }

    /**
     * single fails the test unless exactly one row has this title; the click goes to the title's
     * parent view, not to the text itself.
     */
    private fun open(main: MainActivity, row: String) = (menu(main).single { it.text == row }.parent as View).performClick()

    /**
     * backend stores the password MIME-Base64 encoded; decoding it lets the assertions compare
     * plain text.
     */
    private fun password(profileId: Int) = String(java.util.Base64.getMimeDecoder().decode(backend.user(profileId)["password"] as String))

    @Test
    fun dealerMenuRowsOpenTheirScreens() {
        val main = accountTab(101)
        // linkedMapOf keeps insertion order, so the keys give the expected row order and the loop
        // clicks the rows top to bottom.
        val screens = linkedMapOf(
            "My Profile" to UserDetailActivity::class.java, "My Cars" to NewMyCars::class.java,
            "My Preferences" to MyPreferences::class.java, "Change Password" to ChangePassword::class.java,
            "RC Status" to MyRcStatus::class.java, "Payment History" to PaymentHistory::class.java,
            "My Inspections" to MyRcFavorites::class.java, "Contact Us" to ContactUs::class.java,
            "About" to WebViewerActivity::class.java, "Terms & Conditions" to WebViewerActivity::class.java,
            "Privacy Policy" to WebViewerActivity::class.java)
        // Logout is the last row and has no screen of its own, so it is appended here and left out
        // of the loop.
        assertEquals(screens.keys.toList() + "Logout", menu(main).map { it.text.toString() })
        assertEquals("Ravi Sharma", main.txtName.text.toString())
        // For profile 101 both the KYC button and the badge are hidden.
        assertEquals(View.GONE, main.btnKyc.visibility)
        assertEquals(View.GONE, main.badgeAccount.visibility)
        // Each row must start its class and pass its own title as extra "title"; the three
        // WebViewerActivity rows differ only in that extra.
        for ((row, screen) in screens) {
            open(main, row)
            val started = startedFrom(main)
            assertEquals(screen.name, started.component!!.className)
            assertEquals(row, started.getStringExtra("title"))
        }
    }

    @Test
    fun menuAndKycBadgeFollowProfileTypeAndKycState() {
        val pending = accountTab(106)
        // Twelve rows, as many as for profile 101: the pending state changes the KYC button text
        // and the badge, not the menu.
        assertEquals(12, menu(pending).size)
        assertEquals("KYC pending approval", pending.btnKyc.text.toString())
        assertEquals(View.VISIBLE, pending.badgeAccount.visibility)
        assertEquals("!", pending.badgeAccount.text.toString())

        val visitor = accountTab(105)
        // Profile 105 gets eight rows, without the cars, RC status, payment and inspection rows.
        assertEquals(listOf("My Profile", "My Preferences", "Change Password", "Contact Us", "About",
            "Terms & Conditions", "Privacy Policy", "Logout"), menu(visitor).map { it.text.toString() })
        assertEquals("Complete KYC", visitor.btnKyc.text.toString())
        assertEquals(View.VISIBLE, visitor.badgeAccount.visibility)
        // For this profile the KYC button opens CompleteKyc.
        visitor.btnKyc.performClick()
        assertEquals(CompleteKyc::class.java.name, startedFrom(visitor).component!!.className)

        val inspector = accountTab(104)
        // Only the first five rows are compared: My Inspections follows Change Password directly,
        // with no My Cars row.
        assertEquals(listOf("My Profile", "My Preferences", "Change Password", "My Inspections", "Contact Us"),
            menu(inspector).map { it.text.toString() }.take(5))
        assertEquals(View.GONE, inspector.badgeAccount.visibility)
    }

    @Test
    fun logoutAfterConfirmClearsTheSessionAndOpensLogin() {
        val main = accountTab(101)
        open(main, "Logout")
        // Choosing No must leave the session alone, so isLogin stays true.
        latestDialog()!!.findViewById<Button>(R.id.btnConfirmNo).performClick()
        assertTrue(prefs.get("isLogin", false))

        open(main, "Logout")
        assertEquals("Are you sure you want to Logout ?",
            latestDialog()!!.findViewById<TextView>(R.id.txtConfirmMsg).text.toString())
        // Yes must clear isLogin and profileId, start the login screen with
        // FLAG_ACTIVITY_CLEAR_TASK so no older screen stays behind it, and finish the main screen.
        latestDialog()!!.findViewById<Button>(R.id.btnConfirmYes).performClick()
        val login = startedFrom(main)
        assertEquals(LoginUsername::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(prefs.get("isLogin", false))
        assertEquals("", prefs.get("profileId", ""))
        assertTrue(main.isFinishing)
    }

    @Test
    fun changePasswordStoresTheNewPassword() {
        loginAs(101)
        val screen = Robolectric.buildActivity(ChangePassword::class.java,
            Intent().putExtra("title", "Change Password")).setup().get()
        // New and confirm values that differ are caught locally before any request, so the toast
        // is checked at once without waitFor.
        screen.editOldPass.setText("ravi@123")
        screen.editNewPass.setText("ravi@456")
        screen.editConfrmPass.setText("ravi@654")
        screen.btnChangePass.performClick()
        assertEquals("Password and Confirm Password does not match.", latestToast())

        screen.editConfrmPass.setText("ravi@456")
        // With matching new values but a wrong old one, the request reaches backend and is
        // refused, and the stored password stays the original.
        screen.editOldPass.setText("ravi@321")
        screen.btnChangePass.performClick()
        waitFor("the refusal") { latestToast() == "The old password is wrong." }
        assertEquals("ravi@123", password(101))

        // With the right old password, the screen finishes and backend holds the new value.
        screen.editOldPass.setText("ravi@123")
        screen.btnChangePass.performClick()
        waitFor("the reply") { screen.isFinishing }
        assertEquals("Password Changed Successfully", latestToast())
        assertEquals("ravi@456", password(101))
    }

    @Test
    fun contactUsReportsAnEmptyMessageAndSavesAFullOne() {
        loginAs(103)
        val screen = Robolectric.buildActivity(ContactUs::class.java, Intent().putExtra("title", "Contact Us")).setup().get()
        // The first address fails the email check, which is reported in a dialog; the one with a
        // domain ending passes.
        screen.nameCo.setText("Arjun Mehta")
        screen.emailCo.setText("arjun@buyer")
        screen.mob.setText("+919876543212")
        screen.sendMsg.performClick()
        assertEquals("Enter a valid email", latestDialog()!!.findViewById<TextView>(R.id.txtDialogMsg).text.toString())

        screen.emailCo.setText("arjun@buyer.test")
        screen.sendMsg.performClick()
        // An empty message is stopped before sending, so backend has stored no message.
        assertEquals("Message cannot be empty.", latestToast())
        assertTrue(backend.messages().isEmpty())

        screen.msgCo.setText("Please call me about car 15.")
        screen.sendMsg.performClick()
        waitFor("the reply") { screen.isFinishing }
        assertEquals("Message Sent Successfully", latestToast())
        // single also proves that exactly one message was stored.
        val saved = backend.messages().single()
        assertEquals("arjun@buyer.test", saved["email"])
        assertEquals("+919876543212", saved["mobile_no"])
        assertEquals("Please call me about car 15.", saved["message"])
    }

    /**
     * Logs in as 101 and waits until the first answer has put rows into the list.
     */
    private fun paymentHistory(): PaymentHistory {
        loginAs(101)
        val screen = Robolectric.buildActivity(PaymentHistory::class.java,
            Intent().putExtra("title", "Payment History")).setup().get()
        waitFor("the wallet") { screen.recyclePayment.adapter!!.itemCount > 0 }
        return screen
    }

    /**
     * Ids of the items the adapter currently holds, read from paymentList in adapter order.
     */
    private fun transactionIds(screen: PaymentHistory) =
        (0 until screen.recyclePayment.adapter!!.itemCount).map { screen.paymentList[it].id }

    @Test
    fun paymentHistoryShowsBalanceAndPagesOfTransactionsAndRefreshes() {
        val screen = paymentHistory()
        assertEquals("Balance: ₹500000", screen.balance.text.toString())
        // 600 pixels is enough to lay out the first two rows: a pending credit, then a debit shown
        // with a minus sign.
        val (pending, debit) = rows(screen.recyclePayment, 600).take(2).map { texts(it) }
        assertTrue(pending.containsAll(listOf("Wallet Recharge", "₹50000", "Pending", "Remark: Recharge by card")))
        assertTrue(debit.containsAll(listOf("Security Deposit", "- ₹25000", "Success")))

        // Laying out the first page's rows scrolls the list near its end: the next page follows.
        waitFor("the next page") { screen.recyclePayment.adapter!!.itemCount == 12 }
        // Twelve distinct ids show that the second page added new transactions instead of
        // repeating the first.
        assertEquals(12, transactionIds(screen).distinct().size)

        // onRefresh sets the refreshing state at once. After the reload ends, laying out again and
        // waiting for twelve items checks that the refresh ends with twelve distinct entries, not
        // duplicated rows.
        screen.onRefresh()
        assertTrue(screen.pullToRefresh.isRefreshing)
        waitFor("the reload") { !screen.pullToRefresh.isRefreshing }
        rows(screen.recyclePayment, 600)
        waitFor("the next page") { screen.recyclePayment.adapter!!.itemCount == 12 }
        assertEquals(12, transactionIds(screen).distinct().size)
    }

    @Test
    fun rechargeOpensTheGatewayWithTheRequestAndReportsNoPayment() {
        val screen = paymentHistory()
        // btnAccept opens the recharge dialog that the rest of the test fills in.
        screen.btnAccept.performClick()
        val dialog = latestDialog()!!
        // Submitting the empty form only shows a toast, and no activity is started.
        dialog.findViewById<Button>(R.id.btnPaySubmit).performClick()
        assertEquals("All fields are mandatory", latestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        // After choosing topup and filling in amount and remark, submitting closes the dialog and
        // starts PaymentGateway.
        dialog.findViewById<View>(R.id.topup).performClick()
        dialog.findViewById<EditText>(R.id.editPayAmount).setText("25000")
        dialog.findViewById<EditText>(R.id.editPayRemark).setText("Top up for bids")
        dialog.findViewById<Button>(R.id.btnPaySubmit).performClick()
        assertFalse(dialog.isShowing)
        val intent = startedFrom(screen)
        assertEquals(PaymentGateway::class.java.name, intent.component!!.className)
        // request is Base64 of a JSON object; decoding it shows the type, profile id, amount and
        // order note that the form produced.
        val request = intent.getStringExtra("request")!!
        val json = JSONObject(String(Base64.decode(request, Base64.DEFAULT)))
        assertEquals("Wallet", json.getString("type"))
        assertEquals("101", json.getString("profile_id"))
        assertEquals("25000", json.getString("amount"))
        assertEquals("Top up for bids", json.getString("order_note"))

        val gateway = Robolectric.buildActivity(PaymentGateway::class.java, intent).setup().get()
        val web = gateway.findViewById<WebView>(R.id.wv_documentview)
        val page = shadowOf(web).lastLoadedUrl
        // The gateway loads base_url plus RechargeMyWallet, with the same encoded request as query
        // parameter sdgvc.
        assertEquals(gateway.getString(R.string.base_url) + "RechargeMyWallet?sdgvc=$request", page)
        // readText fetches the page over HTTP from the test itself, without the query string.
        assertTrue(java.net.URL(page.substringBefore("?")).readText().contains("Payment not completed"))
        // The payment service answers unpaid: its page is no checkout response, so no success is told.
        shadowOf(web).webViewClient.onPageFinished(web, page)
        idle()
        // The same latest dialog and a gateway that has not finished mean no success was shown,
        // and wallet 101 still holds 500000.
        assertSame(dialog, latestDialog())
        assertFalse(gateway.isFinishing)
        assertEquals(500000.0, backend.wallet(101), 0.0)
    }
}
