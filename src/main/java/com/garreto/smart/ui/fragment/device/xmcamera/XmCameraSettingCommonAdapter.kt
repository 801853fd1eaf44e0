/*
 * Shows each string of a choice list as a row and puts a check icon on the chosen row, using the
 * selection index stored on the shared XmCameraSetting. The list's mode depends on the size of
 * setting.data, not on this adapter's own list.
 */
package com.garreto.smart.ui.fragment.device.xmcamera

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixbedor.c2.R
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder

class XmCameraSettingCommonAdapter  (private val setting:XmCameraSetting,layout: Int, mData: List<String>):
    BaseQuickAdapter<String,BaseViewHolder>(layout, mData) {
    override fun convert(holder: BaseViewHolder, s: String) {
        holder.setText(R.id.tv_dialog_content,s)
        val ivIcon = holder.getView<ImageView>(R.id.iv_dialog_icon)
        // The icon is hidden first so that a reused row never keeps an old check. A choice of -1
        // means nothing is chosen, so every icon stays hidden.
        ivIcon.visibility = View.GONE
        // Four entries: language choices; more than four: time choices
        if(setting.data.size==4){
            if(setting.choice_lang!=-1){
                // For example, choice_lang 2 shows the icon only on the row at position 2.
                if(setting.choice_lang==holder.adapterPosition){
                    holder.getView<ImageView>(R.id.iv_dialog_icon).visibility = View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.iv_dialog_icon).visibility = View.GONE
                }
            }

            holder.getView<RelativeLayout>(R.id.ll_dialog_item).setOnClickListener{
                // A click only stores the position and does not refresh any rows, so the check
                // moves only when rows are bound again.
                setting.choice_lang = holder.adapterPosition
            }
        }else if(setting.data.size> 4){
            if(setting.choice_time!=-1){
                if(setting.choice_time==holder.adapterPosition){
                    holder.getView<ImageView>(R.id.iv_dialog_icon).visibility = View.VISIBLE
                }else{
                    holder.getView<ImageView>(R.id.iv_dialog_icon).visibility = View.GONE
                }
            }

            holder.getView<RelativeLayout>(R.id.ll_dialog_item).setOnClickListener{
                setting.choice_time = holder.adapterPosition
            }
        }

    }
}
