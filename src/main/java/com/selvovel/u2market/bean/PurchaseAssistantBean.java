/*
 * Keeps the assistant's two text lines and its service list as public fields with getters; the
 * list may be null or empty.
 */
package com.selvovel.u2market.bean;

import java.util.ArrayList;

/**
 * The buying assistant of a car (CarDetailView.gouchezhushou_data): two lines of text and the
 * premium services listed in its dialog.
 */
public class PurchaseAssistantBean {
    public String text1;
    public String text2;
    public ArrayList<Premium_services> premium_services;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public ArrayList<Premium_services> getPremium_services() {
        return premium_services;
    }

    /**
     * Static nested holder for one service: a title, an introduction and a note, each possibly
     * null.
     */
    public static class Premium_services {
        public String title;
        public String introduce;
        public String note;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getNote() {
            return note;
        }
    }
}
