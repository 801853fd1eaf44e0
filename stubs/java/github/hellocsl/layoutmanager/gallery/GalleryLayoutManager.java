// Stand-in for GalleryLayoutManager (github.hellocsl:GalleryLayoutManager is not served on Maven
// Central in a form that fits); only the members this app calls.
package github.hellocsl.layoutmanager.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row (or column) of items where the one nearest the centre is the selected one: scrolling
 * settles with an item snapped to the centre, and a change of selection is reported.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;
    private ItemTransformer itemTransformer;
    private int curSelectedPosition = RecyclerView.NO_POSITION;
    private boolean selectionPending;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() != GalleryLayoutManager.this) {
                return;
            }
            View item = findCenterView();
            if (item != null && getPosition(item) != curSelectedPosition) {
                curSelectedPosition = getPosition(item);
                notifySelected(item);
            }
        }
    };

    public GalleryLayoutManager(int orientation) {
        super((Context) null, orientation, false);
    }

    /** Becomes the layout manager of the RecyclerView and starts at (and reports) selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        recyclerView.setClipToPadding(false);
        // A snap helper left by an earlier gallery manager on the same view keeps working with this one.
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        curSelectedPosition = selectedPosition;
        selectionPending = true;
        scrollToPositionWithOffset(selectedPosition, 0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getChildCount() == 0) {
            return;
        }
        centerWithPadding();
        if (selectionPending && findViewByPosition(curSelectedPosition) != null) {
            // Reported after the layout pass, so the listener may change adapters freely.
            selectionPending = false;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View item = findViewByPosition(curSelectedPosition);
                    if (item != null) {
                        notifySelected(item);
                    }
                }
            });
        }
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    // Smooth scrolls end with the target in the centre, so it is the one selected.
    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    // Side padding of half the free space lets the first and last item reach the centre. Set after
    // this layout pass, then the selected item is put back in the centre.
    private void centerWithPadding() {
        final RecyclerView rv = recyclerView;
        if (rv == null || rv.getLayoutManager() != this) {
            return;
        }
        View first = getChildAt(0);
        boolean horizontal = getOrientation() == HORIZONTAL;
        final int pad = horizontal
                ? Math.max(0, (getWidth() - getDecoratedMeasuredWidth(first)) / 2)
                : Math.max(0, (getHeight() - getDecoratedMeasuredHeight(first)) / 2);
        if ((horizontal ? getPaddingLeft() : getPaddingTop()) == pad
                && (horizontal ? getPaddingRight() : getPaddingBottom()) == pad) {
            return;
        }
        rv.post(new Runnable() {
            @Override
            public void run() {
                if (getOrientation() == HORIZONTAL) {
                    rv.setPadding(pad, rv.getPaddingTop(), pad, rv.getPaddingBottom());
                } else {
                    rv.setPadding(rv.getPaddingLeft(), pad, rv.getPaddingRight(), pad);
                }
                if (curSelectedPosition != RecyclerView.NO_POSITION) {
                    scrollToPositionWithOffset(curSelectedPosition, 0);
                }
            }
        });
    }

    private View findCenterView() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(centerOffset(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    // Signed distance of the child's centre from the parent's centre.
    private float centerOffset(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - getHeight() / 2f;
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float fraction = size == 0 ? 0f : centerOffset(child) / size;
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private void notifySelected(View item) {
        if (onItemSelectedListener != null && recyclerView != null) {
            onItemSelectedListener.onItemSelected(recyclerView, item, getPosition(item));
        }
    }
}
