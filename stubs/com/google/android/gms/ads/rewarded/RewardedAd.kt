// Stand-in for Google Mobile Ads' rewarded ads: no ad server is reached, so an ad fills only when a test sets
// RewardedAd.fill; else every load reports a no-fill LoadAdError. Load results come on the main looper. An
// ad fails to show over an activity that is not in the foreground; a shown ad is closed by its viewer at
// once, unrewarded, and counted in RewardedAd.shown.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class RewardedAd(context: Context, adUnitId: String) {
    var isLoaded = false
        private set

    /**
     * The request and ad unit id are ignored, so fill alone decides the result; the SDK requests
     * an ad for that unit.
     */
    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        Handler(Looper.getMainLooper()).post {
            if (fill) {
                isLoaded = true
                callback.onRewardedAdLoaded()
            } else callback.onRewardedAdFailedToLoad(LoadAdError(3, "No fill.")) // 3: the no-fill error code
        }
    }

    fun show(activity: Activity, callback: RewardedAdCallback) {
        if ((activity as LifecycleOwner).lifecycle.currentState != Lifecycle.State.RESUMED)
            return callback.onRewardedAdFailedToShow(AdError(3, "The ad can not be shown when app is not in foreground."))
        isLoaded = false
        shown++
        callback.onRewardedAdOpened()
        callback.onRewardedAdClosed()
    }

    companion object {
        /** Whether loads fill; only a test sets it. */
        @Volatile var fill = false
        @Volatile var shown = 0
    }
}

open class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(error: LoadAdError) {}
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    open fun onRewardedAdFailedToShow(error: AdError) {}
    abstract fun onUserEarnedReward(reward: RewardItem)
}

interface RewardItem
