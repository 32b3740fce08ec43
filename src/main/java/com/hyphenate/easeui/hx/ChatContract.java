/*
 * Pairs the chat screen's presenter, which requests a car's details by id, with the view that
 * receives either the parsed DetailCarViewBean or a failure notice.
 */
package com.hyphenate.easeui.hx;

import android.content.Context;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.DetailCarViewBean;

public class ChatContract {

    public interface Presenter extends BasePresenter {
        /**
         * 请求车的详情信息
         */
        void requestCarDetail(Context context, String carId);

    }

    /**
     * The view is handed its presenter through BaseView's setPresenter, as ChatPresenter's
     * constructor does.
     */
    public interface View extends BaseView<Presenter> {
        /**
         * 成功请求车的详情信息
         * @param carView
         */
        void onCarDetailDataOk(DetailCarViewBean carView);

        /**
         * 车的详情信息请求失败
         */
        void onCarDetailDataFailure();

    }
}
