/*
 * Read-only row: the adapter shows the title and puts pub_time, as given, in the row's info field.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean;

/**
 * One row of the user's bible lists: an asked or followed question, or a saved article.
 */
public class MyBibleItemBean {
    private String title;
    private String pub_time;

    public String getTitle() {
        return title;
    }

    public String getPub_time() {
        return pub_time;
    }
}
