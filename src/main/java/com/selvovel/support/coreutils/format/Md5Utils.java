/*
 * Hashes text through HashUtils and upper-cases the hex with Locale.ROOT, so the result does not
 * depend on the device language.
 */
package com.selvovel.support.coreutils.format;

import com.selvovel.utils.basic.HashUtils;

import java.util.Locale;

/**
 * MD5 of text as upper-case hex.
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String encryptMD5ToString(String data) {
        return HashUtils.getMD5(data).toUpperCase(Locale.ROOT);
    }
}
