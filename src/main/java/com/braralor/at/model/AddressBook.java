/*
 * Holds a reply with a numeric code, a message and a data object whose items list holds
 * AddressBookModel entries. Unset fields keep Java's defaults, so getData or getItems returns null
 * if it was never set.
 */
package com.braralor.at.model;

import java.util.List;

/**
 * 通讯录
 */
public class AddressBook {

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

        private List<AddressBookModel> items;

        public List<AddressBookModel> getItems() {
            return items;
        }

        public void setItems(List<AddressBookModel> items) {
            this.items = items;
        }
    }
}
