package com.garreto.smart.ui.custom.binding.click

class BindingClick {
    /**
     * One callback for a row of buttons; action tells which button was pressed.
     */
    interface OnButtonClick {
        /**
         * action is the string bound for the pressed button, passed through unchanged.
         */
        fun onClickView(view: android.view.View, action: String)
    }
}
