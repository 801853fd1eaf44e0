package com.garreto.smart.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in one SharedPreferences file of the given name.
 */
public class Setting {

    private final SharedPreferences preferences;

    public Setting(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored number, or null when nothing is stored under the key.
     */
    public Integer loadInt(String key) {
        // contains() is checked first because getInt alone cannot tell a stored 0 from a missing
        // key.
        if (!preferences.contains(key)) {
            return null;
        }
        return preferences.getInt(key, 0);
    }
}
