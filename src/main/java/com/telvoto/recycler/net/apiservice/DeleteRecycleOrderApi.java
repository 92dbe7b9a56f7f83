/*
 * Builds the delete-order request: the two IDs stored by the setters are put with a seconds
 * timestamp into a JSON body, which is wrapped with a session key and method name, signed, and
 * returned as a sorted parameter map. Replies are parsed as a BaseModel holding a list of
 * RecyclerOrderBean. IDs never set stay 0.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.RecyclerOrderBean;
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

//删除订单
public class DeleteRecycleOrderApi extends BaseApi<List<RecyclerOrderBean>> {
	private int      RecycleId;
	private int      OrderNo;


	public Type genGsonConvertType()
	{
		// The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
		// build the list elements.
		return new TypeToken<BaseModel<List<RecyclerOrderBean>>>(){}.getType();
	}

	public Retrofit newRetrofit()
	{
		return new Retrofit.Builder()
				.baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")//设置网络请求的Url地址
				.addConverterFactory(ScalarsConverterFactory.create())//设置数据解析器
				.addConverterFactory(GsonConverterFactory.create())//设置数据解析器
				.build();
	}

	public TreeMap<String ,Object> genReqMapParms()
	{
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("RecycleId", RecycleId);
			jsonObject.put("OrderNo", OrderNo);
			// Whole seconds, e.g. 1234567 ms becomes 1234.
			jsonObject.put("Timestamp", System.currentTimeMillis()/1000);
		} catch (JSONException e) {
			// On failure the body keeps only the keys put before it.
			e.printStackTrace();
		}
		ReqBasePojo reqBasePojo=new ReqBasePojo();
		reqBasePojo.setBody(jsonObject.toString());
		// The cached phone number serves as the session key.
		reqBasePojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
		reqBasePojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.DeleteRecycleOrder");
		reqBasePojo.genSign();
		// The TreeMap keeps its keys in natural ascending order.
		return reqBasePojo.getFieldAscMap();
	}


	public void setOrderNo(int orderNo) {
		OrderNo = orderNo;
	}

	public void setRecycleId(int recycleId) {
		RecycleId = recycleId;
	}
}
