/*
 * Per-client settings for timeout, retry count and an enabled flag, defaulting to 60000, 5 and
 * false. HttpClient clones the instance it is given, so each client keeps its own copy.
 */
package com.dalvonor.mob.core.network.client;

/**
 * @desc 请求配置文件，可支持设置超时时间修改，开启超时时间自定义，请求最大次数等
 */

public class RequestConfig implements  Cloneable {
    private static final int DEFAULT_TIMEOUT = 60 * 1000;
    private static final int DEFAULT_RETRY_COUNT = 5;
    private static final boolean DEFAULT_ENABLED = false;
    private int timeout = DEFAULT_TIMEOUT;
    private int retryCount = DEFAULT_RETRY_COUNT;
    private boolean enabled = DEFAULT_ENABLED;

    public static RequestConfig create() {
        RequestConfig config = new RequestConfig();
        return config;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public Object clone() {
        try {
            return (RequestConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }


    public boolean isEnabled() {
        return enabled;
    }
}
