package com.garreto.smart.mode

import com.garreto.smart.base.entity.Device

/**
 * One device as the screens control it.
 */
class DeviceControl(var device: Device?)
