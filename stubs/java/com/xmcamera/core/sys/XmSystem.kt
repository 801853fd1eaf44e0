// Stand-in for the XM camera SDK and its cloud account, which can't be had here: one account (the "xm"
// part of stubs/resources/cloud_seed.json) with its cameras, kept in memory. Calls answer at once
// through the listener; they fail while no one is logged in. A test may reset() it.
package com.xmcamera.core.sys

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.xmcamera.core.model.XmDevice
import com.xmcamera.core.model.XmErrInfo
import com.xmcamera.core.sysInterface.OnXmListener
import com.xmcamera.core.sysInterface.OnXmSimpleListener

object XmSystem {
    class Account {
        var account: String? = null
        var devices = ArrayList<XmDevice>()
    }

    private val gson = Gson()
    private var state = Account()
    private var loggedIn: String? = null

    init {
        reset(XmSystem::class.java.getResource("/cloud_seed.json")!!.readText())
    }

    /** Starts again, logged out, from the "xm" part of the given data. */
    @Synchronized
    fun reset(json: String) {
        state = gson.fromJson(JsonParser.parseString(json).asJsonObject.get("xm"), Account::class.java)
        loggedIn = null
    }

    @Synchronized
    fun xmLogin(account: String?, listener: OnXmSimpleListener) {
        if (account == null || account != state.account) {
            listener.onErr(XmErrInfo(1, -1, "no such account"))
            return
        }
        loggedIn = account
        listener.onSuc()
    }

    @Synchronized
    fun xmLogout() {
        loggedIn = null
    }

    @Synchronized
    fun xmGetDeviceList(listener: OnXmListener<List<XmDevice>?>) {
        if (loggedIn == null) {
            listener.onErr(XmErrInfo(2, -2, "not logged in"))
            return
        }
        listener.onSuc(state.devices.map { gson.fromJson(gson.toJson(it), XmDevice::class.java) })
    }

    private fun camera(cameraId: Int, uuid: String): XmDevice? =
        if (loggedIn == null) null else state.devices.find { it.getmCameraId() == cameraId && it.getmUuid() == uuid }

    @Synchronized
    fun xmDeleteDevice(cameraId: Int, uuid: String, listener: OnXmSimpleListener) {
        val device = camera(cameraId, uuid) ?: return listener.onErr(XmErrInfo(3, -3, "no camera $cameraId"))
        state.devices.remove(device)
        listener.onSuc()
    }

    @Synchronized
    fun xmModifyDeviceName(cameraId: Int, uuid: String, name: String, listener: OnXmSimpleListener) {
        val device = camera(cameraId, uuid) ?: return listener.onErr(XmErrInfo(3, -3, "no camera $cameraId"))
        device.setmName(name)
        listener.onSuc()
    }
}
