/*
 * Holds a show flag and three prompt texts, with the texts grouped in the inner ImTextInfo. The
 * outer class has getters but no setters, so its two values are set by writing the public fields
 * directly, while ImTextInfo has both getters and setters.
 */
package com.selvovel.commonmodules.bean.resp.imconfig;

public class ImAskInfoConfig {

    /**
     * im_ask_info : {"detail_ask_welfare":"由于车源有进一步的审核和匹配，让客服和您沟通车源可以获得更准确的服务","detail_ask_condition":"在线客服正在为您安排车况验证，请耐心等待，验车/查档信息与车源匹配后将优先发送至您的对话框","report_ask_condition":"如车源匹配不合适，请勿发送给客户"}
     * isShow : 1
     */

    public String isShow;
    /**
     * isShow is text, sampled as "1", so a check must compare strings, e.g.
     * "1".equals(getIsShow()), which also stays false when the value is null.
     */
    public ImTextInfo im_ask_info;

    public String getIsShow() {
        return isShow;
    }

    /**
     * Null until im_ask_info is written, so callers need a null check before reading any of the
     * three texts.
     */
    public ImTextInfo getIm_ask_info() {
        return im_ask_info;
    }

    public class ImTextInfo {
        /**
         * detail_ask_welfare : 由于车源有进一步的审核和匹配，让客服和您沟通车源可以获得更准确的服务
         * detail_ask_condition : 在线客服正在为您安排车况验证，请耐心等待，验车/查档信息与车源匹配后将优先发送至您的对话框
         * report_ask_condition : 如车源匹配不合适，请勿发送给客户
         */

        public String detail_ask_welfare;
        public String detail_ask_condition;
        public String report_ask_condition;


        public String getDetail_ask_welfare() {
            return detail_ask_welfare;
        }

        public void setDetail_ask_welfare(String detail_ask_welfare) {
            this.detail_ask_welfare = detail_ask_welfare;
        }

        public String getDetail_ask_condition() {
            return detail_ask_condition;
        }

        public void setDetail_ask_condition(String detail_ask_condition) {
            this.detail_ask_condition = detail_ask_condition;
        }

        public String getReport_ask_condition() {
            return report_ask_condition;
        }

        public void setReport_ask_condition(String report_ask_condition) {
            this.report_ask_condition = report_ask_condition;
        }
    }
}
