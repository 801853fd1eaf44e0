/*
 * Tests the security screen hosted in MainActivity's pager: zone cards across the top, the device
 * rows of the selected zone below, and dialogs for adding, renaming and deleting zones and
 * devices. Each test resets CloudServer, opens MainActivity and takes the fragment from the
 * pager's adapter; model exposes its securityDeviceViewMode so selection and zone lists can be
 * checked or set directly. settle idles the main looper on both sides of a short real sleep, so
 * results posted from other threads within that window get run. Device states are read back from
 * CloudServer for gateway A0B1C2D3E4F5, with pinfo[0].pstate as port one's state.
 */
package com.ixbedor.ui.fragment.security

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.FragmentAdapter
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.MainActivity
import com.ixbedor.ui.fragment.device.DeviceIxbedorHomeFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.MotionEvent
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.activity.SecurityActivity
import com.kyleduo.switchbutton.SwitchButton
import android.widget.EditText
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.custom.dialog.ItemDialog
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecurityDeviceFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: SecurityDeviceFragment

    @Before
    fun open() {
        CloudServer.reset()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewGroup>(R.id.ll_main_tabs).getChildAt(2).performClick()
        // The fragment is adapter item 1, the same page index MainActivityTest finds the security
        // screen at.
        fragment = (activity.findViewById<com.garreto.smart.ui.custom.viewpager.NoScrollViewPager>(R.id.vp_main).adapter as FragmentAdapter).getItem(1) as SecurityDeviceFragment
        settle()
    }

    private fun settle() {
        // Advancing the looper clock by one second also runs posts delayed up to that long; the
        // 300 ms real sleep lets other threads post their results before the second pass runs
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun cards() = fragment.view!!.findViewById<RecyclerView>(R.id.rv_device_main)

    /**
     * Cards are sorted by their left edge because RecyclerView child order need not match
     * on-screen order; a card showing iv_add reads as "+", any other as its name plus its state
     * text.
     */
    private fun cardTexts(): List<String> = (0 until cards().childCount).map { cards().getChildAt(it) }.sortedBy { it.left }.map { card ->
        if (card.findViewById<View>(R.id.iv_add).visibility == View.VISIBLE) "+"
        else card.findViewById<TextView>(R.id.tv_security_name).text.toString() + " " + card.findViewById<TextView>(R.id.tv_security_state).text
    }

    private val model get() = fragment.securityDeviceViewMode!!

    /**
     * Goes by adapter position, so the card must be bound; this returns null for a card scrolled
     * out of view.
     */
    private fun card(position: Int) = cards().findViewHolderForAdapterPosition(position).itemView

    private fun tapCard(position: Int) {
        card(position).findViewById<View>(R.id.ll_main).performClick()
        settle()
    }

    private fun rows() = fragment.view!!.findViewById<RecyclerView>(R.id.rl_main)

    private fun rowNames() = (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.tv_device_name).text.toString() }

    /**
     * The zone label is found as the third child of the rows' parent, so this helper depends on
     * that layout order.
     */
    private fun bottomName() = ((rows().parent as ViewGroup).getChildAt(2) as TextView).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun input(text: String) {
        dialog().findViewById<EditText>(R.id.et_input).setText(text)
        dialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        settle()
    }

    private fun itemDialogPick(position: Int) {
        dialog().findViewById<ViewGroup>(R.id.ll_item_dialog_list).getChildAt(position).performClick()
        settle()
    }

    @Test
    fun zoneCardsAndTapsMoveTheSelectionAndTheListBelow() {
        // By position, ids 1000000000 and 1000000001 line up with the all-devices card and the "+"
        // card, with the seeded zones 1 and 2 between them.
        assertEquals(listOf(1000000000, 1, 2, 1000000001), model.securityZones.map { it.zid })
        // Counts read as devices on out of devices in the zone: 1 of all 5 is on, and it belongs
        // to 客厅.
        assertEquals(listOf("全部设备 1/5 开启", "客厅 1/2 开启", "卧室 0/2 开启", "+"), cardTexts())
        assertEquals(listOf("客厅灯", "双路开关", "插座", "红外遥控", "门锁"), rowNames())
        assertEquals("全部设备", bottomName())
        assertEquals(Color.WHITE, card(0).findViewById<TextView>(R.id.tv_security_name).currentTextColor)

        // a tap moves the selection one step towards the tapped card
        tapCard(2)
        // Starting from 0, a tap on card 2 only reaches position 1, so the list shows the two
        // devices of zone 1 and the white highlight moves from card 0 to card 1.
        assertEquals(1, model.curPosition)
        assertEquals(listOf("客厅灯", "插座"), rowNames())
        assertEquals("客厅", bottomName())
        assertEquals(Color.WHITE, card(1).findViewById<TextView>(R.id.tv_security_name).currentTextColor)
        assertEquals(Color.BLACK, card(0).findViewById<TextView>(R.id.tv_security_name).currentTextColor)

        tapCard(3)
        // The "+" card opens the add-zone dialog instead of selecting anything.
        assertEquals("添加区域", dialog().findViewById<TextView>(R.id.tv_dialog_title).text)
    }

    @Test
    fun zonesAreAddedRenamedAndDeletedThenReloaded() {
        val updates = ArrayList<Any>()
        // Across the add, rename and delete below, exactly two "device_list" updates must reach
        // this channel.
        RxManage().on("action_update_list_device:0:DeviceHomeViewMode") { updates.add(it) }
        tapCard(3)
        // A name of a single space is rejected with a toast just like an empty one, and no zone is
        // added.
        input(" ")
        assertEquals("名字不为空", ShadowToast.getTextOfLatestToast())
        input("书房")
        assertEquals(listOf("客厅", "卧室", "书房"), CloudServer.zones("A0B1C2D3E4F5").map { it.name })
        // Three real zones plus the two extra entries give 5.
        assertEquals(5, model.securityZones.size)

        card(0).findViewById<View>(R.id.ll_main).performLongClick()
        // A long press on the all-devices card must bring up no ItemDialog.
        assertEquals(null, ShadowDialog.getLatestDialog() as? ItemDialog)
        card(1).findViewById<View>(R.id.ll_main).performLongClick()
        // Entry 0 of the item dialog renames the zone; entry 1 deletes it after a confirmation.
        itemDialogPick(0)
        input("大厅")
        assertEquals("大厅", model.securityZones[1].name)
        card(1).findViewById<View>(R.id.ll_main).performLongClick()
        itemDialogPick(1)
        dialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        settle()
        assertEquals(listOf("卧室", "书房"), CloudServer.zones("A0B1C2D3E4F5").map { it.name })
        // Zone 1 is gone and the remaining ids keep their values, so ids are not renumbered after
        // a delete.
        assertEquals(listOf(1000000000, 2, 3, 1000000001), model.securityZones.map { it.zid })
        assertEquals(listOf<Any>("device_list", "device_list"), updates)
    }

    @Test
    fun openAllAndCloseAllSwitchTheZonesDevicesAndAPullReloads() {
        tapCard(1)
        fragment.view!!.findViewById<View>(R.id.iv_security_open_all).performClick()
        // With zone 1 selected, open-all switches only devices 0 and 2, the zone's two members, to
        // "01"; close-all then sets every port back to "00".
        assertEquals(listOf("01", "00", "01", "00", "00"), CloudServer.devices("A0B1C2D3E4F5").map { it.pinfo!![0].pstate })
        fragment.view!!.findViewById<View>(R.id.iv_security_close_all).performClick()
        assertEquals(listOf("00", "00", "00", "00", "00"), CloudServer.devices("A0B1C2D3E4F5").map { it.pinfo!![0].pstate })

        // The new zone exists only on the server; after the pull it sits at index 3, after the
        // all-devices entry and the two seeded zones.
        CloudServer.setZone("A0B1C2D3E4F5", "阳台", null)
        val refresh = fragment.view!!.findViewById<View>(R.id.refreshLayout)
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 300f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, 300f, 0))
        assertEquals("阳台", model.securityZones[3].name)
    }

    @Test
    fun theSwitchDrivesPortOneAndTheLongPressEditsOrDeletes() {
        val row = rows().getChildAt(0)
        // The first device starts on, so one switch click turns its port one off on the server.
        row.findViewById<SwitchButton>(R.id.sb_device).performClick()
        assertEquals("00", CloudServer.devices("A0B1C2D3E4F5")[0].pinfo!![0].pstate)

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the switch snaps back to unchecked, a toast asks to check the
        // network, and the server state stays "00".
        shadowOf(connectivity).setActiveNetworkInfo(null)
        row.findViewById<SwitchButton>(R.id.sb_device).performClick()
        assertEquals(false, row.findViewById<SwitchButton>(R.id.sb_device).isChecked)
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast())
        assertEquals("00", CloudServer.devices("A0B1C2D3E4F5")[0].pinfo!![0].pstate)

        row.findViewById<View>(R.id.ll_device).performLongClick()
        itemDialogPick(0)
        // Entry 0 of the device's long-press dialog starts the edit screen; entry 1 followed by
        // confirming deletes d1.
        assertEquals(DeviceActivity.skip.DEVICE_EDIT, shadowOf(activity).nextStartedActivity.getIntExtra("DeviceActivity", -1))
        row.findViewById<View>(R.id.ll_device).performLongClick()
        itemDialogPick(1)
        dialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertEquals(listOf("d2", "d3", "d4", "d5"), CloudServer.devices("A0B1C2D3E4F5").map { it.did })
    }

    @Test
    fun everyCardAndListFollowsASwitchAnOpenAllAndADeletion() {
        // Reads the server afresh on each call, so every check sees the latest states.
        val states = { CloudServer.devices("A0B1C2D3E4F5").map { it.pinfo!![0].pstate } }
        rows().getChildAt(0).findViewById<SwitchButton>(R.id.sb_device).performClick()
        settle()
        assertEquals(listOf("00", "00", "00", "00", "00"), states())
        assertEquals(listOf("全部设备 0/5 开启", "客厅 0/2 开启", "卧室 0/2 开启", "+"), cardTexts())

        tapCard(1)
        fragment.view!!.findViewById<View>(R.id.iv_security_open_all).performClick()
        settle()
        assertEquals(listOf("01", "00", "01", "00", "00"), states())
        assertEquals(listOf("全部设备 2/5 开启", "客厅 2/2 开启", "卧室 0/2 开启", "+"), cardTexts())
        tapCard(0)
        // After going back to all devices, each row's switch mirrors its device's server state.
        assertEquals(listOf(true, false, true, false, false), (0 until rows().childCount).map { rows().getChildAt(it).findViewById<SwitchButton>(R.id.sb_device).isChecked })

        rows().getChildAt(0).findViewById<View>(R.id.ll_device).performLongClick()
        itemDialogPick(1)
        dialog().findViewById<View>(R.id.tv_dialog_sure).performClick()
        settle()
        assertEquals(listOf("双路开关", "插座", "红外遥控", "门锁"), rowNames())
        // Deleting d1 lowers both totals: all devices 1/4 and 客厅 1/1, since d1 had been one of its
        // two members.
        assertEquals(listOf("全部设备 1/4 开启", "客厅 1/1 开启", "卧室 0/2 开启", "+"), cardTexts())
        val devices = (activity.findViewById<com.garreto.smart.ui.custom.viewpager.NoScrollViewPager>(R.id.vp_main).adapter as FragmentAdapter).getItem(0)
        // The device home page must drop d1 too: the first entry of its list now holds only d3.
        assertEquals(listOf("d3"), (devices as DeviceIxbedorHomeFragment).deviceHomeViewMode!!.deviceListAdapter.get().data[0].device.map { it.device!!.did })
    }

    @Test
    fun addDeviceOpensTheAddScreenOrPicksAGatewayDeviceForTheZone() {
        val add = fragment.view!!.findViewById<View>(R.id.ll_add)
        add.performClick()
        // With all devices selected, add opens the plain device-add screen.
        assertEquals(DeviceActivity.skip.DEVICE_ADD, shadowOf(activity).nextStartedActivity.getIntExtra("DeviceActivity", -1))

        tapCard(1)
        add.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // With a zone selected, add opens SecurityActivity for a result under request code 11111,
        // titled with the zone name.
        assertEquals(11111, started.requestCode)
        val picker = Robolectric.buildActivity(SecurityActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = picker.findViewById<RecyclerView>(R.id.rv_security_device_add)
        assertEquals("客厅", picker.findViewById<TextView>(R.id.tv_title).text)
        // The picker lists all 5 devices, including those already in the zone.
        assertEquals(5, list.adapter.itemCount)
        // Picking the device at index 1 moves it into zone 1, so it joins the rows and the card
        // count becomes 1/3.
        list.getChildAt(1).performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
        assertEquals(1, CloudServer.devices("A0B1C2D3E4F5")[1].dzone)
        assertEquals(listOf("客厅灯", "双路开关", "插座"), rowNames())
        assertEquals("客厅 1/3 开启", cardTexts()[1])
    }

    @Test
    fun nothingMovesForADeviceAlreadyInTheZoneOrASelectionPastTheEnd() {
        tapCard(1)
        val add = fragment.view!!.findViewById<View>(R.id.ll_add)
        add.performClick()
        val inZone = Intent().putExtra("SecurityDeviceAdd", CloudServer.devices("A0B1C2D3E4F5")[0])
        val shown = ShadowDialog.getShownDialogs().size
        // The device returned here is already in zone 1, so no dialog is shown and nothing
        // changes.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, inZone)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // Position 9 is past the last of the 4 entries: the picker gets an empty zone name.
        model.curPosition = 9
        add.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("", started.getStringExtra("SceneActivityZname"))
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("SecurityDeviceAdd", CloudServer.devices("A0B1C2D3E4F5")[3]))
        // The device at index 3 keeps zone 2, so nothing is assigned for a selection past the end.
        assertEquals(2, CloudServer.devices("A0B1C2D3E4F5")[3].dzone)
    }
}
