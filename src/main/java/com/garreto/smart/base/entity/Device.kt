package com.garreto.smart.base.entity

import android.os.Parcel
import android.os.Parcelable
import com.garreto.smart.base.utils.CommonUtils

/**
 * A device of a gateway: id, name, type, zone and its ports' states. It travels between screens
 * as a Parcelable, written as its JSON.
 */
class Device() : Parcelable {
    var did: String? = null
    var dname: String? = null
    var dtype = 0
    var dzone = 0
    var pinfo: MutableList<Pinfo>? = null

    /**
     * One port: its number, name and state ("01" on, "00" off).
     */
    class Pinfo {
        var pid = 0
        var pname: String? = null
        var pstate: String? = null
    }

    object type {
        const val DEVICE_TYPE_INFRARED = 5
        const val DEVICE_TYPE_LOCK = 6
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole device is written as a single JSON string. createFromParcel must therefore
        // read exactly that one string, and only fields Gson serializes cross screens.
        dest.writeString(CommonUtils.getGson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            // Reads back the single JSON string that writeToParcel wrote.
            override fun createFromParcel(source: Parcel): Device = CommonUtils.getGson().fromJson(source.readString(), Device::class.java)

            override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
        }
    }
}
