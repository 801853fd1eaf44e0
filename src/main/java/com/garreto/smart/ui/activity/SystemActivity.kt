/*
 * Shows one of six account and gateway screens. Each launcher in skip puts its screen code in the
 * intent, and initView turns that code into a title and places a titled screen in
 * fl_common_content. The extra's name is a literal in start but is read back as the class's simple
 * name, so the two must stay equal.
 */
package com.garreto.smart.ui.activity

import android.content.Context
import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseActivity
import com.garreto.smart.base.ScreenFragment
import com.ixbedor.c2.R
import org.jetbrains.anko.intentFor

/**
 * Hosts the account and gateway screens of the system page in fl_common_content, picked by the Int
 * extra "SystemActivity".
 */
class SystemActivity : BaseActivity<ViewDataBinding>() {
    override fun layoutId(): Int = R.layout.activity_system

    override fun initPresenter() {}

    override fun initView() {
        // A missing or unknown code gives -1, and initView returns before placing any screen,
        // which leaves the content area empty.
        val title = when (intent.getIntExtra(SystemActivity::class.simpleName, -1)) {
            skip.USER_INFO -> "个人信息"
            skip.GW_LIST -> "智能控制器"
            skip.GW_AUTH_MANAGER -> "授权管理"
            skip.INFO -> "账号信息"
            skip.GW_AUTHORIZATION -> "授权"
            skip.GW_AUTHORIZATION_QR -> "授权二维码"
            else -> return
        }
        replaceFragment(R.id.fl_common_content, ScreenFragment.of(title))
    }

    /** Screen codes carried in the "SystemActivity" extra, and their launchers. */
    object skip {
        const val USER_INFO = 0
        const val GW_LIST = 1
        const val GW_AUTH_MANAGER = 2
        const val INFO = 3
        const val GW_AUTHORIZATION = 4
        const val GW_AUTHORIZATION_QR = 5

        fun userInfo(context: Context) = start(context, USER_INFO)

        fun gwList(context: Context) = start(context, GW_LIST)

        fun gwAuthManager(context: Context) = start(context, GW_AUTH_MANAGER)

        fun info(context: Context) = start(context, INFO)

        fun gwAuthorization(context: Context) = start(context, GW_AUTHORIZATION)

        fun gwAuthorizationQr(context: Context) = start(context, GW_AUTHORIZATION_QR)

        /**
         * Every launcher ends here. For example, gwList puts 1, which initView maps to the
         * controller list title.
         */
        private fun start(context: Context, to: Int) {
            val intent = context.intentFor<SystemActivity>()
            intent.putExtra("SystemActivity", to)
            context.startActivity(intent)
        }
    }
}
