package com.telvoto.recycler.net.apiservice;

import com.google.gson.reflect.TypeToken;
import com.telvoto.recycler.model.BaseModel;
import com.telvoto.recycler.model.RecyclerOrderBean;

// Gson type token for the BaseModel<RecyclerOrderBean> response of RecyclerOrderCancelApi
public class RecyclerOrderCancelApi$1 extends TypeToken<BaseModel<RecyclerOrderBean>> {

    public final RecyclerOrderCancelApi this$0;

    public RecyclerOrderCancelApi$1(RecyclerOrderCancelApi this$0) {
        this.this$0 = this$0;
    }
}
