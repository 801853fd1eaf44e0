/*
 * Tests the camera header on DeviceActivity's device home. It covers the pager of camera pages,
 * the left list that switches camera, and the named actions sent through header.buttonOnclick.
 * Each test resets CloudServer and XmSystem from the seed and logs out of the camera manager. open
 * can swap the seed's cameras array for a given JSON list. The checks cover the lev permission
 * level, an empty camera list, the password prompt before panorama settings, the network and
 * connection checks before XM settings, and renaming and deleting an XM camera on both the
 * XmSystem account and the server.
 */
package com.ixbedor.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.garreto.cloud.CloudServer
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.activity.XmCameraActivity
import com.garreto.smart.ui.fragment.device.CameraPlay
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.xmcamera.core.model.XmDevice
import com.xmcamera.core.model.XmErrInfo
import com.xmcamera.core.sys.XmSystem
import com.xmcamera.core.sysInterface.OnXmListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class DeviceHomeHeaderTest {

    private lateinit var activity: DeviceActivity

    @Before
    fun seed() {
        CloudServer.reset()
        XmSystem.reset(CloudServer.seed)
        // Every test starts disconnected, so the first XM setting action sees no connection.
        XmMonitorViewMode.getInstance(RuntimeEnvironment.getApplication()).xmLogout()
    }

    private fun open(cameras: String? = null) {
        // A null argument keeps the seed reset in seed(). The regex replaces the whole cameras
        // array up to its first closing bracket.
        cameras?.let { CloudServer.reset(CloudServer.seed.replace(Regex("\"cameras\": \\[[^]]*]"), "\"cameras\": $it")) }
        activity = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Read on each use, since open replaces activity.
     */
    private val header get() = (activity.fragment as DeviceIxbedorHomeFragment).deviceHomeViewMode!!.getDeviceHomeHeaderViewMode()

    /**
     * Each pager page is a CameraPlay; the camera's dev_name is listed per page.
     */
    private fun pages() = header.adapter.get().let { a -> (0 until a.count).map { (a.getItem(it) as CameraPlay).getDeviceCamera()!!.dev_name } }

    private fun action(name: String) {
        // Passes the pager view with the action name, then idles so dialogs, toasts and started
        // intents are in place.
        header.buttonOnclick.onClickView(activity.findViewById(R.id.vp_camera), name)
        idle()
    }

    /**
     * Confirms the newest dialog.
     */
    private fun sure() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        idle()
    }

    /**
     * Consumes the next started intent; null means nothing was started since the previous read.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun camerasArePagesAndTheLeftListPicksAnother() {
        open()
        assertEquals(listOf("门口摄像头", "客厅摄像头"), pages())
        assertEquals("门口摄像头", header.title.get())

        action("left_more")
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView as ListView
        // Row 0 is expected to move the pager from item 0 to item 1 and to update the title and
        // playBackName.
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle()
        assertEquals(1, activity.findViewById<com.garreto.smart.ui.custom.viewpager.NoScrollViewPager>(R.id.vp_camera).currentItem)
        assertEquals("客厅摄像头", header.title.get())
        assertEquals("告警", header.playBackName.get())

        action("right_more")
        // right_more is expected to make the rightMore view visible.
        assertEquals(View.VISIBLE, header.rightMore.get())
    }

    @Test
    fun withNoCameraAPlaceholderPageRefusesTheActions() {
        // An empty array leaves one placeholder page, and each of the four actions gets the same
        // toast.
        open("[]")
        assertEquals(listOf("视频监控"), pages())
        for (name in listOf("edit", "playBack", "setting", "delete")) {
            // The reset ensures the latest toast comes from this action; the name serves as the
            // assertion message.
            ShadowToast.reset()
            action(name)
            assertEquals(name, "请先添加摄像头", ShadowToast.getTextOfLatestToast())
        }
        assertNull(started())
    }

    @Test
    fun panoramaActionsOpenTheirScreensAndNeedLevelZero() {
        // lev 0 with an empty dev_pwd.
        open("[{\"dev_id\": \"1\", \"dev_mac\": \"NV1\", \"dev_name\": \"门口\", \"dev_type\": \"HEAD_CAMERA\", \"lev\": 0, \"dev_pwd\": \"\"}]")
        action("edit")
        assertEquals(NvCameraActivity.skip.EDIT, started()!!.getIntExtra("NvCameraActivity", -1))
        action("playBack")
        assertEquals(NvCameraActivity.skip.SEARCH_BACK, started()!!.getIntExtra("NvCameraActivity", -1))
        // no password yet: the dialog sends the user to the edit screen first
        action("setting")
        // The prompt dialog comes first; only confirming it starts the edit screen.
        assertNull(started())
        sure()
        assertEquals(NvCameraActivity.skip.EDIT, started()!!.getIntExtra("NvCameraActivity", -1))

        // At lev 2, edit and setting are refused with a toast and nothing is started.
        open("[{\"dev_id\": \"1\", \"dev_mac\": \"NV1\", \"dev_name\": \"门口\", \"dev_type\": \"HEAD_CAMERA\", \"lev\": 2, \"dev_pwd\": \"p\"}]")
        for (name in listOf("edit", "setting")) {
            ShadowToast.reset()
            action(name)
            assertEquals(name, "权限不足", ShadowToast.getTextOfLatestToast())
        }
        assertNull(started())
    }

    @Test
    fun xmSettingNeedsNetworkAndTheXmConnection() {
        open("[{\"dev_id\": \"7001\", \"dev_mac\": \"XM7001\", \"dev_name\": \"客厅\", \"dev_type\": \"XM_CAMERA\", \"lev\": 0}]")
        // Keeps the current network info so it can be restored after simulating no network with
        // null.
        val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        action("setting")
        assertEquals("网络不稳定，请稍后再试", ShadowToast.getTextOfLatestToast())

        connectivity.setActiveNetworkInfo(network)
        // Still logged out of the camera manager, so the first attempt only shows the connecting
        // toast. The test expects the second attempt to open XM_SETTING.
        action("setting")
        assertEquals("正在连接，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertNull(started())
        action("setting")
        assertEquals(XmCameraActivity.skip.XM_SETTING, started()!!.getIntExtra("XmCameraActivity", -1))
    }

    @Test
    fun xmRenameAndDeleteGoToTheXmAccountAndTheServer() {
        // Logs in before the home opens. Row 0 of the left list then switches to the second seeded
        // camera.
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmMgr(false)
        open()
        action("left_more")
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView as ListView
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle()

        action("edit")
        // The padded input is trimmed. The new name appears in the title, in the server's entry at
        // index 1 for user "10001", and in the XM account's device list.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText(" 书房 ")
        sure()
        assertEquals("书房", header.title.get())
        assertEquals("书房", CloudServer.cameras("10001")[1].dev_name)
        assertEquals(listOf("书房"), xmNames())

        // Confirming delete removes the camera from the XM account, from the server and from the
        // pager.
        action("delete")
        sure()
        assertEquals(listOf<String>(), xmNames())
        assertEquals(listOf("门口摄像头"), CloudServer.cameras("10001").map { it.dev_name })
        assertEquals(listOf("门口摄像头"), pages())
    }

    /**
     * Relies on onSuc running before xmGetDeviceList returns; otherwise the empty default is
     * returned.
     */
    private fun xmNames(): List<String> {
        var names: List<String> = emptyList()
        XmSystem.xmGetDeviceList(object : OnXmListener<List<XmDevice>?> {
            override fun onSuc(data: List<XmDevice>?) { names = data!!.map { it.getmName() } }
            override fun onErr(info: XmErrInfo) {}
        })
        return names
    }
}
