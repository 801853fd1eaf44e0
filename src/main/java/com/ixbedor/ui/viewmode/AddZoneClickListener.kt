/*
 * Handles the save action of a zone name dialog. It trims the entered name and, if the name is not
 * blank, calls mode.deviceMode.setZone to rename zone zid (when isEdit) or to create a new zone.
 * The result goes to the matching success or failure action.
 */
package com.ixbedor.ui.viewmode

import android.view.View
import android.widget.EditText

class AddZoneClickListener<T>(val mode: SecurityDeviceViewMode<T>, private val editText: EditText, private val isEdit: Boolean, private val zid:Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        val str = editText.text.toString().trim()
        if(str !=""){
            if(isEdit){
                // Any pending setZone request is cancelled first, so only the latest request's
                // result reaches the callbacks.
                mode.requestSetZone?.unsubscribe()
                // mode.gw and its gw_mac must be non-null here, or the !! throws.
                mode.requestSetZone = mode.deviceMode.setZone(mode.gw!!.gw_mac!!, str, zid).subscribe(AddZoneEditSuccessAction(this), AddZoneEditFailureAction(this))
            }else {

                mode.requestSetZone?.unsubscribe()
                mode.requestSetZone = mode.deviceMode.setZone(mode.gw!!.gw_mac!!, str).subscribe(AddZoneSuccessAction(this), AddZoneFailureAction(this))
            }
        }else{
            mode.baseFragment?.showToast("名字不为空")
        }

    }
}
