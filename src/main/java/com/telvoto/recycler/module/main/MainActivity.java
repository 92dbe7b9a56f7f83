package com.telvoto.recycler.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.base.UserCache;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.net.apiservice.PushApi;
import com.telvoto.recycler.net.apiservice.base.ApiCallback;
import com.telvoto.recycler.ui.customview.NestRadioGroup;
import com.telvoto.recycler.ui.customview.OnTabCheckedListener;
import com.telvoto.recycler.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ApiCallback, OnTabCheckedListener {

    NestRadioGroup tabGroup;

    List<Fragment> fragments = new ArrayList<>();

    private final int requestCode = 100;

    PushApi pushApi = new PushApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this.getContext()))) {
            pushApi.setCallback(this);
            pushApi.setRegistrationId(JPushInterface.getRegistrationID(this.getContext()));
            pushApi.request();
        }
        bindTabs();
        setupFragments();
        handleOrderIntent(getIntent());
        AppUtils.getInstance().init(this.getContext());
        afterInit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOrderIntent(intent);
    }

    private void handleOrderIntent(Intent intent) {
        String orderId = intent.getStringExtra("ACT_PARMS_KEY_ORDERID");
        if (!TextUtils.isEmpty(orderId)) {
            Intent orderDetial = new Intent(this, OrderDetialActivity.class);
            orderDetial.putExtra("ACT_PARMS_KEY_ORDERID", orderId);
            startActivityForResult(orderDetial, requestCode);
        }
    }

    private void bindTabs() {
        tabGroup = (NestRadioGroup) findViewById(R.id.bottom_tab);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private void setupFragments() {
        OrderFragment orderFragment = new OrderFragment();
        OrderHallFragment orderHallFragment = new OrderHallFragment();
        MineFragment mineFragment = new MineFragment();

        fragments.add(orderFragment);
        fragments.add(orderHallFragment);
        fragments.add(mineFragment);

        ad transaction = f().a();
        transaction.a(R.id.container, orderFragment);
        transaction.a();
    }

    @Override
    public void onTabChecked(NestRadioGroup viewGroup, int id) {
        ad transaction = f().a();
        switch (id) {
            case R.id.order_tab:
                transaction.b(R.id.container, fragments.get(0));
                break;
            case R.id.order_hall:
                transaction.b(R.id.container, fragments.get(1));
                break;
            case R.id.my_tab:
                transaction.b(R.id.container, fragments.get(2));
                break;
            default:
                break;
        }
        transaction.a();
    }

    @Override
    public void onApiResponse(String message, boolean success, int apiType) {

    }

    public void setBottomBarVisible(boolean visible) {
        findViewById(R.id.bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            ((OrderFragment) fragments.get(0)).refresh(new int[]{0, 1});
        }
    }

    @Override
    protected void onDestroy() {
        ((OrderFragment) fragments.get(0)).release();
        UserCache.getInstance().save();
        UserCache.getInstance().clearSession();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putSerializable("runtimeCache", UserCache.getInstance().getMerchantInfo());
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        UserCache.getInstance().load();
        UserCache.getInstance().setMerchantInfo((MerchantInfoBean) savedInstanceState.getSerializable("runtimeCache"));
        super.onRestoreInstanceState(savedInstanceState);
    }
}
