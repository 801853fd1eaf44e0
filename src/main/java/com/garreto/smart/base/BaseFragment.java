/*
 * Drives each subclass through a fixed order. onCreateView inflates layoutRes() and binds it if it
 * can, onViewCreated runs the two setup hooks, and onResume, a true visibility hint or being
 * unhidden each refresh through updateView(). The resumed flag follows onResume and onPause so
 * that isShow() can combine it with the framework's hint and hidden state. Dialog helpers build on
 * the host activity, and the fragment keeps a reference to at most one progress dialog at a time.
 */
package com.garreto.smart.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.entity.ItemDialogEntity;
import com.garreto.smart.base.utils.CommonUtils;
import com.garreto.smart.ui.custom.dialog.CommonDialog;
import com.garreto.smart.ui.custom.dialog.ItemDialog;
import com.ixbedor.c2.R;

import java.util.List;

/**
 * A fragment whose layout is bound through DataBindingUtil when it is a binding layout (bind stays
 * null for a plain one). initViewMode() runs before initView(), once the view exists, and
 * updateView() runs each time the fragment is shown.
 */
public abstract class BaseFragment<T> extends Fragment {

    /**
     * Set again for each new view in inflateContent, so it is non-null from initViewMode onward
     * only for binding layouts.
     */
    protected ViewDataBinding bind;
    private boolean resumed;
    private ProgressDialog progressDialog;

    public abstract int layoutRes();

    public abstract void initView();

    public abstract void initViewMode();

    public abstract void updateView();

    public ViewDataBinding getBind() {
        return bind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContent(inflater, container);
    }

    protected View inflateContent(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutRes(), container, false);
        // A binding layout's root carries a String tag that getLayoutId understands. Checking the
        // tag first means a plain layout is never passed to DataBindingUtil.bind, and bind stays
        // null.
        bind = view.getTag() instanceof String ? DataBindingUtil.bind(view) : null;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now onCreateView has set the view and bind. initViewMode runs first, so whatever it
        // prepares is ready when initView runs.
        initViewMode();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before updateView, so isShow() already reports true inside it.
        resumed = true;
        updateView();
    }

    @Override
    public void onPause() {
        // The flag is cleared before super.onPause, so isShow() is false for anything the pause
        // triggers.
        resumed = false;
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists, and updateView must not run before
        // initView. The hint and onResume can each call updateView, so it may run twice for one
        // showing.
        if (isVisibleToUser && getView() != null) {
            updateView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateView();
        }
    }

    /**
     * Whether the fragment is on screen now: resumed, meant to be seen, and not hidden.
     */
    public boolean isShow() {
        return resumed && getUserVisibleHint() && !isHidden();
    }

    public BaseActivity<?> getBaseActivity() {
        // The host must be a BaseActivity or the cast throws. After detach getActivity() is null,
        // which close() checks for.
        return (BaseActivity<?>) getActivity();
    }

    public void close() {
        if (getBaseActivity() != null) {
            getBaseActivity().close();
        }
    }

    public void showToast(String msg) {
        CommonUtils.toast(msg);
    }

    /**
     * A dialog with the title and message; its sure button runs the listener, if any.
     */
    public void showSuperDialog(String title, String msg, final View.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(getActivity(), R.layout.layout_dialog_message);
        dialog.setTitleText(title);
        dialog.setMessage(msg);
        dialog.setOnSureButton(listener);
        dialog.show();
    }

    public void showItemSuperDialog(List<ItemDialogEntity> entityList, String title, boolean isCancel,
                                    ItemDialog.ItemClickListener listener, View.OnClickListener onCancelClickListener) {
        ItemDialog itemDialog = new ItemDialog(getActivity(), 0, entityList);
        itemDialog.setTitle(title);
        itemDialog.setCanceledOnTouchOutside(isCancel);
        itemDialog.setOnCancelListener(onCancelClickListener);
        itemDialog.setItemClickListener(listener);
        itemDialog.show();
    }

    public void showProgress() {
        showProgress(true);
    }

    public void showProgress(boolean cancelable) {
        // Dismissing any earlier dialog first leaves progressDialog pointing at the only one
        // shown, so a single hideProgress closes it.
        hideProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        // Called with no dialog, or a second time, it does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
