package com.garreto.smart.ui.fragment.device.nvcamera

import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.ui.fragment.device.CameraPlay

/** The page of a panorama (HEAD_CAMERA) camera: the CameraPlay placeholder. */
class NvCameraPlay : CameraPlay() {
    object create {
        /**
         * The camera is set on the field rather than through arguments, so a fragment the system
         * recreates has camera null.
         */
        fun instance(isHome: Boolean, camera: DeviceCamera): NvCameraPlay = NvCameraPlay().also { it.camera = camera }
    }
}
