/*
 * Three values read by getters only; back_list is null when absent, and getBack_list hands out the
 * stored array itself, so a caller's edits change it.
 */
package com.selvovel.commonmodules.bean.resp.cash_in;

/**
 * Online config of the cash-in signing pages: the url suffixes of the sign page (url1) and of its
 * success page (url2), and the pages that go back to the app (back_list).
 */
public class CashSignOnlineconfig {
    private String url1;
    private String url2;
    private String[] back_list;

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String[] getBack_list() {
        return back_list;
    }
}
