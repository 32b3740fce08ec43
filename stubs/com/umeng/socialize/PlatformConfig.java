// Stand-in for Umeng Share's PlatformConfig: the platform app keys, unused without a share service.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
