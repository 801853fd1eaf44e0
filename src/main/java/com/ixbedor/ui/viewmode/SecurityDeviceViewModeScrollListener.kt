/*
 * Tracks RecyclerView scrolling for the security zone view mode. Every scroll state change sets
 * mode.isScroll, and ZoneItemTapHandler ignores taps while that flag is set. On idle, a 200 ms
 * timer starts, observed on the main thread, and ScrollStateChangedAction then clears the flag and
 * refreshes the adapter.
 */
package com.ixbedor.ui.viewmode

import android.support.v7.widget.RecyclerView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class SecurityDeviceViewModeScrollListener<T>(val mode: SecurityDeviceViewMode<T>) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        mode.isScroll = true
        when (newState) {
            // refresh the adapter shortly after scrolling has stopped
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Cancelling the previous timer means that only the last idle within 200 ms
                // triggers a refresh.
                mode.adapterRefresh?.unsubscribe()
                mode.adapterRefresh = Observable.timer(200, TimeUnit.MILLISECONDS )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ScrollStateChangedAction(this))
            }
            else ->{

            }
        }
    }
}
