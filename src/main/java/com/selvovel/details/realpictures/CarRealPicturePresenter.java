/*
 * Presenter that connects the real-picture view to shopping-cart add and remove calls and to an
 * HTTP check of whether a car is already added. The constructor links both sides: it stores the
 * view and registers itself on it with setPresenter. On a cart success, a behavior tag is added or
 * deleted before the view is told. Any failure only shows a toast. isCarAdded posts the base
 * request parameters plus the car id, parses the reply as JsonBean<OneParamBean>, and reports the
 * flag only for code 2.
 */
package com.selvovel.details.realpictures;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.details.bean.OneParamBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;

import java.util.TreeMap;

public class CarRealPicturePresenter implements CarRealPictureContract.Presenter {

    /**
     * Receives every result callback; it is assigned once, in the constructor.
     */
    public CarRealPictureContract.View mView;

    public CarRealPicturePresenter(CarRealPictureContract.View view) {
        this.mView = view;
        // After construction the view already holds this presenter, so no separate link step is
        // needed.
        this.mView.setPresenter(this);
    }


    @Override
    public void requestRemoveShoppingCart(final String car_id) {
        ShoppingCartManager.getInstance()
                .requestRemoveShoppingCart(car_id, new ShoppingCartManager.OnAddShoppingCartCallback() {
                    @Override
                    public void onSuccess() {
                        // The delete-cart behavior tag is recorded before the view hears of the
                        // success, so the view reacts after the tag is gone.
                        RecordLableUtil.deleteBehaviorTag(car_id, RecordLableUtil.DELETE_SHOPPING_CART);
                        mView.onRemoveShoppingCartSuccess();
                    }

                    @Override
                    public void onFail(String statusCode, String message) {
                        // On failure only the server message is toasted; the view gets no callback
                        // and keeps its current state.
                        XinToast.showMessage(message);
                    }
                });
    }

    @Override
    public void requestReserve(final String car_id) {
        ShoppingCartManager.getInstance().requestAddShoppingCart(car_id,
                new ShoppingCartManager.OnAddShoppingCartCallback() {
                    @Override
                    public void onSuccess() {
                        // Mirrors removal: the add-cart tag is recorded first, then the view is
                        // notified.
                        RecordLableUtil.addBehaviorTag(car_id, RecordLableUtil.ADD_SHOPPING_CART);
                        mView.onReserveSuccess();
                    }

                    @Override
                    public void onFail(String statusCode, String message) {
                        XinToast.showMessage(message);
                    }
                });
    }

    @Override
    public void isCarAdded(String carId) {
        // The shared base parameters come in a TreeMap, which keeps keys sorted; "carid" is added
        // alongside them.
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParams();
        map.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.getUrl_car_is_added(), map, new BaseU2HttpCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, String url) {
                try {
                    JsonBean<OneParamBean> result = U2Gson.getInstance().fromJson(content,
                            new TypeToken<JsonBean<OneParamBean>>() {
                            }.getType());
                    // Only code 2 counts as a usable answer. Any other code is dropped silently
                    // and the view is never called.
                    if (result.getCode() == 2) {
                        mView.onIsCarAdded(result.getData().getIs_added());
                    }
                } catch (Exception e) {
                    // A parse error, or an exception from reading a missing data object, is caught
                    // and only printed, so the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String tipMsg, String url) {
                // A network failure shows the supplied tip text; the view is not notified.
                XinToast.showMessage(tipMsg);
            }
        });
    }
}
