package com.torterio.app.bean;

import java.io.Serializable;

/**
 * An avatar picture on the cloud, by file name.
 */
public class AvatarEntity implements Serializable {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
