/*
 * Holds the comment as a public field with one getter; it may be null.
 */
package com.selvovel.u2market.bean;

/**
 * The inspector's check summary of a check report (CheckReportBean.check): the overall comment.
 */
public class Check {
    public String comment;

    public String getComment() {
        return comment;
    }
}
