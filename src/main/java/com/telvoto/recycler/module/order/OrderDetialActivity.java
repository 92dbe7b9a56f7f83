/*
 * Shows one recycling order and drives its actions by the order's numeric status. onCreate
 * registers this screen as the callback of four requests (detail, grab, cancel, confirm receipt),
 * sets the order number from the intent and posts the detail request. Every response is routed by
 * its request code in onHttpResponse. The loaded detail bean is the shared state: refreshView
 * redraws labels, progress steps and buttons from it, and for statuses 5 and 6 runs a one-second
 * countdown that edits the bean in place. A successful grab, receipt confirmation or payment sets
 * resultChanged and re-posts the detail request, and leaving afterwards returns RESULT_OK.
 */
package com.telvoto.recycler.module.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.pub.PhotoViewerActivity;
import com.telvoto.recycler.net.apiservice.RecycleRobOrderApi;
import com.telvoto.recycler.net.apiservice.RecyclerOrderCancelApi;
import com.telvoto.recycler.net.apiservice.OrderConfirmReceiptApi;
import com.telvoto.recycler.net.apiservice.RecyclerOrderDetialApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.customview.LoadingRelativeLayout;
import com.telvoto.recycler.ui.customview.ProcedureProgressView;
import com.telvoto.recycler.ui.customview.PausedClickedListener;
import com.telvoto.recycler.ui.dialog.PromptDialog;
import com.telvoto.recycler.util.Util;
import com.telvoto.recycler.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

public class OrderDetialActivity extends BaseActivity implements BaseApi.HttpCallBack {
    /**
     * onActivityResult re-fetches the order only when this code comes back together with
     * RESULT_OK.
     */
    private final int REQUEST_CODE_PAY;

    LoadingRelativeLayout loadingLayout;
    ProcedureProgressView progressView;
    TextView statusText, tipText, remainTimeText;
    TextView deviceNameText, orderNoText, startTimeText, expressTimeText, priceText, imeiText; //最新一条物流的日志时间
    GridView imageGrid;
    ListView logList;

    OrderLogAdapter orderLogAdapter;
    OrderGridViewAdapter imageAdapter;

    boolean resultChanged = false;	// 订单有变化时置为true,返回时通知上一页面
    /**
     * Set by a successful grab so the next refreshView shows the pay-within-ten-minutes dialog
     * once, then cleared there.
     */
    private boolean needPayPrompt = false;

    /**
     * Its response bean is read by refreshView, the countdown, the image grid and every click
     * handler, so those handlers assume a detail response has already arrived.
     */
    RecyclerOrderDetialApi detailService = new RecyclerOrderDetialApi();
    RecycleRobOrderApi applyService = new RecycleRobOrderApi();
    RecyclerOrderCancelApi cancelService = new RecyclerOrderCancelApi();
    OrderConfirmReceiptApi confirmService = new OrderConfirmReceiptApi();

    public OrderDetialActivity() {
        REQUEST_CODE_PAY = 101;
    }

    /**
     * Created on the activity's thread at construction, so posted countdown ticks run on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Ticks once a second while the order is in status 5 or 6, decrementing the remaining seconds
     * stored on the loaded bean itself. At zero the status becomes 1000 and the view is redrawn as
     * timed out, which ends the loop. Any other status also ends it without rescheduling, and
     * onDestroy removes it.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            RecyclerOrderBean orderBean = detailService.getRespModel().getData();
            // Nothing is loaded yet, so the loop stops without rescheduling.
            if (orderBean == null) return;

            if (orderBean.getRecycleStatus() == 5 || orderBean.getRecycleStatus() == 6) {
                // The decrement is written onto the shared bean, so a later refreshView or click
                // reads the same remaining seconds.
                orderBean.setRemainTime(orderBean.getRemainTime()-1);
                if (orderBean.getRemainTime() <= 0) {
                    // 1000 is a local status that only this loop sets; refreshView draws it as
                    // timed out, and the action-button switch has no case for it.
                    orderBean.setRecycleStatus(1000);
                    refreshView();
                } else {
                    // With 125 seconds left this shows "02:05", then schedules the next tick one
                    // second later.
                    remainTimeText.setText(formatCountdown(orderBean.getRemainTime()));
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * 将剩余秒数转换为"分:秒"字符串
     * @param remainTime  剩余秒数
     */
    @SuppressLint("DefaultLocale")
    public static String formatCountdown(long remainTime) {
        // Whole hours are dropped: 3725 seconds keeps 125 after the modulo and prints "02:05", the
        // same as 125 seconds.
        long restSeconds = remainTime % 3600;
        long min = restSeconds / 60;
        long second = restSeconds % 60;
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%02d", min));
        builder.append(":");
        builder.append(String.format("%02d", second));
        return builder.toString();
    }

