/*
 * One-method contract; implementations decide how the image is fetched and shown.
 */
package com.selvovel.u2jsbridge;

/**
 * Shows the image at a URL where the app keeps one for React Native pages (UCBase.setBitmapByUrl).
 */
public interface BitmapService {

    void setBitmapByUrl(String url);
}
