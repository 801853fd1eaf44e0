/*
 * Binds a layout holding a refresh layout and a RecyclerView to one SceneHomeViewMode, and puts
 * the adapter held in the view model's sceneAdapter ObservableField onto the list. Changes are
 * recorded as bits in mDirtyFlags: 0x1 when that ObservableField fires, 0x2 when a new view model
 * is set, and 0x4 on invalidateAll. Each setter or callback sets its bit and asks for a rebind.
 * executeBindings then takes and clears the bits, re-reads the view model, re-registers on its
 * sceneAdapter and sets the adapter. bind wraps a view that is already inflated and checks its
 * layout tag first.
 */
package com.lorrevio.c2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.Scene;
import com.ixbedor.ui.viewmode.SceneHomeViewMode;
import com.lorrevio.c2.R;

/**
 * Binds fragment_ixbedor_scene_home to one SceneHomeViewMode: the scene list shows its sceneAdapter.
 */
public class FragmentIxbedorSceneHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final me.dkzwm.widget.srl.SmoothRefreshLayout refreshLayout;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;
    @Nullable
    private SceneHomeViewMode mSceneHomeViewMode;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentIxbedorSceneHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field: the view model's sceneAdapter, slot 0.
        super(bindingComponent, root, 1);
        // Two tagged views are mapped: index 0 is the root refresh layout and index 1 is the list.
        // With no includes and no id map, they are found by their layout tags, which the next
        // lines clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.refreshLayout = (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 alone makes executeBindings rebind everything,
            // since it tests the mask 0x7.
            mDirtyFlags = 0x4L;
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
        // 20 is the binding-resource id of sceneHomeViewMode.
        if (20 == variableId) {
            setSceneHomeViewMode((SceneHomeViewMode) variable);
            return true;
        }
        return false;
    }

    public void setSceneHomeViewMode(@Nullable SceneHomeViewMode SceneHomeViewMode) {
        this.mSceneHomeViewMode = SceneHomeViewMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks on this binding that the view model variable changed; the rebind itself
        // comes from the 0x2 bit.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public SceneHomeViewMode getSceneHomeViewMode() {
        return mSceneHomeViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the sceneAdapter registration made in executeBindings. Any other slot or field
        // id returns false, so no rebind is scheduled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during binding sets fresh bits
            // and triggers another pass. Example: a new view model (0x2) followed by an adapter
            // change (0x1) before the pass gives 0x3, which one pass handles.
            mDirtyFlags = 0;
        }
        SceneHomeViewMode sceneHomeViewMode = mSceneHomeViewMode;
        android.databinding.ObservableField<BaseQuickAdapter<Scene, BaseViewHolder>> sceneAdapter = null;
        BaseQuickAdapter<Scene, BaseViewHolder> sceneAdapterGet = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (sceneHomeViewMode != null) {
                // read sceneHomeViewMode.sceneAdapter
                sceneAdapter = sceneHomeViewMode.getSceneAdapter();
            }
            // Moves the listener to the current ObservableField, or drops it when the view model
            // or its field is null. In that case the list receives a null adapter.
            updateRegistration(0, sceneAdapter);
            if (sceneAdapter != null) {
                sceneAdapterGet = sceneAdapter.get();
            }
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.mboundView1, sceneAdapterGet, 0, null, null, false);
        }
    }

    @NonNull
    public static FragmentIxbedorSceneHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation sets this tag on the root view; any other view throws.
        if (!"layout/fragment_ixbedor_scene_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIxbedorSceneHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): sceneHomeViewMode.sceneAdapter
        flag 1 (0x2L): sceneHomeViewMode
        flag 2 (0x4L): null
    flag mapping end*/
}
