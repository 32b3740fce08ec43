/*
 * Reads and writes boolean flags in one private preferences file named by MUTE_STATE. A missing
 * key reads as false, so hasKey is the only way to tell an unset flag from a stored false.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    /**
     * Public, non-final and static; if it is reassigned, all three methods switch to a different
     * preferences file.
     */
    public static String MUTE_STATE = "mute_state";

    public static void setSharedBooleanValue(Context context, String keyName, boolean vulue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                MUTE_STATE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(keyName, vulue);
        // commit writes to storage synchronously on the calling thread; its success result is
        // ignored.
        editor.commit();
    }

    public static boolean getSharedBooleanValue(Context context, String keyName){
        return context.getSharedPreferences(MUTE_STATE, Context.MODE_PRIVATE).getBoolean(keyName, false);
    }

    public static boolean hasKey(Context context, String keyName){
        return context.getSharedPreferences(MUTE_STATE, Context.MODE_PRIVATE).contains(keyName);
    }
}
