// Stand-in for Xiaomi's MiPushMessage: a message delivered by Xiaomi push.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {

    private String content;
    private Map<String, String> extra;

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
