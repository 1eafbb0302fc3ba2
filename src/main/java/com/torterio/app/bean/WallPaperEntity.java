/*
 * Serializable holder for one wallpaper's three strings, each null until its setter or a
 * field-filling parser sets it.
 */
package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A wallpaper: its image file name, title and description.
 */
public class WallPaperEntity implements Serializable {

    /**
     * Holds only the file name, not a path or the image data.
     */
    private String file;

    private String title;

    private String description;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
