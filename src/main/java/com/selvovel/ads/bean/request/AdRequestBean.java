/*
 * Builds the top-level ad request from a list of ad slots. The constructor creates default app,
 * device and ext parts, marks the request as non-test, and copies the slot count into the device's
 * batch count. toString turns the whole object tree into JSON through the shared Gson instance, so
 * the field names here become the JSON keys.
 */
package com.selvovel.ads.bean.request;

import com.selvovel.ads.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 请求bean
 */
public class AdRequestBean implements Serializable {
    private List<ImpBean> imp;                  //广告位信息对象
    private AppBean app;                        //app对象
    private DeviceBean device;                  //设备信息对象
    /**
     * The constructor never sets this, so it stays null until setInterest is called.
     */
    private InterestBean interest;              //车型个性化设置
    private int test;                           //是否测试  0:否  1:是
    private ExtBean ext;                        //个性化扩展字段

    public AdRequestBean(List<ImpBean> imp) {
        this.imp = imp;
        this.app = new AppBean();
        this.device = new DeviceBean();
        this.test = 0;
        this.ext = new ExtBean();

        // batch_cnt is set only here, so replacing the list later through setImp leaves the old
        // count on the device; a null list leaves batch_cnt at its default.
        if(imp != null && device != null)
            device.setBatch_cnt(imp.size());      //给device.batch_cnt赋值
    }

    @Override
    public String toString() {
        return GsonUtils.get().toJson(this);
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public List<ImpBean> getImp() {
        return imp;
    }

    public void setImp(List<ImpBean> imp) {
        this.imp = imp;
    }

    public InterestBean getInterest() {
        return interest;
    }

    public void setInterest(InterestBean interest) {
        this.interest = interest;
    }
}
