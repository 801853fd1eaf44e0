/*
 * Long-press handler for a zone item. Unless the zone has one of two fixed ids, it opens a
 * two-entry dialog. Entry 0 edits the zone with mode.addZone(true, zid), and entry 1 deletes it
 * with mode.deleteZone. The handler returns true in every case, including for the fixed zones that
 * get no menu.
 */
package com.ixbedor.ui.viewmode

import android.view.View

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.ui.custom.dialog.ItemDialog

import java.util.ArrayList

class ZoneItemLongClickHandler<T>(private val mode:SecurityDeviceViewMode<T>, private val item:SecurityZoneDevice) : (View?) -> Boolean {
    override fun invoke(it: View?): Boolean {
        // zones with these ids get no edit/delete menu
        if(item.zid !=  1000000000 && item.zid != 1000000001) {
            val entities = ArrayList<ItemDialogEntity>()
            entities.add(ItemDialogEntity("编辑", 0))
            entities.add(ItemDialogEntity("删除", 0))
            mode.baseFragment!!.showItemSuperDialog(entities, "", true, object : ItemDialog.ItemClickListener {
                override fun onItemClick(view: View, i: Int) {
                    when (i) {
                        0 -> mode.addZone(true, item.zid)
                        // Delete is skipped when the zone has no name, because deleteZone is
                        // passed the name.
                        1 -> item.name?.let { mode.deleteZone(it, item.zid) }
                    }
                }
            }, EmptyClickListener)
        }
        return true
    }
}
