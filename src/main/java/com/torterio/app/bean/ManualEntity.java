package com.torterio.app.bean;

/**
 * A model's manual. files is the JSON text of an array of ManualImageEntity.
 */
public class ManualEntity {

    private String files;

    public String getFiles() {
        return files;
    }
}
