/*
 * Walks the launch once: it captures the first activity through the callback, then opens the
 * screen that activity led to, and prints each one's class name with its non-blank texts on
 * indented lines.
 */
package telsalin.ameet.app

import android.app.Activity
import org.junit.Test

/**
 * The app's start (see README), the host's part and no more: boots the app in Robolectric with the billing
 * stand-in bound (AppTest), opens the launcher activity, lets the splash pass, and prints each screen it
 * reaches with the texts that screen shows.
 */
class Start : AppTest() {
    private fun show(screen: Activity) =
        println(screen.javaClass.simpleName + ":" + texts(screen.window.decorView).filter { it.isNotBlank() }.joinToString("") { "\n  $it" })

    @Test
    fun start() {
        var screen: Activity? = null
        val next = openLauncher { screen = it }!!
        show(screen!!)
        show(open(next))
    }
}
