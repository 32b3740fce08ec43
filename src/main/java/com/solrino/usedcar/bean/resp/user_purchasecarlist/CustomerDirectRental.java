/*
 * Describes one direct-rental entry for display: a title, down-payment and monthly texts, a
 * picture, an order-info link and an order status title. All six fields are Strings and the class
 * implements Serializable, so the whole object can go through Java serialization as it stands.
 * There is no logic beyond getters and setters.
 */
package com.solrino.usedcar.bean.resp.user_purchasecarlist;

import java.io.Serializable;

public class CustomerDirectRental implements Serializable{
    private String title;
    /**
     * down_text and month_text are display strings, not numbers; no amount is parsed or computed
     * here.
     */
    private String down_text;
    private String month_text;
    private String modepic;
    /**
     * A link kept as plain text; nothing here checks its format or whether it is empty.
     */
    private String order_info_url;
    /**
     * order_status_title is a separate text from title, and nothing here ties the two together.
     */
    private String order_status_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDown_text() {
        return down_text;
    }

    public void setDown_text(String down_text) {
        this.down_text = down_text;
    }

    public String getMonth_text() {
        return month_text;
    }

    public void setMonth_text(String month_text) {
        this.month_text = month_text;
    }

    public String getOrder_info_url() {
        return order_info_url;
    }

    public void setOrder_info_url(String order_info_url) {
        this.order_info_url = order_info_url;
    }

    public String getModepic() {
        return modepic;
    }

    public void setModepic(String modepic) {
        this.modepic = modepic;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }
}
