package com.garreto.smart.ui.fragment.device.control.lock

import com.garreto.smart.base.ScreenFragment

/** The lock's unlock-record screen: its title bar with the back button. */
class DeviceControlLockRecord : ScreenFragment() { override fun title() = "开锁记录" }

/** The lock's advanced settings screen: its title bar with the back button. */
class DeviceControlLockSenior : ScreenFragment() { override fun title() = "高级设置" }

/** The lock's fingerprint settings menu: its title bar with the back button. */
class DeviceControlLockSetFingerMenu : ScreenFragment() { override fun title() = "指纹设置" }

/** The lock's set-password screen: its title bar with the back button. */
class DeviceControlLockSetPwd : ScreenFragment() { override fun title() = "设置密码" }

/** The lock's password settings menu: its title bar with the back button. */
class DeviceControlLockSetPwdMenu : ScreenFragment() { override fun title() = "密码设置" }

/** The lock's user management screen: its title bar with the back button. */
class DeviceControlLockUsers : ScreenFragment() { override fun title() = "用户管理" }
