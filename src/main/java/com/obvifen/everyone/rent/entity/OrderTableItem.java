package com.obvifen.everyone.rent.entity;

public class OrderTableItem {
    private String name;
    private boolean space;
    private boolean hideVerticalLine;

    public String getName() {
        return name;
    }

    public boolean isSpace() {
        return space;
    }

    public boolean isHideVerticalLine() {
        return hideVerticalLine;
    }
}
