/*
 * Shares one Gson for all JSON work and shows short toasts on the application context, which
 * BaseApplication.onCreate must have set.
 */
package com.garreto.smart.base.utils;

import android.widget.Toast;

import com.garreto.smart.app.BaseApplication;
import com.google.gson.Gson;

public class CommonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static void toast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
