/*
 * Tests DeviceShow, which holds a device list, a RecyclerView adapter and a computed height. Each
 * test builds an anonymous subclass whose convert only records the bound device id. One test lays
 * the adapter out in a 720 by 1280 list and expects every device to be bound once, in order. The
 * other checks the height against AutoUtils' percent pixel unit.
 */
package com.ixbedor.base.entity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.mode.DeviceControl
import com.zhy.autolayout.utils.AutoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceShowTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun controls(count: Int) = (1..count).map { DeviceControl(Device().apply { did = "d$it" }) }

    /**
     * Default bound is a throwaway list for tests that only read height.
     */
    private fun show(devices: List<DeviceControl>, bound: MutableList<String?> = ArrayList()) =
        object : DeviceShow(devices, 1, 3, "开关", context) {
            override fun convert(helper: BaseViewHolder, item: DeviceControl) {
                bound.add(item.device?.did)
            }
        }

    @Test
    fun adapterBindsEachDeviceThroughTheSubclassInOrder() {
        val bound = ArrayList<String?>()
        val deviceShow = show(controls(3), bound)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = deviceShow.adapter
        // RecyclerView creates and binds its rows during measure and layout; without these calls,
        // convert never runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)

        assertEquals(listOf("d1", "d2", "d3"), bound)
        assertEquals(3, list.childCount)
    }

    @Test
    fun heightCountsRowsOfFourWithOneRowAtLeast() {
        val px = AutoUtils.getPercentHeight1px()
        // One row is 100 units plus 233 per row of four, and an empty list still counts as one
        // row. For 5 devices there are 2 rows, giving 100 + 2·233 units, truncated to an Int.
        val oneRow = (px * 100 + px * 233).toInt()
        assertEquals(oneRow, show(controls(0)).height)
        assertEquals((px * 100 + 2 * (px * 233)).toInt(), show(controls(5)).height)
    }
}
