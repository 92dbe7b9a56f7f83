/*
 * Holds a list of order beans and binds each one to a row showing device name, price, order number
 * and start time, plus a countdown for statuses 5 and 6. Each bind creates new click listeners
 * that call back into the static onItemClick and onActionClick, which pass the bean at the
 * captured position to the AdapterClickedListener. OrderCountdownTicker shares listDatas,
 * recyclerView and handler with this adapter. It edits the beans directly, then redraws the rows,
 * either through notifyDataSetChanged or by changing text in the visible child views. Nothing
 * posts the ticker until startRunTimeTicker is called, which also stores the RecyclerView the
 * ticker draws into.
 */
package com.telvoto.recycler.module.main;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.model.RecyclerOrderBean;
import com.telvoto.recycler.module.order.OrderDetialActivity;
import com.telvoto.recycler.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Adapter：新订单、进行中、已完成三个标签页共用。
 * 待抢单(5)与待支付(6)的订单显示倒计时，由OrderCountdownTicker每秒刷新一次。
 */
public class OrderChildAdpter extends RecyclerView.Adapter<OrderChildAdpter.OrderViewHolder> {

    /**
     * OrderCountdownTicker changes this list in place: it lowers remain times, removes expired
     * status 5 orders and turns expired status 6 orders into 1000.
     */
    public List<RecyclerOrderBean> listDatas = new ArrayList<>();
    /**
     * Assigned only by startRunTimeTicker; the ticker walks its visible children to refresh
     * countdown text without rebinding.
     */
    public RecyclerView recyclerView;
    public AdapterClickedListener adapterClickedListener;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler handler = new Handler();
    // 倒计时任务，startRunTimeTicker之后每秒重发自己
    private Runnable runTimeTicker = new OrderCountdownTicker(this);

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's params apply, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_child, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        RecyclerOrderBean orderBean = listDatas.get(position);
        holder.txtDeviceName.setText(orderBean.getDeviceName());
        holder.txtPrice.setText("￥" + orderBean.getPrice());
        holder.txtOrderNo.setText(orderBean.getOrderNo());
        // The start time is scaled by 1000 as a long, e.g. 1500000000 becomes 1500000000000, a
        // value too large for int.
        holder.txtOrderTime.setText(Util.DateUtil.getFormatTime(orderBean.getStartTime() * 1000L));

        // 只有待抢单和待支付有倒计时
        if (orderBean.getRecycleStatus() == 5 || orderBean.getRecycleStatus() == 6) {
            // Visibility is set in both branches because holders are recycled; a holder last bound
            // to a status 5 row would otherwise keep its countdown.
            holder.txtCountdown.setVisibility(View.VISIBLE);
            holder.txtCountdown.setText(OrderDetialActivity.formatCountdown(orderBean.getRemainTime()));
        } else {
            holder.txtCountdown.setVisibility(View.GONE);
        }

        // Each bind makes a new listener capturing this position; it changes only when the row is
        // bound again.
        holder.itemView.setOnClickListener(OrderItemClickListener.lambdaFactory$(this, position));

        // 按钮文字与OrderChildFrgm.onActionButtonClicked的状态分支一致
        holder.btnAction.setVisibility(View.VISIBLE);
        // The listener is set before the switch so case 1000 can replace it. Visibility is reset
        // just above because the default case hides the button on recycled holders.
        holder.btnAction.setOnClickListener(OrderActionClickListener.lambdaFactory$(this, position));
        // Example: status 7, 10 or 20 shows the logistics label, while a status not listed here,
        // such as 1, hides the button.
        switch (orderBean.getRecycleStatus()) {
            case 5:
                holder.btnAction.setText(R.string.apply_order);
                break;
            case 6:
                holder.btnAction.setText(R.string.order_action_pay);
                break;
            case 7:
            case 10:
            case 20:
                holder.btnAction.setText(R.string.order_action_logistics);
                break;
            case 8:
            case 9:
                holder.btnAction.setText(R.string.confirm_receipt);
                break;
            case 1000:
                // 倒计时结束的订单只显示状态，点击无操作
                holder.btnAction.setText(R.string.order_action_timeout);
                holder.btnAction.setOnClickListener(TimeoutActionClickListener.lambdaFactory$());
                break;
            default:
                holder.btnAction.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    // ===========================================================
    // Click handlers, called through OrderItemClickListener, OrderActionClickListener and
    // TimeoutActionClickListener
    // ===========================================================
    static void onItemClick(OrderChildAdpter adpter, int position, View view) {
        // Requires setAdapterClickedListener to have been called before the click.
        adpter.adapterClickedListener.onItemClicked(adpter.listDatas.get(position), view, position);
    }

    static void onActionClick(OrderChildAdpter adpter, int position, View view) {
        adpter.adapterClickedListener.onActionButtonClicked(adpter.listDatas.get(position), view, position);
    }

    static void onTimeoutActionClick(View view) {
    }

    /**
     * Lets OrderCountdownTicker repost on the same handler that startRunTimeTicker clears.
     */
    static Handler getHandler(OrderChildAdpter adpter) {
        return adpter.handler;
    }

    // ===========================================================
    // Datas
    // ===========================================================
    public void setAdapterClickedListener(AdapterClickedListener adapterClickedListener) {
        this.adapterClickedListener = adapterClickedListener;
    }

    public List<RecyclerOrderBean> getListDatas() {
        return listDatas;
    }

    public void clearDatas() {
        listDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already shown; call clearDatas first to replace the list. The adapter is
     * notified even when datas is null.
     */
    public void addDatas(List<RecyclerOrderBean> datas) {
        // 空页返回null
        if (datas != null) {
            listDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first matching order and then stops; an order number with no match changes
     * nothing and sends no notification.
     */
    public void removeDataByOrderNO(String orderNo) {
        for (int i = 0; i < listDatas.size(); i++) {
            if (listDatas.get(i).getOrderNo().equals(orderNo)) {
                listDatas.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 开始倒计时，每秒一次；重复调用只保留一个任务
     */
    public void startRunTimeTicker(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        handler.removeCallbacks(runTimeTicker);
        // The first tick runs one second after this call; after that the ticker reposts itself.
        handler.postDelayed(runTimeTicker, 1000);
    }

    public interface AdapterClickedListener {
        void onItemClicked(RecyclerOrderBean orderBean, View view, int pos);

        void onActionButtonClicked(RecyclerOrderBean orderBean, View view, int pos);
    }

    /**
     * Finds each view once per holder, so binds reuse the same references.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDeviceName;
        public TextView txtPrice;
        public TextView txtOrderNo;
        public TextView txtOrderTime;
        public TextView txtCountdown;
        public Button btnAction;

        public OrderViewHolder(View itemView) {
            super(itemView);
            txtDeviceName = (TextView) itemView.findViewById(R.id.txt_device_name);
            txtPrice = (TextView) itemView.findViewById(R.id.txt_price);
            txtOrderNo = (TextView) itemView.findViewById(R.id.txt_order_no);
            txtOrderTime = (TextView) itemView.findViewById(R.id.txt_order_time);
            txtCountdown = (TextView) itemView.findViewById(R.id.txt_countdown);
            btnAction = (Button) itemView.findViewById(R.id.btn_action);
        }
    }
}
