/*
 * Builds a dialog frame from layout_common_dialog and puts the caller's layout in its content
 * frame. Callers reach that layout through getContent, and set the title, the message and the sure
 * action.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixbedor.c2.R;

/**
 * A dialog with a title, a content view inflated from the given layout, and cancel and sure
 * buttons; sure runs its listener, then both close the dialog.
 */
public class CommonDialog extends Dialog {

    private final View content;
    private View.OnClickListener sureListener;

    public CommonDialog(Context context, int layoutRes) {
        super(context);
        setContentView(R.layout.layout_common_dialog);
        // The layout is inflated against the frame for its layout params but is not attached;
        // setView does the adding.
        content = LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) findViewById(R.id.fl_dialog_content), false);
        setView(content);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onClick(v);
            }
            // The listener runs first, while the dialog is still showing.
            dismiss();
        });
    }

    public View getContent() {
        return content;
    }

    public void setView(View view) {
        FrameLayout frame = (FrameLayout) findViewById(R.id.fl_dialog_content);
        // Adding the view that already sits in the frame is skipped, so its state is kept.
        if (view.getParent() != frame) {
            frame.removeAllViews();
            frame.addView(view);
        }
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    /**
     * Looks only in the view inflated by the constructor, even after setView shows another view,
     * so that layout must hold tv_dialog_message.
     */
    public void setMessage(String message) {
        ((TextView) content.findViewById(R.id.tv_dialog_message)).setText(message);
    }

    public void setOnSureButton(View.OnClickListener listener) {
        sureListener = listener;
    }
}
