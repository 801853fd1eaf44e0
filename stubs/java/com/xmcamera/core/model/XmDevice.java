// Stand-in for the XM camera SDK's XmDevice (the SDK is not served on Maven Central): a camera of the
// XM account; only the members this app calls.
package com.xmcamera.core.model;

public class XmDevice {
    private String mUuid;
    private String mName;
    private int mCameraId;
    private int mDevType;
    private int mOwnerType;

    public String getmUuid() {
        return mUuid;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String name) {
        mName = name;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    public int getmDevType() {
        return mDevType;
    }

    public int getmOwnerType() {
        return mOwnerType;
    }
}
