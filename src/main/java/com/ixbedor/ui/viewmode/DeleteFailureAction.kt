/*
 * Shows a try-again-later toast on the view model's fragment when the delete observable reports an
 * error.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class DeleteFailureAction(
        private val did: String,
        private val listener: DeleteDeviceClickListener
) : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        listener.itemListener.menu.adapter.viewMode.baseFragment?.showToast("删除设备失败，请稍后再试")
    }

}
