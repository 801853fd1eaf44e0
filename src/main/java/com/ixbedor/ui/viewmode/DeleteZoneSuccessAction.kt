/*
 * Success callback for a zone delete. It shows a toast, reloads the zones and posts the same
 * device_list event as a zone rename, then unsubscribes the stored delete request.
 */
package com.ixbedor.ui.viewmode

import com.garreto.smart.base.utils.RxManage
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode

import rx.functions.Action1

class DeleteZoneSuccessAction<T>(private val listener: DeleteZoneClickListener<T>) : Action1<Boolean> {
    override fun call(it: Boolean?) {
        listener.mode.baseFragment!!.showToast("删除成功")

        listener.mode.getZone()

        RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL+":DeviceHomeViewMode","device_list")

        listener.mode.requestDeleteZone?.unsubscribe()
    }
}
