/*
 * Exercises each SceneActivity screen on its own: a plain Activity serves as caller, a
 * SceneActivity.skip launcher records an Intent on it, and open builds SceneActivity from that
 * Intent. Child-screen results skip the framework; result calls the hosted fragment's
 * onActivityResult directly with one string extra, so each request code and key must match what
 * the fragment reads. Assertions read both the views and what CloudServer holds for gateway
 * A0B1C2D3E4F5, which is reset before every test.
 */
package com.ixbedor.ui.fragment.scene

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.fragment.scene.SceneSelectPictureFragment
import com.ixbedor.c2.R
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.activity.SceneActivity
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SceneScreensTest {

    private val gwMac = "A0B1C2D3E4F5"
    /**
     * JUnit creates a new test instance for each test, so every test gets its own caller and
     * Intents queued on it never carry over.
     */
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun seed() = CloudServer.reset()

    /**
     * Only the first Intent that launch queued on caller is opened; any further ones stay queued.
     */
    private fun open(launch: () -> Unit): SceneActivity {
        launch()
        val activity = Robolectric.buildActivity(SceneActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun SceneActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each call consumes one startActivityForResult record and exposes both its request code and
     * its Intent.
     */
    private fun SceneActivity.started() = shadowOf(this).nextStartedActivityForResult

    private fun SceneActivity.result(requestCode: Int, key: String, value: String?) {
        // fragment must be non-null here; the result code is always RESULT_OK, and value goes in
        // as a single string extra under key.
        fragment!!.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(key, value))
        idle()
    }

    @Test
    fun sceneHomeListsTheScenesReloadsOnPullAddsAndEdits() {
        val activity = open { SceneActivity.skip.home(caller) }
        val list = activity.findViewById<ViewGroup>(R.id.refreshLayout).getChildAt(0) as RecyclerView
        assertEquals("回家", list.getChildAt(0).findViewById<TextView>(R.id.tv_scene_name).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_title).visibility)

        // The second scene exists only on the server, so the list can reach 2 items only if the
        // pull below reloads from it.
        CloudServer.saveScene(gwMac, Scene().apply { sname = "离家" })
        val refresh = activity.findViewById<View>(R.id.refreshLayout)
        // A 290 px downward drag, from y 10 to y 300, is what triggers the refresh layout's
        // reload.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 300f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, 300f, 0))
        idle()
        assertEquals(2, list.adapter.itemCount)

        activity.tap(R.id.iv_title_right)
        // The add button starts SceneActivity with SCENE_ADD under the "SceneActivity" extra; a
        // row tap starts it with that row's sid, 1 for the first seeded scene.
        assertEquals(SceneActivity.skip.SCENE_ADD, shadowOf(activity).nextStartedActivity.getIntExtra("SceneActivity", -1))
        list.getChildAt(0).performClick()
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("SceneActivity_sid", 0))
    }

    @Test
    fun sceneAddCollectsNamePictureDevicesTimeAndTriggerThenSaves() {
        val activity = open { SceneActivity.skip.add(caller) }
        assertEquals("添加情景", activity.findViewById<TextView>(R.id.tv_title).text)
        activity.tap(R.id.ll_scene_name)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText("晚安")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_sure).performClick()

        activity.tap(R.id.ll_scene_picture)
        assertEquals(1003, activity.started().requestCode)
        // The pick of "2" is followed by an empty answer, yet the saved sicon is still "2", so an
        // empty result must not overwrite an earlier pick.
        activity.result(1003, "scene_icon", "2")
        activity.result(1003, "scene_icon", "")

        activity.tap(R.id.btn_scene_add_device)
        assertEquals(DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT, activity.started().intent.getIntExtra("DeviceActivity_mode", -1))
        activity.result(1001, "device_port", "[{\"did\":\"d1\",\"pid\":1,\"pstate\":\"00\"}]")

        activity.tap(R.id.btn_scene_add_time)
        // The time screen receives the scene built so far as JSON; its name shows the dialog input
        // is already applied at this point.
        val timeScene = CommonUtils.getGson().fromJson(activity.started().intent.getStringExtra("SceneActivity_scene"), Scene::class.java)
        assertEquals("晚安", timeScene.sname)
        // The first answer carries sname "x", yet the saved name stays "晚安", so the name inside a
        // returned time scene is not taken over.
        activity.result(1002, "scene_time", "{\"sname\":\"x\"}")
        activity.result(1002, "scene_time", "{\"scron\":\"22:00\"}")

        activity.tap(R.id.btn_scene_add_tri)
        // With no trigger chosen the trigger screen gets an empty string, whereas editing a scene
        // without triggers passes "[]", as the edit test shows.
        assertEquals("", activity.started().intent.getStringExtra("DeviceActivity_tri"))
        activity.result(1004, "device_tri", "")
        activity.result(1004, "device_tri", "[{\"did\":\"d2\",\"pid\":1,\"pstate\":\"01\"}]")

        activity.tap(R.id.iv_title_right)
        val saved = CloudServer.scenes(gwMac).last()
        // The saved scene must carry every collected piece: name, icon, time, exactly one content
        // port and exactly one trigger port.
        assertEquals(listOf("晚安", "2", "22:00", "d1:1:00", "d2:1:01"), listOf(saved.sname, saved.sicon, saved.scron,
            saved.scontent!!.single().let { "${it.did}:${it.pid}:${it.pstate}" }, saved.tri!!.single().let { "${it.did}:${it.pid}:${it.pstate}" }))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editLoadsTheSceneAndSavesItUnderItsSid() {
        val activity = open { SceneActivity.skip.edit(caller, 1) }
        assertEquals("编辑情景", activity.findViewById<TextView>(R.id.tv_title).text)
        // The second child of the time row shows the loaded scron.
        assertEquals("18:30", (activity.findViewById<ViewGroup>(R.id.btn_scene_add_time).getChildAt(1) as TextView).text)
        activity.tap(R.id.btn_scene_add_tri)
        assertEquals("[]", activity.started().intent.getStringExtra("DeviceActivity_tri"))
        activity.result(1002, "scene_time", "{\"scron\":\"07:15\"}")
        activity.tap(R.id.iv_title_right)
        // Saving an edit replaces scene 1 rather than adding one: the gateway still holds a single
        // scene, now at 07:15.
        assertEquals(listOf("回家:07:15"), CloudServer.scenes(gwMac).map { "${it.sname}:${it.scron}" })
    }

    @Test
    fun timeAndPictureScreensReturnThePick() {
        val time = open { SceneActivity.skip.timeAdd(caller, "{\"sname\":\"晚安\"}", 7) }
        time.findViewById<TimePicker>(R.id.tp_scene_time).apply { hour = 21; minute = 5 }
        time.tap(R.id.iv_title_right)
        // The result is the scene JSON under "scene_time", keeping the name passed in and setting
        // scron zero-padded, so 21:05 and not 21:5.
        val scene = CommonUtils.getGson().fromJson(shadowOf(time).resultIntent.getStringExtra("scene_time"), Scene::class.java)
        assertEquals("晚安 21:05", "${scene.sname} ${scene.scron}")
        val change = open { SceneActivity.skip.timeChange(caller) }
        // The time screen opened through timeChange hides its confirm button.
        assertEquals(View.GONE, change.findViewById<View>(R.id.iv_title_right).visibility)

        val picture = open { SceneActivity.skip.picture(caller, 8, 1) }
        val icons = picture.findViewById<ViewGroup>(R.id.ll_scene_icons)
        // With 1 passed as the last argument, only the icon at index 1 starts selected.
        assertEquals(listOf(false, true, false, false), (0 until icons.childCount).map { icons.getChildAt(it).isSelected })
        icons.getChildAt(3).performClick()
        // A click answers at once with the clicked icon's index as a string: index 3 gives "3".
        assertEquals("3", shadowOf(picture).resultIntent.getStringExtra("scene_icon"))
        assertEquals(SceneSelectPictureFragment.icons.size, icons.childCount)
    }
}
