// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which is not served. Billing stand-in:
// WeChat is never reached and every payment is answered UNPAID (ERR_USER_CANCEL), delivered the
// way WeChat delivers it, by starting the app's <packageName>.wxapi.WXPayEntryActivity with the
// PayResp in the intent's extras. Nothing here can make it answer paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * sendReq turns a PayReq into a cancelled PayResp in intent extras, which handleIntent decodes
 * back for handler.onResp; checkSignature is ignored.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext(), appId);
    }

    private static class WXApi implements IWXAPI {

        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Other requests give false here, while the real SDK passes them on to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.prepayId = payReq.prepayId;
            resp.extData = payReq.extData;
            Bundle extras = new Bundle();
            resp.toBundle(extras);

            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.KEY_COMMAND_TYPE)) {
                return false;
            }
            if (extras.getInt(BaseResp.KEY_COMMAND_TYPE) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
