/*
 * Binds security zones into cells. A placeholder zone shows only an add icon. Other zones show
 * their name and an open-to-total device count. The view model's curPosition decides each cell's
 * text colour and background drawable. Each bind attaches long-press and tap handlers that hold
 * the view model and the current item or holder.
 */
package com.ixbedor.ui.viewmode

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixbedor.c2.R
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.zhy.autolayout.utils.AutoUtils

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class SecurityDeviceAdapter(private val viewMode: SecurityDeviceViewMode<*>,itemViewResId:Int, mData: List<SecurityZoneDevice>) :
    BaseQuickAdapter<SecurityZoneDevice,BaseViewHolder>(itemViewResId, mData) {
    override fun convert(helper: BaseViewHolder, item: SecurityZoneDevice) {
        AutoUtils.autoSize(helper.convertView)
        val iv_security_zone_bg = helper.getView<ImageView>(R.id.iv_security_zone_bg)
        val tv_security_name=helper.getView<TextView>(R.id.tv_security_name)
        val tv_security_state=helper.getView<TextView>(R.id.tv_security_state)
        // placeholder zone that only shows the add button
        if (item.zid==1000000001){
            val rl_security=helper.getView<LinearLayout>(R.id.rl_security)
            rl_security.visibility=View.GONE
            val iv_add=helper.getView<ImageView>(R.id.iv_add)
            iv_add.visibility=View.VISIBLE
        }else{

            // The zone keeps a reference to its state TextView, so code that holds the zone can
            // update that label later.
            item.tv_state=tv_security_state
            val rl_security=helper.getView<LinearLayout>(R.id.rl_security)
            // Both branches set visibility because holders are recycled; a cell last used by the
            // placeholder would otherwise keep its add icon and hidden body.
            rl_security.visibility=View.VISIBLE
            val iv_add=helper.getView<ImageView>(R.id.iv_add)
            iv_add.visibility=View.GONE

            tv_security_name.text=item.name
            //开启数,总数
            var sumOpen=0
            for (device in item.devices){
                val pinfo = device.device!!.pinfo
                // A device counts as open when its first port's pstate is "01". A null device or
                // pinfo throws, and an empty pinfo throws an index error.
                if (pinfo!![0].pstate=="01"){
                    sumOpen++
                }
            }
            val allCount=item.devices.size
            // For example, three devices with two at "01" give the label "2/3 开启".
            tv_security_state.text="$sumOpen/$allCount 开启"

        }


        // Only the cell whose adapter position equals curPosition gets white text and the select
        // drawable; the placeholder cell follows the same rule.
        val mRes = if (viewMode.curPosition== helper.adapterPosition) {
            tv_security_name.setTextColor(Color.WHITE)
            tv_security_state.setTextColor(Color.WHITE)
            R.drawable.security_zone_select
        } else {
            tv_security_name.setTextColor(Color.BLACK)
            tv_security_state.setTextColor(Color.BLACK)
            R.drawable.security_zone_normal
        }
        // dontAnimate stops a fade, so the background changes at once when the selection moves.
        Glide.with(viewMode.baseFragment?.context).load(mRes).dontAnimate().into(iv_security_zone_bg)
        // The handlers are replaced on every bind, so they hold this item and holder rather than
        // those from an earlier use of the cell.
        helper.getView<LinearLayout>(R.id.ll_main)?.onLongClick(ZoneItemLongClickHandler(viewMode, item))
        helper.getView<LinearLayout>(R.id.ll_main)?.onClick(ZoneItemTapHandler(viewMode,helper))


    }

}
