/*
 * Error callback for a zone rename; it shows a toast on the fragment, if one is attached.
 */
package com.ixbedor.ui.viewmode

import rx.functions.Action1

class AddZoneEditFailureAction<T>(private val listener: AddZoneClickListener<T>) : Action1<Throwable> {
    override fun call(it: Throwable?) {
        listener.mode.baseFragment?.showToast("编辑失败，请稍后再试")
    }
}
