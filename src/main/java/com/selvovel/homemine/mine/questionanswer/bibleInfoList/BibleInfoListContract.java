/*
 * Pairs the article list view with its presenter. loadData(true) starts from the first page,
 * showing the loading state at the start and then showList, showEmptyList or showError;
 * loadData(false) goes on from the cursor.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;

import java.util.ArrayList;

/**
 * MVP contract of the article list: the presenter loads the first page (refresh) or the next one.
 */
public interface BibleInfoListContract {

    interface BibleInfoListPresenter extends BasePresenter {
        void loadData(boolean refresh);
    }

    interface BibleInfoListView extends BaseView<Object> {
        /** Loading state while nothing is listed. */
        void showEmptyState();

        /**
         * dataList is null for a next page whose answer held no data.
         */
        void showList(boolean refresh, ArrayList<BibleInfoListItemBean> dataList);

        void showError(String errorInfo);

        /** The server sent no list at all. */
        void showEmptyList();
    }
}
