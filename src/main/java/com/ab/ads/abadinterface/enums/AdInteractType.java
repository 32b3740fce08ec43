/*
 * What an ad interaction leads to: opening a web page or downloading an app.
 */
package com.ab.ads.abadinterface.enums;

public enum AdInteractType {
    kWeb,
    kDownloadApp
}
