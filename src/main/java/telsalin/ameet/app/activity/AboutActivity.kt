/*
 * Shows the about screen from a view-binding layout and offers a static helper that opens it from
 * any context. It also has a helper that turns the width of a container into an anchored adaptive
 * banner size, falling back to the screen width before layout has run.
 */
package telsalin.ameet.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import telsalin.ameet.app.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding
    companion object {
        /**
         * Lets callers open the screen without building the intent themselves.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    private var initialLayoutComplete = false

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private fun getAdaptiveBannerAdSize(adViewContainer: FrameLayout): AdSize {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adViewContainer.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.75
            // gives 392.7, so 392 dp is requested.
            val adWidth = (adWidthPixels / density).toInt()

            // The ads SDK picks the banner height for this dp width in the current orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    override fun onPause() {
        super.onPause()
        // Called when leaving the activity
    }

    override fun onResume() {
        super.onResume()
        // Called when returning to the activity
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called before the activity is destroyed
    }
}
