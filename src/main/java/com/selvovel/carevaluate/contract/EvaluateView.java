/*
 * What EvaluatePresenterImpl needs from the valuation form: a loading dialog it can show around
 * requests, and the result, failure and user-level callbacks.
 */
package com.selvovel.carevaluate.contract;

import com.selvovel.carevaluate.bean.CarEvaluateBean;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.base.LoadingDialog;

/**
 * The valuation form (EvaluateActivity) as its presenter sees it.
 */
public interface EvaluateView extends BaseView<EvaluatePresenter> {

    Object getActivityContext();

    String getPageId();

    /**
     * May return null; the presenter then shows no loading indicator.
     */
    LoadingDialog getLoadingDialog();

    /** The valuation answered; an answer with no part filled means the car could not be valued. */
    void showEvaluateResult(CarEvaluateBean evaluateBean);

    /** The request failed: the form may be sent again. */
    void resetSubmitState();

    /** The user's level: "A" asks for a phone number with each valuation. */
    void onLevelReceived(String level);
}
