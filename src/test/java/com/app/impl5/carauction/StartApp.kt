package com.app.impl5.carauction

import android.app.Activity

import com.app.impl5.carauction.view.activity.SplashActivity

import org.junit.Test
import org.robolectric.Robolectric

/**
 * The app's start (not one of the tests): SplashActivity in Robolectric as its host, against the
 * backend stand-in, then the screen it leads to, printed. Run it with the README's start command.
 */
class StartApp : BackendTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Screen: SplashActivity " + texts(splash.window.decorView))
        val next = startedFrom(splash)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        idle()
        println("Screen: ${screen.javaClass.simpleName} " + texts(screen.window.decorView))
    }
}
