package com.garreto.smart.ui.custom

import android.support.v7.widget.RecyclerView
import android.util.Log
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager

/**
 * GalleryLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws from
 * onLayoutChildren when the data changes under it without a matching notify.
 */
class GalleryLayoutManagerWrapper(orientation: Int) : GalleryLayoutManager(orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("GalleryLayoutManager", "layout skipped, data changed under the RecyclerView", e)
        }
    }
}
