// Stand-in for the XM camera SDK's XmErrInfo (the SDK is not served on Maven Central): why a call failed.
package com.xmcamera.core.model;

public class XmErrInfo {
    public long errId;
    public int errCode;
    public String discribe;

    public XmErrInfo(long errId, int errCode, String discribe) {
        this.errId = errId;
        this.errCode = errCode;
        this.discribe = discribe;
    }
}
