/*
 * Drives MainActivity end to end under Robolectric: each test resets CloudServer and XmSystem,
 * builds the activity, then clicks through tabs, dialogs and follow-on activities and checks what
 * ends up in the views, in toasts or back on CloudServer. Follow-on screens are not launched by
 * the framework; open rebuilds each one from the Intent the previous activity recorded, so the
 * click that starts a screen must come before the matching open call. Main-thread work queued by
 * clicks runs only when idle is called, which is why idle follows most steps before an assertion.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.custom.ScrollRecycleView
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.ixbedor.ui.fragment.security.SecurityDeviceFragment
import com.ixbedor.ui.fragment.system.IxbedorSystemFragment
import com.xmcamera.core.model.XmDevice
import com.xmcamera.core.model.XmErrInfo
import com.xmcamera.core.sys.XmSystem
import com.xmcamera.core.sysInterface.OnXmListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The resets run before the activity is built so it loads from the seeded state and not
        // from what an earlier test left; XmSystem is reset from the same seed as CloudServer.
        CloudServer.reset()
        XmSystem.reset(CloudServer.seed)
        // Logging out of the instance returned by getInstance keeps an Xm login made elsewhere
        // from carrying into these tests.
        XmMonitorViewMode.getInstance(RuntimeEnvironment.getApplication()).xmLogout()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Runs the tasks queued on the main looper up to the current time; tasks posted with a later
     * delay stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks the tab strip child at position; children and pager pages are counted differently, as
     * tab(3) landing on page 2 below shows.
     */
    private fun tab(position: Int) = activity.findViewById<ViewGroup>(R.id.ll_main_tabs).getChildAt(position).performClick()

    /**
     * Works on whichever dialog was shown last, so the input dialog must already be up when this
     * is called.
     */
    private fun input(text: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText(text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        idle()
    }

    private fun <T : Activity> open(type: Class<T>, from: Activity): T {
        // nextStartedActivity takes the Intent off the queue, so each started screen can be opened
        // once; a second call without a new click gets the next Intent, or null when none is
        // queued.
        val opened = Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
        idle()
        return opened
    }

    @Test
    fun theStartShowsTheHomeScreensInTabsAndExitCloses() {
        val pager = activity.findViewById<NoScrollViewPager>(R.id.vp_main)
        // The fragments are read through the adapter's getItem, and the expected list fixes the
        // page order: device home, security, system.
        val screens = (0 until pager.adapter.count).map { (pager.adapter as com.garreto.smart.base.FragmentAdapter).getItem(it) }
        assertEquals(listOf(DeviceIxbedorHomeFragment::class.java, SecurityDeviceFragment::class.java, IxbedorSystemFragment::class.java),
            screens.map { it.javaClass })
        val security = screens[1] as SecurityDeviceFragment
        // assertSame checks identity, so both the security fragment and its horizontal list must
        // hold this very pager object.
        assertSame(pager, security.viewPager)
        assertSame(pager, security.view!!.findViewById<ScrollRecycleView>(R.id.rv_device_main).viewPager)

        tab(3)
        assertEquals(2, pager.currentItem)
        (screens[2] as IxbedorSystemFragment).view!!.findViewById<View>(com.lorrevio.c2.R.id.tv_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLongPressOnADeviceOffersItsScheduleAndItsLog() {
        val groups = activity.findViewById<RecyclerView>(R.id.rv_list)
        // Scrolling first makes the group's view holder bound; without it
        // findViewHolderForAdapterPosition can return null for an off-screen group.
        val menu = { group: Int, item: Int, entry: Int ->
            groups.scrollToPosition(group)
            idle()
            groups.findViewHolderForAdapterPosition(group).itemView.findViewById<RecyclerView>(R.id.rv_item).getChildAt(item).performLongClick()
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ll_item_dialog_list).getChildAt(entry).performClick()
        }
        // Group 2, item 0, entry 0 is a device that cannot be scheduled: only a toast appears and
        // no activity is started.
        menu(2, 0, 0)
        assertEquals("该设备无法定时", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Group 1, item 1, entry 1 opens the device's log screen; the device name and the title
        // are joined so one assertion checks both.
        menu(1, 1, 1)
        val log = open(DeviceActivity::class.java, activity)
        assertEquals("红外遥控 多路日志", log.intent.getParcelableExtra<Device>("DeviceActivity_device")!!.dname + " " + log.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun aFreshStartRenamesAnXmCameraOnTheXmAccount() {
        // The camera page chosen here decides which camera the settings click renames: the one at
        // index 1 of CloudServer.cameras for user 10001.
        activity.findViewById<ViewPager>(R.id.vp_camera).currentItem = 1
        idle()
        activity.findViewById<View>(R.id.ll_setting).performClick()
        input("书房")
        var names: List<String> = emptyList()
        // The assertion right after this call relies on onSuc having run by then; if onErr fires
        // instead, names stays empty and the check fails.
        XmSystem.xmGetDeviceList(object : OnXmListener<List<XmDevice>?> {
            override fun onSuc(data: List<XmDevice>?) { names = data!!.map { it.getmName() } }
            override fun onErr(info: XmErrInfo) {}
        })
        assertEquals(listOf("书房"), names)
        assertEquals("书房", CloudServer.cameras("10001")[1].dev_name)
    }

    @Test
    fun theScenesTabAddsASceneThroughTheVisibleButtons() {
        tab(1)
        // The controller is kept so the scene list can later be paused, stopped and brought back
        // like a screen that went to the background.
        val homeScreen = Robolectric.buildActivity(SceneActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val home = homeScreen.get()
        idle()
        val addButton = home.findViewById<View>(R.id.iv_title_right)
        assertEquals(View.VISIBLE, addButton.visibility)
        addButton.performClick()
        val add = open(SceneActivity::class.java, home)
        homeScreen.pause().stop()
        add.findViewById<View>(R.id.ll_scene_name).performClick()
        input("晚安")

        add.findViewById<View>(R.id.btn_scene_add_device).performClick()
        val devices = open(DeviceActivity::class.java, add)
        val grid = devices.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<RecyclerView>(R.id.rv_item)
        grid.getChildAt(0).findViewById<ViewGroup>(R.id.ll_ports).getChildAt(0).performClick()
        devices.findViewById<View>(R.id.iv_title_right).performClick()
        // The picker's result is handed back by hand: receiveResult gives its result code and
        // Intent to the add screen as if the picker had finished.
        shadowOf(add).receiveResult(devices.intent, shadowOf(devices).resultCode, shadowOf(devices).resultIntent)

        add.findViewById<View>(R.id.btn_scene_add_time).performClick()
        val time = open(SceneActivity::class.java, add)
        time.findViewById<TimePicker>(R.id.tp_scene_time).apply { hour = 22; minute = 0 }
        assertEquals(View.VISIBLE, time.findViewById<View>(R.id.iv_title_right).visibility)
        time.findViewById<View>(R.id.iv_title_right).performClick()
        shadowOf(add).receiveResult(time.intent, shadowOf(time).resultCode, shadowOf(time).resultIntent)
        idle()

        val save = add.findViewById<View>(R.id.iv_title_right)
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        // The new scene is taken as the last one stored for gateway A0B1C2D3E4F5.
        val saved = CloudServer.scenes("A0B1C2D3E4F5").last()
        // "d1:1:01" is device d1, port 1, state 01, from the first port of the first item in the
        // device grid.
        assertEquals("晚安 22:00 d1:1:01", "${saved.sname} ${saved.scron} " + saved.scontent!!.joinToString { "${it.did}:${it.pid}:${it.pstate}" })

        // The new scene appears only if coming back to the home screen fetches the list again.
        homeScreen.restart().resume()
        idle()
        val rows = home.findViewById<ViewGroup>(R.id.refreshLayout).getChildAt(0) as RecyclerView
        assertEquals("晚安", rows.getChildAt(rows.childCount - 1).findViewById<TextView>(R.id.tv_scene_name).text)
    }

    @Test
    fun editingASceneStartsItsTimeScreenAtTheScenesTime() {
        tab(1)
        val home = open(SceneActivity::class.java, activity)
        (home.findViewById<ViewGroup>(R.id.refreshLayout).getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val edit = open(SceneActivity::class.java, home)
        edit.findViewById<View>(R.id.btn_scene_add_time).performClick()
        val time = open(SceneActivity::class.java, edit)
        // "18:30" is the time of the first seeded scene; the picker must start there when editing
        // it.
        assertEquals("18:30", time.findViewById<TimePicker>(R.id.tp_scene_time).let { "${it.hour}:${it.minute}" })
    }
}
