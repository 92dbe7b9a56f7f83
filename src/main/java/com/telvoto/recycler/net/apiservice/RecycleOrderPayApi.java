/*
 * Builds the signed request for the recycle order pay call from an order number and timestamp set
 * beforehand. They are nested as a Data object beside the merchant id from RuntimeCache. The JSON
 * text, phone-number session key and method name go into a ReqBasePojo, which is signed before its
 * ascending field map is returned.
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

public class RecycleOrderPayApi extends BaseApi {
    private String OrderNo;

    /**
     * Stays 0 unless setTimestamp is called, and that 0 is then sent as is.
     */
    private long Timestamp;

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    @Override
    public Retrofit newRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())//添加支持类型
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("OrderNo", OrderNo);
            data.put("Timestamp", Timestamp);
            // Unlike the logistics list call, Data here is a nested object holding OrderNo and
            // Timestamp rather than a plain string.
            body.put("Data", data);
            body.put("RecycleMerchantUniqueId", RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo pojo = new ReqBasePojo();
        pojo.setBody(body.toString());
        pojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        pojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.RecycleOrderPay");
        pojo.genSign();
        return pojo.getFieldAscMap();
    }

    @Override
    public Type genGsonConvertType() {
        return null;
    }
}
