/*
 * Data-binding class for the add-scene layout, with one SceneAddViewMode variable. A dirty bit
 * mask records which views need redrawing: setSceneAdd sets the view-model bit, invalidateAll sets
 * the full-rebind bit, and onFieldChange sets the bit of whichever field changed. requestRebind
 * schedules executeBindings, which takes and clears the mask under the lock and rewrites only the
 * views whose bits are set. Reading a field through read() also registers this binding as that
 * field's listener. That registration is how later set() calls on the view model's fields reach
 * onFieldChange.
 */
package com.lorrevio.c2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.SceneScontent;
import com.ixbedor.ui.viewmode.SceneAddViewMode;
import com.lorrevio.c2.R;

/**
 * Binds fragment_ixbedor_scene_add to one SceneAddViewMode: the scene's name, icon, device ports,
 * time and triggers. Each observable field has its slot and bit (slot N is bit 1 << N).
 */
public class FragmentIxbedorSceneAddBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expression take indexes 6 to 10 in the array
        // mapBindings fills; 0 is the root and 1 to 5 are the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_scene_name, 6);
        sViewsWithIds.put(R.id.ll_scene_picture, 7);
        sViewsWithIds.put(R.id.btn_scene_add_device, 8);
        sViewsWithIds.put(R.id.btn_scene_add_time, 9);
        sViewsWithIds.put(R.id.btn_scene_add_tri, 10);
    }

    @NonNull
    public final android.widget.TextView btnSceneAddDevice;
    @NonNull
    public final android.widget.LinearLayout btnSceneAddTime;
    @NonNull
    public final android.widget.LinearLayout btnSceneAddTri;
    @NonNull
    public final android.widget.LinearLayout llSceneName;
    @NonNull
    public final android.widget.LinearLayout llScenePicture;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private SceneAddViewMode mSceneAdd;
    private long mDirtyFlags = -1L;

    public FragmentIxbedorSceneAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable fields: sceneName, sceneIcon, deviceAdapter, sceneTime, sceneTri (slots 0 to 4).
        super(bindingComponent, root, 5);
        // 11 views in all: the root, five bound views and five id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSceneAddDevice = (android.widget.TextView) bindings[8];
        this.btnSceneAddTime = (android.widget.LinearLayout) bindings[9];
        this.btnSceneAddTri = (android.widget.LinearLayout) bindings[10];
        this.llSceneName = (android.widget.LinearLayout) bindings[6];
        this.llScenePicture = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only let mapBindings find the bound views, so they are cleared once found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first pass draws every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 replaces the whole mask, but it matches every test in executeBindings, so no
            // pending field change is lost.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 19 is the binding-resource id of sceneAdd.
        if (19 == variableId) {
            setSceneAdd((SceneAddViewMode) variable);
            return true;
        }
        // Any other variable id does not belong to this layout and is refused.
        return false;
    }

    public void setSceneAdd(@Nullable SceneAddViewMode SceneAdd) {
        this.mSceneAdd = SceneAdd;
        synchronized (this) {
            // 0x20 makes executeBindings reread all five fields from the new view model, which
            // moves the listeners onto that model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public SceneAddViewMode getSceneAdd() {
        return mSceneAdd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 to 4 count, and each sets its own bit;
        // for example, sceneTime in slot 3 sets 0x8.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 5) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    // Registers slot on the field and answers its value, null when the field is missing.
    private <V> V read(int slot, ObservableField<V> field) {
        updateRegistration(slot, field);
        // With no view model the field is null, so the slot's listener is dropped and the view
        // gets null.
        return field == null ? null : field.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is taken and cleared under the lock, so a change that arrives while the
            // views are being written sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneAddViewMode<?> sceneAdd = mSceneAdd;
        // 0x60 is the view model bit plus the full rebind bit; with either, every field is read.
        if ((dirtyFlags & 0x61L) != 0) {
            // If only sceneTime changed, the mask is 0x8, which only the 0x68 test matches, so
            // only mboundView4 is rewritten.
            TextViewBindingAdapter.setText(this.mboundView1, read(0, sceneAdd == null ? null : sceneAdd.getSceneName()));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            Integer icon = read(1, sceneAdd == null ? null : sceneAdd.getSceneIcon());
            // safeUnbox turns a null icon into 0.
            com.garreto.smart.ui.custom.binding.BindingImageView.setImage(this.mboundView2, android.databinding.DynamicUtil.safeUnbox(icon));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BaseQuickAdapter<SceneScontent, BaseViewHolder> adapter = read(2, sceneAdd == null ? null : sceneAdd.getDeviceAdapter());
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.mboundView3, adapter, 0, null, null, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, read(3, sceneAdd == null ? null : sceneAdd.getSceneTime()));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, read(4, sceneAdd == null ? null : sceneAdd.getSceneTri()));
        }
    }

    @NonNull
    public static FragmentIxbedorSceneAddBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag the layout puts on its root; any other view is refused with
        // a RuntimeException.
        if (!"layout/fragment_ixbedor_scene_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIxbedorSceneAddBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): sceneAdd.sceneName
        flag 1 (0x2L): sceneAdd.sceneIcon
        flag 2 (0x4L): sceneAdd.deviceAdapter
        flag 3 (0x8L): sceneAdd.sceneTime
        flag 4 (0x10L): sceneAdd.sceneTri
        flag 5 (0x20L): sceneAdd
        flag 6 (0x40L): null
    flag mapping end*/
}
