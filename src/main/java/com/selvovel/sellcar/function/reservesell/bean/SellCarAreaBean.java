/*
 * Carries a district's name, code, id and active flag as strings, and the picker wheel shows its
 * name through getPickerViewText.
 */
package com.selvovel.sellcar.function.reservesell.bean;

import com.selvovel.sellcar.view.pickerview.IPickerViewData;
/**
 * A district of the region picker; its id is the districtid the form sends.
 */
public class SellCarAreaBean implements IPickerViewData {
    public String name;
    public String code;
    public String id;
    /**
     * Held as text, so it is compared by value and never parsed.
     */
    public String active;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getActive() {
        return active;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
