// Stand-in for the Huawei HMS Agent's GetTokenHandler: the result code of a token request (0 = sent).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rst);
}
