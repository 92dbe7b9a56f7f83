/*
 * Retrofit endpoint declarations resolved against the caller's base URL: post sends a map as form
 * fields, get sends it as query parameters, upload sends multipart parts, and download returns the
 * raw response body.
 */
package com.telvoto.recycler.net.apiservice.base;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface IReqByMap {
    @FormUrlEncoded
    @POST(TOP_ACTION)
    public Call<String> post(@FieldMap Map<String, Object> parms);

    @GET(TOP_ACTION)
    public Call<ResponseBody> download();

    @Multipart
    @POST(UPLOAD_ACTION)
    Call<String> upload(@PartMap Map<String, RequestBody> parms);

    @GET(TOP_ACTION)
    Call<String> get(@QueryMap Map<String, String> parms);


    String TOP_ACTION = " ";
    String UPLOAD_ACTION = " ";
}
