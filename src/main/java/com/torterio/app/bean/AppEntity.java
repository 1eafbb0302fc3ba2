package com.torterio.app.bean;

/**
 * The newest release of the app on the cloud: version, file name and force flag (1 or 0).
 */
public class AppEntity {

    private String version;

    private String file;

    private int isForce;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getIsForce() {
        return isForce;
    }
}
