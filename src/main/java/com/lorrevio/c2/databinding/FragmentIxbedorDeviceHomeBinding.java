/*
 * Binds one device-home fragment layout to a view-model and keeps its views in step with the
 * model's observable fields. The constructor finds the views by index and marks everything dirty.
 * After that, setDeviceHomeMode and the eight onChange handlers only set bits in mDirtyFlags,
 * under the lock on this binding. executeBindings later takes and clears those bits, rereads just
 * the model values whose bits are set, and re-registers listeners on the fields it reads. It then
 * pushes values to the views through the project's BindingUtils, BindingViewPager,
 * BindingImageView and BindingRecycleView adapters.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbedor.c2.R;

/**
 * Binds the fragment_ixbedor_device_home layout to a DeviceHomeViewMode. Each observable the layout
 * reads has one bit in mDirtyFlags, and executeBindings pushes only the views whose bits are set.
 * The bit meanings are listed at the end of the class.
 */
public class FragmentIxbedorDeviceHomeBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings is given null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14–19 of the bindings array; these views are found by id only and
        // have no expressions, so each index must match the one the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_camera, 14);
        sViewsWithIds.put(com.lorrevio.c2.R.id.iv_delete, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
        sViewsWithIds.put(com.lorrevio.c2.R.id.iv_refresh, 17);
        sViewsWithIds.put(com.lorrevio.c2.R.id.tv_refresh, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivRefresh;
    @NonNull
    public final android.widget.RelativeLayout llCamera;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.widget.LinearLayout llRefresh;
    @NonNull
    public final android.widget.LinearLayout llSecurity;
    @NonNull
    public final android.widget.LinearLayout llSetting;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final me.dkzwm.widget.srl.SmoothRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvRefresh;
    @NonNull
    public final com.garreto.smart.ui.custom.viewpager.NoScrollViewPager vpCamera;
    // variables
    @Nullable
    private com.ixbedor.ui.viewmode.device.DeviceHomeViewMode mDeviceHomeMode;

    public FragmentIxbedorDeviceHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observable slots, which matches localFieldId 0–7 in onFieldChange
        // and the first argument of each updateRegistration call.
        super(bindingComponent, root, 8);
        // 20 is the size of the bindings array: slots 0–13 are views carrying binding expressions,
        // and slots 14–19 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[15];
        this.ivRefresh = (android.widget.ImageView) bindings[17];
        this.llCamera = (android.widget.RelativeLayout) bindings[14];
        this.llDelete = (android.widget.LinearLayout) bindings[11];
        // Views with expressions have their tag cleared once they are found, while views found
        // only by id (ivDelete, llCamera, refreshLayout and the like) keep theirs.
        this.llDelete.setTag(null);
        this.llRefresh = (android.widget.LinearLayout) bindings[12];
        this.llRefresh.setTag(null);
        this.llSecurity = (android.widget.LinearLayout) bindings[7];
        this.llSecurity.setTag(null);
        this.llSetting = (android.widget.LinearLayout) bindings[10];
        this.llSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout = (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[19];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.rvList.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[16];
        this.tvRefresh = (android.widget.TextView) bindings[18];
        this.vpCamera = (com.garreto.smart.ui.custom.viewpager.NoScrollViewPager) bindings[1];
        this.vpCamera.setTag(null);
        // Any view passed to bind() must carry the "layout/fragment_ixbedor_device_home_0" tag, or
        // bind() throws.
        setRootTag(root);
        // Running this before any model is set means the first executeBindings pushes every view,
        // and with a null model they get false, 0 or null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 9 is set, yet every mask tested in executeBindings includes 0x200, so
                // one full pass rereads and pushes everything; this also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, including bit 9 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the same id that setDeviceHomeMode passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable does not belong to this layout.
        if (13 == variableId) {
            setDeviceHomeMode((com.ixbedor.ui.viewmode.device.DeviceHomeViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceHomeMode(@Nullable com.ixbedor.ui.viewmode.device.DeviceHomeViewMode DeviceHomeMode) {
        // The field is written outside the lock, and only the dirty bit is set under it. A null
        // model is allowed, and the next pass then deregisters every field and resets the views to
        // default values.
        this.mDeviceHomeMode = DeviceHomeMode;
        synchronized(this) {
            // Bit 8 is part of every view mask, so a new model rebinds all views and also rereads
            // the plain getters (scroll listener, click handler, transformer) that are never
            // observed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.ixbedor.ui.viewmode.device.DeviceHomeViewMode getDeviceHomeMode() {
        return mDeviceHomeMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under by updateRegistration in
        // executeBindings, so each cast matches the field type stored in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeIsScroll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRightMore((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePlayBackIcon((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePlayBackName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeListAdapter((android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.ixbedor.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>>) object, fieldId);
            case 5 :
                return onChangeAdapter((android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter>) object, fieldId);
            case 6 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeScrollCurPosition((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // A slot outside 0–7 is ignored and does not trigger a rebind.
        return false;
    }
    private boolean onChangeIsScroll(android.databinding.ObservableField<java.lang.Boolean> IsScroll, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks the bit.
        // Returning true then asks the binding to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightMore(android.databinding.ObservableField<java.lang.Integer> RightMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // For example, setting a new value on the rightMore field lands here as slot 1 and
                // sets 0x2, and the next pass enters only the 0x302 branches, so only
                // mboundView5's visibility is pushed.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayBackIcon(android.databinding.ObservableField<java.lang.Integer> PlayBackIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayBackName(android.databinding.ObservableField<java.lang.String> PlayBackName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListAdapter(android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.ixbedor.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>> ListAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 4 is the only one outside mask 0x3ef, so a list adapter change skips the
                // header view-model block and goes straight to the 0x310 branch.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapter(android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter> Adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollCurPosition(android.databinding.ObservableField<java.lang.Integer> ScrollCurPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means any change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rightMoreGet = 0;
        int playBackIconGet = 0;
        java.lang.String playBackNameGet = null;
        int scrollCurPositionGet = 0;
        boolean isScrollGet = false;
        com.garreto.smart.base.FragmentAdapter adapterGet = null;
        // The model is read once into a local so the whole pass works from a single reference.
        com.ixbedor.ui.viewmode.device.DeviceHomeViewMode deviceHomeMode = mDeviceHomeMode;
        android.databinding.ObservableField<java.lang.Boolean> isScroll = null;
        android.databinding.ObservableField<java.lang.Integer> rightMore = null;
        com.garreto.smart.base.adapter.BaseQuickAdapter<com.ixbedor.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder> listAdapterGet = null;
        android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.ixbedor.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>> listAdapter = null;
        java.lang.String titleGet = null;
        android.databinding.ObservableField<java.lang.String> playBackName = null;
        android.databinding.ObservableField<java.lang.Integer> playBackIcon = null;
        android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter> adapter = null;
        android.databinding.ObservableField<java.lang.String> title = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick buttonOnclickGet = null;
        android.databinding.ObservableField<java.lang.Integer> scrollCurPosition = null;
        com.ixbedor.ui.custom.CustPagerHomeTransformer transformer = null;
        android.support.v4.view.ViewPager.OnPageChangeListener scrollListener = null;
        java.lang.Boolean isScrollGetBox = null;
        java.lang.Integer rightMoreGetBox = null;
        java.lang.Integer playBackIconGetBox = null;
        java.lang.Integer scrollCurPositionGetBox = null;
        com.ixbedor.ui.viewmode.device.DeviceHomeHeaderViewMode deviceHomeHeaderViewMode = null;

        // 0x3ff covers all ten bits, so the reads below run only if some change is pending.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x3ef is every bit except 0x10, because only the list adapter is read straight from
            // the model rather than through its header view-model.
            if ((dirtyFlags & 0x3efL) != 0) {
                        // read deviceHomeMode.deviceHomeHeaderViewMode
                        deviceHomeHeaderViewMode = ((deviceHomeMode != null) ? deviceHomeMode.getDeviceHomeHeaderViewMode() : null);
                // Each inner mask is the field's own bit plus 0x300 (new model or invalidateAll).
                // 0x301, for example, rereads isScroll when that field changes, when the model is
                // replaced, or on a full rebind.
                if((dirtyFlags & 0x301L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.isScroll : null
                            isScroll = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.isScroll() : null);
                    // Moves slot 0's listener to the field just read, or drops it when the value
                    // is null, so a later set() on it arrives as onFieldChange(0, ...).
                    updateRegistration(0, isScroll);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.isScroll.get()
                            isScrollGetBox = ((isScroll != null) ? isScroll.get() : null);
                            // If the field or the header view-model is null, safeUnbox yields
                            // false, so the pager then gets scrolling disabled.
                            isScrollGet = android.databinding.DynamicUtil.safeUnbox(isScrollGetBox);
                }
                if((dirtyFlags & 0x302L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.rightMore : null
                            rightMore = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getRightMore() : null);
                    updateRegistration(1, rightMore);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.rightMore.get()
                            rightMoreGetBox = ((rightMore != null) ? rightMore.get() : null);
                            // A missing field or a null value becomes 0 here, and that 0 is what
                            // viewVisibility receives.
                            rightMoreGet = android.databinding.DynamicUtil.safeUnbox(rightMoreGetBox);
                }
                if((dirtyFlags & 0x304L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon : null
                            playBackIcon = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getPlayBackIcon() : null);
                    updateRegistration(2, playBackIcon);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon.get()
                            playBackIconGetBox = ((playBackIcon != null) ? playBackIcon.get() : null);
                            playBackIconGet = android.databinding.DynamicUtil.safeUnbox(playBackIconGetBox);
                }
                if((dirtyFlags & 0x308L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.playBackName : null
                            playBackName = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getPlayBackName() : null);
                    updateRegistration(3, playBackName);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.playBackName.get()
                            playBackNameGet = ((playBackName != null) ? playBackName.get() : null);
                }
                // Only the adapter field is observed (slot 5). The transformer is a plain getter
                // that is reread only when this branch runs, so replacing it alone does not rebind
                // the pager.
                if((dirtyFlags & 0x320L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.adapter : null
                            adapter = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getAdapter() : null);
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.transformer : null
                            transformer = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getTransformer() : null);
                    updateRegistration(5, adapter);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.adapter.get()
                            adapterGet = ((adapter != null) ? adapter.get() : null);
                }
                if((dirtyFlags & 0x340L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.title : null
                            title = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getTitle() : null);
                    updateRegistration(6, title);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.title.get()
                            titleGet = ((title != null) ? title.get() : null);
                }
                // The scroll listener and click handler are not observable, so they are reread
                // only when the model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x300L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.scrollListener : null
                            scrollListener = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getScrollListener() : null);
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.buttonOnclick : null
                            buttonOnclickGet = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getButtonOnclick() : null);
                }
                if((dirtyFlags & 0x380L) != 0) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode != null ? deviceHomeMode.deviceHomeHeaderViewMode.scrollCurPosition : null
                            scrollCurPosition = ((deviceHomeHeaderViewMode != null) ? deviceHomeHeaderViewMode.getScrollCurPosition() : null);
                    updateRegistration(7, scrollCurPosition);


                            // read deviceHomeMode.deviceHomeHeaderViewMode.scrollCurPosition.get()
                            scrollCurPositionGetBox = ((scrollCurPosition != null) ? scrollCurPosition.get() : null);
                            // A null position becomes 0, and that is the value noScrollCurPosition
                            // receives.
                            scrollCurPositionGet = android.databinding.DynamicUtil.safeUnbox(scrollCurPositionGetBox);
                }
            }
            // This branch sits outside the 0x3ef block, so it still runs when only bit 4 is set.
            if ((dirtyFlags & 0x310L) != 0) {
                        // read deviceHomeMode.deviceListAdapter
                        listAdapter = ((deviceHomeMode != null) ? deviceHomeMode.getDeviceListAdapter() : null);
                updateRegistration(4, listAdapter);


                        // read deviceHomeMode.deviceListAdapter.get()
                        listAdapterGet = ((listAdapter != null) ? listAdapter.get() : null);
            }
        }

        // The eight tappable views share one click handler, and each passes a string key to tell
        // them apart. mboundView4 and mboundView5 both pass "right_more".
        if ((dirtyFlags & 0x300L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llDelete, buttonOnclickGet, "delete");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llRefresh, buttonOnclickGet, "refresh");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llSecurity, buttonOnclickGet, "playBack");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llSetting, buttonOnclickGet, "edit");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView2, buttonOnclickGet, "left_more");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView4, buttonOnclickGet, "right_more");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView5, buttonOnclickGet, "right_more");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView6, buttonOnclickGet, "setting");
            com.garreto.smart.ui.custom.binding.BindingViewPager.noScrollViewPagerListener(this.vpCamera, scrollListener);
        }
        // The title view is set from the value read under the same mask, so a title change touches
        // no other view.
        if ((dirtyFlags & 0x340L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.mboundView5, rightMoreGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingImageView.setImage(this.mboundView8, playBackIconGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, playBackNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Sets the list adapter read from the model's own field, separate from the header
            // view-model; a null adapter is passed through unchanged.
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.rvList, listAdapterGet, 0, null, null, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // These three pager calls run in this order on a full rebind: scroll enable, then
            // current position, then initNoScrollViewPager with the adapter and transformer.
            com.garreto.smart.ui.custom.binding.BindingViewPager.noScrollViewScrollEnable(this.vpCamera, isScrollGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingViewPager.noScrollCurPosition(this.vpCamera, scrollCurPositionGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingViewPager.initNoScrollViewPager(this.vpCamera, adapterGet, transformer, 0);
        }
    }

    @NonNull
    public static FragmentIxbedorDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload below does the inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIxbedorDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding from
        // it.
        return android.databinding.DataBindingUtil.<FragmentIxbedorDeviceHomeBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_ixbedor_device_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIxbedorDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIxbedorDeviceHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so layout params from a parent are not applied,
        // and the root is then checked and bound through bind.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_ixbedor_device_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIxbedorDeviceHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIxbedorDeviceHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag fails this check too, and the message then shows "null".
        if (!"layout/fragment_ixbedor_device_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIxbedorDeviceHomeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceHomeMode.deviceHomeHeaderViewMode.isScroll
        flag 1 (0x2L): deviceHomeMode.deviceHomeHeaderViewMode.rightMore
        flag 2 (0x4L): deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon
        flag 3 (0x8L): deviceHomeMode.deviceHomeHeaderViewMode.playBackName
        flag 4 (0x10L): deviceHomeMode.deviceListAdapter
        flag 5 (0x20L): deviceHomeMode.deviceHomeHeaderViewMode.adapter
        flag 6 (0x40L): deviceHomeMode.deviceHomeHeaderViewMode.title
        flag 7 (0x80L): deviceHomeMode.deviceHomeHeaderViewMode.scrollCurPosition
        flag 8 (0x100L): deviceHomeMode
        flag 9 (0x200L): null
    flag mapping end*/
}
