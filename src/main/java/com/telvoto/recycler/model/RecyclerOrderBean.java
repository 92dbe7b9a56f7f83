/*
 * Order data holder with public capitalized fields and matching getters. Only OrderNo, Timestamp,
 * RecycleStatus and RemainTime have setters, but every field is public and writable. Images and
 * tracking entries sit in the nested ImgUrls and ExpressLogs lists.
 */
package com.telvoto.recycler.model;

import java.util.List;

/**
 * 回收订单，订单列表与订单详情共用。时间字段（RemainTime、StartTime、LogTime）单位为秒。
 */
public class RecyclerOrderBean {

    public String OrderNo;
    public long Timestamp;
    /**
     * Kept as text and never parsed here.
     */
    public String Price;
    public int RecycleStatus;
    /** 剩余秒数 */
    public long RemainTime;
    /** 下单时间，秒 */
    public long StartTime;
    public String DeviceName;
    public String IMEI;
    /**
     * Both list getters return these same list objects, not copies, and they return null when a
     * list was never set.
     */
    public List<ImgUrls> ImgUrls;
    public List<ExpressLogs> ExpressLogs;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getPrice() {
        return Price;
    }

    public int getRecycleStatus() {
        return RecycleStatus;
    }

    public void setRecycleStatus(int RecycleStatus) {
        this.RecycleStatus = RecycleStatus;
    }

    public long getRemainTime() {
        return RemainTime;
    }

    public void setRemainTime(long RemainTime) {
        this.RemainTime = RemainTime;
    }

    public long getStartTime() {
        return StartTime;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getIMEI() {
        return IMEI;
    }

    public List<com.telvoto.recycler.model.RecyclerOrderBean.ImgUrls> getImgUrls() {
        return ImgUrls;
    }

    public List<com.telvoto.recycler.model.RecyclerOrderBean.ExpressLogs> getExpressLogs() {
        return ExpressLogs;
    }

    /**
     * 订单图片：原图与缩略图地址
     */
    public static class ImgUrls {

        public String Url;
        public String ThumbnailUrl;

        public String getUrl() {
            return Url;
        }

        public String getThumbnailUrl() {
            return ThumbnailUrl;
        }
    }

    /**
     * 物流日志：内容与时间（秒）
     */
    public static class ExpressLogs {

        public String LogContext;
        /**
         * To use a value with millisecond APIs, multiply it by 1000 first, for example 1600
         * seconds becomes 1600000 ms.
         */
        public long LogTime;

        public String getLogContext() {
            return LogContext;
        }

        public long getLogTime() {
            return LogTime;
        }
    }
}
