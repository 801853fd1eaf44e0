/*
 * Holds one scene being added or edited and mirrors it into the observable fields the add-scene
 * layout binds to. Each setter writes one part of the scene and then calls show(). show() copies
 * the name, icon, time and triggers into their fields, and the device ports into the list behind
 * the device adapter. getSceneDetail replaces the scene with the server's copy, and makeCmd sends
 * the scene to be saved. onDestroy cancels whichever of those two requests started last. Both
 * requests need a current gateway and do nothing without one.
 */
package com.ixbedor.ui.viewmode

import android.databinding.ObservableField
import android.widget.EditText
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.fragment.scene.SceneSelectPictureFragment
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.SceneActivity
import com.ixbedor.ui.fragment.scene.SceneAddFragment
import rx.Subscription

/**
 * A scene being added or edited: its name, icon, device ports, time and triggers, shown through
 * the observable fields and saved by makeCmd().
 */
class SceneAddViewMode<T>(baseFragment: BaseFragment<T>, scene: Scene?) : BaseViewModel<T>(baseFragment) {
    /**
     * A null argument starts from an empty Scene.
     */
    var scene: Scene = scene ?: Scene()
    private val deviceMode = DeviceMode(baseFragment.context)
    /**
     * Backing list of the device adapter; show() clears and refills it in place.
     */
    private val contents = ArrayList<SceneScontent>()
    /**
     * Holds only the most recent request, so starting a new one drops the handle to the earlier
     * one.
     */
    private var request: Subscription? = null

    val sceneName = ObservableField("")
    val sceneIcon = ObservableField(SceneSelectPictureFragment.icon(null))
    val sceneTime = ObservableField("")
    val sceneTri = ObservableField("")
    val deviceAdapter = ObservableField<BaseQuickAdapter<SceneScontent, BaseViewHolder>>()

    fun initSceneDeviceAdapter() {
        // The port rows appear only after this runs; before that deviceAdapter holds nothing and
        // show() has no adapter to notify.
        deviceAdapter.set(object : BaseQuickAdapter<SceneScontent, BaseViewHolder>(R.layout.layout_item_dialog_row, contents) {
            override fun convert(helper: BaseViewHolder, item: SceneScontent) {
                // For example, a port with dname "灯", pid 2 and pstate "01" reads "灯 2路 开".
                // Without a dname the did is shown instead, and any state other than "01" reads 关.
                helper.setText(R.id.tv_item_dialog_row, "${item.dname ?: item.did} ${item.pid}路 " + if (item.pstate == "01") "开" else "关")
            }
        })
        show()
    }

    fun getSceneDetail(sid: Int) {
        val gwMac = deviceMode.gwNow?.gw_mac ?: return
        request = deviceMode.getScene(gwMac, sid).subscribe({
            scene = it
            show()
        }, { e -> Logger.e("getScene:$e") })
    }

    fun setScenePicture() {
        baseFragment?.baseActivity?.let {
            // The picture screen answers on the fragment's requestCodePicture; an icon that is not
            // a number opens it at 0.
            SceneActivity.skip.picture(it, (baseFragment as SceneAddFragment).requestCodePicture, scene.sicon?.toIntOrNull() ?: 0)
        }
    }

    fun setSceneName() {
        val dialog = CommonDialog(baseFragment!!.baseActivity, R.layout.layout_dialog_input)
        val input = dialog.content.findViewById(R.id.et_input) as EditText
        input.setText(scene.sname)
        dialog.setTitleText("情景名称")
        dialog.setOnSureButton {
            // The name is stored trimmed; an empty entry is stored as an empty name.
            scene.sname = input.text.toString().trim()
            show()
        }
        dialog.show()
    }

    fun setSceneDevicePorts(ports: MutableList<SceneScontent>) {
        scene.scontent = ports
        show()
    }

    fun setSceneTime(scron: String) {
        scene.scron = scron
        show()
    }

    fun setSceneIcon(icon: String?) {
        scene.sicon = icon
        show()
    }

    fun setSceneTri(tris: MutableList<Scene.Tri>) {
        scene.tri = tris
        show()
    }

    /** Saves the scene on the server and closes the screen. */
    fun makeCmd() {
        val gwMac = deviceMode.gwNow?.gw_mac ?: return
        request = deviceMode.saveScene(gwMac, scene).subscribe({
            baseFragment?.showToast("保存成功")
            baseFragment?.close()
        }, { e ->
            Logger.e("saveScene:$e")
            baseFragment?.showToast("保存失败，请稍后再试")
        })
    }

    fun onDestroy() {
        request?.unsubscribe()
    }

    private fun show() {
        sceneName.set(scene.sname ?: "")
        sceneIcon.set(SceneSelectPictureFragment.icon(scene.sicon))
        sceneTime.set(scene.scron ?: "")
        // Triggers show as did:pid pairs separated by spaces, so triggers 5/1 and 7/2 read "5:1
        // 7:2"; their states are not shown.
        sceneTri.set(scene.tri.orEmpty().joinToString(" ") { "${it.did}:${it.pid}" })
        contents.clear()
        contents.addAll(scene.scontent.orEmpty())
        // The adapter is null until initSceneDeviceAdapter runs, so the notification is then
        // skipped.
        deviceAdapter.get()?.notifyDataSetChanged()
    }
}
