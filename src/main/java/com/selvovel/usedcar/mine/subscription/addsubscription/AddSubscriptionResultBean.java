/*
 * Holds the subscription id and exists flag returned when adding.
 */
package com.selvovel.usedcar.mine.subscription.addsubscription;

/**
 * 类描述：添加订阅，接口返回结果的类
 */
public class AddSubscriptionResultBean {
    public String sub_id;
    public String exists;
}
