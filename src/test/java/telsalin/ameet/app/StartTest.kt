package telsalin.ameet.app

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.github.appintro.AppIntroPageTransformerType
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.productsOwning
import org.solovyev.android.checkout.purchaseOf
import telsalin.ameet.app.activity.AppIntro
import telsalin.ameet.app.activity.AuthenticationActivity
import telsalin.ameet.app.activity.MainActivity
import telsalin.ameet.app.activity.SplashActivity
import telsalin.ameet.app.utils.ProUtils
import java.time.Duration

class StartTest : AppTest() {

    /**
     * Class name of the component in the intent openLauncher returns, or null when it returns
     * none.
     */
    private fun startApp() = openLauncher()?.component?.className

    @Test
    fun splashLeadsByProAndSignIn() {
        // Without pro the splash opens the intro; with pro but no user it opens sign-in; with both
        // it opens the main screen.
        assertEquals(AppIntro::class.java.name, startApp())
        ProUtils.setPro(app)
        assertEquals(AuthenticationActivity::class.java.name, startApp())
        signIn()
        assertEquals(MainActivity::class.java.name, startApp())
    }

    @Test
    fun introHasThreeParallaxSlidesAndNoSkip() {
        val intro = launch<AppIntro>()
        val pager = intro.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.count)
        val slide = pager.getChildAt(0)
        assertEquals(app.getString(R.string.intro1_title), slide.findViewById<TextView>(android.R.id.title).text.toString())
        val description = slide.findViewById<TextView>(android.R.id.summary).text as Spanned
        assertEquals(app.getString(R.string.intro1_description), description.toString())
        assertEquals(Typeface.BOLD, description.getSpans(0, description.length, StyleSpan::class.java).single().style)
        // ViewPager keeps its transformer in a private field with no getter, so reflection reads
        // it.
        val transformer = ViewPager::class.java.getDeclaredField("mPageTransformer").apply { isAccessible = true }
        assertTrue(transformer.get(pager) is AppIntroPageTransformerType.Parallax)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.skip).visibility)
    }

    @Test
    fun startFreeTrialStaysUnlessBoughtOrOwned() {
        var intro = launch<AppIntro>()
        intro.findViewById<View>(R.id.btn_start_free_trial).performClick()
        // The pause, then a waitFor whose condition already holds, let the cancelled purchase come
        // back before the checks.
        Thread.sleep(500)
        waitFor { true }
        assertFalse(intro.isFinishing) // cancelled in Play, and the inventory holds nothing
        assertFalse(ProUtils.isPro(app))

        billing.buyResponse = 7 // already owned
        intro.findViewById<View>(R.id.btn_start_free_trial).performClick()
        // Answer 7 counts as owned, so the intro finishes; with no user signed in yet, it opens
        // sign-in.
        waitFor { intro.isFinishing }
        assertEquals(AuthenticationActivity::class.java.name, started()?.component?.className)

        // Checkout reports a purchase that Play confirmed, or an inventory that holds it.
        intro = launch<AppIntro>()
        // The listener is driven directly, without Play: a successful purchase marks the user pro
        // and closes the intro.
        listener<EmptyRequestListener<Purchase>>(intro, "PurchaseListener").onSuccess(purchaseOf("subscription_yearly"))
        assertTrue(ProUtils.isPro(app))
        assertTrue(intro.isFinishing)
        intro = launch<AppIntro>()
        signIn()
        // With a user signed in, an inventory that owns the yearly subscription sends the intro
        // straight to the main screen.
        listener<Inventory.Callback>(intro, "InventoryCallback").onLoaded(productsOwning("subscription_yearly"))
        assertEquals(MainActivity::class.java.name, started()?.component?.className)
    }

    /**
     * Instantiates AppIntro's inner class of that name with the intro as its outer instance; the
     * cast to T is unchecked, so a wrong type fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listener(intro: AppIntro, name: String) = Class.forName("${AppIntro::class.java.name}\$$name")
        .getDeclaredConstructor(AppIntro::class.java).apply { isAccessible = true }.newInstance(intro) as T

    @Test
    fun loadedAdsAreShownAndTheAppGoesOn() {
        RewardedAd.fill = true
        // Left before its ad could show, the splash still moves on.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        // Three seconds of main-looper time carry the stopped splash on; its ad cannot show
        // outside the resumed state, so none is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(AppIntro::class.java.name, started()?.component?.className)
        assertEquals(0, RewardedAd.shown)

        assertEquals(AppIntro::class.java.name, startApp())
        assertEquals(1, RewardedAd.shown)
        launch<AppIntro>() // each shown ad makes way for a new one
        waitFor { RewardedAd.shown == 2 }
        launch<MainActivity>()
        waitFor { RewardedAd.shown == 3 }
        assertNull(started())
    }
}
