/*
 * Exercises the sign-in screens: login by mobile OTP and by email and password, the checks made on
 * the fields before any request, the links to forgot-password and register, and the pages for
 * terms, privacy and about. In the OTP flow the same button first sends the code and then,
 * relabelled, confirms it; the test reads the code the backend recorded and types it in.
 * Successful logins are checked through the intent that starts MainActivity and the preferences
 * written; failures through the toast or dialog text, and through no activity having been started.
 */
package com.app.impl5.carauction

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.app.impl5.carauction.view.activity.ForgotPassword
import com.app.impl5.carauction.view.activity.LoginUsername
import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.OtpLoginRegister
import com.app.impl5.carauction.view.activity.RegisterActivity
import com.app.impl5.carauction.view.activity.UserDetailActivity
import com.app.impl5.carauction.view.activity.WebViewerActivity

import kotlinx.android.synthetic.main.activity_login_username.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LoginTest : BackendTest() {

    /**
     * Each call builds a fresh, resumed login screen, so the OTP button starts on "Send OTP".
     */
    private fun login() = Robolectric.buildActivity(LoginUsername::class.java).setup().get()

    /** Types the number, sends the OTP and waits for the stand-in to have sent it. */
    private fun sendOtp(login: LoginUsername, mobile: String) {
        login.editMobile.setText(mobile)
        login.btnOtp.performClick()
        // Any toast counts as the reply having come, whether it reports success or a refusal.
        waitFor("the OTP reply") { latestToast() != null }
    }

    private fun shownMessage(): String? =
        latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.txtDialogMsg)?.text?.toString()

    @Test
    fun loginByMobileOtpStoresTheUserAndOpensMain() {
        val login = login()
        sendOtp(login, "+919876543210")
        assertEquals("Confirm OTP", login.btnOtp.text.toString())
        // lastOtp reads the code the backend recorded for that number; the second tap then
        // confirms it.
        login.editOtp.setText(backend.lastOtp("+919876543210"))
        login.btnOtp.performClick()

        assertEquals(MainActivity::class.java.name, startedFrom(login).component!!.className)
        assertTrue(prefs.get("isLogin", false))
        assertEquals("101", prefs.get("profileId", ""))
        // state_id is stored as a number taken from the backend's user record.
        assertEquals((backend.user(101)["state_id"] as Number).toInt(), prefs.get("state_id", 0))
        assertEquals("Login Successfully.", latestToast())
        // no Firebase here: the token call fails, so no token is stored or sent
        assertEquals("", prefs.get("token", ""))
    }

    @Test
    fun wrongOtpShowsTheReasonAndStays() {
        val login = login()
        sendOtp(login, "+919876543210")
        val otp = backend.lastOtp("+919876543210")!!
        // Picks a code that is sure to differ from the one sent: if the real one equals the first
        // choice, the other is used.
        login.editOtp.setText(if (otp == "0000") "1111" else "0000")
        login.btnOtp.performClick()
        waitFor("the refusal") { latestToast() == "Invalid OTP." }
        // No activity was started, login is not stored, and the screen stays open.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(prefs.get("isLogin", false))
        assertFalse(login.isFinishing)
    }

    @Test
    fun otpIsRefusedForAnUnregisteredNumberAndAShortOne() {
        val login = login()
        sendOtp(login, "+919000000001")
        assertEquals("This mobile number is not registered. Please register first.", latestToast())
        // An unregistered number is refused and no message is queued in the backend's outbox.
        assertTrue(backend.outbox().isEmpty())

        val fresh = login()
        fresh.editMobile.setText("+9198765")
        // A number that is too short is refused on the device with a toast, and the button keeps
        // its "Send OTP" label.
        fresh.btnOtp.performClick()
        assertEquals("Enter Mobile Number", latestToast())
        assertEquals("Send OTP", fresh.btnOtp.text.toString())
    }

    @Test
    fun loginByEmailAndPasswordOpensMain() {
        val login = login()
        login.editUsername.setText("priya@dealer.test")
        login.editPass.setText("priya@123")
        login.btnLogin.performClick()

        val main = startedFrom(login)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The email typed is handed to MainActivity as an extra, and profileId and name come from
        // the reply.
        assertEquals("priya@dealer.test", main.getStringExtra("email"))
        assertEquals("102", prefs.get("profileId", ""))
        assertEquals("Priya Patel", prefs.get("name", ""))
        // The password the reply carries is neither stored nor handed on.
        assertFalse(main.hasExtra("pass"))
        assertEquals("", prefs.get("pass", ""))
    }

    @Test
    fun wrongPasswordShowsTheReason() {
        val login = login()
        login.editUsername.setText("priya@dealer.test")
        login.editPass.setText("priya@124")
        login.btnLogin.performClick()
        waitFor("the refusal") { latestToast() == "Invalid email or password." }
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(prefs.get("isLogin", false))
    }

    @Test
    fun emailLoginReportsAnEmptyOrInvalidFieldBeforeAsking() {
        val login = login()
        // The checks run in order: empty email gives a toast, a badly formed one a dialog, then an
        // empty password a toast.
        login.btnLogin.performClick()
        assertEquals("Email cannot be empty.", latestToast())
        login.editUsername.setText("priya.dealer.test")
        login.btnLogin.performClick()
        // idle lets the dialog show before its message is read.
        idle()
        assertEquals("Enter a valid email", shownMessage())
        login.editUsername.setText("priya@dealer.test")
        login.btnLogin.performClick()
        assertEquals("Password cannot be empty.", latestToast())
        idle()
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun loginLinksOpenForgotPasswordAndRegister() {
        val login = login()
        login.forgotPass.performClick()
        assertEquals(ForgotPassword::class.java.name, startedFrom(login).component!!.className)
        login.btnRegister2.performClick()
        assertEquals(RegisterActivity::class.java.name, startedFrom(login).component!!.className)
    }

    @Test
    fun forgotPasswordValidatesTheEmailAndReturnsToLogin() {
        val forgot = Robolectric.buildActivity(ForgotPassword::class.java).setup().get()
        // ForgotPassword reuses the ids editMobile and btnOtp for its email field and its submit
        // button.
        val field = forgot.findViewById<EditText>(R.id.editMobile)
        val submit = forgot.findViewById<Button>(R.id.btnOtp)
        submit.performClick()
        assertEquals("Email cannot be empty.", latestToast())
        // An address with no dot after the @ counts as invalid, and nothing is started.
        field.setText("ravi@dealer")
        submit.performClick()
        idle()
        assertEquals("Enter a valid email", shownMessage())
        assertNull(shadowOf(forgot).nextStartedActivity)

        field.setText("ravi@dealer.test")
        submit.performClick()
        // A valid email leads back to LoginUsername.
        assertEquals(LoginUsername::class.java.name, startedFrom(forgot).component!!.className)
    }

    @Test
    fun otpLoginRegisterOpensUserDetail() {
        val screen = Robolectric.buildActivity(OtpLoginRegister::class.java).setup().get()
        screen.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals(UserDetailActivity::class.java.name, startedFrom(screen).component!!.className)
    }

    @Test
    fun termsPrivacyAndAboutOpenTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        for ((title, page) in listOf("Terms & Conditions" to "term_condition.html",
                "Privacy Policy" to "privacy_policy.html", "About" to "about.html")) {
            // The title extra chooses the page to show and also becomes the action bar text.
            val intent = Intent(app, WebViewerActivity::class.java).putExtra("title", title)
            val viewer = Robolectric.buildActivity(WebViewerActivity::class.java, intent).setup().get()
            assertEquals(title, viewer.findViewById<TextView>(R.id.actionBarText).text.toString())
            val webView = viewer.findViewById<android.webkit.WebView>(R.id.wv_documentview)
            // Each page is loaded from the app's assets under its own file name.
            assertEquals("file:///android_asset/$page", shadowOf(webView).lastLoadedUrl)
            // The asset itself has to exist and contain an html tag, not merely be named in the
            // URL.
            assertTrue(app.assets.open(page).bufferedReader().readText().contains("<html", ignoreCase = true))
        }
    }
}
