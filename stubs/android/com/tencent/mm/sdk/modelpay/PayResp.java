// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which is not served: the answer to a
// PayReq.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Adds prepayId and extData to the base response fields carried in a bundle.
 */
public class PayResp extends BaseResp {

    private static final String KEY_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String KEY_EXT_DATA = "_wxapi_payresp_extdata";

    public String prepayId;

    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(KEY_PREPAY_ID, prepayId);
        bundle.putString(KEY_EXT_DATA, extData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString(KEY_PREPAY_ID);
        extData = bundle.getString(KEY_EXT_DATA);
    }
}