    private void onPayClick(Dialog d) {
        // Goes through the pay button's own click path, so the dialog's "去支付" keeps the status-6
        // check.
        onClick(findViewById(R.id.need_pay_btn));
    }

    private void onImageItemClick(AdapterView parent,
            View view, int position, long id) {
        ArrayList<String> imgUrls = new ArrayList<>();
        for (RecyclerOrderBean.ImgUrls urls : detailService.getRespModel().getData().getImgUrls()) {
            // Each entry joins the full image URL and the thumbnail URL with "@@@@@". The tapped
            // grid position selects the image to open, because the grid shows the same list in the
            // same order.
            imgUrls.add(urls.getUrl() + "@@@@@" + urls.getThumbnailUrl());
        }

        Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
        intent.putExtra("ACT_PARMS_KEY_IMGURL", imgUrls);
        intent.putExtra("ACT_PARMS_KEY_IMG_SELECTION", position); // 设置要显示的图片
        startActivity(intent);
    }

    private void onConfirmReceipt(Dialog d) {
        // Sends the loaded order's number; the outcome arrives in onHttpResponse's confirm branch.
        confirmService.setOrderNo(detailService.getRespModel().getData().getOrderNo());
        confirmService.post();
    }

    private void initViews() {
        getToolbar().setNavigationOnClickListener(new PausedClickedListener() {
            @Override
            public void clicked(View v) {
                // Same rule as onKeyDown: the caller gets RESULT_OK only when the order changed on
                // this page.
                if (resultChanged) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        statusText = (TextView) findViewById(R.id.order_status_text);
        tipText = (TextView) findViewById(R.id.tip_text);
        remainTimeText = (TextView) findViewById(R.id.time_remain_text);
        deviceNameText = (TextView) findViewById(R.id.device_name_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        startTimeText = (TextView) findViewById(R.id.order_time_text);
        expressTimeText = (TextView) findViewById(R.id.last_logistics_date_text);
        priceText = (TextView) findViewById(R.id.price_text);
        imeiText = (TextView) findViewById(R.id.device_imei_text);

        loadingLayout = (LoadingRelativeLayout) findViewById(R.id.loading_layout);
        imageGrid = (GridView) findViewById(R.id.imgs_grid);
        logList = (ListView) findViewById(R.id.log_list);
        progressView = (ProcedureProgressView) findViewById(R.id.procedure_progress_view);
    }

    private void loadData() {
        // The adapter exists before the request is posted, so refreshView can fill it when the
        // detail arrives.
        imageAdapter = new OrderGridViewAdapter();
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this::onImageItemClick);
        detailService.post();
        // The overlay is removed in onHttpResponse, whichever request answers.
        loadingLayout.showLoading(R.string.request_please_wait);
    }

    /**
     * 刷新订单详情
     */
    final void refreshView() {
        // Called after a successful detail response and when the countdown reaches zero; it needs
        // loaded data.
        final RecyclerOrderBean orderBean = detailService.getRespModel().getData();
        // A new adapter is built on every refresh from the current bean.
        orderLogAdapter = new OrderLogAdapter(getContext(), orderBean);
        logList.setAdapter(orderLogAdapter);
        // 调整列表高度,避免滚动
        logList.getLayoutParams().height = (orderLogAdapter.getCount()-1)*2 + orderLogAdapter.getContentHeight();

        imageAdapter.setImgUrlses(orderBean.getImgUrls());
        imageAdapter.setGridViewHeight(imageGrid);
        // Only the first log entry's time is shown; logTime is in seconds, and the 1000L makes the
        // product a long millisecond value.
        if (orderBean.getExpressLogs() != null && orderBean.getExpressLogs().size() > 0) {
            RecyclerOrderBean.ExpressLogs log = orderBean.getExpressLogs().get(0);
            expressTimeText.setText(Util.DateUtil.getFormatTime(log.getLogTime()*1000L));
        }
        // Shown only after a grab, and cleared so later refreshes do not show it again.
        if (this.needPayPrompt) {
            new PromptDialog(getContext())
            .setContentTxt("请在10分钟之内完成支付，过期将会取消订单哟！")
            .setonCompleteListener(this::onPayClick, "去支付")
            .setonCancelListener(null, "稍后支付").show();
            this.needPayPrompt = false;
        }
        // Every case below adds its three steps again, so the old ones must go first.
        progressView.removeAllViews();
        Button actionBtn = (Button) findViewById(R.id.proc_change_btn);
        // Reset to visible because the cancelled, timed-out and some other cases hide them on an
        // earlier refresh.
        tipText.setVisibility(View.VISIBLE);
        remainTimeText.setVisibility(View.VISIBLE);
        priceText.setText("￥" + orderBean.getPrice());
        orderNoText.setText(orderBean.getOrderNo());
        imeiText.setText(orderBean.getIMEI());
        startTimeText.setText(Util.DateUtil.getFormatTime(orderBean.getStartTime()*1000L));
        deviceNameText.setText(orderBean.getDeviceName());
        // Each case sets the visibility of the views it uses. A status with no case keeps only the
        // common fields filled above.
        switch (orderBean.getRecycleStatus()) {
        case 5: // 待抢单
            findViewById(R.id.express_layout).setVisibility(View.GONE);
            findViewById(R.id.need_pay_btn).setVisibility(View.GONE);
            assert actionBtn != null;
            actionBtn.setBackgroundResource(R.drawable.btn_green_bg);
            actionBtn.setTextColor(getResColor(R.color.white));
            actionBtn.setText(R.string.apply_order);
            // Removing before posting keeps a repeated refresh from running two tickers. The first
            // tick runs at once, so 600 seconds is first shown as "09:59".
            handler.removeCallbacks(countdownTask);
            handler.post(countdownTask);
            tipText.setText("新单来啦！快抢单吧~");
            progressView.addStep("待抢单", getResColor(R.color.gray), R.mipmap.grey_dot);
            progressView.addStep("待支付", getResColor(R.color.gray), R.mipmap.grey_dot);
            progressView.addStep("待收件", getResColor(R.color.gray), R.mipmap.grey_dot);
            break;

        case 6: // 待支付
            findViewById(R.id.express_layout).setVisibility(View.GONE);
            findViewById(R.id.need_pay_btn).setVisibility(View.VISIBLE);
            assert actionBtn != null;
            actionBtn.setBackgroundResource(R.drawable.btn_orange_bg2);
            actionBtn.setTextColor(getResColor(R.color.orange));
            actionBtn.setText(R.string.cancel_order);
            handler.removeCallbacks(countdownTask);
            handler.post(countdownTask);
            tipText.setText("赶快支付！不要让到手的肥肉飞走咯~");
            progressView.addStep("已抢单", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("待支付", getResColor(R.color.gray), R.mipmap.grey_dot);
            progressView.addStep("待收件", getResColor(R.color.gray), R.mipmap.grey_dot);
            break;

        case 8: // 待发货
            findViewById(R.id.express_layout).setVisibility(View.GONE);
            ((View) findViewById(R.id.proc_change_btn).getParent()).setVisibility(View.GONE);
            remainTimeText.setVisibility(View.GONE);
            tipText.setText("手机已拿下！耐心等待快递小哥吧~");
            progressView.addStep("已抢单", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("已支付", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("待发货", getResColor(R.color.gray), R.mipmap.grey_dot);
            break;

        case 9: // 待收件
            statusText.setText("待收件");
            findViewById(R.id.express_layout).setVisibility(View.VISIBLE);
            ((View) findViewById(R.id.proc_change_btn).getParent()).setVisibility(View.VISIBLE);
            findViewById(R.id.need_pay_btn).setVisibility(View.GONE);
            remainTimeText.setVisibility(View.GONE);
            assert actionBtn != null;
            actionBtn.setBackgroundResource(R.drawable.btn_green_bg);
            actionBtn.setTextColor(getResColor(R.color.white));
            actionBtn.setText(R.string.confirm_receipt);
            tipText.setText("手机已拿下！耐心等待快递小哥吧~");
            progressView.addStep("已抢单", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("已支付", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("待收件", getResColor(R.color.gray), R.mipmap.grey_dot);
            break;

        case 10: // 已完成
            statusText.setText("已完成");
            findViewById(R.id.express_layout).setVisibility(View.VISIBLE);
            remainTimeText.setVisibility(View.GONE);
            tipText.setText("恭喜！交易完成，手机已收入囊中~");
            progressView.addStep("已抢单", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("已支付", getResColor(R.color.white), R.mipmap.green_dot);
            progressView.addStep("已完成", getResColor(R.color.white), R.mipmap.green_dot);
            ((View) findViewById(R.id.proc_change_btn).getParent()).setVisibility(View.GONE);
            break;

        // Both 7 and 20 are drawn as cancelled, with no progress steps and no action button.
        case 7: // 已取消
        case 20: // 已取消
            progressView.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            remainTimeText.setText("订单已取消");
            remainTimeText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_order_canceled), null, null, null);
            findViewById(R.id.express_layout).setVisibility(View.GONE);
            ((View) findViewById(R.id.proc_change_btn).getParent()).setVisibility(View.GONE);
            break;

        // Reached only through the countdown, which sets 1000 locally when the remaining time runs
        // out.
        case 1000: // 已超时
            progressView.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            remainTimeText.setText("订单操作超时！");
            findViewById(R.id.express_layout).setVisibility(View.GONE);
            ((View) findViewById(R.id.proc_change_btn).getParent()).setVisibility(View.GONE);
            break;
        }
    }

    @Override
    public void onHttpResponse(String message, boolean success, int reqCode) {
        // Either the initial overlay or the progress dialog may be showing, so both are closed for
        // every response.
        loadingLayout.dismiss();
        dismissProgressDialog();
        if (reqCode == detailService.REQ_ID) {
            if (!success) {
                showToast("网络请求异常！");
                finish();
            } else if (detailService.getRespModel().isError()) {
                showToast(detailService.getRespModel().getErrMsg());
                // Even an error on the detail request returns RESULT_OK to the caller before the
                // page closes.
                setResult(RESULT_OK);
                finish();
            } else {
                refreshView();
            }
        } else if (reqCode == cancelService.REQ_ID) {
            if (!success) {
                showToast("订单取消失败,网络异常！");
            } else if (cancelService.getRespModel().isError()) {
                showToast(cancelService.getRespModel().getErrMsg());
            } else {
                // Cancelling closes this page with RESULT_OK instead of re-fetching the order.
                setResult(RESULT_OK);
                finish();
                showToast("订单取消成功!");
            }
        } else if (reqCode == applyService.REQ_ID) {
            if (!success) {
                showToast("抢单失败,网络异常！");
            } else if (applyService.getRespModel().isError()) {
                showToast(applyService.getRespModel().getErrMsg());
            } else {
                resultChanged = true;
                needPayPrompt = true;
                showProgressDialog(R.string.request_please_wait);
                // The re-fetched detail lands in the detail branch, whose refreshView shows the
                // pay prompt set just above.
                detailService.post(false);
            }
        }else if (reqCode == confirmService.REQ_ID) {
            if (!success) {
                showToast("确认失败,网络异常！");
            } else if (confirmService.getRespModel().isError()) {
                showToast(confirmService.getRespModel().getErrMsg());
            } else {
                resultChanged = true;
                showToast("确认收件成功！");
                showProgressDialog(R.string.request_please_wait);
                // Re-fetching redraws the page with the new status after the receipt is confirmed.
                detailService.post(false);
            }
        }
    }

    @Override
    public void onHttpReqStart(int reqCode) {
        // Only the grab request shows a dialog as it starts; the detail request shows its overlay
        // from loadData.
        if (reqCode == applyService.REQ_ID) {
            showProgressDialog(R.string.request_please_wait);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment page returned success, so the order is re-fetched to show its new status.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAY) {
            this.resultChanged = true;
            detailService.post(false);
        }
    }

    /**
     * Dispatches by view id; onPayClick calls it with the pay button too.
     */
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
        case R.id.service_phone_layout:
            // ACTION_VIEW with a tel: URI opens the dialer with the service number filled in,
            // without placing the call.
            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getString(R.string.service_phone_no)));
            startActivity(callIntent);
            break;
        case R.id.proc_change_btn:
            // The action depends on the current status; 10, 7, 20 and 1000 match no case here, and
            // their button container is hidden.
            switch (detailService.getRespModel().getData().getRecycleStatus()) {
            case 5: // 待抢单
                applyService.setOrderNo(detailService.getRespModel().getData().getOrderNo());
                // The grab request also sends the timestamp carried by the loaded order.
                applyService.setTimestamp(detailService.getRespModel().getData().getTimestamp());
                applyService.post();
                break;
            case 6: // 待支付
                cancelService.setOrderNo(detailService.getRespModel().getData().getOrderNo());
                cancelService.post();
                break;
            case 8: // 待发货
            case 9: // 待收件
                PromptDialog confirmDialog = new PromptDialog(getContext());
                // Confirmation is posted only from the dialog's "确定" button, through
                // onConfirmReceipt.
                confirmDialog.setContentTxt("您将要确认收件，确定这样做吗？")
                .setonCompleteListener(this::onConfirmReceipt, "确定").show();
                break;
            }
            break;
        case R.id.need_pay_btn: // 去支付
            // Payment opens only while the order waits for payment.
            switch (detailService.getRespModel().getData().getRecycleStatus()) {
            case 6: // 待支付
                i = new Intent(getContext(), WXPayEntryActivity.class);
                i.putExtra("cash_num", detailService.getRespModel().getData().getPrice());
                i.putExtra("ACT_PARMS_KEY_ORDERID", detailService.getRespModel().getData().getOrderNo());
                i.putExtra("ACT_PARMS_KEY_TIMESTAMP", detailService.getRespModel().getData().getTimestamp());
                // The result comes back to onActivityResult under REQUEST_CODE_PAY.
                startActivityForResult(i, REQUEST_CODE_PAY);
                break;
            }
            break;
        case R.id.express_layout:
            // 前往物流信息页面
            i = new Intent(getContext(), LogisticsInfoActivity.class);
            // Uses the extra key LogisticsInfoActivity reads for its order number.
            i.putExtra("ACT_PARMS_KEY_ORDERID", detailService.getRespModel().getData().getOrderNo());
            startActivity(i);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detial);
        // Callbacks and the order number must be set before loadData posts the first request.
        detailService.setHttpCallBack(this);
        applyService.setHttpCallBack(this);
        cancelService.setHttpCallBack(this);
        confirmService.setHttpCallBack(this);
        detailService.setOrderNo(getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID"));
        initToolbar();
        initViews();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the order changed, back returns RESULT_OK and the key is consumed; otherwise
            // the default back handling runs.
            if (this.resultChanged) {
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise go on ticking on the closed page
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
