// Stand-in for OPPO Push's PushCallback: the outcome of registering (response code 0 = done).
package com.coloros.mcssdk.callback;

public interface PushCallback {

    /**
     * Only this callback is declared, while OPPO's interface has more, such as onUnRegister.
     */
    void onRegister(int responseCode, String registerID);
}
