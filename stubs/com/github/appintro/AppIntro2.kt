// Stand-in for AppIntro (com.github.appintro), which isn't served: an intro activity paging through slides,
// the slide fragment and the parallax page transformer. The subclass's layout must hold the ids view_pager
// (an internal.AppIntroViewPager) and back, next, done, skip.
package com.github.appintro

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class AppIntro2 : AppCompatActivity() {
    protected abstract val layoutId: Int
    private val slides = mutableListOf<Fragment>()
    private var pager: ViewPager? = null

    var isSkipButtonEnabled = true
        set(value) { field = value; updateButtons() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        val pager = findViewById<ViewPager>(R.id.view_pager)
        val behavior = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, behavior) {
            override fun getCount() = slides.size
            override fun getItem(position: Int) = slides[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        // Only next and back get click listeners here, so done and skip do nothing; in AppIntro,
        // done and skip call onDonePressed and onSkipPressed.
        findViewById<View>(R.id.next).setOnClickListener { pager.currentItem++ }
        findViewById<View>(R.id.back).setOnClickListener { pager.currentItem-- }
        this.pager = pager
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides += fragment
        pager?.adapter?.notifyDataSetChanged()
        updateButtons()
    }

    fun setTransformer(transformer: AppIntroPageTransformerType) {
        pager?.setPageTransformer(false, transformer)
    }

    private fun updateButtons() {
        val page = pager?.currentItem ?: return
        findViewById<View>(R.id.back).isVisible = page > 0
        findViewById<View>(R.id.next).isVisible = page < slides.size - 1
        findViewById<View>(R.id.done).isVisible = page == slides.size - 1
        findViewById<View>(R.id.skip).isVisible = isSkipButtonEnabled && page == 0 // in back's place
    }
}

/** A slide: title, image and description over a background, built in code. */
class AppIntroFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val pad = (24 * resources.displayMetrics.density).toInt()
        // White text with a dark shadow reads on light and dark backgrounds alike.
        fun label(viewId: Int, key: String, sp: Float) = TextView(requireContext()).apply {
            id = viewId
            text = args.getCharSequence(key)
            textSize = sp
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setShadowLayer(6f, 0f, 2f, Color.BLACK)
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(args.getInt(BACKGROUND))
            addView(label(android.R.id.title, TITLE, 28f))
            addView(ImageView(context).apply { id = android.R.id.icon; setImageResource(args.getInt(IMAGE)) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(label(android.R.id.summary, DESCRIPTION, 16f))
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "image"
        private const val BACKGROUND = "background"

        @JvmStatic
        fun newInstance(title: CharSequence, description: CharSequence, imageDrawable: Int, backgroundDrawable: Int) =
            AppIntroFragment().apply {
                arguments = bundleOf(TITLE to title, DESCRIPTION to description,
                    IMAGE to imageDrawable, BACKGROUND to backgroundDrawable)
            }
    }
}

sealed class AppIntroPageTransformerType : ViewPager.PageTransformer {
    /** Shifts a slide's title, image and description by their factor times half the page offset. */
    class Parallax(
        private val titleParallaxFactor: Double = 1.0,
        private val imageParallaxFactor: Double = -1.0,
        private val descriptionParallaxFactor: Double = 2.0,
    ) : AppIntroPageTransformerType() {
        override fun transformPage(page: View, position: Float) {
            mapOf(android.R.id.title to titleParallaxFactor, android.R.id.icon to imageParallaxFactor,
                android.R.id.summary to descriptionParallaxFactor).forEach { (id, factor) ->
                page.findViewById<View>(id)?.translationX = (position * page.width * factor / 2).toFloat()
            }
        }
    }
}
