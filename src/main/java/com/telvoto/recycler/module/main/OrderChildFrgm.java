/*
 * Shows one tab of the recycler's order list, chosen by the order type, with pull-to-refresh
 * paging and per-order action buttons. The list, grab-order and confirm-receipt API objects all
 * report to the same onHttpResponse, which tells them apart by REQ_ID. Grabbing and confirming
 * post requests, while paying, viewing logistics and opening details start other activities, whose
 * results refresh the tabs through the parent fragment. setOrderType must be called before the
 * view is created, and setOrderMainFrgm before any success response or activity result arrives,
 * because those paths use the parent without a null check.
 */
package com.telvoto.recycler.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PulltoRefreshRecyclerView;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseFragment;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.order.LogisticsInfoActivity;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.net.apiservice.OrderConfirmReceiptApi;
import com.telvoto.recycler.net.apiservice.RecycleRobOrderApi;
import com.telvoto.recycler.net.apiservice.RecyclerOrderListApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.customview.LoadingRelativeLayout;
import com.telvoto.recycler.ui.customview.RecycleViewDivider;
import com.telvoto.recycler.ui.dialog.PromptDialog;
import com.telvoto.recycler.util.Util;
import com.telvoto.recycler.wxapi.WXPayEntryActivity;

import android.content.Intent;

import java.util.List;

/**
 * 订单页内容部分
 */
public class OrderChildFrgm extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, OrderChildAdpter.AdapterClickedListener,BaseApi.HttpCallBack {

    /**
     * These values are sent to the list API as the status type; only the new and in-progress types
     * start the adapter's run-time ticker after a load.
     */
    public static final int ORDER_TYPE_NEW = 1; //新订单
    public static final int ORDER_TYPE_ING = 2; //进行中
    public static final int ORDER_TYPE_COMPLETE = 3; //已完成

    /**
     * Request codes that let onActivityResult tell a return from the detail page apart from a
     * return from the payment page.
     */
    private int ACT_REQUESTCODE_DETIAL=100;
    private int ACT_REQUESTCODE_PAY=101;



    public PulltoRefreshRecyclerView mRecyclerV;
    public OrderChildAdpter orderAdapter;
    /**
     * Stays 0 unless setOrderType is called; it filters the list request and offsets the inner
     * RecyclerView's id.
     */
    private int ORDER_TYPE=0;
    /**
     * Read by onHttpReqStart to decide whether to pop the progress dialog; starting false lets the
     * first load show the loading layout instead.
     */
    private boolean showProgressDialog=false;;
    public OrderMainFrgm orderMainFrgm;

    public LoadingRelativeLayout loadLayout;

    //订单列表
    public RecyclerOrderListApi recyclerOrderListApi =new RecyclerOrderListApi();

    //抢单
    public RecycleRobOrderApi recycleRobOrderApi =new RecycleRobOrderApi();

    //确认收货
    public OrderConfirmReceiptApi orderConfirmReceiptApi=new OrderConfirmReceiptApi();

    /**
     * Takes effect only if called before onViewcreated, since init sends the first request with
     * this type.
     */
    public void setOrderType(int ORDER_TYPE)
    {
        this.ORDER_TYPE=ORDER_TYPE;
    }


