/*
 * Builds the request for one page of recycler orders for the current merchant, and tells the base
 * class to parse the reply as a BaseModel wrapping a list of RecyclerOrderBean. Callers set the
 * status filter and the local page index with the setters before the parameter map is built.
 * genReqMapParms puts paging and status under Data, adds the merchant id from RuntimeCache, and
 * wraps the JSON text in a signed ReqBasePojo whose fields become the map.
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

public class RecyclerOrderListApi extends BaseApi<List<RecyclerOrderBean>> {
    private int parms_statueType;
    private int PageIndex;
    @Override
    public Type genGsonConvertType()
    {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild the
        // list inside the wrapper.
        return new TypeToken<BaseModel<List<RecyclerOrderBean>>>(){}.getType();
    }

    @Override
    public Retrofit newRetrofit() {
        // Retrofit tries converter factories in order, so the scalars converter handles String and
        // primitive types, and Gson handles everything else.
        return new Retrofit.Builder().baseUrl("http://test.api.recycler.example:9212/Router/Rest/Post/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public TreeMap<String, Object> genReqMapParms() {
        JSONObject object = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("PageSize",10);
            data.put("StatusType",parms_statueType);
            // the request page number is one above the local index
            data.put("PageIndex",PageIndex+1);

            object.put("Data",data);
            object.put("RecycleMerchantUniqueId",RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReqBasePojo pojo = new ReqBasePojo();
        pojo.setBody(object.toString());
        pojo.setSessionKey(RuntimeCache.instant().getPhoneNumber());
        pojo.setMethod("Wth.Amps.Recycle.Service.Contracts.IRecycleAppService.RecycleOrderList");
        pojo.genSign();
        return pojo.getFieldAscMap();
    }

    public void setParms_statueType(int parms_statueType) {
        this.parms_statueType = parms_statueType;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }
    public int getPageIndex(){return PageIndex;}
}
