package com.app.impl5.carauction

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView


import backend.BackendServer
import com.app.careerprabhu.data.helper.SharedPrefsHelper

import java.util.Collections
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Base of the app's tests: the backend stand-in on the address the app's settings name, back at
 * its seed data before each test, and waits for the app's replies, which OkHttp's threads post to
 * the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {

    protected lateinit var backend: BackendServer

    /** What the stand-in has handled since the test began, as it logs it: "POST CarList {...} -> success". */
    protected val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val recorder = object : Handler() {
        override fun publish(r: LogRecord) {
            if (r.message.startsWith("GET ") || r.message.startsWith("POST ")) requests.add(r.message)
        }
        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun startBackend() {
        backend = BackendServer.startOnce()
        backend.reset()
        Logger.getLogger("backend").addHandler(recorder)
    }

    @After
    fun stopRecording() = Logger.getLogger("backend").removeHandler(recorder)

    /** How many requests for [path] the stand-in has handled. */
    protected fun handled(path: String) = synchronized(requests) { requests.count { it.split(" ")[1] == path } }

    protected val prefs: SharedPrefsHelper
        get() = SharedPrefsHelper(RuntimeEnvironment.getApplication())

    /** Stores what a login stores, for tests that start behind the login. */
    protected fun loginAs(profileId: Int) {
        val user = backend.user(profileId)
        prefs.put("isLogin", true)
        prefs.put("profileId", profileId.toString())
        prefs.put("state_id", (user["state_id"] as Number).toInt())
        prefs.put("status", (user["status"] as Number).toInt())
        prefs.put("profileType", user["profile_type"].toString())
        prefs.put("name", "${user["first_name"]} ${user["last_name"]}")
    }

    /** Runs the main looper until [done] holds, for up to thirty seconds. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next activity [activity] started, once it has started one. */
    protected fun startedFrom(activity: Activity): Intent {
        waitFor("an activity started from ${activity.javaClass.simpleName}") {
            shadowOf(activity).peekNextStartedActivity() != null
        }
        return shadowOf(activity).nextStartedActivity
    }

    protected fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Every text a view and its children show. */
    protected fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }
}
