/*
 * Pairs the tag question list with its presenter. The view holds the tag and the page index, and
 * the presenter reads both at each load. A refresh gets the loading state, then either
 * showErrorState followed by showQuestions, or onLoadFinished with an error text.
 */
package com.selvovel.homemine.mine.questionanswer.taglist;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;

/**
 * MVP contract of the questions under one tag: the view gives the tag and the page it wants, the
 * presenter loads it.
 */
public interface TagListContract {

    interface TagListPresenter extends BasePresenter {
        void loadQuestions(boolean isRefresh, boolean isPullDown);
    }

    interface TagListView extends BaseView<TagListPresenter> {
        void showQuestions(boolean isRefresh, boolean hasMore, BibleHomePageQuestionBean data);

        /** Ends the loading state of a first load or pull-down. */
        void showErrorState(boolean isPullDown);

        void showLoadingState();

        /** The load failed: a first load (true) or a next page (false). */
        void onLoadFinished(boolean hasListData, String errMsg);

        int getPageIndex();

        String getQuestionTag();
    }
}
