/*
 * Carries one string, im_login, with accessors and a toString that prints it as
 * IMCity{im_login='...'}.
 */
package com.hyphenate.easeui.bean.im;

public class IMCity {

    public String im_login;

    public String getIm_login() {
        return im_login;
    }

    public void setIm_login(String im_login) {
        this.im_login = im_login;
    }

    @Override
    public String toString() {
        return "IMCity{" +
                "im_login='" + im_login + '\'' +
                '}';
    }
}
