/*
 * Pairs one DetailCarVRBean from the common module with a list of DetailModulePicBean pictures.
 * Both are plain fields with getters and setters and no checks, so either may be null.
 */
package com.selvovel.u2market.bean;

import com.selvovel.commonmodules.bean.DetailCarVRBean;

import java.util.List;

public class DetailVRPicBean {
    public DetailCarVRBean vr_pic;
    public List<DetailModulePicBean> car_pic;

    public List<DetailModulePicBean> getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(List<DetailModulePicBean> car_pic) {
        this.car_pic = car_pic;
    }

    public DetailCarVRBean getVr_pic() {
        return vr_pic;
    }

    public void setVr_pic(DetailCarVRBean vr_pic) {
        this.vr_pic = vr_pic;
    }
}
