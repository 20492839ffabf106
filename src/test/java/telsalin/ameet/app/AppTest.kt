/*
 * Base for the app's Robolectric tests. Each test starts from the real Application, binds billing
 * to BillingStandIn, and resets shared flags and the ad singleton before it runs. Helpers drive
 * the app as a user would: signing in through FirebaseUI, opening activities from intents, and
 * reading toasts, started intents, on-screen texts and the meeting database. waitFor is the one
 * loop that lets main-looper and background work finish, and the other helpers rely on it.
 */
package telsalin.ameet.app

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.android.vending.billing.BillingStandIn
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.KickoffActivity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import telsalin.ameet.app.db.AppDao
import telsalin.ameet.app.model.Conference
import telsalin.ameet.app.utils.RewardedWrapper
import java.time.Duration

/** The app as its users run it: installed from the manifest, with Play's billing service bound to the stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as Ameet
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh BillingStandIn.
     */
    val billing = BillingStandIn()

    @Before
    fun bindBilling() {
        // Any bindService call with the billing intent connects to billing, as Play's service
        // would.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            BillingStandIn.bindIntent(), ComponentName("com.android.vending", "BillingStandIn"), billing)
        // These static flags outlive a test, so each test starts with no ad fill, none shown and
        // Firebase online.
        RewardedAd.fill = false
        RewardedAd.shown = 0
        FirebaseAuth.offline = false
        resetAds()
    }

    /** The ad wrapper is a process-wide singleton: starts the process's next screen with none. */
    fun resetAds() = RewardedWrapper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @After
    fun reset() {
        // Signing out after each test keeps one test's user from carrying into the next.
        AuthUI.getInstance().signOut(app)
        // Stopping Koin lets the next test's Application start its own Koin graph.
        stopKoin()
    }

    /** Runs the main looper, and lets background work (Room, coroutines) go on, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        // The deadline is five seconds from now; past it, check fails the test with "timed out".
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The pause lets background threads progress between looper runs.
            Thread.sleep(20)
        }
    }

    /** Puts a Google account on the device, for FirebaseUI's sign-in screen to offer. */
    fun addAccount(name: String, email: String) {
        val account = Account(email, "com.google")
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setUserData(account, "displayName", name)
    }

    /** Signs a user in through FirebaseUI's sign-in screen. */
    fun signIn(name: String = "Ada Lovelace", email: String = "ada@example.com") {
        addAccount(name, email)
        // KickoffActivity is FirebaseUI's entry screen, and running it with the account added
        // signs that account in.
        Robolectric.buildActivity(KickoffActivity::class.java).setup()
    }

    /** The meeting history as the app's database holds it, newest first. */
    fun history(): List<Conference> {
        val meetings = GlobalContext.get().get<AppDao>().getAllMeetings()
        var list: List<Conference>? = null
        val observer = Observer<List<Conference>> { list = it }
        // observeForever needs no lifecycle owner, which a test lacks, and the observer is removed
        // once a list arrives.
        meetings.observeForever(observer)
        waitFor { list != null }
        meetings.removeObserver(observer)
        return list!!
    }

    /** Opens the launcher activity as the device's home screen does, waits out the splash; returns where it goes. */
    fun openLauncher(opened: (Activity) -> Unit = {}): Intent? {
        opened(open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        // idleFor moves the looper's clock ahead 3 seconds and runs the delayed posts due in that
        // time, the splash's among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return started()
    }

    /** Opens the activity that [intent] names, as the system does for a started intent. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    inline fun <reified T : Activity> launch(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Each call removes the intent it returns, so two calls see two different starts.
     */
    fun started(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * The text of the latest toast, or null when none has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The texts shown under [view]; a window's decor view holds its snackbars too. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
