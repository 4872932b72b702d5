/*
 * Builds the JSON request bodies the app sends to its server, one static method per remote call,
 * each returning the serialized string. Most builders share two static maps: setIdAndFunctionName
 * clears both and writes the call name under "id" and "functionName", the builder fills paraMap
 * and nests it under "parameters", and Gson serializes the outer map. The login builders clear the
 * maps themselves and put their fields at the top level instead. Because the maps are shared and
 * reset on every call, each body must be fully serialized before the next builder starts, so
 * requests must not be built from different threads at the same time. The file helpers read a file
 * into bytes and Base64-encode it for the remark upload, and getIndexData builds a batched
 * two-call body from model objects without touching the shared maps.
 */
package com.braralor.at.util;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braralor.at.application.App;
import com.braralor.at.model.NetWorkList;
import com.braralor.at.model.NetWorkModel;
import com.braralor.at.model.Parameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name ParamsUtil
 * @description Json参数打包
 */
public class ParamsUtil {
    /**
     * Outer request object, reused and cleared by every builder. Its contents only describe the
     * most recent call; the JSON string each builder returns is already separate from it, so later
     * calls do not change a string already returned.
     */
    private static Map<String, Object> map = new HashMap<>();
    /**
     * Holds the current call's arguments. It is stored in map under "parameters" by reference, so
     * entries added after that put still appear in the output, which getSmsSliderCheckCode relies
     * on.
     */
    private static Map<String, Object> paraMap = new HashMap<>();
    /**
     * One Gson shared by all builders. With Gson's defaults, null values are left out of the JSON,
     * so a null argument drops its key instead of sending null. Every key used here is a String,
     * so complex map key serialization writes them as ordinary JSON object names.
     */
    private static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

    //String转List<String>
    public static String stringToList(String s) {
        // Returns its argument unchanged, so passing a value through this call or putting it
        // directly gives the same JSON; a null stays null and is then omitted by Gson.
        return s;
    }

    //int转String
    public static String intToList(int s) {
        // Concatenation with an empty string yields the decimal text, e.g. 20 becomes "20" and -1
        // becomes "-1", so paging and flag numbers are sent as JSON strings, not JSON numbers.
        return s + "";
    }

    /**
     * 获取Geetest密钥
     *
     * @param encryptPhone
     * @return
     */
    public static String getSmsSliderCheckCode(String encryptPhone) {
        // "parameters" is attached before paraMap is filled; since map holds a reference to
        // paraMap, both entries added on the next lines are still serialized. The "source" value
        // is fixed for every call of this builder.
        setIdAndFunctionName("GetSmsSliderCheckCode");
        map.put("parameters", paraMap);
        paraMap.put("encryptPhone", encryptPhone);
        paraMap.put("source","APP_TEACHER");
        return gson.toJson(map);
    }

    /**
     * Sends teacherId and projectId under "parameters" for project/info; note the argument order
     * is projectId first, teacherId second.
     */
    public static String projectinfo(String projectId, String teacherId) {
        setIdAndFunctionName("project/info");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 设置Id 和 functionName 并清空集合
     *
     * @param method
     */
    public static void setIdAndFunctionName(String method) {
        // Clearing both maps first keeps keys from the previous request, such as pageIndex or
        // subjectCode, from leaking into this one; every builder that calls this gets a fresh
        // body.
        map.clear();
        paraMap.clear();
        // Both keys always carry the same string, e.g. "project/info" is written as both id and
        // functionName.
        map.put("id", method);
        map.put("functionName", method);
    }

    /**
     * 修改划线信息
     *
     * @param projectId  考试ID
     * @param subjectId  学科ID
     * @param scorePlate 划线参数
     * @param questionNumber
     * @return
     */
    public static String updateScorePlateByQuestions(String projectId, String subjectId, String scorePlate, String questionNumber) {
        setIdAndFunctionName("scorePlate/update");
        // teacherId is read from the app config at call time rather than passed in, so the body
        // reflects whatever value the config holds at that moment.
        paraMap.put("teacherId", stringToList(App.getInstance().getConfig("teacherId")));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectId));
        paraMap.put("questionNo", stringToList(questionNumber));
        // scorePlate is put as the caller's string with no conversion, so it must already be in
        // the text form the server reads.
        paraMap.put("scorePlate", scorePlate);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @return
     */
    public static String postLogin(String phone, String password) {
        // Login bodies skip setIdAndFunctionName: they clear the maps directly and put the
        // credentials at the top level, with no id, functionName or parameters, e.g.
        // {"phone":…,"password":…}; key order follows HashMap and is not fixed. Clearing paraMap
        // does not affect this body, since paraMap is never attached here.
        map.clear();
        paraMap.clear();
        map.put("phone", phone);
        map.put("password", password);
        return gson.toJson(map);
    }

    /**
     * 帐号登录
     * @param eeId
     * @param password
     * @return
     */
    public static String postEeIdLogin(String eeId, String password) {
        map.clear();
        paraMap.clear();
        // Same flat shape as postLogin, with eeId in place of phone.
        map.put("eeId", eeId);
        map.put("password", password);
        return gson.toJson(map);
    }