    @Override
    public View onCreateview(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgm_main_order_content,container,false);
    }

    @Override
    public void onViewcreated(View mainview, @Nullable Bundle savedInstanceState) {
        mRecyclerV =
                (PulltoRefreshRecyclerView) mainview.findViewById(R.id.refreshRecyclerview);
        loadLayout=(LoadingRelativeLayout) mainview.findViewById(R.id.loadingLayout);
        // Adding the type to the base id gives each tab's inner RecyclerView its own id; for
        // example, type 2 yields base id plus 2.
        mRecyclerV.getRefreshableView().setId(ORDER_TYPE+R.id.orderchildRecyclerView);
        init();
    }


    private void init()
    {

        // Callbacks are registered before the first post on the last line of init, so that
        // response is not lost.
        recyclerOrderListApi.setHttpCallBack(this);
        recycleRobOrderApi.setHttpCallBack(this);
        orderConfirmReceiptApi.setHttpCallBack(this);

        //设置adapter
        orderAdapter=new OrderChildAdpter();
        orderAdapter.setAdapterClickedListener(this);

        //设置刷新组件
        mRecyclerV.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerV.getRefreshableView().addItemDecoration(
                new RecycleViewDivider(this.getActivity(), LinearLayoutManager.VERTICAL, Util.UIUtil.dip2px(this.getActivity(),
                        10), getResources().getColor(R.color.gray_light)));
        mRecyclerV.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecyclerV.setAdapter(orderAdapter);
        mRecyclerV.setOnRefreshListener(OrderChildFrgm.this);

        // The first load uses offset 0 and leaves showProgressDialog false, so only the loading
        // layout is visible.
        getOrderListPost(0);
        loadLayout.showLoading("加载中...");
    }

    // ===========================================================
    // Networks
    // ===========================================================
    private void getOrderListPost(int curIndex)
    {
        // The page index is an item offset rather than a page number: a pull-up with 20 loaded
        // orders sends 20.
        recyclerOrderListApi.setParms_statueType(ORDER_TYPE);
        recyclerOrderListApi.setPageIndex(curIndex);
        recyclerOrderListApi.post();

     }

    /**
     * Adapter的各种回调事件
     */
    @Override
    public void onItemClicked(RecyclerOrderBean orderBean, View view, int pos) {
        jump2OrderDetial(orderBean.getOrderNo());
    }

    @Override
    public void onActionButtonClicked(RecyclerOrderBean orderBean, View view, int pos) {

        // Raises the flag so the request started below shows a progress dialog; the pay and
        // logistics branches start no request, so the flag stays raised for the next one.
        setShowProgressDialog(true);

        // Status 5 grabs the order, 6 pays, 7, 10 and 20 show logistics, and 8 and 9 confirm
        // receipt; any other status does nothing beyond setting the flag.
        switch (orderBean.getRecycleStatus())
        {
            case 5:  //抢单
                recycleRobOrderApi.setOrderNo(orderBean.getOrderNo());
                recycleRobOrderApi.setTimestamp(orderBean.getTimestamp());
                recycleRobOrderApi.post();

                break;
            case 6:  //付款

                Intent payAct=new Intent(getActivity(),WXPayEntryActivity.class);
                payAct.putExtra("cash_num", orderBean.getPrice());
                payAct.putExtra("ACT_PARMS_KEY_ORDERID",orderBean.getOrderNo());
                payAct.putExtra("ACT_PARMS_KEY_TIMESTAMP",orderBean.getTimestamp());
                // The payment page's result comes back to onActivityResult under
                // ACT_REQUESTCODE_PAY.
                startActivityForResult(payAct, ACT_REQUESTCODE_PAY);

                break;
            case 7:  //物流信息
            case 10:
            case 20:

                Intent intent=new Intent(getActivity(),LogisticsInfoActivity.class);
                intent.putExtra("ACT_PARMS_KEY_ORDERID",orderBean.getOrderNo());
                startActivity(intent);
                break;

            case 8: //确认收货
            case 9:
                // The confirm-receipt request is posted only when the user taps the dialog's
                // confirm button.
                Dialog dialog = new PromptDialog(getActivity())
                        .setContentTxt("您将要确认收件，确定这样做吗？").setonCompleteListener((dia)->{
                            orderConfirmReceiptApi.setOrderNo(orderBean.getOrderNo());
                            orderConfirmReceiptApi.post();

                        },"确定");
                dialog.show();

                break;


        }

    }


    //订单详情页或支付页返回后刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only RESULT_OK triggers a refresh; both request codes lead to the same parent refresh
        // call.
        if(resultCode==Activity.RESULT_OK)
        {
            if(ACT_REQUESTCODE_DETIAL==requestCode)
            {
                orderMainFrgm.refreshTabListDatas(0,1);
            }
            else if(ACT_REQUESTCODE_PAY==requestCode)
            {
                orderMainFrgm.refreshTabListDatas(0,1);
            }
        }

        super.onActivityResult(requestCode,resultCode,intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getOrderListPost(0);

        setShowProgressDialog(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Uses the number of orders already shown as the offset for the next page.
        getOrderListPost(orderAdapter.getListDatas().size());
        setShowProgressDialog(true);
    }


    /**
     * 网络请求回调事件
     */

    @Override
    public void onHttpReqStart(int reqId) {
        //弹出加载框
        if(showProgressDialog)
            showProgressDialog(R.string.submitLoading);

    }

    @Override
    public void onHttpResponse(String respStr,boolean isSucess, int reqId) {
        // 请求抢单api回调
        if (reqId == recycleRobOrderApi.REQ_ID) {
            dimissProgressDialog();
            if (!isSucess)
            {
                showToastS("抢单失败，网络异常！");
            } else  {
                if (recycleRobOrderApi.getRespModel().isError())
                {
                    showToastS(recycleRobOrderApi.getRespModel().getErrMsg());
                    // When the server reports an error, the order is dropped from the adapter by
                    // the order number the grab request was posted with.
                    orderAdapter.removeDataByOrderNO(recycleRobOrderApi.getOrderNo());
                }
                else
                {

                    //刷新列表
                    orderMainFrgm.refreshTabListDatas(0,
                            1);

                    // After a successful grab, "去支付" opens the detail page through
                    // jump2OrderDetial, so its return lands under ACT_REQUESTCODE_DETIAL; "稍后支付"
                    // passes no listener.
                    Dialog dialog=new PromptDialog(getActivity())
                            .setContentTxt("请在10分钟之内完成支付，过期将会取消订单哟！")
                            .setonCompleteListener((dia)->{
                                jump2OrderDetial(recycleRobOrderApi.getOrderNo());
                            },"去支付")
                            .setonCancelListener(null,"稍后支付");
                    dialog.show();
                }
            }

        } else if (reqId == orderConfirmReceiptApi.REQ_ID) //确认收货
        {
            dimissProgressDialog();
            if (!isSucess)
            {
                showToastS("确认失败，网络异常！");
            } else  {
                if (orderConfirmReceiptApi.getRespModel().isError())
                {
                    showToastS(orderConfirmReceiptApi.getRespModel().getErrMsg());
                }
                else
                {
                    showToastS("已成功确认收件！");
                    orderMainFrgm.refreshTabListDatas(1,2);
                }
            }
        }


      else if (reqId == recyclerOrderListApi.REQ_ID) {
            // The loading layout, progress dialog and refresh spinner are closed before the
            // success check, so a failed request also leaves the list idle.
            dimissProgressDialog();
            loadLayout.dismiss();
          mRecyclerV.onRefreshComplete();
            if (!isSucess)
            {
                showToastS("数据请求失败，网络异常！");
            } else {
                // Offset 0 means a fresh load, so the old rows are cleared; any other offset
                // appends.
                if (recyclerOrderListApi.getPageIndex() == 0) {
                    orderAdapter.clearDatas();
                }
                List<RecyclerOrderBean> list = recyclerOrderListApi.getRespModel().getData();
                // An empty page after the first disables pull-up and tells the user there is no
                // more data; an empty first page leaves the mode unchanged.
                if (list == null || list.size() == 0) {
                    if(recyclerOrderListApi.getPageIndex()!=0){
                        mRecyclerV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showToastS("没有更多数据了！");
                    }


                } else{
                    // Fewer than 10 rows is treated as the last page: 7 rows disable pull-up,
                    // while 10 keep both directions.
                    if(list.size()<10)
                        mRecyclerV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置刷新组件
                    else
                        mRecyclerV.setMode(PullToRefreshBase.Mode.BOTH);//设置刷新组件
                }
                orderAdapter.addDatas(list);

                //暂时没有订单
                if(orderAdapter.getListDatas().size()==0)
                {
                    // Checked after adding, so the empty message appears only when the adapter
                    // holds no orders at all.
                    loadLayout.showError("暂时没有订单");
                }

                // Only the new and in-progress tabs start the run-time ticker, and only the new
                // tab also broadcasts the clear-badge action.
                if(ORDER_TYPE==OrderChildFrgm.ORDER_TYPE_NEW || ORDER_TYPE==OrderChildFrgm.ORDER_TYPE_ING)
                {
                    if(ORDER_TYPE==OrderChildFrgm.ORDER_TYPE_NEW)
                        getActivity().sendBroadcast(new Intent("telvoto.recycler.ON_MSG_CLEARBADGE"));

                    orderAdapter.startRunTimeTicker(mRecyclerV.getRefreshableView());
                }
            }
        }

    }

    // ===========================================================
    // Tools
    // ===========================================================
    public void setOrderMainFrgm(OrderMainFrgm orderMainFrgm)
    {
        this.orderMainFrgm=orderMainFrgm;
    }

    public void refreshData()
    {
        mRecyclerV.setRefreshing();
    }


    public void setShowProgressDialog(boolean show)
    {
        this.showProgressDialog=show;
    }




    public void jump2OrderDetial(String orderNo)
    {
        Intent intent=new Intent(getActivity(),OrderDetialActivity.class);
        intent.putExtra("ACT_PARMS_KEY_ORDERID",orderNo);
        // Uses ACT_REQUESTCODE_DETIAL so a RESULT_OK return from the detail page refreshes the
        // tabs.
        startActivityForResult(intent,ACT_REQUESTCODE_DETIAL);
    }

}
