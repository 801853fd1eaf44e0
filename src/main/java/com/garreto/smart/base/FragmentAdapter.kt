package com.garreto.smart.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * Pages of the given fragments. A new adapter builds its pages afresh, so an old adapter's
 * fragments are not shown again.
 */
class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    /**
     * Returns the list's own instance, not a new one, so each position needs its own fragment.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
