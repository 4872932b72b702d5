/*
 * Pairs one Android RelativeLayout with two flags, check and visibility, which both start as true;
 * the class only stores and returns these values and never reads or changes the layout itself.
 */
package com.braralor.at.model;

public class MenuLayoutBean {
    private android.widget.RelativeLayout menuLayout;
    private boolean isCheck = true;
    private boolean isVisibility = true;

    public android.widget.RelativeLayout getMenuLayout() {
        return menuLayout;
    }

    public void setMenuLayout(android.widget.RelativeLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }
}
