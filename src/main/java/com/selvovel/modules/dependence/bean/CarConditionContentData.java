/*
 * Serializable condition section: a title, a must flag held as a string, and a list of
 * CarConditionContent entries.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

public class CarConditionContentData implements Serializable {

    /**
     * Uses the same serialVersionUID value as C2BSubmitNewBean; the ids are per class, so they do
     * not interact.
     */
    public static final long serialVersionUID = -7060210544600464481L;

    public String title;

    /**
     * must is a string, so any flag check has to compare text.
     */
    public String must;

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return this.title;
    }

    public void setMust(String must){
        this.must = must;
    }

    public String getMust(){
        return this.must;
    }

    public void setContent(List<CarConditionContent> content){
        this.content = content;
    }

    public List<CarConditionContent> getContent(){
        return this.content;
    }

    public List<CarConditionContent> content;

}
