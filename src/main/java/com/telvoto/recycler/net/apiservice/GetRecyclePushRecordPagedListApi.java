/*
 * Builds the signed request that fetches one page of recycle push records and parses the reply as
 * a NotificationBean list. genReqMapParms puts the page size and the 1-based page number into a
 * Data object and adds the merchant id from RuntimeCache. ReqBasePojo then wraps this body with
 * the session key and method name, signs it and returns its fields as a map. genGsonConvertType
 * gives BaseApi the BaseModel envelope type for Gson. PageIndex is read only when the request is
 * built, so set it before then.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.NotificationBean;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 获取回收推送记录分页列表
 */

public class GetRecyclePushRecordPagedListApi extends BaseApi<List<NotificationBean>> {

    // region getter setter
    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * Zero-based on the client; 0 asks for the server's first page.
     */
    public int PageIndex;

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }
    // endregion


    @Override
    public Type genGsonConvertType() {
        // The anonymous TypeToken subclass keeps the nested generic arguments that erasure would
        // otherwise drop.
        return new TypeToken<BaseModel<List<NotificationBean>>>() {
        }.getType();
    }

    @Override
    public Retrofit newRetrofit() {

        // Retrofit uses the first converter that accepts a type, so String and primitive bodies go
        // through scalars as raw text and everything else goes to Gson.
        return new Retrofit.Builder()
                .baseUrl("http://test.api.service.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {

            // Page size is fixed at 10, so PageIndex 2 is sent as 3 and asks for the third block
            // of ten.
            data.put("PageSize",10);
            // 服务端页码从1开始
            data.put("PageIndex",PageIndex+1);
            body.put("Data", data);
            body.put("RecycleMerchantUniqueId", RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            // On failure the keys put so far stay in place and the request is still built.
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(body.toString());
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.GetRecyclePushRecordPagedList");
        reqBasePojo.genSign();
        // Being a TreeMap, the returned map iterates its keys in ascending order.
        return reqBasePojo.getFieldAscMap();
    }


}
