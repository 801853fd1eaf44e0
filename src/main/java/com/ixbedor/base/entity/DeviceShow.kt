/*
 * Base class for a zone's group of devices shown as a fixed, non-scrolling list. The constructor
 * copies the devices and binds them to a row adapter. Each row is auto-sized, then drawn by the
 * subclass's convert. The class also works out the list's pixel height and can open an item dialog
 * on its context.
 */
package com.ixbedor.base.entity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixbedor.c2.R
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.LinearLayoutManagerWrapper
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.zhy.autolayout.utils.AutoUtils

abstract class DeviceShow(device: List<DeviceControl>, type: Int, zone_id: Int, type_name: String, context: Context) {


    /**
     * This is a fresh list owned by this object, and the adapter is built on this same instance,
     * so edits to it show in the adapter. Assigning a new list to device leaves the adapter on the
     * old one, while height counts the new one.
     */
    var device = mutableListOf<DeviceControl>()
    var type = 0
    var zone_id = 0
    var type_name = ""
    var adapter: BaseQuickAdapter<DeviceControl, BaseViewHolder>?
    var context: Context? = null


    init {
        this.device.removeAll(this.device)
        this.device.addAll(device)
        this.type = type
        this.zone_id = zone_id
        this.type_name = type_name
        this.context = context

        // Each row is scaled by AutoUtils before the subclass fills it, so subclasses need not
        // size the row themselves.
        adapter = object : BaseQuickAdapter<DeviceControl, BaseViewHolder>(R.layout.layout_device_item_item, this.device) {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                return super.onCreateViewHolder(parent, viewType)
            }

            override fun convert(helper: BaseViewHolder, item: DeviceControl) {

                AutoUtils.autoSize(helper.convertView)
                this@DeviceShow.convert(helper, item)

            }
        }


    }

    abstract fun convert(helper: BaseViewHolder, item: DeviceControl)


    /**
     * Rows are the device count divided by 4, rounded up, and each row adds 233 scaled units to a
     * 100-unit base. For example, 5 devices give 2 rows, so 100 + 2*233 = 566 units. Zero to 4
     * devices all get the one-row height of 333 units.
     */
    val height: Int
        get() {


            var c = device.size
            var column = 4
            var h: Int
            if (c % column == 0) {
                //表示跟行数
                h = c / column
            } else {
                h = c / column + 1
            }


            if (h > 1) {
                return (AutoUtils.getPercentHeight1px() * 100 +h * (AutoUtils.getPercentHeight1px()*233 )).toInt()
            } else {
                return ((AutoUtils.getPercentHeight1px() * 100 + AutoUtils.getPercentHeight1px()*233)).toInt()
            }

        }

    /**
     * Each read builds a new manager with both scroll directions off, so the list is sized by
     * height rather than scrolled. toString reads this property too, so it also builds one.
     */
    var gridLayoutManager: LinearLayoutManagerWrapper? = null
        get() {
            field = object : LinearLayoutManagerWrapper(context) {

                override fun canScrollVertically(): Boolean {

                    return false
                }

                override fun canScrollHorizontally(): Boolean {

                    return false
                }
            }

            field?.recycleChildrenOnDetach = true

            return field
        }


    /**
     * Opens an ItemDialog on this object's context with the given title, items and listeners;
     * isCancel decides whether a touch outside closes it.
     */
    fun showItemSuperDialog(entityList: List<ItemDialogEntity>, title: String, isCancel: Boolean, listener: ItemDialog.ItemClickListener, onCancelClickListener: View.OnClickListener) {
        val itemDialog = ItemDialog(context, 0, entityList)
        itemDialog.setTitle(title)
        itemDialog.setCanceledOnTouchOutside(isCancel)
        itemDialog.setOnCancelListener(onCancelClickListener)
        itemDialog.setItemClickListener(listener)
        itemDialog.show()
    }


    override fun toString(): String {
        return "DeviceShow(device=$device, type=$type, zone_id='$zone_id', type_name='$type_name', adapter=$adapter, context=$context, gridLayoutManager=$gridLayoutManager)"
    }


}
