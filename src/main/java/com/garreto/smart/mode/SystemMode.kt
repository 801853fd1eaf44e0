package com.garreto.smart.mode

import android.content.Context
import android.content.SharedPreferences
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.User

/**
 * The signed-in account and the app's own settings.
 */
class SystemMode(val context: Context?) {

    /** The signed-in user, null when no one is signed in. */
    fun queryUserNow(): User? = CloudServer.user()

    /** Whether the voice hint for remote operations is on (on until set). */
    fun isOpenDeviceHint(): Boolean = prefs()?.getBoolean(DEVICE_HINT_OPEN, true) ?: true

    /** Stores the voice hint flag: isOpen is the new on/off state. */
    fun setCloseDeviceHint(isOpen: Boolean) {
        // apply() writes in the background; a null context stores nothing.
        prefs()?.edit()?.putBoolean(DEVICE_HINT_OPEN, isOpen)?.apply()
    }

    /**
     * With no context there is no store, so isOpenDeviceHint() falls back to true.
     */
    private fun prefs(): SharedPreferences? = context?.getSharedPreferences("system", Context.MODE_PRIVATE)

    private companion object {
        const val DEVICE_HINT_OPEN = "device_hint_open"
    }
}
