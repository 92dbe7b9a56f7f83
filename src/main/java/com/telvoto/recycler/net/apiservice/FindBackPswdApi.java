/*
 * Resets a forgotten password in two requests. post first sends the phone number and verification
 * code through an owned CheckVerificationCodeApi, whose callbacks come back to this object. When
 * the check succeeds, the CertificateID from its response is kept and the inherited post sends the
 * reset request. That body carries the phone number, a salted MD5 of the new password and the
 * CertificateID. Transport failures and errors flagged in the checker's response model are passed
 * to this object's own callback under its REQ_ID. Phone number, code and new password must be set
 * before post.
 */
package com.telvoto.recycler.net.apiservice;

import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;
import com.telvoto.recycler.util.Util;

import java.lang.reflect.Type;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 找回密码
 */

public class FindBackPswdApi extends BaseApi implements BaseApi.HttpCallBack {
    public String PhoneNumber;
    public String newPwsd;
    public String VerificationCode;
    private String CertificateID;

    public CheckVerificationCodeApi checkVerificationCodeApi;

    /**
     * Registers itself as the checker's callback, so the checker's start and response events land
     * in onHttpReqStart and onHttpResponse below.
     */
    public FindBackPswdApi(){
        checkVerificationCodeApi = new CheckVerificationCodeApi();
        checkVerificationCodeApi.setHttpCallBack(this);
    }


    @Override
    public Retrofit newRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public Type genGsonConvertType() {
        return null;
    }

    /**
     * 封装参数
     */
    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject jsonObject = new JSONObject();
        // nextInt(89999999) returns 0 to 89999998, so this is always an 8-digit number from
        // 10000000 to 99999998; its MD5 is only used to pick a random two-character salt.
        String randomNum = String.valueOf(10000000 + new Random().nextInt(89999999));
        String offset = Util.Validate.md5(randomNum).substring(0,2);
        try {
            jsonObject.put("PhoneNumber", PhoneNumber);
            // Sent as md5(salt + new password) followed by a colon and the salt; for example, salt
            // "a7" gives md5("a7" + pwd) + ":a7".
            jsonObject.put("PassWord", Util.Validate.md5(offset + newPwsd) + ":" + offset);
            jsonObject.put("OldPassword", Util.Validate.md5(offset + newPwsd) + ":" + offset);
            jsonObject.put("IsUpdate", false);
            jsonObject.put("CertificateID", CertificateID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(jsonObject.toString());
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.setMethod("Pisen.Service.Share.SSO.Contract.ICustomerService.AppResetPassWordV3");
        reqBasePojo.genSign();

        return reqBasePojo.getFieldAscMap();
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public void setNewPwsd(String newPwsd) {
        this.newPwsd = newPwsd;
    }

    /**
     * 对外开放的调用接口方法
     */
    @Override
    public void post() {
        // The reset request is not sent here; only the verification check starts, and the reset
        // follows from onHttpResponse.
        checkVerificationCodeApi.setPhoneNumber(PhoneNumber);
        checkVerificationCodeApi.setVerificationCode(VerificationCode);
        checkVerificationCodeApi.post();
    }

    @Override
    public void onHttpReqStart(int reqId) {
        // The start event is forwarded with the checker's reqId, while the responses below are
        // reported under this.REQ_ID.
        this.httpCallBack.onHttpReqStart(reqId);
    }

    @Override
    public void onHttpResponse(String responseText, boolean isSucess, int reqId) {
        if (!isSucess){
            this.httpCallBack.onHttpResponse(responseText, false,this.REQ_ID);
        }else if(checkVerificationCodeApi.getRespModel().isError()){
            this.httpCallBack.onHttpResponse(checkVerificationCodeApi.getRespModel().getMessage(), false,this.REQ_ID);
        }else{
            try {
                JSONObject jsonObject = new JSONObject(responseText);
                // optString returns an empty string when the key is absent, so a response without
                // CertificateID still proceeds with an empty id.
                CertificateID = jsonObject.optString("CertificateID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is the only branch that sends the reset request; CertificateID is stored just
            // before it so that genReqMapParms can include it.
            super.post();
        }
    }
}
