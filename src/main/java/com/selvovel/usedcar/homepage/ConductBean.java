/*
 * Mutable holder for one brand_publicity entry of HomPageBannerToolConductBean: an order number,
 * an image URL and a target URL.
 */
package com.selvovel.usedcar.homepage;

public class ConductBean {

    /**
     * The order value is only stored; nothing in this class sorts or checks it.
     */
    private int order;
    private String img_url;
    private String target_url;

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTarget_url() {
        return target_url;
    }

}
