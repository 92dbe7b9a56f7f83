/*
 * Builds the signed request that asks the service to send a verification code to the phone number
 * stored in PhoneNumber. genReqMapParms puts that number into a JSON body with a fixed send type,
 * app key, platform type and version. ReqBasePojo wraps the body with the session key and method
 * name, signs it and returns its fields as a sorted map. Call setPhoneNumber before the request is
 * built, because the field is read only then.
 */
package com.telvoto.recycler.net.apiservice;

import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 获取验证码
 */

public class GetVerificationCodeApi extends BaseApi {


    // 手机号码
    public String PhoneNumber;


    /**
     * If null is passed, JSONObject.put drops the PhoneNumber key from the body.
     */
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    @Override
    public Retrofit newRetrofit() {
        // Same base URL and converter order as the other request classes, so plain String replies
        // come back unparsed.
        return new Retrofit.Builder()
                .baseUrl("http://test.api.service.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        try {
            body.put("SendType", 1);
            body.put("PhoneNumber", PhoneNumber);
            body.put("AppKey", "YOUR_APP_KEY");
            body.put("PlatformType", 2);
            body.put("Version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(body.toString());
        // The session key comes from the cached phone number, not from the PhoneNumber field, so
        // the two may differ.
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.setMethod("Pisen.Service.Share.SSO.Contract.ICustomerService.AppSendMsg");
        reqBasePojo.genSign();
        return reqBasePojo.getFieldAscMap();
    }

    @Override
    public Type genGsonConvertType() {
        return null;
    }

}
