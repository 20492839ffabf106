/*
 * Sets up process-wide services when the app process starts: a static handle to the application,
 * the ad switch read from resources, Kotpref storage, the Koin dependency graph and, only when ads
 * are enabled, Mobile Ads. It then registers an AppsFlyer listener that only logs conversion and
 * attribution data, and starts tracking. A single Billing object lives here so that activities can
 * build their checkouts from it through getBilling.
 */
package telsalin.ameet.app

import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.chibatching.kotpref.Kotpref
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import telsalin.ameet.app.di.appModule
import telsalin.ameet.app.di.mainModule
import telsalin.ameet.app.di.prevConferenceModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.solovyev.android.checkout.Billing

class Ameet: Application() {

    companion object {
        /**
         * Assigned first thing in onCreate, and reading it before then throws. Activity field
         * initializers can rely on it because the Application's onCreate runs before any activity
         * is created.
         */
        lateinit var instance: Ameet
        /**
         * Stays false until onCreate copies the enable_ads resource boolean into it, and the
         * Mobile Ads setup below runs only when it is true.
         */
        var isAdEnabled = false
    }

    private val  AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    override fun onCreate() {
        super.onCreate()
        instance = this
        isAdEnabled = resources.getBoolean(R.bool.enable_ads)

        // Kotpref and Koin are set up before ads and tracking, so later setup code and every
        // activity can read preferences and resolve injected modules.
        initializeKotPref()
        initializeKoin()
        if (isAdEnabled) {
            initializeAdmob()
        }

        val conversionListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    // Every key is logged with its value and nothing is stored, so the attribution
                    // data only reaches logcat.
                    for (attrName in conversionData.keys) Log.d(
                        "LOG_TAG",
                        "attribute: " + attrName + " = " + conversionData[attrName]
                    )
                }

                override fun onConversionDataFail(errorMessage: String) {
                    Log.d("LOG_TAG", "error getting conversion data: $errorMessage")
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                    for (attrName in attributionData.keys) Log.d(
                        "LOG_TAG",
                        "attribute: " + attrName + " = " + attributionData[attrName]
                    )
                }

                override fun onAttributionFailure(errorMessage: String) {
                    Log.d("LOG_TAG", "error onAttributionFailure : $errorMessage")
                }
            }

        // init is given the listener before startTracking runs, so the conversion callbacks are
        // registered before tracking begins.
        AppsFlyerLib.getInstance().apply {
            init(AF_DEV_KEY, conversionListener, this@Ameet)
        }
        AppsFlyerLib.getInstance().startTracking(this)
    }

    private fun initializeKotPref() {
        Kotpref.init(this)
    }

    private fun initializeKoin() {

        startKoin {
            androidLogger()
            androidContext(this@Ameet)
            modules(listOf(appModule, mainModule, prevConferenceModule))
        }
    }

    private fun initializeAdmob() {
        MobileAds.initialize(this) {
            val configuration =
                RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }
    }

    /**
     * Built while the Application object is constructed, so getBilling returns this one instance
     * for the life of the process. The configuration supplies the licence public key that the
     * billing library uses.
     */
    private val mBilling: Billing = Billing(this, object : Billing.DefaultConfiguration() {
        override fun getPublicKey(): String? {

            // Base64-encoded licence public key of the app
            val sharedSecret =
                "YOUR_PLAY_LICENSE_PUBLIC_KEY"

            return sharedSecret
        }
    })

    fun getBilling(): Billing {
        return mBilling
    }
}
