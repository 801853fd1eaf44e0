package com.garreto.smart.ui.fragment.device

import com.garreto.smart.base.ScreenFragment

/** The add-device screen: its title bar with the back button. */
class DeviceAddFragment : ScreenFragment() { override fun title() = "添加设备" }

/** The device control screen: its title bar with the back button. */
class DeviceControlFragment : ScreenFragment() { override fun title() = "设备控制" }

/** The device edit screen: its title bar with the back button. */
class DeviceEditFragment : ScreenFragment() { override fun title() = "编辑设备" }

/** The electricity statistics screen: its title bar with the back button. */
class DeviceElectricityFragment : ScreenFragment() { override fun title() = "电量统计" }

/** The device log screen: its title bar with the back button. */
class DeviceLogFragment : ScreenFragment() { override fun title() = "设备日志" }

/** The multiport device log screen: its title bar with the back button. */
class DeviceLogMultiportFragment : ScreenFragment() { override fun title() = "多路日志" }

/** The device state screen: its title bar with the back button. */
class DeviceStateFragment : ScreenFragment() { override fun title() = "设备状态" }

/** The device zone screen: its title bar with the back button. */
class DeviceZoneFragment : ScreenFragment() { override fun title() = "设备区域" }
