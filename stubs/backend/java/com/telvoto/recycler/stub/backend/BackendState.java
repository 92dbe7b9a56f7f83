/*
 * State and Methods of the backend stand-in (see BackendServer): accounts, the merchant, recycle
 * orders, push records, SMS codes and the latest app version, seeded from backend-seed.json.
 * Every answer is a BaseModel (IsError, ErrCode, ErrMsg, Message, Data, RecordCount) computed from
 * this state, plus the top-level Offset, CertificateID or AppVersion that some callers read from
 * the raw body. Times go out in seconds, as the app multiplies them by 1000.
 */
package com.telvoto.recycler.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Keeps all accounts, orders and push records in memory, rebuilt from backend-seed.json with times
 * counted from the moment of seeding, so nothing outlives a reset as it would in a real backend's
 * storage.
 */
final class BackendState {
    private static final long MINUTE = 60_000L;
    /** 付款时限: the app tells the merchant to pay within 10 minutes of grabbing. */
    private static final long PAY_TIME = 10 * MINUTE;

    static final class Account {
        String offset;
        String md5;
    }

    static final class Log {
        final String text;
        final long time;

        Log(String text, long time) {
            this.text = text;
            this.time = time;
        }
    }

    static final class Order {
        String no, price, device, imei, merchant, corp, expressNo, prepayId;
        int status, images;
        long timestamp, start, grabDeadline, payDeadline;
        final List<Log> logs = new ArrayList<>(); // newest first

        long remainSeconds(long now) {
            long deadline = status == 5 ? grabDeadline : status == 6 ? payDeadline : now;
            return Math.max(0, (deadline - now) / 1000);
        }

        JsonObject json(long now) {
            JsonObject o = new JsonObject();
            o.addProperty("OrderNo", no);
            o.addProperty("Timestamp", timestamp);
            o.addProperty("Price", price);
            o.addProperty("RecycleStatus", status);
            o.addProperty("RemainTime", remainSeconds(now));
            o.addProperty("StartTime", start / 1000);
            o.addProperty("DeviceName", device);
            o.addProperty("IMEI", imei);
            JsonArray imgs = new JsonArray();
            for (int i = 1; i <= images; i++) {
                JsonObject img = new JsonObject();
                // Every picture URL, thumbnail included, gets the same 8x8 grey PNG from
                // BackendServer, not a photo of the device.
                img.addProperty("Url", BackendServer.BASE_URL + "/img/" + no + "-" + i + ".png");
                img.addProperty("ThumbnailUrl", BackendServer.BASE_URL + "/img/" + no + "-" + i + "-s.png");
                imgs.add(img);
            }
            o.add("ImgUrls", imgs);
            o.add("ExpressLogs", logsJson());
            return o;
        }

        JsonArray logsJson() {
            JsonArray arr = new JsonArray();
            for (Log log : logs) {
                JsonObject l = new JsonObject();
                l.addProperty("LogContext", log.text);
                l.addProperty("LogTime", log.time / 1000);
                arr.add(l);
            }
            return arr;
        }
    }

