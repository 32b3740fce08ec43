// Stand-in for OPPO Push's PushAdapter: a PushCallback that ignores what it isn't given.
package com.coloros.mcssdk.callback;

public class PushAdapter implements PushCallback {

    @Override
    public void onRegister(int responseCode, String registerID) {
    }
}
