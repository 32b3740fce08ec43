package com.selvovel.u2market.appraise;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.u2market.appraise.bean.AppraiseListData;

public interface AppraiseListContract$View extends BaseView<AppraiseListContract$Presenter> {
    void showToastTv(String msg);

    /**
     * isRefresh tells the view whether to replace its list or append the new page.
     */
    void requestCommentsListSuccess(AppraiseListData appraiseListData, boolean isRefresh);

    void requestCommentsListFail();

    void requestLoadingShow();

    void requestLoadingFinsh();
}
