// Stand-in for AndroidAutoLayout's AutoUtils (com.zhy:autolayout is not served on Maven Central in a
// form that fits); only the members this app calls.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public final class AutoUtils {

    // The design size the layouts were drawn for. The served library read it from the manifest
    // meta-data design_width / design_height.
    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    // Views already scaled, so a recycled view bound again is not scaled twice.
    private static final Map<View, Boolean> SCALED = new WeakHashMap<>();

    private AutoUtils() {
    }

    /** Scales the view's layout width/height and its paddings from design pixels to the screen, once per view. */
    public static void autoSize(View view) {
        if (SCALED.containsKey(view)) {
            return;
        }
        SCALED.put(view, Boolean.TRUE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getPercentHeightSize(lp.height);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentWidthSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentWidthSize(view.getPaddingBottom()));
    }

    /** Screen pixels per design pixel, vertically. */
    public static float getPercentHeight1px() {
        return metrics().heightPixels * 1.0f / DESIGN_HEIGHT;
    }

    /** A design-pixel width converted to screen pixels. */
    public static int getPercentWidthSize(int value) {
        return (int) (value * 1.0f * metrics().widthPixels / DESIGN_WIDTH);
    }

    private static int getPercentHeightSize(int value) {
        return (int) (value * getPercentHeight1px());
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
