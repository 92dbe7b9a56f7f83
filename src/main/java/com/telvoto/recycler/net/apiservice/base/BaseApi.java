/*
 * Sends a form-encoded POST whose fields come from a subclass and reports the outcome to a
 * registered HttpCallBack. post first checks that Wi-Fi or mobile data is connected or connecting,
 * then signals the start, builds or reuses the IReqByMap service, logs the fields and enqueues the
 * call. An HTTP 200 body is stored as a string and parsed with Gson into BaseModel. Each failure
 * path reports its message with a false status. REQ_ID tags every callback so the receiver can
 * tell instances apart, and results are read afterwards through getRespModel or getRespString.
 */
package com.telvoto.recycler.net.apiservice.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.BaseApplication;
import com.telvoto.recycler.base.LogCat;
import com.telvoto.recycler.model.BaseModel;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description:接口基类
 */

public abstract class BaseApi<T> {
    public Retrofit retrofit;
    public int REQ_ID;
    public String httpResp;
    public HttpCallBack httpCallBack;
    private IReqByMap reqByMapService;
    private Call<String> call;
    public BaseModel<T> httpRrespModel;

    {

        REQ_ID = 0;
        retrofit = new Retrofit.Builder()
                .baseUrl("http://test.api.recycler.example:9212/Router/Rest/SecretPost/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Overwrites the 0 set above, so each instance reports its own hash code as its request
        // id.
        REQ_ID = this.hashCode();
    }

    public void post() {
        post(true);
    }

    public void post(boolean isUseCache) {


        ConnectivityManager con = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a given network type return null here
        NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null NetworkInfo counts as not connected, so devices lacking that network type still
        // pass this check.
        boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        boolean mobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();

        // With no network this returns before onHttpReqStart, so the callback gets a failure
        // without a start signal.
        if (!wifi && !mobile) {
            if (httpCallBack != null) httpCallBack.onHttpResponse("网络连接异常！", false, REQ_ID);
            return;
        }
        if (httpCallBack != null) {
            httpCallBack.onHttpReqStart(REQ_ID);
        }
        // The service is rebuilt on the first call or when caching is off; a null from newRetrofit
        // falls back to the default retrofit field.
        if (reqByMapService == null || !isUseCache) {
            Retrofit retrofit = newRetrofit();
            if (retrofit == null) {
                reqByMapService = this.retrofit.create(IReqByMap.class);
            } else {
                reqByMapService = retrofit.create(IReqByMap.class);
            }
        }
        // Being a TreeMap, the fields are logged in sorted key order.
        TreeMap<String, Object> paramsMap = genReqMapParms();
        logReqParms(paramsMap);
        call = reqByMapService.post(paramsMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogCat.i("http_success_resp", response.body());
                if (response.code() == 200) {
                    httpResp = response.body();
                    try {
                        Gson gson = new Gson();
                        // A null type from the subclass selects the generic TypeToken path.
                        if (genGsonConvertType() == null) {
                            httpRrespModel = gson.fromJson(httpResp, new TypeToken<BaseModel<T>>() {
                            }.getType());
                        } else {
                            httpRrespModel = gson.fromJson(httpResp, genGsonConvertType());
                        }
                    } catch (Exception e) {
                        LogCat.e("Gson-Exception", e.toString());
                        if (httpCallBack != null) httpCallBack.onHttpResponse(e.getMessage(), false, REQ_ID);
                        return;
                    }

                    // The raw body string is passed on success; the parsed model has to be fetched
                    // with getRespModel.
                    if (httpCallBack != null) httpCallBack.onHttpResponse(httpResp, true, REQ_ID);
                } else {
                    // A response with a code other than 200 reports its HTTP status message.
                    if (httpCallBack != null) httpCallBack.onHttpResponse(response.message(), false, REQ_ID);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogCat.e("http_failed_exception", t.getMessage());
                if (httpCallBack != null) httpCallBack.onHttpResponse(t.getMessage(), false, REQ_ID);
            }
        });

    }

    public BaseModel<T> getRespModel() {
        return httpRrespModel;
    }

    public String getRespString() {
        return httpResp;
    }

    public abstract TreeMap<String, Object> genReqMapParms();

    public abstract Type genGsonConvertType();

    /**
     * 更新代理的Retrofit
     */
    public abstract Retrofit newRetrofit();

    /**
     * 设置请求结果的回调
     *
     * @param httpCallBack
     */
    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    /**
     * Cancels only a call that has already been executed; a null or unstarted call is left alone.
     */
    private void postCancel() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Every value must be non-null, since toString is called on each one while building the
     * key=value log line.
     */
    private void logReqParms(TreeMap<String, Object> parms) {
        Set<String> keySet = parms.keySet();
        Iterator<String> iterator = keySet.iterator();
        StringBuilder strbd = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            strbd.append(key).append("=").append(parms.get(key).toString()).append(";  ");
        }
        LogCat.i("http_reqParms", strbd.toString());
    }

    /**
     * 接口结果回调
     */
    public interface HttpCallBack {

        /**
         * requestStatus is true only when the code was 200 and parsing succeeded; result is then
         * the body, otherwise an error message.
         */
        void onHttpResponse(String result, boolean requestStatus, int requestCode);

        void onHttpReqStart(int reqCode);
    }
}
