/*
 * Lists the current gateway's devices and hands the one the user taps back to the calling
 * activity. initView titles the screen from the intent extra and sets up a list with one row per
 * device, backed by the devices field. It then fills that list asynchronously through DeviceMode.
 * A row tap sets RESULT_OK with that device and closes the screen. With no current gateway no
 * request is made and the list stays empty.
 */
package com.ixbedor.ui.fragment.security

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.SceneActivity

/**
 * Picks one of the gateway's devices for a zone (its name is the title) and returns it as
 * "SecurityDeviceAdd".
 */
class SecurityDeviceAddFragment : TitleFragment<Any>() {
    /**
     * The adapter reads this list directly, so results are added in place and the adapter is
     * notified rather than replaced.
     */
    private val devices = ArrayList<Device>()

    override fun layoutRes(): Int = R.layout.fragment_security_device_add

    override fun initViewMode() {}

    override fun initView() {
        // A missing extra gives an empty title.
        setText(baseActivity!!.intent.getStringExtra("${SceneActivity::class.java.simpleName}Zname") ?: "")
        val list = view!!.findViewById<RecyclerView>(R.id.rv_security_device_add)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.layout_item_dialog_row, devices) {
            override fun convert(helper: BaseViewHolder, item: Device) {
                (helper.convertView as TextView).text = item.dname
                // The listener is set on every bind, so a reused row view always answers with the
                // device it currently shows.
                helper.convertView.setOnClickListener {
                    baseActivity!!.setResult(Activity.RESULT_OK, Intent().putExtra("SecurityDeviceAdd", item))
                    close()
                }
            }
        }
        val deviceMode = DeviceMode(context)
        deviceMode.gwNow?.gw_mac?.let { gwMac ->
            deviceMode.getDevices(gwMac).subscribe({
                devices.addAll(it)
                list.adapter.notifyDataSetChanged()
            }, { e -> Logger.e("getDevices:$e") })
        }
    }

    override fun updateView() {}
}
