// Stand-in for Tencent GDT's GDTADManager: the ad service can't be had here, so initialising fails
// and no ad is ever loaded.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        return false;
    }
}