    /** Thrown by a Method to answer with an error message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();          // by phone
    final Map<String, JsonObject> merchants = new LinkedHashMap<>();      // by RecycleMerchantUniqueId
    final Map<String, Order> orders = new LinkedHashMap<>();              // by OrderNo
    final List<JsonObject> notifications = new ArrayList<>();             // newest first
    final Map<String, String> smsCodes = new HashMap<>();                 // phone → last code sent
    final Map<String, String> certificates = new HashMap<>();             // phone → CertificateID
    final Map<String, String> deviceNos = new HashMap<>();                // merchant → push device no
    final List<String> feedbacks = new ArrayList<>();
    final List<String> calls = new ArrayList<>();                         // Methods asked, in order
    private JsonObject version;
    private JsonObject weixinPay;
    private final Random random = new Random();

    static BackendState seed() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json not readable", e);
        }
        long now = System.currentTimeMillis();
        BackendState s = new BackendState();
        for (JsonElement e : seed.getAsJsonArray("Accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.offset = a.get("Offset").getAsString();
            account.md5 = a.get("PasswordMd5").getAsString();
            s.accounts.put(a.get("Phone").getAsString(), account);
        }
        for (JsonElement e : seed.getAsJsonArray("Merchants")) {
            s.merchants.put(e.getAsJsonObject().get("RecycleMerchantUniqueId").getAsString(), e.getAsJsonObject());
        }
        String merchant = s.merchants.keySet().iterator().next(); // seeded orders past status 5 are this merchant's
        for (JsonElement e : seed.getAsJsonArray("Orders")) {
            JsonObject j = e.getAsJsonObject();
            Order o = new Order();
            o.no = str(j, "OrderNo");
            o.status = j.get("Status").getAsInt();
            o.price = str(j, "Price");
            o.device = str(j, "DeviceName");
            o.imei = str(j, "IMEI");
            o.images = j.get("Images").getAsInt();
            o.start = now - j.get("StartMinutesAgo").getAsLong() * MINUTE;
            o.grabDeadline = j.has("GrabMinutes") ? now + j.get("GrabMinutes").getAsLong() * MINUTE : o.start;
            o.payDeadline = j.has("PayMinutes") ? now + j.get("PayMinutes").getAsLong() * MINUTE : o.start;
            o.merchant = o.status == 5 ? null : merchant;
            o.corp = j.has("LogisticsCorp") ? str(j, "LogisticsCorp") : null;
            o.expressNo = j.has("LogisticsNo") ? str(j, "LogisticsNo") : null;
            if (j.has("Logs")) {
                for (JsonElement l : j.getAsJsonArray("Logs")) {
                    JsonObject log = l.getAsJsonObject();
                    o.logs.add(new Log(str(log, "LogContext"), now - log.get("MinutesAgo").getAsLong() * MINUTE));
                }
            }
            o.timestamp = now;
            s.orders.put(o.no, o);
        }
        for (JsonElement e : seed.getAsJsonArray("Notifications")) {
            JsonObject j = e.getAsJsonObject();
            JsonObject n = new JsonObject();
            JsonObject ext = new JsonObject();
            n.addProperty("CreatedDate", (now - j.get("MinutesAgo").getAsLong() * MINUTE) / 1000);
            n.addProperty("MessageType", j.get("MessageType").getAsInt());
            if (j.has("OrderNo")) {
                Order o = s.orders.get(str(j, "OrderNo"));
                n.addProperty("MessageTitle", "新订单提醒");
                n.addProperty("MessageContent", "有一台" + o.device + "待回收，报价" + o.price + "元，快来抢单吧！");
                n.addProperty("PhoneInfo", o.device);
                n.addProperty("RecycleAmount", (int) Double.parseDouble(o.price));
                ext.addProperty("OrderNo", o.no);
            } else {
                n.addProperty("MessageTitle", str(j, "MessageTitle"));
                n.addProperty("MessageContent", str(j, "MessageContent"));
            }
            n.add("ExtendedParameters", ext);
            s.notifications.add(n);
        }
        s.notifications.sort(Comparator.comparingLong((JsonObject n) -> n.get("CreatedDate").getAsLong()).reversed());
        s.version = seed.getAsJsonObject("LatestVersion");
        s.weixinPay = seed.getAsJsonObject("WeixinPay");
        return s;
    }

    /** Checks the form's Sign and answers its Method. */
    JsonObject answer(Map<String, String> form, boolean secret, long now) {
        String method = form.getOrDefault("Method", "");
        method = method.substring(method.lastIndexOf('.') + 1);
        calls.add(method);
        JsonObject answer;
        try {
            checkSign(form, secret, method);
            String body = form.getOrDefault("Body", "");
            answer = call(method, body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject(),
                    form.getOrDefault("SessionKey", ""), now);
        } catch (Refused r) {
            answer = new JsonObject();
            answer.addProperty("IsError", true);
            answer.addProperty("ErrCode", 1);
            answer.addProperty("ErrMsg", r.getMessage());
            answer.addProperty("Message", r.getMessage());
            answer.addProperty("RecordCount", 0);
        }
        System.out.println("backend: " + method + " -> " + (answer.get("IsError").getAsBoolean() ? "error " : "ok ") + answer.get("Message").getAsString());
        return answer;
    }

