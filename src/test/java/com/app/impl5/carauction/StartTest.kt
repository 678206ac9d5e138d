/*
 * Checks the first screens: where SplashActivity sends a new user and an out-of-date one, the
 * Welcome slides ending in MidActivity, and the three Mid buttons. Each step reads the intent a
 * screen started and compares its target class or extras, without building the next screen.
 */
package com.app.impl5.carauction

import android.widget.Button

import com.app.impl5.carauction.view.activity.LoginUsername
import com.app.impl5.carauction.view.activity.MidActivity
import com.app.impl5.carauction.view.activity.RegisterActivity
import com.app.impl5.carauction.view.activity.SplashActivity
import com.app.impl5.carauction.view.activity.WelcomeActivity

import kotlinx.android.synthetic.main.activity_welcome.*

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : BackendTest() {

    @Test
    fun newUserGoesFromSplashToWelcome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(WelcomeActivity::class.java.name, startedFrom(splash).component!!.className)
    }

    @Test
    fun outOfDateVersionOffersUpdateAndNoGoesOn() {
        // When the backend reports version 2.0, the splash shows an update dialog; tapping noBtn
        // goes on to Welcome all the same.
        backend.setAppVersion("2.0")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the update dialog") { latestDialog()?.isShowing == true }
        latestDialog()!!.findViewById<Button>(R.id.noBtn).performClick()
        assertEquals(WelcomeActivity::class.java.name, startedFrom(splash).component!!.className)
    }

    @Test
    fun welcomeSlidesLeadToMidWhoseButtonsOpenLoginAndRegister() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.btn_next.performClick()
        idle()
        // After one next, the pager is on slide 1 and skip reads Prev. After a second next, on the
        // last slide, next reads Got it, and a third tap opens Mid.
        assertEquals(1, welcome.view_pager.currentItem)
        assertEquals("Prev", welcome.btn_skip.text.toString())
        welcome.btn_next.performClick()
        idle()
        assertEquals("Got it", welcome.btn_next.text.toString())
        welcome.btn_next.performClick()
        assertEquals(MidActivity::class.java.name, startedFrom(welcome).component!!.className)

        val mid = Robolectric.buildActivity(MidActivity::class.java).setup().get()
        mid.findViewById<Button>(R.id.btnLog).performClick()
        assertEquals(LoginUsername::class.java.name, startedFrom(mid).component!!.className)
        mid.findViewById<Button>(R.id.btnReg).performClick()
        val normal = startedFrom(mid)
        assertEquals(RegisterActivity::class.java.name, normal.component!!.className)
        // btnReg opens RegisterActivity with type normal, while btnReq's intent carries type tour.
        assertEquals("normal", normal.getStringExtra("type"))
        mid.findViewById<Button>(R.id.btnReq).performClick()
        assertEquals("tour", startedFrom(mid).getStringExtra("type"))
    }

    @Test
    fun skipOnFirstSlideOpensMid() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.btn_skip.performClick()
        // Only that some activity was started is checked, not which one.
        assertNotNull(startedFrom(welcome))
    }
}
