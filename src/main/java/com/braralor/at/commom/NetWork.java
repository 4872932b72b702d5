/*
 * Central table of server endpoints and hosted page addresses for the app. Most are constants; a
 * few are built from a shared base.
 */
package com.braralor.at.commom;

public class NetWork {

    /**
     * A compile-time false constant, so branches that test it are dropped from the build.
     */
    public static final boolean isDebug = false;

    /**
     * Unlike the entries below, these four login and marking addresses aren't final and can be
     * reassigned at runtime.
     */
    public static String LOGIN = "https://app.host.example/app-teacher-marking/user/login";
    public static String EEID_LOGIN = "https://app.host.example/app-teacher-marking/user/eeIdLogin";
    public static String EEID_RELOGIN = "https://app.host.example/app-teacher-marking/user/eeIdReLogin";
    public static String RELOGIN = "https://app.host.example/app-teacher-marking/user/reLogin";
    public static String MARKING = "https://app.host.example/app-teacher-marking/marking";
    public static final String QRCODE_LOGIN = "https://app.host.example/app-teacher-marking/user/qrcode-login";


    public static final String NEWSERVICE = "https://app.host.example/app-teacher-marking/";

    public static final String SERVICE_PARENT = "https://app.host.example/app-middle-server-v4";

    /**
     * Built from the SERVICE_PARENT base; the same base-plus-path pattern gives SINGLE,
     * MULTIPLE_DATA and MARKING_SINGLE from SERVICE.
     */
    public static final String PARENTSERVER_SINGLE = SERVICE_PARENT + "/api/ParentServer/single";

    public static final String SERVICE = "https://app.host.example/middle-teacher-server";

    public static final String SINGLE = SERVICE + "/api/TeacherServer/single";

    public static final String MULTIPLE_DATA = SERVICE + "/api/TeacherServer/multiple_data";

    public static final String MARKING_SINGLE = SERVICE + "/api/MarkingServer/single";


    public final static String API_URL_H5_EXCELLENT = "https://app.host.example/app-middle-resources/teacher/downLoad.html";
    /**
     * These page addresses end in a hash route, so callers append the route path after the final
     * slash.
     */
    public final static String API_URL_H5_report = "https://app.host.example/app-middle-resources/teacher/teacherReport.html#/";
    public final static String API_URL_H5_fastReport = "https://app.host.example/app-middle-resources/teacher/fastReport.html#/";
    public final static String API_URL_H5_PaperComment = "https://app.host.example/app-middle-resources/teacher/explanation.html#/";
    public final static String API_URL_H5_TOPIC = "https://app.host.example/app-middle-resources/appH5/selectedTopic.html#/";

    public final static String registClause = "https://wechat.host.example/app-middle-resources/html/agreement.html";//注册协议

    /**
     * Ends in an open projectId query parameter, so the project id is appended directly to this
     * string.
     */
    public final static String pdfUrl = "http://report.host.example/generate-pdf/analysis?projectId=";//下载报告

    public static final String API_URL_PRINTT = "https://app.host.example/middle-teacher-server/excellent-paper/print";
    public static final String API_H5_SERVICE = "https://app.host.example/app-middle-resources/";

}
