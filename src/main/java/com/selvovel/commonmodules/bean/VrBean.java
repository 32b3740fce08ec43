/*
 * The field is vr_data while its accessors are setVrData and getVrData; carid and vr_data both
 * stay null until set.
 */
package com.selvovel.commonmodules.bean;

public class VrBean {
    public String carid;
    public VrDataBean vr_data;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarid() {
        return carid;
    }

    public void setVrData(VrDataBean vr_data) {
        this.vr_data = vr_data;
    }

    public VrDataBean getVrData() {
        return vr_data;
    }
}
