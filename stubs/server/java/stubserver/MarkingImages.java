/*
 * Part of the backend stand-in (stubs/server): the images of the marking screens. A student's
 * answer sheet (two pages, 1000x1400) has each question in the area that the seed data gives it
 * (question "area", pageIndex 0 = front); the answer image of a question is exactly that area,
 * drawn the same way: the printed question number and the student's handwriting (his answer
 * from the question's "answerSamples"; characters the font lacks, such as Chinese, become pen
 * scribbles). Also the teachers' drawn remarks (teacherRemark/save), kept in the data as base64.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.Marking.BASE;
import static stubserver.Marking.s;
import static stubserver.StubServer.db;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

public class MarkingImages {

    /** Size of a sheet page. */
    static final int W = 1000;
    static final int H = 1400;
    private static final Color INK = new Color(25, 35, 120);
    private static final Color PRINT = new Color(40, 40, 40);
    private static final Map<String, byte[]> CACHE = new LinkedHashMap<>();

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("question/queryPosition", MarkingImages::positions);
        f.put("studentImage/query", MarkingImages::studentImages);
        f.put("teacherRemark/save", MarkingImages::saveRemark);
        StubServer.RAW.put("/stub/img/answer/", MarkingImages::answerPng);
        StubServer.RAW.put("/stub/img/paper/", MarkingImages::sheetPng);
        StubServer.RAW.put("/stub/img/remark/", MarkingImages::remarkPng);
    }

    static String answerUrl(JsonObject p, JsonObject sub, String no, String studentId) {
        return BASE + "/stub/img/answer/" + s(p, "projectId") + "/" + s(sub, "subjectCode") + "/" + no + "/" + studentId + ".png";
    }

    static String sheetUrl(JsonObject p, JsonObject sub, String studentId, int page) {
        return BASE + "/stub/img/paper/" + s(p, "projectId") + "/" + s(sub, "subjectCode") + "/" + studentId + "/" + page + ".png";
    }

    // ---- functions ----

    /** Where each question sits on the sheet: one group per question (its area first). */
    private static Object positions(StubServer.Request r) {
        Marking.Q c = Marking.q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        List<Object> l = new ArrayList<>();
        c.qs.forEach(q -> l.add(List.of(Marking.area(q))));
        return ok(obj("positionList", l));
    }

    /** The two pages [front, back] of a student's sheet of a subject. */
    private static Object studentImages(StubServer.Request r) {
        Marking.Q c = Marking.q(r, null);
        if (c.err != null) {
            return c.err;
        }
        String id = r.str("studentId");
        boolean has = Marking.all("answers").stream().anyMatch(a -> s(a, "studentId").equals(id)
                && s(a, "projectId").equals(s(c.p, "projectId")) && s(a, "subjectCode").equals(s(c.sub, "subjectCode")));
        if (!has) {
            return fail(4, "暂无该学生的答题卡");
        }
        return ok(obj("imageList", List.of(sheetUrl(c.p, c.sub, id, 0), sheetUrl(c.p, c.sub, id, 1))));
    }

    /** Stores a teacher's drawn remark (a base64 PNG) and answers the URL it is served at. */
    private static Object saveRemark(StubServer.Request r) {
        Marking.Q c = Marking.q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        byte[] png;
        try {
            png = Base64.getMimeDecoder().decode(r.str("fileContent"));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        if (png.length < 8 || (png[0] & 0xff) != 0x89 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
            return fail(3, "上传的文件不是PNG图片");
        }
        if (!db.has("remarkImages")) {
            db.add("remarkImages", new JsonObject());
        }
        JsonObject all = db.getAsJsonObject("remarkImages");
        String id = "R" + (all.size() + 1);
        JsonObject m = new JsonObject();
        m.addProperty("teacherId", Marking.me(r));
        m.addProperty("projectId", s(c.p, "projectId"));
        m.addProperty("subjectCode", s(c.sub, "subjectCode"));
        m.addProperty("questionNo", c.no(0));
        m.addProperty("fileName", r.str("fileName"));
        m.addProperty("content", Base64.getEncoder().encodeToString(png));
        all.add(id, m);
        return ok(obj("url", BASE + "/stub/img/remark/" + id + ".png"));
    }

    // ---- images ----

    /** /stub/img/remark/{id}.png: an uploaded remark, as sent. */
    private static byte[] remarkPng(String path, Map<String, String> query) {
        String id = path.substring("/stub/img/remark/".length()).replace(".png", "");
        synchronized (StubServer.class) {
            JsonObject all = db.has("remarkImages") ? db.getAsJsonObject("remarkImages") : new JsonObject();
            if (!all.has(id)) {
                throw new IllegalArgumentException("图片不存在: " + path);
            }
            return Base64.getDecoder().decode(s(all.getAsJsonObject(id), "content"));
        }
    }

    /** The parts of an image path after its prefix: {projectId, subjectCode, ..., last without .png}. */
    private static String[] parts(String path, String prefix, int n) {
        String[] seg = path.substring(prefix.length()).split("/");
        if (seg.length != n || !seg[n - 1].endsWith(".png")) {
            throw new IllegalArgumentException("图片不存在: " + path);
        }
        seg[n - 1] = seg[n - 1].substring(0, seg[n - 1].length() - 4);
        return seg;
    }

    /** /stub/img/answer/{projectId}/{subjectCode}/{questionNo}/{studentId}.png[?page=n]: the question's area of the sheet (of page n). */
    private static byte[] answerPng(String path, Map<String, String> query) {
        String[] seg = parts(path, "/stub/img/answer/", 4);
        JsonObject p;
        JsonObject sub;
        JsonObject q;
        String key;
        synchronized (StubServer.class) { // the data may change under a function call meanwhile
            p = Marking.project(seg[0]);
            sub = p == null ? null : Marking.subject(p, seg[1]);
            q = sub == null ? null : Marking.question(sub, seg[2]);
            if (q == null || Marking.answer(p, sub, seg[2], seg[3]) == null) {
                throw new IllegalArgumentException("图片不存在: " + path);
            }
            key = path + "|" + text(q, seg[3]);
        }
        Map<String, Object> a = Marking.area(q);
        int w = (int) a.get("width");
        int h = (int) a.get("height");
        return cached(key + "|" + query.get("page"), () -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = graphics(img);
            if (!query.containsKey("page")) { // else the same area of a page before the answer's: blank paper
                drawArea(g, p, sub, q, seg[3], w, h);
            }
            return png(img);
        });
    }

    /** /stub/img/paper/{projectId}/{subjectCode}/{studentId}/{0|1}.png: a page of the student's sheet. */
    private static byte[] sheetPng(String path, Map<String, String> query) {
        String[] seg = parts(path, "/stub/img/paper/", 4);
        JsonObject p;
        JsonObject sub;
        JsonObject st;
        StringBuilder key = new StringBuilder(path);
        synchronized (StubServer.class) { // the data may change under a function call meanwhile
            p = Marking.project(seg[0]);
            sub = p == null ? null : Marking.subject(p, seg[1]);
            st = Accounts.byId("students", "studentId", seg[2]);
            if (sub == null || st == null || !seg[3].matches("[01]")) {
                throw new IllegalArgumentException("图片不存在: " + path);
            }
            sub.getAsJsonArray("questions").forEach(e -> key.append('|').append(text(e.getAsJsonObject(), seg[2])));
        }
        int page = Integer.parseInt(seg[3]);
        return cached(key.toString(), () -> {
            BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = graphics(img);
            g.setColor(PRINT);
            g.setStroke(new BasicStroke(2));
            g.drawRect(40, 40, W - 80, H - 80);
            for (int y = 80; y < H - 80; y += 100) {
                g.fillRect(48, y, 16, 10);
            }
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            g.drawString("ANSWER SHEET  " + (page == 0 ? "FRONT" : "BACK"), 540, 100);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 22));
            g.drawString("Exam " + seg[0] + "   Subject " + s(sub, "subjectCode"), 540, 140);
            g.drawString("Class " + s(st, "classId") + "   Student " + seg[2], 540, 172);
            if (page == 0) {
                g.drawString("Name", 120, 140);
                g.drawRect(190, 110, 260, 44);
                hand(g, s(st, "studentName"), 200, 142, 440, 40, new Random(seg[2].hashCode()));
            }
            for (JsonElement e : sub.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                Map<String, Object> a = Marking.area(q);
                if (q.has("area") && (int) a.get("pageIndex") == page) {
                    Graphics2D gq = (Graphics2D) g.create((int) a.get("coordinateX"), (int) a.get("coordinateY"),
                            (int) a.get("width"), (int) a.get("height"));
                    drawArea(gq, p, sub, q, seg[2], (int) a.get("width"), (int) a.get("height"));
                    gq.dispose();
                }
            }
            return png(img);
        });
    }

    /** The student's answer text to a question: his sample (by his place among the students). */
    static String text(JsonObject q, String studentId) {
        List<String> samples = new ArrayList<>();
        if (q.has("answerSamples")) {
            q.getAsJsonArray("answerSamples").forEach(e -> samples.add(e.getAsString()));
        }
        if (samples.isEmpty()) {
            return "Q" + s(q, "questionNo") + ": " + studentId;
        }
        int i = Marking.all("students").indexOf(Accounts.byId("students", "studentId", studentId));
        return samples.get(Math.floorMod(i, samples.size()));
    }

    /** One question's area at (0, 0): its frame, printed number and full score, the handwriting. */
    private static void drawArea(Graphics2D g, JsonObject p, JsonObject sub, JsonObject q, String studentId, int w, int h) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(150, 150, 150));
        g.setStroke(new BasicStroke(2));
        g.drawRect(1, 1, w - 3, h - 3);
        g.setColor(PRINT);
        String no = s(q, "questionNo");
        Random rnd = new Random((s(p, "projectId") + s(sub, "subjectCode") + no + studentId).hashCode());
        String[] lines = text(q, studentId).split("\n");
        if (Marking.bool(q, "objective")) {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
            g.drawString(no + ".", 10, h - 10);
            hand(g, lines[0], 60, h - 9, w - 10, 30, rnd);
            return;
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        g.drawString("Q" + no + "  (" + Marking.fmt(q.get("fullScore").getAsDouble()) + ")", 14, 32);
        List<Integer> tops = new ArrayList<>();
        if (q.has("fastMark")) {
            g.setColor(new Color(200, 200, 200));
            for (JsonElement e : q.getAsJsonArray("fastMark")) {
                JsonObject m = e.getAsJsonObject().getAsJsonObject("markArea");
                int top = m.get("coordinateY").getAsInt();
                tops.add(top);
                g.drawLine(8, top, w - 8, top);
            }
        }
        int y = 72;
        for (int i = 0; i < lines.length; i++) {
            if (i < tops.size()) {
                y = Math.max(y, tops.get(i) + 38);
            }
            y = hand(g, lines[i], 30, y, w - 15, 38, rnd) + 40;
        }
    }

    /**
     * Handwriting: each character slightly turned and shifted; one the font lacks becomes a pen
     * scribble of the same shape every time. Wraps at maxX; returns the last baseline.
     */
    private static int hand(Graphics2D g, String line, int x0, int y, int maxX, int size, Random rnd) {
        Font font = new Font("DejaVu Sans", Font.ITALIC, size * 2 / 3);
        g.setFont(font);
        g.setColor(INK);
        g.setStroke(new BasicStroke(2.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        FontMetrics fm = g.getFontMetrics();
        int x = x0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            boolean glyph = font.canDisplay(c);
            int adv = c == ' ' ? size / 3 : glyph ? fm.charWidth(c) + 1 : size * 3 / 4;
            if (x + adv > maxX) {
                x = x0 + size;
                y += size + 4;
            }
            int jy = rnd.nextInt(5) - 2;
            if (c == ' ') {
                x += adv;
                continue;
            }
            Graphics2D gc = (Graphics2D) g.create();
            gc.translate(x, y + jy);
            gc.rotate((rnd.nextDouble() - 0.5) * 0.12);
            if (glyph) {
                gc.drawString(String.valueOf(c), 0, 0);
            } else {
                scribble(gc, c, size * 2 / 3);
            }
            gc.dispose();
            x += adv;
        }
        return y;
    }

    /** A few pen strokes in a character's cell, shaped by the character itself. */
    private static void scribble(Graphics2D g, char c, int s) {
        Random shape = new Random(c * 7919L);
        int strokes = 4 + shape.nextInt(3);
        for (int k = 0; k < strokes; k++) {
            int a = shape.nextInt(s / 2);
            int b = s / 2 + shape.nextInt(s / 2);
            int at = shape.nextInt(s);
            switch (shape.nextInt(4)) {
                case 0: // 横
                    g.drawLine(a, -at, b, -at - s / 12);
                    break;
                case 1: // 竖
                    g.drawLine(at, -b, at, -a);
                    break;
                case 2: // 撇
                    g.drawLine(b, -b, a, -a + s / 8);
                    break;
                default: // 点、捺
                    g.drawLine(a, -b, a + s / 4, -b + s / 4);
                    break;
            }
        }
    }

    private static Graphics2D graphics(BufferedImage img) {
        System.setProperty("java.awt.headless", "true");
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return g;
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private interface Maker {
        byte[] make();
    }

    /** Images depend only on the seed data's questions and answers texts, so they are made once. */
    private static synchronized byte[] cached(String key, Maker m) {
        byte[] b = CACHE.get(key);
        if (b == null) {
            b = m.make();
            if (CACHE.size() > 300) {
                CACHE.clear();
            }
            CACHE.put(key, b);
        }
        return b;
    }
}
