/*
 * Holds three string values, system_nodify, commnet_nodify and follow_nodify. Each has a getter
 * and a setter that store and return the value unchanged. Nothing checks their content, so null or
 * any text is kept as is.
 */
package com.selvovel.dbm.model.entity.response.user;

public class PushParamEntity {
    private String system_nodify;
    private String commnet_nodify;
    private String follow_nodify;

    public String getSystem_nodify() {
        return system_nodify;
    }

    public void setSystem_nodify(String system_nodify) {
        this.system_nodify = system_nodify;
    }

    public String getCommnet_nodify() {
        return commnet_nodify;
    }

    public void setCommnet_nodify(String commnet_nodify) {
        this.commnet_nodify = commnet_nodify;
    }

    public String getFollow_nodify() {
        return follow_nodify;
    }

    public void setFollow_nodify(String follow_nodify) {
        this.follow_nodify = follow_nodify;
    }
}
