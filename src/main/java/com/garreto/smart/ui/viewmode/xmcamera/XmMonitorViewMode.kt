/*
 * Keeps one shared wrapper over XmSystem. loginXmMgr signs the current app user in and records the
 * result in two fields, xmLogout clears them, and the device calls pass straight through with
 * their listeners. getInstance prefers the application context.
 */
package com.garreto.smart.ui.viewmode.xmcamera

import android.content.Context
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.base.utils.Logger
import com.xmcamera.core.model.XmDevice
import com.xmcamera.core.model.XmErrInfo
import com.xmcamera.core.sys.XmSystem
import com.xmcamera.core.sysInterface.OnXmListener
import com.xmcamera.core.sysInterface.OnXmSimpleListener

/**
 * The app's one connection to the XM camera service: the signed-in user's XM login and the calls
 * on the XM account's cameras.
 */
class XmMonitorViewMode private constructor(private val context: Context) {
    var isXmMgrConnected = false
    var curAccount: String? = null

    /**
     * Logs the signed-in user into XM; unless force, only when not connected yet.
     */
    fun loginXmMgr(force: Boolean) {
        // The flag is set only in the asynchronous success callback, so each call made before that
        // callback arrives starts another login.
        if (isXmMgrConnected && !force) {
            return
        }
        // With no current user, the account is null and goes to XmSystem as it is.
        val account = SystemMode(context).queryUserNow()?.user_name
        XmSystem.xmLogin(account, object : OnXmSimpleListener {
            override fun onSuc() {
                isXmMgrConnected = true
                curAccount = account
            }

            override fun onErr(info: XmErrInfo) {
                Logger.e("xmLogin:" + info.discribe)
                isXmMgrConnected = false
                curAccount = null
            }
        })
    }

    fun xmLogout() {
        XmSystem.xmLogout()
        isXmMgrConnected = false
        curAccount = null
    }

    fun xmGetDeviceList(listener: OnXmListener<List<XmDevice>?>) = XmSystem.xmGetDeviceList(listener)

    fun xmDeleteDevice(cameraId: Int, mac: String, listener: OnXmSimpleListener) = XmSystem.xmDeleteDevice(cameraId, mac, listener)

    /**
     * The name and mac arguments swap places here, because XmSystem takes the mac before the name.
     */
    fun xmModifyDeviceName(cameraId: Int, name: String, mac: String, listener: OnXmSimpleListener) = XmSystem.xmModifyDeviceName(cameraId, mac, name, listener)

    companion object {
        private var instance: XmMonitorViewMode? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): XmMonitorViewMode =
            instance ?: XmMonitorViewMode(context.applicationContext ?: context).also { instance = it }
    }
}
