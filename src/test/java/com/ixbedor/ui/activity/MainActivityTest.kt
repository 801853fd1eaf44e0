package com.ixbedor.ui.activity

import android.os.Looper
import android.view.ViewGroup
import com.garreto.cloud.CloudServer
import com.garreto.smart.ui.custom.ScrollRecycleView
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import com.ixbedor.ui.fragment.scene.SceneHomeFragment
import com.ixbedor.ui.fragment.security.SecurityDeviceFragment
import com.ixbedor.ui.fragment.system.IxbedorSystemFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theStartShowsTheHomeScreensInTabsAndExitCloses() {
        CloudServer.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<NoScrollViewPager>(R.id.vp_main)
        val screens = (0 until 4).map { (pager.adapter as com.garreto.smart.base.FragmentAdapter).getItem(it) }
        assertEquals(listOf(DeviceIxbedorHomeFragment::class.java, SceneHomeFragment::class.java, SecurityDeviceFragment::class.java, IxbedorSystemFragment::class.java),
            screens.map { it.javaClass })
        assertEquals(android.view.View.GONE, (screens[1] as SceneHomeFragment).titleVisibility)
        val security = screens[2] as SecurityDeviceFragment
        assertSame(pager, security.viewPaper)
        assertSame(pager, security.view!!.findViewById<ScrollRecycleView>(R.id.rv_device_main).viewPaper)

        (activity.findViewById<ViewGroup>(R.id.ll_main_tabs)).getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        (screens[3] as IxbedorSystemFragment).view!!.findViewById<android.view.View>(com.lorrevio.c2.R.id.tv_exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
