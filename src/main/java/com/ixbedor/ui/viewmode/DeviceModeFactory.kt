/*
 * Function object that builds a new DeviceMode from the fragment's context on each call.
 */
package com.ixbedor.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.DeviceMode

class DeviceModeFactory(private val baseFragment: BaseFragment<*>): () -> DeviceMode {
    override fun invoke(): DeviceMode {
        return DeviceMode(baseFragment.context)
    }
}
