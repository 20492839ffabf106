/*
 * Runs the onboarding slides and keeps the user here until a yearly subscription is owned or
 * bought. On create it starts a Checkout tied to this activity, registers the purchase flow and
 * loads inventory. If the subscription is already owned, or a purchase succeeds, navigate opens
 * the main or authentication screen and closes this one. Activity results are forwarded to the
 * checkout so that purchases can complete, and the checkout is stopped on destroy. A rewarded ad
 * is shown at once if it is loaded, or else as soon as it finishes loading.
 */
package telsalin.ameet.app.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.appsflyer.AppsFlyerLib
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import telsalin.ameet.app.Ameet
import telsalin.ameet.app.R
import telsalin.ameet.app.utils.ProUtils
import telsalin.ameet.app.utils.RewardedWrapper
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingException
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import java.util.HashMap

class AppIntro : AppIntro2() {

    private var context: Context? = null
    override val layoutId: Int = R.layout.app_intro

    /**
     * This can be a field initializer because Ameet.instance is set in the Application's onCreate
     * before any activity exists. It shares the app-wide Billing instance.
     */
    private val mCheckout: ActivityCheckout = Checkout.forActivity(this, Ameet.instance.getBilling())

    /**
     * Used both for the inventory lookup and for the purchase request, so an owned subscription is
     * recognised under the same id that is bought.
     */
    private val SKU_ID = "subscription_yearly"

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AppIntro::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Hides the skip button so the slides cannot be skipped with it.
        isSkipButtonEnabled = false

        context = this
        findViewById<MaterialButton>(R.id.btn_start_free_trial).setOnClickListener {
            handleSubscribeClickEvent()
        }

        // The checkout is started before the purchase flow and the inventory are created from it.
        // The flow registered here is read back as mCheckout.purchaseFlow when the subscribe
        // button is pressed.
        mCheckout.start()
        mCheckout.createPurchaseFlow(PurchaseListener())

        val inventory: Inventory = mCheckout.makeInventory()
        // Loads all purchases plus the subs SKU. InventoryCallback leaves the intro if the
        // subscription is already owned.
        inventory.load(
            Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus("subs", SKU_ID), InventoryCallback()
        )

        MobileAds.initialize(this) {}

        addIntroFragments()

        // You can customize your parallax parameters in the constructors. 
        setTransformer(AppIntroPageTransformerType.Parallax())

        // The rewarded ad is shown now if it is loaded. Otherwise, unless the activity is
        // finishing, a load callback shows it once loading completes, and a failed load is
        // ignored.
        if (RewardedWrapper.getInstance(this).isLoaded()) {
            RewardedWrapper.getInstance(this).showAd(this, null)
        } else if (!isFinishing) {
            RewardedWrapper.getInstance(this).setRewardedLoadCallback(object :
                RewardedAdLoadCallback() {
                override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {
                }

                override fun onRewardedAdLoaded() {
                    RewardedWrapper.getInstance(this@AppIntro).showAd(
                        this@AppIntro,
                        null
                    )
                }
            })
        }
    }

    private fun addIntroFragments() {
        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro1_title),
                description = SpannableStringBuilder().apply {
                    val bold = StyleSpan(Typeface.BOLD)
                    // end is read before the append, and on a fresh builder it is 0, so the bold
                    // span covers the whole description. For example, a 40-character string gets a
                    // span from 0 to 40.
                    val end = this.length
                    this.append(getString(R.string.intro1_description))
                    setSpan(bold, end, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                imageDrawable = R.drawable.ic_splash1,
                backgroundDrawable = R.drawable.intro_bg
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro2_title),
                description = SpannableStringBuilder().apply {
                    val bold = StyleSpan(Typeface.BOLD)
                    val end = this.length
                    this.append(getString(R.string.intro2_description))
                    setSpan(bold, end, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                imageDrawable = R.drawable.ic_splash2,
                backgroundDrawable = R.drawable.intro_bg
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                title = getString(R.string.intro3_title),
                description = SpannableStringBuilder().apply {
                    val bold = StyleSpan(Typeface.BOLD)
                    val end = this.length
                    this.append(getString(R.string.intro3_description))
                    setSpan(bold, end, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                },
                imageDrawable = R.drawable.ic_splash3,
                backgroundDrawable = R.drawable.intro_bg
            )
        )
    }

    private fun handleSubscribeClickEvent() {
        // whenReady holds the request until billing is ready. The checkout event is logged in the
        // same callback, so it is sent on every purchase request, whether or not the user
        // completes the purchase.
        mCheckout.whenReady(object : Checkout.EmptyListener() {
            override fun onReady(requests: BillingRequests) {
                requests.purchase(ProductTypes.SUBSCRIPTION, SKU_ID, null, mCheckout.purchaseFlow)

                val eventValue: MutableMap<String, Any> = HashMap()
                // Revenue, content type and currency are fixed in the code rather than read from
                // the store's product details.
                eventValue["af_revenue"] = 5.99
                eventValue["af_content_type"] = "Subscription"
                eventValue["af_currency"] = "USD"
                AppsFlyerLib.getInstance()
                    .trackEvent(applicationContext, "af_initiated_checkout", eventValue)
            }
        })
    }

    private fun navigate() {
        // Signed-in users go to the main screen and everyone else goes to authentication. finish
        // then takes the intro off the back stack, so pressing back does not return to it.
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser != null) {
            MainActivity.startActivity(this)
        } else {
            AuthenticationActivity.startActivity(this)
        }
        finish()
    }

    private inner class PurchaseListener : EmptyRequestListener<Purchase>() {
        override fun onSuccess(purchase: Purchase) {
            // The pro flag is saved before navigating, so the next screen can already read it.
            ProUtils.setPro(this@AppIntro)

            val eventValue: MutableMap<String, Any> = HashMap()
            eventValue["af_revenue"] = 5.99
            eventValue["af_content_type"] = "Subscription"
            eventValue["af_currency"] = "USD"
            AppsFlyerLib.getInstance()
                .trackEvent(applicationContext, "af_purchase", eventValue)
            navigate()
        }

        override fun onError(response: Int, e: Exception) {
            e.printStackTrace()
            // Errors other than a BillingException with response 7 are only printed and leave the
            // user on the intro. Response 7 leads to navigate, as a success does, but without
            // setting pro.
            if (e is BillingException && e.response == 7) {
                navigate()
            }
        }
    }

    private inner class InventoryCallback : Inventory.Callback {
        override fun onLoaded(products: Inventory.Products) {
            // navigate is called once for every loaded product type that reports SKU_ID as
            // purchased.
            for (product in products) {
                if (product.isPurchased(SKU_ID)) {
                    navigate()
                }
            }
        }
    }

    override fun onDestroy() {
        // Matches the mCheckout.start call in onCreate.
        mCheckout.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the checkout deliver the purchase outcome to
        // PurchaseListener.
        mCheckout.onActivityResult(requestCode, resultCode, data)
    }
}
