/*
 * Builds or edits one scene: button taps open selector activities with fixed request codes, and
 * onActivityResult parses each returned JSON extra into entities and passes them to the
 * SceneAddViewMode. initViewMode must run first, because it creates the view model, binds it to
 * the layout and, when the launching intent carries a non-zero scene id, loads that scene for
 * editing. All click handlers use safe calls, so they do nothing while the view model is null. The
 * title bar's right button sends the finished scene through makeCmd, and onDestroy forwards
 * teardown to the view model.
 */
package com.ixbedor.ui.fragment.scene

import android.content.Intent

import com.google.gson.JsonParser
import com.ixbedor.c2.R
import com.ixbedor.ui.viewmode.SceneAddViewMode
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.activity.SceneActivity
import com.lorrevio.c2.databinding.FragmentIxbedorSceneAddBinding

import kotlinx.android.synthetic.main.fragment_ixbedor_scene_add.*

import org.jetbrains.anko.onClick

class SceneAddFragment : TitleFragment<FragmentIxbedorSceneAddBinding>() {
    override fun layoutRes(): Int = R.layout.fragment_ixbedor_scene_add
    var sceneViewMode: SceneAddViewMode<FragmentIxbedorSceneAddBinding>? = null
    /**
     * The four request codes must stay distinct, because onActivityResult tells the returned
     * results apart only by which code matches.
     */
    var requestCodeDevice = 1001 //选择器件 actrivity请求码
    var requestCodeTime = 1002 //选择时间项目 actrivity请求码
    var requestCodePicture = 1003 //选择图片 actrivity请求码
    var requestCodeTri = 1004 //选择tri项 actrivity请求码

    override fun initView() {
        register = true
        rightImage = R.drawable.set_ok2
        btn_scene_add_device.onClick {
            baseActivity?.let {
                //情景添加 跳转选择器件activity
                DeviceActivity.skip.sceneDeviceListSelectPort(context = it, requestCode = requestCodeDevice)
            }
        }
        btn_scene_add_time.onClick {
            baseActivity?.let {
                // The current scene is serialized and handed to the time selector, which sends
                // back a whole Scene under the scene_time key.
                val sceneStr: String = CommonUtils.getGson().toJson(sceneViewMode?.scene)
                //跳转选择时间activity
                SceneActivity.skip.timeAdd(context = it, scene = sceneStr, requestCode = requestCodeTime)
            }
        }
        btn_scene_add_tri.onClick {
            // Stays empty when there is no scene or no tri list yet, so the tri selector then
            // receives an empty string.
            var triStr = ""
            sceneViewMode?.scene?.tri?.let {
                triStr = CommonUtils.getGson().toJson(it)
            }
            baseActivity?.let {
                //跳转选择tri项activity
                DeviceActivity.skip.deviceListSelectTri(context = it, requestCode = requestCodeTri, tris = triStr)
            }
        }
        ll_scene_picture.onClick {
            //设置情景ico
            sceneViewMode?.setScenePicture()
        }
        ll_scene_name.onClick {
            sceneViewMode?.setSceneName()
        }

    }

    //设备选择情景器件 后返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every branch checks only the request code and that data is non-null, so each result is
        // dispatched to exactly one branch.
        if (requestCode == requestCodeDevice && data != null) {
            val contentSting = data.getStringExtra("device_port") //device_port： 器件回传intent的键名
            Logger.i("sceneAdd:" + contentSting)
            val jsonParser = JsonParser()
            // The extra must hold a JSON array; each element becomes one SceneScontent, in array
            // order, and the whole list replaces the ports through setSceneDevicePorts.
            val jsonElement = jsonParser.parse(contentSting).asJsonArray
            val ports: MutableList<SceneScontent> = mutableListOf<SceneScontent>()
            jsonElement.forEach {
                val p = CommonUtils.getGson().fromJson(it, SceneScontent::class.java)
                ports.add(p)
            }
            sceneViewMode?.setSceneDevicePorts(ports)
        }
        if (requestCode == requestCodeTime && data != null) {
            //选择情景时间项目 后返回
            val contentSting = data.getStringExtra("scene_time")
            val resultScene = CommonUtils.getGson().fromJson(contentSting, Scene::class.java)
            // Only the scron part of the returned Scene is used; if it is null, the scene's time
            // stays as it was.
            resultScene.scron?.let {
                sceneViewMode?.setSceneTime(it)
            }
        }
        if (requestCode == requestCodePicture && data != null) {
            //选择情景图标 后返回
            val iconStr = data.getStringExtra("scene_icon")
            Logger.i("scene_icon:" + iconStr)
            // An empty icon string is ignored, so the current icon is kept.
            if (iconStr != "") {
                sceneViewMode?.setSceneIcon(iconStr)
            }
        }
        if (requestCode == requestCodeTri && data != null) {
            //选择tri项 后返回
            val iconStr = data.getStringExtra("device_tri")
            Logger.i("device_tri:" + iconStr)
            // An empty string means nothing was returned; otherwise the JSON array is mapped
            // element by element into Scene.Tri objects.
            if (iconStr != "") {
                val jsonParser = JsonParser()
                val jsonElement = jsonParser.parse(iconStr).asJsonArray
                val tris: MutableList<Scene.Tri> = mutableListOf<Scene.Tri>()
                jsonElement.forEach {
                    val p = CommonUtils.getGson().fromJson(it, Scene.Tri::class.java)
                    tris.add(p)
                }
                sceneViewMode?.setSceneTri(tris)
            }
        }
        // Called after the local branches, so the base fragment still receives every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLeftClick() {
        close()
    }

    override fun onRightClick() {
        sceneViewMode?.makeCmd()
    }

    override fun updateView() {
    }

    override fun initViewMode() {
        setText("添加情景")
        // A missing extra gives 0, which keeps the fragment in add mode.
        val sid = baseActivity!!.intent.getIntExtra("SceneActivity_sid", 0)
        // The view model has to exist before it is bound below, and the device adapter is set up
        // only after binding.
        sceneViewMode = SceneAddViewMode<FragmentIxbedorSceneAddBinding>(this, null)
        if (sid != 0) {
            //编辑情景
            sceneViewMode?.getSceneDetail(sid)
            setText("编辑情景")
        }
        (bind as FragmentIxbedorSceneAddBinding).setSceneAdd(sceneViewMode)
        sceneViewMode?.initSceneDeviceAdapter()

    }

    override fun onDestroy() {
        sceneViewMode?.onDestroy()
        super.onDestroy()
    }

}
