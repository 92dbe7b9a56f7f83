/*
 * Stand-in for the merchant app's backend (its REST router at /Router/Rest/Post/, /SecretPost/ and
 * /InitializeLog/), which cannot be had here. Test code only: it is on the test class path and is
 * started by tests and by the README's start command.
 *
 * A small HTTP server on 127.0.0.1:9212. The hosts the Api classes name (test.api.recycler.example,
 * test.api.example, test.api.service.example) reach it through stubs/backend/hosts, which the
 * test JVM reads with -Djdk.net.hosts.file. It reads the form ReqBasePojo posts, checks Sign as
 * genSign / genSecretSign make it and answers each Method from BackendState (seeded from
 * backend-seed.json). It also serves the order pictures (/img/...) and the update download
 * (/download/..., which failDownloads() turns into a 503 until the next reset).
 *
 * Robolectric loads test classes once per sandbox class loader, so several copies of this class
 * may exist while only one owns the port. The accessors below therefore ask the running server
 * (GET /__stub/<name>?arg=...) instead of reading their own copy's fields.
 */
package com.telvoto.recycler.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public static final int PORT = 9212;
    /** Host that answers carry in the URLs they hand out (pictures, download). */
    static final String BASE_URL = "http://test.api.example:" + PORT;
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String ROUTER = "/Router/Rest/";
    /** An 8x8 grey PNG, served for every order picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR42mM4AwUMlDEALLEzAYd+cnAAAAAASUVORK5CYII=");

    private static final Object LOCK = new Object();
    private static HttpServer server;
    private static BackendState state;
    /** Until the next reset, the update download answers 503 (a server that fails it). */
    private static boolean downloadsFail;
    /** How far the stand-in's clock runs ahead of the real one (later(minutes)); reset sets it back to 0. */
    private static long clockAhead;

    private BackendServer() {
    }

    /** Starts the server once; if the port is already bound (another class loader or process), that one is used. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Throwable[] failure = new Throwable[1];
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and the
        // test JVM can end.
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
                s.createContext("/", BackendServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stub");
                    t.setDaemon(true);
                    return t;
                }));
                synchronized (LOCK) {
                    state = BackendState.seed();
                }
                s.start();
                server = s;
            } catch (BindException e) {
                // already served
            } catch (IOException | RuntimeException | Error e) {
                failure[0] = e;
            }
        }, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("backend stand-in did not start", failure[0]);
        }
    }

    /** Reseeds the state from backend-seed.json (deadlines count from now). */
    public static void reset() {
        control("reset", null);
    }

    /** Moves the stand-in's clock ahead, as if that many minutes passed: deadlines run out (tests only). */
    public static void later(long minutes) {
        control("later", String.valueOf(minutes));
    }

    /** The last code the SMS stand-in sent to this phone, or null. */
    public static String lastSmsCode(String phone) {
        String code = control("sms", phone);
        return code.isEmpty() ? null : code;
    }

    /** The order's RecycleStatus, or -1 for an unknown order. */
    public static int orderStatus(String orderNo) {
        return Integer.parseInt(control("status", orderNo));
    }

    /** WeChat's payment notice for an unpaid order (6 → 8); false if the order is not payable. */
    public static boolean markPaid(String orderNo) {
        return Boolean.parseBoolean(control("paid", orderNo));
    }

    /** The content of the last FeedBack, or null. */
    public static String lastFeedback() {
        String text = control("feedback", null);
        return text.isEmpty() ? null : text;
    }

    /** The push device number UpdateDeviceNo bound for the merchant of this phone; "" if none is bound. */
    public static String deviceNo(String phone) {
        return control("device", phone);
    }

    /** The Methods asked since the last reset, in order. */
    public static List<String> calls() {
        String text = control("calls", null);
        return text.isEmpty() ? new ArrayList<>() : Arrays.asList(text.split(","));
    }

    /** Until the next reset, the update download fails (HTTP 503). */
    public static void failDownloads() {
        control("faildownloads", null);
    }

    /** Start command: runs the server until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) {
            System.err.println("Port " + PORT + " is already in use");
            System.exit(1);
        }
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + " (hosts: stubs/backend/hosts)");
        Thread.currentThread().join();
    }

    private static String control(String name, String arg) {
        start();
        try {
            String query = arg == null ? "" : "?arg=" + URLEncoder.encode(arg, StandardCharsets.UTF_8);
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/__stub/" + name + query).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String answerControl(String name, String arg) {
        switch (name) {
            case "reset":
                state = BackendState.seed();
                downloadsFail = false;
                clockAhead = 0;
                return "ok";
            case "faildownloads":
                downloadsFail = true;
                return "ok";
            case "later":
                clockAhead += Long.parseLong(arg) * 60_000L;
                return "ok";
            case "sms":
                return state.smsCodes.getOrDefault(arg, "");
            case "status":
                return String.valueOf(state.orders.containsKey(arg) ? state.orders.get(arg).status : -1);
            case "paid":
                return String.valueOf(state.markPaid(arg, System.currentTimeMillis() + clockAhead));
            case "feedback":
                return state.feedbacks.isEmpty() ? "" : state.feedbacks.get(state.feedbacks.size() - 1);
            case "calls":
                return String.join(",", state.calls);
            case "device":
                return state.deviceNoOf(arg);
            default:
                throw new IllegalArgumentException("unknown control " + name);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/download/")) {
                byte[] apk;
                synchronized (LOCK) {
                    apk = downloadsFail ? null : state.downloadBytes();
                }
                if (apk == null) {
                    send(ex, 503, "text/plain", new byte[0]);
                    return;
                }
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/__stub/")) {
                Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                String text;
                synchronized (LOCK) {
                    text = answerControl(path.substring("/__stub/".length()), query.get("arg"));
                }
                send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith(ROUTER)) {
                // Retrofit posts to the base URL plus the relative path " ", which arrives as the
                // base URL itself; only the segment after /Router/Rest/ counts.
                String kind = path.substring(ROUTER.length()).split("/")[0];
                if (!kind.equals("Post") && !kind.equals("SecretPost") && !kind.equals("InitializeLog")) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonObject answer;
                synchronized (LOCK) {
                    answer = state.answer(form, kind.equals("SecretPost"), System.currentTimeMillis() + clockAhead);
                }
                send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** "key=value&" for every field but Sign with a non-empty value, in natural key order, as ReqBasePojo builds it. */
    static String signPairs(Map<String, String> form) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!"Sign".equals(e.getKey()) && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return sb.toString();
    }

    /** HMAC-SHA1 with the app secret, Base64 without line breaks (what replaceBlank leaves of Base64.DEFAULT). */
    static String hmacSign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
