/*
 * Process-wide static state: an int volume that starts at 0 and a String-to-Boolean map that every
 * caller shares.
 */
package com.solrino.usedcar.videoplaylib;

import java.util.HashMap;

public class VideoGlobal {

    public static int volume = 0;

    public static HashMap<String, Boolean> playEnvironmentRecord = new HashMap<>();
}
