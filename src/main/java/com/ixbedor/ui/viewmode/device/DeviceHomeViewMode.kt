/*
 * Builds the device home from the current gateway's devices and zones, and tracks what the user
 * selects in it. refresh fetches both lists together, and buildShows regroups them into shows, one
 * DeviceGroup for each non-empty zone or type. The outer adapter then binds each group into its
 * own grid. mode decides what a tap does: it opens the device, toggles the device in
 * selectDevices, or, in the port modes, toggles single ports in selectPorts. The getSelect...
 * functions and getSceneTris read the selections back against the devices last loaded, so
 * selections for devices that are no longer loaded are dropped. addRefreshListener connects reload
 * events to refresh and to the header.
 */
package com.ixbedor.ui.viewmode.device

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.ixbedor.base.entity.DeviceShow
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.viewmode.NoOpClickListener
import com.lorrevio.c2.databinding.LayoutDeviceItemBinding
import rx.Observable
import rx.Subscription

/**
 * The device home: the gateway's devices in groups (by zone or by type), each a DeviceShow with
 * its grid, and the camera header. In control mode a tap opens the device; in the select modes
 * taps select devices or ports, which the getSelect... functions hand back.
 */
class DeviceHomeViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>, val mode: Int) : BaseViewModel<T>(baseFragment) {

    /**
     * Modes 2, 3 and 4 behave alike in this class: each shows a device's ports and lets them be
     * selected, while a tap on the device itself does nothing.
     */
    object Mode {
        const val DEVICE_VIEW_MODE_CONTROL = 0
        const val DEVICE_VIEW_MODE_SELECT_DEVICE = 1
        const val DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT = 2
        const val DEVICE_VIEW_MODE_SELECT_DEVICE_PORT = 3
        const val DEVICE_VIEW_MODE_TRI = 4
    }

    /**
     * Set by initDeviceListAdapter; until then buildShows has no adapter to notify.
     */
    val deviceListAdapter = ObservableField<BaseQuickAdapter<DeviceShow, BaseViewHolder>>()
    private val headerViewMode = DeviceHomeHeaderViewMode(baseFragment, mode)
    private val deviceMode = DeviceMode(baseFragment.context)
    private val rxManage = RxManage()
    private val shows = ArrayList<DeviceShow>()
    /**
     * Replaced as a whole on each load, never changed in place, so the getters always read one
     * complete snapshot.
     */
    private var devices: List<Device> = ArrayList()
    private var zones: List<SecurityZoneDevice> = ArrayList()
    /**
     * 0 groups by zone; any other value groups by type.
     */
    private var showType = 0
    private var loading: Subscription? = null
    /**
     * Device ids picked in the device-select mode; they survive reloads, and a cell shows as
     * selected while its did is in here.
     */
    private val selectDevices = LinkedHashSet<String>()
    // "did:pid" of each selected port, with the state it is selected with
    private val selectPorts = LinkedHashMap<String, String?>()

    fun getDeviceHomeHeaderViewMode(): DeviceHomeHeaderViewMode<T> = headerViewMode

    fun initDeviceListAdapter() {
        deviceListAdapter.set(object : BaseQuickAdapter<DeviceShow, BaseViewHolder>(R.layout.layout_device_item, shows) {
            override fun convert(helper: BaseViewHolder, item: DeviceShow) {
                val binding = DataBindingUtil.bind<LayoutDeviceItemBinding>(helper.convertView)
                binding.deviceShow = item
                // Each group owns its own layout manager and adapter; the row hands both to its
                // inner RecyclerView and sizes that view to the group's height.
                binding.rvItem.layoutManager = item.gridLayoutManager
                binding.rvItem.adapter = item.adapter
                binding.rvItem.layoutParams.height = item.height
            }
        })
    }

