/*
 * Two public string fields with no accessors; both stay null until written directly.
 */
package com.selvovel.commonmodules.bean.resp.jinronurls;

public class EsignAndMaintainCarUrl {


    /**
     * early_settle_from :
     * early_settle_to :
     */

    public String early_settle_from;
    public String early_settle_to;
}
