package com.garreto.smart.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that shows layoutId() and fills its screens through initPresenter() and initView().
 */
public abstract class BaseActivity<T> extends FragmentActivity {

    public abstract int layoutId();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initPresenter() and initView(), so both can already find
        // views. initView() runs last, after the presenter is set up.
        setContentView(layoutId());
        initPresenter();
        initView();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Puts the fragment into the container id in place of whatever was there.
     */
    public void replaceFragment(int id, Fragment fragment) {
        // commit() throws if it is called after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    public void close() {
        finish();
    }
}
