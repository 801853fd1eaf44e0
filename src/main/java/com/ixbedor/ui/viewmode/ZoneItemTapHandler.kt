/*
 * Tap handler for a zone item. It moves the selection one step toward the tapped position and
 * ignores taps while a scroll is in progress.
 */
package com.ixbedor.ui.viewmode

import android.view.View

import com.garreto.smart.base.adapter.BaseViewHolder

class ZoneItemTapHandler<T>(private val mode:SecurityDeviceViewMode<T>, private val helper : BaseViewHolder) : (View?) -> Unit {

    override fun invoke(it: View?) {
        if(!mode.isScroll){

            // Tapping the last position opens the new-zone dialog, and the selection still steps
            // toward it below.
            if(helper.adapterPosition == mode.securityZones.size - 1){
                mode.addZone(false, 0)
            }
            if(mode.curPosition != helper.adapterPosition){

                // Moves only one step: with curPosition 2, tapping 5 gives 3 and tapping 0 gives
                // 1.
                val i:Int = if(helper.adapterPosition > mode.curPosition) {
                    mode.curPosition+1
                }else{
                    mode.curPosition-1
                }
                if(i>=0 &&i<mode.securityZones.size) {
                    mode.nextPosition.set(i)
                    mode.nextPosition.notifyChange()
                }

            }
        }
    }
}
