/*
 * Callback base for an HTTP request: subclasses must handle start, failure and success, while the
 * progress, cache-hit and local-data hooks do nothing by default.
 */
package com.selvovel.modules.dependence.base;

public abstract class BaseU2HttpCallback {

    public abstract void onStart();

    public abstract void onFailure(int statusCode, Exception error, String content, String msg);

    public abstract void onSuccess(int statusCode, String content, String msg);

    public void inProgress(float progress, long total, int id) {

    }

    public void onFoundCache(String content) {
    }
    public void onFoundLocalData(String content) {
    }
}
