/*
 * Shows the security devices grouped by zone and forwards the layout's controls to a
 * SecurityDeviceViewMode, which initViewMode creates and hands to the data binding. Open-all,
 * close-all and pull-to-refresh call straight into the view mode. The add button opens either a
 * general device-add screen or a zone-specific one. The zone-specific result comes back through
 * onActivityResult, which moves the returned device into the selected zone with
 * DeviceMode.setDevice and then reloads zones. The view mode's curPosition and securityZones are
 * the state shared by the add button and the result handler.
 */
package com.ixbedor.ui.fragment.security

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixbedor.ui.viewmode.SecurityDeviceViewMode
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.mode.DeviceMode
import com.ixbedor.ui.activity.DeviceActivity
import com.ixbedor.ui.activity.SecurityActivity
import com.garreto.smart.ui.custom.ScrollRecycleView
import com.garreto.smart.ui.custom.viewpager.NoScrollViewPager
import com.lorrevio.c2.R
import com.lorrevio.c2.databinding.FragmentIxbedorSecurityDeviceBinding
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.header.ClassicHeader
import org.jetbrains.anko.onClick
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SecurityDeviceFragment : BaseFragment<FragmentIxbedorSecurityDeviceBinding>() {
    /**
     * Every use goes through ?., so clicks, callbacks and lifecycle calls do nothing until
     * initViewMode has assigned it; initView attaches the adapter listener only if that has
     * already happened.
     */
    var securityDeviceViewMode: SecurityDeviceViewMode<FragmentIxbedorSecurityDeviceBinding>? = null
    var viewPager: NoScrollViewPager? = null
        set(value) {
            field = value
            // The setter reads view!!, so it needs the fragment's view to exist; initView also
            // pushes the current value to the same list.
            view!!.findViewById<ScrollRecycleView>(R.id.rv_device_main)?.viewPager = value
        }

    /**
     * Keeps the in-flight setDevice request so that a newer result or onDestroy can cancel it.
     */
    var setDeviceJob: Subscription? = null

    override fun layoutRes(): Int {
        return com.ixbedor.c2.R.layout.fragment_ixbedor_security_device
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.iv_security_open_all).onClick {
            securityDeviceViewMode?.openAll()
        }
        view!!.findViewById<ImageView>(R.id.iv_security_close_all).onClick {
            securityDeviceViewMode?.closeAll()
        }
        view!!.findViewById<ScrollRecycleView>(R.id.rl_main).setRefresh(view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout))
        view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout).setHeaderView(ClassicHeader<View>(baseActivity))
        view!!.findViewById<SmoothRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : RefreshingListenerAdapter(){
            override fun onRefreshBegin(isRefresh: Boolean) {
                // Reloads the zone data; the refresh indicator is stopped by the timer below, not
                // by the reload finishing.
                securityDeviceViewMode?.getZone()

                // Ends the refresh animation after two seconds
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // view? skips the call if the fragment's view is gone when the timer
                            // fires.
                            view?.findViewById<SmoothRefreshLayout>(R.id.refreshLayout)?.refreshComplete()
                        }
            }
        })
        securityDeviceViewMode?.setAdapterListener(object : SecurityDeviceViewMode.AdapterListener {
            override fun isEmpty(state: Boolean) {
                // The flag from the view mode is passed unchanged to setCanScroll.
                view!!.findViewById<ScrollRecycleView>(R.id.rl_main)?.setCanScroll(state)
            }
        })
        view!!.findViewById<LinearLayout>(R.id.ll_add).onClick {
            securityDeviceViewMode?.let { model ->
                if (model.curPosition == 0) {
                    baseActivity?.let {
                        DeviceActivity.skip.deviceAdd(it)
                    }
                } else {
                    var zname = ""
                    val p = model.curPosition
                    // With curPosition 2 and three zones, zname becomes the name of zones[2]. With
                    // two zones, or a null list (counted as size 0), zname stays empty.
                    if (p < model.securityZones?.size ?: 0) {
                       model.securityZones?.get(p)?.name?.let {
                           zname = it
                       }
                    }
                    baseActivity?.let {
                        // 11111 is the request code that onActivityResult checks for.
                        SecurityActivity.skip.securityDeviceAdd(it, 11111, zname)
                    }
                }
            }

        }

        view!!.findViewById<ScrollRecycleView>(R.id.rv_device_main).viewPager = viewPager
    }

    override fun onResume() {
        // Re-registers the view mode's listener each time the fragment resumes.
        securityDeviceViewMode?.addListener()
        super.onResume()
    }

    override fun onDestroy() {
        setDeviceJob?.unsubscribe()
        securityDeviceViewMode?.onDestroy()
        super.onDestroy()
    }

    override fun initViewMode() {
        securityDeviceViewMode = SecurityDeviceViewMode(this)
        val binding = bind as FragmentIxbedorSecurityDeviceBinding
        binding.securityDeviceViewMode = securityDeviceViewMode
    }

    override fun updateView() {
        // The listener is re-registered only while the fragment is visible.
        if (this.isShow()) {
            securityDeviceViewMode?.addListener()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.i("aaaaaaaaaaaaa11")
        // Only the request code and a non-null Intent decide whether the result is handled;
        // resultCode is not checked.
        if (11111 == requestCode && data != null) {
            val d = data.getParcelableExtra<Device>("SecurityDeviceAdd")
            var id = -1
            Logger.i("aaaaaaaaaaaaa133331")
            securityDeviceViewMode?.let { model ->
                val p = model.curPosition
                // If no zone exists at curPosition, id stays -1 and the device is left unchanged.
                if (p < model.securityZones?.size ?: 0) {
                    model.securityZones?.get(p)?.let {
                        id = it.zid
                    }
                }
            }
            if (d != null && id != -1) {
                // If the device is already in the selected zone, no request is sent.
                if (d.dzone == id)
                    return
                showProgress(false)
                val deviceMode = DeviceMode(context)
                d.dzone = id
                // Cancels any earlier request before storing the new one.
                setDeviceJob?.unsubscribe()
                setDeviceJob = deviceMode.setDevice(d)
                        .subscribe({
                            hideProgress()

                            // On success, zones are reloaded so that the moved device shows up.
                            securityDeviceViewMode?.getZone()

                            setDeviceJob?.unsubscribe()
                        }, {
                            hideProgress()
                            // On failure, a dialog is shown; the local Device object already holds
                            // the new dzone at this point.
                            showSuperDialog("提示", "添加失败，请稍后再试", null)

                            setDeviceJob?.unsubscribe()
                        })
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
