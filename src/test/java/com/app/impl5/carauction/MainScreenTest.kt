package com.app.impl5.carauction

import com.app.impl5.carauction.view.activity.MainActivity

import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric

import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * Base of the tests that start on the main screen and go to another tab: the tab is tapped once
 * Explore's lists have come in (each list, once shown, asks for the favourites; the stand-in's
 * log counts the requests), as a user waits for the first screen before moving on.
 */
abstract class MainScreenTest : BackendTest() {

    private val handled = ConcurrentHashMap<String, Int>()

    private val counter = object : Handler() {
        override fun publish(r: LogRecord) {
            val words = r.message.split(" ")
            if (words.size > 2 && words[0] in listOf("GET", "POST")) handled.merge(words[1], 1, Int::plus)
        }
        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun countRequests() = Logger.getLogger("backend").addHandler(counter)

    @After
    fun stopCounting() = Logger.getLogger("backend").removeHandler(counter)

    /** MainActivity of [profileId] with Explore's lists shown, then on the tab [tab]. */
    protected fun mainOn(profileId: Int, tab: Int): MainActivity {
        loginAs(profileId)
        handled.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lists = { (handled["CarList"] ?: 0) + (handled["search"] ?: 0) }
        waitFor("Explore's lists") { handled["CarList"] != null && handled["search"] != null && lists() <= (handled["MyAppFav"] ?: 0) }
        main.findViewById<android.view.View>(tab).performClick()
        idle()
        return main
    }
}
