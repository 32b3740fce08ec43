// Stand-in for Umeng Share's Config: which mini program build a mini program share opens.
package com.umeng.socialize;

public class Config {

    /**
     * Ignored here; the SDK switches shares to the test build.
     */
    public static void setMiniTest() {
    }

    public static void setMiniPreView() {
    }
}
