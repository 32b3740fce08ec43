/*
 * Defines the contract for the price-drop message screen: the presenter fetches details by message
 * type and updates one message's status, and the view receives the start, finish, success, failure
 * and toast callbacks.
 */
package com.hyphenate.easeui.message.jiangjia;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;

public interface JiangjiaContract {
    interface Presenter extends BasePresenter {
        void request(int messageType);
        void setStatus(CarObjBean jiangjiaObj);

    }

    interface View extends BaseView<Presenter> {
        // 开始请求
        void requestStart();
        // 结束请求
        void requestFinish();
        // 请求成功
        void onRequestSuccess(MessageDetailBean data);
        // 请求失败
        void requestFail(String errMsg);
        void showToast(String msg);
    }

}
