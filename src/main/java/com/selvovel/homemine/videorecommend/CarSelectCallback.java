/*
 * Two hooks with no arguments, one to show the car panel and one to hide it.
 */
package com.selvovel.homemine.videorecommend;

/**
 * Lets the video list tell the item that asked for recommended cars when its car panel is to be
 * shown (the cars came back) or hidden.
 */
public interface CarSelectCallback {

    void showCarList();

    void hideCarList();
}
