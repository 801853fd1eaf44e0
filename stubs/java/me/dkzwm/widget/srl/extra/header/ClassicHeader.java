// Stand-in for SmoothRefreshLayout's ClassicHeader (me.dkzwm.widget.srl is not served on Maven Central
// in a form that fits); only the members this app calls.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The header line shown at the top of a SmoothRefreshLayout while it refreshes; starts hidden. */
public class ClassicHeader<T> extends TextView {

    public ClassicHeader(Context context) {
        super(context);
        // Fixed text, unlike the library's state-driven header.
        setText("刷新中…");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setVisibility(GONE);
    }
}
