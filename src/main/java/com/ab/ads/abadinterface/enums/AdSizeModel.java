/*
 * Two constants naming the dimensions of an ad size: width and height.
 */
package com.ab.ads.abadinterface.enums;

public enum AdSizeModel {
    width,
    height
}
