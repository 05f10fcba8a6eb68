package com.obvifen.everyone.rent.entity;

public class AuthItem {
    private int ico;
    private String name;
    private String state;
    private Class<?> cls;
    private boolean performClick;

    public AuthItem(int ico, String name, String state, Class<?> cls) {
        this.ico = ico;
        this.name = name;
        this.state = state;
        this.cls = cls;
    }

    public int getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Class<?> getCls() {
        return cls;
    }

    public boolean isPerformClick() {
        return performClick;
    }

    public void setPerformClick(boolean performClick) {
        this.performClick = performClick;
    }
}
