/*
 * Carries the device part of an ad request. Identifiers are copied from DataConfig and make and
 * model are read from Build when the bean is constructed. The slot count and splash flag are set
 * afterwards through the two setters.
 */
package com.selvovel.ads.bean.request;

import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.utils.DeviceUtils;

import java.io.Serializable;

/**
 * 设备信息：DataConfig.init 读到的设备标识，机型，本次请求的广告位个数，是否开屏
 */
public class DeviceBean implements Serializable {
    /**
     * Field initialisers run at construction, so a bean made before DataConfig is filled keeps
     * whatever values DataConfig held then.
     */
    private String os = DataConfig.os;
    private String ip = DataConfig.ip;
    private String mac = DataConfig.macAddress;
    private String imei = DataConfig.imei;
    private String androidid = DataConfig.androidId;
    private String make = DeviceUtils.getManufacturer();
    private String model = DeviceUtils.getModel();
    private int batch_cnt;
    private int isboot;

    public void setBatch_cnt(int batch_cnt) {
        this.batch_cnt = batch_cnt;
    }

    /** 1：开屏请求 */
    public void setIsboot(int isboot) {
        this.isboot = isboot;
    }
}
