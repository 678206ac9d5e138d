/*
 * Tests sign-up on RegisterActivity and RegisterStepTwo against the backend. A mobile number is
 * verified with the OTP read back from the backend, the form is filled through search pickers, and
 * each test checks what the backend and prefs hold afterwards. filledForm chains register,
 * verifyMobile and pick into a valid form and waits for the email check. The sign-up tests then
 * submit that form by skip, by submit, or through step two, and assertSignedUp checks the shared
 * outcome. Other tests stop earlier to check the messages for empty fields, unchecked terms, a
 * taken email, a wrong OTP and an already registered number.
 */
package com.app.impl5.carauction

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.app.impl5.carauction.view.activity.MainActivity
import com.app.impl5.carauction.view.activity.RegisterActivity
import com.app.impl5.carauction.view.activity.RegisterStepTwo
import com.app.impl5.carauction.view.activity.WebViewerActivity

import kotlinx.android.synthetic.main.activity_register.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class RegisterTest : BackendTest() {

    /**
     * The number is given as ten digits without a country code. The backend stores it with "+91"
     * in front, as assertSignedUp checks.
     */
    private val newMobile = "9000000001"

    private fun register(type: String?): RegisterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
        // A null type leaves the type extra unset.
        if (type != null) intent.putExtra("type", type)
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    /** Clicks [button] and waits for the toast the stand-in's reply brings. */
    private fun clickForReply(button: android.view.View) {
        // The toast count before the tap is the baseline. A rise in the count marks a new toast
        // even when its text matches the previous toast.
        val shown = ShadowToast.shownToastCount()
        button.performClick()
        waitFor("the reply to ${button.javaClass.simpleName}") { ShadowToast.shownToastCount() > shown }
    }

    /** Get OTP, the OTP from the stand-in's outbox, Verify. */
    private fun verifyMobile(screen: RegisterActivity, mobile: String, otp: (String) -> String = { it }) {
        screen.mob.setText(mobile)
        clickForReply(screen.getOtp)
        // otp maps the real code to the one typed in, so a test can send a wrong code; the default
        // types it unchanged. !! fails the test if no OTP was recorded for mobile.
        screen.otp.setText(otp(backend.lastOtp(mobile)!!))
        clickForReply(screen.verify)
    }

    /** Opens a picker, types [filter], checks it leaves only [pick] and taps that row. */
    private fun pick(screen: RegisterActivity, field: EditText, filter: String, pick: String) {
        field.performClick()
        // The wait needs a showing dialog that has a searchBox. Otherwise an earlier message
        // dialog, such as the preferred-state notice, could be taken for the picker.
        waitFor("the search dialog") { latestDialog()?.isShowing == true && latestDialog()!!.findViewById<EditText>(R.id.searchBox) != null }
        val dialog = latestDialog()!!
        dialog.findViewById<EditText>(R.id.searchBox).setText(filter)
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // The filter must leave exactly one row, whose single text is pick, before the first child
        // is tapped.
        assertEquals(listOf(pick), (0 until list.childCount).map { texts(list.getChildAt(it)).single() })
        list.getChildAt(0).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(pick, field.text.toString())
    }

    /** Verifies a new number and fills the form: Karnataka, Mysuru, an unused email. */
    private fun filledForm(type: String?): RegisterActivity {
        val screen = register(type)
        verifyMobile(screen, newMobile)
        assertEquals("Otp verified.", latestToast())
        // Once the number is verified, the name fields become enabled.
        assertTrue(screen.editFname.isEnabled)
        screen.editFname.setText("Kiran")
        screen.editLname.setText("Das")
        pick(screen, screen.editStateReg, "karn", "Karnataka")
        pick(screen, screen.editCityReg, "mys", "Mysuru")
        screen.editEmail.setText("kiran@dealer.test")
        // The availability check is asynchronous and reports its result through emailValidTxt.
        waitFor("the email check") { screen.emailValidTxt.text.toString() == "This email is available." }
        return screen
    }

    private fun assertSignedUp(from: android.app.Activity): Map<String, Any> {
        // Sign-up ends by starting MainActivity. The new user is then found by the email entered
        // in filledForm.
        assertEquals(MainActivity::class.java.name, startedFrom(from).component!!.className)
        val id = backend.profileId("kiran@dealer.test")!!
        // prefs keep the new id as a String, and isLogin is true.
        assertEquals(id.toString(), prefs.get("profileId", ""))
        assertTrue(prefs.get("isLogin", false))
        val user = backend.user(id)
        assertEquals("+91$newMobile", user["mobile_no"])
        // Karnataka and Mysuru are stored as state id 2 and city id 5.
        assertEquals(2, (user["state_id"] as Number).toInt())
        assertEquals(5, (user["city_id"] as Number).toInt())
        return user
    }

    @Test
    fun registerNormalBySkip() {
        val screen = filledForm("normal")
        screen.checkTerms.isChecked = true
        screen.btnSkip.performClick()
        // A skip sign-up stores profile_type "-1" and keeps the first and last name, joined by a
        // space, in prefs.
        assertEquals("-1", assertSignedUp(screen)["profile_type"])
        assertEquals("Kiran Das", prefs.get("name", ""))
    }

    @Test
    fun registerTourBySubmit() {
        val screen = filledForm("tour")
        // For type tour, btnLay is hidden, so sign-up goes through btnSubReg instead.
        assertEquals(android.view.View.GONE, screen.btnLay.visibility)
        screen.checkTerms.isChecked = true
        screen.btnSubReg.performClick()
        assertSignedUp(screen)
    }

    @Test
    fun registerWithBrandsThroughStepTwo() {
        val screen = filledForm("normal")
        screen.btnNxt.performClick()
        val next = startedFrom(screen)
        assertEquals(RegisterStepTwo::class.java.name, next.component!!.className)
        // Step two receives the number with its "+91" prefix and the picked city name as extras.
        assertEquals("+91$newMobile", next.getStringExtra("mobile"))
        assertEquals("Mysuru", next.getStringExtra("cityName"))

        val step = Robolectric.buildActivity(RegisterStepTwo::class.java, next).setup().get()
        val brands = step.findViewById<RecyclerView>(R.id.recycleBrand)
        waitFor("the brands") { brands.adapter!!.itemCount > 0 }
        brands.measure(0, 0)
        // The brand list is laid out in a 1000 by 3000 box so its rows bind and can be matched by
        // text.
        brands.layout(0, 0, 1000, 3000)
        val hyundai = (0 until brands.childCount).map { brands.getChildAt(it) }.first { texts(it) == listOf("Hyundai") }
        hyundai.performClick()
        step.findViewById<android.widget.Button>(R.id.btnSubReg).performClick()
        // Step two checks the terms box on its own and refuses to sign up until the box is ticked.
        assertEquals("Please Accept Terms & Conditions and Privacy Policy.", latestToast())
        step.findViewById<android.widget.CheckBox>(R.id.checkTerms).isChecked = true
        step.findViewById<android.widget.Button>(R.id.btnSubReg).performClick()

        // The one brand picked is stored as car_brands "2".
        assertEquals("2", assertSignedUp(step)["car_brands"])
    }

    @Test
    fun emptyFieldsAndUncheckedTermsAreReported() {
        val screen = register("normal")
        verifyMobile(screen, newMobile)
        // With a verified number but an empty form, first name is reported first. Once the names
        // are set, state is reported next. The city picker refuses to open before a state is
        // chosen.
        screen.btnSkip.performClick()
        assertEquals("First Name cannot be empty.", latestToast())
        screen.editFname.setText("Kiran")
        screen.editLname.setText("Das")
        screen.btnNxt.performClick()
        assertEquals("State cannot be empty.", latestToast())
        screen.editCityReg.performClick()
        assertEquals("Select State first", latestToast())

        // A second form is fully filled but has the terms box unticked. It must store no user and
        // start no screen.
        val form = filledForm("normal")
        form.btnSkip.performClick()
        assertEquals("Please Accept Terms & Conditions and Privacy Policy.", latestToast())
        // idle lets any pending work run, so the checks below cannot pass only because a request
        // had not yet been made.
        idle()
        assertNull(backend.profileId("kiran@dealer.test"))
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun aStateOutsideThePreferredOnesIsNotedAndClearsTheCity() {
        val screen = filledForm("normal")
        // Picking a state outside the preferred ones clears the city and shows the prefer_msg
        // dialog. Cities of the new state can then still be picked.
        pick(screen, screen.editStateReg, "raj", "Rajasthan")
        assertEquals("", screen.editCityReg.text.toString())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prefer_msg),
            latestDialog()!!.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
        pick(screen, screen.editCityReg, "udai", "Udaipur")
    }

    @Test
    fun aTakenEmailIsShownAndBlocksSignUp() {
        val screen = register("normal")
        verifyMobile(screen, newMobile)
        screen.editEmail.setText("ravi@dealer")
        // The email format is checked locally and at once, so there is no wait here.
        assertEquals("Enter a valid email", screen.emailValidTxt.text.toString())
        screen.editEmail.setText("ravi@dealer.test")
        waitFor("the email check") { screen.emailValidTxt.text.toString() == "This email is already registered." }
        screen.editFname.setText("Kiran")
        screen.editLname.setText("Das")
        // State and city are set directly, without the pickers, because only the taken email
        // should block this sign-up.
        screen.editStateReg.setText("Karnataka")
        screen.editCityReg.setText("Mysuru")
        screen.checkTerms.isChecked = true
        screen.btnSkip.performClick()
        idle()
        // The taken email is reported in a dialog when the form is submitted.
        assertEquals("Try with different Email Id.",
            latestDialog()!!.findViewById<TextView>(R.id.txtDialogMsg).text.toString())
    }

    @Test
    fun aWrongOtpKeepsTheFormLocked() {
        val screen = register("normal")
        // The wrong code is sent by mapping the real one: "1111" if it is "0000", otherwise
        // "0000".
        verifyMobile(screen, newMobile) { if (it == "0000") "1111" else "0000" }
        assertEquals("Invalid OTP.", latestToast())
        // After a failed verification, the name fields stay disabled.
        assertFalse(screen.editFname.isEnabled)
    }

    @Test
    fun aRegisteredNumberLogsIn() {
        val screen = register("normal")
        // This number is already registered, to user 102. Verifying it logs that user in directly,
        // starting MainActivity and storing 102 as profileId.
        verifyMobile(screen, "9876543211")
        assertEquals("Your Number is Already Registered.", latestToast())
        assertEquals(MainActivity::class.java.name, startedFrom(screen).component!!.className)
        assertEquals("102", prefs.get("profileId", ""))
    }

    @Test
    fun termsAndPolicyOpenTheirPages() {
        val screen = register("normal")
        screen.txtTerm.performClick()
        val terms = startedFrom(screen)
        // Both links open WebViewerActivity, and each is told apart only by its title extra.
        assertEquals(WebViewerActivity::class.java.name, terms.component!!.className)
        assertEquals("Terms & Conditions", terms.getStringExtra("title"))
        screen.txtPolicy.performClick()
        assertEquals("Privacy Policy", startedFrom(screen).getStringExtra("title"))
    }
}
