/*
 * Builds a request envelope and signs it. The sorted field map is joined into key=value pairs,
 * hashed with HMAC-SHA1 under a fixed key, Base64-encoded and stored in Sign. genSign signs the
 * pairs alone, while genSecretSign first appends cached account data from RuntimeCache. Call
 * either one only after the other fields are set, because Sign reflects their values at that
 * moment.
 */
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
        // TreeMap orders String keys ascending, so the pairs always come out in the same order
        // regardless of insertion.
        TreeMap<String, Object> treemap = getFieldAscMap();
        StringBuilder sb = new StringBuilder();
        if (null != treemap && treemap.entrySet().size() > 0) {
            Iterator<Map.Entry<String, Object>> it = treemap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // Sign is left out so that a previous signature never feeds into the new one.
                if ("Sign".equals(entry.getKey())) {
                    continue;
                }
                // Entries whose value prints as an empty string add no pair at all, not even
                // "key=".
                if (!TextUtils.isEmpty(entry.getValue().toString())) {
                    sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
            String signature = sb.toString();
            // Drops the trailing "&", so "Body=x&Method=m&" becomes "Body=x&Method=m".
            signature = signature.substring(0, signature.length() - 1);
            try {
                // Base64.DEFAULT output contains line breaks, and the encoded text goes through
                // replaceBlank before it is stored.
                signature = EncryptUtil.replaceBlank(Base64.encodeToString(EncryptUtil.encryptByHmacSha1(signature, "YOUR_APP_SECRET"), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Sign = signature;
        }
    }

    public void genSecretSign() {
        TreeMap<String, Object> treemap = getFieldAscMap();
        StringBuilder sb = new StringBuilder();
        if (null != treemap && treemap.entrySet().size() > 0) {
            Iterator<Map.Entry<String, Object>> it = treemap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                if ("Sign".equals(entry.getKey())) {
                    continue;
                }
                if (!TextUtils.isEmpty(entry.getValue().toString())) {
                    sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
            // The digest is md5 of the offset followed by the password, then ":" and the offset
            // again; offset "7" with password "pw" gives md5("7pw") + ":7".
            String md5pswd = Util.Validate.md5(RuntimeCache.instant().getAccountoffset() + RuntimeCache.instant().getPassword()) + ":" + RuntimeCache.instant().getAccountoffset();

            // Unlike genSign, the trailing "&" is kept, so the phone number follows it directly,
            // as in "Body=x&" + phone + digest.
            sb.append(RuntimeCache.instant().getPhoneNumber()).append(md5pswd);
            String signature = sb.toString();

            try {

                signature = EncryptUtil.replaceBlank(Base64.encodeToString(EncryptUtil.encryptByHmacSha1(signature, "YOUR_APP_SECRET"), Base64.DEFAULT));

            } catch (Exception e) {
                e.printStackTrace();
            }
            Sign = signature;
        }
    }
}
