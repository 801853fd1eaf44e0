/*
 * Hosts one device screen at a time, chosen by an int extra stored under the key "DeviceActivity".
 * Callers launch it through the helpers in skip, which put that screen number into the intent
 * along with any device, mode, tri or select extras. initView then reads the number and puts the
 * matching fragment into fl_common_content. For the home, edit and lock-senior screens the
 * fragment is also kept in fragment, so that onActivityResult and onResume can reach it. Some of
 * the selection helpers start the activity for a result, using the request code the caller passes
 * in.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding

import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.device.DeviceAddFragment
import com.garreto.smart.ui.fragment.device.DeviceControlFragment
import com.garreto.smart.ui.fragment.device.DeviceEditFragment
import com.garreto.smart.ui.fragment.device.DeviceElectricityFragment
import com.garreto.smart.ui.fragment.device.DeviceLogFragment
import com.garreto.smart.ui.fragment.device.DeviceLogMultiportFragment
import com.garreto.smart.ui.fragment.device.DeviceStateFragment
import com.garreto.smart.ui.fragment.device.DeviceZoneFragment
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockRecord
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSenior
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetFingerMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwd
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockSetPwdMenu
import com.garreto.smart.ui.fragment.device.control.lock.DeviceControlLockUsers
import com.garreto.smart.ui.fragment.device.xzbox.XzBoxAdd
import com.garreto.smart.ui.fragment.device.xzbox.XzGwBoxAdd
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.wifi.ui.fragment.DeviceCronFragment

import org.jetbrains.anko.intentFor

class DeviceActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Every screen shares this one layout, and each show method places its fragment into the
     * fl_common_content container inside it.
     */
    override fun layoutId(): Int {
        return R.layout.activity_equip
    }

    override fun initView() {
        // A missing extra falls back to DEVICE_HOME (0), so a bare intent opens the home screen. A
        // value with no branch below, such as 103 or 9, matches nothing, and no fragment is
        // placed.
        val skipType = intent.getIntExtra("DeviceActivity", skip.DEVICE_HOME)
        // The branches compare against the current values in skip. Those values can only be
        // changed from inside skip, which keeps them in step with the numbers the launch helpers
        // write into the intent.
        when (skipType) {
            skip.DEVICE_HOME -> showHome()
            skip.DEVICE_ADD -> showAdd()
            skip.DEVICE_CONTROL -> showControl()
            skip.DEVICE_ELECTRICITY -> showElectricity()
            skip.DEVICE_TIME -> showTime()
            skip.DEVICE_EDIT -> showEdit()
            skip.DEVICE_ZONE -> showZone()
            skip.DEVICE_CONTROL_LOCK_SENIOR -> showControlLockSenior()
            skip.DEVICE_CONTROL_LOCK_SET_PWD -> showControlLockSetPwd()
            skip.DEVICE_CONTROL_LOCK_SET_PWD_MENU -> showControlLockSetPwdMenu()
            skip.DEVICE_LOG -> showLog()
            skip.DEVICE_LOG_MULTI -> showLogMulti()
            skip.DEVICE_CONTROL_LOCK_SET_FINGER_MENU -> showControlLockSetFingerMenu()
            skip.DEVICE_CONTROL_LOCK_SENIOR_USER -> showControlLockSeniorUser()
            skip.DEVICE_XIAOZHI_BOX_ADD -> showXzAdd()
            skip.DEVICE_XIAOZHI_GW_BOX_ADD -> showXzGwAdd()
        }
    }

    override fun initPresenter() {

    }

    /**
     * Set only by showHome, showEdit and showControlLockSenior. On every other screen it stays
     * null, unless the activity instance showed one of those three screens earlier. It is the only
     * fragment that onActivityResult and onResume talk to.
     */
    var fragment: BaseFragment<*>? = null

    private fun showHome() {
        fragment = DeviceIxbedorHomeFragment()
        // The non-null assertion holds because the field was assigned on the line before.
        replaceFragment(R.id.fl_common_content, fragment!!)

    }

    private fun showAdd() {
        replaceFragment(R.id.fl_common_content, DeviceAddFragment())
    }

    private fun showElectricity() {
        replaceFragment(R.id.fl_common_content, DeviceElectricityFragment())
    }

    private fun showEdit() {
        fragment = DeviceEditFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    private fun showTime() {
        replaceFragment(R.id.fl_common_content, DeviceCronFragment())
    }

    private fun showZone() {
        replaceFragment(R.id.fl_common_content, DeviceZoneFragment())
    }

    private fun showState() {
        replaceFragment(R.id.fl_common_content, DeviceStateFragment())
    }

    private fun showControl() {
        replaceFragment(R.id.fl_common_content, DeviceControlFragment())
    }

    private fun showControlLockSenior() {
        fragment = DeviceControlLockSenior()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    private fun showControlLockSetPwd() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockSetPwd())
    }

    private fun showControlLockSetPwdMenu() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockSetPwdMenu())
    }

    private fun showControlLockRecord() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockRecord())
    }


    private fun showControlLockSetFingerMenu() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockSetFingerMenu())
    }

    private fun showControlLockSeniorUser() {
        replaceFragment(R.id.fl_common_content, DeviceControlLockUsers())
    }

    private fun showLog() {
        replaceFragment(R.id.fl_common_content, DeviceLogFragment())
    }

    private fun showLogMulti() {
        replaceFragment(R.id.fl_common_content, DeviceLogMultiportFragment())
    }

    private fun showXzAdd() {
        replaceFragment(R.id.fl_common_content, XzBoxAdd())
    }

    private fun showXzGwAdd() {
        replaceFragment(R.id.fl_common_content, XzGwBoxAdd())
    }

    /**
     * Forwards the result to the stored fragment first, then lets the base class handle it. When
     * fragment is null, only the super call runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (fragment != null) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        // Marks the stored fragment visible each time the activity resumes, including the return
        // from another activity. The fragment can use this to refresh itself.
        super.onResume()
        if (fragment != null) {
            fragment!!.setUserVisibleHint(true)
        }
    }

    /**
     * Holds the screen numbers and the launch helpers. Numbers 0 to 8 are general device screens,
     * 100 to 105 are lock screens and 110 to 111 are box-add screens. Only DEVICE_HOME is a val.
     * The others have private setters, so code outside this object can read them but not change
     * them.
     */
    object skip {
        val DEVICE_HOME = 0
        var DEVICE_ADD = 1
            private set
        var DEVICE_EDIT = 2
            private set
        var DEVICE_CONTROL = 3
            private set
        var DEVICE_ELECTRICITY = 4
            private set
        var DEVICE_TIME = 5
            private set
        var DEVICE_ZONE = 6
            private set
        var DEVICE_LOG = 7
            private set
        var DEVICE_LOG_MULTI = 8
            private set

        var DEVICE_CONTROL_LOCK_SENIOR = 100
            private set
        var DEVICE_CONTROL_LOCK_SET_PWD = 101
            private set
        var DEVICE_CONTROL_LOCK_SET_PWD_MENU = 102
            private set
        var DEVICE_CONTROL_LOCK_SET_FINGER_MENU = 104
            private set
        var DEVICE_CONTROL_LOCK_SENIOR_USER = 105
            private set

        var DEVICE_XIAOZHI_BOX_ADD = 110
            private set
        var DEVICE_XIAOZHI_GW_BOX_ADD = 111
            private set

        /**
         * Opens the home list in control mode with a plain start, because no result is expected.
         */
        fun deviceListControl(context: Context) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_HOME)
            dIntent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
            context.startActivity(dIntent)
        }

        /**
         * Takes an Activity rather than a Context because startActivityForResult needs one. The
         * caller receives the result in its own onActivityResult, under requestCode.
         */
        fun deviceListSelect(context: Activity, requestCode: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_HOME)
            dIntent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE)
            context.startActivityForResult(dIntent, requestCode)
        }


        /**
         * Same launch as deviceListSelectPort, but it passes the scene port-selection mode so the
         * home screen can tell the two uses apart.
         */
        fun sceneDeviceListSelectPort(context: Activity, requestCode: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_HOME)
            dIntent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT)
            context.startActivityForResult(dIntent, requestCode)
        }

        fun deviceListSelectPort(context: Activity, requestCode: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_HOME)
            dIntent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT)
            context.startActivityForResult(dIntent, requestCode)
        }

        /**
         * Besides the mode, it passes the caller's tris string under "DeviceActivity_tri" for the
         * home screen to read.
         */
        fun deviceListSelectTri(context: Activity, requestCode: Int, tris: String) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_HOME)
            dIntent.putExtra("DeviceActivity_mode", DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI)
            dIntent.putExtra("DeviceActivity_tri", tris)
            context.startActivityForResult(dIntent, requestCode)
        }

        /**
         * The only helper that uses the private skip function, since the add screen needs no
         * extras.
         */
        fun deviceAdd(context: Context) {
            skip(context, DEVICE_ADD)
        }

        /**
         * The device travels as an intent extra, so Device must be Parcelable or Serializable for
         * putExtra to accept it.
         */
        fun deviceControl(context: Context, device: Device) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_CONTROL)
            dIntent.putExtra("DeviceActivity_device", device)
            context.startActivity(dIntent)
        }


        /**
         * Opens the same control screen as deviceControl (DEVICE_CONTROL, not DEVICE_STATE), but
         * adds an int mode and starts it for a result.
         */
        fun deviceState(context: Activity, requestCode: Int, device: Device, mode: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_CONTROL)
            dIntent.putExtra("DeviceActivity_device", device)
            dIntent.putExtra("DeviceActivity_mode", mode)
            context.startActivityForResult(dIntent, requestCode)
        }


        fun deviceEdit(context: Context, device: Device) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_EDIT)
            dIntent.putExtra("DeviceActivity_device", device)
            context.startActivity(dIntent)
        }

        /**
         * Carries no device extra, unlike the edit and time launches.
         */
        fun deviceElectricity(context: Context) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_ELECTRICITY)
            context.startActivity(dIntent)
        }


        fun deviceTime(context: Context, device: Device) {

            // Lock devices are refused here. A toast is shown and no activity starts, so
            // DEVICE_TIME is never opened for a device of DEVICE_TYPE_LOCK.
            if (device.dtype == Device.type.DEVICE_TYPE_LOCK) {
                CommonUtils.toast("该设备无法定时")
            } else {
                val dIntent = context.intentFor<DeviceActivity>()
                dIntent.putExtra("DeviceActivity", DEVICE_TIME)
                dIntent.putExtra("DeviceActivity_device", device)
                context.startActivity(dIntent)
            }
        }

        /**
         * isSelect is always written as an extra, and it also picks the launch style. With true
         * the activity starts for a result under requestCode. With false it is a plain start, and
         * requestCode is ignored.
         */
        fun deviceZone(context: Activity, requestCode: Int, isSelect: Boolean) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_ZONE)
            dIntent.putExtra("DeviceActivity_Select", isSelect)
            if (isSelect) {
                context.startActivityForResult(dIntent, requestCode)
            } else {
                context.startActivity(dIntent)
            }
        }

        fun deviceLog(context: Context, device: Device) {
            val dIntent = context.intentFor<DeviceActivity>()
            // Infrared devices get the multiport log screen (8), and all other types get the plain
            // log screen (7). For example, a DEVICE_TYPE_INFRARED device opens
            // DeviceLogMultiportFragment.
            if (device.dtype == Device.type.DEVICE_TYPE_INFRARED) {
                dIntent.putExtra("DeviceActivity", DEVICE_LOG_MULTI)
            } else {
                dIntent.putExtra("DeviceActivity", DEVICE_LOG)
            }

            dIntent.putExtra("DeviceActivity_device", device)
            context.startActivity(dIntent)
        }

        /**
         * type is written unchecked as the screen number, so it decides the screen directly.
         * Passing DEVICE_CONTROL_LOCK_SENIOR_USER (105) shows DeviceControlLockUsers, while an
         * unmatched number shows nothing.
         */
        fun deviceControlLock(context: Context, device: Device, type: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", type)
            dIntent.putExtra("DeviceActivity_device", device)
            context.startActivity(dIntent)
        }

        /**
         * Here the mode extra is a String, while the list helpers write a Mode value and
         * deviceState writes an Int. Whatever reads "DeviceActivity_mode" must expect the type
         * that matches its screen.
         */
        fun deviceControlLockSetPwd(context: Context, device: Device, type: String) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_CONTROL_LOCK_SET_PWD)
            dIntent.putExtra("DeviceActivity_device", device)
            dIntent.putExtra("DeviceActivity_mode", type)
            context.startActivity(dIntent)
        }

        /**
         * Opens the box-add screen with no extras.
         */
        fun deviceXiaoZhiAdd(context: Context) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_XIAOZHI_BOX_ADD)
            context.startActivity(dIntent)
        }

        /**
         * Like deviceXiaoZhiAdd, but it opens the gateway variant (111).
         */
        fun deviceXiaoZhiGwAdd(context: Context) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", DEVICE_XIAOZHI_GW_BOX_ADD)
            context.startActivity(dIntent)
        }

        /**
         * Shared launcher for screens that need only the screen number. It always does a plain
         * start, never a start for result.
         */
        private fun skip(context: Context, to: Int) {
            val dIntent = context.intentFor<DeviceActivity>()
            dIntent.putExtra("DeviceActivity", to)
            context.startActivity(dIntent)

        }
    }

}
