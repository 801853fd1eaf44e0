/*
 * Hosts the security screens. initView reads a screen code from the launch intent and puts the
 * add-device fragment into the shared content container. Activity results are passed on to that
 * fragment. skip starts the screen for a result, with a zone name extra.
 */
package com.ixbedor.ui.activity

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import com.ixbedor.c2.R
import com.ixbedor.ui.fragment.security.SecurityDeviceAddFragment
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.utils.RxManage

class SecurityActivity : BaseActivity<ViewDataBinding>() {

    var fragment: BaseFragment<*>? = null

    val rxManage: RxManage = RxManage()

    override fun layoutId() = R.layout.activity_system

    override fun initView() {

        // The default is the add-device code, so a launch with no code under this activity's
        // simple name still opens the add-device screen. Any other code shows nothing.
        val state = intent.getIntExtra(SecurityActivity::class.simpleName, skip.SECURITY_ADD_DEVICE)

        when (state) {
            skip.SECURITY_ADD_DEVICE -> showDeviceAdd()
        }
    }

    /**
     * 安防设备添加
     */
    private fun showDeviceAdd() {

        fragment = SecurityDeviceAddFragment()
        replaceFragment(R.id.fl_common_content, fragment!!)
    }

    /**
     * Forwards to the fragment before calling super, the reverse of the order in SceneActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun initPresenter() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    object skip {

        val SECURITY_HOME = 0
        val SECURITY_ADD_DEVICE = 1

        /**
         * Both extras use keys built from SceneActivity's simple name, and zname's key appends
         * Zname to it.
         */
        fun securityDeviceAdd(activity: Activity, requestCode: Int, zname: String) {
            var intent = Intent(activity, SecurityActivity::class.java)
            intent.putExtra(SceneActivity::class.java.simpleName, SECURITY_ADD_DEVICE)
            intent.putExtra("${SceneActivity::class.java.simpleName}Zname", zname)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
