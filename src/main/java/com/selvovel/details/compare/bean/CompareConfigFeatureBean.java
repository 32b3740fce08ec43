/*
 * Carries one configuration highlight of a compared car as three strings from the compare answer;
 * a highlight is placed under the CompareConfigTypeBean whose tid equals its type.
 */
package com.selvovel.details.compare.bean;

/**
 * A highlight of a compared car's configuration: its name, the tid of the highlight group it belongs to (type), and a page that explains it (url, may be empty).
 */
public class CompareConfigFeatureBean {
    public String configname;
    public String type;
    public String url;

    public String getConfigname() {
        return configname;
    }

    public void setConfigname(String configname) {
        this.configname = configname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
