/*
 * Performs a two-step login: post() first sends the account offset request, and this object,
 * registered as that request's callback, receives its result. On success the returned Offset is
 * stored in RuntimeCache, and only then is the login request itself sent through the base class,
 * so the offset is cached before the login goes out. Failures from either step reach this object's
 * own callback under REQ_ID.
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

public class LoginApi extends BaseApi implements BaseApi.HttpCallBack {

    /**
     * 登录前先请求账户 Offset（密码加盐用的偏移量）的 api
     */
    public AccountOffsetApi accountOffsetApi;
    /**
     * Registering itself as the callback is what lets onHttpResponse chain the login after the
     * offset request; without it post() would stop after the first step.
     */
    public LoginApi() {
        accountOffsetApi = new AccountOffsetApi();
        accountOffsetApi.setHttpCallBack(this);
    }

    @Override
    public Retrofit newRetrofit() {
        return null;
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        try {
            body.put("PhoneNumber",
                    RuntimeCache.instant().getPhoneNumber());
            body.put("Version", "1.0");
            body.put("PassWord", "$pwd$");// 密码占位符
            body.put("VerifyKey", "");
            body.put("VerifyCode", "");
            body.put("NeedVerify", "false");
            body.put("Source", 32);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(body.toString());
        reqBasePojo.setMethod("SOA.EC.Customer.Contract.ICustomerService.AppLoginV3");
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.genSecretSign();
        return reqBasePojo.getFieldAscMap();
    }

    @Override
    public Type genGsonConvertType() {
        return null;
    }

    @Override
    public void post() {
        accountOffsetApi.post();
    }

    @Override
    public void onHttpReqStart(int reqId) {
        httpCallBack.onHttpReqStart(reqId);
    }

    @Override
    public void onHttpResponse(String data, boolean isSucess, int reqCode) {
        // Both a transport failure and an offset response whose model reports an error end the
        // chain here, so the login request is never sent.
        if(!isSucess) {
            httpCallBack.onHttpResponse(data, false, REQ_ID);
        }else {
            if(accountOffsetApi.getRespModel().isError()) {
                httpCallBack.onHttpResponse(accountOffsetApi.getRespModel().getMessage(), false, REQ_ID);
            }else {
                // If the response is not valid JSON, the exception is only printed and the login
                // still goes out with whatever offset RuntimeCache held before.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    RuntimeCache.instant().setAccountoffset(jsonObject.optString("Offset"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 调用自己的请求
                super.post();
            }

        }
    }
}
