/*
 * Checks the DeviceActivity.skip launchers. Each launcher is called from a bare caller activity,
 * and the intent it started is replayed into a new DeviceActivity. The fragment placed in
 * fl_common_content is then compared with the expected class. The tests also check the request
 * codes carried by deviceState and deviceZone, and that deviceTime on a lock device shows a toast
 * and starts nothing.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import com.garreto.smart.base.entity.Device
import com.garreto.smart.ui.fragment.device.DeviceAddFragment
import com.garreto.smart.ui.fragment.device.DeviceControlFragment
import com.garreto.smart.ui.fragment.device.DeviceEditFragment
import com.garreto.smart.ui.fragment.device.DeviceElectricityFragment
import com.garreto.smart.ui.fragment.device.DeviceLogFragment
import com.garreto.smart.ui.fragment.device.DeviceLogMultiportFragment
import com.garreto.smart.ui.fragment.device.DeviceZoneFragment
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSenior
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetFingerMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwd
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwdMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockUsers
import com.garreto.smart.ui.fragment.device.xzbox.XzBoxAdd
import com.garreto.smart.ui.fragment.device.xzbox.XzGwBoxAdd
import com.garreto.wifi.ui.fragment.DeviceCronFragment
import com.ixbedor.c2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceActivitySkipTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own caller and sees only
     * its own started intents.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Only dtype varies; the launchers pick their screen from it.
     */
    private fun device(type: Int) = Device().apply { did = "d"; dtype = type }

    /** The screen that the launcher's intent opens, and the request code it was started with. */
    private fun opened(launch: () -> Unit): Pair<Class<*>?, Int> {
        // Consumes the caller's next start-for-result, so each launch must start exactly one
        // activity or later pairs shift. A missing fragment yields a null class.
        launch()
        val started = shadowOf(caller).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, started.intent).setup().get()
        return Pair(activity.supportFragmentManager.findFragmentById(R.id.fl_common_content)?.javaClass, started.requestCode)
    }

    @Test
    fun everySkipCodeOpensItsScreen() {
        // Each lambda is a distinct key, so all ten entries stay, in insertion order. deviceLog
        // picks the multiport log for the infrared type and the plain log for type 1.
        val screens = mapOf<() -> Unit, Class<*>>(
            { DeviceActivity.skip.deviceAdd(caller) } to DeviceAddFragment::class.java,
            { DeviceActivity.skip.deviceControl(caller, device(1)) } to DeviceControlFragment::class.java,
            { DeviceActivity.skip.deviceEdit(caller, device(1)) } to DeviceEditFragment::class.java,
            { DeviceActivity.skip.deviceElectricity(caller) } to DeviceElectricityFragment::class.java,
            { DeviceActivity.skip.deviceTime(caller, device(1)) } to DeviceCronFragment::class.java,
            { DeviceActivity.skip.deviceLog(caller, device(1)) } to DeviceLogFragment::class.java,
            { DeviceActivity.skip.deviceLog(caller, device(Device.type.DEVICE_TYPE_INFRARED)) } to DeviceLogMultiportFragment::class.java,
            { DeviceActivity.skip.deviceControlLockSetPwd(caller, device(6), "add") } to DeviceControlLockSetPwd::class.java,
            { DeviceActivity.skip.deviceXiaoZhiAdd(caller) } to XzBoxAdd::class.java,
            { DeviceActivity.skip.deviceXiaoZhiGwAdd(caller) } to XzGwBoxAdd::class.java)
        for ((launch, screen) in screens) {
            assertEquals(screen, opened(launch).first)
        }
        // deviceControlLock takes the screen code as its third argument; each of these four codes
        // selects its own fragment.
        val locks = mapOf(DeviceActivity.skip.DEVICE_CONTROL_LOCK_SENIOR to DeviceControlLockSenior::class.java,
            DeviceActivity.skip.DEVICE_CONTROL_LOCK_SET_PWD_MENU to DeviceControlLockSetPwdMenu::class.java,
            DeviceActivity.skip.DEVICE_CONTROL_LOCK_SET_FINGER_MENU to DeviceControlLockSetFingerMenu::class.java,
            DeviceActivity.skip.DEVICE_CONTROL_LOCK_SENIOR_USER to DeviceControlLockUsers::class.java)
        for ((code, screen) in locks) {
            assertEquals(screen, opened { DeviceActivity.skip.deviceControlLock(caller, device(6), code) }.first)
        }
        // deviceState passes its second argument through as the request code: 7 in, 7 out.
        assertEquals(Pair(DeviceControlFragment::class.java, 7), opened { DeviceActivity.skip.deviceState(caller, 7, device(1), 0) })
    }

    @Test
    fun aLockGetsNoScheduleAndTheZoneScreenIsForResultOnlyWhenSelecting() {
        // A lock device is refused with a toast and no activity is started.
        DeviceActivity.skip.deviceTime(caller, device(Device.type.DEVICE_TYPE_LOCK))
        assertEquals("该设备无法定时", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(caller).nextStartedActivity)

        // With true, the zone screen is started for result with code 5. With false it is started
        // plainly, which Activity records as request code -1.
        assertEquals(Pair(DeviceZoneFragment::class.java, 5), opened { DeviceActivity.skip.deviceZone(caller, 5, true) })
        assertEquals(Pair(DeviceZoneFragment::class.java, -1), opened { DeviceActivity.skip.deviceZone(caller, 5, false) })
    }
}
