/*
 * Holds an image captcha as two strings, captcha_sid and captcha_image, each with a getter and a
 * setter.
 */
package com.selvovel.u2market.bean;

/**
 * AskingPriceImgCode验证码
 */

public class AskingPriceImgCode {
    public String captcha_sid;
    public String captcha_image;

    public String getCaptcha_sid() {
        return captcha_sid;
    }

    public void setCaptcha_sid(String captcha_sid) {
        this.captcha_sid = captcha_sid;
    }

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }
}
