package com.garreto.smart.base.entity

import android.widget.TextView
import com.garreto.smart.mode.DeviceControl

/**
 * A security zone with the devices in it; tv_state is the label its card shows the open count on.
 */
class SecurityZoneDevice(var zid: Int, var name: String?) {
    var devices: MutableList<DeviceControl> = ArrayList()
    /**
     * Transient, so the TextView stays out of any Gson JSON of the zone.
     */
    @Transient
    var tv_state: TextView? = null
}
