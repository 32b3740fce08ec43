/*
 * Implements every VideoCallBack method with an empty body, so subclasses override only the
 * progress, status or screen events they need.
 */
package com.selvovel.xinplayer.listener;

public class SimpleVideoCallBack implements VideoCallBack {
    @Override
    public void onVideoProgress(int currentScreen, long total, long currentStart, long bufferSize) {

    }

    @Override
    public void onVideoStatus(int statusType, int statusCode) {

    }

    @Override
    public void onVideoScreenStatus(int statusType, int statusCode) {

    }
}
