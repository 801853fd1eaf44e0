/*
 * A click listener that does nothing, for dialogs that need a listener for an action that should
 * have no effect.
 */
package com.ixbedor.ui.viewmode

import android.view.View

object NoOpClickListener : View.OnClickListener {

    override fun onClick(view: View?) {

    }

}
