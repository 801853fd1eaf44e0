package com.garreto.smart.ui.custom.binding;

import android.widget.ImageView;

public class BindingImageView {

    /**
     * Shows the drawable resource; 0 (nothing set) leaves the image as it is.
     */
    public static void setImage(ImageView view, int resId) {
        // Android never assigns resource id 0, so 0 can mean unset.
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
