/*
 * Shows a success toast on the view model's fragment for each value the delete observable emits.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class DeleteSuccessAction(
        private val did: String,
        private val listener: DeleteDeviceClickListener
) : Action1<Boolean> {
    override fun call(b: Boolean) {
        listener.itemListener.menu.adapter.viewMode.baseFragment?.showToast("删除成功")
    }

}