    /**
     * genSign: the pairs without their last "&". genSecretSign (SecretPost: AppLoginV3 and
     * CheckMerchantIsRecycleMerchant): the pairs with their last "&", then phone (the SessionKey),
     * md5(offset + password) + ":" + offset from the account.
     */
    private void checkSign(Map<String, String> form, boolean secret, String method) {
        String pairs = BackendServer.signPairs(form);
        String expected;
        if (secret) {
            String phone = form.getOrDefault("SessionKey", "");
            Account account = account(phone);
            expected = BackendServer.hmacSign(pairs + phone + account.md5 + ":" + account.offset);
        } else {
            expected = BackendServer.hmacSign(pairs.isEmpty() ? "" : pairs.substring(0, pairs.length() - 1));
        }
        if (!expected.equals(form.get("Sign"))) {
            throw new Refused(secret && method.equals("AppLoginV3") ? "密码错误" : "签名错误");
        }
    }

    private JsonObject call(String method, JsonObject body, String sessionPhone, long now) {
        expire(now);
        switch (method) {
            case "AppCustomerOffset": {
                JsonObject a = ok(null, "ok");
                a.addProperty("Offset", account(str(body, "PhoneNumber")).offset);
                return a;
            }
            case "AppLoginV3": // the secret sign has proved the password
                return ok(null, "登录成功");
            case "CheckMerchantIsRecycleMerchant":
                for (JsonObject m : merchants.values()) {
                    if (sessionPhone.equals(str(m, "SsoAccount"))) {
                        return ok(m.deepCopy(), "ok");
                    }
                }
                throw new Refused("该账号不是回收商户");
            case "RecycleOrderList": {
                String merchant = merchant(body);
                JsonObject data = body.getAsJsonObject("Data");
                int type = data.get("StatusType").getAsInt();
                List<Order> hits = orders.values().stream()
                        .filter(o -> inTab(o, type, merchant, now))
                        .sorted(Comparator.comparingLong((Order o) -> o.start).reversed())
                        .collect(Collectors.toList());
                JsonArray page = new JsonArray();
                for (Order o : page(hits, data)) {
                    page.add(o.json(now));
                }
                return ok(page, "ok", hits.size());
            }
            case "RecycleRobOrder": {
                String merchant = merchant(body);
                JsonObject data = body.getAsJsonObject("Data");
                Order o = order(str(data, "OrderNo"));
                if (o.status != 5 || o.grabDeadline <= now) {
                    throw new Refused("手慢了，该订单已被抢走或已失效");
                }
                if (data.has("Timestamp") && data.get("Timestamp").getAsLong() != o.timestamp) {
                    throw new Refused("订单信息已变化，请刷新后重试");
                }
                o.status = 6;
                o.merchant = merchant;
                o.payDeadline = now + PAY_TIME;
                o.timestamp = now;
                return ok(o.json(now), "抢单成功");
            }
            case "CancelRecycleOrder": {
                Order o = ownOrder(body);
                if (o.status != 6) {
                    throw new Refused("该订单当前不能取消");
                }
                o.status = 7;
                o.timestamp = now;
                return ok(o.json(now), "订单已取消");
            }
            case "OrderConfirmReceipt": {
                Order o = ownOrder(body);
                if (o.status != 8 && o.status != 9) {
                    throw new Refused("该订单当前不能确认收件");
                }
                o.status = 10;
                o.logs.add(0, new Log("商户已确认收件，交易完成", now));
                o.timestamp = now;
                return ok(null, "确认收件成功");
            }
            case "RecycleOrderDetail": {
                String merchant = merchant(body);
                Order o = order(str(body, "Data"));
                if (o.merchant != null && !o.merchant.equals(merchant)) {
                    throw new Refused("订单不存在");
                }
                return ok(o.json(now), "ok");
            }
            case "RecycleLogisticsList": {
                Order o = ownOrder(body);
                if (o.corp == null) {
                    throw new Refused("该订单暂无物流信息");
                }
                JsonObject l = new JsonObject();
                l.addProperty("LogisticsCorp", o.corp);
                l.addProperty("LogisticsNo", o.expressNo);
                l.addProperty("StatusCode", 200);
                l.addProperty("Message", "ok");
                l.addProperty("Status", true);
                l.addProperty("OrderStatus", o.status);
                l.add("ExpressLog", o.logsJson());
                return ok(l, "ok");
            }
            case "GetRecycleOrderPayInfo":
                return ok(payInfo(ownOrder(body), now), "ok");
            case "GetRecyclePushRecordPagedList": {
                merchant(body);
                JsonArray page = new JsonArray();
                for (JsonObject n : page(notifications, body.getAsJsonObject("Data"))) {
                    page.add(n.deepCopy());
                }
                return ok(page, "ok", notifications.size());
            }
            case "FeedBack": {
                merchant(body);
                String text = str(body, "Data");
                if (text.trim().isEmpty()) {
                    throw new Refused("反馈内容不能为空");
                }
                feedbacks.add(text);
                return ok(null, "感谢您的反馈");
            }
            case "UpdateDeviceNo":
                deviceNos.put(merchant(body), str(body, "Data"));
                return ok(null, "ok");
            case "GetLatestVersion": {
                JsonObject v = version.deepCopy();
                v.addProperty("Link", BackendServer.BASE_URL + "/download/" + str(version, "File"));
                v.remove("File");
                v.remove("Size");
                JsonObject a = ok(null, "ok");
                a.add("AppVersion", v);
                return a;
            }
            case "AppSendMsg": {
                String phone = str(body, "PhoneNumber");
                account(phone);
                // The code is only printed and kept in smsCodes for lastSmsCode; no text message
                // is sent, and any earlier code for the phone is replaced.
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok(null, "验证码已发送");
            }
            case "AppPhoneCodeVerifyV2": {
                String phone = str(body, "PhoneNumber");
                if (!str(body, "PhoneCode").equals(smsCodes.get(phone))) {
                    throw new Refused("验证码错误");
                }
                String certificate = UUID.randomUUID().toString();
                certificates.put(phone, certificate);
                JsonObject a = ok(null, "验证通过");
                a.addProperty("CertificateID", certificate);
                return a;
            }
            case "AppResetPassWordV3": {
                // PassWord is md5(offset + new password) + ":" + offset, the offset chosen by the app.
                String phone = str(body, "PhoneNumber");
                Account account = account(phone);
                String certificate = str(body, "CertificateID");
                if (certificate.isEmpty() || !certificate.equals(certificates.get(phone))) {
                    throw new Refused("验证已失效，请重新获取验证码");
                }
                String password = str(body, "PassWord");
                int colon = password.lastIndexOf(':');
                if (colon <= 0 || colon == password.length() - 1) {
                    throw new Refused("密码格式错误");
                }
                certificates.remove(phone);
                account.md5 = password.substring(0, colon);
                account.offset = password.substring(colon + 1);
                return ok(null, "密码已重置");
            }
            default:
                throw new Refused("不支持的方法：" + method);
        }
    }

