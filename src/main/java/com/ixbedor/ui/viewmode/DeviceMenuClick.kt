/*
 * Builds a two-entry item dialog, edit then delete, for a device row and wires it to
 * DeviceItemClickListener, whose positions 0 and 1 follow this list order.
 */
package com.ixbedor.ui.viewmode

import android.view.View

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.mode.DeviceControl

class DeviceMenuClick(
        val adapter: DeviceListAdapter,
        val control: DeviceControl
) : (View?) -> Boolean {
    override fun invoke(p1: View?): Boolean {

        val list = ArrayList<ItemDialogEntity>().apply {
            add(ItemDialogEntity("编辑", 0))
            add(ItemDialogEntity("删除", 0))
        }
        // NoOpClickListener fills the dialog's second listener slot, so that action does nothing.
        adapter.viewMode.baseFragment?.showItemSuperDialog(list, "", true, DeviceItemClickListener(this), NoOpClickListener)

        // Returning true marks the event as handled.
        return true
    }

}
