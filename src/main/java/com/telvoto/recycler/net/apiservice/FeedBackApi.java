/*
 * Builds the feedback request: the text given through setParms_FeedBackContent and the cached
 * merchant's unique id go into a JSON body. That body is wrapped in a ReqBasePojo with the cached
 * phone number as session key and the feedback method name, then signed and returned as the
 * parameter map. The Retrofit instance registers the scalars converter before Gson, so Retrofit
 * consults it first and String responses are handled as plain text.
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
 * 意见反馈接口
 */
public class FeedBackApi extends BaseApi {
    /**
     * Must be set before genReqMapParms runs; if it is still null, org.json's put drops the Data
     * key from the body.
     */
    private String parms_FeedBackContent;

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

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Data", parms_FeedBackContent);
            // getMerchantInfo must return a non-null value here, because a NullPointerException is
            // not caught by the JSONException handler below.
            jsonObject.put("RecycleMerchantUniqueId",RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());

        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed, and the request still goes out with
            // whatever keys were already put.
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(jsonObject.toString());
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.FeedBack");
        reqBasePojo.genSign();

        return reqBasePojo.getFieldAscMap();
    }

    public void setParms_FeedBackContent(String parms_FeedBackContent) {
        this.parms_FeedBackContent = parms_FeedBackContent;
    }
}
