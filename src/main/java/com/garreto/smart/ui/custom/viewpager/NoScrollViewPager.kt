/*
 * Ignores every touch, so swipes fall through, until scrolling is enabled through the binding or
 * in code.
 */
package com.garreto.smart.ui.custom.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/** ViewPager whose pages cannot be swiped until setScrollEnable(true); setCurrentItem always works. */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var scrollEnable = false

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnable && super.onTouchEvent(ev)

    /**
     * Refusing to intercept leaves drags to the page's children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollEnable && super.onInterceptTouchEvent(ev)
}
