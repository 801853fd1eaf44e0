/*
 * Drives the XM camera settings screen under Robolectric. It seeds CloudServer with a single
 * XM_CAMERA, logs into the camera manager, fires the device home header's "setting" action, and
 * builds XmCameraActivity from the intent that action started. It then opens the language and
 * time-zone choice dialogs and taps a row. It checks the index stored on the fragment, the label
 * shown after the dialog closes, and the check mark when the list is reopened. rows and tapRow
 * both read the newest dialog's RecyclerView, the first child of its content frame.
 */
package com.garreto.smart.ui.fragment.device.xmcamera

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garreto.cloud.CloudServer
import com.garreto.smart.ui.activity.XmCameraActivity
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.xmcamera.core.sys.XmSystem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class XmCameraSettingTest {

    /**
     * Runs queued main-looper work; clicks that open dialogs or start screens need it before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The open choice list's rows: each row's text, with "✓" where its mark shows. */
    private fun rows(): List<String> {
        // Reads only the rows laid out as children, so the expected lists assume every entry is on
        // screen.
        val list = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_dialog_content).text.toString() +
                (if (row.findViewById<View>(R.id.iv_dialog_icon).visibility == View.VISIBLE) "✓" else "")
        }
    }

    /**
     * The position indexes laid-out children, which matches the entry index while the list is
     * unscrolled.
     */
    private fun tapRow(position: Int) {
        val list = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as RecyclerView
        list.getChildAt(position).findViewById<View>(R.id.ll_dialog_item).performClick()
    }

    @Test
    fun theHeadersSettingOpensTheListsAndAChoiceIsStoredAndShown() {
        // "[^]]*" runs up to the first closing bracket, so the whole seed cameras array is
        // replaced by this one entry.
        CloudServer.reset(CloudServer.seed.replace(Regex("\"cameras\": \\[[^]]*]"),
            "\"cameras\": [{\"dev_id\": \"7001\", \"dev_mac\": \"XM7001\", \"dev_name\": \"客厅\", \"dev_type\": \"XM_CAMERA\", \"lev\": 0}]"))
        XmSystem.reset(CloudServer.seed)
        // Logging in first lets the header's setting action start the screen directly.
        XmMonitorViewMode.getInstance(RuntimeEnvironment.getApplication()).loginXmMgr(true)
        val home = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        idle()
        val header = (home.fragment as DeviceIxbedorHomeFragment).deviceHomeViewMode!!.getDeviceHomeHeaderViewMode()
        header.buttonOnclick.onClickView(home.findViewById(R.id.vp_camera), "setting")
        // The home activity's next started intent is the one the setting action fired.
        val activity = Robolectric.buildActivity(XmCameraActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        val setting = activity.supportFragmentManager.findFragmentById(R.id.fl_common_content) as XmCameraSetting

        activity.findViewById<View>(R.id.tv_xm_lang).performClick()
        idle()
        assertEquals(listOf("简体中文", "English", "繁體中文", "日本語"), rows())
        tapRow(2)
        // Choosing a language stores the tapped index and leaves choice_time at -1, since no time
        // has been chosen.
        assertEquals(2, setting.choice_lang)
        assertEquals(-1, setting.choice_time)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals("语言：繁體中文", activity.findViewById<TextView>(R.id.tv_xm_lang).text)

        activity.findViewById<View>(R.id.tv_xm_time).performClick()
        idle()
        assertEquals(listOf("GMT-5", "GMT+0", "GMT+1", "GMT+8", "GMT+9"), rows())
        tapRow(3)
        // The earlier language choice survives the time choice.
        assertEquals(listOf(2, 3), listOf(setting.choice_lang, setting.choice_time))
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals("时间：GMT+8", activity.findViewById<TextView>(R.id.tv_xm_time).text)

        activity.findViewById<View>(R.id.tv_xm_lang).performClick()
        idle()
        // Reopening the language list marks the stored index 2 with the check icon.
        assertEquals(listOf("简体中文", "English", "繁體中文✓", "日本語"), rows())
    }
}
