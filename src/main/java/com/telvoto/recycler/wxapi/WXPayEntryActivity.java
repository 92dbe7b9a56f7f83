/*
 * Pays an order through WeChat. On creation the activity registers with the WeChat API, passes the
 * launching intent to it, and stores the order number from the extras. Tapping the deny button
 * posts the pay-info request, and the server's reply is turned into a PayReq sent to WeChat.
 * WeChat's result comes back through handleIntent into onResp, which shows a toast, sets the
 * result and finishes.
 */
package com.telvoto.recycler.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.model.WeixinPayBean;
import com.telvoto.recycler.net.apiservice.GetRecycleOrderPayInfo;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements BaseApi.HttpCallBack,IWXAPIEventHandler{
	
	/**
	 * Created in onCreate; onNewIntent and onResp rely on onCreate having run first.
	 */
	IWXAPI wxApi ;	

	/**
	 * Carries the order number set in onCreate and the parsed reply read in onHttpResponse.
	 */
	GetRecycleOrderPayInfo payInfoService = new GetRecycleOrderPayInfo();
	
	@Override
	public void onHttpResponse(String result, boolean isSuccess, int code) {
		dismissProgressDialog();
		
		// A failed request hides the progress indicator and shows the network error.
		if ( isSuccess ) {
			// A server-side error flag is checked before the data is read; an error shows its
			// message and sends nothing to WeChat.
			if ( payInfoService.getRespModel().isError() ) {
				showToast( payInfoService.getRespModel().getErrMsg() );
			}else{
				WeixinPayBean datas = payInfoService.getRespModel().getData();
				
				// Every field is copied one-to-one from the server's prepay data; none is computed
				// on the device.
				PayReq request = new PayReq();
				request.appId = datas.getAppId();
				request.partnerId = datas.getPartnerId();
				request.prepayId= datas.getPrepayId();
				request.packageValue = datas.getPackage();
				request.nonceStr= datas.getNonceStr();
				request.timeStamp= datas.getTimesTamp();
				request.sign= datas.getSign();
		   
				// The outcome arrives later through onResp, not as a return value.
				wxApi.sendReq(request);
			} 
		}else{
			showToast(R.string.error_net);
		}
	}

	@Override
	public void onHttpReqStart(int code) {
		showProgressDialog(R.string.request_please_wait);
	}
	
	public void onClick( View view ){
		switch (view.getId()) {
		// Only this button starts the request; other ids do nothing.
		case R.id.btn_deny:
			// 请求
			payInfoService.post();
			break;
        }
	} 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		initToolbar();
		wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
		wxApi.handleIntent(getIntent(), this);
		// Registered before any post, so the start and response callbacks reach this activity.
		payInfoService.setHttpCallBack(WXPayEntryActivity.this);

		// 获取订单号
		payInfoService.setOrderNo(getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID"));
		try {
			// Any failure here is caught and shown as a toast, so onCreate still completes; a
			// missing extra shows as "￥null".
			TextView number = ((TextView)findViewById(R.id.number));
			number.setText("￥"+getIntent().getStringExtra("cash_num"));
		} catch (Exception e) {
			showToast( e.toString() );
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent makes later getIntent calls see the one that arrived last.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types are ignored and do not finish the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 0 ：代表成功，-1：代表错误，-2：代表用户取消
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_COMM:// 支付错误
				showToast("订单支付异常,请检查微信是否登录，即将跳转微信！");
				// An explicit component intent opens WeChat's launcher screen in a new task.
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:// 取消支付
				showToast("您已取消支付！");
				break;
			case BaseResp.ErrCode.ERR_OK:// 支付成功
				showToast("订单支付成功！");
				// Only success sets a result; other codes leave the default.
				setResult( Activity.RESULT_OK );
				break;
			}
			// Reached for every pay response, including codes no case matches.
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
}
