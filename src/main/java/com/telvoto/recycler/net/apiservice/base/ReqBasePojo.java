package com.telvoto.recycler.net.apiservice.base;

import android.text.TextUtils;
import android.util.Base64;

import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.BasePojo;
import com.telvoto.recycler.util.Util;
import com.telvoto.recycler.util.security.EncryptUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ReqBasePojo extends BasePojo {
    public String Body;
    public String AppKey = "YOUR_APP_KEY";
    public String Format = "json";
    public String SessionKey = "";
    public String Sign;
    public String Version = "";
    public String Method;

    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public String getFormat() {
        return "json";
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    public String getSign() {
        return Sign;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getVersion() {
        return Version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }


    public void genSign() {
        TreeMap<String, Object> treemap = getFieldAscMap();
        StringBuilder sb = new StringBuilder();
        if (null != treemap && treemap.entrySet().size() > 0) {
            Iterator<Map.Entry<String, Object>> it = treemap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> obj = it.next();
                if ("Sign".equals(obj.getKey())) {
                    continue;
                }
                if (!TextUtils.isEmpty(obj.getValue().toString())) {
                    sb.append(obj.getKey()).append("=").append(obj.getValue()).append("&");
                }
            }
            String net = sb.toString();
            net = net.substring(0, net.length() - 1);
            try {
                net = EncryptUtil.replaceBlank(Base64.encodeToString(EncryptUtil.encryptByHmacSha1(net, "YOUR_APP_SECRET"), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Sign = net;
        }
    }

    public void genSecretSign() {
        TreeMap<String, Object> treemap = getFieldAscMap();
        StringBuilder sb = new StringBuilder();
        if (null != treemap && treemap.entrySet().size() > 0) {
            Iterator<Map.Entry<String, Object>> it = treemap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> obj = it.next();
                if ("Sign".equals(obj.getKey())) {
                    continue;
                }
                if (!TextUtils.isEmpty(obj.getValue().toString())) {
                    sb.append(obj.getKey()).append("=").append(obj.getValue()).append("&");
                }
            }
            String md5pswd = Util.Validate.md5(RuntimeCache.instant().getAccountoffset() + RuntimeCache.instant().getPassword()) + ":" + RuntimeCache.instant().getAccountoffset();

            sb.append(RuntimeCache.instant().getPhoneNumber()).append(md5pswd);
            String net = sb.toString();

            try {

                net = EncryptUtil.replaceBlank(Base64.encodeToString(EncryptUtil.encryptByHmacSha1(net, "YOUR_APP_SECRET"), Base64.DEFAULT));

            } catch (Exception e) {
                e.printStackTrace();
            }
            Sign = net;
        }
    }
}
