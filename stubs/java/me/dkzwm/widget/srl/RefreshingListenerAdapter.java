// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (me.dkzwm.widget.srl is not served on
// Maven Central in a form that fits); only the members this app calls.
package me.dkzwm.widget.srl;

/** Called by {@link SmoothRefreshLayout} when a pull starts a refresh. */
public abstract class RefreshingListenerAdapter {

    public void onRefreshBegin(boolean isRefresh) {
    }
}
