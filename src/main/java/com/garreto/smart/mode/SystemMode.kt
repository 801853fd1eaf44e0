package com.garreto.smart.mode

import android.content.Context
import com.garreto.cloud.CloudServer
import com.garreto.smart.base.entity.User

/**
 * The signed-in account and the app's own settings.
 */
class SystemMode(val context: Context?) {

    /** The signed-in user, null when no one is signed in. */
    fun queryUserNow(): User? = CloudServer.user()
}
