/*
 * Part of the backend stand-in (stubs/server): the account functions. Logins check the seed
 * data's phone (or EEID) and password; the token is derived from the teacher and the password, so
 * it stays valid across restarts of the stand-in and dies with a password change or a deleted
 * account. Slider and SMS codes are made at random and kept here, where a test can read them.
 * The welcome ad's picture is a PNG made from the ad's entry in the data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

public class Accounts {

    /** Functions answered without a valid auth-token. */
    static final Set<String> OPEN = new HashSet<>(List.of("user/login", "user/eeIdLogin", "user/reLogin",
            "user/eeIdReLogin", "QueryOpsTmpAd", "GetSmsSliderCheckCode", "TeacherSendAuthcode",
            "TeacherResetPassword", "QueryTeacherLatestAppVersion", "user/qrcode-scan"));

    /** Size of the welcome ad's picture. */
    public static final int AD_WIDTH = 600;
    public static final int AD_HEIGHT = 900;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> sliderCodes = new HashMap<>();
    /** phone + ":" + event -> the SMS code last "sent". */
    private static final Map<String, String> smsCodes = new HashMap<>();
    /** QR tickets confirmed, ticket -> teacherId. */
    public static final Map<String, String> qrLogins = new HashMap<>();

    static void reset() {
        sliderCodes.clear();
        smsCodes.clear();
        qrLogins.clear();
    }

    /** The SMS code that the stand-in "sent" to a phone for an event, for tests to read. */
    public static synchronized String smsCode(String phone, String event) {
        return smsCodes.get(phone + ":" + event);
    }

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("user/login", r -> login(find("phone", r.str("phone")), r.str("password")));
        f.put("user/eeIdLogin", r -> login(find("eeId", r.str("eeId")), r.str("password")));
        f.put("user/reLogin", r -> relogin(r, "phone"));
        f.put("user/eeIdReLogin", r -> relogin(r, "eeId"));
        f.put("QueryOpsTmpAd", r -> ok(obj("adList", StubServer.db.getAsJsonArray("ads"))));
        f.put("GetSmsSliderCheckCode", Accounts::sliderCode);
        f.put("TeacherSendAuthcode", Accounts::sendSms);
        f.put("TeacherResetPassword", Accounts::resetPassword);
        f.put("TeacherUpdatePassword", Accounts::updatePassword);
        f.put("CancellationTeacherAccount", Accounts::cancel);
        f.put("user/qrcode-scan", r -> ok(null));
        StubServer.RAW.put("/stub/img/ad", Accounts::adPicture);
        f.put("user/qrcode-login", r -> {
            String ticket = r.str("qrCodeTicket");
            if (ticket.isEmpty()) {
                return fail(1, "二维码无效");
            }
            qrLogins.put(ticket, r.teacher().get("teacherId").getAsString());
            return ok(null);
        });
    }

    static JsonObject find(String key, String value) {
        for (JsonElement e : StubServer.db.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (!value.isEmpty() && t.has(key) && t.get(key).getAsString().equals(value)) {
                return t;
            }
        }
        return null;
    }

    /** The teacher with this phone, or else with this EEID (the account kept after an EEID login). */
    static JsonObject byAccount(String account) {
        JsonObject t = find("phone", account);
        return t != null ? t : find("eeId", account);
    }

    static String token(JsonObject t) {
        String id = t.get("teacherId").getAsString();
        return id + "." + Integer.toHexString((id + ":" + t.get("password").getAsString()).hashCode());
    }

    static JsonObject teacherByToken(String token) {
        if (token == null) {
            return null;
        }
        for (JsonElement e : StubServer.db.getAsJsonArray("teachers")) {
            if (token(e.getAsJsonObject()).equals(token)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object login(JsonObject t, String password) {
        if (t == null) {
            return fail(1, "账号不存在");
        }
        if (!t.get("password").getAsString().equals(password)) {
            return fail(2, "密码错误");
        }
        return ok(loginData(t));
    }

    /** Re-login by phone (or EEID) alone: allowed while the stored token is still the teacher's. */
    private static Object relogin(StubServer.Request r, String key) {
        JsonObject t = find(key, r.str("phone"));
        if (t == null || !token(t).equals(r.token)) {
            return fail(401, "登录已失效，请重新登录");
        }
        return ok(loginData(t));
    }

    static Map<String, Object> loginData(JsonObject t) {
        JsonObject school = byId("schools", "schoolId", t.get("schoolId").getAsString());
        List<Object> classes = new ArrayList<>();
        for (JsonElement id : t.getAsJsonArray("classIds")) {
            JsonObject c = byId("classes", "classId", id.getAsString());
            classes.add(obj("classId", c.get("classId").getAsString(), "className", c.get("className").getAsString(),
                    "gradeName", c.get("gradeName").getAsString(), "grade", c.get("grade").getAsInt()));
        }
        return obj("teacherId", t.get("teacherId").getAsString(), "teacherName", t.get("teacherName").getAsString(),
                "schoolId", school.get("schoolId").getAsString(), "schoolName", school.get("schoolName").getAsString(),
                "subjectName", t.get("subjectName").getAsString(), "role", t.get("role").getAsString(),
                "token", token(t), "classes", classes);
    }

    /** The element of a top-level array of the data whose key has that value, or null. */
    public static JsonObject byId(String array, String key, String value) {
        JsonArray a = StubServer.db.getAsJsonArray(array);
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The picture of the ad whose pic_url has this path: a gradient in colours taken from the url. */
    private static byte[] adPicture(String path, Map<String, String> query) {
        String url = null;
        for (JsonElement e : StubServer.db.getAsJsonArray("ads")) {
            String u = e.getAsJsonObject().get("pic_url").getAsString();
            if (URI.create(u).getPath().equals(path)) {
                url = u;
            }
        }
        if (url == null) {
            throw new IllegalArgumentException("图片不存在: " + path);
        }
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(AD_WIDTH, AD_HEIGHT, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        float hue = Math.floorMod(url.hashCode(), 360) / 360f;
        g.setPaint(new java.awt.GradientPaint(0, 0, java.awt.Color.getHSBColor(hue, 0.4f, 1f), 0, AD_HEIGHT,
                java.awt.Color.getHSBColor(hue, 0.8f, 0.7f)));
        g.fillRect(0, 0, AD_WIDTH, AD_HEIGHT);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    private static Object sliderCode(StubServer.Request r) {
        String phone = r.str("encryptPhone");
        if (byAccount(phone) == null) {
            return fail(1, "该手机号未注册");
        }
        String code = digits(8);
        sliderCodes.put(phone, code);
        return ok(obj("validateCode", code));
    }

    private static Object sendSms(StubServer.Request r) {
        String phone = r.str("encryptPhone");
        String slider = sliderCodes.remove(phone);
        if (slider == null || !slider.equals(r.str("sliderValidateCode"))) {
            return fail(3, "滑块验证失败");
        }
        smsCodes.put(byAccount(phone).get("phone").getAsString() + ":" + r.str("event"), digits(6));
        return ok(obj("validateCode", ""));
    }

    private static boolean takeSms(String phone, String event, String code) {
        String sent = smsCodes.get(phone + ":" + event);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + ":" + event);
        return true;
    }

    private static Object resetPassword(StubServer.Request r) {
        JsonObject t = find("phone", r.str("phone"));
        if (t == null) {
            return fail(1, "该手机号未注册");
        }
        if (!takeSms(r.str("phone"), "FORGET_PASSWORD", r.str("authcode"))) {
            return fail(4, "验证码错误");
        }
        if (r.str("newPassword").isEmpty()) {
            return fail(5, "新密码不能为空");
        }
        t.addProperty("password", r.str("newPassword"));
        return ok(null);
    }

    private static Object updatePassword(StubServer.Request r) {
        JsonObject t = r.teacher();
        if (!t.get("teacherId").getAsString().equals(r.str("teacherId"))) {
            return fail(6, "无权修改");
        }
        if (!t.get("password").getAsString().equals(r.str("oldPassword"))) {
            return fail(2, "原密码错误");
        }
        if (r.str("newPassword").isEmpty()) {
            return fail(5, "新密码不能为空");
        }
        t.addProperty("password", r.str("newPassword"));
        return ok(null);
    }

    private static Object cancel(StubServer.Request r) {
        JsonObject t = r.teacher();
        if (byAccount(r.str("phone")) != t) {
            return fail(6, "无权注销");
        }
        if (!takeSms(t.get("phone").getAsString(), "LOGOFF", r.str("code"))) {
            return fail(4, "验证码错误");
        }
        StubServer.db.getAsJsonArray("teachers").remove(t);
        return ok(null);
    }
}
