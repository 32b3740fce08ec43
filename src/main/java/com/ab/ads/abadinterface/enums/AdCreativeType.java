/*
 * Four kinds of ad creative: single image, several images, video, or anything else.
 */
package com.ab.ads.abadinterface.enums;

public enum AdCreativeType {
    kSingleImage,
    kMultiImage,
    kVideo,
    kOther
}
