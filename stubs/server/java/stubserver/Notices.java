/*
 * Part of the backend stand-in (stubs/server): the user tab's functions and the other screens on
 * the TeacherServer "single" endpoint (contacts, phones, classes, notifications, comments,
 * remarks, follows, topic-selection tasks, the scholar tips, easy-wrong files, printing excellent
 * answers, feedback), and the files they name: PDFs made from the data (text in the reader's
 * built-in Chinese font), the update package and the tip pictures, served through RAW.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Reports.BASE;
import static stubserver.Reports.all;
import static stubserver.Reports.arr;
import static stubserver.Reports.notMe;
import static stubserver.Reports.s;
import static stubserver.Reports.strings;
import static stubserver.Reports.teaches;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/**
 * Register ties each handler to a function name in StubServer.FUNCTIONS, or to a path prefix in
 * StubServer.RAW for the file routes. Most handlers first check the caller with notMe, and teaches
 * or myStudent where a class or student is named. They then either filter and sort the arrays that
 * all returns, or append new JSON records to the arrays that arr returns, and answer through ok or
 * fail. The print and easyWrong handlers return URLs under BASE. The RAW handlers later resolve
 * those URLs, rebuilding each PDF from the same data through pdf, which writes the objects,
 * cross-reference offsets and trailer by hand.
 */
public class Notices {

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("TeacherContactList", Notices::contacts);
        f.put("ListPhoneByStudentId", Notices::phones);
        f.put("ListTeacherAuthClazz", Notices::myClasses);
        f.put("TeacherSendNotification", Notices::sendNotice);
        f.put("ListTeacherNotification", Notices::notices);
        f.put("ListExamSubjectByTeacherIdAndClassId", Notices::classExams);
        f.put("ListTeacherComment", Notices::comments);
        f.put("AddTeacherComment", Notices::addComment);
        f.put("QueryTeacherEvaluateByStudentId", Notices::remark);
        f.put("InsetTeacherEvaluateByStudentId", Notices::saveRemark);
        f.put("TeacherUpdateStudentFollow", Notices::follow);
        f.put("GetCustomQuestTaskStatus", r -> ok(obj("hasUnFinishedTask", topics(r.teacher()).stream().anyMatch(t -> (int) t.get("status") != 2))));
        f.put("ListTeacherCustomQuestionTask", Notices::topicTasks);
        f.put("ListScholarTip", r -> tipList("scholarTips", r.str("studyStage"), "studyStage", r.str("mainId"), "mainId", r, false));
        f.put("ListScholarTipArticle", r -> tipList("scholarTipArticles", r.str("scholarTipId"), "scholarTipId", "", "", r, r.num("isRecommend", 0) == 1));
        f.put("QueryScholarTipById", r -> item("scholarTips", r.str("id"), "icon", "source", "question"));
        f.put("QueryScholarTipArticleById", r -> item("scholarTipArticles", r.str("id"), "title", "content"));
        f.put("QueryMiddleRecommendQuestionById", r -> item("recommendQuestions", r.str("id"), "name", "createTime", "content"));
        f.put("QueryOpsSchoolEasyWrong", Notices::easyWrong);
        f.put("excellent-paper/print", Notices::print);
        f.put("TeacherFeedback", Notices::feedback);
        StubServer.RAW.put("/stub/file/wrong/", Notices::wrongPdf);
        StubServer.RAW.put("/stub/file/excellent/", Notices::excellentPdf);
        StubServer.RAW.put("/stub/img/tip/", Notices::tipPicture);
        StubServer.RAW.put("/stub/file/", Notices::appPackage);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A class's name as the app composes it, grade and class ("初一1"); the app adds its "班". */
    static String className(String classId) {
        JsonObject c = Accounts.byId("classes", "classId", classId);
        return c == null ? "" : s(c, "gradeName") + s(c, "className");
    }

    /** The student, if he is in one of the teacher's classes, else null. */
    private static JsonObject myStudent(JsonObject t, String studentId) {
        JsonObject st = Reports.student(studentId);
        return st != null && teaches(t, s(st, "classId")) ? st : null;
    }

