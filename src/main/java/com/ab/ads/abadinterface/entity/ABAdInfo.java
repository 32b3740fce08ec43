/*
 * Carries the app id for each third-party ad platform plus abAppId and abDomain, with a getter and
 * setter per field. Builder collects the same seven values through chained setters. build() copies
 * each value into a fresh ABAdInfo, so every call returns a separate object, and any value never
 * set stays null.
 */
package com.ab.ads.abadinterface.entity;

/**
 * 配置AdSDK信息
 */

public class ABAdInfo {
    /**
     * The fields are public, so they can be written without the setters.
     */
    public String ttAppId;
    public String ttAppName;
    public String gdtAppId;
    public String bdAppId;
    public String inmobiAppId;
    public String abAppId;
    public String abDomain;

    public String getAbAppId() {
        return abAppId;
    }

    public void setAbAppId(String abAppId) {
        this.abAppId = abAppId;
    }

    public String getAbDomain() {
        return abDomain;
    }

    public void setAbDomain(String abDomain) {
        this.abDomain = abDomain;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public void setTtAppName(String ttAppName) {
        this.ttAppName = ttAppName;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getBdAppId() {
        return bdAppId;
    }

    public void setBdAppId(String bdAppId) {
        this.bdAppId = bdAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public void setInmobiAppId(String inmobiAppId) {
        this.inmobiAppId = inmobiAppId;
    }

    /**
     * Each setter returns this for chaining, and the last value set wins. The builder stays usable
     * after build() because build() copies its values rather than handing over its fields.
     */
    public static class Builder {
        public String ttAppId;
        public String ttAppName;
        public String gdtAppId;
        public String bdAppId;
        public String inmobiAppId;
        public String abAppId;
        public String abDomain;

        public Builder setABAppId(String id) {
            this.abAppId = id;
            return this;
        }

        public Builder setABDomain(String domain) {
            this.abDomain = domain;
            return this;
        }

        public Builder setTTAppId(String id) {
            this.ttAppId = id;
            return this;
        }

        public Builder setTTAppName(String name) {
            this.ttAppName = name;
            return this;
        }

        public Builder setGDTAppId(String id) {
            this.gdtAppId = id;
            return this;
        }

        public Builder setBDAppId(String id) {
            this.bdAppId = id;
            return this;
        }

        public Builder setInmobiAppId(String id) {
            this.inmobiAppId = id;
            return this;
        }

        /**
         * Copies all seven values through ABAdInfo's setters without validation, so null or empty
         * ids pass through unchanged.
         */
        public ABAdInfo build() {
            ABAdInfo adInfo = new ABAdInfo();
            adInfo.setAbAppId(abAppId);
            adInfo.setAbDomain(abDomain);
            adInfo.setGdtAppId(gdtAppId);
            adInfo.setTtAppId(ttAppId);
            adInfo.setTtAppName(ttAppName);
            adInfo.setBdAppId(bdAppId);
            adInfo.setInmobiAppId(inmobiAppId);
            return adInfo;
        }
    }
}
