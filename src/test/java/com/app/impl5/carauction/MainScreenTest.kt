package com.app.impl5.carauction

import com.app.impl5.carauction.view.activity.MainActivity

import org.robolectric.Robolectric

/**
 * Base of the tests that start on the main screen and go to another tab: the tab is tapped once
 * Explore's lists have come in (each list, once shown, asks for the favourites; the stand-in's
 * log counts the requests), as a user waits for the first screen before moving on.
 */
abstract class MainScreenTest : BackendTest() {

    /** MainActivity of [profileId] with Explore's lists shown, then on the tab [tab]. */
    protected fun mainOn(profileId: Int, tab: Int): MainActivity {
        loginAs(profileId)
        requests.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lists = { handled("CarList") + handled("search") }
        waitFor("Explore's lists") { handled("CarList") > 0 && handled("search") > 0 && lists() <= handled("MyAppFav") }
        main.findViewById<android.view.View>(tab).performClick()
        idle()
        return main
    }
}
