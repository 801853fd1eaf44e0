/*
 * Builds the camera pager in the device home header and keeps the header in step with it. The
 * user's camera list comes from the server, or from a local cache when the request fails. When an
 * XM manager session is active, that list is merged with the XM account's devices. It is then
 * turned into one play fragment per supported camera in `plays`, which a FragmentAdapter shows.
 * The shared `plays` list and the `cur` page index drive the page listener, the button actions,
 * deletion and the camera picker. Each of these branches on NvCameraPlay or XmCameraPlay. `init`
 * must create `deviceMode` and `systemMode` before `initData` runs, because `initData`
 * dereferences them without a null check.
 */
package com.ixbedor.ui.viewmode.device

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import com.ixbedor.base.entity.CameraSelect
import com.ixbedor.c2.R
import com.ixbedor.ui.custom.CustPagerHomeTransformer
import com.xmcamera.core.model.XmDevice
import com.xmcamera.core.model.XmErrInfo
import com.xmcamera.core.sysInterface.OnXmListener
import com.xmcamera.core.sysInterface.OnXmSimpleListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.FragmentAdapter
import com.garreto.smart.base.entity.BaseListRespone
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.activity.NvCameraActivity
import com.garreto.smart.ui.activity.XmCameraActivity
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.fragment.device.nvcamera.NvCameraPlay
import com.garreto.smart.ui.fragment.device.xmcamera.XmCameraPlay
import com.garreto.smart.ui.viewmode.xmcamera.XmMonitorViewMode
import com.zhy.autolayout.utils.AutoUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class DeviceHomeHeaderViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>, mode: Int) : BaseViewModel<T>(baseFragment) {
    /**
     * Index into `plays` of the page on screen. `onPageSelected` sets it and `updateData` resets
     * it to 0. Every action checks it against `plays.size` before reading.
     */
    internal var cur = 0
    var devicePlayListener: DeviceCamera.PlayListener? = null
    /**
     * Pager fragments, cleared and refilled in place by `updateData`. The same list object is
     * handed to every FragmentAdapter, and after `updateData` it always holds at least one
     * fragment.
     */
    internal val plays = ArrayList<Fragment>()
    var adapter = ObservableField<FragmentAdapter>()
    /**
     * Set to true by `playListener` when a camera starts playing and back to false when it stops.
     */
    var isScroll = ObservableField(false)
    var title = ObservableField("")
    /**
     * These defaults match an NvCameraPlay page. XmCameraPlay pages switch the label to "告警" and
     * the icon to the security drawable.
     */
    var playBackName = ObservableField("录像")
    var playBackIcon = ObservableField(R.drawable.device_nv_camera_play_back)
    /**
     * Toggled between VISIBLE and GONE by the "right_more" action.
     */
    var rightMore = ObservableField(View.GONE)
    /**
     * Pager index picked in the `selectCamera` popup. Views bound to this field receive the new
     * page to show.
     */
    var scrollCurPosition = ObservableField(0)
    /**
     * Routes bound button clicks by action string. Each camera action reads `plays[cur]` and
     * treats NvCameraPlay and XmCameraPlay differently.
     */
    var buttonOnclick: BindingClick.OnButtonClick = object : BindingClick.OnButtonClick {
        override fun onClickView(view: View, action: String) {
            when (action) {
                "refresh" -> initData()
                "right_more" -> {
                    // Any value other than VISIBLE, including the initial GONE, becomes VISIBLE,
                    // so each press flips the state.
                    if (rightMore.get() != View.VISIBLE) {
                        rightMore.set(View.VISIBLE)
                    } else {
                        rightMore.set(View.GONE)
                    }
                    // An explicit `notifyChange` re-notifies bound views after the set.
                    rightMore.notifyChange()
                }
                "edit" -> if (cur < plays.size) {
                    val device = plays[cur]
                    if (device is NvCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        // "00000000" is the mac `updateData` gives its placeholder camera. The
                        // placeholder cannot be edited, so the user is asked to add a camera
                        // first.
                        if (device.getDeviceCamera()!!.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        // Only `lev` 0 may edit. Any other level gets a toast.
                        if (device.getDeviceCamera()!!.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        baseFragment.getBaseActivity()?.let {
                            NvCameraActivity.skip.edit(it, device.getDeviceCamera()!!)
                        }
                    }
                    // No placeholder check is needed here, because `updateData` always builds the
                    // placeholder as an NvCameraPlay.
                    if (device is XmCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        device.getDeviceCamera()?.let {
                            if (it.lev == 0) {
                                // The `return` inside `let` leaves `onClickView`, so the toast
                                // below is shown only when `lev` is not 0.
                                changeName(it)
                                return
                            }
                            baseFragment.showToast("权限不足")
                        }

                    }
                }
                "security" -> {
                }
                "left_more" -> selectCamera(view)
                "playBack" -> if (cur < plays.size) {
                    val device = plays[cur]
                    if (device is NvCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        if (device.getDeviceCamera()!!.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        if (device.getDeviceCamera()!!.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        baseFragment.getBaseActivity()?.let {
                            NvCameraActivity.skip.searchBack(it, device.getDeviceCamera()!!)
                        }
                    }
                    if (device is XmCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        device.getDeviceCamera()?.let {
                            if (it.lev != 0) {
                                baseFragment.showToast("权限不足")
                                return
                            }
                            baseFragment.getBaseActivity()?.let {
                                XmCameraActivity.skip.xmAlarmSetting(it, device.getDeviceCamera()!!)
                            }
                        }
                    }
                }
                "setting" -> if (cur < plays.size) {
                    val device = plays[cur]
                    if (device is NvCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        if (device.getDeviceCamera()!!.dev_mac == "00000000") {
                            baseFragment.showToast("请先添加摄像头")
                            return
                        }
                        if (device.getDeviceCamera()!!.lev != 0) {
                            baseFragment.showToast("权限不足")
                            return
                        }
                        // With no password stored, the settings screen is not opened. A dialog
                        // sends the user to the edit screen when confirmed.
                        if (device.getDeviceCamera()!!.dev_pwd == "") {
                            baseFragment.showSuperDialog("提示", "请前往配置账号和密码", View.OnClickListener {
                                baseFragment.getBaseActivity()?.let {
                                    NvCameraActivity.skip.edit(it, device.getDeviceCamera()!!)
                                }
                            })
                            return
                        }
                        baseFragment.getBaseActivity()?.let {
                            NvCameraActivity.skip.setting(it, device.getDeviceCamera()!!)
                        }
                    }
                    if (device is XmCameraPlay) {
                        if (device.getDeviceCamera()==null) {
                            return
                        }
                        device.getDeviceCamera()?.let {
                            if (it.lev != 0) {
                                baseFragment.showToast("权限不足")
                                return
                            }
                            // XM settings need a network connection and a connected XM manager.
                            if (!NetUtils.isNetworkConnected(baseFragment.getBaseActivity())) {
                                baseFragment.showToast("网络不稳定，请稍后再试")
                                return
                            }
                            // When the XM manager is not connected, this starts a login and asks
                            // the user to retry, so a later tap after the connection completes
                            // gets through.
                            if (!XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected) {
                                XmMonitorViewMode.getInstance(BaseApplication.getInstance()).loginXmMgr(false)
                                baseFragment.showToast("正在连接，请稍后再试")
                                return
                            }
                            XmCameraActivity.skip.xmSetting(baseFragment.getContext(), device.getDeviceCamera()!!)
                        }

                    }
                }
                "delete" -> delete()
            }
        }
    }
    /**
     * Keeps `cur` and the header in step with the pager as the user swipes.
     */
    var scrollListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // `cur` is stored before the bounds check, so it follows the pager even for an
            // out-of-range position.
            cur = position
            if (cur < plays.size) {
                val device = plays[cur]
                if (device is NvCameraPlay) {
                    // The `!!` relies on every fragment in `plays` carrying a camera, which
                    // `updateData` guarantees.
                    title.set(device.getDeviceCamera()!!.dev_name)
                    title.notifyChange()
                    if (playBackName.get() != "录像") {
                        playBackName.set("录像")
                        playBackName.notifyChange()
                    }
                    if (playBackIcon.get() != R.drawable.device_nv_camera_play_back) {
                        playBackIcon.notifyChange()
                        playBackIcon.set(R.drawable.device_nv_camera_play_back)
                    }
                }
                if (device is XmCameraPlay) {
                    title.set(device.getDeviceCamera()!!.dev_name)
                    title.notifyChange()
                    if (playBackName.get() != "告警") {
                        playBackName.set("告警")
                        playBackName.notifyChange()
                    }
                    if (playBackIcon.get() != R.drawable.device_nv_camera_security) {
                        playBackIcon.set(R.drawable.device_nv_camera_security)
                        playBackIcon.notifyChange()
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    /**
     * `updateData` attaches this to every DeviceCamera it shows. It forwards to the outer
     * `devicePlayListener`, when one is set, and then updates `isScroll`.
     */
    var playListener: DeviceCamera.PlayListener = object : DeviceCamera.PlayListener {
        override fun onPlay(view: View?) {
            devicePlayListener?.onPlay(view)
            isScroll.set(true)
            isScroll.notifyChange()
        }

        override fun onStop(view: View?) {
            devicePlayListener?.onStop(view)
            isScroll.set(false)
            isScroll.notifyChange()
        }
    }
    /**
     * Created in `init` only in control mode. `initData`, `loadCache`, `delete` and `changeName`
     * all depend on these.
     */
    var deviceMode: DeviceMode? = null
    var systemMode: SystemMode? = null
    var user: User? = null
    var transformer: CustPagerHomeTransformer? = null

    /**
     * Loads the camera list. An empty list goes to `updateData` first, which shows the "视频监控"
     * placeholder until the request answers.
     */
    fun initData() {
        updateData(ArrayList())
        // The user is re-read on each call. If none is found, nothing is requested and the
        // placeholder stays.
        this.user = systemMode?.queryUserNow()
        if (user != null) {
            deviceMode!!.camList(user!!.userid!!, user!!.user_type!!)
                    .subscribe({ r: BaseListRespone<DeviceCamera> ->
                        Logger.i("camList:" + r)
                        // For `retcode` 0, the list is either merged with the XM devices or shown
                        // as is. A non-zero `retcode` or a thrown error falls back to `loadCache`.
                        if (r.retcode == 0) {
                            // Merging happens only when the XM manager is connected and has a
                            // current account. Otherwise XM entries from the server are shown
                            // unchanged.
                            if (XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected
                                && XmMonitorViewMode.getInstance(BaseApplication.getInstance()).curAccount != null) {
                                getXmList(r.data)
                                return@subscribe
                            }
                            updateData(r.data)
                            return@subscribe
                        }
                        loadCache()
                    }, { e: Throwable ->
                        Logger.e("camList:" + e)
                        loadCache()
                    })
        }
    }

    /**
     * Shows the cached camera list for the current user, with the same XM-merge choice as
     * `initData`. It relies on `user` having been set by `initData`.
     */
    fun loadCache() {
        if (XmMonitorViewMode.getInstance(BaseApplication.getInstance()).isXmMgrConnected
            && XmMonitorViewMode.getInstance(BaseApplication.getInstance()).curAccount != null) {
            getXmList(deviceMode?.queryCamCache(user!!.userid!!))
            return
        }
        updateData(deviceMode?.queryCamCache(user!!.userid!!))
    }

    /**
     * Rebuilds the pager from a camera list. HEAD_CAMERA becomes NvCameraPlay, XM_CAMERA becomes
     * XmCameraPlay, and other types are skipped. Example: two HEAD_CAMERA entries and one unknown
     * type give two pages, while a list holding only the unknown type gives one placeholder page.
     */
    fun updateData(list: List<DeviceCamera>?) {
        // Removing all of its own elements empties `plays` while keeping the same list object that
        // earlier adapters hold.
        plays.removeAll(plays)
        if (list != null && !list.isEmpty()) {
            for (it in list) {
                it.playListener = playListener
                val dev_type = it.dev_type
                if (dev_type == DeviceCamera.type.HEAD_CAMERA.toString()) {
                    plays.add(NvCameraPlay.create.instance(true, it))
                } else if (dev_type == DeviceCamera.type.XM_CAMERA.toString()) {
                    plays.add(XmCameraPlay.create.instance(true, it))
                }
            }
            // No supported camera in the list: show a placeholder camera
            if (plays.isEmpty()) {
                val device = DeviceCamera()
                device.dev_mac = "00000000"
                device.dev_ip = "10.16.71.142"
                device.dev_port = 8800
                device.dev_user = "123123"
                device.dev_pwd = "a1234567a"
                device.playListener = playListener
                device.dev_name = "视频监控1"
                plays.add(NvCameraPlay.create.instance(true, device))
            }
        } else {
            // A null or empty list also gets a placeholder, named "视频监控" rather than the "视频监控1"
            // used when no entry is supported.
            val device = DeviceCamera()
            device.dev_mac = "00000000"
            device.dev_ip = "10.16.71.142"
            device.dev_port = 8800
            device.dev_user = "123123"
            device.dev_pwd = "a1234567a"
            device.playListener = playListener
            device.dev_name = "视频监控"
            plays.add(NvCameraPlay.create.instance(true, device))
        }

        // `plays` is never empty here, because both placeholder branches add a fragment.
        val device = plays[0]
        if (device is NvCameraPlay) {
            val deviceCamera = device.getDeviceCamera()!!
            title.set(deviceCamera.dev_name)
            if (playBackName.get() != "录像") {
                playBackName.set("录像")
                playBackName.notifyChange()
            }
            // The label is always updated, but the icon only while the fragment is shown.
            if (baseFragment != null && baseFragment!!.isShow) {
                if (playBackIcon.get() != R.drawable.device_nv_camera_play_back) {
                    playBackIcon.set(R.drawable.device_nv_camera_play_back)
                    playBackIcon.notifyChange()
                }
            }
        }
        if (device is XmCameraPlay) {
            val deviceCamera = device.getDeviceCamera()!!
            title.set(deviceCamera.dev_name)
            if (playBackName.get() != "告警") {
                playBackName.set("告警")
                playBackName.notifyChange()
            }
            if (baseFragment != null && baseFragment!!.isShow) {
                if (playBackIcon.get() != R.drawable.device_nv_camera_security) {
                    playBackIcon.set(R.drawable.device_nv_camera_security)
                    playBackIcon.notifyChange()
                }
            }
        }
        // The pager starts again at the first page. `onPageSelected` is not relied on for this, so
        // the header for page 0 is filled in above.
        cur = 0
        title.notifyChange()
        // A new adapter is built over the refilled `plays`, and its `notifyDataSetChanged` makes
        // the pager drop the old fragments.
        adapter.set(FragmentAdapter(baseFragment!!.childFragmentManager, plays))
        adapter.get().notifyDataSetChanged()
    }

    /**
     * Merges the server camera list with the XM account's device list and shows the result. If the
     * XM request fails, the unmerged list is shown instead.
     */
    fun getXmList(list: List<DeviceCamera>?) {
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmGetDeviceList(object : OnXmListener<List<XmDevice>?> {
            override fun onSuc(data: List<XmDevice>?) {
                Logger.i("xmGetDeviceList:suc")
                var mlist: MutableList<DeviceCamera> = ArrayList()
                if (null != list) {
                    // The given list is cast and changed in place, so the caller's list receives
                    // the removals and additions below.
                    mlist = list as MutableList<DeviceCamera>
                }
                // Drop XM cameras that the XM account no longer has, sync name and level of the rest
                val delete: MutableList<DeviceCamera> = ArrayList()
                // Example: server list [A(XM), B(XM), C(Nv)] and XM account devices [A renamed,
                // D]. B is removed, A takes the new name and level, and D is appended, giving [A,
                // C, D].
                for (deviceCamera1 in mlist) {
                    if (deviceCamera1.dev_type == DeviceCamera.type.XM_CAMERA.toString()) {
                        var isNeedDelete = true
                        if (data != null) {
                            for (xmDevice in data) {
                                // XM devices are matched to server entries by comparing the XM
                                // uuid with `dev_mac`.
                                if (xmDevice.getmUuid() == deviceCamera1.dev_mac) {
                                    isNeedDelete = false
                                    if (xmDevice.getmName() != deviceCamera1.dev_name) {
                                        deviceCamera1.dev_name = xmDevice.getmName()
                                    }
                                    // The XM owner type becomes `lev`, the level the button
                                    // actions require to be 0.
                                    if (xmDevice.getmOwnerType() != deviceCamera1.lev) {
                                        deviceCamera1.lev = xmDevice.getmOwnerType()
                                    }
                                }
                            }
                        }
                        if (isNeedDelete) {
                            delete.add(deviceCamera1)
                        }
                    }
                }
                for (d in delete) {
                    mlist.remove(d)
                }
                // Add XM devices that are not in the list yet
                val add = ArrayList<DeviceCamera>()
                if (data != null) {
                    // Only XM devices with no XM_CAMERA entry of the same mac yet are added, so
                    // each uuid appears once after the merge.
                    for (xmDevice in data) {
                        var isNeedAdd = true
                        for (deviceCamera1 in mlist) {
                            if (deviceCamera1.dev_type == DeviceCamera.type.XM_CAMERA.toString()) {
                                if (deviceCamera1.dev_mac == xmDevice.getmUuid()) {
                                    isNeedAdd = false
                                }
                            }
                        }
                        if (isNeedAdd) {
                            val deviceCamera = DeviceCamera()
                            deviceCamera.dev_mac = xmDevice.getmUuid()
                            // The XM camera id is stored as text. `delete` and `changeName` turn
                            // it back into an Int for XM calls.
                            deviceCamera.dev_id = xmDevice.getmCameraId().toString()
                            deviceCamera.dev_name = xmDevice.getmName()
                            deviceCamera.dev_type = DeviceCamera.type.XM_CAMERA.toString()
                            deviceCamera.lev = xmDevice.getmOwnerType()
                            add.add(deviceCamera)
                        }
                    }
                }
                mlist.addAll(add)
                Logger.i("xmGetDeviceList:$mlist")
                // The XM callback may not run on the main thread, and `updateData` touches
                // observable fields and the fragment manager, so the call is moved to the main
                // thread.
                Observable.just("切换主线程").observeOn(AndroidSchedulers.mainThread()).subscribe { updateData(mlist) }
            }

            override fun onErr(xmErrInfo: XmErrInfo) {
                Logger.e("xmGetDeviceList" + "err" + "Id:" + xmErrInfo.errId)
                Logger.e("xmGetDeviceList" + "err" + "Code:" + xmErrInfo.errCode)
                Logger.e("xmGetDeviceList" + "err" + "discribe:" + xmErrInfo.discribe)
                // Both callbacks hop to the main thread before calling updateData(), which
                // touches observable fields and the fragment manager.
                Observable.just("切换主线程").observeOn(AndroidSchedulers.mainThread()).subscribe { updateData(list) }
            }

        })

    }

    /**
     * Deletes the camera on the current page after a confirm dialog. The pager is not rebuilt
     * here; the device list is refreshed through the posted RxManage event.
     */
    fun delete() {
        if (cur < plays.size) {
            val device = plays[cur]
            if (device is NvCameraPlay) {
                // The placeholder camera cannot be deleted.
                if (device.getDeviceCamera()!!.dev_mac=="00000000"){
                    baseFragment?.showToast("请先添加摄像头")
                    return
                }
                baseFragment?.showSuperDialog("提示", "是否删除摄像头：" +  device.getDeviceCamera()!!.dev_name,
                        View.OnClickListener() {
                            deviceMode?.let {
                                // The server record is removed with type HEAD_CAMERA. Only
                                // `retcode` 0 shows success and posts the refresh event; errors
                                // are only logged.
                                it.delCam(user!!.userid!!, user!!.user_type!!, device.getDeviceCamera()!!.dev_mac, DeviceCamera.type.HEAD_CAMERA.toString())?.subscribe({ r ->
                                    Logger.i("delCam:" + r)
                                    if (r.retcode == 0) {
                                        baseFragment?.showToast("删除成功")
                                        RxManage().post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
                                    }
                                }){ e-> Logger.e("delCam:" + e) }
                            }

                        })
            }
            // XM cameras are removed from the XM account first, with a progress indicator, and the
            // server record only after that succeeds.
            if (device is XmCameraPlay) {
                baseFragment?.showSuperDialog("提示", "是否删除摄像头：" +  device.getDeviceCamera()!!.dev_name,
                        View.OnClickListener() {
                            baseFragment?.showProgress()
                            XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmDeleteDevice(device.getDeviceCamera()!!.dev_id.toInt(),device.getDeviceCamera()!!.dev_mac, object : OnXmSimpleListener{
                                override fun onSuc() {
                                    Logger.i("xmDeleteDevice:suc")
                                    // XM callbacks are moved to the main thread before the
                                    // progress indicator, toast or dialogs are touched.
                                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe { t: String? ->
                                        baseFragment?.hideProgress()
                                        baseFragment?.showToast("删除成功")
                                        deviceMode?.let {
                                            // The refresh event is posted whether the server
                                            // delete succeeds or fails, so the list follows the XM
                                            // account removal either way.
                                            it.delCam(user!!.userid!!, user!!.user_type!!, device.getDeviceCamera()!!.dev_mac, DeviceCamera.type.XM_CAMERA.toString())?.subscribe({ r ->
                                                Logger.i("delCam:" + r)
                                                RxManage().post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
                                            }){ e-> Logger.e("delCam:" + e)
                                                RxManage().post("action_update_list_device:" + DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL + ":DeviceHomeViewMode", "NvCamera")
                                            }
                                        }
                                    }
                                }

                                // If the XM delete fails, the server record is left alone and the
                                // user is told to retry.
                                override fun onErr(xmErrInfo: XmErrInfo) {
                                    Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe { t: String? ->
                                        baseFragment?.hideProgress()
                                        baseFragment?.showSuperDialog("提示", "删除失败，请稍后再试", View.OnClickListener() {})
                                    }
                                }
                            })

                        })
            }
        }
    }

    /**
     * Renames an XM camera through a text-input dialog. A blank name, after trimming, is rejected
     * with a toast.
     */
    fun changeName(deviceCamera: DeviceCamera) {
        val mDialog = CommonDialog(baseFragment!!.baseActivity, R.layout.layout_dialog_input)
        val input: View = mDialog.content
        val editText = input.findViewById(R.id.et_input) as EditText
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑全景摄像机名字")
        mDialog.setOnSureButton(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val str = editText.text.toString().trim()
                if (str != "") {
                    val mac = deviceCamera.dev_mac
                    val devid = deviceCamera.dev_id.toInt()
                    // The XM account is renamed first. The local name, title and server record
                    // change only when it succeeds.
                    XmMonitorViewMode.getInstance(baseFragment!!.baseActivity!!).xmModifyDeviceName(devid, str, mac, object : OnXmSimpleListener {
                        override fun onSuc() {
                            // The local name and title are changed on the main thread because the
                            // XM callback may run elsewhere.
                            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe({ t: String? ->
                                deviceCamera.dev_name = str
                                title.set(str)
                                title.notifyChange()
                            }, {})
                            deviceMode?.let {
                                // The new name goes to the server with empty strings for the
                                // remaining fields. A reply is acted on only for errors, which are
                                // logged.
                                it.modCam(user!!.userid!!, user!!.user_type!!, deviceCamera.dev_mac, str.trim(), deviceCamera.dev_type, "", "", "", "")?.subscribe({ r ->
                                    if (r.retcode == 0) {
                                    }
                                }) { e -> Logger.e("xmModifyDeviceName:" + e) }
                            }
                        }

                        override fun onErr(xmErrInfo: XmErrInfo?) {
                            // A failed XM rename only shows a dialog, and the old name is kept
                            // everywhere.
                            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe({ t: String? -> baseFragment?.showSuperDialog("提示", "修改名字，请稍后再试", View.OnClickListener() {}) }, {})
                        }
                    })
                } else {
                    baseFragment?.showToast("名字不为空")
                }
            }
        })
        mDialog.show()
    }

    /**
     * Shows a popup of the other cameras. Picking one sends its pager index through
     * `scrollCurPosition`.
     */
    fun selectCamera(view: View) {
        if (baseFragment != null) {
            val list = ArrayList<String>()
            val listSelect = ArrayList<CameraSelect>()
            // The current page and cameras with no name are left out. `listSelect` keeps each
            // row's real pager index, so with three pages and `cur` = 1, rows 0 and 1 map to pages
            // 0 and 2.
            for (i in 0 until plays.size) {
                if (i != cur) {
                    val d = plays[i]
                    var name = ""
                    if (d is XmCameraPlay) {
                        d.getDeviceCamera()?.dev_name?.let { name = it }
                    }
                    if (d is NvCameraPlay) {
                        d.getDeviceCamera()?.dev_name?.let { name = it }
                    }
                    if (name != "") {
                        list.add(name)
                        listSelect.add(CameraSelect(i, name))
                    }
                }
            }
            val adapter = ArrayAdapter(baseFragment?.context, R.layout.layout_device_camera_left, list)
            val listPopup = ListPopupWindow(baseFragment?.context)
            listPopup.setAdapter(adapter)
            // The width is scaled from the design value 301 by AutoUtils' percent sizing.
            listPopup.width = AutoUtils.getPercentWidthSize(301)
            listPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listPopup.isModal = true
            listPopup.setBackgroundDrawable(baseFragment?.context?.resources?.getDrawable(R.drawable.device_camera_left_pop_more))
            listPopup.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Rows past `listSelect` are ignored, and the popup stays open for them.
                    if (position < listSelect.size) {
                        scrollCurPosition.set(listSelect[position].position)
                        scrollCurPosition.notifyChange()
                        listPopup.dismiss()
                    }
                }
            })
            // Drop-down gravity is only set on KitKat or later, the API level where
            // `setDropDownGravity` is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listPopup.setDropDownGravity(Gravity.END)
            }
            listPopup.anchorView = view
            listPopup.show()

        }
    }

    /**
     * Only the control mode loads cameras. In any other mode, and when no user is stored, the
     * adapter and the data models stay unset and nothing is loaded.
     */
    init {
        if (DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL == mode) {
            deviceMode = DeviceMode(baseFragment.context)
            systemMode = SystemMode(baseFragment.context)
            user = systemMode?.queryUserNow()
            if (user != null) {
                // An adapter is set before `initData` so the pager has one at once. `updateData`
                // then replaces it with a fresh one.
                adapter.set(FragmentAdapter(baseFragment.childFragmentManager, plays))
                transformer = CustPagerHomeTransformer(baseFragment.context)
                initData()
            }
        }
    }
}
