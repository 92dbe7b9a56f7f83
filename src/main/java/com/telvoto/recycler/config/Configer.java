/*
 * Holds the WeChat open platform app ID and secret as compile-time constants.
 */
package com.telvoto.recycler.config;

/**
 * 平台配置参数
 */
public class Configer {

    /**
     * 微信开放平台
     */
    public final static String WX_APPID="YOUR_WX_APPID";
    public final static String WX_APPSECRET="YOUR_WX_APPSECRET";
    
}
