/*
 * Handles picks from the device dialog: position 0 opens the device edit screen, and position 1
 * asks the user to confirm deletion.
 */
package com.ixbedor.ui.viewmode

import android.view.View

import com.ixbedor.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.dialog.ItemDialog

class DeviceItemClickListener(
        val menu: DeviceMenuClick
) : ItemDialog.ItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        when (position) {
            // Edit runs only when the control holds a device and the fragment has an activity, and
            // baseFragment itself is asserted non-null.
            0 -> {
                menu.control.device?.let {
                    menu.adapter.viewMode.baseFragment!!.baseActivity?.let { activity ->
                        DeviceActivity.skip.deviceEdit(activity, it)
                    }
                }
            }
            // The confirm listener is handed this object so it can walk back to the menu's control
            // and adapter.
            1 -> menu.adapter.viewMode.baseFragment?.showSuperDialog("提示", "将删除该安防设备，是否继续？", DeleteDeviceClickListener(this))
        }
    }

}
