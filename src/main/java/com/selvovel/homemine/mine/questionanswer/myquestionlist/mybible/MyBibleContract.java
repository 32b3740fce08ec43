/*
 * Pairs the user's list view with its presenter. The caller's type string goes with every load,
 * and each load shows loading at the start, then the rows or an error text.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;

import java.util.ArrayList;

/**
 * MVP contract of the user's bible lists ("1" asked questions, "2" followed questions, "3" saved
 * articles): the presenter loads the first page (refresh) or the next one.
 */
public interface MyBibleContract {

    interface MyBiblePresenter extends BasePresenter {
        void loadData(boolean isRefresh, String type);
    }

    interface MyBibleView extends BaseView<Object> {
        void showLoading();

        /**
         * items may be null or empty when the answer gave no rows.
         */
        void showItems(boolean isRefresh, ArrayList<MyBibleItemBean> items);

        void finishRefresh();

        void showError(String message);

        void showEmpty();
    }
}
