/*
 * Holds shared constants, such as the marker used to split joined strings.
 */
package com.telvoto.recycler.config;

/**
 * 常量
 */
public class Define {


    //字符串分割标记
    public static final String STR_SEPARATOR="@@@@@";

    public Define() {
    }
}
