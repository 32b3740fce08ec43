/*
 * One car condition parsed from JSON: a type code and the title shown for it, both read-only after
 * parsing.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

/**
 * One car condition a seller can pick for a valuation: its kind (1 to 4) and its title.
 */
public class EvaluateCarSituationBean implements Serializable {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
