/*
 * Describes the requesting app inside an ad request. The constructor takes the media id from the
 * global DataConfig and reads the app's version code from the stored application context, using 1
 * when no context is set. It also fills fixed SDK version values, and toString renders the object
 * as JSON.
 */
package com.selvovel.ads.bean.request;

import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.utils.AppUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;

import java.io.Serializable;

/**
 * 请求bean.app
 */
public class AppBean implements Serializable {
    private String id;           //媒体id
    private int ver;          //此媒体版本

    private int version_code_sdk;
    private String version_name_sdk;

    public AppBean(){
        id = DataConfig.appId;
        ver = 1;

        // The SDK fields are assigned after the version lookup, so if that lookup throws they keep
        // their defaults, 0 and null, and only the stack trace is logged.
        try{
            if(DataConfig.appContext != null){
                ver = AppUtils.getVersionCode(DataConfig.appContext);
            }

            version_code_sdk = 7;
            version_name_sdk = "2.6";

        }catch (Exception e){
            LogUtils.printStackTrace(e);
        }
    }

    @Override
    public String toString() {
        return GsonUtils.get().toJson(this);
    }

    public int getVersion_code_sdk() {
        return version_code_sdk;
    }

    public void setVersion_code_sdk(int version_code_sdk) {
        this.version_code_sdk = version_code_sdk;
    }

    public String getVersion_name_sdk() {
        return version_name_sdk;
    }

    public void setVersion_name_sdk(String version_name_sdk) {
        this.version_name_sdk = version_name_sdk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
