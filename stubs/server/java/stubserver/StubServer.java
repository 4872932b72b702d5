/*
 * Stand-in for the app's backend (not the real service): a small server on 127.0.0.1, https on 443
 * and http on 80, that loads stubs/server/seed.json and computes every reply from that data and
 * the request. The app's host names reach it through -Djdk.net.hosts.file=stubs/server/hosts and
 * its certificate through -Djavax.net.ssl.trustStore (both made by build/keystore.sh).
 * Requests are JSON: {id, functionName, parameters} or a flat body for the login paths; replies are
 * {code, message, data} shaped as the app's model classes. Functions live in the area classes
 * (Accounts, ...), each registering its names in FUNCTIONS.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, Function> FUNCTIONS = new LinkedHashMap<>();
    static final Map<String, Raw> RAW = new LinkedHashMap<>();

    /** The data, as loaded from seed.json and changed by updates since. */
    public static JsonObject db;
    private static HttpServer http;
    private static HttpsServer https;

    public interface Function {
        Object call(Request r);
    }

    /** A path answered with bytes of its own (images, files). */
    public interface Raw {
        byte[] get(String path, Map<String, String> query);
    }

    public static class Request {
        public final String path;
        public final String function;
        public final JsonObject params;
        public final String token;
        public final Map<String, String> query;

        Request(String path, String function, JsonObject params, String token, Map<String, String> query) {
            this.path = path;
            this.function = function;
            this.params = params;
            this.token = token;
            this.query = query;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The teacher that the request's auth-token belongs to, or null. */
        public JsonObject teacher() {
            return Accounts.teacherByToken(token);
        }
    }

    static {
        Accounts.register();
        Reports.register();
        Marking.register();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:443 (https) and :80 (http); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    /** Starts the server unless it already runs in this process or answers on port 443. */
    public static synchronized void start() throws Exception {
        if (https != null) {
            return;
        }
        load();
        InetAddress lo = InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
        // A copy of this class in another Robolectric sandbox of this JVM may hold the port, with
        // data that this copy's tests neither reload nor see: stop it and serve from here.
        if (System.getProperties().get("stub.stop") instanceof Runnable) {
            ((Runnable) System.getProperties().get("stub.stop")).run();
        }
        try {
            https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
        } catch (java.net.BindException running) {
            return;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
        http.createContext("/", StubServer::serve);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        System.getProperties().put("stub.stop", (Runnable) StubServer::stop);
    }

    private static synchronized void stop() {
        https.stop(0);
        http.stop(0);
        https = null;
        http = null;
    }

    /** (Re)loads the seed data, dropping every change made since. */
    public static synchronized void load() throws IOException {
        String file = System.getProperty("stub.seed", "stubs/server/seed.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Accounts.reset();
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Raw raw = rawFor(path);
            if (raw != null) {
                out = raw.get(path, query);
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            } else {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
                String fn;
                JsonObject params;
                if (json.has("functionName")) {
                    fn = json.get("functionName").getAsString();
                    params = json.has("parameters") && json.get("parameters").isJsonObject() ? json.getAsJsonObject("parameters") : new JsonObject();
                } else {
                    fn = path.replaceFirst("^/[^/]+/", "");
                    params = json;
                }
                Request r = new Request(path, fn, params, ex.getRequestHeaders().getFirst("auth-token"), query);
                out = GSON.toJson(call(r)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = GSON.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static synchronized Object call(Request r) {
        Function f = FUNCTIONS.get(r.function);
        if (f == null) {
            return fail(404, "未知的功能: " + r.function);
        }
        if (!Accounts.OPEN.contains(r.function) && r.teacher() == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        return f.call(r);
    }

    private static Raw rawFor(String path) {
        for (Map.Entry<String, Raw> e : RAW.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /** A map from alternating keys and values, for reply objects. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
