/*
 * Runs a device list screen whose behavior is set by an integer mode taken from the hosting
 * activity's intent. initViewMode reads that mode, builds the DeviceHomeViewMode and binds it to
 * the layout. initView then sets up the title bar and pull-to-refresh, and picks the control,
 * selection or trigger path by mode. In control mode the list reloads on pull, on show and on
 * resume. In the other modes the right title button writes the selection as Gson JSON into the
 * activity's intent, sets RESULT_OK and closes the screen.
 */
package com.ixbedor.ui.fragment.device

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ixbedor.c2.R
import com.ixbedor.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.databinding.FragmentIxbedorDeviceHomeBinding

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.header.ClassicHeader

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class DeviceIxbedorHomeFragment: TitleFragment<FragmentIxbedorDeviceHomeBinding>() {

    var deviceHomeViewMode: DeviceHomeViewMode<FragmentIxbedorDeviceHomeBinding>? = null
    override fun layoutRes(): Int = R.layout.fragment_ixbedor_device_home

    /**
     * Starts as control mode and is replaced in initViewMode. initView branches on this value, so
     * it must already hold the intent's mode when initView runs.
     */
    var mode = DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL
    /**
     * Stored by setPlayListener and handed to the header view mode only in initListControl, so it
     * has to be set before that method runs to take effect.
     */
    var devicePlayListener: DeviceCamera.PlayListener? = null
    


    override fun initView() {
        setText("设备")
        setCenterButtonVisibility(View.VISIBLE)
        setCenterLeftText("区域")
        setCenterRightText("类型")
        setCenterLeftOnclick(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The left center button passes 0 and the right one passes 1 to the view mode's
                // show type.
                setShowType(0)
            }

        })
        setCenterRightOnclick(object : View.OnClickListener{
            override fun onClick(v: View) {
                setShowType(1)
            }

        })
        view!!.findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout).headerView = ClassicHeader(baseActivity)
        view!!.findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout).setOnRefreshListener(object : RefreshingListenerAdapter(){
            override fun onRefreshBegin(isRefresh: Boolean) {
                // The indicator is closed by a fixed two-second timer, whether or not the refresh
                // has finished by then.
                deviceHomeViewMode?.refresh()
                // end the pull-to-refresh indicator after two seconds
                refreshJob = Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // The view may already be gone when the timer fires, so it is
                                    // looked up with a safe call.
                                    val refresh =  view?.findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout)
                                    refresh?.refreshComplete()
                                }
            }

        })
        // Refresh starts disabled and is turned back on only for control mode, so every selection
        // and trigger mode keeps pull-to-refresh off.
        view!!.findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout).setDisableRefresh(true)
        if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL){
            view!!.findViewById<SmoothRefreshLayout>(com.lorrevio.c2.R.id.refreshLayout).setDisableRefresh(false)
            initListControl()
        }else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE){
            // The three selection modes share one setup; they differ only in which getter and
            // intent key onRightClick uses.
            initListSelect()
        }else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT){
            initListSelect()
        }else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT){
            initListSelect()
        }else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI){
            initListTri()
        }
    }

    override fun initViewMode() {
        baseActivity?.intent?.let {
            // A missing "DeviceActivity_mode" extra leaves the control mode as the default.
            mode = it.getIntExtra("DeviceActivity_mode",DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
        }
        deviceHomeViewMode =  DeviceHomeViewMode<FragmentIxbedorDeviceHomeBinding>(this,mode)
        (bind as FragmentIxbedorDeviceHomeBinding).deviceHomeMode = deviceHomeViewMode
        // The adapter is created here, before any refresh call made from initView or updateView.
        deviceHomeViewMode?.initDeviceListAdapter()
    }

    override fun updateView() {
        if(isShow){
            if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL){
                deviceHomeViewMode?.addRefreshListener()
                // Only control mode reloads when the fragment is shown; the other modes load once
                // during their init path.
                deviceHomeViewMode?.refresh(true)
            }
        }
    }
    /**
     * Holds the latest two-second timer so onDestroyView can cancel it together with the view.
     */
    var refreshJob : Subscription? = null
    override fun onDestroyView() {
        refreshJob?.unsubscribe()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view mode is released with the fragment, not with its view.
        deviceHomeViewMode?.onDestroy()
        super.onDestroy()
    }
    
    fun initListControl(){
        // Control mode hides the title bar and shows the camera area instead.
        setTitleVisibility(View.GONE)
        deviceHomeViewMode?.getDeviceHomeHeaderViewMode()?.devicePlayListener = devicePlayListener
        deviceHomeViewMode?.addRefreshListener()
        view!!.findViewById<RelativeLayout>(com.lorrevio.c2.R.id.ll_camera).visibility = View.VISIBLE
    }

    fun initListSelect(){
        setRegister(true)
        setRightVisibility(View.VISIBLE)
       // The right button acts as the confirm action handled in onRightClick.
       setRightImage(R.drawable.set_ok2)
        deviceHomeViewMode?.refresh(true)
    }
    fun initListTri(){
        setRegister(true)
        setRightVisibility(View.VISIBLE)
        setRightImage(R.drawable.set_ok2)
        baseActivity?.intent?.let {
            var tris =  it.getStringExtra("DeviceActivity_tri")
            // A null or empty "DeviceActivity_tri" extra skips parsing. Otherwise each element of
            // the JSON array becomes one Scene.Tri, so a two-object array yields two tris.
            if(null != tris && "" != tris){
                Logger.i("tris:"+tris)
                var parser  = JsonParser();
                var arry : JsonArray = parser.parse(tris).getAsJsonArray()
                var list : ArrayList<Scene.Tri> = ArrayList()
                for (data in arry) {
                    var tri = CommonUtils.getGson().fromJson<Scene.Tri>(data, Scene.Tri::class.java)
                    list.add(tri)
                }
                // setTris is called only when at least one tri was parsed.
                if(!list.isEmpty()){
                    deviceHomeViewMode?.setTris(list)
                }
            }
        }

        // The list is loaded whether or not any tris were found.
        deviceHomeViewMode?.refresh(true)
    }

    override fun onLeftClick() {
        close()
    }
    override fun onRightClick() {
        // Each mode serializes a different selection under its own key: "device", "device_port",
        // "devices" or "device_tri". Control mode falls through and does nothing.
        if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE){
            baseActivity?.intent?.let {
                val json = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSelectDevice())
                it.putExtra("device",json)
            }
            // The result is the activity's own launching intent, so it carries the original extras
            // along with the added JSON.
            baseActivity?.setResult(Activity.RESULT_OK,baseActivity?.intent)
            close()
        }
        else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SCENE_SELECT_DEVICE_PORT){
            baseActivity?.intent?.let {
                val json = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSelectSceneDevicePort())
                it.putExtra("device_port",json)
            }
            baseActivity?.setResult(Activity.RESULT_OK,baseActivity?.intent)
            close()
        }
        else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_SELECT_DEVICE_PORT){
            baseActivity?.intent?.let {
                val json = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSelectDevicePort())
                it.putExtra("devices",json)
            }
            baseActivity?.setResult(Activity.RESULT_OK,baseActivity?.intent)
            close()
        }
        else if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_TRI){
            baseActivity?.intent?.let {
                val json = CommonUtils.getGson().toJson(deviceHomeViewMode?.getSceneTris())
                it.putExtra("device_tri",json)
            }
            baseActivity?.setResult(Activity.RESULT_OK,baseActivity?.intent)
            close()
        }
    }

    fun setShowType(showType: Int) {
        deviceHomeViewMode?.setShowType(showType)
    }

    fun setPlayListener(devicePlayListener: DeviceCamera.PlayListener) {
        this.devicePlayListener = devicePlayListener
    }

    override fun onResume() {
        if(mode == DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL)
            // addRefreshListener is also called in initListControl and updateView, so in control
            // mode it can run several times over one lifecycle.
            deviceHomeViewMode?.addRefreshListener()
        super.onResume()
    }
}
