// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad server is reached. Initialization
// completes at once and rewarded ads never fill (see rewarded.RewardedAd).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.math.roundToInt

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}

    /**
     * The listener runs at once on the calling thread with an empty status; the SDK calls it only
     * after its adapters have started.
     */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(InitializationStatus())

    // Nothing is ever requested from a server, so there is nothing to configure.
    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}

class RequestConfiguration private constructor() {
    class Builder { fun build() = RequestConfiguration() }
}

class AdRequest private constructor() {
    class Builder { fun build() = AdRequest() }
}

/** Size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as [width], 15% of the screen height tall, kept within 50..90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (context.resources.configuration.screenHeightDp * 0.15).roundToInt().coerceIn(50, 90))
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)
