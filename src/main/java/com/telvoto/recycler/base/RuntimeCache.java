/*
 * Keeps the current account's phone number, password, account offset, sooId and merchant info in
 * one process-wide instance reached through instant(). The account fields can be written to and
 * reloaded from PhysicalCache. clear() empties everything except sooId.
 */
package com.telvoto.recycler.base;

import com.telvoto.recycler.model.MerchantInfoBean;

/**
 * 运行时缓存
 */
public class RuntimeCache {

    /**
     * Created lazily on the first instant() call and stays null until then.
     */
    static private RuntimeCache instant = null;

    private String phoneNumber;
    private String password;
    private String accountoffset;
    private String sooId;

    private MerchantInfoBean merchantInfo;

    private RuntimeCache() {
        // sooId starts with a fixed default, while every other field starts null.
        sooId="1340754";
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RuntimeCache instant() {
        if (instant == null) {
            instant = new RuntimeCache();
        }
        return instant;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAccountoffset() {
        return accountoffset;
    }

    public void setAccountoffset(String accountoffset) {
        this.accountoffset = accountoffset;
    }

    public String getSooId() {
        return sooId;
    }

    public void setSooId(String sooId) {
        this.sooId = sooId;
    }

    public MerchantInfoBean getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfoBean merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    /**
     * sooId is not reset here, so it keeps its value after a clear.
     */
    public void clear() {
        phoneNumber = null;
        password = null;
        accountoffset = null;
        merchantInfo = null;
    }

    /**
     * Only the phone number, password and offset are persisted; sooId and merchant info are not
     * saved.
     */
    public void saveToPhysicalCache() {
        PhysicalCache.Account.saveAccount(phoneNumber, password, accountoffset);
    }

    public void loadPhysicalCache() {
        PhysicalCache.Account.loadAccountToRuntimeCache();
    }

}
