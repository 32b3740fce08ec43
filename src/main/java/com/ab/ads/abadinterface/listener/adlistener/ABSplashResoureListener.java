/*
 * One-method callback telling the caller that splash ad material is ready.
 */
package com.ab.ads.abadinterface.listener.adlistener;

public interface ABSplashResoureListener {

    /**
     * 素材下载完成
     */
    void onResourceReady();

}
