/*
 * Tests IxbedorSystemFragment hosted in a bare SystemActivity: the account and gateway labels, the
 * pending-authorization badge, the device voice switch, the rows that open SystemActivity screens,
 * and exit. Server state is rebuilt from CloudServer.seed with its gateway object swapped out, and
 * a screen already open picks up changes only after refresh posts "action_system_main_update"
 * through RxManage. Started screens are told apart by the int extra "SystemActivity", which
 * startedCode reads and consumes.
 */
package com.ixbedor.ui.fragment.system

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.ixbedor.c2.R
import com.xmcamera.core.sys.XmSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class IxbedorSystemFragmentTest {

    private lateinit var activity: SystemActivity
    private lateinit var fragment: IxbedorSystemFragment

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun seed() {
        CloudServer.reset()
    }

    private fun server(gateway: String) =
        CloudServer.reset(CloudServer.seed.replace(Regex("\"gateway\": \\{[^}]*}"), "\"gateway\": $gateway"))

    /**
     * The seeded gateway shows 超级管理员, lev 9 shows 体验用户, and with lev 2 the QR row answers 权限不足.
     */
    private fun lev(lev: Int) = server("{\"gw_mac\": \"A0B1C2D3E4F5\", \"gw_name\": \"家庭控制器\", \"lev\": $lev}")

    // SystemActivity with no code leaves fl_common_content empty for the screen under test.
    private fun open() {
        activity = Robolectric.buildActivity(SystemActivity::class.java).setup().get()
        fragment = IxbedorSystemFragment()
        // commitNow attaches the fragment straight away, so its views exist before the first
        // assertion.
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_common_content, fragment).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun refresh() {
        RxManage().post("action_system_main_update", "")
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * null when nothing was started, -1 when the started Intent has no "SystemActivity" extra.
     */
    private fun startedCode() = shadowOf(activity).nextStartedActivity?.getIntExtra("SystemActivity", -1)

    @Test
    fun showsUserGatewayAndRoleByLevelAndBlanksThemWithoutGateway() {
        open()
        assertEquals("ixbedor", text(R.id.tv_user_name))
        assertEquals("家庭控制器", text(R.id.tv_gw_name))
        assertEquals("超级管理员", text(R.id.tv_user_type))

        lev(9)
        refresh()
        assertEquals("体验用户", text(R.id.tv_user_type))

        server("null")
        refresh()
        // With the gateway set to null, both gateway labels become empty strings.
        assertEquals("", text(R.id.tv_gw_name))
        assertEquals("", text(R.id.tv_user_type))
    }

    @Test
    fun anIconThatArrivesAfterTheScreenIsGoneIsDropped() {
        // A real 4x4 PNG gives the icon load a file it can decode, and removing the fragment right
        // after open makes the load finish with the screen gone.
        val icon = File.createTempFile("icon", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", icon)
        CloudServer.reset(CloudServer.seed.replace("\"user_icon\": \"\"", "\"user_icon\": \"${icon.path}\""))
        open()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Glide decodes on its own threads, then answers on the main one
        repeat(100) {
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun authBadgeShowsThePendingCountAndHidesAtZero() {
        val prefs = app.getSharedPreferences("IxbedorSmart2", 0)
        // The pending count is stored per user, here for user 10001, in the "IxbedorSmart2"
        // preferences.
        prefs.edit().putInt("system_auth_num:10001", 3).commit()
        open()
        val badge = activity.findViewById<TextView>(R.id.tv_auth_remind)
        assertEquals("3", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        prefs.edit().putInt("system_auth_num:10001", 0).commit()
        refresh()
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun voiceToggleIsStoredAndReadBackByANewScreen() {
        open()
        // Voice starts on; one tap stores it as off in SystemMode, and a new fragment reads that
        // back as false.
        assertTrue(fragment.isOpenDeviceVoice)
        tap(R.id.ll_control_raw)
        assertFalse(SystemMode(app).isOpenDeviceHint())

        open()
        assertFalse(fragment.isOpenDeviceVoice)
        tap(R.id.ll_control_raw)
        assertTrue(SystemMode(app).isOpenDeviceHint())
    }

    @Test
    fun rowsOpenTheirScreensAndGatewayScreensNeedAGatewayAndQrLevelZero() {
        open()
        val rows = listOf(
            R.id.iv_user_icon to SystemActivity.skip.USER_INFO,
            R.id.ll_gw_list to SystemActivity.skip.GW_LIST,
            R.id.ll_gw_manager to SystemActivity.skip.GW_AUTH_MANAGER,
            R.id.ll_account to SystemActivity.skip.INFO,
            R.id.ll_authority to SystemActivity.skip.GW_AUTHORIZATION,
            R.id.iv_qr to SystemActivity.skip.GW_AUTHORIZATION_QR
        )
        // startedCode consumes each Intent, so every check sees only the screen its own row
        // started.
        for ((id, code) in rows) {
            tap(id)
            assertEquals(code, startedCode())
        }

        server("null")
        for (id in listOf(R.id.ll_gw_manager, R.id.iv_qr)) {
            // The toast is cleared first so each check must see a new toast.
            ShadowToast.reset()
            tap(id)
            // Without a gateway, the manager and QR rows only show this toast and start no screen.
            assertEquals("请先添加智能控制器", ShadowToast.getTextOfLatestToast())
            assertNull(startedCode())
        }

        lev(2)
        tap(R.id.iv_qr)
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast())
        assertNull(startedCode())
    }

    @Test
    fun exitLogsOutOfXmAndTellsTheListener() {
        XmSystem.reset(CloudServer.seed)
        val xm = XmMonitorViewMode.getInstance(app)
        // The Xm manager is logged in first so exit has a connection to end.
        xm.loginXmMgr(false)
        assertTrue(xm.isXmMgrConnected)
        open()
        var exited = false
        fragment.exit = object : IxbedorSystemFragment.Exit {
            override fun onExit() {
                exited = true
            }
        }
        tap(R.id.tv_exit)
        assertFalse(xm.isXmMgrConnected)
        assertTrue(exited)
    }
}
