package com.ixbedor.ui.custom

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.View

/** Scales the home header's camera pages down a little as they move off centre. */
class CustPagerHomeTransformer(context: Context?) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = Math.abs(position)
        // Linear from 1.0 at the centre to 0.85 one page away, then flat. For example, position
        // 0.5 gives 0.925.
        val scale = if (offset <= 1) 0.85f + 0.15f * (1 - offset) else 0.85f
        page.scaleX = scale
        page.scaleY = scale
    }
}
