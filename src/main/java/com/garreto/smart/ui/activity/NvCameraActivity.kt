/*
 * Launchers in skip put a screen code and the camera's Gson JSON into the intent. On creation the
 * activity maps the code to a title and shows a titled ScreenFragment in its content container.
 */
package com.garreto.smart.ui.activity

import android.content.Context
import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.ScreenFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.ixbedor.c2.R
import org.jetbrains.anko.intentFor

/**
 * Hosts the panorama camera screens (edit, playback, settings) in fl_common_content, picked by the
 * Int extra "NvCameraActivity"; the camera comes as JSON under "NvCameraActivity_camera".
 */
class NvCameraActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_equip

    override fun initPresenter() {}

    override fun initView() {
        // simpleName gives "NvCameraActivity", the key start() writes. A missing extra reads -1,
        // and it or any unknown code returns early, leaving the container empty.
        val title = when (intent.getIntExtra(NvCameraActivity::class.simpleName, -1)) {
            skip.EDIT -> "编辑摄像头"
            skip.SEARCH_BACK -> "录像回放"
            skip.SETTING -> "摄像头设置"
            else -> return
        }
        // initView runs on every onCreate, so a recreated activity replaces the fragment again.
        replaceFragment(R.id.fl_common_content, ScreenFragment.of(title))
    }

    /** Screen codes carried in the "NvCameraActivity" extra, and their launchers. */
    object skip {
        const val EDIT = 0
        const val SEARCH_BACK = 1
        const val SETTING = 2

        fun edit(context: Context, camera: DeviceCamera) = start(context, EDIT, camera)

        fun searchBack(context: Context, camera: DeviceCamera) = start(context, SEARCH_BACK, camera)

        fun setting(context: Context, camera: DeviceCamera) = start(context, SETTING, camera)

        private fun start(context: Context, to: Int, camera: DeviceCamera) {
            val intent = context.intentFor<NvCameraActivity>()
            intent.putExtra("NvCameraActivity", to)
            intent.putExtra("NvCameraActivity_camera", CommonUtils.getGson().toJson(camera))
            context.startActivity(intent)
        }
    }
}
