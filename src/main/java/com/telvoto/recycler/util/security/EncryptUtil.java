package com.telvoto.recycler.util.security;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名用的加密工具
 */
public class EncryptUtil {

    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * 去掉空格、制表符、回车和换行
     */
    public static String replaceBlank(String str) {
        return str.replaceAll("[ \\t\\r\\n]", "");
    }

    /**
     * HMAC-SHA1 of the UTF-8 bytes of data, keyed with the UTF-8 bytes of key.
     */
    public static byte[] encryptByHmacSha1(String data, String key) throws Exception {
        Mac mac = Mac.getInstance(HMAC_SHA1);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), HMAC_SHA1));
        return mac.doFinal(data.getBytes("UTF-8"));
    }
}
