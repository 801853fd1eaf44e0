/*
 * Wraps the subclass layout in a vertical column built in code: the layout_title bar on top, then
 * the content from the inherited inflateContent, which still binds it. Every title-bar setter
 * looks up views inside titleBar, so each works only after onCreateView has run. Click listeners
 * are attached once per view creation. The right button's listener reads register at click time,
 * so setRegister can change it at any point.
 */
package com.garreto.smart.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbedor.c2.R;

/**
 * A BaseFragment with a title bar above layoutRes(): a back button (onLeftClick), the title, an
 * optional pair of centre buttons, and a right button (shown by rightVisibility or rightImage, a
 * placeholder image until one is set) that calls onRightClick() only while register is true.
 */
public abstract class TitleFragment<T> extends BaseFragment<T> {

    /**
     * This stays null until onCreateView, so every setter below throws if called earlier.
     */
    private View titleBar;
    private boolean register;
    private int rightImage;

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = inflater.inflate(R.layout.layout_title, root, false);
        root.addView(titleBar);
        // root serves only as the parent for layout params. The content is then added with height
        // 0 and weight 1, so it fills whatever height the title bar leaves.
        View content = super.inflateContent(inflater, root);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        titleBar.findViewById(R.id.iv_title_left).setOnClickListener(v -> onLeftClick());
        // The button can be visible yet inert: clicks are ignored until setRegister(true).
        titleBar.findViewById(R.id.iv_title_right).setOnClickListener(v -> {
            if (register) {
                onRightClick();
            }
        });
        return root;
    }

    /**
     * The default back action finishes the host activity through BaseFragment.close().
     */
    public void onLeftClick() {
        close();
    }

    public void onRightClick() {
    }

    public void setText(String title) {
        ((TextView) titleBar.findViewById(R.id.tv_title)).setText(title);
    }

    public int getTitleVisibility() {
        return titleBar.getVisibility();
    }

    public void setTitleVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public void setCenterButtonVisibility(int visibility) {
        titleBar.findViewById(R.id.ll_title_center).setVisibility(visibility);
    }

    public void setCenterLeftText(String text) {
        ((TextView) titleBar.findViewById(R.id.tv_title_center_left)).setText(text);
    }

    public void setCenterRightText(String text) {
        ((TextView) titleBar.findViewById(R.id.tv_title_center_right)).setText(text);
    }

    public void setCenterLeftOnclick(View.OnClickListener listener) {
        titleBar.findViewById(R.id.tv_title_center_left).setOnClickListener(listener);
    }

    public void setCenterRightOnclick(View.OnClickListener listener) {
        titleBar.findViewById(R.id.tv_title_center_right).setOnClickListener(listener);
    }

    public boolean getRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public int getRightVisibility() {
        return titleBar.findViewById(R.id.iv_title_right).getVisibility();
    }

    public void setRightVisibility(int visibility) {
        titleBar.findViewById(R.id.iv_title_right).setVisibility(visibility);
    }

    public int getRightImage() {
        return rightImage;
    }

    /**
     * This also makes the button visible, so hiding it needs a later setRightVisibility call. The
     * id is kept for getRightImage, which reads 0 until this runs.
     */
    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
        ((ImageView) titleBar.findViewById(R.id.iv_title_right)).setImageResource(rightImage);
        setRightVisibility(View.VISIBLE);
    }
}