    /** A JsonArray of strings from a list. */
    private static JsonArray json(List<String> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The students of the teacher's classes. */
    private static Object contacts(StubServer.Request r) {
        if (notMe(r) != null) {
            return notMe(r);
        }
        List<Object> items = new ArrayList<>();
        for (String c : strings(r.teacher().get("classIds"))) {
            for (JsonObject st : Reports.students(c)) {
                items.add(obj("studentId", s(st, "studentId"), "studentName", s(st, "studentName"), "className", className(c)));
            }
        }
        return ok(obj("items", items));
    }

    /** A student's parents' phones. */
    private static Object phones(StubServer.Request r) {
        JsonObject st = myStudent(r.teacher(), r.str("studentId"));
        if (st == null) {
            return fail(-1, "学生不存在或不在您的班级");
        }
        List<String> numbers = strings(st.get("phones"));
        List<String> relations = strings(st.get("relations"));
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {
            l.add(obj("relation", i < relations.size() ? relations.get(i) : "家长", "phone", numbers.get(i)));
        }
        return ok(obj("studentName", s(st, "studentName"), "studentPhones", l));
    }

    /** The teacher's classes with subject and student count. */
    private static Object myClasses(StubServer.Request r) {
        if (notMe(r) != null) {
            return notMe(r);
        }
        List<Object> l = new ArrayList<>();
        for (String id : strings(r.teacher().get("classIds"))) {
            JsonObject c = Accounts.byId("classes", "classId", id);
            l.add(obj("classId", id, "className", s(c, "className"), "gradeName", s(c, "gradeName"),
                    "subjectName", s(r.teacher(), "subjectName"), "studentNum", Reports.students(id).size()));
        }
        return ok(obj("listAuthClazz", l));
    }

    /** Stores a notification to some of the teacher's classes. */
    private static Object sendNotice(StubServer.Request r) {
        JsonObject t = r.teacher();
        List<String> classIds = strings(r.params.get("classIds"));
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (r.str("title").isBlank() || r.str("content").isBlank()) {
            return fail(-1, "标题和内容不能为空");
        }
        if (classIds.isEmpty() || !classIds.stream().allMatch(c -> teaches(t, c))) {
            return fail(-1, "请选择您任教的班级");
        }
        JsonObject n = new JsonObject();
        n.addProperty("notificationId", "N" + (arr("notifications").size() + 1));
        n.addProperty("teacherId", s(t, "teacherId"));
        n.add("classIds", json(classIds));
        n.addProperty("title", r.str("title"));
        n.addProperty("content", r.str("content"));
        n.addProperty("summary", r.str("summary"));
        n.addProperty("type", r.str("type"));
        n.addProperty("createDate", now());
        arr("notifications").add(n);
        return ok(null);
    }

    /** The teacher's notifications, newest first (within a minute, the one sent last first). */
    private static Object notices(StubServer.Request r) {
        if (notMe(r) != null) {
            return notMe(r);
        }
        List<Object> l = new ArrayList<>();
        List<JsonObject> ns = all("notifications");
        Collections.reverse(ns);
        ns.sort(Comparator.comparing((JsonObject n) -> s(n, "createDate")).reversed());
        for (JsonObject n : ns) {
            if (s(n, "teacherId").equals(s(r.teacher(), "teacherId"))) {
                List<String> names = new ArrayList<>();
                strings(n.get("classIds")).forEach(c -> names.add(className(c)));
                l.add(obj("title", s(n, "title"), "content", s(n, "content"), "createDate", s(n, "createDate"), "sendClassNames", names));
            }
        }
        return ok(obj("listNotification", l));
    }

    /** The exams (one per subject of the teacher) that a class of the teacher sat. */
    private static Object classExams(StubServer.Request r) {
        JsonObject t = r.teacher();
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (!teaches(t, r.str("classId"))) {
            return fail(-1, "无权查看该班级");
        }
        List<Object> l = new ArrayList<>();
        List<JsonObject> ps = all("projects");
        ps.sort(Comparator.comparing((JsonObject p) -> s(p, "examStartDate")).reversed());
        for (JsonObject p : ps) {
            if (strings(p.get("classIds")).contains(r.str("classId"))) {
                for (JsonObject sub : Reports.teacherSubjects(t, p)) {
                    l.add(obj("projectId", s(p, "projectId"), "projectName", s(p, "projectName"), "subjectId", s(sub, "subjectId")));
                }
            }
        }
        return ok(obj("listExamSubject", l));
    }

    /** The teacher's comments on an exam subject of a class, newest first, page by page (from 0). */
    private static Object comments(StubServer.Request r) {
        if (notMe(r) != null) {
            return notMe(r);
        }
        int size = Math.max(1, r.num("pageSize", 10));
        int from = Math.max(0, r.num("pageIndex", 0)) * size;
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : all("comments")) {
            if (s(c, "teacherId").equals(s(r.teacher(), "teacherId")) && s(c, "projectId").equals(r.str("projectId"))
                    && s(c, "subjectId").equals(r.str("subjectId")) && s(c, "classId").equals(r.str("classId"))) {
                cs.add(c);
            }
        }
        cs.sort(Comparator.comparing((JsonObject c) -> s(c, "createDate")).reversed());
        List<Object> l = new ArrayList<>();
        for (JsonObject c : cs.subList(Math.min(from, cs.size()), Math.min(from + size, cs.size()))) {
            l.add(obj("studentNames", strings(c.get("studentNames")), "content", s(c, "content"), "createDate", s(c, "createDate")));
        }
        return ok(obj("listComment", l));
    }

