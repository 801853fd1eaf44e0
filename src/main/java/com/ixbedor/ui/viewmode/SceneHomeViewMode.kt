/*
 * Loads the current gateway's scenes into a list shown by the scene home's adapter, one row per
 * scene with its name and icon. Tapping a row opens that scene's edit screen. Each successful
 * getSceneList replaces the whole list, and clear cancels a load still in flight.
 */
package com.ixbedor.ui.viewmode

import android.databinding.ObservableField
import android.widget.ImageView
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.fragment.scene.SceneSelectPictureFragment
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.SceneActivity
import rx.Subscription

/**
 * The scene home: the gateway's scenes, each opening its edit screen.
 */
class SceneHomeViewMode<T>(baseFragment: BaseFragment<T>) : BaseViewModel<T>(baseFragment) {
    private val scenes = ArrayList<Scene>()
    private val deviceMode = DeviceMode(baseFragment.context)
    private var loading: Subscription? = null

    /**
     * The adapter is created together with the field, so it exists before any load; it reads the
     * scenes list directly.
     */
    val sceneAdapter = ObservableField<BaseQuickAdapter<Scene, BaseViewHolder>>(object : BaseQuickAdapter<Scene, BaseViewHolder>(R.layout.item_scene, scenes) {
        override fun convert(helper: BaseViewHolder, item: Scene) {
            helper.setText(R.id.tv_scene_name, item.sname)
            helper.getView<ImageView>(R.id.iv_scene_icon).setImageResource(SceneSelectPictureFragment.icon(item.sicon))
            helper.convertView.setOnClickListener { SceneActivity.skip.edit(it.context, item.sid) }
        }
    })

    /** Loads the scenes again; the first load shows the progress dialog while it runs. */
    fun getSceneList(isFirst: Boolean = false) {
        // Without a gateway nothing loads and no progress dialog appears.
        val gwMac = deviceMode.gwNow?.gw_mac ?: return
        if (isFirst) {
            baseFragment?.showProgress()
        }
        // Cancelling the earlier load keeps an older reply from overwriting a newer one.
        loading?.unsubscribe()
        loading = deviceMode.getScenes(gwMac).subscribe({
            scenes.clear()
            scenes.addAll(it)
            sceneAdapter.get().notifyDataSetChanged()
            baseFragment?.hideProgress()
        }, { e ->
            Logger.e("getScenes:$e")
            // hideProgress runs on failure too, whether or not this load showed the dialog.
            baseFragment?.hideProgress()
        })
    }

    fun clear() {
        loading?.unsubscribe()
    }
}
