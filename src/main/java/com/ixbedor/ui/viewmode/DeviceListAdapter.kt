package com.ixbedor.ui.viewmode

import android.widget.LinearLayout
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.mode.DeviceControl
import com.ixbedor.c2.R
import com.kyleduo.switchbutton.SwitchButton
import org.jetbrains.anko.onLongClick

/**
 * The selected zone's devices: each row's switch drives port 1, a long press offers edit and delete.
 */
class DeviceListAdapter(val viewMode: SecurityDeviceViewMode<*>, data: List<DeviceControl>) :
    BaseQuickAdapter<DeviceControl, BaseViewHolder>(R.layout.item_security_device, data) {
    override fun convert(helper: BaseViewHolder, item: DeviceControl) {
        helper.setText(R.id.tv_device_name, item.device?.dname)
        val switchButton = helper.getView<SwitchButton>(R.id.sb_device)
        // Set without an event, so binding a row never switches the device. Only a first-port
        // state of "01" shows on; a device with no ports shows off.
        switchButton.setCheckedNoEvent(item.device?.pinfo?.firstOrNull()?.pstate == "01")
        val switchListener = DeviceSwitchListener(this, switchButton, item)
        // the zone cards count the open devices again after each switch
        switchButton.setOnCheckedChangeListener { button, isChecked ->
            switchListener.onCheckedChanged(button, isChecked)
            // deviceAdapter is the zone-card gallery.
            viewMode.deviceAdapter.get().notifyDataSetChanged()
        }
        // Edit and delete for this device are offered through DeviceMenuClick.
        helper.getView<LinearLayout>(R.id.ll_device).onLongClick(DeviceMenuClick(this, item))
    }
}
