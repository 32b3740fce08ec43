/*
 * Serializable holder for four IM-related strings: im_is_ext, its queue name, a user type and a
 * user name. Each has a plain getter and setter with no checks. No serialVersionUID is declared,
 * so the serialized form depends on the class shape.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class IMHuanxinBean implements Serializable {

    public String im_is_ext;
    public String im_is_ext_queuename;
    public String im_user_type;
    public String im_username;

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_user_type() {
        return im_user_type;
    }

    public void setIm_user_type(String im_user_type) {
        this.im_user_type = im_user_type;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }
}
