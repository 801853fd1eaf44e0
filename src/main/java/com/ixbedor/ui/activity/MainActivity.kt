package com.ixbedor.ui.activity

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.ixbedor.ui.fragment.scene.SceneHomeFragment
import com.ixbedor.ui.fragment.security.SecurityDeviceFragment
import com.ixbedor.ui.fragment.system.IxbedorSystemFragment

/**
 * The start: the home screens (devices, scenes, security, system) in a pager with a tab each.
 */
class MainActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_main

    override fun initPresenter() {}

    override fun initView() {
        val pager = findViewById<NoScrollViewPager>(R.id.vp_main)
        val security = SecurityDeviceFragment()
        val system = IxbedorSystemFragment()
        system.exit = object : IxbedorSystemFragment.Exit {
            override fun onExit() = close()
        }
        val screens = listOf<Pair<String, Fragment>>("设备" to DeviceIxbedorHomeFragment(), "情景" to SceneHomeFragment(), "安防" to security, "系统" to system)
        // the security screen scrolls its zones sideways inside this pager, so it needs the pager
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === security) security.viewPaper = pager
            }
        }, false)
        pager.offscreenPageLimit = screens.size
        pager.adapter = FragmentAdapter(supportFragmentManager, screens.map { it.second })
        val tabs = findViewById<LinearLayout>(R.id.ll_main_tabs)
        screens.forEachIndexed { i, (name, _) ->
            val tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabs, false) as TextView
            tab.text = name
            tab.isSelected = i == 0
            tab.setOnClickListener {
                pager.currentItem = i
                (0 until tabs.childCount).forEach { tabs.getChildAt(it).isSelected = it == i }
            }
            tabs.addView(tab)
        }
    }
}
