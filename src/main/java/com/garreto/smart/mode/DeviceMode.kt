package com.garreto.smart.mode

import android.content.Context
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.Gateway
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.base.utils.RxManage
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode
import rx.Observable

/**
 * The account's gateway, zones, devices, scenes and cameras on the cloud server, as Observables.
 */
class DeviceMode(val context: Context?) {

    /** The gateway now in use, null when the account has none. */
    val gwNow: Gateway?
        get() = CloudServer.gateway()

    /**
     * Nothing runs until subscription. Each fromCallable here calls the server on the subscribing
     * thread.
     */
    fun getDevices(gwMac: String): Observable<MutableList<Device>> = Observable.fromCallable { CloudServer.devices(gwMac) }

    /** The zones, each with its devices. */
    fun getZones(gwMac: String): Observable<MutableList<SecurityZoneDevice>> = Observable.fromCallable {
        // Devices are fetched once and shared across all zones.
        val devices = CloudServer.devices(gwMac)
        // Each zone takes the devices whose dzone equals its zid. A device whose dzone matches no
        // zone appears in none of them.
        CloudServer.zones(gwMac).mapTo(ArrayList()) { zone ->
            SecurityZoneDevice(zone.zid, zone.name).apply { devices.filter { it.dzone == zid }.mapTo(this.devices) { DeviceControl(it) } }
        }
    }

    /** Adds a zone of that name, or renames zone zid. */
    fun setZone(gwMac: String, name: String, zid: Int? = null): Observable<Boolean> = Observable.fromCallable { CloudServer.setZone(gwMac, name, zid); true }

    fun delZone(gwMac: String, zid: Int): Observable<Boolean> = Observable.fromCallable { CloudServer.delZone(gwMac, zid); true }

    /** Deletes the device, then tells the device lists to update (the device and security screens reload). */
    fun delDevice(gwMac: String, did: String): Observable<Boolean> = Observable.fromCallable { CloudServer.delDevice(gwMac, did); true }
        .doOnNext { RxManage().postVague("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "device_list") }

    fun setDevice(device: Device): Observable<Boolean> = Observable.fromCallable { CloudServer.setDevice(device); true }

    fun getScenes(gwMac: String): Observable<MutableList<Scene>> = Observable.fromCallable { CloudServer.scenes(gwMac) }

    fun getScene(gwMac: String, sid: Int): Observable<Scene> = Observable.fromCallable { CloudServer.scene(gwMac, sid) }

    /** Saves the scene (sid 0 adds it); answers its sid. */
    fun saveScene(gwMac: String, scene: Scene): Observable<Int> = Observable.fromCallable { CloudServer.saveScene(gwMac, scene) }

    /** The cameras; a successful answer is also kept for queryCamCache. */
    fun camList(userid: String, user_type: String): Observable<BaseListRespone<DeviceCamera>> = answer(userid) {
        // camCache is written only when cameras() returns; a refused call keeps the last list.
        CloudServer.cameras(userid).also { camCache[userid] = it }
    }

    /** The cameras of the last successful camList, null before any. */
    fun queryCamCache(userid: String): MutableList<DeviceCamera>? = camCache[userid]?.let { ArrayList(it) }

    fun delCam(userid: String, user_type: String, mac: String, type: String): Observable<BaseListRespone<DeviceCamera>> = answer(userid) {
        CloudServer.delCam(userid, mac, type)
        // The list is fetched again so the answer carries the cameras that remain. This list is
        // not written to camCache.
        CloudServer.cameras(userid)
    }

    /** Renames the camera; ip, port, user and pwd change only where they are not "". */
    fun modCam(userid: String, user_type: String, mac: String, name: String, type: String, ip: String, port: String, user: String, pwd: String): Observable<BaseListRespone<DeviceCamera>> =
        answer(userid) {
            CloudServer.modCam(userid, mac, name, type, ip, port, user, pwd)
            CloudServer.cameras(userid)
        }

    // A refused call is an answer with retcode 1, as the server gives it.
    private fun answer(userid: String, call: () -> MutableList<DeviceCamera>): Observable<BaseListRespone<DeviceCamera>> = Observable.fromCallable {
        BaseListRespone<DeviceCamera>().apply {
            try {
                // Only IllegalArgumentException becomes retcode 1, with data left null. Any other
                // exception reaches the subscriber's onError.
                data = call()
            } catch (e: IllegalArgumentException) {
                retcode = 1
            }
        }
    }

    companion object {
        /**
         * Shared by all DeviceMode instances and kept per userid for the life of the process.
         */
        private val camCache = HashMap<String, MutableList<DeviceCamera>>()
    }
}
