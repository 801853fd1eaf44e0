/*
 * Deletes the chosen device once the user confirms, reaching the gateway MAC and the device id
 * through the item listener's menu, adapter and view model.
 */
package com.ixbedor.ui.viewmode

import android.view.View

class DeleteDeviceClickListener(
        val itemListener: DeviceItemClickListener
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val did = itemListener.menu.control.device?.did
        // Without both a device id and a gateway MAC, the click does nothing and no toast appears.
        if (did != null && itemListener.menu.adapter.viewMode.gw?.gw_mac != null) {
            itemListener.menu.adapter.viewMode.deviceMode.delDevice(
                    itemListener.menu.adapter.viewMode.gw!!.gw_mac!!, did
            ).subscribe(DeleteSuccessAction(did, this), DeleteFailureAction(did, this))
        }
    }

}
