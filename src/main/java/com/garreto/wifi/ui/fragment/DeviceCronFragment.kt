package com.garreto.wifi.ui.fragment

import com.garreto.smart.base.ScreenFragment

/** The device schedule screen: its title bar with the back button. */
class DeviceCronFragment : ScreenFragment() { override fun title() = "设备定时" }
