/*
 * Shared click listener that does nothing; the zone long-press dialog uses it as a listener
 * argument.
 */
package com.ixbedor.ui.viewmode

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(it: View?) {}
}
