package com.selvovel.commonmodules.bean.resp.user_member;

/**
 * One contract the credit form links to: its title and the page that shows it.
 */
public class UserContractBean {

    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
