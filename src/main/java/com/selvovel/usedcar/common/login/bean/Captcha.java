/*
 * Holds a captcha session id together with its image string as a plain bean; each field is read
 * and written on its own through its getter and setter, with no checks on either value.
 */
package com.selvovel.usedcar.common.login.bean;

public class Captcha {

            private String captcha_sid;
            private String captcha_image;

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
