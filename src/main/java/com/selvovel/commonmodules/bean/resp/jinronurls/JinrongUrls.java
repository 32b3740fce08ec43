/*
 * Holds one list of domain strings; the getter hands back the stored list, so edits through it
 * change this object.
 */
package com.selvovel.commonmodules.bean.resp.jinronurls;

import java.util.ArrayList;

/**
 * 金融 h5 域名
 */
public class JinrongUrls {
    public ArrayList<String> jinrongurls;

    public ArrayList<String> getJinrongurls() {
        return jinrongurls;
    }

    public void setJinrongurls(ArrayList<String> jinrongurls) {
        this.jinrongurls = jinrongurls;
    }

}
