package com.garreto.smart.base.entity

import android.view.View

/**
 * A camera of the account: a panorama (HEAD_CAMERA) camera reached at dev_ip:dev_port with
 * dev_user/dev_pwd, or an XM camera whose dev_mac is its XM uuid and dev_id its XM camera id.
 * lev 0 is the owner.
 */
class DeviceCamera {
    var dev_id = ""
    var dev_mac = ""
    var dev_name = ""
    var dev_type = ""
    var lev = 0
    var dev_ip = ""
    var dev_port = 0
    var dev_user = ""
    var dev_pwd = ""
    /**
     * Gson leaves transient fields out, so the JSON passed to NvCameraActivity never carries the
     * listener.
     */
    @Transient
    var playListener: PlayListener? = null

    interface PlayListener {
        fun onPlay(view: View?)
        fun onStop(view: View?)
    }

    enum class type {
        HEAD_CAMERA, XM_CAMERA
    }

    override fun toString(): String = "DeviceCamera(dev_id=$dev_id, dev_mac=$dev_mac, dev_name=$dev_name, dev_type=$dev_type, lev=$lev)"
}
