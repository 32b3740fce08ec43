package com.selvovel.abtest;

/**
 * Gets every config returned by one successful update in a single call.
 */
public interface AllConfigUpdateListener {

    public void onConfigUpdated(ABTestInfo[] updatedInfos);
}
