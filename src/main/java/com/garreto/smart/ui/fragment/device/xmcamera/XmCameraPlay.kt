package com.garreto.smart.ui.fragment.device.xmcamera

import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.ui.fragment.device.CameraPlay

/** The page of an XM camera: the CameraPlay placeholder. */
class XmCameraPlay : CameraPlay() {
    object create {
        /**
         * The camera is set on the field rather than through arguments, so a fragment the system
         * recreates has camera null.
         */
        fun instance(isHome: Boolean, camera: DeviceCamera): XmCameraPlay = XmCameraPlay().also { it.camera = camera }
    }
}
