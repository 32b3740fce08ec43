/*
 * Read-only; the three lists are independent and may each be null, and the GearBox entries are
 * Parcelable, so the gearbox choices can be put into a Bundle or Intent.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

/**
 * The models of a series as the seller-car path loads them: grouped model lists and the
 * displacement and gearbox choices to filter them by.
 */
public class Model {
    private List<ModelList> model;
    private List<String> displacement_list;
    private List<GearBox> gearbox_list;

    public List<ModelList> getModel() {
        return model;
    }

    public List<String> getDisplacement_list() {
        return displacement_list;
    }

    public List<GearBox> getGearbox_list() {
        return gearbox_list;
    }
}
