/*
 * Shows the signed-in user's avatar and name, the current gateway's name, the user's role on that
 * gateway and a badge with a stored authorization count, and turns taps into navigation through
 * skip. initViewMode builds systemMode and deviceMode, and initView reads from them, so initView
 * gets a user and the stored sound setting only if initViewMode has already run. updateView
 * subscribes to the "action_system_main_update" key and refreshes right away when the fragment is
 * shown. refreshData reads user, deviceMode and setting. onDestroy clears every subscription held
 * by rxManage.
 */
package com.ixbedor.ui.fragment.system

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.ixbedor.c2.R
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.SystemActivity.skip
import com.garreto.smart.ui.custom.CircleImageView
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import org.jetbrains.anko.onClick
import rx.functions.Action1

class IxbedorSystemFragment : BaseFragment<ViewDataBinding>() {
    var systemMode: SystemMode? = null
    var deviceMode: DeviceMode? = null
    var user: User? = null
    var rxManage: RxManage = RxManage()
    /**
     * Set by the host and called after the camera logout in the exit click handler; when it is
     * null, the click only logs out.
     */
    var exit: Exit? = null
    /**
     * Opened in initView on the "IxbedorSmart2" store; refreshData reads the per-user
     * authorization count from it.
     */
    var setting: Setting? = null

    interface Exit {
        fun onExit()
    }

    override fun layoutRes()
        = R.layout.fragment_ixbedor_system

    override fun initView() {
        user = systemMode?.queryUserNow()
        setting = Setting(baseActivity!!.context, "IxbedorSmart2")
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_exit).onClick {
            // Logs out of the camera monitor before notifying the host, so the logout runs even
            // when exit is null.
            BaseApplication.getInstance().let { XmMonitorViewMode.getInstance(it).xmLogout() }
            exit?.onExit()
        }
        view!!.findViewById<CircleImageView>(com.lorrevio.c2.R.id.iv_user_icon).onClick {
            // If baseActivity is null, the tap is ignored.
            skip.userInfo(baseActivity ?: return@onClick)
        }

        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_gw_list).onClick {
            skip.gwList(baseActivity ?: return@onClick)
        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_gw_manager).onClick {
            // Gateway management needs a current gateway; without one a toast asks the user to add
            // a smart controller first.
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
                return@onClick
            }
            skip.gwAuthManager(baseActivity!!)
        }
        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_account).onClick {
            skip.info(baseActivity!!)
        }

        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_authority).onClick {
            skip.gwAuthorization(baseActivity!!.context)
        }

        view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_qr).onClick {
            if (deviceMode?.gwNow == null) {
                showToast("请先添加智能控制器")
                return@onClick
            }
            // Only level 0 may open the authorization QR screen; refreshData labels level 0 as
            // super administrator. Other levels get an insufficient-permission toast.
            if (deviceMode!!.gwNow?.lev == 0) {
                skip.gwAuthorizationQr(baseActivity!!.context)
            } else {
                showToast("权限不足")
            }
        }

        // Loads the stored remote-operation hint state into the flag and the icon once, at view
        // setup.
        if (systemMode != null) {
            isOpenDeviceVoice = systemMode!!.isOpenDeviceHint()
            setControlVoiceImage()
        }

        view!!.findViewById<LinearLayout>(com.lorrevio.c2.R.id.ll_control_raw).onClick {
            // Flips the flag, redraws the icon, then stores the new value, so the screen and the
            // stored setting stay the same.
            isOpenDeviceVoice = !isOpenDeviceVoice
            setControlVoiceImage()
            systemMode?.setCloseDeviceHint(isOpenDeviceVoice)
        }

    }

    //远程操作提示音
    var isOpenDeviceVoice: Boolean = false
    fun setControlVoiceImage() {
        val imageResource = if (isOpenDeviceVoice) R.drawable.system_main_voice_open else R.drawable.system_main_voice_close
        Glide.with(baseActivity).load(imageResource).into(view!!.findViewById<ImageView>(com.lorrevio.c2.R.id.iv_system_main_voice))

    }


    override fun initViewMode() {
        systemMode = SystemMode(baseActivity!!)
        deviceMode = DeviceMode(baseActivity!!)
    }

    override fun updateView() {
        // Drops the key's previous handler first, so repeated updateView calls do not pile up
        // handlers.
        rxManage.clear("action_system_main_update")
        rxManage.on("action_system_main_update", Action1 {
            // Events that arrive while the fragment is hidden are ignored; the next updateView
            // call refreshes instead.
            if (isShow()) {
                user = systemMode?.queryUserNow()
                user?.let { refreshData(it) }
            }
        })
        if (isShow()) {
            user = systemMode?.queryUserNow()
            user?.let { refreshData(it) }
        }
    }

    fun refreshData(user: User) {
        // The avatar loads into a SimpleTarget and uses the default icon as placeholder and on
        // error. view?. covers a load that finishes after the view is gone.
        Glide.with(baseActivity).load(user.user_icon).skipMemoryCache(false)
                .placeholder(R.drawable.system_icon_defaul)
                .error(R.drawable.system_icon_defaul)
                .into(object : SimpleTarget<GlideDrawable>() {
                    override fun onResourceReady(resource: GlideDrawable, glideAnimation: GlideAnimation<in GlideDrawable>) {
                        view?.findViewById<CircleImageView>(com.lorrevio.c2.R.id.iv_user_icon)?.setImageDrawable(resource)
                    }
                })
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_name).text = user.user_name
        // The key holds the user's id, for example "system_auth_num:42". A value of -1 or 0 hides
        // the badge, while 3 shows "3". A null setting or a null value leaves the badge as it is.
        val systemAuthNum = setting?.loadInt("system_auth_num:" + user.userid)
        if (systemAuthNum != null) {
            if (systemAuthNum == -1 || systemAuthNum == 0) {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_auth_remind).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_auth_remind).text = "" + systemAuthNum
                view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_auth_remind).visibility = View.VISIBLE
            }
        }

        // A null MAC means no current gateway, so both the gateway name and the role label are
        // blanked.
        var gw_mac = if (deviceMode != null && deviceMode?.gwNow != null) {
            deviceMode?.gwNow?.gw_mac
        } else {
            null
        }

        if (gw_mac == null) {//没有控制器。
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_name).text = ""
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = ""
        } else {
            val gw_lev = if (deviceMode != null && deviceMode?.gwNow != null) {
                deviceMode?.gwNow?.lev
            } else {
                null
            }
            // Maps level to role: 0 super administrator, 1 senior administrator, 2 general
            // administrator, 3 ordinary user, and any other value, including null, trial user.
            when (gw_lev) {
                0 -> {
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = "超级管理员"
                }
                1 -> {
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = "高级管理员"
                }
                2 -> {
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = "一般管理员"
                }
                3 -> {
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = "普通用户"
                }
                else -> {
                    view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_user_type).text = "体验用户"
                }
            }
            view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_gw_name).text = deviceMode?.gwNow?.gw_name
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Clears every subscription before teardown so update events no longer reach this
        // fragment.
        rxManage.clear()
        super.onDestroy()
    }
}
