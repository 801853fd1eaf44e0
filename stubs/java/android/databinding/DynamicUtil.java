// Stand-in for data binding's DynamicUtil, which later versions of the library hold and the served
// 1.3.1 does not; the bindings use its safeUnbox: a null box reads as false or 0.
package android.databinding;

public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
