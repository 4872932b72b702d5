/*
 * Describes one menu row by its text, an int image and a checked flag. equals and hashCode use
 * only the text, so the image and the flag never affect lookups.
 */
package com.braralor.at.model;

/**
 * 菜单中的一项：文字和图标
 */
public class MenuBean {

    private String value;
    private int image;
    private boolean check;

    public MenuBean(String value, int image) {
        this.value = value;
        this.image = image;
    }

    /**
     * Leaves image at 0.
     */
    public MenuBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getImage() {
        return image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 两项文字相同即相等，这样 indexOf(new MenuBean("阅卷设置")) 能找到列表里的那一项
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MenuBean)) return false;
        MenuBean other = (MenuBean) obj;
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null text gives 0 and equal texts give equal hashes, so instances
        // behave correctly as hash keys.
        return value == null ? 0 : value.hashCode();
    }
}
