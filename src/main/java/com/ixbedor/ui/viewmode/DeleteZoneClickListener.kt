/*
 * Click handler that deletes zone zid on the current gateway; nothing is sent when the gateway or
 * its MAC is null.
 */
package com.ixbedor.ui.viewmode

import android.view.View

class DeleteZoneClickListener<T>(val mode: SecurityDeviceViewMode<T>, private val zid:Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        mode.gw?.gw_mac?.let {
            mode.requestDeleteZone?.unsubscribe()
            // An earlier delete request is cancelled before the new one is stored.
            mode.requestDeleteZone = mode.deviceMode.delZone(it, zid).subscribe(DeleteZoneSuccessAction(this),DeleteZoneFailureAction(this))
        }
    }
}
