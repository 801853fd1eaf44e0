// Stand-in for SmoothRefreshLayout's SmoothRefreshLayout (me.dkzwm.widget.srl is not served on Maven
// Central in a form that fits); only the members this app calls.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * Pull-to-refresh container: a downward pull that starts where the content cannot scroll up enters
 * the refreshing state, shows the header and calls the listener; refreshComplete() ends it.
 */
public class SmoothRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private ClassicHeader<View> headerView;
    private RefreshingListenerAdapter listener;
    private boolean disableRefresh;
    private boolean refreshing;
    private boolean pulling;
    private float downX;
    private float downY;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(ClassicHeader<View> header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public ClassicHeader<View> getHeaderView() {
        return headerView;
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
        if (disable) {
            pulling = false;
        }
    }

    public void refreshComplete() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = isPullDown(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing) {
            pulling = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep the gesture so a pull on an empty area works.
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = isPullDown(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && ev.getY() - downY >= 2 * touchSlop) {
                    startRefresh();
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
        }
        return true;
    }

    private boolean isPullDown(MotionEvent ev) {
        float dy = ev.getY() - downY;
        return dy > touchSlop && dy > Math.abs(ev.getX() - downX) && !contentCanScrollUp(this, downX, downY);
    }

    private void startRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            headerView.bringToFront();
        }
        if (listener != null) {
            listener.onRefreshBegin(true);
        }
    }

    // Whether any view under the point (x, y in group's coordinates), the content or a list inside
    // it, can still scroll up; then the downward drag belongs to it, not to the pull.
    private boolean contentCanScrollUp(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == headerView || child.getVisibility() != VISIBLE) {
                continue;
            }
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            return child instanceof ViewGroup && contentCanScrollUp((ViewGroup) child, cx, cy);
        }
        return false;
    }
}
