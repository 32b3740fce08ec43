/*
 * Keeps an in-memory list of the car ids in the shopping cart and keeps it in step with the server
 * through HttpSender posts to the list, add and remove endpoints. One shared instance holds
 * carIdList and the hasNewAdded flag, which the request callbacks update. After each successful
 * load, add or remove, the manager posts a ShoppingCartRefreshEvent so other screens can reload.
 * Add and remove report back through OnAddShoppingCartCallback. isCarInShoppingCart only reflects
 * what loadShoppingCartStores and later adds have put in the list.
 */
package com.selvovel.commonmodules.cart;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.support.coreutils.system.Utils;
import com.solrino.toastlib.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShoppingCartManager {

    /**
     * Local copy of the cart ids. The load copies the server list with addAll, which skips the
     * duplicate check that addSingleCarToShoppingCart applies.
     */
    public List<String> carIdList = new ArrayList<>();
    /**
     * Set when a new id enters the list or an add request succeeds; hasNewCarAdded reads it and
     * resets it.
     */
    public boolean hasNewAdded = false;

    /**
     * Shape of the data object in the list response; Gson fills list from the JSON array.
     */
    public class CartBean {
        public List<String> list;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when SingleHolder is first accessed, which the
     * first getInstance call triggers.
     */
    public static class SingleHolder {
        public static final ShoppingCartManager INSTANCE = new ShoppingCartManager();
    }

    public static ShoppingCartManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private ShoppingCartManager(){}

    public void loadShoppingCartStores(){
        // The list is cleared before the request is sent. While the request is in flight, and
        // after a failed or unparsable response, the cart therefore reads as empty.
        carIdList.clear();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("type","2");
        HttpSender.sendPost(Global.urlConfig.getShoppingcart_lists(), params , new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String mess) {
                JsonBean<CartBean> response = null;
                try{
                    Gson gson = U2Gson.getInstance();
                    Type type = new TypeToken<JsonBean<CartBean>>() {}.getType();
                    response = gson.fromJson(content , type);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Only a response with a non-null list fills carIdList and posts the refresh
                // event; otherwise the list stays empty and nothing is posted.
                if (response != null && response.getData() != null && response.getData().list != null){
                    carIdList.addAll(response.getData().list);
                    EventBusUtils.postSticky(new ShoppingCartRefreshEvent());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String mess) {

            }
        });
    }

    public void requestAddShoppingCart(String carId, OnAddShoppingCartCallback resultCallback){
        boolean netWorkConnected = NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext());
        if (!netWorkConnected){
            ToastUtils.showToast(Utils.getApp().getApplicationContext(),"加入失败");
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.getUrl_add_car(), params , new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, final String mess) {
                // Parsed as in the list load; a parse failure leaves response null and is reported
                // through onFail.
                JsonBean<AddCartBean> parsed = null;
                try {
                    parsed = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<AddCartBean>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JsonBean<AddCartBean> response = parsed;

                // Success needs only a non-null data object. A null affect_carids is ignored by
                // addCars, but hasNewAdded is still set and onSuccess still fires.
                if (response != null && response.getData() != null) {
                    // Merges the ids that the response reports, not carId itself, so the local
                    // list follows the server's answer.
                    addCars(response.getData().affect_carids);
                    hasNewAdded = true;
                    EventBusUtils.postSticky(new ShoppingCartRefreshEvent());
                    resultCallback.onSuccess();
                } else {
                    resultCallback.onFail(carId, "服务器返回数据异常");
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String mess) {
                // The raw response content is passed as the failure message.
                resultCallback.onFail(carId , content);
            }
        });
    }

    public void requestRemoveShoppingCart(final String deleteCarid, final OnAddShoppingCartCallback resultCallback){
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        String carId = deleteCarid;
        // Ids without an underscore get the suffix "_2": "123" is sent as "123_2", while "123_4"
        // is sent unchanged.
        if (!carId.contains("_")) carId += "_2";
        params.put("del_carids", carId);
        params.put("search_cityid",
                CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid());
        HttpSender.sendPost(Global.urlConfig.getUrl_car_view_list_del_car_new(), params , new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String mess) {
                // The local list drops the id as it was passed in, not the suffixed form: for
                // "123", the entry "123" is removed.
                String[] ss = {deleteCarid};
                removeCars(ss);
                EventBusUtils.postSticky(new ShoppingCartRefreshEvent());
                resultCallback.onSuccess();
                //发送广播,通知关注页面删除
                Intent deleteIntent = new Intent("delete_follow_action");
                ArrayList<String> deleteList = new ArrayList<>();
                deleteList.add(deleteCarid);
                deleteIntent.putStringArrayListExtra("carids",deleteList);
                deleteIntent.putExtra("current_tab",1);
                Utils.getApp().getApplicationContext().sendBroadcast(deleteIntent);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String mess) {
                resultCallback.onFail(deleteCarid , content);
            }

        });
    }

    public boolean isCarInShoppingCart(String carId){
        return carIdList.contains(carId);
    }

    /**
     * 判断购物车中是否有新增的车源，购物车中需要多放入一个有新车添加的标记位，
     * 此方法返回true后标记位重置为false，
     * 下次获取此标记位必须有新的加入购物车操作才会返回true，
     */
    public boolean hasNewCarAdded(){
        boolean result = hasNewAdded;
        hasNewAdded = false;
        return result;
    }

    /**
     * Ids already present are skipped, so a repeated add neither duplicates the entry nor raises
     * hasNewAdded.
     */
    public void addSingleCarToShoppingCart(String carId){
        if (!isCarInShoppingCart(carId)) {
            hasNewAdded = true;
            carIdList.add(carId);
        }
    }

    public void addCars(List<String> cars){
        if (cars == null || cars.size() == 0) return;
        for (String s : cars){
            addSingleCarToShoppingCart(s);
        }
    }

    public void removeCars(String[] cars){
        // Each id removes at most its first equal entry; ids not in the list are ignored.
        if (cars == null || cars.length <= 0) return;
        for (String s : cars){
            carIdList.remove(s);
        }
    }

    /**
     * Data object of the add response; on success, affect_carids is merged into carIdList.
     */
    public static class AddCartBean {
        public List<String> affect_carids;
    }

    /**
     * Shared by the add and remove requests; onFail receives the requested id and a message.
     */
    public interface OnAddShoppingCartCallback {
        void onSuccess();
        void onFail(String carId, String msg);
    }
}
