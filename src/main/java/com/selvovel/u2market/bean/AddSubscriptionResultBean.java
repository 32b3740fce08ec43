/*
 * Holds a subscription id and an exists message, both as strings.
 */
package com.selvovel.u2market.bean;

public class AddSubscriptionResultBean {

    /**
     * "sub_id":"299",
     * "exists":"已存在订阅"
     */

    public String sub_id;
    public String exists;

}
