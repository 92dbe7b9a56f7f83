/*
 * Shows the signed-in merchant's profile page: it inflates the layout, copies merchant details
 * from RuntimeCache into three text views, and routes button taps to feedback, about, a phone
 * dialer or logout. Logout takes two steps: onClick posts a request through bindJpushDevicesNoApi,
 * and this fragment, registered as that request's HttpCallBack, shows a progress dialog when it
 * starts. On success it finishes the open activities, clears the runtime and stored account caches
 * and opens LoginActivity. Each method first checks $change and, if it is set, passes its
 * arguments to the dispatcher instead of running its own body.
 */
package com.telvoto.recycler.module.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.ActivityManager;
import com.telvoto.recycler.base.BaseFragment;
import com.telvoto.recycler.base.PhysicalCache;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.module.account.LoginActivity;
import com.telvoto.recycler.module.pub.AboutActivity;
import com.telvoto.recycler.module.pub.FeedBackActivity;
import com.telvoto.recycler.net.apiservice.BindJpushDevicesNoApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;

public class PersonalFrgm extends BaseFragment implements View.OnClickListener, BaseApi.HttpCallBack {
    // Instant Run hook; when set, calls are redirected to the patched implementation
    public static transient volatile IncrementalChange $change;
    /**
     * Created in the constructor, so it already exists when onViewcreated attaches this fragment
     * as its callback, before any button can trigger a post.
     */
    public BindJpushDevicesNoApi bindJpushDevicesNoApi;
    private Toolbar mToolbar;
    /**
     * These three text views stay null until onViewcreated looks them up, so init may only run
     * after that lookup.
     */
    public TextView txtAddress;
    public TextView txtMerchantName;
    public TextView txtsimpleUserInfo;

    public PersonalFrgm() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init$body.(Lcom/telvoto/recycler/module/main/PersonalFrgm;)V", new Object[]{this});
            return;
        }
        this.bindJpushDevicesNoApi = new BindJpushDevicesNoApi();
    }

    @Override
    public View onCreateview(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch("onCreateview.(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", new Object[]{this, inflater, container, savedInstanceState});
        }
        return inflater.inflate(R.layout.frgm_main_personal, container, false);
    }

    @Override
    public void onViewcreated(View view, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onViewcreated.(Landroid/view/View;Landroid/os/Bundle;)V", new Object[]{this, view, savedInstanceState});
            return;
        }
        this.bindJpushDevicesNoApi.setHttpCallBack(this);
        this.mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((TextView) this.mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        view.findViewById(R.id.btn_feedback).setOnClickListener(this);
        view.findViewById(R.id.btn_service).setOnClickListener(this);
        view.findViewById(R.id.btn_about).setOnClickListener(this);
        view.findViewById(R.id.btn_loginOut).setOnClickListener(this);
        this.txtMerchantName = (TextView) view.findViewById(R.id.txt_MerchantName);
        this.txtAddress = (TextView) view.findViewById(R.id.txt_address);
        this.txtsimpleUserInfo = (TextView) view.findViewById(R.id.txt_simpleUserInfo);
        // init runs last because it writes into the text views assigned just above.
        init();
    }

    private void init() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("init.()V", new Object[]{this});
            return;
        }
        // Expects RuntimeCache to hold merchant info already; a null getMerchantInfo() here would
        // throw while the view is being created.
        this.txtMerchantName.setText(RuntimeCache.instant().getMerchantInfo().getMerchantName());
        // The four address parts are joined with no separator, so province "P", city "C", area "A"
        // and address "No. 5" show as "PCANo. 5".
        this.txtAddress.setText(RuntimeCache.instant().getMerchantInfo().getProvinceName() + RuntimeCache.instant().getMerchantInfo().getCityName() + RuntimeCache.instant().getMerchantInfo().getAreaName() + RuntimeCache.instant().getMerchantInfo().getAddress());
        // Operator name and phone share one line after the label prefix, separated by a tab.
        this.txtsimpleUserInfo.setText("运营者：" + RuntimeCache.instant().getMerchantInfo().getOperatorName() + "\t" + RuntimeCache.instant().getMerchantInfo().getPhone());
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        // Any id other than the four registered buttons falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return;
            case R.id.btn_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                return;
            case R.id.btn_loginOut:
                // unbind the push device on the server; logout finishes in onHttpResponse
                this.bindJpushDevicesNoApi.setDeviceNo("");
                this.bindJpushDevicesNoApi.post();
                return;
            case R.id.btn_service:
                // The number comes from a string resource; ACTION_VIEW on a tel: URI opens the
                // dialer with the number filled in rather than placing the call.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getString(R.string.SERVER_HOTLINE)));
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onHttpReqStart(int reqId) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onHttpReqStart.(I)V", new Object[]{this, new Integer(reqId)});
        } else {
            // Shown for every request start, since reqId is not checked; the only request this
            // class starts is the logout post.
            showProgressDialog("退出登录...");
        }
    }

    @Override
    public void onHttpResponse(String respStr, boolean isSucess, int reqId) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("onHttpResponse.(Ljava/lang/String;ZI)V", new Object[]{this, respStr, new Boolean(isSucess), new Integer(reqId)});
            return;
        }
        // The dialog is dismissed before branching so it closes on both success and failure.
        dimissProgressDialog();
        if (isSucess) {
            // Activities are finished and both caches cleared before LoginActivity starts, so the
            // login screen opens with the earlier screens and account data gone.
            ActivityManager.finishAll();
            RuntimeCache.instant().clear();
            PhysicalCache.Account.clear();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // On failure the caches are left untouched, the user stays logged in, and only a short
        // toast is shown.
        showToastS("退出失败!");
    }
}
