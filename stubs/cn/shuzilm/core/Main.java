// Stand-in for the ShuZiLM device-id SDK's Main: its native fingerprinting can't run here, so
// init and go report nothing.
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String apiKey) {
    }

    public static void go(Context context, String channel, String message) {
    }
}
