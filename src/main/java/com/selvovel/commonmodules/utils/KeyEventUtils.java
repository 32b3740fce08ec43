/*
 * Presses the back key from a background thread, so the front window gets it just as it would get
 * a real press, and the app's own back handling runs as usual.
 */
package com.selvovel.commonmodules.utils;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * Sends key presses to the window in front, as a user's press would (the top bar's "back" text
 * of a web page goes through the same path as the back key, so the page can go back in its
 * history first).
 */
public class KeyEventUtils {

    /** Presses and releases the back key. Instrumentation may not inject on the main thread, so it runs on its own. */
    public static void pressBack() {
        // The thread is started and never joined, so pressBack returns before the key is
        // delivered. The caller cannot tell whether the press arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
