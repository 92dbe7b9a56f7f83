/*
 * Builds the signed parameter map for the CancelRecycleOrder call, which declares a
 * RecyclerOrderBean response. Unlike the rob-order call, "Data" holds the order number string
 * itself, not a nested object. The merchant id comes from RuntimeCache, and the body is wrapped in
 * a ReqBasePojo that uses the phone number as session key and is then signed.
 */
package com.telvoto.recycler.net.apiservice;

import com.telvoto.recycler.base.RuntimeCache;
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

public class RecyclerOrderCancelApi extends BaseApi<RecyclerOrderBean> {
    private String OrderNo;

    @Override
    public Type genGsonConvertType() {
        return new RecyclerOrderCancelRespType(this).getType();
    }

    @Override
    public Retrofit newRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")//设置 网络请求 Url
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();

        try {
            // If setOrderNo was never called, the null value leaves "Data" out of the body. JSON
            // errors are only logged.
            body.put("Data", OrderNo);
            body.put("RecycleMerchantUniqueId", RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo requestPojo = new ReqBasePojo();
        requestPojo.setBody(body.toString());

        requestPojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        requestPojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.CancelRecycleOrder");
        // genSign follows the body, session key and method setters. The returned map is a TreeMap,
        // so its keys come back in ascending order.
        requestPojo.genSign();

        return requestPojo.getFieldAscMap();
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