    /**
     * 老帐号登录
     *
     * @return
     */
    public static String postLogins(String userName, String passWord) {
        map.clear();
        paraMap.clear();
        // Unlike the other login bodies, the credentials go under "parameters"; no id or
        // functionName is written because setIdAndFunctionName is not called, and map.clear above
        // is what removes them.
        paraMap.put("userName", stringToList(userName));
        paraMap.put("passWord", stringToList(passWord));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 学者列表(思路/妙解)
     *
     * @param mainId
     * @param studyStage
     * @param pageIndex
     * @param pageSize
     * @return ListScholarTip
     */
    public static String ListScholarTip(String mainId, String studyStage, int pageIndex, int pageSize) {
        setIdAndFunctionName("ListScholarTip");
        paraMap.put("mainId", stringToList(mainId));
        paraMap.put("studyStage", stringToList(studyStage));
        // Paging ints become text via intToList, e.g. page 1 with size 10 is sent as "1" and "10".
        paraMap.put("pageIndex", intToList(pageIndex));
        paraMap.put("pageSize", intToList(pageSize));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询学科小课堂
     *
     * @param id:学科小课堂ID
     */
    public static String QueryScholarTipById(String id) {
        setIdAndFunctionName("QueryScholarTipById");
        // This "id" sits inside "parameters" and holds the record key, while the top-level "id"
        // holds the call name; the two never collide because they live in different maps.
        paraMap.put("id", stringToList(id));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询学者的课文列表
     *
     * @param scholarTipId 学者ID
     * @param isRecommend  是否检查推荐
     * @return ListScholarTipArticle
     */
    public static String ListScholarTipArticle(String scholarTipId, int isRecommend) {
        setIdAndFunctionName("ListScholarTipArticle");
        paraMap.put("scholarTipId", stringToList(scholarTipId));
        // isRecommend is an int sent as text, e.g. 1 becomes "1".
        paraMap.put("isRecommend", intToList(isRecommend));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询题目的思路/妙解列表
     *
     * @param pageIndex
     * @param pageSize
     * @return ListMiddleRecommendQuestion
     */
    public static String ListMiddleRecommendQuestion(int pageIndex, int pageSize) {
        setIdAndFunctionName("ListMiddleRecommendQuestion");
        // Only paging values are sent; no filter keys are added.
        paraMap.put("pageIndex", intToList(pageIndex));
        paraMap.put("pageSize", intToList(pageSize));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询推荐问题
     *
     * @param id
     * @return QueryMiddleRecommendQuestionById
     */
    public static String QueryMiddleRecommendQuestionById(String id) {
        setIdAndFunctionName("QueryMiddleRecommendQuestionById");
        paraMap.put("id", stringToList(id));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询课文
     *
     * @param id
     * @return QueryScholarTipArticleById
     */
    public static String QueryScholarTipArticleById(String id) {
        setIdAndFunctionName("QueryScholarTipArticleById");
        paraMap.put("id", stringToList(id));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 成绩报告
     *
     * @return
     */
    public static String examPostReport(String teacherId) {
        // Sends only teacherId under the ListAuthProjectByTeacherId call;
        // listAuthProjectByTeacherId uses the same call name but also sends classId.
        setIdAndFunctionName("ListAuthProjectByTeacherId");
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 成绩报告的科目
     *
     * @return
     */
    public static String postReport(String projectId, String teacherId) {
        setIdAndFunctionName("ListExamSubjectByTeacherIdAndClassId");
        // The argument named projectId is written under the "classId" key, so callers must pass
        // the class id here.
        paraMap.put("classId", stringToList(projectId));
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 报告超链，科目
     * @param classId
     * @param teacherId
     * @param projectId
     * @return
     */
    public static String postReportKemu(String classId, String teacherId,String projectId) {
        // Sends classId, teacherId and projectId for the subject list behind a report link.
        setIdAndFunctionName("ListTeacherAuthSubjectByClassId");
        paraMap.put("classId", stringToList(classId));
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
    /**
     * 成绩报告详情
     *
     * @param projectId
     * @param teacherId
     * @return
     */
    public static String postStudentScore(String clazzId, String teacherId, String projectId, String subjectId) {
        setIdAndFunctionName("ListStudentScoreByClassId");
        // The clazzId argument fills the "classId" key; all four values go through the identity
        // stringToList.
        paraMap.put("classId", stringToList(clazzId));
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 个人中心(奖章)
     *
     * @param phone
     * @return
     */
    public static String listTeacherCustomQuestionTask(String phone) {
        setIdAndFunctionName("ListTeacherCustomQuestionTask");
        // Sends the phone number as the only parameter.
        paraMap.put("phone", stringToList(phone));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询老师评语
     * @param projectId
     * @param subjectId
     * @param studentId
     * @return
     */
    public static String queryTeacherEvaluateByStudentId(String projectId, String subjectId, String studentId) {
        // Looks up an evaluation by project, subject and student; no teacher id is sent.
        setIdAndFunctionName("QueryTeacherEvaluateByStudentId");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
    /**
     * 添加老师评语
     * @param projectId
     * @param schoolId
     * @param studentId
     * @param teacherId
     * @param teacherName
     * @param classId
     * @param subjectId
     * @param evaluate
     * @return
     */
    public static String InsetTeacherEvaluateByStudentId(String projectId, String schoolId, String studentId, String teacherId,String teacherName,String classId,String subjectId,String evaluate) {
        setIdAndFunctionName("InsetTeacherEvaluateByStudentId");
        // These eight values are put directly rather than through stringToList, which gives the
        // same JSON; any null among them is dropped from the body.
        paraMap.put("projectId", projectId);
        paraMap.put("schoolId", schoolId);
        paraMap.put("studentId", studentId);
        paraMap.put("teacherId", teacherId);
        paraMap.put("teacherName", teacherName);
        paraMap.put("classId", classId);
        paraMap.put("subjectId", subjectId);
        paraMap.put("evaluate", evaluate);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
    /**
     * 快速报告 报告超链 考试选择
     *
     * @param classId
     * @param teacherId
     * @return
     */
    public static String ListClazzExamSubjectScore(String classId, String teacherId, String projectId) {
        setIdAndFunctionName("ListClazzExamSubjectScore");
        // Values are put as given; a null teacherId or projectId removes that key.
        paraMap.put("classId", classId);
        paraMap.put("teacherId", teacherId);
        paraMap.put("projectId", projectId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 关注
     *
     * @param studentId
     * @param classId
     * @param teacherId
     * @param event
     * @return
     */
    public static String postStudentAttention(String studentId, String classId, String teacherId, String event) {
        setIdAndFunctionName("TeacherUpdateStudentFollow");
        // event is sent as the caller's string, with no check of its value.
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("classId", stringToList(classId));
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("event", stringToList(event));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 教师端判断离线图梳断判分情况
     *
     * @param projectId
     * @return
     */
    public static String getProjectPaperMarkStatus(String projectId) {
        setIdAndFunctionName("GetProjectPaperMarkStatus");
        // client is fixed to "TEACHER", so projectId is the only caller-supplied value.
        paraMap.put("projectId", projectId);
        paraMap.put("client", "TEACHER");
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 班级排名
     * @param projectId
     * @param classId
     * @return
     */
    public static String queryProjectStudentRankByClass(String projectId, String classId){
        setIdAndFunctionName("QueryProjectStudentRankByClass");
        // Sends projectId and classId as given.
        paraMap.put("projectId", projectId);
        paraMap.put("classId", classId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 提交反馈
     *
     * @return
     */
    public static String postContactList(String teacherId) {
        setIdAndFunctionName("TeacherContactList");
        // Sends teacherId as the only parameter.
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 优题库更新version
     *
     * @return
     */
    public static String QueryTeacherLatestAppVersion() {
        setIdAndFunctionName("QueryTeacherLatestAppVersion");
        // No arguments are added after the reset, so paraMap is empty and "parameters" serializes
        // as an empty object {} rather than being omitted.
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 单科教师端评卷端进度
     * @param projectId
     * @param subjectCode
     * @param teacherId
     * @return
     */
    public static String querySubjectprogress(String projectId, String subjectCode,String teacherId){
        setIdAndFunctionName("progress/subject/query");
        paraMap.put("projectId", projectId);
        paraMap.put("teacherId", teacherId);
        // subjectCode is added only when CheckUtils.isEmpty reports it non-empty; otherwise the
        // key is absent and the body carries just projectId and teacherId.
        if(!CheckUtils.isEmpty(subjectCode)){
            paraMap.put("subjectCode", subjectCode);
        }
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 项目教师端评卷进度
     * @param projectId
     * @param subjectCode
     * @param teacherId
     * @return
     */
    public static String queryProjectProgress(String projectId, String subjectCode, String teacherId){
        setIdAndFunctionName("progress/project/query");
        paraMap.put("projectId", projectId);
        paraMap.put("teacherId", teacherId);
        // Same optional subjectCode rule as querySubjectprogress, sent under the project-level
        // call name.
        if(!CheckUtils.isEmpty(subjectCode)){
            paraMap.put("subjectCode", subjectCode);
        }
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 题目简单解析
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @return
     */
    public static String teacherAnalysisQueryAll(String projectId, String subjectCode, String questionNo){
        // projectId, questionNo and subjectCode are all sent even when null, in which case Gson
        // drops them.
        setIdAndFunctionName("teacherAnalysis/queryAll");
        paraMap.put("projectId", projectId);
        paraMap.put("questionNo", questionNo);
        paraMap.put("subjectCode", subjectCode);
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 全卷总分,试卷信息
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @return
     */
    public static String questionQuerySingle(String projectId, String subjectCode, String questionNo){
        // Same three keys as teacherAnalysisQueryAll under a different call name.
        setIdAndFunctionName("question/analysis/querySingle");
        paraMap.put("projectId", projectId);
        paraMap.put("questionNo", questionNo);
        paraMap.put("subjectCode", subjectCode);
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 题目分数分布
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param markingTeacherId
     * @return
     */
    public static String questionScore(String projectId, String subjectCode, String questionNo, String markingTeacherId){
        setIdAndFunctionName("questionScore/distribution/query");
        // Adds markingTeacherId to the three question keys; a null marking teacher removes only
        // that key.
        paraMap.put("projectId", projectId);
        paraMap.put("questionNo", questionNo);
        paraMap.put("subjectCode", subjectCode);
        paraMap.put("markingTeacherId", markingTeacherId);
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 项目教师端评卷进度(科目组长)
     * @param projectId
     * @param teacherId
     * @return
     */
    public static String queryForSubjectLeader(String projectId, String teacherId){
        // Sends projectId and teacherId for the subject-leader view of marking progress.
        setIdAndFunctionName("progress/project/queryForSubjectLeader");
        paraMap.put("projectId", projectId);
        paraMap.put("teacherId", teacherId);
        map.put("parameters",paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询电话
     *
     * @return
     */
    public static String postPhoneList(String studentId) {
        // Sends studentId as the only parameter.
        setIdAndFunctionName("ListPhoneByStudentId");
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param event
     * @param geetestKey
     * @return
     */
    public static String postGetCodeList(String phone, String event, String geetestKey) {
        setIdAndFunctionName("TeacherSendAuthcode");
        // The phone value is written under "encryptPhone" exactly as passed; no transformation
        // happens here, and the slider code from the earlier check goes under
        // "sliderValidateCode".
        paraMap.put("encryptPhone", phone);
        paraMap.put("event", stringToList(event));
        paraMap.put("sliderValidateCode", stringToList(geetestKey));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 忘记密码
     *
     * @param phone
     * @param newPsw
     * @param code
     * @return
     */
    public static String postResetPassword(String phone, String newPsw, String code) {
        setIdAndFunctionName("TeacherResetPassword");
        // The reset sends phone, new password and the auth code under "parameters"; none of them
        // is validated here.
        paraMap.put("phone", stringToList(phone));
        paraMap.put("newPassword", stringToList(newPsw));
        paraMap.put("authcode", stringToList(code));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 修改密码
     *
     * @param teacherId
     * @param oldPsw
     * @param newPsw
     * @return
     */
    public static String postUpdatePassword(String teacherId, String oldPsw, String newPsw) {
        setIdAndFunctionName("TeacherUpdatePassword");
        // The new and old passwords are written under separate keys, newPassword and oldPassword.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("newPassword", stringToList(newPsw));
        paraMap.put("oldPassword", stringToList(oldPsw));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 注销账号
     *
     * @param phone
     * @param code
     * @return
     */
    public static String cancellationTeacherAccount(String phone, String code) {
        setIdAndFunctionName("CancellationTeacherAccount");
        // Sends phone and the verification code for account cancellation.
        paraMap.put("phone", stringToList(phone));
        paraMap.put("code", stringToList(code));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 意见反馈
     *
     * @param phone
     * @param teacherId
     * @param teacherName
     * @param phoneModel  手机型号
     * @param content     反馈内容
     * @return
     */
    public static String postFeedback(String phone, String teacherId, String teacherName, String phoneModel, String content) {
        setIdAndFunctionName("TeacherFeedback");
        // All five feedback fields are sent as strings; the caller supplies the phone model text.
        paraMap.put("phone", stringToList(phone));
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("teacherName", stringToList(teacherName));
        paraMap.put("phoneModel", stringToList(phoneModel));
        paraMap.put("content", stringToList(content));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 我的班级
     *
     * @param teacherId
     * @return
     */
    public static String postMyClassList(String teacherId) {
        setIdAndFunctionName("ListTeacherAuthClazz");
        // Sends teacherId as the only parameter.
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 班班PK
     *
     * @param projectId
     * @param subjectId
     * @param classId
     * @return
     */
    public static String postClassPK(String projectId, String subjectId, String classId) {
        setIdAndFunctionName("QueryClazzPkAnalysis");
        // Sends projectId, subjectId and classId for the class comparison call.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("classId", stringToList(classId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 条状图
     *
     * @param projectId
     * @param subjectId
     * @param studentId
     * @return
     */
    public static String queryStudentCardSlices(String projectId, String subjectId, String studentId) {
        setIdAndFunctionName("QueryStudentCardSlices");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("studentId", stringToList(studentId));
        // appClient is fixed to "TEACHER"; the other three keys come from the caller.
        paraMap.put("appClient", stringToList("TEACHER"));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 学生梳断卡
     *
     * @param projectId
     * @param subjectId
     * @param studentId
     * @return
     */
    public static String queryFastReportStudentPaperTrace(String projectId, String subjectId, String studentId) {
        setIdAndFunctionName("QueryFastReportStudentPaperTrace");
        // Same four keys as queryStudentCardSlices, sent under a different call name.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("appClient", stringToList("TEACHER"));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 发布消息
     *
     * @param teacherId
     * @param classIds
     * @param title
     * @param content
     * @param summary
     * @param type
     * @return
     */
    public static String publishMessage(String teacherId, String[] classIds, String title, String content, String summary, String type) {
        setIdAndFunctionName("TeacherSendNotification");
        paraMap.put("teacherId", stringToList(teacherId));
        // The array is serialized as a JSON array, e.g. {"c1","c2"} becomes ["c1","c2"]; an empty
        // array gives [] and a null array drops the key.
        paraMap.put("classIds", classIds);
        paraMap.put("title", stringToList(title));
        paraMap.put("content", stringToList(content));
        paraMap.put("summary", stringToList(summary));
        paraMap.put("type", stringToList(type));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 消息列表
     *
     * @param teacherId
     * @return
     */
    public static String messageList(String teacherId) {
        setIdAndFunctionName("ListTeacherNotification");
        // Sends teacherId as the only parameter.
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 原卷分析
     *
     * @param projectId
     * @param subjectId
     * @param studentId
     * @return
     */
    public static String paperAnalysis(String projectId, String subjectId, String studentId) {
        setIdAndFunctionName("QueryOriginalVolumeAnalysisUrl");
        // Sends projectId, subjectId and studentId to request the original-paper analysis.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 群发评语
     *
     * @param teacherId
     * @param projectId
     * @param subjectId
     * @param classId
     * @param studentId
     * @param studentName
     * @param comment
     * @return
     */
    public static String sendComment(String teacherId, String projectId, String subjectId, String classId, String[] studentId, String[] studentName, String comment) {
        setIdAndFunctionName("AddTeacherComment");
        paraMap.put("teacherId", stringToList(teacherId));
        // studentIds and studentNames go out as two separate JSON arrays; the code does not check
        // that their lengths match, so callers must keep them aligned by index.
        paraMap.put("studentIds", studentId);
        paraMap.put("studentNames", studentName);
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("content", stringToList(comment));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("classId", stringToList(classId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 获取评语
     *
     * @param teacherId
     * @param projectId
     * @param subjectId
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static String teacherComment(String teacherId, String projectId, String subjectId, String classId, String pageIndex, String pageSize) {
        setIdAndFunctionName("ListTeacherComment");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectId", stringToList(subjectId));
        paraMap.put("classId", stringToList(classId));
        // Unlike ListScholarTip, pageIndex and pageSize arrive as Strings here and are sent
        // unchanged.
        paraMap.put("pageIndex", stringToList(pageIndex));
        paraMap.put("pageSize", stringToList(pageSize));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 已判卷
     *
     * @param teacherId 老师id
     * @param projectId 项目ID
     * @param code      科目code
     * @param number    题
     * @return
     */
    public static String queryHistoryOfMarking(String teacherId, String projectId, String code, String number, String pageIndex, String pageSize, String isAll) {
        setIdAndFunctionName("taskHistory/query");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(code));
        paraMap.put("questionNo", stringToList(number));
        paraMap.put("pageIndex", stringToList(pageIndex));
        paraMap.put("pageSize", stringToList(pageSize));
        // isAll is written under "range" as given, without going through stringToList.
        paraMap.put("range", isAll);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询一个科目下的所有题目
     *
     * @param teacherId 老师id
     * @param projectId 项目ID
     * @param code      科目code
     * @return
     */
    public static String QueryQuestionProgressForSubject(String teacherId, String projectId, String code) {
        setIdAndFunctionName("teacherTaskForMark/queryTeacherQuestionTaskBySubject");
        // Sends teacherId, projectId and the subject code under "subjectCode".
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(code));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Builds teacher/queryByQuestion from project, subject code and question number; no teacher id
     * is sent.
     */
    public static String queryByQuestion(String projectId, String code, String number) {
        setIdAndFunctionName("teacher/queryByQuestion");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(code));
        paraMap.put("questionNo", stringToList(number));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询易错习题
     *
     * @param provinceId 未使用
     * @param studyStage
     * @param grade
     * @param subjectId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public static String queryOpsSchoolEasyWrong(String provinceId, String studyStage, String grade, String subjectId, String pageIndex, String pageSize) {
        setIdAndFunctionName("QueryOpsSchoolEasyWrong");
        // Each filter key is added only when CheckUtils.isEmpty reports a value, so an empty grade
        // or subject drops the key instead of sending a blank string.
        if (!CheckUtils.isEmpty(studyStage)) {
            paraMap.put("studyStage", stringToList(studyStage));
        }
        if (!CheckUtils.isEmpty(grade)) {
            paraMap.put("grade", stringToList(grade));
        }
        if (!CheckUtils.isEmpty(subjectId)) {
            paraMap.put("subjectId", stringToList(subjectId));
        }
        // Paging keys are always written; a null value is still dropped by Gson.
        paraMap.put("pageIndex", stringToList(pageIndex));
        paraMap.put("pageSize", stringToList(pageSize));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Builds fastMark/queryByTaskNo with the task number, project and subject code, all put
     * directly.
     */
    public static String fastMarkQueryByTaskNo(String taskNo, String projectId, String subjectCode) {
        setIdAndFunctionName("fastMark/queryByTaskNo");
        paraMap.put("taskNo", taskNo);
        paraMap.put("projectId", projectId);
        paraMap.put("subjectCode", subjectCode);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 判卷时查询任务列表
     * @param teacherId
     * @return
     */
    public static String QueryTeacherTasks(String teacherId) {
        setIdAndFunctionName("teacherTask/query");
        // Sends teacherId as the only parameter.
        paraMap.put("teacherId", stringToList(teacherId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Same call name as examPostReport, with classId added; note classId is the first argument
     * here.
     */
    public static String listAuthProjectByTeacherId(String classId, String teacherId) {
        setIdAndFunctionName("ListAuthProjectByTeacherId");
        paraMap.put("teacherId", teacherId);
        paraMap.put("classId", classId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 原卷分析
     *
     * @return
     */
    public static String queryExamPaperAnalysis(String subjectId, String projectId, String rangeId, String range) {
        setIdAndFunctionName("QueryExamPaperAnalysis");
        // Sends subjectId, range, projectId and rangeId as given.
        paraMap.put("subjectId", subjectId);
        paraMap.put("range", range);
        paraMap.put("projectId", projectId);
        paraMap.put("rangeId", rangeId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询原卷-题目信息
     *
     * @param questionNumber
     * @param projectID
     * @param projectCode
     * @return
     */
    public static String queryClazzQuestionDetail(String questionNumber, String projectID, String projectCode, String clazzId, String subjectId) {
        setIdAndFunctionName("QueryClazzQuestionDetail");
        // Argument and key names differ: questionNumber fills "paperQuestNo", projectCode fills
        // "questNo", and clazzId fills "classId".
        paraMap.put("paperQuestNo", questionNumber);
        paraMap.put("projectId", projectID);
        paraMap.put("questNo", projectCode);
        paraMap.put("classId", clazzId);
        paraMap.put("subjectId", subjectId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 班级排名页面
     *
     * @return
     */
    public static String listClazzExamStudentRank(String projectId, String subjectId, String classId, String speSubId) {
        setIdAndFunctionName("ListClazzExamStudentRank");
        paraMap.put("projectId", projectId);
        paraMap.put("subjectId", subjectId);
        // The class goes under "clazzId" here, not "classId"; authSubjectIds is added only when
        // speSubId is non-empty.
        paraMap.put("clazzId", classId);
        if(!CheckUtils.isEmpty(speSubId)) {
            paraMap.put("authSubjectIds", speSubId);
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询当前用户是否为试卷的老师
     * @param projectId
     * @param subjectId
     * @param classId
     * @return
     */
    public static String ListSubjectQuestion(String projectId, String subjectId, String classId) {
        setIdAndFunctionName("ListSubjectQuestion");
        // Sends projectId, subjectId and classId as given.
        paraMap.put("projectId", projectId);
        paraMap.put("subjectId", subjectId);
        paraMap.put("classId", classId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
    /**
     * 题目属性分析
     *
     * @return
     */
    public static String queryQuestAttrAnalysisReport(String subjectId, String projectId, String rangeId, String range) {
        setIdAndFunctionName("QueryQuestAttrAnalysisReport");
        // Same four keys as queryExamPaperAnalysis, sent under a different call name.
        paraMap.put("subjectId", subjectId);
        paraMap.put("range", range);
        paraMap.put("projectId", projectId);
        paraMap.put("rangeId", rangeId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }
    /**
     * 快速报告列表
     * @return
     */
    public static String queryReportExamScore(String projectId, String classId, String range, String subjectId, String speSubId) {
        setIdAndFunctionName("QueryReportExamScore");
        // Argument and key names differ: classId fills "schoolId", range fills "reportStatus",
        // subjectId fills "classId" and speSubId fills "subjectId", so callers must pass values in
        // this order.
        paraMap.put("projectId", projectId);
        paraMap.put("schoolId", classId);
        paraMap.put("reportStatus", range);
        paraMap.put("classId", subjectId);
        paraMap.put("subjectId", speSubId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 查询题目分享领奖信息
     *
     * @return
     */
    public static String getCustomQuestTaskStatus() {
        setIdAndFunctionName("GetCustomQuestTaskStatus");
        // No arguments, so "parameters" serializes as an empty object {}.
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 验证是否能查看快速成绩报告
     *
     * @return
     */
    public static String queryTeacherAuthExamReport(String type, String teacherId, String projectId) {
        setIdAndFunctionName("QueryTeacherAuthExamReport");
        // The type argument is written under "fastReport".
        paraMap.put("fastReport", type);
        paraMap.put("teacherId", teacherId);
        paraMap.put("projectId", projectId);
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }


    /**
     * 获得下一道题目
     * @param teacherId
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param excludeStudentIds
     * @return
     */
    public static String QueryQuestionForMarking(String teacherId, String projectId, String subjectCode, String questionNo, String excludeStudentIds, int length) {
        setIdAndFunctionName("task/query");
        // excludeStudentIds is sent as one string, in whatever joined form the caller built;
        // length becomes text, e.g. 5 is sent as "5".
        paraMap.put("excludeStudentIds", stringToList(excludeStudentIds));
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("length", intToList(length));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 上传题批记录
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param file
     * @param remarks
     * @return
     */
    public static String teacherRemarkSave(String projectId, String subjectCode, String questionNo, File file, String remarks){
        setIdAndFunctionName("teacherRemark/save");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        // The file field name is fixed to "remarkImage".
        paraMap.put("fileFiledName", stringToList("remarkImage"));
        // The file name is the remark plus ".png", e.g. "r1" gives "r1.png"; a null remark gives
        // "null.png" by Java string concatenation.
        paraMap.put("fileName", stringToList(remarks + ".png"));
        // fileToBase64 returns null when the file cannot be read, and Gson then drops
        // "fileContent", so the body goes out without the image.
        paraMap.put("fileContent", fileToBase64(file));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }


    /**
     * file的位置转换为byte字节数组
     * 转BASE64
     * @param file
     * @return Base64
     */
    public static String fileToBase64(File file) {
        // A null buffer means the read failed; an empty file yields a zero-length array, which is
        // encoded rather than treated as a failure.
        byte[] buffer = fileConvertToByteArray(file);
        if (buffer == null) {
            return null;
        }
        // From API 26 the JDK encoder is used, which emits no line breaks; below that
        // android.util.Base64 with DEFAULT is used, which wraps its output with line breaks, so
        // the two paths produce different text for large files.
        return Build.VERSION.SDK_INT >= 26 ? java.util.Base64.getEncoder().encodeToString(buffer) : android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
    }

    /**
     * 传一个File文件的路径，把它转换成byte
     *
     * @param file
     * @return
     */
    public static byte[] fileConvertToByteArray(File file) {
        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks; each read writes only the len bytes actually filled, so
            // the last partial chunk adds no stray bytes.
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 only at end of file, so the loop copies the whole file into the
            // in-memory buffer.
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            data = baos.toByteArray();
            fis.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 1.	已完成判分接口
     *
     * @return
     */
    public static String finishedTask(String projectId, String subjectCode, String questionNo, String score, String teacherId, String questionNumber) {
        setIdAndFunctionName("finishedTask/query");
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("score", stringToList(score));
        paraMap.put("markingTeacherId", stringToList(teacherId));
        // skipNum is the only value here passed through DecimalUtil.changeInt instead of being
        // sent as the caller's string; its JSON type follows what that call returns.
        paraMap.put("skipNum", DecimalUtil.changeInt(questionNumber));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 点击确认删除这份试卷的数据时
     *
     * @return
     */
    public static String updateToNoCheck(String projectId, String subjectCode, String questionNo, String studentId) {
        setIdAndFunctionName("finishedTask/updateToNoCheck");
        // Sends the four keys that identify one student's answer to a question.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 2.	获得下一份卷子
     *
     * @return
     */
    public static String exceptionPaperqueryNext(String teacherId, String projectId, String subjectCode, String QNumber) {
        setIdAndFunctionName("exceptionPaper/query");
        // The QNumber argument fills "questionNo".
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(QNumber));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 异常试卷，快捷键区域
     * @param projectId
     * @param subjectCode
     * @param QNumber
     * @return
     */
    public static String questionPosition(String projectId, String subjectCode, String QNumber){
        setIdAndFunctionName("question/queryPosition");
        // Sends project, subject code and question number to fetch the question's position.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(QNumber));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 切换题目时重新查找图片
     *
     * @param projectId
     * @param subjectCode
     * @param studentId
     * @return
     */
    public static String studentQueryImage(String projectId, String subjectCode, String studentId) {
        setIdAndFunctionName("studentImage/query");
        // Sends project, subject code and student; no question number is included.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }


    /**
     * 标记为异常
     *
     * @return
     */
    public static String MarkAsException(String projectId, String subjectCode, String studentId, String teacherId, String question_number) {
        setIdAndFunctionName("task/updateToException");
        // The question_number argument fills "questionNo".
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(question_number));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 提交判分-普通卷
     *
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @param score
     * @param isFinal
     * @param fastMark
     * @param review
     * @param subScore
     * @return
     */
    public static String Marking(String projectId, String subjectCode, String questionNo, String teacherId, String studentId, String score, String isFinal, String fastMark, String review, String subScore, String teacherRemark) {
        setIdAndFunctionName("task/updateScore");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        // score and review are put directly while other fields go through stringToList; both give
        // the same JSON.
        paraMap.put("score", score);
        paraMap.put("isFinal", stringToList(isFinal));
        paraMap.put("review", review);
        // fastMark, subScore and teacherRemark are added only when non-empty, so a plain score
        // submission carries none of these keys.
        if (!CheckUtils.isEmpty(fastMark)) {
            paraMap.put("fastMark", stringToList(fastMark));
        }
        if (!CheckUtils.isEmpty(subScore)) {
            paraMap.put("subScore", stringToList(subScore));
        }
        if (!CheckUtils.isEmpty(teacherRemark)) {
            // The single remark argument is written under the plural key "teacherRemarks".
            paraMap.put("teacherRemarks", stringToList(teacherRemark));
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 5.	异常卷提交分数
     *
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @param score
     * @param fastMark
     * @return
     */
    public static String updateScore(String projectId, String subjectCode, String questionNo, String teacherId, String studentId, String score, String fastMark) {
        setIdAndFunctionName("finishedTask/updateScore");
        // Same core keys as Marking without isFinal, review, subScore or remarks; only fastMark is
        // optional.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("score", score);
        if (!CheckUtils.isEmpty(fastMark)) {
            paraMap.put("fastMark", stringToList(fastMark));
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 提交判分-异常卷
     *
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @param score
     * @param fastMark
     * @return
     */
    public static String exceptionPaperUpdateScore(String projectId, String subjectCode, String questionNo, String teacherId, String studentId, String score, String fastMark) {
        setIdAndFunctionName("exceptionPaper/updateScore");
        // Same key set and optional fastMark rule as updateScore, sent under the exception-paper
        // call name.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("score", stringToList(score));
        if (!CheckUtils.isEmpty(fastMark)) {
            paraMap.put("fastMark", stringToList(fastMark));
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 规范卷标识
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @return
     */
    public static String excellentPaperAdd(String projectId, String subjectCode, String questionNo, String teacherId, String studentId){
        setIdAndFunctionName("excellentPaper/add");
        // excellentPaperAdd and excellentPaperDelete send identical five keys and differ only in
        // call name, so marking and unmarking address the same record.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 取消规范卷标识
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @return
     */
    public static String excellentPaperDelete(String projectId, String subjectCode, String questionNo, String teacherId, String studentId){
        setIdAndFunctionName("excellentPaper/delete");
        // Same body as excellentPaperAdd under the delete call name.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 修改历史记录分数接口-普通卷
     *
     * @param projectId
     * @param subjectCode
     * @param questionNo
     * @param teacherId
     * @param studentId
     * @param score
     * @param isFinal
     * @param fastMark
     * @param subScore
     * @return
     */
    public static String UpdateHistoryScore(String projectId, String subjectCode, String questionNo, String teacherId, String studentId, String score, String isFinal, String fastMark, String subScore, String teacherRemark) {
        setIdAndFunctionName("taskHistory/update");
        // Like Marking, but with no review key and score routed through stringToList; the three
        // optional keys follow the same non-empty rule.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        paraMap.put("studentId", stringToList(studentId));
        paraMap.put("score", stringToList(score));
        paraMap.put("isFinal", stringToList(isFinal));
        if (!CheckUtils.isEmpty(fastMark)) {
            paraMap.put("fastMark", stringToList(fastMark));
        }
        if (!CheckUtils.isEmpty(subScore)) {
            paraMap.put("subScore", stringToList(subScore));
        }
        if (!CheckUtils.isEmpty(teacherRemark)) {
            paraMap.put("teacherRemarks", stringToList(teacherRemark));
        }
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 今日完成度api
     *
     * @param projectId
     * @return
     */
    public static String QueryProjectMarkingProgress(String projectId) {
        setIdAndFunctionName("QueryProjectMarkingProgress");
        // Sends projectId as the only parameter.
        paraMap.put("projectId", stringToList(projectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 报警分数
     *
     * @return
     */
    public static String QueryAlarmScore(String projectId, String subjectCode, String questionNo) {
        setIdAndFunctionName("question/queryQuestionInfo");
        // Sent under question/queryQuestionInfo with project, subject code and question number.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 获得项目里的题目信息
     *
     * @param projectId
     * @return
     */
    public static String QueryProjectInfo(String projectId, String subjectCode, String questionNo) {
        setIdAndFunctionName("project/minTaskRange");
        // Sent under project/minTaskRange with the same three question keys.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * Builds login/getSessionId; the md5 argument is sent under "uniqueCode" as given, and no
     * hashing happens here.
     */
    public static String getSessionId(String teacherId, String md5) {
        setIdAndFunctionName("login/getSessionId");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("uniqueCode", stringToList(md5));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 标注规范卷
     *
     * @param teacherId
     * @param projectId
     * @return
     */
    public static String excellentPaper(String teacherId, String projectId) {
        setIdAndFunctionName("excellentPaper/countByTeacher");
        // Sends teacherId and projectId to count the teacher's marked papers.
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 广告
     *
     * @return
     */
    public static String queryOpsTmpAd() {
        setIdAndFunctionName("QueryOpsTmpAd");
        // No arguments, so "parameters" serializes as an empty object {}.
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 重新登录
     *
     * @param phoneNumber
     * @return
     */
    public static String teacherRelogin(String phoneNumber) {
        // Flat body with only the phone at the top level, the same shape as postLogin without a
        // password.
        map.clear();
        paraMap.clear();
        map.put("phone", phoneNumber);
        return gson.toJson(map);
    }

    /**
     * 天黑老师评卷时显示绣边
     *
     * @return
     */
    public static String QueryScorePlateByQuestions(String projectId, String subjectId, String questionNumber) {
        setIdAndFunctionName("scorePlate/query");
        // The teacher id is read from the app config after the reset, as in
        // updateScorePlateByQuestions.
        String teacherId = App.getInstance().getConfig("teacherId");
        paraMap.put("teacherId", stringToList(teacherId));
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectId));
        paraMap.put("questionNo", stringToList(questionNumber));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 统计排名上移
     *
     * @param projectId
     * @param subjectCode;
     * @param questionNo
     * @return
     */
    public static String minTaskAndFinishTotal(String projectId, String subjectCode, String questionNo) {
        setIdAndFunctionName("minTaskAndFinish/query");
        // Sends project, subject code and question number for the totals query.
        paraMap.put("projectId", stringToList(projectId));
        paraMap.put("subjectCode", stringToList(subjectCode));
        paraMap.put("questionNo", stringToList(questionNo));
        map.put("parameters", paraMap);
        return gson.toJson(map);
    }

    /**
     * 点击首页和频道之后调用接口
     *
     * @return
     */
    public static String getIndexData() {
        // Builds its body from model objects and never touches map or paraMap, so it neither
        // depends on nor disturbs the shared state.
        NetWorkList networklist = new NetWorkList();
        List<NetWorkModel> ListgetData = new ArrayList<>();
        Parameters parameterSentence = new Parameters();
        // The banner call's parameters are three fixed values set through stringToList.
        parameterSentence.setClient(stringToList("ZXJS"));
        parameterSentence.setPhoneType(stringToList("android"));
        parameterSentence.setType(stringToList("ZX"));
        NetWorkModel getChannelData = new NetWorkModel();
        getChannelData.setId("ListAppBanner");
        getChannelData.setFunctionName("ListAppBanner");
        getChannelData.setParameters(parameterSentence);
        ListgetData.add(getChannelData);
        // The second entry gets a fresh Parameters with no setter called.
        Parameters parameterSingle = new Parameters();
        NetWorkModel getSingleData = new NetWorkModel();
        getSingleData.setId("QueryAppMsgList");
        getSingleData.setFunctionName("QueryAppMsgList");
        getSingleData.setParameters(parameterSingle);
        ListgetData.add(getSingleData);
        // Entries keep list order, so the banner call is first and the message call second in the
        // serialized array.
        networklist.setData(ListgetData);
        // The whole NetWorkList object is serialized, so its JSON key names come from that model's
        // fields rather than from map keys.
        return gson.toJson(networklist);
    }
}
