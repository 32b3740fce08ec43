// Stand-in for the Huawei HMS Agent: there are no Huawei Mobile Services here, so a token request
// answers an error code and no token arrives.
package com.huawei.android.hms.agent;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {

    private static final int NO_HMS = -1000;

    public static class Push {

        public static void getToken(GetTokenHandler handler) {
            // Calls the handler at once on the caller's thread with a fixed failure code, while
            // the HMS Agent first connects to HMS and answers later.
            handler.onResult(NO_HMS);
        }
    }
}
