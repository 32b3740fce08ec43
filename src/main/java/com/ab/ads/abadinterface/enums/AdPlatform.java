/*
 * Five constants identifying ad platforms; they carry no data beyond name and ordinal.
 */
package com.ab.ads.abadinterface.enums;

public enum AdPlatform {
    kABPlatform,
    kGDTPlatform,
    kTTPlatform,
    kBDPlatform,
    kInMobiPlatform
}
