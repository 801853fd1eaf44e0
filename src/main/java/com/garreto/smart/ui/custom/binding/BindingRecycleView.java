package com.garreto.smart.ui.custom.binding;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garreto.smart.ui.custom.GalleryLayoutManagerWrapper;
import android.support.v7.widget.LinearLayoutManager;
import com.ixbedor.c2.R;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

/**
 * Binding adapters for RecyclerView.
 */
public class BindingRecycleView {

    /**
     * Sets the adapter; the first time it also gives the list its layout (spanCount 0 is a
     * vertical list, N a grid of N columns), item animator and divider.
     */
    public static void recycleViewSetAdapter(RecyclerView view, RecyclerView.Adapter adapter, int spanCount,
                                             RecyclerView.ItemAnimator animator, RecyclerView.ItemDecoration decoration,
                                             boolean hasFixedSize) {
        // A missing layout manager marks the first call. Later calls, such as a rebind with a new
        // adapter, keep the existing layout, animator and fixed-size flag.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(spanCount == 0 ? new LinearLayoutManager(view.getContext())
                    : new GridLayoutManager(view.getContext(), spanCount));
            view.setItemAnimator(animator);
            view.setHasFixedSize(hasFixedSize);
        }
        // The tag records that a decoration was added, so rebinding never stacks a second line.
        // Once one is set, any later decoration passed in is ignored.
        if (decoration != null && view.getTag(R.id.binding_divider) == null) {
            view.addItemDecoration(decoration);
            view.setTag(R.id.binding_divider, decoration);
        }
        // The adapter is replaced on every call, unlike the one-time setup above.
        view.setAdapter(adapter);
    }

    public static void smoothScrollToPosition(RecyclerView view, int position) {
        view.smoothScrollToPosition(position);
    }

    /**
     * A gallery: the layout manager is attached once at the position; the adapter is set each time.
     */
    public static void initGalleryRecycleView(RecyclerView view, GalleryLayoutManagerWrapper layoutManager, int position,
                                              RecyclerView.Adapter adapter,
                                              GalleryLayoutManager.OnItemSelectedListener onItemSelectedListener,
                                              GalleryLayoutManager.ItemTransformer transformer,
                                              RecyclerView.OnScrollListener onScrollListener) {
        view.setAdapter(adapter);
        // Comparing with the attached manager makes attach run once per manager. A rebind with the
        // same manager only swaps the adapter. The scroll listener is added only with attach, so
        // it is registered once.
        if (layoutManager != null && view.getLayoutManager() != layoutManager) {
            layoutManager.setItemTransformer(transformer);
            layoutManager.setOnItemSelectedListener(onItemSelectedListener);
            layoutManager.attach(view, position);
            if (onScrollListener != null) {
                view.addOnScrollListener(onScrollListener);
            }
        }
    }
}
