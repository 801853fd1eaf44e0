package com.garreto.smart.ui.fragment.device.xzbox

import com.garreto.smart.base.ScreenFragment

/** The add-XiaoZhi-box screen: its title bar with the back button. */
class XzBoxAdd : ScreenFragment() { override fun title() = "添加小智盒子" }

/** The add-XiaoZhi-gateway-box screen: its title bar with the back button. */
class XzGwBoxAdd : ScreenFragment() { override fun title() = "添加小智网关盒子" }
