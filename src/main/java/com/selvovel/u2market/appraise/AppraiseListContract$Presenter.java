package com.selvovel.u2market.appraise;

import com.selvovel.commonmodules.base.BasePresenter;

public interface AppraiseListContract$Presenter extends BasePresenter {
    /**
     * isRefresh overrides page: a refresh always requests page 1, whatever page is passed.
     */
    void requestCommentsList(boolean isRefresh, int page, String lastCommentId);
}
