/*
 * Declares only the hooks that the result screen and its presenter need to find each other;
 * Presenter has no methods.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

/**
 * 预约结果页：view 展示预约成功的信息和附近车源，presenter 在建好时登记到 view 上。
 */
public interface OrderSeeCarResultContract {

    interface View2 {
        Object getHostObject();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
    }
}
