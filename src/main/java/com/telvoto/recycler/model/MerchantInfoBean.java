/*
 * Carries one merchant's record as a mutable data holder: name, operator, phone, address, several
 * identifier strings, and id/name pairs for province, city and area. Every field is public and
 * also has a getter and setter over that same field, so code using either route sees the same
 * state. Implementing Serializable lets the whole object, with all its String and int fields, pass
 * through Java serialization.
 */
package com.telvoto.recycler.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * then fail to deserialize.
 */
public class MerchantInfoBean implements Serializable {

    public String Address;
    /**
     * Unset id fields read 0 and unset name fields read null. Nothing ties an id to its name, so
     * setting AreaId leaves AreaName unchanged, and callers must update each pair together.
     */
    public int AreaId;
    public String AreaName;
    public int CityId;
    public String CityName;
    public String MerchantName;
    public String OperatorName;
    public String Phone;
    public int ProvinceId;
    public String ProvinceName;
    /**
     * Stored as given: neither this field nor its setter checks for null, empty or malformed
     * values.
     */
    public String RecycleMerchantUniqueId;
    public String SsoAccount;

    public String getAddress() {
            return Address;
        }

    public void setAddress(String Address) {
            this.Address = Address;
        }

    public int getAreaId() {
            return AreaId;
        }

    public void setAreaId(int AreaId) {
            this.AreaId = AreaId;
        }

    public String getAreaName() {
            return AreaName;
        }

    public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

    public int getCityId() {
            return CityId;
        }

    public void setCityId(int CityId) {
            this.CityId = CityId;
        }

    public String getCityName() {
            return CityName;
        }

    public void setCityName(String CityName) {
            this.CityName = CityName;
        }

    public String getMerchantName() {
            return MerchantName;
        }

    public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

    public String getOperatorName() {
            return OperatorName;
        }

    public void setOperatorName(String OperatorName) {
            this.OperatorName = OperatorName;
        }

    public String getPhone() {
            return Phone;
        }

    public void setPhone(String Phone) {
            this.Phone = Phone;
        }

    public int getProvinceId() {
            return ProvinceId;
        }

    public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

    public String getProvinceName() {
            return ProvinceName;
        }

    public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

    public String getRecycleMerchantUniqueId() {
            return RecycleMerchantUniqueId;
        }

    public void setRecycleMerchantUniqueId(String RecycleMerchantUniqueId) {
            this.RecycleMerchantUniqueId = RecycleMerchantUniqueId;
        }

    public String getSsoAccount() {
            return SsoAccount;
        }

    public void setSsoAccount(String SsoAccount) {
            this.SsoAccount = SsoAccount;
        }
}
