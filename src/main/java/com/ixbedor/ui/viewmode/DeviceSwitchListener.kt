/*
 * Turns a device switch toggle into a port command through DeviceControl, or undoes the toggle
 * with a toast when there is no network.
 */
package com.ixbedor.ui.viewmode

import android.widget.CompoundButton

import com.kyleduo.switchbutton.SwitchButton
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.mode.DeviceControl

class DeviceSwitchListener(
        private val adapter: DeviceListAdapter,
        private val switchButton: SwitchButton,
        private val control: DeviceControl
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!NetUtils.isNetworkConnected(adapter.viewMode.baseFragment?.context)) {
            // setCheckedNoEvent restores the earlier state without calling this listener again, so
            // no command is sent and no loop follows.
            switchButton.setCheckedNoEvent(!isChecked)
            adapter.viewMode.baseFragment?.showToast("请检查网络")
        } else {
            // Port 1 is the one that receives the new checked state.
            control.portControl(1, isChecked)
        }
    }

}
