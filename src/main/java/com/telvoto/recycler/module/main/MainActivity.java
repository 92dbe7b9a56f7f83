/*
 * Hosts three main pages behind a bottom tab bar, swapping one fragment into the container per
 * tab. On creation it binds this device's JPush registration id with the server when one exists,
 * opens an order passed in an intent extra, and checks for an app update. The merchant data lives
 * in RuntimeCache. onSaveInstanceState puts it in the bundle, and onDestroy saves the cache to
 * storage and then clears it, so a recreated activity reloads both before anything reads them.
 */
package com.telvoto.recycler.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.net.apiservice.BindJpushDevicesNoApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.customview.NestRadioGroup;
import com.telvoto.recycler.ui.customview.OnTabCheckedListener;
import com.telvoto.recycler.util.AppUpdateUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BaseApi.HttpCallBack, OnTabCheckedListener {

    NestRadioGroup tabGroup;

    /**
     * Indexes are fixed by setupFragments: 0 is orders, 1 notifications and 2 personal.
     * onTabChecked, onActivityResult and onDestroy rely on this order.
     */
    List<Fragment> fragments = new ArrayList<>();

    private final int requestCode = 100;

    BindJpushDevicesNoApi pushApi = new BindJpushDevicesNoApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are built anew in setupFragments, so the old ones are not restored on top of them
        super.onCreate(null);
        setContentView(R.layout.main_layout);
        if (savedInstanceState != null) {
            // onDestroy cleared the session; the push binding and the pages below need it back
            RuntimeCache.instant().loadPhysicalCache();
            RuntimeCache.instant().setMerchantInfo((MerchantInfoBean) savedInstanceState.getSerializable("runtimeCache"));
        }
        // Without a registration id the bind request is skipped entirely.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this.getContext()))) {
            pushApi.setHttpCallBack(this);
            pushApi.setDeviceNo(JPushInterface.getRegistrationID(this.getContext()));
            pushApi.post();
        }
        bindTabs();
        setupFragments();
        // A restored activity skips this, so the order detail is not opened a second time;
        // onNewIntent covers later intents.
        if (savedInstanceState == null) handleOrderIntent(getIntent());
        AppUpdateUtil.getInstant().checkVersion(this.getContext());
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
            // Started for result so that its RESULT_OK can refresh the order lists.
            startActivityForResult(orderDetial, requestCode);
        }
    }

    private void bindTabs() {
        tabGroup = (NestRadioGroup) findViewById(R.id.bottom_tab);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private void setupFragments() {
        OrderMainFrgm orderFragment = new OrderMainFrgm();
        NotifFrgm notifFragment = new NotifFrgm();
        PersonalFrgm mineFragment = new PersonalFrgm();

        fragments.add(orderFragment);
        fragments.add(notifFragment);
        fragments.add(mineFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the orders page is added at first; the others enter the container on their first
        // tab switch.
        transaction.add(R.id.container, orderFragment);
        transaction.commit();
    }

    @Override
    public void onTabChecked(NestRadioGroup viewGroup, int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.order_tab:
                // replace removes the page shown before, so the container holds one page at a
                // time.
                transaction.replace(R.id.container, fragments.get(0));
                break;
            case R.id.order_hall:
                transaction.replace(R.id.container, fragments.get(1));
                break;
            case R.id.my_tab:
                transaction.replace(R.id.container, fragments.get(2));
                break;
            // An unknown id commits an empty transaction, and the current page stays.
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onHttpResponse(String message, boolean success, int apiType) {

    }

    public void setBottomBarVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the bar's space is given back to the layout.
        findViewById(R.id.bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHttpReqStart(int reqId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns OK, the orders page reloads the lists of its tabs 0 and
        // 1.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            ((OrderMainFrgm) fragments.get(0)).refreshTabListDatas(new int[]{0, 1});
        }
    }

    @Override
    protected void onDestroy() {
        ((OrderMainFrgm) fragments.get(0)).release();
        // Written to storage before clearing, so onCreate can restore it with loadPhysicalCache
        // after recreation.
        RuntimeCache.instant().saveToPhysicalCache();
        RuntimeCache.instant().clear();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Paired with the read in onCreate under the same key; only the merchant info travels in
        // the bundle, and the rest comes back from storage.
        outState.putSerializable("runtimeCache", RuntimeCache.instant().getMerchantInfo());
        super.onSaveInstanceState(outState);
    }
}
