/*
 * Error callback for a zone delete: it shows a toast, then unsubscribes the stored delete request.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class DeleteZoneFailureAction<T>(private val listener: DeleteZoneClickListener<T>) : Action1<Throwable> {
    override fun call(it: Throwable?) {
        listener.mode.baseFragment!!.showToast("删除失败")

        listener.mode.requestDeleteZone?.unsubscribe()
    }
}
