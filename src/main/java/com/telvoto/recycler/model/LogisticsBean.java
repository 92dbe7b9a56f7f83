/*
 * Serializable holder for an order's logistics details: the carrier and tracking number, a status
 * code, a message and flags, plus a list of timestamped log entries. Every field has a plain
 * getter and setter with no checks, so any value, including null, is stored as given.
 */
package com.telvoto.recycler.model;

import java.io.Serializable;
import java.util.List;

public class LogisticsBean implements Serializable{
    /**物流公司*/
    String LogisticsCorp;
    /**物流号码*/
    String LogisticsNo;
    int StatusCode;
    String Message;
    /**
     * Status and StatusCode are separate fields, and setting one does not change the other.
     */
    boolean Status;
    int OrderStatus;
    /**
     * May be null, and the getter returns this list itself rather than a copy, so changes made
     * through it show up here.
     */
    List<ExpressLog> ExpressLog;

    public String getLogisticsCorp() {
        return LogisticsCorp;
    }

    public void setLogisticsCorp(String logisticsCorp) {
        LogisticsCorp = logisticsCorp;
    }

    public String getLogisticsNo() {
        return LogisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        LogisticsNo = logisticsNo;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public List<ExpressLog> getExpressLog() {
        return ExpressLog;
    }

    public void setExpressLog(List<ExpressLog> expressLog) {
        ExpressLog = expressLog;
    }

    /**
     * Static and serializable, so a LogisticsBean with its logs can be serialized.
     */
    static class ExpressLog implements Serializable {
        String LogContext;
        /**
         * LogTime is a raw long, and this class fixes neither its unit nor its epoch.
         */
        long   LogTime;
        public String getLogContext() {
            return LogContext;
        }

        public void setLogContext(String logContext) {
            LogContext = logContext;
        }

        public long getLogTime() {
            return LogTime;
        }

        public void setLogTime(long logTime) {
            LogTime = logTime;
        }


    }
}
