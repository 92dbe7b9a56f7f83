/*
 * Shows the courier company, tracking number and status of one order. onCreate makes this screen
 * the callback of a logistics request, gives it the order number from the intent and binds the
 * views before posting, because both callbacks use loadingLayout. onHttpReqStart shows a loading
 * overlay and onHttpResponse removes it. The response then either fills the text views, or shows a
 * toast and closes the screen on a transport failure or an error flagged by the response model.
 */
package com.telvoto.recycler.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.model.LogisticsBean;
import com.telvoto.recycler.net.apiservice.RecycleLogisticsListApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.customview.LoadingRelativeLayout;

/**
 * 查看物流Activity
 */
public class LogisticsInfoActivity extends BaseActivity implements BaseApi.HttpCallBack {
    LoadingRelativeLayout loadingLayout;
    TextView statusText;
    TextView corpText;
    TextView numberText;
    ListView logisticsList;

    /**
     * Holds the order number to send and keeps the parsed response, which onHttpResponse reads
     * back through getRespModel.
     */
    RecycleLogisticsListApi logisticsService = new RecycleLogisticsListApi();

    private void initViews() {
        loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_layout);
        statusText = (TextView) findViewById(R.id.logistics_status_text);
        corpText = (TextView) findViewById(R.id.logistics_corp_text);
        numberText = (TextView) findViewById(R.id.logistics_exp_no_text);
        logisticsList = (ListView) findViewById(R.id.logistics_list);
        logisticsList.setVisibility(View.GONE);
    }

    private void loadLogistics() {
        logisticsService.post();
    }

    @Override
    public void onHttpResponse(String message, boolean success, int reqCode) {
        loadingLayout.dismiss();
        if (success) {
            // success only means the request completed; the response model can still carry a
            // server error, which also closes the page.
            if (logisticsService.getRespModel().isError()) {
                showToast(logisticsService.getRespModel().getErrMsg());
                finish();
            } else {
                LogisticsBean bean = logisticsService.getRespModel().getData();
                corpText.setText(bean.getLogisticsCorp());
                numberText.setText(bean.getLogisticsNo());
                // Only statuses 9 and 10 set a label; any other value leaves statusText as the
                // layout defines it.
                switch (bean.getOrderStatus()) {
                    case 9:
                        statusText.setText("待收件");
                        break;
                    case 10:
                        statusText.setText("已完成");
                        break;
                }
            }
        } else {
            showToast("网络异常！");
            finish();
        }
    }

    @Override
    public void onHttpReqStart(int reqCode) {
        loadingLayout.showLoading(R.string.request_please_wait);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);

        logisticsService.setHttpCallBack(this);
        // The same extra key is filled by the order detail screen when it opens this page.
        logisticsService.setOrderNo(getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID"));

        initToolbar();
        initViews();
        loadLogistics();
    }
}
