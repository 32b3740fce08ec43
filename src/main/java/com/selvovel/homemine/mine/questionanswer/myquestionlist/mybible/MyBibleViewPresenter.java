/*
 * Tracks in page the last page that returned rows, and asks for either page 1 or the page after
 * it, LIMIT rows each. The callback shows loading at the start, then passes the parsed rows to
 * showItems, which may be null or empty, or an error text to showError.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Loads one of the user's bible lists (bible/bible/my_list with its type), 20 rows a page: a
 * refresh asks for page 1, a next page for the one after the last loaded.
 */
public class MyBibleViewPresenter implements MyBibleContract.MyBiblePresenter {
    public static final int LIMIT = 20;
    public MyBibleContract.MyBibleView view;
    /**
     * The last page that returned rows; it starts at 1, so the first next-page request asks for
     * page 2.
     */
    public int page = 1;

    public MyBibleViewPresenter(MyBibleContract.MyBibleView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(final boolean isRefresh, String type) {
        // Example: after pages 1 and 2 came back with rows, page is 2 and a next page asks for 3;
        // a refresh asks for 1 whatever page holds.
        final int wanted = isRefresh ? 1 : page + 1;
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("type", type);
        params.put("page", String.valueOf(wanted));
        params.put("limit", String.valueOf(LIMIT));
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/bible/bible/my_list", 0), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String result, String message) {
                JsonBean<ArrayList<MyBibleItemBean>> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<ArrayList<MyBibleItemBean>>>() {
                        }.getType());
                ArrayList<MyBibleItemBean> items = bean == null ? null : bean.getData();
                // page moves only when rows come back, so an empty or failed page is asked for
                // again next time; a refresh with rows sets it back to 1.
                if (items != null && items.size() > 0) {
                    page = wanted;
                }
                view.showItems(isRefresh, items);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                view.showError(TextUtils.isEmpty(msg) ? com.selvovel.commonmodules.http.HttpCallback.MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }
}
