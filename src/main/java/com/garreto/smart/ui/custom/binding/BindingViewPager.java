/*
 * Binding entry points that pass a listener, a swipe flag, a transformer, an adapter and a page
 * position on to a NoScrollViewPager.
 */
package com.garreto.smart.ui.custom.binding;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager;

/**
 * Binding adapters for NoScrollViewPager.
 */
public class BindingViewPager {

    @SuppressWarnings("deprecation")
    public static void noScrollViewPagerListener(NoScrollViewPager pager, ViewPager.OnPageChangeListener listener) {
        // This older setter holds a single listener, so each call replaces the one set before it.
        pager.setOnPageChangeListener(listener);
    }

    public static void noScrollViewScrollEnable(NoScrollViewPager pager, boolean enable) {
        pager.setScrollEnable(enable);
    }

    /**
     * Moves to the page when the adapter has it.
     */
    public static void noScrollCurPosition(NoScrollViewPager pager, int position) {
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter or a position past the last page is ignored: with three pages, position 3
        // does nothing.
        if (adapter != null && position < adapter.getCount()) {
            pager.setCurrentItem(position);
        }
    }

    public static void initNoScrollViewPager(NoScrollViewPager pager, PagerAdapter adapter, ViewPager.PageTransformer transformer, int position) {
        pager.setPageTransformer(false, transformer);
        // The adapter goes in before the move, so the page check counts the new adapter's pages.
        pager.setAdapter(adapter);
        noScrollCurPosition(pager, position);
    }
}
