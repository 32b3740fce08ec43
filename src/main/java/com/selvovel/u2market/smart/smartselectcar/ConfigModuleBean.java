/*
 * Carries one car type as plain fields with accessors and no validation. Being Serializable, it
 * can travel as an Intent extra. CarTypeAdapter uses model_name as the cell label and select for
 * its colours.
 */
package com.selvovel.u2market.smart.smartselectcar;

import java.io.Serializable;

/**
 * One car type of the picker's first step; select is 1 while the type is chosen.
 */
public class ConfigModuleBean implements Serializable {
    /**
     * Only 1 is drawn as chosen; the default 0 leaves a newly made bean unchosen.
     */
    private int select;
    private String img_url;
    private String map_to_ai;
    private String model_id;
    private String model_name;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getMap_to_ai() {
        return map_to_ai;
    }

    public void setMap_to_ai(String map_to_ai) {
        this.map_to_ai = map_to_ai;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }
}
