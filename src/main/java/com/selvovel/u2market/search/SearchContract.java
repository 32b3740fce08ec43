/*
 * Two-way contract for the landing page. One request asks for the recommended sections, and the
 * answer is either a section list or a failure message.
 */
package com.selvovel.u2market.search;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.u2market.search.bean.SearchBean;

import java.util.List;

/**
 * Search landing page: the presenter loads the recommended sections, the view merges them with
 * the local history.
 */
public interface SearchContract {
    interface View {
        void requestApiSuccess(List<SearchBean> dataList);

        void requestApiFailure(String msg);
    }

    interface Presenter extends BasePresenter {
        void doHotKeywordSearch(UrlBean url);
    }
}
