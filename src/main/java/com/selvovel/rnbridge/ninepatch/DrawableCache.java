/*
 * One shared HashMap. contains checks the key, not the value, so it tells a name stored with 0
 * apart from a name never looked up.
 */
package com.selvovel.rnbridge.ninepatch;

import java.util.HashMap;

/** Process-wide cache of drawable ids by the image name the JS side gives (0 for a name that has none). */
public class DrawableCache extends HashMap<String, Integer> {

    private static final DrawableCache INSTANCE = new DrawableCache();

    public static DrawableCache getInstance() {
        return INSTANCE;
    }

    public boolean contains(String source) {
        return containsKey(source);
    }
}
