/*
 * Pairs the search results view with its presenter. The presenter asks the view for the keyword at
 * each load, so the view owns it. A refresh answers with showLoading, then showItems or showError.
 */
package com.selvovel.homemine.mine.questionanswer.searchresult;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;

import java.util.ArrayList;

/**
 * MVP contract of the question search results: the view gives the keyword and shows each page,
 * the presenter loads the first page (refresh) or the next one.
 */
public interface SearchContract {

    interface SearchResultPresenter extends BasePresenter {
        void loadData(boolean isRefresh);
    }

    interface SearchResultView extends BaseView<Object> {
        void showItems(boolean isRefresh, ArrayList<BibleHomePageQuestionItemBean> items);

        void showContent();

        void showLoading();

        void showError(String message);

        String getKeyword();
    }
}
