/*
 * Hosts the scene screens. The launch intent carries a screen code under the activity's simple
 * name, and initView turns that code into one of four fragments in the shared content container.
 * The nested skip object builds those intents with their extra keys. The stored fragment, when
 * there is one, receives activity results forwarded from the activity.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.scene.SceneAddFragment
import com.ixbedor.ui.fragment.scene.SceneHomeFragment
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.ui.fragment.scene.SceneSelectPictureFragment
import com.garreto.smart.ui.fragment.scene.SceneTimeFragment
import com.garreto.smart.ui.viewmode.SceneTimeViewMode

class SceneActivity : BaseActivity<ViewDataBinding>() {

    /**
     * The add, home and picture screens set this, but the time screen does not. On a fresh launch
     * into the time screen it stays null, so results are not forwarded there.
     */
    var fragment: BaseFragment<*>? = null

    override fun layoutId(): Int = R.layout.activity_scene

    override fun initView() {

        // A missing code falls back to the home screen, while a code outside the four constants
        // matches no branch and leaves the container empty. The Kotlin simple name read here
        // equals the Java simple name the builders write.
        val state = intent.getIntExtra(SceneActivity::class.simpleName, skip.SCENE_HOME)

        when (state) {
            skip.SCENE_HOME -> showHome()
            skip.SCENE_ADD -> showAdd()
            skip.SCENE_TIME -> showTime()
            skip.SCENE_PICTURE -> showPicture()
        }


    }

    override fun initPresenter() {

    }

    private fun showAdd() {

        fragment = SceneAddFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    private fun showHome() {

        fragment = SceneHomeFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    private fun showTime() {

        replaceFragment(R.id.fl_common_content, SceneTimeFragment())
    }

    private fun showPicture() {

        fragment = SceneSelectPictureFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    /**
     * super runs first, then the stored fragment, if any, gets the same result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The screen code uses the activity's simple name alone as its key; other extras use that name
     * plus a suffix: _sid, _mode, _scene or _select.
     */
    object skip {

        val SCENE_HOME = 0
        val SCENE_ADD = 1
        val SCENE_TIME = 2
        val SCENE_PICTURE = 3

        fun add(context: Context) {

            var intent = Intent(context, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_ADD)
            context.startActivity(intent)
        }

        //编辑模式下传递场景id

        fun edit(context: Context, sid: Int) {

            // Uses the add screen code, so only the extra _sid key separates editing from adding.
            var intent = Intent(context, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_ADD)
            intent.putExtra("${SceneActivity::class.java.simpleName}_sid", sid)
            context.startActivity(intent)
        }

        fun home(context: Context) {

            var intent = Intent(context, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_HOME)
            context.startActivity(intent)
        }

        /**
         * Takes an Activity because the time screen is opened for a result, in add mode with the
         * scene string. timeChange opens the same screen in change mode, with no scene and no
         * result.
         */
        fun timeAdd(context: Activity, scene: String, requestCode: Int) {

            var intent = Intent(context, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_TIME)
            intent.putExtra("${SceneActivity::class.java.simpleName}_mode", SceneTimeViewMode.Mode.SCENE_TIME_ADD)
            intent.putExtra("${SceneActivity::class.java.simpleName}_scene", scene)
            context.startActivityForResult(intent, requestCode)
        }

        fun timeChange(context: Context) {

            var intent = Intent(context, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_TIME)
            intent.putExtra("${SceneActivity::class.java.simpleName}_mode", SceneTimeViewMode.Mode.SCENE_TIME_CHANGE)
            context.startActivity(intent)
        }

        /**
         * select travels under the _select key, and the result returns to the caller matched by
         * requestCode.
         */
        fun picture(activity:Activity, requestCode: Int, select: Int) {
            var intent = Intent(activity, SceneActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SCENE_PICTURE)
            intent.putExtra("${SceneActivity::class.java.simpleName}_select", select)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
