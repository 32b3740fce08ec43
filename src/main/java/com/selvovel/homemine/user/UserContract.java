/*
 * Declares the user-center contract: the presenter exposes data requests and two menu getters, and
 * the view's single callback receives the finished list of rows.
 */
package com.selvovel.homemine.user;

import android.app.Activity;
import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.homemine.user.bean.UserMenuData;
import java.util.List;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.user.bean.UserDataSet;

public interface UserContract {

    /**
     * Presenter for the user screen; request methods fetch data and report results through
     * UserContract.View.
     */
    public interface Presenter extends BasePresenter{
        //用户中心数据接口
        void requestApi();

        void requestCenterState();

        /**
         * The only request here that the caller hands an Activity.
         */
        void requestAdBridge(Activity activity);
        //获取相同的车型
        void getSameModeData();
        //获取订单列表
        void requestOrderList();

        void requestMyStaging();

        /**
         * Menu rows are fed to UserMenuViewHolder through getOneMenuList and getTwoMenuList on
         * UserDataSet.
         */
        List<UserMenuData> getOneMenuData();

        List<UserMenuData> getTwoMenuData();

    }

    /**
     * Adds just one callback to BaseView, so loading and failures are not reported through this
     * contract.
     */
    public interface View extends BaseView<UserContract.Presenter> {
        /**
         * Receives the full row list, which fits UserAdapter.setData replacing all rows.
         */
        void requestApiSuccess(List<UserDataSet> dataList);
    }
}
