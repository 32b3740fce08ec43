/*
 * Pairs one question tab's view with its presenter, the tab chosen by the type string passed on
 * each load. Each load calls showLoadingIfEmpty at the start, then onListLoaded, onLoadEmpty or
 * onLoadFailed.
 */
package com.selvovel.homemine.mine.questionanswer.bibleQuestionList;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;

import java.util.ArrayList;

/**
 * MVP contract of one question list tab ("1" hot, "2" newest): the presenter loads its first page
 * (refresh) or the next one.
 */
public interface BibleQuestionListContract {

    interface Presenter extends BasePresenter {
        void loadQuestions(boolean isRefresh, String type);
    }

    interface QuestionListView extends BaseView<Object> {
        /**
         * questionItems is null for a next page whose answer held no data.
         */
        void onListLoaded(boolean isRefresh, ArrayList<BibleHomePageQuestionItemBean> questionItems);

        void onLoadFailed(String code_msg);

        void showLoadingIfEmpty();

        /** The server sent no list at all. */
        void onLoadEmpty();
    }
}
