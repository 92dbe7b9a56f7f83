/*
 * Builds the order screen's three tabs (new, in progress, complete) as OrderChildFrgm pages that
 * each keep a link back to this fragment, and shows them through a ViewPager whose titles
 * PagerSlidingTabStrip draws. init, run from onViewcreated, also registers OrderMainMsgReceiver on
 * the application context for two in-app broadcasts. refreshTabListDatas only works after init has
 * filled tabFrgms, and release is the matching teardown for the receiver.
 */
package com.telvoto.recycler.module.main;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseApplication;
import com.telvoto.recycler.base.BaseFragment;
import com.telvoto.recycler.ui.customview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页：新订单、进行中、已完成三个标签页。
 * 收到新订单消息时静默刷新新订单页并在其标签上显示角标（OrderMainMsgReceiver）。
 */
public class OrderMainFrgm extends BaseFragment {

    private Toolbar mToolbar;
    public ViewPager viewPager;
    public PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * The position in this list is the tab index that refreshTabListDatas and the tab strip use: 0
     * new, 1 in progress, 2 complete.
     */
    public List<OrderChildFrgm> tabFrgms = new ArrayList<>();
    /**
     * 新订单消息到达后置为true，下一次清除角标的广播只复位它而保留角标
     */
    public boolean isNewOrderByJpush = false;
    /**
     * Non-null only while the receiver is registered; release sets it back to null.
     */
    public OrderMainMsgReceiver msgReceiver;

    @Override
    public View onCreateview(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgm_main_order, container, false);
    }

    @Override
    public void onViewcreated(View view, @Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.app_name);
        viewPager = (ViewPager) view.findViewById(R.id.order_viewpager);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.order_tabs);
        init();
    }

    private void init() {
        // The order of this array fixes the tab order, and titles below must follow the same order
        // because the adapter looks both up by position.
        int[] orderTypes = {OrderChildFrgm.ORDER_TYPE_NEW, OrderChildFrgm.ORDER_TYPE_ING, OrderChildFrgm.ORDER_TYPE_COMPLETE};
        for (int orderType : orderTypes) {
            OrderChildFrgm frgm = new OrderChildFrgm();
            frgm.setOrderType(orderType);
            frgm.setOrderMainFrgm(this);
            tabFrgms.add(frgm);
        }
        String[] titles = {getString(R.string.order_tab_new), getString(R.string.order_tab_ing), getString(R.string.order_tab_complete)};

        // 三页都保留，刷新任一页时它的列表都已创建。
        // 页面放在Activity的FragmentManager中：MainActivity切换底部标签时replace会销毁本页的子FragmentManager，
        // 而BaseFragment保留并复用本页的View，子Fragment必须随之保留
        viewPager.setOffscreenPageLimit(tabFrgms.size() - 1);
        // The adapter keeps a reference to tabFrgms itself, so its page count is the size of that
        // list.
        viewPager.setAdapter(new OrderTabAdapter(getFragmentManager(), tabFrgms, titles));
        // setViewPager reads the adapter's count and titles, so the adapter has to be set first.
        pagerSlidingTabStrip.setViewPager(viewPager);

        msgReceiver = new OrderMainMsgReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("telvoto.recycler.ON_MSG_RECEIVERED");
        filter.addAction("telvoto.recycler.ON_MSG_CLEARBADGE");
        // 两个广播都由本应用发出（JPushMsgReceiver、OrderChildFrgm）
        // 注册在Application上：切到其他底部标签后本页已脱离Activity，release时getActivity()为null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED is required for runtime receivers from API 33 on and stops
            // other apps from delivering these actions.
            BaseApplication.getAppContext().registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BaseApplication.getAppContext().registerReceiver(msgReceiver, filter);
        }
    }

    /**
     * 刷新指定标签页的列表
     * @param tabs 标签页下标，0新订单 1进行中 2已完成
     */
    public void refreshTabListDatas(int... tabs) {
        // An empty call refreshes nothing, and a repeated index refreshes that tab twice; an index
        // outside 0 to 2 throws IndexOutOfBoundsException. For example, refreshTabListDatas(0, 1)
        // reloads the new and in-progress lists.
        for (int tab : tabs) {
            tabFrgms.get(tab).refreshData();
        }
    }

    /**
     * 注销广播，MainActivity销毁时调用
     */
    public void release() {
        // The null check lets release run more than once, or before init, without unregistering
        // twice, which would throw IllegalArgumentException.
        if (msgReceiver != null) {
            BaseApplication.getAppContext().unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
    }

    static class OrderTabAdapter extends FragmentPagerAdapter {
        private final List<OrderChildFrgm> frgms;
        private final String[] titles;

        OrderTabAdapter(FragmentManager fm, List<OrderChildFrgm> frgms, String[] titles) {
            super(fm);
            this.frgms = frgms;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its manager has no fragment saved
            // for that position, and then gets the instance built in init.
            return frgms.get(position);
        }

        @Override
        public int getCount() {
            return frgms.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
