package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import me.dkzwm.widget.srl.SmoothRefreshLayout

/**
 * RecyclerView that keeps its touch gestures: while a finger is on it the outer pager may not
 * take the swipe, and the refresh layout's pull is off unless the list is at its top.
 * setCanScroll(false) stops the list from scrolling vertically itself.
 */
class ScrollRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    var viewPager: NoScrollViewPager? = null

    private var refresh: SmoothRefreshLayout? = null
    private var canScroll = true

    fun setRefresh(refresh: SmoothRefreshLayout?) {
        this.refresh = refresh
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
        // Nested scrolling goes off too, so parents get no nested-scroll events from this list.
        isNestedScrollingEnabled = canScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The pager cleared its disallow flag when this DOWN arrived, so setting it now
                // holds until the gesture ends.
                viewPager?.requestDisallowInterceptTouchEvent(true)
                // A list scrolled away from its top takes a downward drag as its own scroll.
                refresh?.setDisableRefresh(canScrollVertically(-1))
            }
            // Refresh is re-enabled on every release so the next gesture starts from the default.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> refresh?.setDisableRefresh(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When canScroll is false this reports no scroll in either direction, so the DOWN check above
     * always leaves refresh enabled.
     */
    override fun canScrollVertically(direction: Int): Boolean = canScroll && super.canScrollVertically(direction)

    /**
     * When canScroll is false, touches are neither intercepted nor consumed, so they pass on to
     * children and parents.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = canScroll && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = canScroll && super.onTouchEvent(e)
}
