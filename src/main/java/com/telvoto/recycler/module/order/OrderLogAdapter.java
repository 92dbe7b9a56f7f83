/*
 * Shows the express log entries of one RecyclerOrderBean as list rows, each with its content and
 * formatted time. getContentHeight builds and measures every row outside any parent to give the
 * height of the whole list.
 */
package com.telvoto.recycler.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.util.Util;

import java.util.List;

/**
 * 订单详情页的物流日志列表，第0条为最新一条
 */
public class OrderLogAdapter extends BaseAdapter {

    private Context context;
    private List<RecyclerOrderBean.ExpressLogs> expressLogs;

    public OrderLogAdapter(Context context, RecyclerOrderBean orderBean) {
        this.context = context;
        this.expressLogs = orderBean.getExpressLogs();
    }

    @Override
    public int getCount() {
        // 没有物流的订单ExpressLogs为null
        return expressLogs == null ? 0 : expressLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return expressLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_log, parent, false);
        }
        // Both text views are set on every call, so a recycled convertView never keeps another
        // row's text. The time is multiplied by 1000L as a long, so a value such as 1500000000
        // seconds becomes 1500000000000 ms without int overflow.
        RecyclerOrderBean.ExpressLogs log = expressLogs.get(position);
        ((TextView) convertView.findViewById(R.id.txt_log_content)).setText(log.getLogContext());
        // 时间为秒
        ((TextView) convertView.findViewById(R.id.txt_log_time)).setText(Util.DateUtil.getFormatTime(log.getLogTime() * 1000L));
        return convertView;
    }

    /**
     * 所有行测量后的高度之和（不含分隔线），按屏幕宽度测量，多行内容也计入
     */
    public int getContentHeight() {
        int height = 0;
        // AT_MOST with the screen width lets long log text wrap, and the UNSPECIFIED height lets
        // each row grow to fit the wrapped lines.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Util.UIUtil.getSCREEN(context)[0], View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getCount(); i++) {
            // Passing a null convertView inflates a new row for each position, so no measured view
            // is shared between rows.
            View row = getView(i, null, null);
            row.measure(widthSpec, heightSpec);
            height += row.getMeasuredHeight();
        }
        // Returns 0 when the order has no logs, because getCount is then 0.
        return height;
    }
}
