package com.ixbedor.ui.activity

import android.content.Intent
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
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.ixbedor.ui.fragment.security.SecurityDeviceFragment
import com.ixbedor.ui.fragment.system.IxbedorSystemFragment

/**
 * The start: the device, security and system home screens in a pager with a tab each, and a scenes tab
 * that opens the scene home in its own activity (only there does it show its title bar and add button).
 */
class MainActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_main

    override fun initPresenter() {}

    override fun initView() {
        // the device home's camera calls need the signed-in user's XM login
        XmMonitorViewMode.getInstance(this).loginXmMgr(false)
        val pager = findViewById<NoScrollViewPager>(R.id.vp_main)
        val security = SecurityDeviceFragment()
        val system = IxbedorSystemFragment()
        system.exit = object : IxbedorSystemFragment.Exit {
            override fun onExit() = close()
        }
        // Pages hold only three screens, so tab order and page order differ: "安防" is the third tab
        // but page 1, and "情景" has no page.
        val screens = listOf<Pair<String, Fragment>>("设备" to DeviceIxbedorHomeFragment(), "安防" to security, "系统" to system)
        // the security screen scrolls its zones sideways inside this pager, so it needs the pager
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Matched by identity. Registered non-recursively, so only fragments of this
                // activity's manager are seen, not their children.
                if (f === security) security.viewPager = pager
            }
        }, false)
        // With the limit at the page count, every page's fragment and view stay alive, so
        // switching tabs never rebuilds a screen.
        pager.offscreenPageLimit = screens.size
        pager.adapter = FragmentAdapter(supportFragmentManager, screens.map { it.second })
        val tabs = findViewById<LinearLayout>(R.id.ll_main_tabs)
        listOf("设备", "情景", "安防", "系统").forEach { name ->
            val tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabs, false) as TextView
            // This is -1 for "情景", the one tab without a page.
            val page = screens.indexOfFirst { it.first == name }
            tab.text = name
            // Only the first tab starts selected, matching the pager's initial page 0.
            tab.isSelected = page == 0
            tab.setOnClickListener {
                // A tab without a page opens the scene activity and leaves the current page and
                // tab selection as they were.
                if (page < 0) return@setOnClickListener SceneActivity.skip.home(this)
                pager.currentItem = page
                (0 until tabs.childCount).forEach { tabs.getChildAt(it).isSelected = tabs.getChildAt(it) === tab }
            }
            tabs.addView(tab)
        }
    }

    // Screens started from the home fragments answer to this activity; the fragments take them from here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment the manager holds gets every result, whatever the request code, so each
        // must check the code itself.
        supportFragmentManager.fragments?.forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }
}
