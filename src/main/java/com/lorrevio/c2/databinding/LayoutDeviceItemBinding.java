/*
 * Shows the type_name of a DeviceShow as the title text of a device item layout. Nothing here is
 * observed, so the only triggers are setDeviceShow, setVariable with id 14, or invalidateAll. Each
 * sets a dirty bit and requests a rebind, and executeBindings then reads getType_name and writes
 * it to tvDeviceTitle. The other views are only exposed as fields and have no bound values.
 */
package com.lorrevio.c2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixbedor.base.entity.DeviceShow;
import com.lorrevio.c2.R;

public class LayoutDeviceItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 2 to 11 are views found by id; slot 0, the root LinearLayout, and slot 1,
     * tvDeviceTitle, are found through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_open_all, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.tv_refresh, 4);
        sViewsWithIds.put(R.id.rl_close_all, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
        sViewsWithIds.put(com.ixbedor.c2.R.id.tv_add, 7);
        sViewsWithIds.put(com.ixbedor.c2.R.id.rl_delete, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(com.ixbedor.c2.R.id.tv_delete, 10);
        sViewsWithIds.put(R.id.rv_item, 11);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll resets it to 0x2; read and
     * written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.ImageView ivAdd;

    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final android.widget.ImageView ivRefresh;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    public final android.widget.RelativeLayout rlCloseAll;

    @NonNull
    public final android.widget.RelativeLayout rlDelete;

    @NonNull
    public final android.widget.RelativeLayout rlOpenAll;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvItem;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final android.widget.TextView tvDelete;

    @NonNull
    public final android.widget.TextView tvDeviceTitle;

    @NonNull
    public final android.widget.TextView tvRefresh;
    /**
     * May be null; the title is then set to null text.
     */
    @Nullable
    private DeviceShow mDeviceShow;

    /**
     * Passes zero observable slots to the superclass, since no field is watched; mapBindings fills
     * 12 slots.
     */
    public LayoutDeviceItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[6];
        this.ivDelete = (android.widget.ImageView) bindings[9];
        this.ivRefresh = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the two tagged views, slots 0 and 1, have their tags set to null.
        this.mboundView0.setTag(null);
        this.rlCloseAll = (android.widget.RelativeLayout) bindings[5];
        this.rlDelete = (android.widget.RelativeLayout) bindings[8];
        this.rlOpenAll = (android.widget.RelativeLayout) bindings[2];
        this.rvItem = (android.support.v7.widget.RecyclerView) bindings[11];
        this.tvAdd = (android.widget.TextView) bindings[7];
        this.tvDelete = (android.widget.TextView) bindings[10];
        this.tvDeviceTitle = (android.widget.TextView) bindings[1];
        this.tvDeviceTitle.setTag(null);
        this.tvRefresh = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is inside the 0x3 mask, so it forces the title to be rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while bit 0x1 or 0x2 is still pending.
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
     * Id 14 goes to setDeviceShow; any other id returns false, and a non-DeviceShow value throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setDeviceShow((DeviceShow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 without registering any listener, so a later change inside the same DeviceShow
     * leaves the title stale until setDeviceShow or invalidateAll runs again.
     */
    public void setDeviceShow(@Nullable DeviceShow DeviceShow) {
        this.mDeviceShow = DeviceShow;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public DeviceShow getDeviceShow() {
        return mDeviceShow;
    }

    /**
     * Always false, since with zero observable slots no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are taken and cleared under the lock before reading. Both checks use mask 0x3, so a
     * new DeviceShow (0x1) or invalidateAll (0x2) reads type_name and sets the title, and with no
     * bits set nothing is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixbedor.base.entity.DeviceShow deviceShow = mDeviceShow;
        java.lang.String deviceShowTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (deviceShow != null) {
                    // read deviceShow.type_name
                    deviceShowTypeName = deviceShow.getType_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviceTitle, deviceShowTypeName);
        }
    }
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and creates the binding, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDeviceItemBinding>inflate(inflater, R.layout.layout_device_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, then goes through bind for the tag
     * check.
     */
    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_item, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root tag other than the layout's expected string, null included, throws RuntimeException
     * naming the tag found.
     */
    @NonNull
    public static LayoutDeviceItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_device_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deviceShow
        flag 1 (0x2L): null
    flag mapping end*/
}
