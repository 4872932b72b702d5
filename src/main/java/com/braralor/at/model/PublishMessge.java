/*
 * Lists notices a teacher has sent. The reply wraps them as code, message and data, and data holds
 * the list. Each notice carries a title, a body, its creation time as text, and the names of the
 * classes it went to.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 教师发过的通知
 */
public class PublishMessge {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListNotificationBean> listNotification;

        public List<ListNotificationBean> getListNotification() {
            return listNotification;
        }

        public void setListNotification(List<ListNotificationBean> listNotification) {
            this.listNotification = listNotification;
        }

        public static class ListNotificationBean {

            private String title;
            private String content;
            /**
             * Kept as the raw string from the reply. Parse it before sorting or comparing, because
             * string order matches time order only when the format has a fixed width.
             */
            private String createDate;
            /**
             * Display names only, with no class ids. A notice sent to several classes has several
             * entries.
             */
            private List<String> sendClassNames;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public List<String> getSendClassNames() {
                return sendClassNames;
            }

            public void setSendClassNames(List<String> sendClassNames) {
                this.sendClassNames = sendClassNames;
            }
        }
    }
}
