/*
 * Keeps the security-device screen's views in step with one SecurityDeviceViewMode. The view mode
 * comes in through setSecurityDeviceViewMode or setVariable. Five ObservableFields read from it
 * (bottomAddSecurity, nextPosition, curDeviceAdapter, deviceAdapter, bottom_name) are watched
 * under local field ids 0 to 4. A field change or a new view mode sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears all bits at once and re-reads only the values
 * whose bits are set. It re-registers those fields and writes the results to llAdd's visibility,
 * mboundView2's text, rlMain's adapter and rvDeviceMain's gallery setup and scroll position.
 */
package com.lorrevio.c2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbedor.ui.viewmode.SecurityDeviceViewMode;
import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.SecurityZoneDevice;
import com.garreto.smart.mode.DeviceControl;
import com.garreto.smart.ui.custom.RecycleViewDivider;
import com.garreto.smart.ui.custom.ScrollRecycleView;
import com.lorrevio.c2.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Binds the views of fragment_ixbedor_security_device to one SecurityDeviceViewMode. Each pending
 * change is one bit of mDirtyFlags, as listed in the flag mapping at the end of the class.
 * executeBindings updates only the views whose bits are set.
 */
public class FragmentIxbedorSecurityDeviceBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets no include table and every slot comes from views of
     * this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 5 to 9 of the bindings array; these views have no binding expression,
     * so mapBindings finds them by id, while slots 0 to 4 are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrevio.c2.R.id.sv_mian, 5);
        sViewsWithIds.put(com.lorrevio.c2.R.id.rl_security_top, 6);
        sViewsWithIds.put(com.lorrevio.c2.R.id.tv_security_title, 7);
        sViewsWithIds.put(com.ixbedor.c2.R.id.iv_security_open_all, 8);
        sViewsWithIds.put(com.ixbedor.c2.R.id.iv_security_close_all, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40; every
     * read and write happens inside synchronized(this), and bit meanings are listed in the flag
     * mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.ImageView ivSecurityCloseAll;

    @NonNull
    public final android.widget.ImageView ivSecurityOpenAll;

    @NonNull
    public final android.widget.LinearLayout llAdd;

    /**
     * TextView in slot 2 whose text follows bottom_name; it has no entry in sViewsWithIds.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    @NonNull
    public final SmoothRefreshLayout refreshLayout;

    @NonNull
    public final ScrollRecycleView rlMain;

    @NonNull
    public final android.widget.RelativeLayout rlSecurityTop;

    /**
     * Written by two branches of executeBindings: the gallery setup under mask 0x68 and the smooth
     * scroll under mask 0x62.
     */
    @NonNull
    public final ScrollRecycleView rvDeviceMain;

    @NonNull
    public final android.support.v4.widget.NestedScrollView svMian;

    @NonNull
    public final android.widget.TextView tvSecurityTitle;
    /**
     * Source of every bound value; when null, executeBindings leaves each read value at null or 0
     * and unregisters all five fields.
     */
    @Nullable
    private SecurityDeviceViewMode mSecurityDeviceViewMode;

    /**
     * Passes 5 to the superclass as the number of observable slots, matching local field ids 0 to
     * 4 used by onFieldChange and updateRegistration; mapBindings fills 10 slots, 0 to 4 by tag
     * and 5 to 9 by id.
     */
    public FragmentIxbedorSecurityDeviceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivSecurityCloseAll = (android.widget.ImageView) bindings[9];
        this.ivSecurityOpenAll = (android.widget.ImageView) bindings[8];
        this.llAdd = (android.widget.LinearLayout) bindings[4];
        // Only the tagged views in slots 0 to 4 get their tags set to null once mapped; the
        // id-only views keep whatever tag they had.
        this.llAdd.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout = (SmoothRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rlMain = (ScrollRecycleView) bindings[3];
        this.rlMain.setTag(null);
        this.rlSecurityTop = (android.widget.RelativeLayout) bindings[6];
        this.rvDeviceMain = (ScrollRecycleView) bindings[1];
        this.rvDeviceMain.setTag(null);
        this.svMian = (android.support.v4.widget.NestedScrollView) bindings[5];
        this.tvSecurityTitle = (android.widget.TextView) bindings[7];
        // setRootTag links root to this binding, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 0x40 rather than OR-ing it; every mask in executeBindings (0x61, 0x62, 0x64,
     * 0x68, 0x70) includes 0x40, so any finer bits already pending are covered and the next pass
     * re-reads and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to take and clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 21 is accepted and routed to setSecurityDeviceViewMode; any other id
     * returns false and changes nothing, and a value of another type under id 21 throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setSecurityDeviceViewMode((SecurityDeviceViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned outside the lock, then bit 0x20 is set; 0x20 is in all five masks, so
     * a new view mode makes the next pass re-read every getter and move all five registrations to
     * the new object's ObservableFields.
     */
    public void setSecurityDeviceViewMode(@Nullable SecurityDeviceViewMode SecurityDeviceViewMode) {
        this.mSecurityDeviceViewMode = SecurityDeviceViewMode;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public SecurityDeviceViewMode getSecurityDeviceViewMode() {
        return mSecurityDeviceViewMode;
    }

    /**
     * Routes a change from a watched ObservableField to its handler by the local field id it was
     * registered under in executeBindings; a true result asks for a rebind, and an unknown id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSecurityDeviceViewModeBottomAddSecurity((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecurityDeviceViewModeNextPosition((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSecurityDeviceViewModeCurDeviceAdapter((android.databinding.ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>>) object, fieldId);
            case 3 :
                return onChangeSecurityDeviceViewModeDeviceAdapter((android.databinding.ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>>) object, fieldId);
            case 4 :
                return onChangeSecurityDeviceViewModeBottomName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object id that ObservableField.set reports, marks bit 0x1 and
     * returns true; any other field id returns false and leaves the flags untouched, and the four
     * handlers below follow the same rule.
     */
    private boolean onChangeSecurityDeviceViewModeBottomAddSecurity(android.databinding.ObservableField<java.lang.Integer> SecurityDeviceViewModeBottomAddSecurity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the 0x62 blocks, so a new nextPosition triggers just the smooth scroll
     * of rvDeviceMain.
     */
    private boolean onChangeSecurityDeviceViewModeNextPosition(android.databinding.ObservableField<java.lang.Integer> SecurityDeviceViewModeNextPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches only the 0x64 blocks, which re-read the divider as well and reapply both to
     * rlMain.
     */
    private boolean onChangeSecurityDeviceViewModeCurDeviceAdapter(android.databinding.ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>> SecurityDeviceViewModeCurDeviceAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reaches only the 0x68 blocks, so a new deviceAdapter also re-reads the layout
     * manager, listeners and transformer and reruns the whole gallery setup.
     */
    private boolean onChangeSecurityDeviceViewModeDeviceAdapter(android.databinding.ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>> SecurityDeviceViewModeDeviceAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reaches only the 0x70 blocks, which update the text of mboundView2.
     */
    private boolean onChangeSecurityDeviceViewModeBottomName(android.databinding.ObservableField<java.lang.String> SecurityDeviceViewModeBottomName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock before any reads, so a change arriving
     * mid-pass sets fresh bits for another pass instead of being lost. Each read block and its
     * matching view update share one mask, so a view is written only with values read in this same
     * pass. Example: a bottom_name change alone gives 0x10, so only the 0x70 read block and the
     * setText call run and every other view is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleViewDivider securityDeviceViewModeDivider = null;
        int securityDeviceViewModeNextPositionSafeUnboxSecurityDeviceViewModeNextPositionGet = 0;
        java.lang.Integer securityDeviceViewModeNextPositionGet = null;
        BaseQuickAdapter<DeviceControl, BaseViewHolder> securityDeviceViewModeCurDeviceAdapterGet = null;
        int securityDeviceViewModeBottomAddSecuritySafeUnbox = 0;
        BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder> securityDeviceViewModeDeviceAdapterGet = null;
        java.lang.String securityDeviceViewModeBottomNameGet = null;
        // Read once into a local so the whole pass works from one view mode even if the field is
        // replaced meanwhile.
        com.ixbedor.ui.viewmode.SecurityDeviceViewMode securityDeviceViewMode = mSecurityDeviceViewMode;
        android.databinding.ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>> securityDeviceViewModeDeviceAdapter = null;
        android.databinding.ObservableField<java.lang.String> securityDeviceViewModeBottomName = null;
        com.garreto.smart.ui.custom.GalleryLayoutManagerWrapper securityDeviceViewModeLayoutManager = null;
        android.support.v7.widget.RecyclerView.OnScrollListener securityDeviceViewModeOnScrollListener = null;
        github.hellocsl.layoutmanager.gallery.GalleryLayoutManager.OnItemSelectedListener securityDeviceViewModeOnItemSelectedListener = null;
        github.hellocsl.layoutmanager.gallery.GalleryLayoutManager.ItemTransformer securityDeviceViewModeTransformer = null;
        android.databinding.ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>> securityDeviceViewModeCurDeviceAdapter = null;
        android.databinding.ObservableField<java.lang.Integer> securityDeviceViewModeNextPosition = null;
        java.lang.Integer securityDeviceViewModeBottomAddSecurityGet = null;
        android.databinding.ObservableField<java.lang.Integer> securityDeviceViewModeBottomAddSecurity = null;

        // 0x7f is the union of all seven bits; with none set no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Bits 0x8, 0x20 or 0x40; the scroll listener, layout manager, item-selected listener
            // and transformer are read only here, so they reach the view only when one of these
            // bits is set.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (securityDeviceViewMode != null) {
                        // read SecurityDeviceViewMode.onScrollListener
                        securityDeviceViewModeOnScrollListener = securityDeviceViewMode.getOnScrollListener();
                        // read SecurityDeviceViewMode.deviceAdapter
                        securityDeviceViewModeDeviceAdapter = securityDeviceViewMode.getDeviceAdapter();
                        // read SecurityDeviceViewMode.layoutManager
                        securityDeviceViewModeLayoutManager = securityDeviceViewMode.getLayoutManager();
                        // read SecurityDeviceViewMode.onItemSelectedListener
                        securityDeviceViewModeOnItemSelectedListener = securityDeviceViewMode.getOnItemSelectedListener();
                        // read SecurityDeviceViewMode.transformer
                        securityDeviceViewModeTransformer = securityDeviceViewMode.getTransformer();
                    }
                // Moves the slot 3 listener to the current deviceAdapter field; a null field, as
                // with a null view mode, drops any earlier registration for that slot.
                updateRegistration(3, securityDeviceViewModeDeviceAdapter);


                    if (securityDeviceViewModeDeviceAdapter != null) {
                        // read SecurityDeviceViewMode.deviceAdapter.get()
                        securityDeviceViewModeDeviceAdapterGet = securityDeviceViewModeDeviceAdapter.get();
                    }
            }
            // Bits 0x1, 0x20 or 0x40; safeUnbox below turns a null Integer into 0, so a missing
            // view mode or field still yields an int.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (securityDeviceViewMode != null) {
                        // read SecurityDeviceViewMode.bottomAddSecurity
                        securityDeviceViewModeBottomAddSecurity = securityDeviceViewMode.getBottomAddSecurity();
                    }
                // Slot 0 listener follows the current bottomAddSecurity field, so later set calls
                // on it raise bit 0x1.
                updateRegistration(0, securityDeviceViewModeBottomAddSecurity);


                    if (securityDeviceViewModeBottomAddSecurity != null) {
                        // read SecurityDeviceViewMode.bottomAddSecurity.get()
                        securityDeviceViewModeBottomAddSecurityGet = securityDeviceViewModeBottomAddSecurity.get();
                    }


                // read safeUnbox(SecurityDeviceViewMode.bottomAddSecurity.get())
                securityDeviceViewModeBottomAddSecuritySafeUnbox = android.databinding.DynamicUtil.safeUnbox(securityDeviceViewModeBottomAddSecurityGet);
            }
            // Bits 0x4, 0x20 or 0x40; the divider is read only in this block, so it is reapplied
            // together with the adapter.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (securityDeviceViewMode != null) {
                        // read SecurityDeviceViewMode.divider
                        securityDeviceViewModeDivider = securityDeviceViewMode.getDivider();
                        // read SecurityDeviceViewMode.curDeviceAdapter
                        securityDeviceViewModeCurDeviceAdapter = securityDeviceViewMode.getCurDeviceAdapter();
                    }
                // Slot 2 listener follows the current curDeviceAdapter field.
                updateRegistration(2, securityDeviceViewModeCurDeviceAdapter);


                    if (securityDeviceViewModeCurDeviceAdapter != null) {
                        // read SecurityDeviceViewMode.curDeviceAdapter.get()
                        securityDeviceViewModeCurDeviceAdapterGet = securityDeviceViewModeCurDeviceAdapter.get();
                    }
            }
            // Bits 0x2, 0x20 or 0x40; a null position, or a null view mode, unboxes to 0 before it
            // is passed to the scroll.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (securityDeviceViewMode != null) {
                        // read SecurityDeviceViewMode.nextPosition
                        securityDeviceViewModeNextPosition = securityDeviceViewMode.getNextPosition();
                    }
                // Slot 1 listener follows the current nextPosition field.
                updateRegistration(1, securityDeviceViewModeNextPosition);


                    if (securityDeviceViewModeNextPosition != null) {
                        // read SecurityDeviceViewMode.nextPosition.get()
                        securityDeviceViewModeNextPositionGet = securityDeviceViewModeNextPosition.get();
                    }


                // read safeUnbox(SecurityDeviceViewMode.nextPosition.get())
                securityDeviceViewModeNextPositionSafeUnboxSecurityDeviceViewModeNextPositionGet = android.databinding.DynamicUtil.safeUnbox(securityDeviceViewModeNextPositionGet);
            }
            // Bits 0x10, 0x20 or 0x40; a null field or value leaves the text argument null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (securityDeviceViewMode != null) {
                        // read SecurityDeviceViewMode.bottom_name
                        securityDeviceViewModeBottomName = securityDeviceViewMode.getBottom_name();
                    }
                // Slot 4 listener follows the current bottom_name field.
                updateRegistration(4, securityDeviceViewModeBottomName);


                    if (securityDeviceViewModeBottomName != null) {
                        // read SecurityDeviceViewMode.bottom_name.get()
                        securityDeviceViewModeBottomNameGet = securityDeviceViewModeBottomName.get();
                    }
            }
        }
        // Uses the same mask as its read block, so the int passed is the one unboxed in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

                com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.llAdd, securityDeviceViewModeBottomAddSecuritySafeUnbox);

        }
        if ((dirtyFlags & 0x70L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView2, securityDeviceViewModeBottomNameGet);

        }
        // The adapter and divider come from the 0x64 block; 0, a null item animator and false are
        // fixed arguments, and with a null view mode both adapter and divider are passed as null.
        if ((dirtyFlags & 0x64L) != 0) {

                com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.rlMain, securityDeviceViewModeCurDeviceAdapterGet, 0, (android.support.v7.widget.RecyclerView.ItemAnimator) null, securityDeviceViewModeDivider, false);

        }

        // When both 0x62 and 0x68 are set, as after a new view mode or invalidateAll, this scroll
        // on rvDeviceMain runs before initGalleryRecycleView below on the same view.
        if ((dirtyFlags & 0x62L) != 0) {

                com.garreto.smart.ui.custom.binding.BindingRecycleView.smoothScrollToPosition(this.rvDeviceMain, securityDeviceViewModeNextPositionSafeUnboxSecurityDeviceViewModeNextPositionGet);

        }
        // Fixed argument 0 sits between the layout manager and the adapter; all other arguments
        // are the values read in the 0x68 block.
        if ((dirtyFlags & 0x68L) != 0) {

                com.garreto.smart.ui.custom.binding.BindingRecycleView.initGalleryRecycleView(this.rvDeviceMain, securityDeviceViewModeLayoutManager, 0, securityDeviceViewModeDeviceAdapterGet, securityDeviceViewModeOnItemSelectedListener, securityDeviceViewModeTransformer, securityDeviceViewModeOnScrollListener);

        }
    }
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and creates this binding, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentIxbedorSecurityDeviceBinding>inflate(inflater, R.layout.fragment_ixbedor_security_device, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent using the default component.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, then builds the binding through bind,
     * which checks the root tag.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_ixbedor_security_device, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view's tag must equal the layout's root tag string; any other tag, null included, throws
     * RuntimeException naming the tag found.
     */
    @NonNull
    public static FragmentIxbedorSecurityDeviceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_ixbedor_security_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIxbedorSecurityDeviceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): securityDeviceViewMode.bottomAddSecurity
        flag 1 (0x2L): securityDeviceViewMode.nextPosition
        flag 2 (0x4L): securityDeviceViewMode.curDeviceAdapter
        flag 3 (0x8L): securityDeviceViewMode.deviceAdapter
        flag 4 (0x10L): securityDeviceViewMode.bottom_name
        flag 5 (0x20L): securityDeviceViewMode
        flag 6 (0x40L): null
    flag mapping end*/
}
