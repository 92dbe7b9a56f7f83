/*
 * Subclassing TypeToken keeps the generic type BaseModel<RecyclerOrderBean> available at runtime,
 * so Gson can parse the cancel response. api links the token to its request.
 */
package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.RecyclerOrderBean;

// Gson type token for the BaseModel<RecyclerOrderBean> response of RecyclerOrderCancelApi
public class RecyclerOrderCancelRespType extends TypeToken<BaseModel<RecyclerOrderBean>> {

    public final RecyclerOrderCancelApi api;

    public RecyclerOrderCancelRespType(RecyclerOrderCancelApi api) {
        this.api = api;
    }
}
