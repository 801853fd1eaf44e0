/*
 * Success callback for creating a zone: it shows a toast and reloads the zone list through
 * mode.getZone.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class AddZoneSuccessAction<T>(private val listener: AddZoneClickListener<T>) : Action1<Boolean> {
    override fun call(it: Boolean?) {
        listener.mode.baseFragment?.showToast("添加成功")
        listener.mode.getZone()
    }
}
