// Stand-in for Google Mobile Ads' rewarded ads: no ad server is reached, so an ad never fills. Every load
// reports a no-fill LoadAdError on the main looper, isLoaded stays false and show has nothing to show.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class RewardedAd(context: Context, adUnitId: String) {
    val isLoaded = false

    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        val noFill = LoadAdError(3, "No fill.") // 3: the no-fill error code
        Handler(Looper.getMainLooper()).post { callback.onRewardedAdFailedToLoad(noFill) }
    }

    fun show(activity: Activity, callback: RewardedAdCallback) {}
}

open class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(error: LoadAdError) {}
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    abstract fun onUserEarnedReward(reward: RewardItem)
}

interface RewardItem
