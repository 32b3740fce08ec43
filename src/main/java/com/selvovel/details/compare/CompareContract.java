/*
 * Binds the compare screen to its presenter through the shared BaseView and BasePresenter types.
 * Every compare-specific call runs from the presenter to the view, because the presenter declares
 * nothing of its own.
 */
package com.selvovel.details.compare;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.details.compare.bean.CompareListBean;
import com.selvovel.u2market.bean.DetailModulePicBean;

import java.util.ArrayList;

public interface CompareContract {

    /**
     * View side of the compare contract. It receives list results, loading state and module pictures.
     */
    interface View extends BaseView<Presenter> {
        /**
         * Success and failure are separate calls; a failure carries only its message text.
         */
        void onRequestListInfoSuccess(CompareListBean listBean);

        void onRequestListInfoFailure(String msg);

        /**
         * One call with a flag both shows and hides the loading state.
         */
        void showLoading(boolean show);

        /**
         * Delivers the pictures for the module identified by tid.
         */
        void onPictureOk(String tid, ArrayList<DetailModulePicBean> detailModulePicBean);
    }

    /**
     * Presenter side of the compare contract. It adds nothing to BasePresenter.
     */
    interface Presenter extends BasePresenter {
    }
}
