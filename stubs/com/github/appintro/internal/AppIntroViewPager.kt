// Stand-in for AppIntro's pager view (com.github.appintro.internal.AppIntroViewPager), inflated from layouts.
package com.github.appintro.internal

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A plain ViewPager, without the paging locks of AppIntro's own pager.
 */
class AppIntroViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
