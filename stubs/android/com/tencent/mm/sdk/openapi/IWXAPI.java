// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which is not served: the app's handle on
// WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /**
     * Hands a response carried in the intent's extras to handler.onResp; false when there is none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
