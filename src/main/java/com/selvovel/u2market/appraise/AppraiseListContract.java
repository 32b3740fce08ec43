/*
 * Declares the comment list's view and presenter pair: the view asks for a page by number and the
 * last comment id it holds, and the presenter answers through success, failure, a toast text, and
 * loading start and end calls.
 */
package com.selvovel.u2market.appraise;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.appraise.bean.AppraiseListData;

public interface AppraiseListContract {

    public interface Presenter extends BasePresenter {
        /**
         * isRefresh overrides page: a refresh always requests page 1, whatever page is passed.
         */
        void requestCommentsList(boolean isRefresh, int page, String lastCommentId);
    }

    public interface View extends BaseView<AppraiseListContract.Presenter> {
        void showToastTv(String msg);

        /**
         * isRefresh tells the view whether to replace its list or append the new page.
         */
        void requestCommentsListSuccess(AppraiseListData appraiseListData, boolean isRefresh);

        void requestCommentsListFail();

        void requestLoadingShow();

        void requestLoadingFinsh();
    }
}
