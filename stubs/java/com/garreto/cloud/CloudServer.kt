// Stand-in for the smart-home cloud server and its gateways, which can't be had here: it keeps the
// signed-in account, its gateway, zones, devices with their port states, cameras and scenes in memory,
// seeded from stubs/resources/cloud_seed.json and changed by the calls. A test may reset() it.
package com.garreto.cloud

import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.Gateway
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.User
import com.google.gson.Gson

object CloudServer {
    class Zone(var zid: Int, var name: String?)

    class State {
        var user: User? = null
        var gateway: Gateway? = null
        var zones = ArrayList<Zone>()
        var devices = ArrayList<Device>()
        var cameras = ArrayList<DeviceCamera>()
        var scenes = ArrayList<Scene>()
    }

    private val gson = Gson()
    val seed: String = CloudServer::class.java.getResource("/cloud_seed.json")!!.readText()
    private var state = gson.fromJson(seed, State::class.java)

    /** Starts again from the given data (the seed by default). */
    @Synchronized
    fun reset(json: String = seed) {
        state = gson.fromJson(json, State::class.java)
    }

    // Answers are copies, so a caller's changes reach the server only through a call.
    private fun <T> copy(value: T, type: Class<T>): T = gson.fromJson(gson.toJson(value), type)

    private fun <T> copyAll(list: List<T>, type: Class<T>): MutableList<T> = list.mapTo(ArrayList()) { copy(it, type) }

    private fun gateway(gwMac: String): Gateway =
        state.gateway?.takeIf { it.gw_mac == gwMac } ?: throw IllegalArgumentException("no gateway $gwMac")

    private fun account(userid: String): User =
        state.user?.takeIf { it.userid == userid } ?: throw IllegalArgumentException("no account $userid")

    @Synchronized
    fun user(): User? = state.user?.let { copy(it, User::class.java) }

    @Synchronized
    fun gateway(): Gateway? = state.gateway?.let { copy(it, Gateway::class.java) }

    @Synchronized
    fun zones(gwMac: String): MutableList<Zone> = copyAll(state.zones.also { gateway(gwMac) }, Zone::class.java)

    @Synchronized
    fun devices(gwMac: String): MutableList<Device> = copyAll(state.devices.also { gateway(gwMac) }, Device::class.java)

    /** Renames zone zid, or with no zid adds a zone; answers the zone's id. */
    @Synchronized
    fun setZone(gwMac: String, name: String, zid: Int?): Int {
        gateway(gwMac)
        if (zid == null) {
            val id = (state.zones.maxOfOrNull { it.zid } ?: 0) + 1
            state.zones.add(Zone(id, name))
            return id
        }
        val zone = state.zones.find { it.zid == zid } ?: throw IllegalArgumentException("no zone $zid")
        zone.name = name
        return zid
    }

    /** Removes the zone; its devices are left in no zone (0). */
    @Synchronized
    fun delZone(gwMac: String, zid: Int) {
        gateway(gwMac)
        if (!state.zones.removeAll { it.zid == zid }) throw IllegalArgumentException("no zone $zid")
        state.devices.filter { it.dzone == zid }.forEach { it.dzone = 0 }
    }

    @Synchronized
    fun delDevice(gwMac: String, did: String) {
        gateway(gwMac)
        if (!state.devices.removeAll { it.did == did }) throw IllegalArgumentException("no device $did")
    }

    /** Stores the device's name and zone under its did. */
    @Synchronized
    fun setDevice(device: Device) {
        val stored = state.devices.find { it.did == device.did } ?: throw IllegalArgumentException("no device ${device.did}")
        stored.dname = device.dname
        stored.dzone = device.dzone
    }

    /** Switches port pid of device did; answers its new state ("01" on, "00" off). */
    @Synchronized
    fun setPort(did: String, pid: Int, on: Boolean): String {
        val device = state.devices.find { it.did == did } ?: throw IllegalArgumentException("no device $did")
        val port = device.pinfo?.find { it.pid == pid } ?: throw IllegalArgumentException("no port $pid of $did")
        port.pstate = if (on) "01" else "00"
        return port.pstate!!
    }

    @Synchronized
    fun cameras(userid: String): MutableList<DeviceCamera> = copyAll(state.cameras.also { account(userid) }, DeviceCamera::class.java)

    @Synchronized
    fun delCam(userid: String, mac: String, type: String) {
        account(userid)
        if (!state.cameras.removeAll { it.dev_mac == mac && it.dev_type == type }) throw IllegalArgumentException("no camera $mac")
    }

    /** Changes the camera's name and, where given (not ""), its address and login. */
    @Synchronized
    fun modCam(userid: String, mac: String, name: String, type: String, ip: String, port: String, user: String, pwd: String) {
        account(userid)
        val camera = state.cameras.find { it.dev_mac == mac && it.dev_type == type } ?: throw IllegalArgumentException("no camera $mac")
        camera.dev_name = name
        if (ip != "") camera.dev_ip = ip
        if (port != "") camera.dev_port = port.toInt()
        if (user != "") camera.dev_user = user
        if (pwd != "") camera.dev_pwd = pwd
    }

    @Synchronized
    fun scenes(gwMac: String): MutableList<Scene> = copyAll(state.scenes.also { gateway(gwMac) }, Scene::class.java)

    @Synchronized
    fun scene(gwMac: String, sid: Int): Scene =
        copy(scenes(gwMac).find { it.sid == sid } ?: throw IllegalArgumentException("no scene $sid"), Scene::class.java)

    /** Stores the scene in its place under its sid, or with sid 0 as a new scene at the end; answers the sid. */
    @Synchronized
    fun saveScene(gwMac: String, scene: Scene): Int {
        gateway(gwMac)
        val stored = copy(scene, Scene::class.java)
        if (stored.sid == 0) {
            stored.sid = (state.scenes.maxOfOrNull { it.sid } ?: 0) + 1
            state.scenes.add(stored)
            return stored.sid
        }
        val place = state.scenes.indexOfFirst { it.sid == stored.sid }
        if (place < 0) throw IllegalArgumentException("no scene ${stored.sid}")
        state.scenes[place] = stored
        return stored.sid
    }
}
