/*
 * Runs TitleFragment inside a Robolectric activity through a small subclass that records its setup
 * hooks and counts right-button clicks. The test expects clicks on the right title button to reach
 * onRightClick only after register is set to true. It also expects attaching the fragment to call
 * initViewMode, then initView, then updateView.
 */
package com.garreto.smart.base

import android.support.v4.app.FragmentActivity
import android.view.View
import com.ixbedor.c2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitleFragmentTest {

    class CountingFragment : TitleFragment<Any>() {
        var rightClicks = 0
        var order = ArrayList<String>()
        override fun layoutRes() = R.layout.layout_dialog_message
        override fun initViewMode() { order.add("initViewMode") }
        override fun initView() { order.add("initView") }
        /**
         * Records only while isShow holds, so the expected list implies isShow is already true
         * when the fragment is attached.
         */
        override fun updateView() { if (isShow) order.add("updateView") }
        override fun onRightClick() { rightClicks++ }
    }

    @Test
    fun rightButtonCallsOnRightClickOnlyWhileRegistered() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CountingFragment()
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val right = fragment.view!!.findViewById<View>(R.id.iv_title_right)

        // Before register is set, the click is expected to leave the count at 0.
        right.performClick()
        assertEquals(0, fragment.rightClicks)
        fragment.register = true
        right.performClick()
        assertEquals(1, fragment.rightClicks)
        assertEquals(listOf("initViewMode", "initView", "updateView"), fragment.order)
    }
}
