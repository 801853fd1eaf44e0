// Stand-in for the XM camera SDK's OnXmListener (the SDK is not served on Maven Central).
package com.xmcamera.core.sysInterface;

import com.xmcamera.core.model.XmErrInfo;

public interface OnXmListener<T> {
    void onSuc(T data);

    void onErr(XmErrInfo info);
}
