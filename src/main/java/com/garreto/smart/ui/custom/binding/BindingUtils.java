package com.garreto.smart.ui.custom.binding;

import android.view.View;

import com.garreto.smart.ui.custom.binding.click.BindingClick;

/**
 * Binding adapters for plain views.
 */
public class BindingUtils {

    /**
     * A click on the view calls the shared callback with the view's action.
     */
    public static void onDeviceButtonClick(View view, final BindingClick.OnButtonClick click, final String action) {
        // A null callback removes any earlier listener. The view stays clickable, because
        // setOnClickListener always makes it so.
        view.setOnClickListener(click == null ? null : v -> click.onClickView(v, action));
    }

    public static void viewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