    /** 1 new: status 5 nobody took, before its grab deadline; 2 in progress: 6, 8, 9; 3 complete: 10, 7. */
    private static boolean inTab(Order o, int type, String merchant, long now) {
        switch (type) {
            case 1:
                return o.status == 5 && o.merchant == null && o.grabDeadline > now;
            case 2:
                return merchant.equals(o.merchant) && (o.status == 6 || o.status == 8 || o.status == 9);
            case 3:
                return merchant.equals(o.merchant) && (o.status == 10 || o.status == 7);
            default:
                return false;
        }
    }

    /** PageIndex is the 1-based position of the first item wanted (the app sends items shown + 1). */
    private static <T> List<T> page(List<T> all, JsonObject data) {
        int size = data.has("PageSize") ? data.get("PageSize").getAsInt() : 10;
        int index = data.has("PageIndex") ? Math.max(1, data.get("PageIndex").getAsInt()) : 1;
        long from = index - 1;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** An unpaid order past its pay deadline is cancelled. */
    private void expire(long now) {
        for (Order o : orders.values()) {
            if (o.status == 6 && o.payDeadline <= now) {
                o.status = 7;
                o.timestamp = now;
            }
        }
    }

    /** WeChat's payment notice: an unpaid order within its deadline becomes paid (8, 待发货). */
    boolean markPaid(String orderNo, long now) {
        // Stands in for WeChat's payment notice: it is reached only through the stub's control
        // path and checks nothing but the order's status and deadline, whereas WeChat delivers its
        // notice as a signed callback from its servers.
        expire(now);
        Order o = orders.get(orderNo);
        if (o == null || o.status != 6) {
            return false;
        }
        o.status = 8;
        o.timestamp = now;
        return true;
    }

    String deviceNoOf(String phone) {
        for (JsonObject m : merchants.values()) {
            if (phone.equals(str(m, "SsoAccount"))) {
                return deviceNos.getOrDefault(str(m, "RecycleMerchantUniqueId"), "");
            }
        }
        return "";
    }

    byte[] downloadBytes() {
        // The download is a made-up byte pattern as long as the seed's Size, not an installable
        // package, so only its length and transfer can be tested.
        byte[] bytes = new byte[version.get("Size").getAsInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        return bytes;
    }

    /** WeChat app-pay parameters for an unpaid order, signed as WeChat's SDK expects (MD5 with the API key). */
    private JsonObject payInfo(Order o, long now) {
        if (o.status != 6) {
            throw new Refused("该订单当前不能支付");
        }
        String appId = str(weixinPay, "AppId");
        String partner = str(weixinPay, "PartnerId");
        String nonce = Long.toHexString(random.nextLong());
        String time = String.valueOf(now / 1000);
        // No WeChat order is placed: the prepay id is made up locally from the time and the order
        // number's hash, where WeChat Pay issues it from its unified order call.
        o.prepayId = "wx" + time + Integer.toHexString(o.no.hashCode());
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + o.prepayId + "&timestamp=" + time + "&key=" + str(weixinPay, "ApiKey")).toUpperCase();
        JsonObject p = new JsonObject();
        p.addProperty("AppId", appId);
        p.addProperty("NonceStr", nonce);
        p.addProperty("Package", "Sign=WXPay");
        p.addProperty("PartnerId", partner);
        p.addProperty("PrepayId", o.prepayId);
        p.addProperty("RetCode", "SUCCESS");
        p.addProperty("RetMsg", "OK");
        p.addProperty("Sign", sign);
        p.addProperty("TimesTamp", time);
        return p;
    }

    private Account account(String phone) {
        Account account = accounts.get(phone);
        if (account == null) {
            throw new Refused("该手机号未注册");
        }
        return account;
    }

    private String merchant(JsonObject body) {
        String id = str(body, "RecycleMerchantUniqueId");
        if (!merchants.containsKey(id)) {
            throw new Refused("商户不存在，请重新登录");
        }
        return id;
    }

    private Order order(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new Refused("订单不存在");
        }
        return o;
    }

    /** The order in Body's Data, which must be the requesting merchant's. */
    private Order ownOrder(JsonObject body) {
        String merchant = merchant(body);
        Order o = order(str(body, "Data"));
        if (!merchant.equals(o.merchant)) {
            throw new Refused("订单不存在");
        }
        return o;
    }

    private static JsonObject ok(JsonElement data, String message) {
        return ok(data, message, 0);
    }

    private static JsonObject ok(JsonElement data, String message, int recordCount) {
        JsonObject a = new JsonObject();
        a.addProperty("IsError", false);
        a.addProperty("ErrCode", 0);
        a.addProperty("ErrMsg", "");
        a.addProperty("Message", message);
        a.add("Data", data);
        a.addProperty("RecordCount", recordCount);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Lower-case hex, as Util.Validate.md5. */
    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