    /**
     * Loads the devices and zones again; isFirst (the screen is being shown) reloads the cameras
     * too in control mode.
     */
    fun refresh(isFirst: Boolean = false) {
        // In the select modes the camera header is never reloaded.
        if (isFirst && mode == Mode.DEVICE_VIEW_MODE_CONTROL) {
            headerViewMode.initData()
        }
        val gwMac = deviceMode.gwNow?.gw_mac
        // Without a gateway the groups are emptied at once instead of waiting on a request.
        if (gwMac == null) {
            devices = ArrayList()
            zones = ArrayList()
            buildShows()
            return
        }
        loading?.unsubscribe()
        // zip emits once both requests have answered; an error from either one goes to the error
        // handler and leaves the old groups on screen.
        loading = Observable.zip(deviceMode.getDevices(gwMac), deviceMode.getZones(gwMac)) { d, z -> Pair(d, z) }
            .subscribe({
                devices = it.first
                zones = it.second
                buildShows()
            }, { e -> Logger.e("refresh:$e") })
    }

    /**
     * The update events: "device_list" reloads the devices, "NvCamera" the cameras.
     */
    fun addRefreshListener() {
        // The key includes mode, so each mode's view model reacts only to its own events, and
        // clearing the key first makes a repeat call replace the earlier listener.
        val key = "action_update_list_device:$mode:DeviceHomeViewMode"
        rxManage.clear(key)
        rxManage.on(key) {
            // Any other payload is ignored.
            when (it) {
                "device_list" -> refresh()
                "NvCamera" -> headerViewMode.initData()
            }
        }
    }

    /** 0 groups the devices by zone, 1 by type. */
    fun setShowType(showType: Int) {
        this.showType = showType
        buildShows()
    }

    fun setTris(tris: List<Scene.Tri>) {
        selectPorts.clear()
        // Preloads the port selection from existing triggers and keeps each trigger's state: did
        // 12, pid 2, pstate "00" becomes "12:2" → "00", so that port shows as selected and is
        // handed back with "00".
        tris.forEach { selectPorts["${it.did}:${it.pid}"] = it.pstate }
    }

    /**
     * Results follow the order of devices, not the order of selection, and ids that are no longer
     * loaded are left out.
     */
    fun getSelectDevice(): List<Device> = devices.filter { it.did in selectDevices }

    fun getSelectSceneDevicePort(): List<SceneScontent> = selectedPorts().map { (device, port) ->
        SceneScontent().apply {
            did = device.did
            dname = device.dname
            pid = port.pid
            // This is the state stored when the port was selected (its pstate at the tap, or the
            // trigger's state from setTris), not its state now.
            pstate = selectPorts["${device.did}:${port.pid}"]
        }
    }

    /** The devices that have selected ports, each with just those ports. */
    fun getSelectDevicePort(): List<Device> = selectedPorts().groupBy { it.first.did }.map { (_, ports) ->
        CommonUtils.getGson().fromJson(CommonUtils.getGson().toJson(ports[0].first), Device::class.java).apply {
            pinfo = ports.mapTo(ArrayList()) { it.second }
        }
    }

    fun getSceneTris(): List<Scene.Tri> = selectedPorts().map { (device, port) ->
        Scene.Tri().apply {
            did = device.did
            pid = port.pid
            pstate = selectPorts["${device.did}:${port.pid}"]
        }
    }

    /**
     * Pairs come in device order, then port order; a selected key whose device or port is not
     * loaded contributes nothing.
     */
    private fun selectedPorts(): List<Pair<Device, Device.Pinfo>> = devices.flatMap { device ->
        device.pinfo.orEmpty().filter { "${device.did}:${it.pid}" in selectPorts }.map { Pair(device, it) }
    }

    fun onDestroy() {
        loading?.unsubscribe()
        rxManage.clear()
    }

