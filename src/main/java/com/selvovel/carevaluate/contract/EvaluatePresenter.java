package com.selvovel.carevaluate.contract;

import com.lidroid.xutils.http.RequestParams;

/**
 * Requests of the valuation form.
 */
public interface EvaluatePresenter {

    /** Asks for the user's level. */
    void start();

    /** Sends the filled form for a valuation. */
    void requestEvaluate(RequestParams params);
}
