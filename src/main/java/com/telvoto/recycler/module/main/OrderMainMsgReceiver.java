/*
 * Updates the order fragment's shared flag and the status icon on tab 0 in response to two
 * broadcast actions: a new-message action shows the icon and silently refreshes that tab's list,
 * and a clear action may hide it.
 */
package com.telvoto.recycler.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvoto.recycler.R;

/**
 * 监听新订单消息和清除角标的广播，控制第一个标签页上的提示图标。
 * 
 */
public class OrderMainMsgReceiver extends BroadcastReceiver {

	private final OrderMainFrgm orderMainFrgm;
	public OrderMainMsgReceiver(OrderMainFrgm frgm) {
		orderMainFrgm = frgm;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("telvoto.recycler.ON_MSG_RECEIVERED")) {
			orderMainFrgm.isNewOrderByJpush = true;

			// 静默刷新第一个标签页的列表
			orderMainFrgm.tabFrgms.get(0).setShowProgressDialog(false);
			orderMainFrgm.tabFrgms.get(0).refreshData();

			orderMainFrgm.pagerSlidingTabStrip.getTab(0)
					.findViewById(R.id.img_statue).setVisibility(View.VISIBLE);

		} else if (intent.getAction().equals("telvoto.recycler.ON_MSG_CLEARBADGE")) {
			// The icon is hidden only if no new message set the flag since the last clear; the
			// flag is always reset, so the next clear hides the icon.
			if (!orderMainFrgm.isNewOrderByJpush)
				orderMainFrgm.pagerSlidingTabStrip.getTab(0)
						.findViewById(R.id.img_statue).setVisibility(View.GONE);
			orderMainFrgm.isNewOrderByJpush = false;
		}
	}
}