    private fun buildShows() {
        // With no context the previous groups stay as they are.
        val context = baseFragment?.context ?: return
        shows.clear()
        val controls = devices.map { DeviceControl(it) }
        if (showType == 0) {
            // Each zone gets the devices whose dzone equals its zid; devices matching no zone go
            // to the 未分区 group with id 0. With zones 3 and 5 and devices in dzone 3, 5 and 9, the
            // groups are zone 3, zone 5, then 未分区 holding the dzone-9 device.
            zones.forEach { zone -> group(controls.filter { it.device?.dzone == zone.zid }, 0, zone.zid, zone.name ?: "", context) }
            group(controls.filter { c -> zones.none { it.zid == c.device?.dzone } }, 0, 0, "未分区", context)
        } else {
            // groupBy keeps the order in which each dtype first appears; a type missing from
            // typeNames is named 其他.
            controls.groupBy { it.device!!.dtype }.forEach { (type, list) -> group(list, type, 0, typeNames[type] ?: "其他", context) }
        }
        deviceListAdapter.get()?.notifyDataSetChanged()
    }

    private fun group(controls: List<DeviceControl>, type: Int, zoneId: Int, name: String, context: Context) {
        // Empty groups are not shown.
        if (controls.isNotEmpty()) {
            shows.add(DeviceGroup(controls, type, zoneId, name, context))
        }
    }

    /**
     * One group's grid: each device shows its name; in the port modes its ports as well.
     */
    inner class DeviceGroup(device: List<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context) :
        DeviceShow(device, type, zone_id, type_name, context) {
        override fun convert(helper: BaseViewHolder, item: DeviceControl) {
            val device = item.device!!
            helper.setText(R.id.tv_device_name, device.dname)
            val view = helper.convertView
            view.isSelected = device.did in selectDevices
            view.setOnClickListener {
                when (mode) {
                    Mode.DEVICE_VIEW_MODE_CONTROL -> DeviceActivity.skip.deviceControl(it.context, device)
                    // The cell's selected state follows toggle's result, so a second tap deselects
                    // the device.
                    Mode.DEVICE_VIEW_MODE_SELECT_DEVICE -> it.isSelected = toggle(selectDevices, device.did!!)
                }
            }
            if (mode == Mode.DEVICE_VIEW_MODE_CONTROL) {
                // the device's menu: its schedule or its log
                view.setOnLongClickListener {
                    // Position 0 opens the schedule screen; any other position opens the log.
                    showItemSuperDialog(listOf(ItemDialogEntity("定时", 0), ItemDialogEntity("日志", 0)), "", true, ItemDialog.ItemClickListener { _, position ->
                        if (position == 0) DeviceActivity.skip.deviceTime(view.context, device) else DeviceActivity.skip.deviceLog(view.context, device)
                    }, NoOpClickListener)
                    // Returning true consumes the long press.
                    true
                }
            }
            val ports = helper.getView<LinearLayout>(R.id.ll_ports)
            // Cleared first because the row view is reused between bindings.
            ports.removeAllViews()
            // The control and device-select modes stop here and show no ports.
            if (mode == Mode.DEVICE_VIEW_MODE_CONTROL || mode == Mode.DEVICE_VIEW_MODE_SELECT_DEVICE) {
                return
            }
            device.pinfo.orEmpty().forEach { port ->
                val key = "${device.did}:${port.pid}"
                val portView = LayoutInflater.from(view.context).inflate(R.layout.layout_device_port, ports, false) as TextView
                // An unnamed port falls back to "<pid>路".
                portView.text = port.pname ?: "${port.pid}路"
                portView.isSelected = key in selectPorts
                portView.setOnClickListener {
                    // The first tap stores the port's current state; the second tap removes the
                    // port again.
                    if (key in selectPorts) selectPorts.remove(key) else selectPorts[key] = port.pstate
                    it.isSelected = key in selectPorts
                }
                ports.addView(portView)
            }
        }
    }

    /**
     * Returns whether the key is selected afterwards: a successful remove gives false, otherwise
     * the key is added and the result is true.
     */
    private fun toggle(set: MutableSet<String>, key: String): Boolean = if (set.remove(key)) false else set.add(key)

    companion object {
        // Keys 1 to 4 are fixed type numbers; the infrared and lock keys come from Device.type.
        private val typeNames = mapOf(1 to "开关", 2 to "插座", 3 to "窗帘", 4 to "传感器", Device.type.DEVICE_TYPE_INFRARED to "红外", Device.type.DEVICE_TYPE_LOCK to "门锁")
    }
}
