/*
 * Connects the real-picture screen to its presenter: the Presenter sends the favourite, reserve
 * and removal requests for a car id, and the View receives each outcome through a callback rather
 * than a return value.
 */
package com.selvovel.details.realpictures;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;

public interface CarRealPictureContract {
    interface View extends BaseView<Presenter> {
        /**
         * 移除购物车成功
         */
        void onRemoveShoppingCartSuccess();

        /**
         * 添加购物车成功
         */
        void onReserveSuccess();

        /**
         * @param isCarAdd 是否添加到购物车
         */
        void onIsCarAdded(String isCarAdd);
    }

    interface Presenter extends BasePresenter {
        /**
         * 移除购物车请求
         *
         * @param carId
         */
        void requestRemoveShoppingCart(String carId);

        /**
         * 车辆预约
         *
         * @param carId
         */
        void requestReserve(String carId);

        /**
         * 判断是否收藏
         *
         * @param carId
         */
        void isCarAdded(String carId);
    }
}
