package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log

/**
 * The device grids' layout manager, four items to a row (a GridLayoutManager, itself a
 * LinearLayoutManager), that survives the IndexOutOfBoundsException RecyclerView throws from
 * onLayoutChildren when the data changes under it without a matching notify.
 */
open class LinearLayoutManagerWrapper(context: Context?) : GridLayoutManager(context, 4) {

    /**
     * Only IndexOutOfBoundsException is swallowed, and anything else still propagates. The skipped
     * pass is logged rather than crashing, the same way as in GalleryLayoutManagerWrapper.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("LinearLayoutManagerWrapper", "layout skipped, data changed under the RecyclerView", e)
        }
    }
}
