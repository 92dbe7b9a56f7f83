/*
 * Builds a request that verifies a phone verification code. Callers set the phone number and code
 * first; genReqMapParms then wraps them in a JSON body inside a signed ReqBasePojo and returns its
 * fields as a map.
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

public class CheckVerificationCodeApi extends BaseApi {

	public String PhoneNumber;
	public String VerificationCode;
	@Override
	public Type genGsonConvertType() {
		return null;
	}

	@Override
	public Retrofit newRetrofit() {
		// Scalars is registered before Gson, so Retrofit uses it for String and primitive bodies
		// and falls back to Gson for other types.
		return new Retrofit.Builder()
				.baseUrl("http://test.api.example:9212/Router/Rest/Post/")
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}

	@Override
	public TreeMap<String, Object> genReqMapParms() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("PhoneNumber",PhoneNumber);
			jsonObject.put("PhoneCode",VerificationCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ReqBasePojo requestBasePojo = new ReqBasePojo();//基础请求
		requestBasePojo.setBody(jsonObject.toString());
		// The session key comes from the cached phone number, which need not match the PhoneNumber
		// field sent in the body.
		requestBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
		requestBasePojo.setMethod("Pisen.Service.Share.SSO.Contract.ICustomerService.AppPhoneCodeVerifyV2");
		// This body is signed with genSign, while the merchant check uses genSecretSign.
		requestBasePojo.genSign();
		return requestBasePojo.getFieldAscMap();

	}

	public void setPhoneNumber(String phoneNumber){
		this.PhoneNumber = phoneNumber;
	}

	public void setVerificationCode(String verificationCode){
		this.VerificationCode = verificationCode;
	}
}
