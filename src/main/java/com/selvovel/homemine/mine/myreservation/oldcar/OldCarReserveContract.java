/*
 * OldCarReservePresenterImpl calls showLoading first and then one of three endings: onDataLoaded,
 * showToast followed by showContent, or onLoadFailed.
 */
package com.selvovel.homemine.mine.myreservation.oldcar;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.mine.myreservation.bean.OldCarResveBean;

import java.util.List;

/**
 * 我的预约 - 二手车预约列表：按页拉取预约记录。
 */
public interface OldCarReserveContract {

    interface OldCarReserveView extends BaseView<Object> {
        void showLoading();

        void showContent();

        /**
         * page echoes the number passed to loadPage, so the view can tell a first page from a
         * later one.
         */
        void onDataLoaded(int page, List<OldCarResveBean> data);

        /**
         * The request did not reach the server or its answer could not be read.
         */
        void onLoadFailed();

        void showToast(String msg);
    }

    interface OldCarReservePresenter extends BasePresenter {
        void loadPage(int page);
    }
}
