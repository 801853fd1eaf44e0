// Stand-in for the XM camera SDK's OnXmSimpleListener (the SDK is not served on Maven Central).
package com.xmcamera.core.sysInterface;

import com.xmcamera.core.model.XmErrInfo;

public interface OnXmSimpleListener {
    void onSuc();

    void onErr(XmErrInfo info);
}
