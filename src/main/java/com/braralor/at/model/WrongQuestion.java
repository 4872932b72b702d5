/*
 * Models the school's list of error-prone question files: a code and message envelope, a data
 * holder with a list, and per entry a file name, a file url and a subject name. Nothing here
 * fetches the file; the url is only stored for a caller to use.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 校本易错题文件列表
 */
public class WrongQuestion {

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

        /**
         * Null until set; callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Name, url and subject are independent strings, and a caller that groups files by
             * subject uses subject_name exactly as it is.
             */
            private String file_name;
            private String file_url;
            private String subject_name;

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }
        }
    }
}
