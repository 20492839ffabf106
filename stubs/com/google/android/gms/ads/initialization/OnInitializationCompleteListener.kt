// Stand-in for Google Mobile Ads' initialization callback (see MobileAds.initialize).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

/**
 * Empty, unlike the SDK's status, which maps each adapter to its state.
 */
class InitializationStatus internal constructor()
