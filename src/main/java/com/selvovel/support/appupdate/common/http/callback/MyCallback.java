/*
 * Base callback that passes only successful HTTP responses to parsing and leaves onAfter empty.
 */
package com.selvovel.support.appupdate.common.http.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyCallback<T> extends Callback<T> {

    @Override
    public boolean validateReponse(Response response, int id) {
        // A non-2xx status counts as invalid, so the body is never parsed.
        return response.isSuccessful();
    }

    @Override
    public void onAfter(int id) {
    }

    /**
     * UI Thread
     *
     * @param current
     * @param total
     * @param id
     */
    public abstract void inProgress(long current, long total, int id);
}
