/*
 * Function object that builds a new RecycleViewDivider for the fragment's host activity on each
 * call.
 */
package com.ixbedor.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.ui.custom.RecycleViewDivider

class DividerFactory(private val baseFragment: BaseFragment<*>) : () -> RecycleViewDivider {
    override fun invoke(): RecycleViewDivider {
        return  RecycleViewDivider(baseFragment.baseActivity)
    }
}
