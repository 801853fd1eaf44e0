/*
 * Builds one row per entity when the dialog is first created. Each row and the cancel row close
 * the dialog and then call the listener the caller set. Listeners are read at tap time, so they
 * may be set before or after show.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.ItemDialogEntity;
import com.ixbedor.c2.R;

import java.util.List;

/**
 * Lists ItemDialogEntity rows and a cancel row; a tapped row reports its position and closes.
 */
public class ItemDialog extends Dialog {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<ItemDialogEntity> entities;
    private ItemClickListener itemClickListener;
    private View.OnClickListener onCancelListener;

    /**
     * The list is read when onCreate runs, so changes made to it before the first show still
     * appear.
     */
    public ItemDialog(Context context, int themeResId, List<ItemDialogEntity> entities) {
        super(context, themeResId);
        this.entities = entities;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Unlike Dialog's own cancel listener, this one runs only for a tap on the cancel row, not for
     * the back key.
     */
    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog);
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_item_dialog_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.layout_item_dialog_row, list, false);
            row.setText(entities.get(i).getName());
            // The icon becomes the row's left drawable; an icon of 0 leaves the row without one.
            row.setCompoundDrawablesWithIntrinsicBounds(entities.get(i).getIcon(), 0, 0, 0);
            row.setOnClickListener(v -> {
                // Here the dialog closes before the listener runs.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            list.addView(row);
        }
        findViewById(R.id.tv_item_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            }
        });
    }
}
