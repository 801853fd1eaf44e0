package com.garreto.smart.ui.activity

import android.content.Context
import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.ScreenFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.device.xmcamera.XmCameraSetting
import com.ixbedor.c2.R
import org.jetbrains.anko.intentFor

/**
 * Hosts the XM camera screens (alarm settings, settings) in fl_common_content, picked by the Int
 * extra "XmCameraActivity"; the camera comes as JSON under "XmCameraActivity_camera".
 */
class XmCameraActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_equip

    override fun initPresenter() {}

    override fun initView() {
        // The key is the simple name "XmCameraActivity", the string start writes. A missing extra
        // (-1) or an unknown code adds no fragment, so the screen stays empty.
        when (intent.getIntExtra(XmCameraActivity::class.simpleName, -1)) {
            skip.XM_ALARM_SETTING -> replaceFragment(R.id.fl_common_content, ScreenFragment.of("告警设置"))
            skip.XM_SETTING -> replaceFragment(R.id.fl_common_content, XmCameraSetting())
        }
    }

    /** Screen codes carried in the "XmCameraActivity" extra, and their launchers. */
    object skip {
        const val XM_ALARM_SETTING = 0
        const val XM_SETTING = 1

        fun xmAlarmSetting(context: Context, camera: DeviceCamera) = start(context, XM_ALARM_SETTING, camera)

        /** A null context opens nothing. */
        fun xmSetting(context: Context?, camera: DeviceCamera) {
            if (context != null) {
                start(context, XM_SETTING, camera)
            }
        }

        private fun start(context: Context, to: Int, camera: DeviceCamera) {
            val intent = context.intentFor<XmCameraActivity>()
            intent.putExtra("XmCameraActivity", to)
            // The camera travels as a JSON string made by the shared Gson, so DeviceCamera only
            // has to serialise with Gson, not be Parcelable.
            intent.putExtra("XmCameraActivity_camera", CommonUtils.getGson().toJson(camera))
            context.startActivity(intent)
        }
    }
}
