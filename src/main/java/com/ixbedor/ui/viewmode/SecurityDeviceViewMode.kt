package com.ixbedor.ui.viewmode

import android.databinding.ObservableField
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Gateway
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.GalleryLayoutManagerWrapper
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ixbedor.c2.R
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import rx.Observable
import rx.Subscription

/**
 * The security screen: a gallery of zone cards (all devices first, then the gateway's zones, then
 * the add-zone card) and, below, the devices of the selected zone.
 */
class SecurityDeviceViewMode<T>(baseFragment: BaseFragment<T>) : BaseViewModel<T>(baseFragment) {

    interface AdapterListener {
        fun isEmpty(state: Boolean)
    }

    /**
     * Built on first use.
     */
    val deviceMode by lazy(DeviceModeFactory(baseFragment))
    val divider by lazy(DividerFactory(baseFragment))
    var gw: Gateway? = null
    val securityZones: MutableList<SecurityZoneDevice> = ArrayList()
    private val curDevices: MutableList<DeviceControl> = ArrayList()
    var curPosition = 0
    var isScroll = false
    var adapterRefresh: Subscription? = null
    var requestSetZone: Subscription? = null
    var requestDeleteZone: Subscription? = null
    private var requestZone: Subscription? = null
    private var adapterListener: AdapterListener? = null
    private val rxManage = RxManage()

    /**
     * Both adapters wrap lists that are only changed in place, never reassigned.
     */
    val deviceAdapter = ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>>(SecurityDeviceAdapter(this, R.layout.item_security_zone, securityZones))
    val curDeviceAdapter = ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>>(DeviceListAdapter(this, curDevices))
    val nextPosition = ObservableField(0)
    val bottom_name = ObservableField("")
    val bottomAddSecurity = ObservableField(View.VISIBLE)
    val layoutManager = GalleryLayoutManagerWrapper(GalleryLayoutManager.HORIZONTAL)
    val onScrollListener = SecurityDeviceViewModeScrollListener(this)
    val onItemSelectedListener = GalleryLayoutManager.OnItemSelectedListener { recyclerView, _, position ->
        curPosition = position
        showZone()
        // Posted, so the cards redraw after the selection callback returns rather than inside it.
        recyclerView.post { deviceAdapter.get().notifyDataSetChanged() }
    }
    val transformer = GalleryLayoutManager.ItemTransformer { _, item, fraction ->
        val scale = 1 - 0.15f * Math.abs(fraction)
        item.scaleX = scale
        item.scaleY = scale
    }

    init {
        getZone()
    }

    fun setAdapterListener(listener: AdapterListener) {
        adapterListener = listener
        // Told the current state at once, not only on the next change.
        listener.isEmpty(curDevices.isEmpty())
    }

    /**
     * Loads the zones with their devices again: all devices first (zid 1000000000), the add-zone
     * card last (zid 1000000001).
     */
    fun getZone() {
        gw = deviceMode.gwNow
        val gwMac = gw?.gw_mac ?: return
        // Cancels an earlier load so its response can't land after this one.
        requestZone?.unsubscribe()
        // Waits for both lists. If either fails, only a log is written and the cards stay as they
        // were.
        requestZone = Observable.zip(deviceMode.getDevices(gwMac), deviceMode.getZones(gwMac)) { devices, zones -> Pair(devices, zones) }
            .subscribe({ (devices, zones) ->
                securityZones.clear()
                // one object a device, shared by 全部设备 and its zone, so a change shows on every card
                val inZones = zones.flatMap { it.devices }.associateBy { it.device?.did }
                // Devices in no zone get a fresh DeviceControl. If two zones list the same did,
                // the last one's object is shared.
                securityZones.add(SecurityZoneDevice(1000000000, "全部设备").apply { devices.mapTo(this.devices) { inZones[it.did] ?: DeviceControl(it) } })
                securityZones.addAll(zones)
                // The add-zone card carries no devices.
                securityZones.add(SecurityZoneDevice(1000000001, "添加区域"))
                deviceAdapter.get().notifyDataSetChanged()
                showZone()
            }, { e -> Logger.e("getZone:$e") })
    }

    // The list below shows the selected zone's devices; the add-zone card has no list to add to.
    private fun showZone() {
        // curPosition survives a reload. If the list is now shorter, this is null, the device list
        // is empty and the add button is hidden.
        val zone = securityZones.getOrNull(curPosition)
        curDevices.clear()
        zone?.let { curDevices.addAll(it.devices) }
        bottom_name.set(zone?.name ?: "")
        // The add-device button is hidden on the add-zone card and when no card is selected.
        bottomAddSecurity.set(if (zone == null || zone.zid == 1000000001) View.GONE else View.VISIBLE)
        curDeviceAdapter.get().notifyDataSetChanged()
        adapterListener?.isEmpty(curDevices.isEmpty())
    }

    fun openAll() = switchAll(true)

    fun closeAll() = switchAll(false)

    private fun switchAll(on: Boolean) {
        // Port 1 of each device in the selected zone. Because the objects are shared, every card
        // that holds them counts the change.
        curDevices.forEach { it.portControl(1, on) }
        curDeviceAdapter.get().notifyDataSetChanged()
        deviceAdapter.get().notifyDataSetChanged()
    }

    /** The name dialog that adds a zone, or renames zone zid when isEdit. */
    fun addZone(isEdit: Boolean, zid: Int) {
        val dialog = CommonDialog(baseFragment!!.baseActivity, R.layout.layout_dialog_input)
        dialog.setTitleText(if (isEdit) "编辑区域" else "添加区域")
        dialog.setOnSureButton(AddZoneClickListener(this, dialog.content.findViewById(R.id.et_input) as EditText, isEdit, zid))
        dialog.show()
    }

    fun deleteZone(name: String, zid: Int) {
        baseFragment?.showSuperDialog("提示", "是否删除区域：$name", DeleteZoneClickListener(this, zid))
    }

    /**
     * Reloads the zones when the device lists are told to update (RxManage.postVague of the device
     * home's key reaches this key too); a repeat call replaces the earlier listener.
     */
    fun addListener() {
        val key = "action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode:SecurityDeviceViewMode"
        // Clearing first keeps exactly one listener on the key.
        rxManage.clear(key)
        rxManage.on(key) { getZone() }
    }

    fun onDestroy() {
        rxManage.clear()
        // Cancels every pending request so no response reaches a destroyed screen.
        listOf(requestZone, requestSetZone, requestDeleteZone, adapterRefresh).forEach { it?.unsubscribe() }
    }
}
