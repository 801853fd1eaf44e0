/*
 * Shows the scene list with pull-to-refresh, and shows the title bar only when the hosting
 * activity was opened as the scene home. Each pull calls getSceneList and starts a two-second
 * RxJava timer that ends the refresh animation on the main thread, whatever the request's
 * progress. refreshJob holds the timer subscription that is currently running, and onDestroy
 * cancels it along with clearing the view model.
 */
package com.ixbedor.ui.fragment.scene

import android.view.View

import com.ixbedor.c2.R
import com.ixbedor.ui.viewmode.SceneHomeViewMode
import com.garreto.smart.base.TitleFragment
import com.ixbedor.ui.activity.SceneActivity
import com.lorrevio.c2.databinding.FragmentIxbedorSceneHomeBinding

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_ixbedor_scene_home.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.extra.header.ClassicHeader

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class SceneHomeFragment : TitleFragment<FragmentIxbedorSceneHomeBinding>() {
    override fun layoutRes(): Int = R.layout.fragment_ixbedor_scene_home
    var sceneHomeViewMode: SceneHomeViewMode<FragmentIxbedorSceneHomeBinding>? = null
    var refreshJob: Subscription? = null
    override fun initView() {
        // When the extra is missing, the -1 default never matches SCENE_HOME, so the title bar is
        // hidden.
        val activityInt = baseActivity!!.intent.getIntExtra("SceneActivity", -1)
        if (activityInt != SceneActivity.skip.SCENE_HOME) {
            //不是从情景首页进入时，顶部标题头隐藏，否则显示
            titleVisibility = View.GONE
        }else{
            setText("情景")
            rightVisibility = View.VISIBLE
            register=true
        }
        //获取情景列表
        sceneHomeViewMode?.getSceneList(isFirst = true)
        refreshLayout.setHeaderView(ClassicHeader(baseActivity))
        refreshLayout.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshBegin(isRefresh: Boolean) {
                sceneHomeViewMode?.getSceneList()
                // Cancelling the earlier timer means repeated pulls end the animation two seconds
                // after the latest pull, not the first.
                refreshJob?.unsubscribe()
                refreshJob = Observable.timer(2, TimeUnit.SECONDS)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(Action1<Long> {
                        //2秒后结束下拉刷新
                        refreshLayout?.refreshComplete()
                    })
            }
        })


    }

    override fun onRightClick() {
        baseActivity?.let { SceneActivity.skip.add(context = it) }
    }

    override fun onLeftClick() {
        baseActivity?.close()
    }

    override fun updateView() {
        sceneHomeViewMode?.getSceneList()
    }

    override fun initViewMode() {
        sceneHomeViewMode = SceneHomeViewMode<FragmentIxbedorSceneHomeBinding>(this)
        (bind as FragmentIxbedorSceneHomeBinding).setSceneHomeViewMode(sceneHomeViewMode)
    }

    override fun onDestroy() {
        sceneHomeViewMode?.clear()
        // Unsubscribing here keeps a pending timer from calling refreshComplete after the fragment
        // is destroyed.
        refreshJob?.unsubscribe()
        super.onDestroy()
    }

}
