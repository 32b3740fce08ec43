/*
 * Serializable holder of brandid, serieid and generation as strings, with a getter and setter for
 * each.
 */
package com.selvovel.u2market.appraise.bean;

import java.io.Serializable;

public class AppraiseSimilarRecommendParam implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class.
     */
    public static final long serialVersionUID = -5456481177464923413L;

    public String brandid;
    public String serieid;
    public String generation;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getGeneration() {
        return generation;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }
}
