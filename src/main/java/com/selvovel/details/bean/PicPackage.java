/*
 * One row of a grouped picture list. It is either a title row or a content row holding a titled
 * list of pictures.
 */
package com.selvovel.details.bean;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;

public class PicPackage {
    /**
     * Row-type codes for itemType. A new row counts as CONTENT unless itemType is set to TITLE.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    public int itemType = CONTENT;
    public String title;//外观
    public ArrayList<Pic_list> typePic_lists;//图片信息集合

    public PicPackage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Pic_list> getTypePic_lists() {
        return typePic_lists;
    }

    public void setTypePic_lists(ArrayList<Pic_list> typePic_lists) {
        this.typePic_lists = typePic_lists;
    }


}
