/*
 * Exercises DeviceActivity's device home against CloudServer, which is reset to its seed before
 * each test. groups turns the home view model's list adapter into "name[ids]" strings. These
 * strings show whether devices are grouped by zone or by type, and whether pull-to-refresh and the
 * list update event reload from the server. Through select, the tests check that each selection
 * mode started by a skip launcher returns the tapped devices or ports as JSON in the result
 * intent.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.RxManage
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceActivityTest {

    @Before
    fun seed() = CloudServer.reset()

    /**
     * The default intent opens the device home; idling lets the initial load finish before
     * assertions.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), DeviceActivity::class.java)): DeviceActivity {
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun home(activity: DeviceActivity) = activity.fragment as DeviceIxbedorHomeFragment

    /**
     * Each DeviceShow becomes its type_name followed by its devices' dids, for example "客厅[d1,
     * d3]".
     */
    private fun groups(activity: DeviceActivity) = home(activity).deviceHomeViewMode!!.deviceListAdapter.get().data.map { show ->
        show.type_name + show.device.map { it.device!!.did }
    }

    @Test
    fun controlModeGroupsTheGatewaysDevicesByZoneOrByType() {
        val activity = open()
        // Zone grouping is the default, and d5 sits in its own group after the zoned ones.
        assertEquals(listOf("客厅[d1, d3]", "卧室[d2, d4]", "未分区[d5]"), groups(activity))

        // This title button switches to grouping by type, and tv_title_center_left switches back
        // to zones.
        activity.findViewById<View>(R.id.tv_title_center_right).performClick()
        assertEquals(listOf("开关[d1, d2]", "插座[d3]", "红外[d4]", "门锁[d5]"), groups(activity))
        activity.findViewById<View>(R.id.tv_title_center_left).performClick()
        assertEquals("客厅[d1, d3]", groups(activity)[0])
    }

    @Test
    fun pullToRefreshAndTheUpdateEventReloadTheDevices() {
        val activity = open()
        val gwMac = CloudServer.gateway()!!.gw_mac!!
        // Deleting d3 on the server changes nothing shown until a reload, which the pull gesture
        // triggers.
        CloudServer.delDevice(gwMac, "d3")
        val refresh = activity.findViewById<View>(R.id.refreshLayout)
        val x = refresh.width / 2f
        // A drag from y 10 to y 200 through down, move and up events. The assertion right after it
        // expects the reload to have finished synchronously.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 200f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 200f, 0))
        assertEquals("客厅[d1]", groups(activity)[0])

        CloudServer.delDevice(gwMac, "d1")
        // A post to this exact key through any RxManage instance reloads the list. With d1 and d3
        // gone, the first zone group disappears.
        RxManage().post("action_update_list_device:0:DeviceHomeViewMode", "device_list")
        assertEquals("卧室[d2, d4]", groups(activity)[0])
    }

    /**
     * Starts a selection mode from a bare caller and opens DeviceActivity with the started intent.
     * It applies the tap and confirms with the right title button. It then requires RESULT_OK and
     * returns the JSON stored under key.
     */
    private fun select(mode: (Activity) -> Unit, tap: (DeviceActivity) -> Unit, key: String): String {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        mode(caller)
        val activity = open(shadowOf(caller).nextStartedActivity)
        tap(activity)
        activity.findViewById<View>(R.id.iv_title_right).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra(key)!!
    }

    /**
     * The inner rv_item grid of the group-th row of rv_list.
     */
    private fun grid(activity: DeviceActivity, group: Int) =
        (activity.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_list).getChildAt(group)
            .findViewById<android.support.v7.widget.RecyclerView>(R.id.rv_item))

    /**
     * port indexes the children of the item's ll_ports row.
     */
    private fun tapPort(activity: DeviceActivity, group: Int, item: Int, port: Int) {
        val ports = grid(activity, group).getChildAt(item).findViewById<android.view.ViewGroup>(R.id.ll_ports)
        ports.getChildAt(port).performClick()
    }

    private fun <T> parse(json: String, type: Class<Array<T>>) = CommonUtils.getGson().fromJson(json, type).toList()

    @Test
    fun selectModesReturnTheTappedDevicesOrPortsAsResult() {
        // In zone grouping, the first device of the second group is d2.
        val device = select({ DeviceActivity.skip.deviceListSelect(it, 1) }, { grid(it, 1).getChildAt(0).performClick() }, "device")
        assertEquals(listOf("d2"), parse(device, Array<Device>::class.java).map { it.did })

        // Port index 1 of d2 comes back as pid 2 with pstate "01".
        val content = select({ DeviceActivity.skip.sceneDeviceListSelectPort(it, 2) }, { tapPort(it, 1, 0, 1) }, "device_port")
        assertEquals(listOf("d2:2:01"), parse(content, Array<SceneScontent>::class.java).map { "${it.did}:${it.pid}:${it.pstate}" })

        // Port index 0 comes back as pid 1 in d2's pinfo.
        val devices = select({ DeviceActivity.skip.deviceListSelectPort(it, 3) }, { tapPort(it, 1, 0, 0) }, "devices")
        assertEquals(listOf("d2:[1]"), parse(devices, Array<Device>::class.java).map { d -> "${d.did}:${d.pinfo!!.map { it.pid }}" })

        // The JSON passed in preselects d1. Tapping d2's first port adds d2 after it, and d1 is
        // kept.
        val tris = select({ DeviceActivity.skip.deviceListSelectTri(it, 4, "[{\"did\":\"d1\",\"pid\":1,\"pstate\":\"00\"}]") },
            { tapPort(it, 1, 0, 0) }, "device_tri")
        assertEquals(listOf("d1:1:00", "d2:1:00"), parse(tris, Array<Scene.Tri>::class.java).map { "${it.did}:${it.pid}:${it.pstate}" })
    }
}
