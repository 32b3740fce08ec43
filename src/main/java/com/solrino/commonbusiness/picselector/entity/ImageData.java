/*
 * Plain data for one gallery image, with public fields and getter and setter pairs. Nothing
 * validates the values, so strings may be null and numbers stay zero until they are set.
 */
package com.solrino.commonbusiness.picselector.entity;

/**
 * One image of the device gallery as the picker lists it; an empty path marks the camera entry.
 */
public class ImageData {

    public String path;
    public String name;
    public long date;
    public int id;
    public String thumbPath;
    public String folderName;
    /**
     * Selection state of the image. Its accessors are isSelect() and setSelect(boolean), which
     * follows the bean naming for a boolean property named select.
     */
    public boolean isSelect;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
