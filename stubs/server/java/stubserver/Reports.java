/*
 * Part of the backend stand-in (stubs/server): the home tab and the report functions. Scores,
 * ranks, averages and progress are computed from the seed data's answers; the answer sheet
 * images, the PDFs and the update package are made here from the data and served through RAW.
 * The user tab's functions (contacts, notices, comments, remarks, ...) are in Notices.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.db;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

public class Reports {

    /** Where the files and images made here are fetched from (a host of the hosts file). */
    static final String BASE = "https://app.host.example";

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("QueryTeacherLatestAppVersion", r -> ok(obj("item", db.get("appVersion"))));
        f.put("ListAuthProjectByTeacherId", Reports::projects);
        f.put("QueryReportExamScore", Reports::examScore);
        f.put("QueryTeacherAuthExamReport", Reports::authReport);
        f.put("ListClazzExamStudentRank", Reports::classRank);
        f.put("GetProjectPaperMarkStatus", Reports::paperStatus);
        f.put("ListStudentScoreByClassId", Reports::scoreTable);
        f.put("QueryProjectStudentRankByClass", Reports::scoreTable);
        f.put("QueryStudentCardSlices", r -> card(r, "cardSlices"));
        f.put("QueryFastReportStudentPaperTrace", r -> card(r, "studentPaperTrace"));
        f.put("QueryClazzPkAnalysis", Reports::classPk);
        f.put("QueryProjectMarkingProgress", Reports::progress);
        StubServer.RAW.put("/stub/img/sheet/", Reports::sheet);
        Notices.register();
    }

    // ---- lookups, also used by Notices ----

    /** A top-level array of the data, made empty when the seed has none. */
    static JsonArray arr(String key) {
        if (!db.has(key) || !db.get(key).isJsonArray()) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        } else if (e != null && !e.isJsonNull()) {
            for (String x : e.getAsString().split(",")) {
                if (!x.isBlank()) {
                    l.add(x.trim());
                }
            }
        }
        return l;
    }

    static JsonObject project(String id) {
        return Accounts.byId("projects", "projectId", id);
    }

    /** A subject of the project by its subjectId or subjectCode, or null. */
    static JsonObject subject(JsonObject p, String idOrCode) {
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            if (s(sub, "subjectId").equals(idOrCode) || s(sub, "subjectCode").equals(idOrCode)) {
                return sub;
            }
        }
        return null;
    }

    static JsonObject student(String id) {
        return Accounts.byId("students", "studentId", id);
    }

    static List<JsonObject> students(String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject st : all("students")) {
            if (s(st, "classId").equals(classId)) {
                l.add(st);
            }
        }
        return l;
    }

    static boolean teaches(JsonObject t, String classId) {
        return strings(t.get("classIds")).contains(classId);
    }

    /** The subjects of the project that the teacher teaches (by subject name). */
    static List<JsonObject> teacherSubjects(JsonObject t, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            if (s(e.getAsJsonObject(), "subjectName").equals(s(t, "subjectName"))) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** The answers matching the non-null arguments. */
    static List<JsonObject> answers(String projectId, String subjectCode, String questionNo, String studentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : all("answers")) {
            if ((projectId == null || s(a, "projectId").equals(projectId)) && (subjectCode == null || s(a, "subjectCode").equals(subjectCode))
                    && (questionNo == null || s(a, "questionNo").equals(questionNo)) && (studentId == null || s(a, "studentId").equals(studentId))) {
                l.add(a);
            }
        }
        return l;
    }

    static Double score(JsonObject a) {
        return a.get("score") == null || a.get("score").isJsonNull() ? null : a.get("score").getAsDouble();
    }

    static JsonObject question(JsonObject subject, String questionNo) {
        for (JsonElement e : subject.getAsJsonArray("questions")) {
            if (s(e.getAsJsonObject(), "questionNo").equals(questionNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static double fullScore(JsonObject subject) {
        double sum = 0;
        for (JsonElement e : subject.getAsJsonArray("questions")) {
            sum += e.getAsJsonObject().get("fullScore").getAsDouble();
        }
        return sum;
    }

    /** A student's score in a subject (unscored answers count 0), or null if he did not sit it. */
    static Double subjectScore(JsonObject p, JsonObject subject, String studentId) {
        List<JsonObject> as = answers(s(p, "projectId"), s(subject, "subjectCode"), null, studentId);
        if (as.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (JsonObject a : as) {
            sum += score(a) == null ? 0 : score(a);
        }
        return sum;
    }

    /** studentId -> total over the subjects, for the students of the classes who sat any of them. */
    static Map<String, Double> totals(JsonObject p, List<JsonObject> subjects, Collection<String> classIds) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (String c : classIds) {
            for (JsonObject st : students(c)) {
                Double total = null;
                for (JsonObject sub : subjects) {
                    Double x = subjectScore(p, sub, s(st, "studentId"));
                    if (x != null) {
                        total = (total == null ? 0 : total) + x;
                    }
                }
                if (total != null) {
                    m.put(s(st, "studentId"), total);
                }
            }
        }
        return m;
    }

    /** Competition ranks (1, 1, 3) by descending total. */
    static Map<String, Integer> ranks(Map<String, Double> totals) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (Map.Entry<String, Double> e : totals.entrySet()) {
            int rank = 1;
            for (double other : totals.values()) {
                if (other > e.getValue()) {
                    rank++;
                }
            }
            m.put(e.getKey(), rank);
        }
        return m;
    }

    /** The project's classes of the same grade as the class (the "school" ranking range). */
    static List<String> gradeClasses(JsonObject p, String classId) {
        JsonObject c = Accounts.byId("classes", "classId", classId);
        List<String> l = new ArrayList<>();
        for (String id : strings(p.get("classIds"))) {
            JsonObject o = Accounts.byId("classes", "classId", id);
            if (o != null && c != null && s(o, "grade").equals(s(c, "grade"))) {
                l.add(id);
            }
        }
        return l;
    }

    /** The latest project before this one that the class sat, or null. */
    static JsonObject previous(JsonObject p, String classId) {
        JsonObject best = null;
        for (JsonObject o : all("projects")) {
            if (s(o, "examStartDate").compareTo(s(p, "examStartDate")) < 0 && strings(o.get("classIds")).contains(classId)
                    && (best == null || s(o, "examStartDate").compareTo(s(best, "examStartDate")) > 0)) {
                best = o;
            }
        }
        return best;
    }

    /** Class ranks in the previous project over the same subjects (by code), or an empty map. */
    static Map<String, Integer> previousRanks(JsonObject p, List<JsonObject> subjects, String classId) {
        JsonObject prev = previous(p, classId);
        if (prev == null) {
            return Map.of();
        }
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject sub : subjects) {
            JsonObject x = subject(prev, s(sub, "subjectCode"));
            if (x != null) {
                subs.add(x);
            }
        }
        return ranks(totals(prev, subs, List.of(classId)));
    }

    static String fmt(double d) {
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A fail reply if the request names a teacherId that is not the logged-in teacher's, else null. */
    static Object notMe(StubServer.Request r) {
        String id = r.str("teacherId");
        return !id.isEmpty() && !id.equals(s(r.teacher(), "teacherId")) ? fail(-1, "无权查看其他老师的数据") : null;
    }

    private static Map<String, Object> projectItem(JsonObject p) {
        return obj("projectId", s(p, "projectId"), "projectName", s(p, "projectName"), "examStartDate", s(p, "examStartDate"),
                "examEndDate", s(p, "examEndDate"), "reportStatus", p.get("reportStatus").getAsBoolean());
    }

    // ---- functions ----

    /** The projects that the teacher's classes (or the one class asked for) sat, newest first. */
    private static Object projects(StubServer.Request r) {
        JsonObject t = r.teacher();
        if (notMe(r) != null) {
            return notMe(r);
        }
        String classId = r.str("classId");
        if (!classId.isEmpty() && !teaches(t, classId)) {
            return fail(-1, "无权查看该班级");
        }
        List<String> classes = classId.isEmpty() ? strings(t.get("classIds")) : List.of(classId);
        List<JsonObject> ps = all("projects");
        ps.sort(Comparator.comparing((JsonObject p) -> s(p, "examStartDate")).reversed());
        List<Object> projects = new ArrayList<>();
        List<Object> subjects = new ArrayList<>();
        for (JsonObject p : ps) {
            if (strings(p.get("classIds")).stream().noneMatch(classes::contains) || teacherSubjects(t, p).isEmpty()) {
                continue;
            }
            projects.add(projectItem(p));
            for (JsonObject sub : teacherSubjects(t, p)) {
                subjects.add(obj("projectId", s(p, "projectId"), "projectName", s(p, "projectName"), "subjectId", s(sub, "subjectId")));
            }
        }
        return ok(obj("projects", projects, "listExamSubject", subjects));
    }

    /** The class's student count, top and average total over one subject or the teacher's subjects. */
    private static Object examScore(StubServer.Request r) {
        JsonObject t = r.teacher();
        JsonObject p = project(r.str("projectId"));
        String classId = r.str("classId");
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        if (!r.str("schoolId").isEmpty() && !r.str("schoolId").equals(s(t, "schoolId"))) {
            return fail(-1, "学校不匹配");
        }
        if (!teaches(t, classId) || !strings(p.get("classIds")).contains(classId)) {
            return fail(-1, "该班级没有参加本次考试");
        }
        List<JsonObject> subs = subjectsAsked(t, p, r.str("subjectId"), "");
        if (subs == null) {
            return fail(-1, "科目不存在或无权查看");
        }
        Map<String, Double> totals = totals(p, subs, List.of(classId));
        double max = totals.values().stream().mapToDouble(Double::doubleValue).max().orElse(0);
        double avg = totals.values().stream().mapToDouble(Double::doubleValue).average().orElse(0);
        return ok(obj("averageScore", fmt(avg), "highScore", fmt(max), "studentNum", totals.size()));
    }

    /** The classes and subjects of the project whose report the teacher may see. */
    private static Object authReport(StubServer.Request r) {
        JsonObject t = r.teacher();
        JsonObject p = project(r.str("projectId"));
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        if ("0".equals(r.str("fastReport")) && !p.get("reportStatus").getAsBoolean()) {
            return fail(-1, "考试报告尚未发布");
        }
        List<String> subjectIds = new ArrayList<>();
        List<Object> subjects = new ArrayList<>();
        for (JsonObject sub : teacherSubjects(t, p)) {
            subjectIds.add(s(sub, "subjectId"));
            subjects.add(obj("subjectName", s(sub, "subjectName"), "subjectId", s(sub, "subjectId"), "authSubjectIds", s(sub, "subjectId")));
        }
        List<Object> classes = new ArrayList<>();
        for (String c : strings(p.get("classIds"))) {
            if (teaches(t, c) && !subjectIds.isEmpty()) {
                classes.add(obj("classId", c, "subjectIds", subjectIds));
            }
        }
        return ok(obj("authClazzList", classes, "authSubjectList", subjects));
    }

    /**
     * The subjects asked for: one subject, or ("000"/empty) the listed ids, else all the teacher's;
     * null if one is unknown or not the teacher's.
     */
    static List<JsonObject> subjectsAsked(JsonObject t, JsonObject p, String subjectId, String authIds) {
        List<JsonObject> mine = teacherSubjects(t, p);
        List<String> ids = subjectId.isEmpty() || subjectId.equals("000") ? List.of(authIds.split(",")) : List.of(subjectId);
        List<JsonObject> subs = new ArrayList<>();
        for (String id : ids) {
            if (!id.isBlank()) {
                if (!mine.contains(subject(p, id.trim()))) {
                    return null;
                }
                subs.add(subject(p, id.trim()));
            }
        }
        return subs.isEmpty() ? mine : subs;
    }

    private static Map<String, Object> rank(int rank, int trend) {
        return obj("rank", rank, "weightingRank", rank, "rankTrend", trend, "weightingRankTrend", trend);
    }

    /** The class ranking of one subject or of the total over several. */
    private static Object classRank(StubServer.Request r) {
        JsonObject t = r.teacher();
        JsonObject p = project(r.str("projectId"));
        String classId = r.str("clazzId");
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        if (!teaches(t, classId) || !strings(p.get("classIds")).contains(classId)) {
            return fail(-1, "无权查看该班级");
        }
        boolean many = r.str("subjectId").isEmpty() || r.str("subjectId").equals("000");
        List<JsonObject> subs = subjectsAsked(t, p, r.str("subjectId"), r.str("authSubjectIds"));
        if (subs == null) {
            return fail(-1, "科目不存在或无权查看");
        }
        Map<String, Double> totals = totals(p, subs, List.of(classId));
        Map<String, Integer> classRanks = ranks(totals);
        Map<String, Integer> schoolRanks = ranks(totals(p, subs, gradeClasses(p, classId)));
        Map<String, Integer> before = previousRanks(p, subs, classId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : totals.entrySet()) {
            String id = e.getKey();
            List<Object> subjects = new ArrayList<>();
            for (JsonObject sub : many ? subs : List.<JsonObject>of()) {
                Double x = subjectScore(p, sub, id);
                subjects.add(obj("subjectId", s(sub, "subjectId"), "score", x == null ? "-" : fmt(x), "subjectName", s(sub, "subjectName")));
            }
            int trend = before.containsKey(id) ? before.get(id) - classRanks.get(id) : 0;
            rows.add(obj("studentId", id, "studentName", s(student(id), "studentName"),
                    "score", obj("score", fmt(e.getValue()), "weightingScore", fmt(e.getValue())),
                    "clazzRank", rank(classRanks.get(id), trend), "schoolRank", rank(schoolRanks.get(id), 0),
                    "provinceRank", rank(schoolRanks.get(id), 0),
                    "clazzRankTrend", before.containsKey(id) ? String.valueOf(trend) : null, "subjects", subjects));
        }
        rows.sort(Comparator.comparingInt(m -> (Integer) ((Map<?, ?>) m.get("clazzRank")).get("rank")));
        return ok(obj("isShowClassRank", true, "isShowSchoolRank", true, "isShowUnionRank", false, "isShowRank", true,
                "isElectiveAnalyze", false, "studentRanks", rows));
    }

    /** Whether the project's papers were scanned, so that the teacher can open them. */
    private static Object paperStatus(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        return ok(obj("paperMarkStatus", !answers(s(p, "projectId"), null, null, null).isEmpty(), "graffitiShow", true, "examinerShow", true));
    }

    /**
     * The score table of a class (ListStudentScoreByClassId, QueryProjectStudentRankByClass): totals,
     * ranks, trend and follow flag per student. Without a projectId only the students and flags.
     */
    private static Object scoreTable(StubServer.Request r) {
        JsonObject t = r.teacher();
        String classId = r.str("classId");
        if (notMe(r) != null) {
            return notMe(r);
        }
        if (!teaches(t, classId)) {
            return fail(-1, "无权查看该班级");
        }
        JsonObject p = r.str("projectId").isEmpty() ? null : project(r.str("projectId"));
        if (p == null && !r.str("projectId").isEmpty()) {
            return fail(-1, "考试不存在");
        }
        if (p != null && !strings(p.get("classIds")).contains(classId)) {
            return fail(-1, "该班级没有参加本次考试");
        }
        List<JsonObject> subs = p == null ? List.of() : subjectsAsked(t, p, r.str("subjectId"), "");
        if (subs == null) {
            return fail(-1, "科目不存在或无权查看");
        }
        Map<String, Double> totals = p == null ? Map.of() : totals(p, subs, List.of(classId));
        Map<String, Integer> classRanks = ranks(totals);
        Map<String, Integer> gradeRanks = p == null ? Map.of() : ranks(totals(p, subs, gradeClasses(p, classId)));
        Map<String, Integer> before = p == null ? Map.of() : previousRanks(p, subs, classId);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject st : students(classId)) {
            String id = s(st, "studentId");
            List<Object> scores = new ArrayList<>();
            for (JsonObject sub : subs) {
                Double x = subjectScore(p, sub, id);
                scores.add(obj("score", x == null ? "-" : fmt(x), "subjectName", s(sub, "subjectName"), "subject_id", s(sub, "subjectId")));
            }
            boolean sat = totals.containsKey(id);
            items.add(obj("rankGradeIndex", sat ? gradeRanks.get(id) : 0, "rankClassIndex", sat ? classRanks.get(id) : 0,
                    "rankClassTrend", sat && before.containsKey(id) ? before.get(id) - classRanks.get(id) : 0,
                    "studentName", s(st, "studentName"), "totalScore", p == null ? "" : sat ? fmt(totals.get(id)) : "缺考",
                    "studentId", id, "examSubjectScores", scores, "isFocus", Notices.follows(t, id), "projectId", p == null ? "" : s(p, "projectId")));
        }
        items.sort(Comparator.comparingInt(m -> (Integer) m.get("rankClassIndex") == 0 ? Integer.MAX_VALUE : (Integer) m.get("rankClassIndex")));
        boolean scanned = p != null && !answers(s(p, "projectId"), null, null, null).isEmpty();
        return ok(obj("paperMarkStatus", scanned, "graffitiShow", true, "examinerShow", true, "showSchoolRank", true,
                "showUnionRank", false, "showClassRank", true, "isShowRank", true, "items", items));
    }

    /** One class's results in a subject, for comparing two classes. */
    private static Object classPk(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        String classId = r.str("classId");
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        JsonObject sub = subject(p, r.str("subjectId"));
        if (sub == null) {
            return fail(-1, "科目不存在");
        }
        if (!strings(p.get("classIds")).contains(classId)) {
            return fail(-1, "该班级没有参加本次考试");
        }
        double full = fullScore(sub);
        Map<String, Double> totals = totals(p, List.of(sub), List.of(classId));
        if (totals.isEmpty()) {
            return fail(-1, "该班级暂无成绩");
        }
        Map<String, Double> averages = new LinkedHashMap<>();
        for (String c : gradeClasses(p, classId)) {
            totals(p, List.of(sub), List.of(c)).values().stream().mapToDouble(Double::doubleValue).average().ifPresent(a -> averages.put(c, a));
        }
        double objective = 0;
        double subjective = 0;
        for (String id : totals.keySet()) {
            for (JsonObject a : answers(s(p, "projectId"), s(sub, "subjectCode"), null, id)) {
                JsonObject q = question(sub, s(a, "questionNo"));
                double x = score(a) == null ? 0 : score(a);
                if (q != null && q.get("objective").getAsBoolean()) {
                    objective += x;
                } else {
                    subjective += x;
                }
            }
        }
        int n = totals.size();
        return ok(obj("subjectAverage", fmt(averages.get(classId)), "maxScore", fmt(totals.values().stream().mapToDouble(Double::doubleValue).max().orElse(0)),
                "rank", ranks(averages).get(classId), "excellent", percent(totals, full * 0.85), "good", percent(totals, full * 0.7),
                "pass", percent(totals, full * 0.6), "objectiveAverage", fmt(objective / n), "subjectiveAverage", fmt(subjective / n)));
    }

    private static int percent(Map<String, Double> totals, double atLeast) {
        long n = totals.values().stream().filter(x -> x >= atLeast).count();
        return (int) Math.round(100.0 * n / totals.size());
    }

    /** Marking progress per subject: scored subjective answers of all answers to be marked. */
    private static Object progress(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        if (p == null) {
            return fail(-1, "考试不存在");
        }
        List<Object> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            int finish = 0;
            int total = 0;
            for (JsonObject a : answers(s(p, "projectId"), s(sub, "subjectCode"), null, null)) {
                JsonObject q = question(sub, s(a, "questionNo"));
                if (q != null && !q.get("objective").getAsBoolean()) {
                    total++;
                    finish += score(a) == null ? 0 : 1;
                }
            }
            l.add(obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"), "finish", finish, "total", total));
        }
        return ok(obj("progress", l));
    }

    // ---- the answer sheet: the card the app draws on, and the page images it names ----

    private static final int W = 1000;
    private static final int H = 1400;
    private static final int TOP = 420;
    private static final int ROW = 70;
    private static final int BOX = 340;

    /** Where each question sits: {page, x, y}; objective rows on the front, then answer boxes. */
    private static Map<String, int[]> layout(JsonObject sub) {
        Map<String, int[]> m = new LinkedHashMap<>();
        int row = 0;
        for (JsonElement e : sub.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("objective").getAsBoolean()) {
                m.put(s(e.getAsJsonObject(), "questionNo"), new int[] {0, 150, TOP + row++ * ROW});
            }
        }
        int page = 0;
        int y = TOP + row * ROW + 80;
        for (JsonElement e : sub.getAsJsonArray("questions")) {
            if (!e.getAsJsonObject().get("objective").getAsBoolean()) {
                if (page == 0 && y + BOX > H - 40) {
                    page = 1;
                    y = 240;
                }
                m.put(s(e.getAsJsonObject(), "questionNo"), new int[] {page, 100, y});
                y += BOX + 80;
            }
        }
        return m;
    }

    /** The right option of an objective question (fixed per question). */
    private static String key(JsonObject p, JsonObject sub, String no) {
        return String.valueOf("ABCD".charAt(Math.floorMod((s(p, "projectId") + s(sub, "subjectCode") + no).hashCode(), 4)));
    }

    /** The option the student marked: the right one if he earned at least half, else the next; "" if blank. */
    private static String chosen(JsonObject p, JsonObject sub, JsonObject q, Double score) {
        if (score == null) {
            return "";
        }
        String k = key(p, sub, s(q, "questionNo"));
        return score * 2 >= q.get("fullScore").getAsDouble() ? k : String.valueOf("ABCD".charAt(("ABCD".indexOf(k) + 1) % 4));
    }

    private static JsonObject answer(JsonObject p, JsonObject sub, String no, String studentId) {
        List<JsonObject> as = answers(s(p, "projectId"), s(sub, "subjectCode"), no, studentId);
        return as.isEmpty() ? null : as.get(0);
    }

    /** The graffiti the marker left on the answer (as the marking functions store it), or none. */
    private static JsonElement remarks(JsonObject a) {
        JsonElement e = a.get("teacherRemarks");
        try {
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isBlank()) {
                e = com.google.gson.JsonParser.parseString(e.getAsString());
            }
        } catch (RuntimeException bad) {
            e = null;
        }
        return e != null && e.isJsonArray() ? e : new JsonArray();
    }

    /** A student's answer sheet of a subject: page images, scores, where each question sits. */
    private static Object card(StubServer.Request r, String key) {
        JsonObject p = project(r.str("projectId"));
        JsonObject sub = p == null ? null : subject(p, r.str("subjectId"));
        JsonObject st = student(r.str("studentId"));
        if (sub == null) {
            return fail(-1, "考试或科目不存在");
        }
        if (st == null || !teaches(r.teacher(), s(st, "classId"))) {
            return fail(-1, "无权查看该学生的答卷");
        }
        String id = s(st, "studentId");
        if (answers(s(p, "projectId"), s(sub, "subjectCode"), null, id).isEmpty()) {
            return fail(-1, "暂无该学生的答题卡");
        }
        Map<String, int[]> at = layout(sub);
        double full = 0;
        double objFull = 0;
        double objScore = 0;
        double subjScore = 0;
        List<Object> objective = new ArrayList<>();
        List<Object> subjective = new ArrayList<>();
        for (JsonElement e : sub.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String no = s(q, "questionNo");
            double qFull = q.get("fullScore").getAsDouble();
            JsonObject a = answer(p, sub, no, id);
            Double x = a == null ? null : score(a);
            int[] pos = at.get(no);
            full += qFull;
            if (q.get("objective").getAsBoolean()) {
                objFull += qFull;
                objScore += x == null ? 0 : x;
                List<Object> rects = new ArrayList<>();
                for (int j = 0; j < 4; j++) {
                    rects.add(obj("option", "ABCD".substring(j, j + 1), "coordinateX", 260 + j * 120, "coordinateY", pos[2],
                            "width", 60, "height", 36, "pageIndex", 0));
                }
                objective.add(obj("answer", key(p, sub, no), "answerContent", chosen(p, sub, q, x), "score", x == null ? 0 : x, "answerRects", rects));
            } else {
                subjScore += x == null ? 0 : x;
                JsonObject marker = a == null || !a.has("markerId") || a.get("markerId").isJsonNull() ? null
                        : Accounts.byId("teachers", "teacherId", a.get("markerId").getAsString());
                List<Object> markers = x == null ? List.of()
                        : List.of(obj("score", fmt(x), "teacherName", marker == null ? null : s(marker, "teacherName"), "teacherRemark", remarks(a)));
                subjective.add(obj("questionNo", no, "fullScore", fmt(qFull), "score", x == null ? "" : fmt(x),
                        "rects", List.of(obj("coordinateX", pos[1] + 20, "coordinateY", pos[2] + 90, "pageIndex", pos[0])), "markerList", markers));
            }
        }
        String img = BASE + "/stub/img/sheet/" + s(p, "projectId") + "/" + s(sub, "subjectCode") + "/" + id + "/";
        return ok(obj(key, obj("paper_positive", img + "0.png", "paper_reverse", img + "1.png", "fullScore", fmt(full),
                "totalScore", fmt(objScore + subjScore), "objectiveScore", fmt(objScore), "objectiveFullScore", fmt(objFull),
                "subjectiveScore", fmt(subjScore), "hasPaperPosition", true, "objectiveRect", obj("coordinateX", 150, "coordinateY", TOP, "pageIndex", 0),
                "objectiveList", objective, "subjectiveList", subjective)));
    }

    /** A page of a student's scanned sheet: /stub/img/sheet/{projectId}/{subjectCode}/{studentId}/{0|1}.png. */
    private static byte[] sheet(String path, Map<String, String> query) {
        String[] seg = path.substring("/stub/img/sheet/".length()).split("/");
        JsonObject p = seg.length == 4 ? project(seg[0]) : null;
        JsonObject sub = p == null ? null : subject(p, seg[1]);
        JsonObject st = seg.length == 4 ? student(seg[2]) : null;
        if (sub == null || st == null || !seg[3].matches("[01]\\.png")) {
            throw new IllegalArgumentException("图片不存在: " + path);
        }
        int page = seg[3].charAt(0) - '0';
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(W, H, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, W, H);
        g.setColor(new java.awt.Color(40, 40, 40));
        g.setStroke(new java.awt.BasicStroke(2));
        g.drawRect(40, 40, W - 80, H - 80);
        for (int y = 80; y < H - 80; y += 100) {
            g.fillRect(48, y, 16, 10);
        }
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 28));
        g.drawString("ANSWER SHEET  " + (page == 0 ? "FRONT" : "BACK"), 540, 100);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 22));
        g.drawString("Exam " + seg[0] + "   Subject " + s(sub, "subjectCode"), 540, 140);
        g.drawString("Class " + s(st, "classId") + "   Student " + seg[2], 540, 172);
        Map<String, int[]> at = layout(sub);
        for (JsonElement e : sub.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String no = s(q, "questionNo");
            int[] pos = at.get(no);
            if (pos[0] != page) {
                continue;
            }
            JsonObject a = answer(p, sub, no, seg[2]);
            Double x = a == null ? null : score(a);
            if (q.get("objective").getAsBoolean()) {
                String mark = chosen(p, sub, q, x);
                g.drawString(no + ".", pos[1], pos[2] + 27);
                for (int j = 0; j < 4; j++) {
                    String option = "ABCD".substring(j, j + 1);
                    if (option.equals(mark)) {
                        g.fillRect(260 + j * 120, pos[2], 60, 36);
                    } else {
                        g.drawRect(260 + j * 120, pos[2], 60, 36);
                        g.drawString(option, 282 + j * 120, pos[2] + 27);
                    }
                }
            } else {
                g.drawRect(pos[1], pos[2], 800, BOX);
                g.drawString("Q" + no + "  (" + fmt(q.get("fullScore").getAsDouble()) + ")", pos[1] + 15, pos[2] + 35);
                if (a == null) {
                    continue;
                }
                java.util.Random rnd = new java.util.Random((seg[0] + seg[1] + seg[2] + no).hashCode());
                double part = x == null ? 0.5 : x / q.get("fullScore").getAsDouble();
                g.setColor(new java.awt.Color(30, 40, 120));
                for (int line = 0; line <= Math.round(part * 4); line++) {
                    int y = pos[2] + 175 + line * 36;
                    int cx = pos[1] + 30;
                    int end = pos[1] + 200 + rnd.nextInt(560);
                    while (cx < end) {
                        int nx = cx + 8 + rnd.nextInt(14);
                        g.drawLine(cx, y + rnd.nextInt(13) - 6, nx, y + rnd.nextInt(13) - 6);
                        cx = nx;
                    }
                }
                g.setColor(new java.awt.Color(40, 40, 40));
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
