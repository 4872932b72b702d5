/*
 * Wraps the newest version record in three levels: code and message, a DataBean, and an ItemBean
 * with the download address, the version string and the release note. The data and item levels
 * each stay null until set, so callers reach the fields only after checking both.
 */
package com.braralor.at.model;

/**
 * 教师端最新版本
 */
public class LatestAppVersion {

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

        private ItemBean item;

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean {

            private String downloadUrl;
            /**
             * Kept as a String, so comparing it with an installed version needs parsing; plain
             * string order puts "1.10" before "1.9".
             */
            private String latestVersion;
            private String releaseNote;

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getLatestVersion() {
                return latestVersion;
            }

            public void setLatestVersion(String latestVersion) {
                this.latestVersion = latestVersion;
            }

            public String getReleaseNote() {
                return releaseNote;
            }

            public void setReleaseNote(String releaseNote) {
                this.releaseNote = releaseNote;
            }
        }
    }
}
