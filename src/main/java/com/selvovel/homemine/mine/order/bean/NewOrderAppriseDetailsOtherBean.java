/*
 * Holds one rated service of a submitted rating as public fields with plain getters.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

/**
 * One rated service of a submitted evaluation: its name, stars, star text and chosen tags.
 */
public class NewOrderAppriseDetailsOtherBean {
    public String name;
    /**
     * This is an int, so an unset star count reads as 0 rather than null.
     */
    public int star_num;
    public String star_text;
    public List<String> tags;

    public String getName() {
        return name;
    }

    public int getStar_num() {
        return star_num;
    }

    public String getStar_text() {
        return star_text;
    }

    public List<String> getTags() {
        return tags;
    }
}
