/*
 * The lines come as one ordered list; both getters return null when the notice omits them.
 */
package com.selvovel.commonmodules.bean.resp.user_account;

/**
 * The title and lines of the account-closing notice.
 */
public class UserCancellationWord {
    private String title;
    private java.util.List<String> text;

    public String getTitle() {
        return title;
    }

    public java.util.List<String> getText() {
        return text;
    }
}
