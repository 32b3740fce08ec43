/*
 * The view is driven page by page: onDataLoaded carries the number of the page it answers together
 * with its data. onLoadFailed and showToast cover errors, and showLoading and showContent switch
 * the screen state.
 */
package com.selvovel.homemine.mine.myreservation.newcar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.myreservation.bean.NewCarResveBean;

/**
 * 我的预约 - 新车预约列表：按页拉取预约记录。
 */
public interface NewCarReserveContract {

    /**
     * Its presenter type is Object, so the view is not tied to NewCarReservePresenter by type.
     */
    interface NewCarReserveView extends BaseView<Object> {
        void showLoading();

        void showContent();

        void onDataLoaded(int page, NewCarResveBean data);

        /**
         * The request did not reach the server or its answer could not be read.
         */
        void onLoadFailed();

        void showToast(String msg);
    }

    interface NewCarReservePresenter extends BasePresenter {
        void loadPage(int page);
    }
}
