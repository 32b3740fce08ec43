/*
 * Request body for the ad-material endpoint, serialized to JSON with Gson by the banner and
 * interstitial widgets before it is signed and posted. Both widgets use the three-argument
 * constructor, so device stays null, and Gson's default settings then leave that field out of the
 * JSON.
 */
package com.selvovel.admaster.data.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean whose field names become the JSON keys, so renaming a field changes the format
 * sent to the server.
 */
public class AdRequest implements Serializable {

    private app app;
    private int test;
    private device device;
    private List<imp> imp;

    public AdRequest(app app, int test, List<imp> imp) {
        this.app = app;
        this.test = test;
        this.imp = imp;
    }

    public AdRequest(com.selvovel.admaster.data.jsonbean.app app, int test, com.selvovel.admaster.data.jsonbean.device device, List<com.selvovel.admaster.data.jsonbean.imp> imp) {
        this.app = app;
        this.test = test;
        this.device = device;
        this.imp = imp;
    }

    public app getApp() {
        return app;
    }

    public void setApp(app app) {
        this.app = app;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public com.selvovel.admaster.data.jsonbean.device getDevice() {
        return device;
    }

    public void setDevice(com.selvovel.admaster.data.jsonbean.device device) {
        this.device = device;
    }

    public List<imp> getImp() {
        return imp;
    }

    public void setImp(List<imp> imp) {
        this.imp = imp;
    }

    @Override
    public String toString() {
        return "AdRequest{" +
                "app=" + app +
                ", test=" + test +
                ", device=" + device +
                ", imp=" + imp +
                '}';
    }
}
