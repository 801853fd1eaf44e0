/*
 * Maps between layout resources, their root tags and their binding classes for five binding
 * layouts. getLayoutId turns a root tag into a layout id, getDataBinder turns that id and the
 * inflated view into a binding through the binding class's bind(), and convertBrIdToString names
 * binding-resource ids through the InnerBrLookup table. A layout binds only while the tag cases,
 * the layout cases and the binding classes all list it.
 */
package android.databinding;

import android.view.View;

/**
 * What the data-binding compiler generates: library-1.3.1's DataBindingUtil does
 * "new DataBinderMapper()" and calls these four methods to find the binding class of a layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Any other layout id, including the 0 that getLayoutId gives for an unknown tag, falls
     * through to null, so such a view gets no binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case com.ixbedor.c2.R.layout.fragment_ixbedor_device_home:
                return com.lorrevio.c2.databinding.FragmentIxbedorDeviceHomeBinding.bind(view, bindingComponent);
            case com.ixbedor.c2.R.layout.layout_device_item:
                return com.lorrevio.c2.databinding.LayoutDeviceItemBinding.bind(view, bindingComponent);
            case com.ixbedor.c2.R.layout.fragment_ixbedor_security_device:
                return com.lorrevio.c2.databinding.FragmentIxbedorSecurityDeviceBinding.bind(view, bindingComponent);
            case com.ixbedor.c2.R.layout.fragment_ixbedor_scene_home:
                return com.lorrevio.c2.databinding.FragmentIxbedorSceneHomeBinding.bind(view, bindingComponent);
            case com.ixbedor.c2.R.layout.fragment_ixbedor_scene_add:
                return com.lorrevio.c2.databinding.FragmentIxbedorSceneAddBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // no <merge>-rooted binding layouts in this app
        return null;
    }

    /**
     * Tags put "layout/" before and "_0" after the layout name. For example,
     * "layout/layout_device_item_0" gives R.layout.layout_device_item, while null or any other tag
     * gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_ixbedor_device_home_0":
                return com.ixbedor.c2.R.layout.fragment_ixbedor_device_home;
            case "layout/layout_device_item_0":
                return com.ixbedor.c2.R.layout.layout_device_item;
            case "layout/fragment_ixbedor_security_device_0":
                return com.ixbedor.c2.R.layout.fragment_ixbedor_security_device;
            case "layout/fragment_ixbedor_scene_home_0":
                return com.ixbedor.c2.R.layout.fragment_ixbedor_scene_home;
            case "layout/fragment_ixbedor_scene_add_0":
                return com.ixbedor.c2.R.layout.fragment_ixbedor_scene_add;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The range check is against the 22-entry table. For example, 13 gives "deviceHomeMode", 1
        // gives its null gap entry, and -1 or 22 give null instead of throwing.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        // the binding-resource ids the bindings use: 13 deviceHomeMode, 14 deviceShow, 19 sceneAdd,
        // 20 sceneHomeViewMode, 21 securityDeviceViewMode
        static String[] sKeys = new String[]{"_all", null, null, null, null, null, null, null, null, null, null, null, null,
                "deviceHomeMode", "deviceShow", null, null, null, null, "sceneAdd", "sceneHomeViewMode", "securityDeviceViewMode"};
    }
}
