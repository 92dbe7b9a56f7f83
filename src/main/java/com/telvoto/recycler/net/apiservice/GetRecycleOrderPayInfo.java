/*
 * Builds the signed request that fetches pay info for one recycle order. setOrderNo must be called
 * before genReqMapParms, which packs the order number and cached merchant id into a JSON body and
 * returns the parameters as a key-sorted map. genGsonConvertType has the reply parsed as
 * BaseModel<WeixinPayBean>.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.WeixinPayBean;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class GetRecycleOrderPayInfo extends BaseApi<WeixinPayBean> {
    private String OrderNo;

    @Override
    public Type genGsonConvertType() {
        // The anonymous TypeToken subclass keeps the nested generic argument at runtime, so Gson
        // can build the WeixinPayBean inside BaseModel.
        return new TypeToken<BaseModel<WeixinPayBean>>() {
        }.getType();
    }

    @Override
    public Retrofit newRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://test.api.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an unset order number leaves
            // Data out of the body.
            body.put("Data", OrderNo);
            body.put("RecycleMerchantUniqueId", RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever fields
            // were put.
            e.printStackTrace();
        }
        ReqBasePojo basePojo = new ReqBasePojo();
        basePojo.setBody(body.toString());
        // The cached phone number serves as the session key.
        basePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        basePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.GetRecycleOrderPayInfo");
        basePojo.genSign();
        return basePojo.getFieldAscMap();
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

}