    /** Stores a comment sent to some students of a class. */
    private static Object addComment(StubServer.Request r) {
        JsonObject t = r.teacher();
        List<String> ids = strings(r.params.get("studentIds"));
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (Reports.project(r.str("projectId")) == null) {
            return fail(-1, "考试不存在");
        }
        if (r.str("content").isBlank()) {
            return fail(-1, "评语内容不能为空");
        }
        if (ids.isEmpty() || !teaches(t, r.str("classId"))) {
            return fail(-1, "请选择您班级的学生");
        }
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            JsonObject st = Reports.student(id);
            if (st == null || !s(st, "classId").equals(r.str("classId"))) {
                return fail(-1, "学生不在该班级: " + id);
            }
            names.add(s(st, "studentName"));
        }
        JsonObject c = new JsonObject();
        for (String k : List.of("teacherId", "projectId", "subjectId", "classId", "content")) {
            c.addProperty(k, k.equals("teacherId") ? s(t, "teacherId") : r.str(k));
        }
        c.add("studentIds", json(ids));
        c.add("studentNames", json(names));
        c.addProperty("createDate", now());
        arr("comments").add(c);
        return ok(null);
    }

    private static JsonObject findRemark(String projectId, String subjectId, String studentId) {
        for (JsonObject e : all("evaluates")) {
            if (s(e, "projectId").equals(projectId) && s(e, "subjectId").equals(subjectId) && s(e, "studentId").equals(studentId)) {
                return e;
            }
        }
        return null;
    }

    /** The remark on a student's exam subject (empty if none yet). */
    private static Object remark(StubServer.Request r) {
        if (Reports.project(r.str("projectId")) == null || myStudent(r.teacher(), r.str("studentId")) == null) {
            return fail(-1, "考试或学生不存在");
        }
        JsonObject e = findRemark(r.str("projectId"), r.str("subjectId"), r.str("studentId"));
        return ok(obj("evaluate", e == null ? "" : s(e, "evaluate"), "dataTime", e == null ? "" : s(e, "dataTime")));
    }

    /** Writes (or rewrites) the remark on a student's exam subject. */
    private static Object saveRemark(StubServer.Request r) {
        JsonObject t = r.teacher();
        JsonObject st = myStudent(t, r.str("studentId"));
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (Reports.project(r.str("projectId")) == null || st == null || !s(st, "classId").equals(r.str("classId"))) {
            return fail(-1, "考试或学生不存在");
        }
        if (r.str("evaluate").isBlank()) {
            return fail(-1, "评语不能为空");
        }
        JsonObject e = findRemark(r.str("projectId"), r.str("subjectId"), r.str("studentId"));
        if (e == null) {
            e = new JsonObject();
            arr("evaluates").add(e);
        }
        for (String k : List.of("projectId", "subjectId", "studentId", "classId", "schoolId", "evaluate")) {
            e.addProperty(k, r.str(k));
        }
        e.addProperty("teacherId", s(t, "teacherId"));
        e.addProperty("teacherName", s(t, "teacherName"));
        e.addProperty("dataTime", now());
        return ok(obj("evaluate", s(e, "evaluate"), "dataTime", s(e, "dataTime")));
    }

    static boolean follows(JsonObject t, String studentId) {
        return all("follows").stream().anyMatch(f -> s(f, "teacherId").equals(s(t, "teacherId")) && s(f, "studentId").equals(studentId));
    }

    /** Follows (ADD_STUDENT_FOLLOW) or stops following (DELETE_STUDENT_FOLLOW) a student. */
    private static Object follow(StubServer.Request r) {
        JsonObject t = r.teacher();
        JsonObject st = myStudent(t, r.str("studentId"));
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (st == null || !s(st, "classId").equals(r.str("classId"))) {
            return fail(-1, "学生不存在或不在您的班级");
        }
        boolean on = follows(t, s(st, "studentId"));
        if (r.str("event").equals("ADD_STUDENT_FOLLOW")) {
            if (on) {
                return fail(-1, "已关注该学生");
            }
            JsonObject f = new JsonObject();
            f.addProperty("teacherId", s(t, "teacherId"));
            f.addProperty("studentId", s(st, "studentId"));
            f.addProperty("classId", s(st, "classId"));
            arr("follows").add(f);
        } else if (r.str("event").equals("DELETE_STUDENT_FOLLOW")) {
            if (!on) {
                return fail(-1, "尚未关注该学生");
            }
            JsonArray a = arr("follows");
            for (int i = a.size() - 1; i >= 0; i--) {
                JsonObject f = a.get(i).getAsJsonObject();
                if (s(f, "teacherId").equals(s(t, "teacherId")) && s(f, "studentId").equals(s(st, "studentId"))) {
                    a.remove(i);
                }
            }
        } else {
            return fail(-1, "未知的操作: " + r.str("event"));
        }
        return ok(null);
    }

    /** 0 not started, 1 in progress, 2 finished, from the selected share. */
    private static int status(double process) {
        return process <= 0 ? 0 : process >= 1 ? 2 : 1;
    }

    /** The teacher's topic-selection tasks: progress per subject from questions selected of needed. */
    private static List<Map<String, Object>> topics(JsonObject t) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject task : all("customQuestTasks")) {
            JsonObject p = Reports.project(s(task, "projectId"));
            if (!s(task, "teacherId").equals(s(t, "teacherId")) || p == null) {
                continue;
            }
            List<Object> subjects = new ArrayList<>();
            double selected = 0;
            double needed = 0;
            for (JsonElement e : task.getAsJsonArray("subjects")) {
                JsonObject sub = e.getAsJsonObject();
                double process = sub.get("selected").getAsDouble() / Math.max(1, sub.get("total").getAsDouble());
                selected += sub.get("selected").getAsDouble();
                needed += sub.get("total").getAsDouble();
                JsonObject ps = Reports.subject(p, s(sub, "subjectId"));
                subjects.add(obj("cardId", s(sub, "cardId"), "process", Math.round(process * 100) / 100.0, "projectId", s(p, "projectId"),
                        "status", status(process), "subjectId", s(sub, "subjectId"), "subjectName", ps == null ? "" : s(ps, "subjectName")));
            }
            l.add(obj("projectName", s(p, "projectName"), "examStartTime", s(p, "examStartDate"),
                    "status", status(selected / Math.max(1, needed)), "subjects", subjects));
        }
        return l;
    }

    private static Object topicTasks(StubServer.Request r) {
        JsonObject t = Accounts.find("phone", r.str("phone"));
        if (t == null || t != r.teacher()) {
            return fail(-1, "手机号与登录账号不符");
        }
        return ok(obj("questTasks", topics(t)));
    }

    /** A page (from 1) of tips or articles {id, title, author} matching up to two keys. */
    private static Object tipList(String array, String v1, String k1, String v2, String k2, StubServer.Request r, boolean recommended) {
        int index = Math.max(1, r.num("pageIndex", 1));
        int size = Math.max(1, r.num("pageSize", 100));
        List<Object> l = new ArrayList<>();
        for (JsonObject x : all(array)) {
            if ((v1.isEmpty() || s(x, k1).equals(v1)) && (v2.isEmpty() || s(x, k2).equals(v2)) && (!recommended || x.get("isRecommend").getAsInt() == 1)) {
                l.add(obj("id", s(x, "id"), "title", s(x, "title"), "author", s(x, "author")));
            }
        }
        return ok(obj("list", l.subList(Math.min(l.size(), (index - 1) * size), Math.min(l.size(), index * size))));
    }

    /** One entry of an array as {item: {the keys}}. */
    private static Object item(String array, String id, String... keys) {
        JsonObject x = Accounts.byId(array, "id", id);
        if (x == null) {
            return fail(-1, "内容不存在或已下架");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, x.get(k));
        }
        return ok(obj("item", m));
    }

    /** The easy-wrong question files for a stage/grade/subject (each filter optional), newest first. */
    private static Object easyWrong(StubServer.Request r) {
        int index = Math.max(1, r.num("pageIndex", 1));
        int size = Math.max(1, r.num("pageSize", 15));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : all("wrongQuestions")) {
            if ((r.str("studyStage").isEmpty() || r.str("studyStage").equals(s(w, "studyStage")))
                    && (r.str("grade").isEmpty() || r.str("grade").equals(s(w, "grade")))
                    && (r.str("subjectId").isEmpty() || r.str("subjectId").equals(s(w, "subjectId")))) {
                l.add(w);
            }
        }
        l.sort(Comparator.comparing((JsonObject w) -> s(w, "createDate")).reversed());
        List<Object> page = new ArrayList<>();
        for (JsonObject w : l.subList(Math.min(l.size(), (index - 1) * size), Math.min(l.size(), index * size))) {
            page.add(obj("file_name", s(w, "file_name"), "file_url", BASE + "/stub/file/wrong/" + s(w, "id") + ".pdf", "subject_name", s(w, "subject_name")));
        }
        return ok(obj("list", page));
    }

    /** The excellent answers to a question, the pageNo-th to the pageSize-th (from 1) if given. */
    static List<JsonObject> excellent(JsonObject p, JsonObject sub, String no, String from, String to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : Reports.answers(s(p, "projectId"), s(sub, "subjectCode"), no, null)) {
            if (a.has("excellent") && a.get("excellent").getAsBoolean()) {
                l.add(a);
            }
        }
        try {
            int start = Math.max(1, Integer.parseInt(from));
            int end = Math.min(l.size(), Integer.parseInt(to));
            return start > end ? List.of() : l.subList(start - 1, end);
        } catch (NumberFormatException all) {
            return l;
        }
    }

    /** Prints the excellent answers that the page at htmlUrl lists: the URL of a PDF of them. */
    private static Object print(StubServer.Request r) {
        Map<String, String> q = new LinkedHashMap<>();
        String url = r.str("htmlUrl");
        for (String kv : url.contains("?") ? url.substring(url.indexOf('?') + 1).split("&") : new String[0]) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject p = Reports.project(q.getOrDefault("projectId", ""));
        JsonObject sub = p == null ? null : Reports.subject(p, q.getOrDefault("subjectId", ""));
        String no = q.getOrDefault("questionNo", "");
        if (sub == null || Reports.question(sub, no) == null) {
            return fail(-1, "打印的题目不存在");
        }
        if (excellent(p, sub, no, q.get("pageNo"), q.get("pageSize")).isEmpty()) {
            return fail(-1, "该题暂无优秀作答");
        }
        return ok(obj("downloadUrl", BASE + "/stub/file/excellent/" + s(p, "projectId") + "/" + s(sub, "subjectCode") + "/" + no
                + ".pdf?pageNo=" + q.getOrDefault("pageNo", "") + "&pageSize=" + q.getOrDefault("pageSize", "")));
    }

    /** Stores a teacher's feedback. */
    private static Object feedback(StubServer.Request r) {
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (r.str("content").isBlank()) {
            return fail(-1, "反馈内容不能为空");
        }
        JsonObject f = new JsonObject();
        for (String k : List.of("phone", "teacherId", "teacherName", "phoneModel", "content")) {
            f.addProperty(k, r.str(k));
        }
        f.addProperty("createDate", now());
        arr("feedback").add(f);
        return ok(null);
    }

    // ---- files ----

    /** /stub/file/wrong/{id}.pdf: the easy-wrong file's questions. */
    private static byte[] wrongPdf(String path, Map<String, String> query) {
        JsonObject w = Accounts.byId("wrongQuestions", "id", path.replaceFirst("^/stub/file/wrong/", "").replaceFirst("\\.pdf$", ""));
        if (w == null) {
            throw new IllegalArgumentException("文件不存在: " + path);
        }
        List<String> lines = new ArrayList<>(List.of(s(w, "file_name"), s(w, "subject_name") + "  " + s(w, "createDate"), ""));
        int n = 1;
        for (String q : strings(w.get("questions"))) {
            lines.add(n++ + ". " + q);
            lines.add("");
        }
        return pdf(lines);
    }

    /** /stub/file/excellent/{projectId}/{subjectCode}/{questionNo}.pdf?pageNo&pageSize: the answers marked excellent. */
    private static byte[] excellentPdf(String path, Map<String, String> query) {
        String[] seg = path.replaceFirst("^/stub/file/excellent/", "").replaceFirst("\\.pdf$", "").split("/");
        JsonObject p = seg.length == 3 ? Reports.project(seg[0]) : null;
        JsonObject sub = p == null ? null : Reports.subject(p, seg[1]);
        JsonObject q = sub == null ? null : Reports.question(sub, seg[2]);
        if (q == null) {
            throw new IllegalArgumentException("文件不存在: " + path);
        }
        List<String> lines = new ArrayList<>(List.of(s(p, "projectName"), s(sub, "subjectName") + " 第" + seg[2] + "题（" + s(q, "questionName")
                + "，满分" + Reports.fmt(q.get("fullScore").getAsDouble()) + "分）优秀作答", ""));
        int n = 1;
        for (JsonObject a : excellent(p, sub, seg[2], query.get("pageNo"), query.get("pageSize"))) {
            JsonObject st = Reports.student(s(a, "studentId"));
            Double x = Reports.score(a);
            lines.add(n++ + ". " + s(st, "studentName") + "  " + className(s(st, "classId")) + "班  得分 " + (x == null ? "未评" : Reports.fmt(x)));
        }
        return pdf(lines);
    }

    /** /stub/img/tip/{id}.png: a tip's picture. */
    private static byte[] tipPicture(String path, Map<String, String> query) {
        String id = path.replaceFirst("^/stub/img/tip/", "").replaceFirst("\\.png$", "");
        if (Accounts.byId("scholarTips", "id", id) == null) {
            throw new IllegalArgumentException("图片不存在: " + path);
        }
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        int hue = Math.floorMod(id.hashCode(), 360);
        g.setPaint(new java.awt.GradientPaint(0, 0, java.awt.Color.getHSBColor(hue / 360f, 0.5f, 0.9f), 640, 360,
                java.awt.Color.getHSBColor(hue / 360f, 0.7f, 0.6f)));
        g.fillRect(0, 0, 640, 360);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update package that appVersion.downloadUrl names (a zip holding the release note). */
    private static byte[] appPackage(String path, Map<String, String> query) {
        JsonObject v = StubServer.db.getAsJsonObject("appVersion");
        if (v == null || !s(v, "downloadUrl").replaceFirst("^https?://[^/]+", "").equals(path)) {
            throw new IllegalArgumentException("文件不存在: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release-note.txt"));
            zip.write(("版本 " + s(v, "latestVersion") + "\n" + s(v, "releaseNote") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A PDF of text lines, A4, 40 lines a page, in the reader's built-in font STSong-Light. */
    static byte[] pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) "
                + "/Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 "
                + "/Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        StringBuilder kids = new StringBuilder();
        for (int from = 0; from == 0 || from < lines.size(); from += 40) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 18 TL 56 790 Td\n");
            for (String line : lines.subList(from, Math.min(lines.size(), from + 40))) {
                text.append('<');
                for (char c : line.toCharArray()) {
                    text.append(String.format("%04X", (int) c));
                }
                text.append("> Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (objects.size() + 2) + " 0 R >>");
            kids.append(objects.size()).append(" 0 R ");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + (objects.size() - 5) / 2 + " >>");
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> b.append(String.format("%010d 00000 n \n", o)));
        b.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
