package com.garreto.smart.ui.fragment.device.xmcamera

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.garreto.smart.base.TitleFragment
import com.ixbedor.c2.R

/**
 * The XM camera's settings: its language and time rows each open their list of choices (through
 * XmCameraSettingCommonAdapter); a row shows the entry chosen there.
 */
class XmCameraSetting : TitleFragment<Any>() {
    /** The list being chosen from: 4 entries are the languages, more are the times. */
    var data: List<String> = ArrayList()
    /**
     * -1 means nothing is chosen yet. The row then shows its label with an empty value.
     */
    var choice_lang = -1
    var choice_time = -1

    override fun layoutRes(): Int = R.layout.fragment_xm_camera_setting

    override fun initViewMode() {}

    override fun initView() {
        setText("摄像头设置")
        view!!.findViewById<TextView>(R.id.tv_xm_lang).setOnClickListener { choose(R.array.xm_setting_lang) }
        view!!.findViewById<TextView>(R.id.tv_xm_time).setOnClickListener { choose(R.array.xm_setting_time) }
    }

    private fun choose(entries: Int) {
        // data is replaced before the adapter is built, so the adapter gets the list for the row
        // that was tapped.
        data = resources.getStringArray(entries).toList()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = XmCameraSettingCommonAdapter(this, R.layout.layout_xm_setting_item, data)
        val dialog = Dialog(context)
        dialog.setContentView(list)
        // The rows refresh however the dialog closes, whether by a choice, the back button or a
        // tap outside.
        dialog.setOnDismissListener { showChoices() }
        dialog.show()
    }

    private fun showChoices() {
        val lang = resources.getStringArray(R.array.xm_setting_lang)
        val time = resources.getStringArray(R.array.xm_setting_time)
        // getOrElse turns -1, or any index outside the array, into an empty value instead of
        // throwing.
        view?.findViewById<TextView>(R.id.tv_xm_lang)?.text = "语言：" + lang.getOrElse(choice_lang) { "" }
        view?.findViewById<TextView>(R.id.tv_xm_time)?.text = "时间：" + time.getOrElse(choice_time) { "" }
    }

    override fun updateView() {}
}
