/*
 * Timer callback that runs after scrolling settles. If mode.isScroll is still set, it clears the
 * flag and redraws the whole device adapter once.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class ScrollStateChangedAction<T>(private val listener: SecurityDeviceViewModeScrollListener<T>) : Action1<Long> {
    override fun call(it: Long?) {
        if(listener.mode.isScroll){
            listener.mode.isScroll = false
            listener.mode.deviceAdapter.get().notifyDataSetChanged()
        }
    }
}
