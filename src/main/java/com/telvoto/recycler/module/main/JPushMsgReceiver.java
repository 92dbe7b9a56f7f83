/*
 * Handles two push library actions and ignores all others. A custom message becomes a plain app
 * broadcast with no extras. An opened notification whose extras carry an order number launches the
 * login screen with that number attached.
 */
package com.telvoto.recycler.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.telvoto.recycler.base.LogCat;
import com.telvoto.recycler.module.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送消息接收：
 * 自定义消息转发为应用内广播telvoto.recycler.ON_MSG_RECEIVERED（订单页刷新新订单并显示角标）；
 * 用户点开带订单号的通知时经登录页进入订单详情。
 */
public class JPushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 与OrderChildFrgm发送ON_MSG_CLEARBADGE的方式相同，由OrderMainFrgm注册的OrderMainMsgReceiver接收
            context.sendBroadcast(new Intent("telvoto.recycler.ON_MSG_RECEIVERED"));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 附加字段为JSON字符串，没有附加字段的通知不带订单号
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // Stays null when the extras are empty or are not valid JSON.
            String orderNo = null;
            if (!TextUtils.isEmpty(extras)) {
                try {
                    // optString returns an empty string for a missing key, so the isEmpty check
                    // below rejects both a missing and an empty order number.
                    orderNo = new JSONObject(extras).optString("OrderNo");
                } catch (JSONException e) {
                    LogCat.e("JPushMsgReceiver", e.toString());
                }
            }
            if (!TextUtils.isEmpty(orderNo)) {
                // 登录页完成登录后把订单号交给MainActivity，再由它打开订单详情
                Intent login = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
                // removes activities above an existing login screen in its task.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The receiving screen must read the number under this exact key.
                login.putExtra("ACT_PARMS_KEY_ORDERID", orderNo);
                context.startActivity(login);
            }
        }
    }
}
