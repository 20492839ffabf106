/*
 * Keeps one process-wide rewarded ad loading and shows it on request. getInstance creates the
 * wrapper with the application context and starts loading. The isRequested flag marks a load in
 * flight or an ad on screen, so getInstance, isLoaded and showAd start a new load only while it is
 * false. After a shown ad closes, a fresh RewardedAd replaces it and the flag clears, so the next
 * of these calls loads again. An optional load callback hears of successful loads only.
 */
package telsalin.ameet.app.utils

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import telsalin.ameet.app.Ameet
import telsalin.ameet.app.R
import telsalin.ameet.app.activity.SplashActivity

class RewardedWrapper(private var context: Context) {

    private var isRequested: Boolean = false
    /**
     * Reassigned with a new instance after each shown ad closes, so callers should not hold on to
     * a reference.
     */
    internal lateinit var rewardedAd: RewardedAd
    /**
     * Forwarded only on success; a load failure is logged and never reaches this callback.
     */
    private var loadCallback: RewardedAdLoadCallback? = null

    init {
        rewardedAd = RewardedAd(context, context.getString(R.string.reward_ad_id))
        loadAd()
    }

    private fun loadAd() {
        // Set before the request so overlapping calls don't start a second load; cleared on failure
        // and once a shown ad has closed.
        isRequested = true
        rewardedAd.loadAd(
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onRewardedAdLoaded() {
                        loadCallback?.onRewardedAdLoaded()
                    }

                    // Clearing the flag lets the next getInstance, isLoaded or showAd call retry
                    // the load.
                    override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e(
                                SplashActivity::class.simpleName,
                                "Load Error : ${loadAdError.message} ${loadAdError.code}"
                        )
                        isRequested = false
                    }
                })
    }

    companion object {
        private var instance: RewardedWrapper? = null

        fun getInstance(context: Context): RewardedWrapper {
            if (instance == null) {
                // The application context is stored so that the long-lived singleton does not keep
                // the caller's activity alive.
                instance = RewardedWrapper(context.applicationContext)
            }
            if (!instance!!.isRequested) {
                instance!!.loadAd()
            }
            return instance!!
        }
    }

    fun isLoaded(): Boolean {
        // Returns true only when ads are enabled and the current ad has loaded; otherwise it
        // starts a load if none is pending and returns false.
        if (Ameet.isAdEnabled && this::rewardedAd.isInitialized && rewardedAd.isLoaded) {
            return true
        }
        if (!isRequested) {
            loadAd()
        }
        return false
    }

    fun showAd(activity: AppCompatActivity, listener: RewardedAdCallback?) {
        if (!isRequested) {
            loadAd()
        }
        // showAd does not check Ameet.isAdEnabled, so callers go through isLoaded first to respect
        // that setting.
        if (this::rewardedAd.isInitialized && rewardedAd.isLoaded) {
            // Stays true while the ad is on screen, so no load starts on the ad being shown until
            // it closes.
            isRequested = true
            rewardedAd.show(activity, object : RewardedAdCallback() {

                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    listener?.onUserEarnedReward(rewardItem)
                }

                override fun onRewardedAdOpened() {
                    super.onRewardedAdOpened()
                    listener?.onRewardedAdOpened()
                }

                override fun onRewardedAdFailedToShow(adError: AdError) {
                    listener?.onRewardedAdFailedToShow(adError)
                }

                override fun onRewardedAdClosed() {
                    super.onRewardedAdClosed()
                    listener?.onRewardedAdClosed()
                    // Each RewardedAd is shown once, so a new instance replaces it after closing, and
                    // the next getInstance, isLoaded or showAd call loads it.
                    rewardedAd = RewardedAd(context, context.getString(R.string.reward_ad_id))
                    isRequested = false
                }
            })
        } else {
            // With nothing loaded, the listener is told the ad closed at once, with no reward, so
            // the caller's flow can continue.
            listener?.onRewardedAdClosed()
        }
    }

    fun setRewardedLoadCallback(loadCallback: RewardedAdLoadCallback?) {
        this.loadCallback = loadCallback
    }
}
