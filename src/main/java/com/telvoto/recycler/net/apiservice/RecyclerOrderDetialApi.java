/*
 * Builds the signed request for one recycle order's details and tells the base API how to parse
 * the reply. Call setOrderNo first; genReqMapParms then packs the order number and merchant id
 * into a JSON body, adds the phone number and method name, signs it, and returns its fields as a
 * map.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RecyclerOrderDetialApi extends BaseApi<RecyclerOrderBean> {
    private String OrderNo;

    public RecyclerOrderDetialApi() {
    }

    @Override
    public Type genGsonConvertType() {
        // The anonymous subclass keeps the generic argument, so Gson can decode the nested bean.
        return new TypeToken<BaseModel<RecyclerOrderBean>>() {
        }.getType();
    }

    @Override
    public Retrofit newRetrofit() {
        // The scalars converter is added before Gson, so plain String bodies bypass Gson.
        return new Retrofit.Builder()
                .baseUrl("http://test.api.service.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject jsonObject=new JSONObject();
        try {
            // If setOrderNo was never called, OrderNo is null and org.json drops the Data key.
            jsonObject.put("Data",OrderNo);
            jsonObject.put("RecycleMerchantUniqueId", RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReqBasePojo pojo=new ReqBasePojo();
        pojo.setBody(jsonObject.toString());
        pojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        pojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.RecycleOrderDetail");
        // Signing comes after body, session key and method are all set.
        pojo.genSign();
        return pojo.getFieldAscMap();
    }
    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }
}
