/*
 * Checks whether the current user is a recycle merchant by chaining two requests. post starts a
 * LoginApi call, and this object, as that call's callback, sends its own signed request only once
 * login succeeds. A failed login request, or an error flag in the login response model, is
 * reported to this object's own callback as a failure under REQ_ID.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class CheckRecycleMerchantApi extends BaseApi<MerchantInfoBean> implements BaseApi.HttpCallBack {
	public LoginApi loginApi;

	public CheckRecycleMerchantApi() {
		super();
		loginApi = new LoginApi();
		// Registering this object as the login callback is what lets onHttpResponse continue the
		// chain; without it the merchant check would never be sent.
		loginApi.setHttpCallBack(this);
	}

	@Override
	public Type genGsonConvertType() {
		return new TypeToken<BaseModel<MerchantInfoBean>>(){}.getType();
	}

	@Override
	public Retrofit newRetrofit() {
		return null;
	}

	@Override
	public TreeMap<String, Object> genReqMapParms() {
		JSONObject body = new JSONObject();
		try {
			// The SSOID value is the literal placeholder string as written, not an id looked up
			// here.
			body.put("SSOID","$ssoid$");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ReqBasePojo reqBasePojo = new ReqBasePojo();
		reqBasePojo.setBody(body.toString());
		reqBasePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.CheckMerchantIsRecycleMerchant");
		reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
		reqBasePojo.genSecretSign();
		return reqBasePojo.getFieldAscMap();
	}

	@Override
	public void post() {
		// log in first; the actual request is sent once the login response arrives
		loginApi.post();
	}

	@Override
	public void onHttpReqStart(int reqId) {
		super.httpCallBack.onHttpReqStart(reqId);
	}

	@Override
	public void onHttpResponse(String respStr, boolean isSucess, int reqId) {
		if(isSucess){
			if(loginApi.getRespModel().isError()){
				// The login error message is passed in place of a response body, and the login
				// reqId is replaced by this request's REQ_ID.
				super.httpCallBack.onHttpResponse(loginApi.getRespModel().getMessage(),false,REQ_ID);
			}else{
				super.post();
			}
		}else{
			super.httpCallBack.onHttpResponse(respStr,false, REQ_ID);
		}
	}

}
