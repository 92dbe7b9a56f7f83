/*
 * Shows the notification list in a main-screen tab by loading pages of push records through one
 * shared paging request and feeding the replies into the list adapter. The first load runs from
 * view setup. Pull-down restarts at index 0, and pull-up continues from the number of items
 * already shown. Every reply reaches one response callback, which reads the request's current page
 * index to decide between replacing and appending, and turns pull-up off once a short or empty
 * page marks the end. Tapping an order message opens its order details.
 */
package com.telvoto.recycler.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PulltoRefreshRecyclerView;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseFragment;
import com.telvoto.recycler.model.NotificationBean;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.net.apiservice.GetRecyclePushRecordPagedListApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.customview.LoadingRelativeLayout;
import com.telvoto.recycler.ui.customview.RecycleViewDivider;
import com.telvoto.recycler.util.Util;

import java.util.List;

public class NotifFrgm extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, BaseApi.HttpCallBack,
        NotifAdpter.AdapterClickedListener {

    private Toolbar mToolbar;
    public NotifAdpter notifAdpter;
    public PulltoRefreshRecyclerView mRecyclerV;
    public LoadingRelativeLayout loadLayout;

    /**
     * One request object serves the first load, refresh and load-more, and its page index persists
     * between posts, so the response handler reads it back to tell whether the reply belongs to a
     * first page.
     */
    public GetRecyclePushRecordPagedListApi notifListApi = new GetRecyclePushRecordPagedListApi();


    @Override
    public View onCreateview(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgm_main_notif, container, false);
    }

    @Override
    public void onViewcreated(View view, @Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        mRecyclerV = (PulltoRefreshRecyclerView) view.findViewById(R.id.refreshRecyclerview);
        loadLayout = (LoadingRelativeLayout) view.findViewById(R.id.loadingLayout);
        // The inner list takes the XML id of the pull-to-refresh view; two views under one id break
        // the view state restored when this tab is shown again (as OrderChildFrgm does).
        mRecyclerV.getRefreshableView().setId(R.id.notifRecyclerView);
        init();
    }


    /**
     * The callback and adapter are wired before the first post so the reply has somewhere to land,
     * and the loading overlay stays up until the response handler dismisses it.
     */
    private void init() {
        notifListApi.setHttpCallBack(this);
        notifAdpter = new NotifAdpter();
        notifAdpter.setAdapterClickedListener(this);
        mRecyclerV.setMode(PullToRefreshBase.Mode.BOTH);
        // Adds a transparent 10 dp gap between rows.
        mRecyclerV.getRefreshableView().addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, Util.UIUtil.dip2px(getActivity(), 10), getResources().getColor(R.color.transparent)));
        mRecyclerV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerV.setAdapter(notifAdpter);
        mRecyclerV.setOnRefreshListener(this);
        loadLayout.showLoading(R.string.Loading);
        notifListApi.post();
    }

    @Override
    public void onItemClicked(NotificationBean bean, View clickedView, int position) {
        // Only message type 3 leads anywhere; taps on any other type do nothing.
        switch (bean.getMessageType()) {
            case 3:  // opens the order the message refers to
                Intent intent = new Intent(getActivity(), OrderDetialActivity.class);
                intent.putExtra("ACT_PARMS_KEY_ORDERID", bean.getExtendedParameters().getOrderNo());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The dialog is closed in the response handler, whatever the outcome.
        showProgressDialog(R.string.Loading);
        notifListApi.setPageIndex(0);
        notifListApi.post();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        showProgressDialog(R.string.Loading);
        // The index is the count of items already listed rather than a page number: with 20 shown,
        // the next request starts at 20.
        notifListApi.setPageIndex(notifAdpter.getListDatas().size());
        notifListApi.post();
    }

    @Override
    public void onHttpReqStart(int reqId) {

    }

    @Override
    public void onHttpResponse(String respStr, boolean isSucess, int reqId) {
        // All three indicators are cleared before any branching, so every outcome, failure
        // included, stops the spinners.
        dimissProgressDialog();
        mRecyclerV.onRefreshComplete();
        loadLayout.dismiss();
        if (isSucess) {
            // A server-reported error shows the empty state but leaves the loaded items in the
            // adapter.
            if (notifListApi.getRespModel().isError()) {
                loadLayout.showError("暂时没有消息");
            } else {

                List<NotificationBean> notificationBeans = notifListApi.getRespModel().getData();
                if (notificationBeans == null || notificationBeans.size() == 0) {
                    // An empty first page changes no mode, while an empty later page means the
                    // end, so pull-up is switched off.
                    if (notifListApi.getPageIndex() != 0) {
                        mRecyclerV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showToastS("没有更多数据了！");
                    }
                } else if (notificationBeans.size() < 10) {
                    mRecyclerV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mRecyclerV.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // Index 0 means a refresh or first load, so the old rows are replaced rather than
                // appended to.
                if (notifListApi.getPageIndex() == 0) {
                    notifAdpter.clearDatas();
                }
                notifAdpter.addListDatas(notifListApi.getRespModel().getData());

                // This is checked after merging, so an empty first page shows the empty state
                // while an empty later page keeps the existing rows.
                if (notifAdpter.getListDatas().size() == 0) {
                    loadLayout.showError("暂时没有消息");
                }
            }
        } else {
            // A failed request shows the same empty-state text as an empty list.
            loadLayout.showError("暂时没有消息");
        }
    }
}
