package com.torterio.app.bean;

/**
 * One manual page: its image file name and its place in the page order.
 */
public class ManualImageEntity {

    private String name;

    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }
}
