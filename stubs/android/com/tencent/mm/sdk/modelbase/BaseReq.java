// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which is not served: a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** One of ConstantsAPI's command types. */
    public abstract int getType();
}
