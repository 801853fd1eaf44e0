/*
 * Success callback for a zone rename. It shows a toast, reloads the zones through mode.getZone,
 * then posts a device_list event keyed with DeviceHomeViewMode's control mode.
 */
package com.ixbedor.ui.viewmode

import com.garreto.smart.base.utils.RxManage
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode

import rx.functions.Action1

class AddZoneEditSuccessAction<T>(private val listener: AddZoneClickListener<T>) : Action1<Boolean> {
    override fun call(it: Boolean?) {
        listener.mode.baseFragment?.showToast("编辑成功")

        listener.mode.getZone()

        RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL+":DeviceHomeViewMode","device_list")


    }
}
