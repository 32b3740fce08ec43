/*
 * Declares the presenter and view pair of the bible home page. The view hands itself over through
 * setPresenter. Each presenter request ends in view calls, such as showHomePage after
 * requestHomeData or appendQuestions after requestQuestions.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;

/**
 * MVP contract of the bible home page: the home data (wiki, articles, first questions), more
 * questions, and the prompt bar of the user's answered question.
 */
public interface BibleContract {

    interface BiblePresenter extends BasePresenter {
        void requestHomeData();

        /** Next page of questions after those shown; isRefresh starts from the first. */
        void requestQuestions(boolean isRefresh);

        void requestPrompt();

        void clearPrompt();

        /**
         * The presenter sends nothing for an empty id or when no user is logged in.
         */
        void markMessageRead(String messageId);
    }

    interface BibleView extends BaseView<Object> {
        void hidePrompt();

        void showPrompt(String msg);

        void showMessage(String msg);

        /** Loading state, shown while nothing is listed yet. */
        void showLoadFailedIfEmpty();

        void onFirstLoadFailed(String error);

        void showHomePage(BibleHomePageBean bean);

        /**
         * Receives null when the answer held no question list; the presenter then keeps its old
         * cursor.
         */
        void appendQuestions(BibleHomePageQuestionBean bean);

        void onLoadMoreFailed(String error);
    }
}
