/*
 * Part of the backend stand-in (stubs/server): the marking functions posted to NetWork.MARKING
 * (the teacher's tasks, handing out answers, scoring, history, question and project settings).
 * Every reply is computed from the seed data's answers, and every update changes them: an answer
 * carries score, markerId, exception and excellent, and marking adds assignedTo (handed to a
 * teacher), lastUpdateTime, fastMark, subScore, teacherRemarks, exceptionBy and excellentBy.
 * Progress, spot checks, exception and excellent papers and score plates are in Progress, the
 * images in MarkingImages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.db;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

public class Marking {

    /** Host that the images made here are fetched from (a host of the hosts file). */
    static final String BASE = "https://app.host.example";
    /** An answer handed to a teacher goes back to the pool when he has not scored it by then. */
    static final long HOLD_MS = 30 * 60 * 1000L;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("teacherTask/query", r -> {
            Object other = mine(r);
            List<Object> tasks = other != null ? null : tasks(r.teacher(), null, null);
            return other != null ? other : ok(obj("teacherTask", tasks, "residentAd", ad(tasks, "resident"), "loginAd", ad(tasks, "login"), "pushAd", null));
        });
        f.put("teacherTaskForMark/queryTeacherQuestionTaskBySubject", Marking::tasksOfSubject);
        f.put("login/getSessionId", Marking::sessionId);
        f.put("fastMark/queryByTaskNo", Marking::fastMark);
        f.put("task/query", Marking::taskQuery);
        f.put("task/updateScore", r -> score(r, "task"));
        f.put("taskHistory/update", r -> score(r, "history"));
        f.put("exceptionPaper/updateScore", r -> score(r, "exception"));
        f.put("taskHistory/query", Marking::history);
        f.put("minTaskAndFinish/query", Marking::minTaskAndFinish);
        f.put("question/queryQuestionInfo", Marking::questionInfo);
        f.put("project/info", Marking::projectInfo);
        f.put("project/minTaskRange", Marking::minTaskRange);
        Progress.register();
        MarkingImages.register();
    }

    /** The first marking ad of a kind ("resident", "login") for one of the listed projects, or null. */
    static JsonObject ad(List<Object> tasks, String kind) {
        for (JsonObject a : all("markingAds")) {
            if (s(a, "kind").equals(kind) && tasks.stream().anyMatch(t -> s(a, "project_id").equals(((Map<?, ?>) t).get("projectId")))) {
                return a;
            }
        }
        return null;
    }

    // ---- lookups ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        if (db.has(key) && db.get(key).isJsonArray()) {
            db.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    /** The comma-separated parts of a parameter, trimmed, without empty ones. */
    static List<String> split(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!x.isBlank()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    static JsonObject project(String id) {
        return all("projects").stream().filter(p -> s(p, "projectId").equals(id)).findFirst().orElse(null);
    }

    /** A subject of a project by its code or its id. */
    static JsonObject subject(JsonObject p, String code) {
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            if (!code.isEmpty() && (s(sub, "subjectCode").equals(code) || s(sub, "subjectId").equals(code))) {
                return sub;
            }
        }
        return null;
    }

    static JsonObject question(JsonObject sub, String no) {
        for (JsonElement e : sub.getAsJsonArray("questions")) {
            if (s(e.getAsJsonObject(), "questionNo").equals(no)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> subjective(JsonObject sub) {
        List<JsonObject> l = new ArrayList<>();
        sub.getAsJsonArray("questions").forEach(e -> {
            if (!bool(e.getAsJsonObject(), "objective")) {
                l.add(e.getAsJsonObject());
            }
        });
        return l;
    }

    static JsonObject teacher(String id) {
        return all("teachers").stream().filter(t -> s(t, "teacherId").equals(id)).findFirst().orElse(null);
    }

    /** The answers to a question, in the order of the students' ids. */
    static List<JsonObject> answers(JsonObject p, JsonObject sub, String no) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : all("answers")) {
            if (s(a, "projectId").equals(s(p, "projectId")) && s(a, "subjectCode").equals(s(sub, "subjectCode"))
                    && s(a, "questionNo").equals(no)) {
                l.add(a);
            }
        }
        l.sort(Comparator.comparing(a -> s(a, "studentId")));
        return l;
    }

    static JsonObject answer(JsonObject p, JsonObject sub, String no, String studentId) {
        return answers(p, sub, no).stream().filter(a -> s(a, "studentId").equals(studentId)).findFirst().orElse(null);
    }

    static Double score(JsonObject a) {
        JsonElement e = a.get("score");
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static boolean scoredBy(JsonObject a, String teacherId) {
        return score(a) != null && s(a, "markerId").equals(teacherId);
    }

    /** "8" for 8.0, "7.5" for 7.5. */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    static Double parse(String v) {
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A JSON array sent as a string parameter, or null. */
    static JsonArray jsonArray(String v) {
        try {
            JsonElement e = v.isBlank() ? null : JsonParser.parseString(v);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException bad) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Midnight of a date of the project (e.g. examStartDate) plus hours, in ms. */
    static long time(JsonObject p, String dateKey, int hours) {
        try {
            return LocalDate.parse(s(p, dateKey)).atStartOfDay(ZONE).toInstant().toEpochMilli() + hours * 3600_000L;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** When an answer was last scored; seeded answers count as scored the day after the exam. */
    static long updated(JsonObject p, JsonObject a) {
        if (a.has("lastUpdateTime")) {
            return a.get("lastUpdateTime").getAsLong();
        }
        int i = all("students").indexOf(Accounts.byId("students", "studentId", s(a, "studentId")));
        return score(a) == null ? 0 : time(p, "examEndDate", 33) + Math.max(i, 0) * 90_000L;
    }

    /** The marking task of a teacher on a question, or null. */
    static JsonObject task(String teacherId, JsonObject p, JsonObject sub, String no) {
        for (JsonObject t : all("markingTasks")) {
            if (s(t, "teacherId").equals(teacherId) && s(t, "projectId").equals(s(p, "projectId"))
                    && s(t, "subjectCode").equals(s(sub, "subjectCode")) && s(t, "questionNo").equals(no)) {
                return t;
            }
        }
        return null;
    }

    /** Whether the teacher leads the subject of the project (kind "subject"), or any part of it. */
    static boolean leads(String teacherId, JsonObject p, JsonObject sub, boolean subjectOnly) {
        for (JsonObject l : all("leaders")) {
            if (s(l, "teacherId").equals(teacherId) && s(l, "projectId").equals(s(p, "projectId"))
                    && (sub == null || s(l, "subjectCode").isEmpty() || s(l, "subjectCode").equals(s(sub, "subjectCode")))
                    && (!subjectOnly || s(l, "kind").equals("subject"))) {
                return true;
            }
        }
        return false;
    }

    static boolean exceptionRight(String teacherId, JsonObject p, JsonObject sub, String no) {
        JsonObject t = task(teacherId, p, sub, no);
        return leads(teacherId, p, sub, false) || (t != null && bool(t, "exceptionRight"));
    }

    /** Handed to another teacher less than HOLD_MS ago. */
    static boolean heldByOther(JsonObject a, String me) {
        String by = s(a, "assignedTo");
        return !by.isEmpty() && !by.equals(me) && a.has("assignedAt") && now() - a.get("assignedAt").getAsLong() < HOLD_MS;
    }

    /** Not yet scored, not an exception paper and not handed to another teacher. */
    static boolean open(JsonObject a, String me) {
        return score(a) == null && !bool(a, "exception") && !heldByOther(a, me);
    }

    static String me(StubServer.Request r) {
        return s(r.teacher(), "teacherId");
    }

    /** A fail reply when the request names another teacher than the one logged in, else null. */
    static Object mine(StubServer.Request r) {
        String id = r.str("teacherId");
        return !id.isEmpty() && !id.equals(me(r)) ? fail(6, "无权查看或修改其他老师的阅卷任务") : null;
    }

    /** The project, subject and question(s) a request names; err is the fail reply when one is wrong. */
    static final class Q {
        JsonObject p;
        JsonObject sub;
        final List<JsonObject> qs = new ArrayList<>();
        Object err;

        String no(int i) {
            return s(qs.get(i), "questionNo");
        }
    }

    static Q q(StubServer.Request r, String questionKey) {
        Q c = new Q();
        c.p = project(r.str("projectId"));
        c.sub = c.p == null ? null : subject(c.p, r.str("subjectCode"));
        if (c.p == null) {
            c.err = fail(1, "考试不存在");
        } else if (c.sub == null) {
            c.err = fail(1, "该考试没有此科目");
        } else if (questionKey != null) {
            for (String no : split(r.str(questionKey))) {
                JsonObject q = question(c.sub, no);
                if (q == null) {
                    c.err = fail(1, "题目不存在: " + no);
                    return c;
                }
                c.qs.add(q);
            }
            if (c.qs.isEmpty()) {
                c.err = fail(1, "题号不能为空");
            }
        }
        if (c.err == null) {
            c.err = mine(r);
        }
        return c;
    }

    static Object withMessage(Object data, String message) {
        Map<String, Object> m = ok(data);
        m.put("message", message);
        return m;
    }

    // ---- the reply items: one answer of one student to one question ----

    static JsonArray stored(JsonObject a, String key) {
        return a.has(key) && a.get(key).isJsonArray() ? a.getAsJsonArray(key) : new JsonArray();
    }

    static Map<String, Object> area(JsonObject q) {
        JsonObject a = q.has("area") ? q.getAsJsonObject("area") : new JsonObject();
        return obj("pageIndex", a.has("pageIndex") ? a.get("pageIndex").getAsInt() : 0,
                "coordinateX", a.has("coordinateX") ? a.get("coordinateX").getAsInt() : 0,
                "coordinateY", a.has("coordinateY") ? a.get("coordinateY").getAsInt() : 0,
                "width", a.has("width") ? a.get("width").getAsInt() : MarkingImages.W,
                "height", a.has("height") ? a.get("height").getAsInt() : 300);
    }

    static double alarm(JsonObject q) {
        return q.has("alarmScore") ? q.get("alarmScore").getAsDouble() : 0;
    }

    /** One answer as QuestionForMarking.DataBean.ListBean (also FinishedTask's taskInfo). */
    static Map<String, Object> item(JsonObject p, JsonObject sub, JsonObject q, JsonObject a) {
        Double x = score(a);
        String no = s(q, "questionNo");
        Map<String, Object> ar = area(q);
        Map<String, Object> rect = obj("coordinateX", "" + ar.get("coordinateX"), "coordinateY", "" + ar.get("coordinateY"),
                "width", "" + ar.get("width"), "height", "" + ar.get("height"), "pageIndex", "" + ar.get("pageIndex"));
        // a question in parts: the answer's image at the index of its sheet page, where the app looks for it by a mark
        // area's pageIndex, blank paper on the pages before; any other question: its one image, which the app stacks
        String url = MarkingImages.answerUrl(p, sub, no, s(a, "studentId"));
        List<String> urls = new ArrayList<>();
        for (int page = 0; q.has("fastMark") && page < (int) ar.get("pageIndex"); page++) {
            urls.add(url + "?page=" + page);
        }
        urls.add(url);
        JsonObject marker = teacher(s(a, "markerId"));
        JsonObject school = marker == null ? null : Accounts.byId("schools", "schoolId", s(marker, "schoolId"));
        Map<String, Object> detail = x == null ? null : obj("score", x, "fastMark", stored(a, "fastMark"),
                "teacherId", s(a, "markerId"), "teacherName", s(marker, "teacherName"), "teacherSchoolName", s(school, "schoolName"),
                "isFinal", false, "lastUpdateTime", updated(p, a));
        return obj("studentId", s(a, "studentId"), "projectId", s(p, "projectId"), "subjectCode", s(sub, "subjectCode"),
                "questionNo", no, "fullScore", fmt(q.get("fullScore").getAsDouble()),
                "urls", urls, "rects", List.of(rect),
                "score", x == null ? null : fmt(x), "finish", x != null, "isFinal", false, "review", bool(a, "review"),
                "highScoreReview", false, "scores", List.of(), "alarmScore", alarm(q), "excellent", bool(a, "excellent"),
                "teacherRemark", stored(a, "teacherRemarks"), "markInfo", obj("teacherRemark", stored(a, "teacherRemarks")),
                "fastMark", stored(a, "fastMark"), "subScoreInfoList", stored(a, "subScore"),
                "lastUpdateTime", updated(p, a), "scoreDetail", detail);
    }

    /** The answers of one student to every question of the request, or null when one is missing. */
    static List<JsonObject> group(Q c, String studentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : c.qs) {
            JsonObject a = answer(c.p, c.sub, s(q, "questionNo"), studentId);
            if (a == null) {
                return null;
            }
            l.add(a);
        }
        return l;
    }

    static List<Object> items(Q c, List<JsonObject> group) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < group.size(); i++) {
            l.add(item(c.p, c.sub, c.qs.get(i), group.get(i)));
        }
        return l;
    }

    // ---- the task list ----

    /** The teacher's projects with his marking tasks, as GroupModel.DataBean.TeacherTaskBean. */
    static List<Object> tasks(JsonObject t, String projectId, String subjectCode) {
        String me = s(t, "teacherId");
        List<Object> l = new ArrayList<>();
        for (JsonObject p : all("projects")) {
            if (projectId != null && !projectId.equals(s(p, "projectId"))) {
                continue;
            }
            List<Object> qs = new ArrayList<>();
            for (JsonObject mt : all("markingTasks")) {
                JsonObject sub = subject(p, s(mt, "subjectCode"));
                if (s(mt, "teacherId").equals(me) && s(mt, "projectId").equals(s(p, "projectId")) && sub != null
                        && (subjectCode == null || subjectCode.equals(s(sub, "subjectCode")))) {
                    JsonObject q = question(sub, s(mt, "questionNo"));
                    if (q != null) {
                        qs.add(questionTask(me, p, sub, q, mt));
                    }
                }
            }
            if (qs.isEmpty() && !leads(me, p, null, false)) {
                continue;
            }
            l.add(obj("projectId", s(p, "projectId"), "projectName", s(p, "projectName"),
                    "examTime", time(p, "examStartDate", 8), "latestBeginMarkTime", time(p, "examEndDate", 32),
                    "displayMinTask", !p.has("displayMinTask") || bool(p, "displayMinTask"),
                    "subjectLeader", leads(me, p, null, true), "questionLeader", leads(me, p, null, false),
                    "questionTaskList", qs));
        }
        return l;
    }

    private static Map<String, Object> questionTask(String me, JsonObject p, JsonObject sub, JsonObject q, JsonObject mt) {
        String no = s(q, "questionNo");
        List<JsonObject> as = answers(p, sub, no);
        double sum = 0;
        int mine = 0;
        int exceptions = 0;
        int scored = 0;
        boolean more = false;
        for (JsonObject a : as) {
            if (scoredBy(a, me)) {
                mine++;
                sum += score(a);
            }
            exceptions += bool(a, "exception") ? 1 : 0;
            scored += score(a) == null ? 0 : 1;
            more |= open(a, me);
        }
        return obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"), "questionNo", no,
                "displayQuestionNo", no, "checkScoreNo", no, "fullScore", fmt(q.get("fullScore").getAsDouble()),
                "avgScore", mine == 0 ? 0 : Math.round(sum / mine * 100) / 100.0,
                "personFinishTotal", mine, "personFinalMarkingTotal", 0, "personMinTaskTotal", mt.get("minTask").getAsInt(),
                "exceptionTotal", exceptions, "hasExceptionRight", exceptionRight(me, p, sub, no),
                "keepMarking", more, "completeness", scored == as.size(), "onlyFinal", false);
    }

    private static Object tasksOfSubject(StubServer.Request r) {
        Q c = q(r, null);
        return c.err != null ? c.err : ok(obj("teacherTask", tasks(r.teacher(), s(c.p, "projectId"), s(c.sub, "subjectCode"))));
    }

    private static Object sessionId(StubServer.Request r) {
        if (mine(r) != null) {
            return mine(r);
        }
        if (r.str("uniqueCode").isEmpty()) {
            return fail(1, "设备码不能为空");
        }
        return ok(obj("sessionId", "SID-" + me(r) + "-" + Integer.toHexString((me(r) + ":" + r.str("uniqueCode")).hashCode())));
    }

    /** The fast-mark layout (sub-questions and their areas on the answer image) of a question, or null. */
    private static Object fastMark(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        JsonObject sub = p == null ? null : subject(p, r.str("subjectCode"));
        List<String> nos = split(r.str("taskNo"));
        JsonObject q = sub == null || nos.isEmpty() ? null : question(sub, nos.get(0));
        if (q == null) {
            return fail(1, "题目不存在");
        }
        boolean has = nos.size() == 1 && q.has("fastMark");
        return ok(obj("fastMarkConfig", has ? obj("questionNo", nos.get(0), "fastMarkConfigList", q.get("fastMark")) : null));
    }

    // ---- handing out, scoring, history ----

    /** The next answers for the teacher: not scored, no exception, not handed to another teacher. */
    private static Object taskQuery(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        for (int i = 0; i < c.qs.size(); i++) {
            if (task(me, c.p, c.sub, c.no(i)) == null) {
                return fail(2, "您没有第" + c.no(i) + "题的阅卷任务");
            }
        }
        Set<String> exclude = new HashSet<>(split(r.str("excludeStudentIds")));
        int length = Math.max(1, r.num("length", 5));
        List<Object> groups = new ArrayList<>();
        for (JsonObject first : answers(c.p, c.sub, c.no(0))) {
            String id = s(first, "studentId");
            List<JsonObject> g = group(c, id);
            if (groups.size() >= length || exclude.contains(id) || g == null || !g.stream().allMatch(a -> open(a, me))) {
                continue;
            }
            for (JsonObject a : g) {
                a.addProperty("assignedTo", me);
                a.addProperty("assignedAt", now());
            }
            groups.add(items(c, g));
        }
        return withMessage(obj("taskList", groups), groups.isEmpty() ? "本题已没有待评阅的试卷" : "成功");
    }

    /**
     * Stores a score: mode "task" (a handed-out answer), "history" (re-scoring one's own answer) or
     * "exception" (an exception paper, by a teacher with the right). score holds one value per
     * question of questionNo, or the total of a fast-mark question with fastMark the sub-scores.
     */
    static Object score(StubServer.Request r, String mode) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        List<String> values = split(r.str("score"));
        if (values.size() != c.qs.size()) {
            return fail(3, "题号与分数的个数不一致");
        }
        JsonArray fast = jsonArray(r.str("fastMark"));
        List<Double> xs = new ArrayList<>();
        List<JsonObject> as = new ArrayList<>();
        for (int i = 0; i < c.qs.size(); i++) {
            JsonObject q = c.qs.get(i);
            JsonObject a = answer(c.p, c.sub, c.no(i), r.str("studentId"));
            Double x = parse(values.get(i));
            if (a == null) {
                return fail(4, "该学生没有第" + c.no(i) + "题的作答");
            }
            if (x == null || x < 0 || x > q.get("fullScore").getAsDouble()) {
                return fail(3, "第" + c.no(i) + "题的分数应在0到" + fmt(q.get("fullScore").getAsDouble()) + "分之间");
            }
            String why = refuse(mode, me, c, c.no(i), a);
            if (why != null) {
                return fail(5, why);
            }
            xs.add(x);
            as.add(a);
        }
        String bad = fast == null ? null : checkFast(c.qs.get(0), fast, xs.get(0));
        if (bad != null) {
            return fail(3, bad);
        }
        JsonArray steps = jsonArray(r.str("subScore"));
        JsonArray remarks = jsonArray(r.str("teacherRemarks"));
        for (int i = 0; i < as.size(); i++) {
            JsonObject a = as.get(i);
            setScore(a, xs.get(i));
            a.addProperty("markerId", me);
            a.addProperty("exception", false);
            if (mode.equals("task")) {
                a.addProperty("review", Boolean.parseBoolean(r.str("review")));
            }
            a.addProperty("lastUpdateTime", now());
            a.remove("assignedTo");
            a.remove("assignedAt");
            put(a, "fastMark", fast);
            put(a, "subScore", steps);
            put(a, "teacherRemarks", remarks == null ? null : remarksOf(remarks, c.no(i)));
        }
        return ok(null);
    }

    private static String refuse(String mode, String me, Q c, String no, JsonObject a) {
        switch (mode) {
            case "history":
                return scoredBy(a, me) ? null : "只能修改自己已评阅的试卷";
            case "exception":
                if (!exceptionRight(me, c.p, c.sub, no)) {
                    return "暂无批改异常卷权限";
                }
                return bool(a, "exception") ? null : "该试卷不是异常卷或已被处理";
            default:
                if (task(me, c.p, c.sub, no) == null) {
                    return "您没有第" + no + "题的阅卷任务";
                }
                if (bool(a, "exception")) {
                    return "该试卷已被标记为异常卷";
                }
                if (score(a) != null && !scoredBy(a, me)) {
                    return "该试卷已由其他老师评阅";
                }
                return heldByOther(a, me) ? "该试卷已分配给其他老师" : null;
        }
    }

    /** Each sub-score within its full score and their sum equal to the total. */
    static String checkFast(JsonObject q, JsonArray fast, double total) {
        double sum = 0;
        for (JsonElement e : fast) {
            JsonObject f = e.getAsJsonObject();
            Double x = parse(s(f, "score"));
            if (x == null || x < 0) {
                return "小题" + s(f, "subQuestionNo") + "的分数不正确";
            }
            if (q.has("fastMark")) {
                for (JsonElement c : q.getAsJsonArray("fastMark")) {
                    if (s(c.getAsJsonObject(), "subQuestionNo").equals(s(f, "subQuestionNo"))
                            && x > c.getAsJsonObject().get("fullScore").getAsDouble()) {
                        return "小题" + s(f, "subQuestionNo") + "的分数超过满分";
                    }
                }
            }
            sum += x;
        }
        return Math.abs(sum - total) > 0.001 ? "小题分之和与总分不一致" : null;
    }

    static void setScore(JsonObject a, Double x) {
        if (x == null) {
            a.add("score", com.google.gson.JsonNull.INSTANCE);
        } else if (x == Math.rint(x)) {
            a.addProperty("score", (long) (double) x);
        } else {
            a.addProperty("score", x);
        }
    }

    static void put(JsonObject a, String key, JsonElement v) {
        if (v == null) {
            a.remove(key);
        } else {
            a.add(key, v);
        }
    }

    /** The remarks of one question (those naming no question belong to every one). */
    private static JsonArray remarksOf(JsonArray remarks, String no) {
        JsonArray l = new JsonArray();
        for (JsonElement e : remarks) {
            if (e.isJsonObject() && (s(e.getAsJsonObject(), "questionNo").isEmpty() || s(e.getAsJsonObject(), "questionNo").equals(no))) {
                JsonObject o = e.getAsJsonObject();
                l.add(JsonParser.parseString(StubServer.GSON.toJson(obj("questionNo", no, "url", s(o, "url"),
                        "imageIndex", o.has("imageIndex") ? o.get("imageIndex").getAsInt() : 0))));
            }
        }
        return l;
    }

    /** The answers the teacher scored, newest first, a page (pageIndex from 1) at a time. */
    private static Object history(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonObject first : answers(c.p, c.sub, c.no(0))) {
            List<JsonObject> g = group(c, s(first, "studentId"));
            if (g != null && scoredBy(first, me)) {
                groups.add(g);
            }
        }
        groups.sort(Comparator.comparingLong((List<JsonObject> g) -> -updated(c.p, g.get(0))).thenComparing(g -> s(g.get(0), "studentId")));
        int size = Math.max(1, r.num("pageSize", 10));
        int from = (Math.max(1, r.num("pageIndex", 1)) - 1) * size;
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(groups.size(), from + size); i++) {
            page.add(items(c, groups.get(i)));
        }
        return ok(obj("historyList", page));
    }

    private static Object minTaskAndFinish(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        JsonObject t = task(me, c.p, c.sub, c.no(0));
        long done = answers(c.p, c.sub, c.no(0)).stream().filter(a -> scoredBy(a, me)).count();
        return ok(obj("minTaskAndFinish", obj("personFinishTotal", done, "personFinalMarkingTotal", 0,
                "personMinTaskTotal", t == null ? 0 : t.get("minTask").getAsInt())));
    }

    private static Object questionInfo(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        List<Object> l = new ArrayList<>();
        for (JsonObject q : c.qs) {
            l.add(obj("questionNo", s(q, "questionNo"), "alarmScore", alarm(q), "limitTime", q.has("limitTime") ? q.get("limitTime").getAsInt() : 0));
        }
        return ok(obj("questionInfoList", l));
    }

    private static Object projectInfo(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        if (p == null) {
            return fail(1, "考试不存在");
        }
        if (mine(r) != null) {
            return mine(r);
        }
        List<Object> subjects = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            List<String> started = new ArrayList<>();
            subjective(sub).forEach(q -> started.add(s(q, "questionNo")));
            subjects.add(obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"),
                    "beginMarkTime", time(p, "examEndDate", 32), "isStartMark", true, "hasBeenMarking", true,
                    "statisticsOnFinish", false, "isOnlySelfClass", false, "isOnlySelfSchool", true,
                    "questionNoIsUpdating", false, "correctObjectiveType", "AUTO", "cloudRecognitionStatus", "FINISH",
                    "startedMarkQuestion", started));
        }
        return ok(obj("projectInfo", obj("projectId", s(p, "projectId"), "projectName", s(p, "projectName"),
                "projectType", "EXAM", "channel", "SCHOOL", "examTime", time(p, "examStartDate", 8),
                "limitContent", s(p, "limitContent"), "minTaskRange", minTaskRange(p),
                "displayMinTask", !p.has("displayMinTask") || bool(p, "displayMinTask"), "keepOnMarking", true,
                "checkLowScore", true, "checkAbsent", false, "excludeQuestionLeader", false, "isDelete", false,
                "monitorImport", false, "nicetyMarking", false, "showMaskedPaper", false, "statisticsAllOnFinish", false,
                "taskStudentImport", false, "taskTeacherImport", true, "additionalMultiMarkingPercent", 0,
                "additionalSingleMarkingPercent", 0, "subjects", subjects)));
    }

    static String minTaskRange(JsonObject p) {
        boolean shown = !p.has("displayMinTask") || bool(p, "displayMinTask");
        return !shown || s(p, "minTaskRange").isEmpty() ? "non" : s(p, "minTaskRange");
    }

    private static Object minTaskRange(StubServer.Request r) {
        Q c = q(r, null);
        return c.err != null ? c.err : ok(obj("minTaskRange", minTaskRange(c.p)));
    }
}
