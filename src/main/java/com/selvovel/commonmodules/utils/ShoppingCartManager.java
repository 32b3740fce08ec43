/*
 * Keeps an in-memory list of car ids that the server reports as being in the cart, shared through
 * one lazily created instance. loadCartList replaces the ids with the server's list, and addToCart
 * sends one id and merges the ids the response reports as affected. Both requests are
 * asynchronous, so ids arrive only after the response callback runs. A changed flag is raised by
 * local additions and by successful add responses, and consumeChanged reads and clears it so a
 * caller can refresh once per batch of changes.
 */
package com.selvovel.commonmodules.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.modules.dependence.base.ResponseCallback;
import com.selvovel.modules.provider.CommonModules;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShoppingCartManager {
    private static ShoppingCartManager instance;
    /**
     * Set by addCarId when a new id enters the list and by every successful addToCart response;
     * only consumeChanged clears it.
     */
    private boolean changed = false;
    private List<String> cartIds = new ArrayList<>();
    private boolean loaded = false;

    private ShoppingCartManager() {
    }

    public static ShoppingCartManager getInstance() {
        if (instance == null) {
            instance = new ShoppingCartManager();
        }
        return instance;
    }


    public void loadCartList() {
        // Ids are cleared before the sender check, so with no sender the list stays empty rather
        // than keeping the old ids.
        cartIds.clear();
        TreeMap<String, String> params = CommonModules.getParamsProvider().createBaseParams();
        params.put("type", "2");
        if (CommonModules.getHttpSender() == null) {
            return;
        }
        CommonModules.getHttpSender().request(LoginUser.appContext, CommonModules.getUrlConfig().getCartListUrl(), params, new ResponseCallback() {
            @Override
            public void onFailure(int i, Exception e, String data, String msg) {

            }

            @Override
            public void onSuccess(int code, String data, String msg) {
                JsonBean<CartBean> jsonBean;
                try {
                    Gson gson = LoginUser.gson;
                    Type type = new TypeToken<JsonBean<CartBean>>() {
                    }.getType();
                    // When gson is a Gson instance the parse goes through the instrumentation
                    // wrapper. A parse exception returns early and leaves the list as it was
                    // cleared above.
                    jsonBean = (JsonBean<CartBean>) (!(gson instanceof Gson) ? gson.fromJson(data, type)
                            : NBSGsonInstrumentation.fromJson(gson, data, type));
                } catch (Exception e) {
                    //做异常处理
                    e.printStackTrace();
                    return;
                }
                // Only a response with data and a non-null list adds ids, and they are appended
                // without the duplicate check that addCarId applies.
                if (jsonBean != null && jsonBean.getData() != null && jsonBean.getData().list != null) {
                    cartIds.addAll(jsonBean.getData().list);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }


    public void addToCart(String carId,CartCallback resultListener) {
        TreeMap<String, String> params = CommonModules.getParamsProvider().createBaseParams();
        params.put("carid", carId);

        if(CommonModules.getHttpSender() == null) return;

        CommonModules.getHttpSender().request(LoginUser.appContext, CommonModules.getUrlConfig().getAddCartUrl(), params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data, String msg) {
                Gson gson = LoginUser.gson;
                Type type = new TypeToken<JsonBean<AddCartBean>>() {
                }.getType();
                JsonBean<AddCartBean> jsonBean;
                try {
                    jsonBean = (JsonBean<AddCartBean>) (!(gson instanceof Gson) ? gson.fromJson(data, type)
                            : NBSGsonInstrumentation.fromJson(gson, data, type));
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonBean = null;
                }
                // A parse failure or null result reports through onResult with the raw data, which
                // is the same path as a network failure.
                if (jsonBean == null) {
                    resultListener.onResult(carId, data);
                    return;
                }
                if (jsonBean.getData() != null) {
                    // Affected ids go through addCarIds, so ids already present are skipped and a
                    // null or empty list adds nothing.
                    addCarIds(jsonBean.getData().affect_carids);
                }
                // Set even when no new id was added, so every parsed success counts as a change.
                changed = true;
                resultListener.onComplete();
            }

            @Override
            public void onFailure(int i, Exception e, String data, String msg) {
                resultListener.onResult(carId, data);
            }

            @Override
            public void onStart() {
            }
        });
    }

    public boolean containsCar(String carId) {
        return cartIds.contains(carId);
    }

    public boolean consumeChanged() {
        // Read and reset: after a change the first call returns true, and later calls return false
        // until another change happens.
        boolean c = changed;
        changed = false;
        return c;
    }

    public void addCarId(String carId) {
        if(!containsCar(carId)) {
            changed = true;
            cartIds.add(carId);
        }
    }

    public void addCarIds(List<String> list) {
        if(list == null || list.size() == 0) return;
        for (String id : list) {
            addCarId(id);
        }
    }


    private class CartBean {
        public List<String> list;
    }


    public static class AddCartBean {
        public List<String> affect_carids;
    }

    /**
     * onResult receives the requested id and the raw response data on failure or when a success
     * can't be parsed. onComplete signals a parsed success after the ids are merged.
     */
    public interface CartCallback {
        void onResult(String carId,String data);
        void onComplete();
    }
}
