/*
 * Holds a reply with a numeric code, a message and a data object whose adList carries one picture
 * address per entry. Every field starts at Java's default, so a missing data or adList is null and
 * a missing code reads 0.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 启动页广告
 */
public class AdTmpBean {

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

    /**
     * The nesting of the beans follows the nesting of the reply: data, then adList, then each
     * entry.
     */
    public static class DataBean {

        private List<AdListBean> adList;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        public static class AdListBean {

            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
