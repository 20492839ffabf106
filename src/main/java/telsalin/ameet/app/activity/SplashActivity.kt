/*
 * Shows a splash for three seconds while the Mobile Ads SDK and the rewarded ad wrapper start,
 * then plays a rewarded ad if one is loaded, or moves straight on. Either way the next screen is
 * picked by nextStep: users who are not pro see AppIntro, and pro users go to MainActivity when
 * Firebase has a signed-in user, otherwise to AuthenticationActivity.
 */
package telsalin.ameet.app.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.firebase.auth.FirebaseAuth
import telsalin.ameet.app.Ameet
import telsalin.ameet.app.utils.ProUtils
import telsalin.ameet.app.utils.RewardedWrapper

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileAds.initialize(this)
        // Called before the 3000 ms delay, the only time given before isLoaded is checked.
        RewardedWrapper.getInstance(this)

        Log.e(SplashActivity::class.simpleName, "onCreate : ${Ameet.isAdEnabled}")

        // Handler() binds to this thread's looper, so the delayed block runs on the main thread
        // and can start activities.
        Handler().postDelayed({

            // An ad that is not ready after the delay is skipped rather than waited for.
            if (RewardedWrapper.getInstance(this@SplashActivity).isLoaded()) {
                RewardedWrapper.getInstance(this)
                    .showAd(this, rewardedListener)
            } else {
                nextStep()
            }

        }, 3000)
    }

    val rewardedListener = object : RewardedAdCallback() {
        override fun onRewardedAdOpened() {
            super.onRewardedAdOpened()
        }

        // Navigation waits until the ad is closed, or has failed to show; the reward itself is ignored.
        override fun onRewardedAdClosed() {
            super.onRewardedAdClosed()

            nextStep()
        }

        // Also moves on here, so a failed ad doesn't leave the user stuck on the splash.
        override fun onRewardedAdFailedToShow(adError: AdError) {
            nextStep()
        }

        override fun onUserEarnedReward(rewardItem: RewardItem) {
        }
    }

    /**
     * Every branch calls finish, so pressing back never returns to the splash.
     */
    fun nextStep() {
        Log.e(SplashActivity::class.simpleName, "nextStep ")
        if (ProUtils.isPro(this)) {
            val mAuth = FirebaseAuth.getInstance()
            if (mAuth.currentUser != null) {
                MainActivity.startActivity(this@SplashActivity)
                finish()
            } else {
                AuthenticationActivity.startActivity(this@SplashActivity)
                finish()
            }
        } else {
            AppIntro.startActivity(this)
            finish()
        }
    }

}
