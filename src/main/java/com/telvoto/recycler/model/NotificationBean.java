/*
 * Holds one notification message as a mutable data holder: title, content, an int type code, a
 * creation time, phone info, a recycle amount, and an optional nested ExtendedParameters with an
 * order number and a URL. Each field is public and paired with a getter and setter over the same
 * field. Unlike MerchantInfoBean, it does not implement Serializable.
 */
package com.telvoto.recycler.model;

public class NotificationBean {

    public long CreatedDate;
    public String MessageContent;
    public String MessageTitle;
    /**
     * Raw int code with no constants or range checks here. It reads 0 until set.
     */
    public int MessageType;
    public String PhoneInfo;
    public int RecycleAmount;
    /**
     * Stays null until set, so getExtendedParameters can return null, and callers must check it
     * before reading OrderNo or Url.
     */
    public ExtendedParameters ExtendedParameters;

    public long getCreatedDate() {
            return CreatedDate;
        }

    public void setCreatedDate(long CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

    public String getMessageContent() {
            return MessageContent;
        }

    public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

    public String getMessageTitle() {
            return MessageTitle;
        }

    public void setMessageTitle(String MessageTitle) {
            this.MessageTitle = MessageTitle;
        }

    public int getMessageType() {
            return MessageType;
        }

    public void setMessageType(int MessageType) {
            this.MessageType = MessageType;
        }

    public String getPhoneInfo() {
            return PhoneInfo;
        }

    public void setPhoneInfo(String PhoneInfo) {
            this.PhoneInfo = PhoneInfo;
        }

    public int getRecycleAmount() {
            return RecycleAmount;
        }

    public void setRecycleAmount(int RecycleAmount) {
            this.RecycleAmount = RecycleAmount;
        }

    public com.telvoto.recycler.model.NotificationBean.ExtendedParameters getExtendedParameters() {
            return ExtendedParameters;
        }

    public void setExtendedParameters(com.telvoto.recycler.model.NotificationBean.ExtendedParameters ExtendedParameters) {
            this.ExtendedParameters = ExtendedParameters;
        }

    /**
     * Being static, it can be created and filled on its own, without an enclosing NotificationBean
     * instance.
     */
    public static class ExtendedParameters {

            public String OrderNo;
            public String Url;

            public String getOrderNo() {
            return OrderNo;
        }

            public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

            public String getUrl() {
            return Url;
        }

            public void setUrl(String Url) {
            this.Url = Url;
        }
        }
}
