/*
 * Holds the view and passes itself to setPresenter during construction; it makes no requests and
 * changes no state after that.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

/**
 * The result page shows only what it was given, so its presenter just registers itself on the view.
 */
public class OrderSeeCarResultPresenter implements OrderSeeCarResultContract.Presenter {

    private final OrderSeeCarResultContract.View2 view;

    public OrderSeeCarResultPresenter(OrderSeeCarResultContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }
}
