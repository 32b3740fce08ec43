/*
 * Takes no arguments and returns the image details as a WritableMap for JavaScript.
 */
package com.selvovel.u2jsbridge;

import com.facebook.react.bridge.WritableMap;

/**
 * The publicity image a React Native page shows (PublicityImage.getPublicityImageInfo).
 */
public interface PublicityImageService {

    WritableMap getPublicityImageInfo();
}
