package com.selvovel.abtest;

/**
 * Gets one config at a time, chosen by its name in the listener map.
 */
public interface ConfigUpdateListener {
    public void onConfigUpdated(String configName, String configValue);
}
