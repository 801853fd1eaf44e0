package com.garreto.smart.ui.fragment.scene

import android.app.Activity
import android.content.Intent
import android.widget.TimePicker
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.viewmode.SceneTimeViewMode
import com.ixbedor.c2.R

/**
 * The scene's time: in SCENE_TIME_ADD mode the picked time goes back as "scene_time", the scene
 * (from "SceneActivity_scene", whose scron the picker starts at) as JSON with its scron ("HH:mm").
 */
class SceneTimeFragment : TitleFragment<Any>() {
    override fun layoutRes(): Int = R.layout.fragment_scene_time

    override fun initViewMode() {}

    override fun initView() {
        setText("情景时间")
        // Only SCENE_TIME_ADD sets register and the set_ok2 right image. Any other mode, or no
        // mode extra (-1), leaves both untouched.
        if (baseActivity!!.intent.getIntExtra("SceneActivity_mode", -1) == SceneTimeViewMode.Mode.SCENE_TIME_ADD) {
            register = true
            rightImage = R.drawable.set_ok2
        }
        // the picker starts at the scene's own time, where it has one
        scene().scron?.split(":")?.let { view!!.findViewById<TimePicker>(R.id.tp_scene_time).apply { hour = it[0].toInt(); minute = it[1].toInt() } }
    }

    /**
     * A missing extra makes Gson return null, which becomes a blank Scene.
     */
    private fun scene(): Scene = CommonUtils.getGson().fromJson(baseActivity!!.intent.getStringExtra("SceneActivity_scene"), Scene::class.java) ?: Scene()

    override fun onRightClick() {
        val picker = view!!.findViewById<TimePicker>(R.id.tp_scene_time)
        // The scene is parsed again from the intent. Only scron changes, and every other field
        // goes back as it came.
        val scene = scene()
        // The time is zero-padded on a 24-hour clock, for example 7:05 gives "07:05". This is the
        // form initView splits on ":".
        scene.scron = String.format("%02d:%02d", picker.hour, picker.minute)
        baseActivity!!.setResult(Activity.RESULT_OK, Intent().putExtra("scene_time", CommonUtils.getGson().toJson(scene)))
        close()
    }

    override fun updateView() {}
}
