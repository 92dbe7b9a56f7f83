/*
 * Builds the confirm-receipt request for one order. The caller sets the order number with
 * setOrderNo, then genReqMapParms wraps it with the merchant's unique id from RuntimeCache into a
 * signed ReqBasePojo. Its fields are returned as a TreeMap in ascending key order.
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

public class OrderConfirmReceiptApi extends BaseApi {
    /**
     * Must be set through setOrderNo before genReqMapParms runs; while it is null, org.json leaves
     * Data out of the body entirely.
     */
    private String OrderNo;

    /**
     * 获得Retrofit的实例
     *
     * @return Retrofit
     */
    @Override
    public Retrofit newRetrofit() {
        // Scalars is registered before Gson, so responses requested as String are kept as raw
        // text, because Retrofit uses the first converter that accepts a type.
        return new Retrofit.Builder()
                .baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 组装请求参数的map对象
     */
    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject body = new JSONObject();
        try {
            body.put("Data",
                    OrderNo);
            body.put("RecycleMerchantUniqueId",
                    RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo reqBasePojo = new ReqBasePojo();
        reqBasePojo.setBody(body.toString());
        // The phone number doubles as the session key, the same as in the login request.
        reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        reqBasePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.OrderConfirmReceipt");
        reqBasePojo.genSign();
        return reqBasePojo.getFieldAscMap();
    }

    /**
     * 无需Gson转换类型
     *
     * @return Type
     */
    @Override
    public Type genGsonConvertType() {
        return null;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
