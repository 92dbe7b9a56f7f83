/*
 * RecyclerView adapter over an in-memory list of notifications. addListDatas appends a page and
 * clearDatas empties the list. Both trigger a full refresh. Each bind attaches a new
 * NotifItemClickListener that holds the adapter and the bound position. A click goes through it to
 * onItemClick, which passes the item, view and position to adapterClickedListener.
 */
package com.telvoto.recycler.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.model.NotificationBean;
import com.telvoto.recycler.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表Adapter
 */
public class NotifAdpter extends RecyclerView.Adapter<NotifAdpter.NotifViewHolder> {

    /**
     * Public and returned as-is by getListDatas. Changes made outside this class need
     * notifyDataSetChanged before the list shows them.
     */
    public List<NotificationBean> listDatas = new ArrayList<>();
    public AdapterClickedListener adapterClickedListener;

    @Override
    public NotifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notif, parent, false);
        return new NotifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotifViewHolder holder, int position) {
        NotificationBean bean = listDatas.get(position);
        holder.txtTitle.setText(bean.getMessageTitle());
        holder.txtContent.setText(bean.getMessageContent());
        // 时间为秒
        holder.txtDate.setText(Util.DateUtil.getFormatTime(bean.getCreatedDate() * 1000L));
        // The position is fixed at bind time. That works because every change here goes through
        // notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(NotifItemClickListener.lambdaFactory$(this, position));
    }

    @Override
    public int getItemCount() {
        return listDatas.size();
    }

    // called through NotifItemClickListener
    static void onItemClick(NotifAdpter adpter, int position, View view) {
        // adapterClickedListener must be set before the first click, because a null listener
        // throws here.
        adpter.adapterClickedListener.onItemClicked(adpter.listDatas.get(position), view, position);
    }

    public void setAdapterClickedListener(AdapterClickedListener adapterClickedListener) {
        this.adapterClickedListener = adapterClickedListener;
    }

    public List<NotificationBean> getListDatas() {
        return listDatas;
    }

    public void clearDatas() {
        listDatas.clear();
        // Full refresh, since the whole list is gone.
        notifyDataSetChanged();
    }

    public void addListDatas(List<NotificationBean> datas) {
        // 空页返回null
        if (datas != null) {
            listDatas.addAll(datas);
        }
        // The refresh runs even for a null page, so the view always redraws.
        notifyDataSetChanged();
    }

    public interface AdapterClickedListener {
        void onItemClicked(NotificationBean bean, View clickedView, int position);
    }

    public static class NotifViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtContent;
        public TextView txtDate;

        public NotifViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_notif_title);
            txtContent = (TextView) itemView.findViewById(R.id.txt_notif_content);
            txtDate = (TextView) itemView.findViewById(R.id.txt_notif_date);
        }
    }
}
