/*
 * Pairs a captcha id with a captcha image, both as plain strings. Each is read and set separately,
 * and nothing in this class links them.
 */
package com.solrino.usedcar.bean.resp.askingprice;

public class AskingPriceImgCode {
    public String getCaptcha_sid() {
        return captcha_sid;
    }

    public void setCaptcha_sid(String captcha_sid) {
        this.captcha_sid = captcha_sid;
    }

    /**
     * captcha_sid : 5L9Fs
     */

    private String captcha_sid;
    private String captcha_image;

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }
}
