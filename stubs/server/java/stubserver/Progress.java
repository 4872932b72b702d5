/*
 * Part of the backend stand-in (stubs/server): marking progress and the checks beside marking.
 * Progress per subject and question, each teacher's work on a question, score bands, the spot
 * check of finished answers (re-score, send back to unmarked), exception papers, excellent
 * papers and the teachers' score plates, all computed from the seed data's answers as the
 * marking functions (Marking) change them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Marking.*;
import static stubserver.StubServer.db;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

public class Progress {

    static void register() {
        Map<String, StubServer.Function> f = StubServer.FUNCTIONS;
        f.put("progress/subject/query", Progress::subjectProgress);
        f.put("progress/project/query", r -> projectProgress(r, false));
        f.put("progress/project/queryForSubjectLeader", r -> projectProgress(r, true));
        f.put("teacherAnalysis/queryAll", Progress::teachers);
        f.put("question/analysis/querySingle", Progress::single);
        f.put("questionScore/distribution/query", Progress::distribution);
        f.put("teacher/queryByQuestion", Progress::teacherList);
        f.put("finishedTask/query", Progress::finished);
        f.put("finishedTask/updateScore", Progress::rescore);
        f.put("finishedTask/updateToNoCheck", Progress::sendBack);
        f.put("scorePlate/update", Progress::savePlate);
        f.put("scorePlate/query", Progress::plates);
        f.put("excellentPaper/countByTeacher", Progress::excellentCount);
        f.put("task/updateToException", Progress::toException);
        f.put("exceptionPaper/query", Progress::nextException);
        f.put("excellentPaper/add", r -> excellent(r, true));
        f.put("excellentPaper/delete", r -> excellent(r, false));
    }

    /** Whether the teacher marks in the project or leads part of it. */
    private static boolean involved(String me, JsonObject p) {
        return leads(me, p, null, false) || all("markingTasks").stream()
                .anyMatch(t -> s(t, "teacherId").equals(me) && s(t, "projectId").equals(s(p, "projectId")));
    }

    private static List<JsonObject> subjects(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        p.getAsJsonArray("subjects").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** finish/total of the subjective answers of a subject (or of one question). */
    private static Map<String, Object> progress(JsonObject p, JsonObject sub, JsonObject only) {
        int finish = 0;
        int total = 0;
        for (JsonObject q : subjective(sub)) {
            if (only == null || only == q) {
                for (JsonObject a : answers(p, sub, s(q, "questionNo"))) {
                    total++;
                    finish += score(a) == null ? 0 : 1;
                }
            }
        }
        return obj("finish", finish, "total", total);
    }

    /** SubjectProgress.DataBean.QuestionAnalysisListBean of a subject. */
    private static Map<String, Object> questionAnalysis(JsonObject p, JsonObject sub) {
        List<Object> l = new ArrayList<>();
        for (JsonObject q : subjective(sub)) {
            long exceptions = answers(p, sub, s(q, "questionNo")).stream().filter(a -> bool(a, "exception")).count();
            l.add(obj("questionNo", s(q, "questionNo"), "fullScore", fmt(q.get("fullScore").getAsDouble()),
                    "exceptionTotal", exceptions, "subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"),
                    "singleMarkProgress", progress(p, sub, q)));
        }
        return obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"), "analysisList", l);
    }

    /** Per question progress of one subject, or of the subjects the teacher leads or marks in. */
    private static Object subjectProgress(StubServer.Request r) {
        JsonObject p = Marking.project(r.str("projectId"));
        if (p == null) {
            return fail(1, "考试不存在");
        }
        String me = me(r);
        if (Marking.mine(r) != null || !involved(me, p)) {
            return fail(2, "暂无查看该考试阅卷进度的权限");
        }
        List<Object> l = new ArrayList<>();
        for (JsonObject sub : subjects(p)) {
            boolean mine = leads(me, p, sub, false) || all("markingTasks").stream().anyMatch(t -> s(t, "teacherId").equals(me)
                    && s(t, "projectId").equals(s(p, "projectId")) && s(t, "subjectCode").equals(s(sub, "subjectCode")));
            if (r.str("subjectCode").isEmpty() ? mine : r.str("subjectCode").equals(s(sub, "subjectCode"))) {
                l.add(questionAnalysis(p, sub));
            }
        }
        if (l.isEmpty()) {
            return fail(1, "该考试没有此科目");
        }
        return ok(obj("questionAnalysisList", l));
    }

    /**
     * Progress per subject (ProjectProgress "progress") and per question (SubjectProgress
     * "questionAnalysisList") of a project, both in one reply: of one subject when subjectCode is
     * sent, of the subjects the teacher leads as subject leader when leaderOnly.
     */
    private static Object projectProgress(StubServer.Request r, boolean leaderOnly) {
        JsonObject p = Marking.project(r.str("projectId"));
        if (p == null) {
            return fail(1, "考试不存在");
        }
        String me = me(r);
        if (Marking.mine(r) != null || !involved(me, p)) {
            return fail(2, "暂无查看该考试阅卷进度的权限");
        }
        String code = r.str("subjectCode");
        List<Object> progress = new ArrayList<>();
        List<Object> questions = new ArrayList<>();
        for (JsonObject sub : subjects(p)) {
            if ((code.isEmpty() || code.equals(s(sub, "subjectCode"))) && (!leaderOnly || leads(me, p, sub, true))) {
                progress.add(obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"),
                        "markingProgress", progress(p, sub, null)));
                questions.add(questionAnalysis(p, sub));
            }
        }
        if (progress.isEmpty()) {
            return fail(2, leaderOnly ? "您不是该考试的学科组长" : "该考试没有此科目");
        }
        return ok(obj("progress", progress, "questionAnalysisList", questions));
    }

    // ---- one question: its teachers, averages and score bands ----

    private static Marking.Q question(StubServer.Request r) {
        Marking.Q c = Marking.q(r, "questionNo");
        if (c.err == null && c.qs.size() != 1) {
            c.err = fail(1, "只能查询单个题目");
        }
        return c;
    }

    /** The teachers of a question: those with a task on it, then any other who scored an answer. */
    private static List<String> teacherIds(Marking.Q c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : all("markingTasks")) {
            if (s(t, "projectId").equals(s(c.p, "projectId")) && s(t, "subjectCode").equals(s(c.sub, "subjectCode"))
                    && s(t, "questionNo").equals(c.no(0)) && !ids.contains(s(t, "teacherId"))) {
                ids.add(s(t, "teacherId"));
            }
        }
        for (JsonObject a : answers(c.p, c.sub, c.no(0))) {
            if (score(a) != null && !s(a, "markerId").isEmpty() && !ids.contains(s(a, "markerId"))) {
                ids.add(s(a, "markerId"));
            }
        }
        return ids;
    }

    /** The scored answers of a question, of one marker unless markerId is empty or "all". */
    private static List<JsonObject> scored(Marking.Q c, String markerId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : answers(c.p, c.sub, c.no(0))) {
            if (score(a) != null && (markerId.isEmpty() || markerId.equals("all") || s(a, "markerId").equals(markerId))) {
                l.add(a);
            }
        }
        return l;
    }

    private static String avg(List<JsonObject> as) {
        return as.isEmpty() ? "0" : fmt(as.stream().mapToDouble(Marking::score).average().orElse(0));
    }

    private static Object teachers(StubServer.Request r) {
        Marking.Q c = question(r);
        if (c.err != null) {
            return c.err;
        }
        double full = c.qs.get(0).get("fullScore").getAsDouble();
        List<Object> l = new ArrayList<>();
        for (String id : teacherIds(c)) {
            JsonObject t = Marking.teacher(id);
            JsonObject school = t == null ? null : Accounts.byId("schools", "schoolId", s(t, "schoolId"));
            List<JsonObject> as = scored(c, id);
            long exceptions = answers(c.p, c.sub, c.no(0)).stream()
                    .filter(a -> bool(a, "exception") && s(a, "exceptionBy").equals(id)).count();
            l.add(obj("teacherId", id, "teacherName", s(t, "teacherName"), "teacherAccount", s(t, "phone"),
                    "schoolId", s(t, "schoolId"), "schoolName", s(school, "schoolName"), "areaId", null, "areaName", null,
                    "teacherFinishTotal", "" + as.size(), "teacherFinalMarkingTotal", "0", "teacherAvgScore", avg(as),
                    "teacherMaxScore", as.isEmpty() ? "0" : fmt(as.stream().mapToDouble(Marking::score).max().orElse(0)),
                    "teacherMinScore", as.isEmpty() ? "0" : fmt(as.stream().mapToDouble(Marking::score).min().orElse(0)),
                    "teacherFullScoreTotal", "" + as.stream().filter(a -> score(a) == full).count(),
                    "teacherZeroTotal", "" + as.stream().filter(a -> score(a) == 0).count(),
                    "invalidScoreTotal", "0", "teacherExceptionTotal", exceptions,
                    "teacherPassCentOfReview", null, "isFirst", "" + l.isEmpty()));
        }
        return ok(obj("analysisList", l));
    }

    private static Object single(StubServer.Request r) {
        Marking.Q c = question(r);
        if (c.err != null) {
            return c.err;
        }
        return ok(obj("analysis", obj("questionNo", c.no(0), "fullScore", fmt(c.qs.get(0).get("fullScore").getAsDouble()),
                "avgScore", avg(scored(c, "")))));
    }

    /** The score bands of a question (highest first), of one marking teacher or of all. */
    private static Object distribution(StubServer.Request r) {
        Marking.Q c = question(r);
        if (c.err != null) {
            return c.err;
        }
        List<JsonObject> as = scored(c, r.str("markingTeacherId"));
        Map<Double, Integer> bands = new TreeMap<>((x, y) -> Double.compare(y, x));
        as.forEach(a -> bands.merge(score(a), 1, Integer::sum));
        List<Object> l = new ArrayList<>();
        for (Map.Entry<Double, Integer> b : bands.entrySet()) {
            String score = fmt(b.getKey());
            l.add(obj("score", score, "total", b.getValue(), "allSum", "" + as.size(),
                    "rate", fmt(b.getValue() * 100.0 / as.size()), "_id", obj("score", score)));
        }
        return ok(obj("distributionList", l, "finishTotal", as.size()));
    }

    private static Object teacherList(StubServer.Request r) {
        Marking.Q c = question(r);
        if (c.err != null) {
            return c.err;
        }
        List<Object> l = new ArrayList<>();
        for (String id : teacherIds(c)) {
            l.add(obj("teacherId", id, "teacherName", s(Marking.teacher(id), "teacherName")));
        }
        return ok(obj("teacherList", l));
    }

    // ---- the spot check of finished answers ----

    /** The skipNum-th (from 1) answer of a score band, of one marking teacher or of all. */
    private static Object finished(StubServer.Request r) {
        Marking.Q c = question(r);
        if (c.err != null) {
            return c.err;
        }
        Double band = Marking.parse(r.str("score"));
        if (band == null) {
            return fail(3, "分数段不正确");
        }
        List<JsonObject> as = new ArrayList<>();
        for (JsonObject a : scored(c, r.str("markingTeacherId"))) {
            if (Math.abs(score(a) - band) < 0.001) {
                as.add(a);
            }
        }
        int n = r.num("skipNum", 1);
        if (n < 1 || n > as.size()) {
            return fail(3, "该分数段没有第" + n + "份试卷");
        }
        return ok(obj("taskInfo", Marking.item(c.p, c.sub, c.qs.get(0), as.get(n - 1))));
    }

    /** Who may change a scored answer: its marker, or a leader of the subject. */
    private static boolean mayCheck(String me, Marking.Q c, JsonObject a) {
        return s(a, "markerId").equals(me) || leads(me, c.p, c.sub, false);
    }

    /**
     * Re-scores an answer: a scored one (its marker or a leader; the marker stays), an exception
     * paper (the teacher who flagged it or one with the right), or a fresh one (as task/updateScore).
     */
    private static Object rescore(StubServer.Request r) {
        Marking.Q c = Marking.q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        List<JsonObject> g = Marking.group(c, r.str("studentId"));
        if (g == null) {
            return fail(4, "该学生没有此题的作答");
        }
        JsonObject a = g.get(0);
        if (score(a) == null && !bool(a, "exception")) {
            return Marking.score(r, "task");
        }
        List<String> values = Marking.split(r.str("score"));
        if (values.size() != c.qs.size()) {
            return fail(3, "题号与分数的个数不一致");
        }
        List<Double> xs = new ArrayList<>();
        for (int i = 0; i < g.size(); i++) {
            JsonObject ai = g.get(i);
            Double x = Marking.parse(values.get(i));
            if (x == null || x < 0 || x > c.qs.get(i).get("fullScore").getAsDouble()) {
                return fail(3, "第" + c.no(i) + "题的分数应在0到" + fmt(c.qs.get(i).get("fullScore").getAsDouble()) + "分之间");
            }
            boolean may = score(ai) != null ? mayCheck(me, c, ai)
                    : bool(ai, "exception") && (s(ai, "exceptionBy").equals(me) || Marking.exceptionRight(me, c.p, c.sub, c.no(i)));
            if (!may) {
                return fail(5, "无权修改该试卷的分数");
            }
            xs.add(x);
        }
        JsonArray fast = Marking.jsonArray(r.str("fastMark"));
        String bad = fast == null ? null : Marking.checkFast(c.qs.get(0), fast, xs.get(0));
        if (bad != null) {
            return fail(3, bad);
        }
        for (int i = 0; i < g.size(); i++) {
            JsonObject ai = g.get(i);
            if (score(ai) == null) {
                ai.addProperty("markerId", me);
                ai.addProperty("exception", false);
                ai.addProperty("lastUpdateTime", Marking.now());
            } else {
                ai.addProperty("checkedBy", me);
                ai.addProperty("checkedAt", Marking.now());
            }
            Marking.setScore(ai, xs.get(i));
            Marking.put(ai, "fastMark", fast);
            ai.remove("assignedTo");
            ai.remove("assignedAt");
        }
        return ok(null);
    }

    /** Sends a scored answer back to the unmarked pool ("打回"). */
    private static Object sendBack(StubServer.Request r) {
        Marking.Q c = Marking.q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        List<JsonObject> g = Marking.group(c, r.str("studentId"));
        if (g == null) {
            return fail(4, "该学生没有此题的作答");
        }
        for (JsonObject a : g) {
            if (score(a) == null) {
                return fail(5, "该试卷尚未评阅");
            }
            if (!mayCheck(me(r), c, a)) {
                return fail(5, "无权打回该试卷");
            }
        }
        for (JsonObject a : g) {
            Marking.setScore(a, null);
            a.add("markerId", JsonNull.INSTANCE);
            a.addProperty("review", false);
            a.addProperty("returnedBy", me(r));
            for (String k : new String[] {"fastMark", "subScore", "teacherRemarks", "lastUpdateTime", "assignedTo", "assignedAt", "checkedBy"}) {
                a.remove(k);
            }
        }
        return ok(null);
    }

    /** The excellent papers the teacher marked in a project, per subject and question. */
    private static Object excellentCount(StubServer.Request r) {
        JsonObject p = project(r.str("projectId"));
        if (p == null) {
            return fail(1, "考试不存在");
        }
        if (mine(r) != null) {
            return mine(r);
        }
        String me = me(r);
        List<Object> subjects = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("subjects")) {
            JsonObject sub = e.getAsJsonObject();
            List<Object> qs = new ArrayList<>();
            for (JsonObject q : subjective(sub)) {
                long n = answers(p, sub, s(q, "questionNo")).stream().filter(a -> bool(a, "excellent")
                        && (a.has("excellentBy") ? s(a, "excellentBy") : s(a, "markerId")).equals(me)).count();
                if (n > 0) {
                    qs.add(obj("questionNo", s(q, "questionNo"), "total", n));
                }
            }
            if (!qs.isEmpty()) {
                subjects.add(obj("subjectCode", s(sub, "subjectCode"), "subjectName", s(sub, "subjectName"), "list", qs));
            }
        }
        return ok(obj("excellentList", subjects, "downloadUrl", null));
    }

    // ---- exception and excellent papers ----

    /** Marks a handed-out (or one's own scored) answer as an exception paper; it leaves the pool. */
    private static Object toException(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        String me = me(r);
        List<JsonObject> g = group(c, r.str("studentId"));
        if (g == null) {
            return fail(4, "该学生没有此题的作答");
        }
        for (int i = 0; i < g.size(); i++) {
            JsonObject a = g.get(i);
            if (task(me, c.p, c.sub, c.no(i)) == null && !exceptionRight(me, c.p, c.sub, c.no(i))) {
                return fail(2, "您没有第" + c.no(i) + "题的阅卷任务");
            }
            if (score(a) != null && !scoredBy(a, me)) {
                return fail(5, "该试卷已由其他老师评阅");
            }
            if (heldByOther(a, me)) {
                return fail(5, "该试卷已分配给其他老师");
            }
        }
        for (JsonObject a : g) {
            setScore(a, null);
            a.add("markerId", com.google.gson.JsonNull.INSTANCE);
            a.addProperty("exception", true);
            a.addProperty("exceptionBy", me);
            a.addProperty("exceptionAt", now());
            a.remove("assignedTo");
            a.remove("assignedAt");
            a.remove("fastMark");
            a.remove("subScore");
        }
        return ok(null);
    }

    /** The next exception paper of the question(s): the sheet's pages and each question's area. */
    private static Object nextException(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        for (int i = 0; i < c.qs.size(); i++) {
            if (!exceptionRight(me(r), c.p, c.sub, c.no(i))) {
                return fail(2, "暂无批改异常卷权限");
            }
        }
        List<JsonObject> firsts = new ArrayList<>();
        for (JsonObject first : answers(c.p, c.sub, c.no(0))) {
            List<JsonObject> g = group(c, s(first, "studentId"));
            if (g != null && g.stream().anyMatch(a -> bool(a, "exception"))) {
                firsts.add(first);
            }
        }
        if (firsts.isEmpty()) {
            return withMessage(obj("exceptionPaper", null), "暂无异常卷");
        }
        firsts.sort(Comparator.comparingLong((JsonObject a) -> a.has("exceptionAt") ? a.get("exceptionAt").getAsLong() : 0)
                .thenComparing(a -> s(a, "studentId")));
        String id = s(firsts.get(0), "studentId");
        List<JsonObject> g = group(c, id);
        List<Object> qs = new ArrayList<>();
        for (int i = 0; i < g.size(); i++) {
            JsonObject q = c.qs.get(i);
            Map<String, Object> rect = area(q);
            rect.put("questionNo", c.no(i));
            Double x = score(g.get(i));
            qs.add(obj("questionNo", c.no(i), "fullScore", fmt(q.get("fullScore").getAsDouble()), "rects", List.of(rect),
                    "score", x == null ? 0 : x, "source", x == null ? null : fmt(x), "alarmScore", alarm(q)));
        }
        return ok(obj("exceptionPaper", obj("studentId", id, "paper_positive", MarkingImages.sheetUrl(c.p, c.sub, id, 0),
                "paper_reverse", MarkingImages.sheetUrl(c.p, c.sub, id, 1), "subjectiveQuestionList", qs)));
    }

    private static Object excellent(StubServer.Request r, boolean on) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        List<JsonObject> g = group(c, r.str("studentId"));
        if (g == null) {
            return fail(4, "该学生没有此题的作答");
        }
        for (int i = 0; i < g.size(); i++) {
            JsonObject a = g.get(i);
            if (task(me(r), c.p, c.sub, c.no(i)) == null && !leads(me(r), c.p, c.sub, false)) {
                return fail(2, "您没有第" + c.no(i) + "题的阅卷任务");
            }
            if (!on && bool(a, "excellent") && a.has("excellentBy") && !s(a, "excellentBy").equals(me(r))) {
                return fail(5, "该优秀卷由其他老师标记");
            }
        }
        for (JsonObject a : g) {
            a.addProperty("excellent", on);
            if (on) {
                a.addProperty("excellentBy", me(r));
            } else {
                a.remove("excellentBy");
            }
        }
        return ok(null);
    }

    // ---- score plates ----

    private static JsonObject plate(String me, Q c, String no) {
        for (JsonObject pl : all("scorePlates")) {
            if (s(pl, "teacherId").equals(me) && s(pl, "projectId").equals(s(c.p, "projectId"))
                    && s(pl, "subjectCode").equals(s(c.sub, "subjectCode")) && s(pl, "questionNo").equals(no)) {
                return pl;
            }
        }
        return null;
    }

    /**
     * The teacher's stored score keys, one entry per item the app marks, in order (each sub-question of a
     * fast-mark question, else the question): the app matches them by index, null where he has none.
     */
    private static Object plates(StubServer.Request r) {
        Q c = q(r, "questionNo");
        if (c.err != null) {
            return c.err;
        }
        List<String> nos = new ArrayList<>();
        for (JsonObject q : c.qs) {
            if (q.has("fastMark")) {
                q.getAsJsonArray("fastMark").forEach(f -> nos.add(s(f.getAsJsonObject(), "subQuestionNo")));
            } else {
                nos.add(s(q, "questionNo"));
            }
        }
        List<Object> l = new ArrayList<>();
        for (String no : nos) {
            JsonObject pl = plate(me(r), c, no);
            l.add(pl == null ? null : obj("questionNo", no, "scores", s(pl, "scores"), "allowOtherScore", bool(pl, "allowOtherScore")));
        }
        Map<String, Object> m = ok(obj("scorePlates", l));
        m.put("success", true);
        return m;
    }

    /** Stores the teacher's score keys ("0,2,4,...") of a question or sub-question. */
    private static Object savePlate(StubServer.Request r) {
        Q c = q(r, null);
        if (c.err != null) {
            return c.err;
        }
        String no = r.str("questionNo").trim();
        double full = -1;
        JsonObject q = Marking.question(c.sub, no);
        if (q != null) {
            full = q.get("fullScore").getAsDouble();
        }
        for (JsonObject each : subjective(c.sub)) {
            if (each.has("fastMark")) {
                for (JsonElement f : each.getAsJsonArray("fastMark")) {
                    if (s(f.getAsJsonObject(), "subQuestionNo").equals(no)) {
                        full = f.getAsJsonObject().get("fullScore").getAsDouble();
                    }
                }
            }
        }
        if (full < 0) {
            return fail(1, "题目不存在: " + no);
        }
        List<String> keys = split(r.str("scorePlate"));
        if (keys.isEmpty()) {
            return fail(3, "给分板不能为空");
        }
        for (String k : keys) {
            Double x = parse(k);
            if (x == null || x < 0 || x > full) {
                return fail(3, "给分板的分值应在0到" + fmt(full) + "分之间: " + k);
            }
        }
        JsonObject pl = plate(me(r), c, no);
        if (pl == null) {
            pl = new JsonObject();
            pl.addProperty("teacherId", me(r));
            pl.addProperty("projectId", s(c.p, "projectId"));
            pl.addProperty("subjectCode", s(c.sub, "subjectCode"));
            pl.addProperty("questionNo", no);
            if (!db.has("scorePlates")) {
                db.add("scorePlates", new JsonArray());
            }
            db.getAsJsonArray("scorePlates").add(pl);
        }
        pl.addProperty("scores", String.join(",", keys));
        pl.addProperty("allowOtherScore", true);
        return ok(null);
    }
}
