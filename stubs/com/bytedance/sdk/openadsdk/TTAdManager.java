// Stand-in for Pangle's TTAdManager: the ad manager an initialised SDK gives.
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
}
