/*
 * Carries one unread message total as an int, which reads 0 until set and accepts any value,
 * negative included.
 */
package com.selvovel.homemine.user.bean;

public class MessageUnreadBean {
    public int total_unread_message;

    public int getTotal_unread_message() {
        return total_unread_message;
    }

    public void setTotal_unread_message(int total_unread_message) {
        this.total_unread_message = total_unread_message;
    }
}
