/*
 * Keeps the last parsed answer in last and reads its cursor for the next page. Each loadData posts
 * one request whose callback drives the view: the loading state when a refresh starts, then the
 * list or the empty state on success, or an error text on failure.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListBean;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads the articles (bible/information/lists); a next page asks from the cursor (offset, limit)
 * the last answer gave, a refresh from the start.
 */
public class BibleInfoListPresenterImpl implements BibleInfoListContract.BibleInfoListPresenter {
    public BibleInfoListContract.BibleInfoListView view;
    /**
     * The last answer that had data; its offset and limit ask for the next page, and null means
     * there is no cursor yet.
     */
    public BibleInfoListBean last;

    public BibleInfoListPresenterImpl(BibleInfoListContract.BibleInfoListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(final boolean refresh) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Cursor values go only with a next page, each only if non-empty; a refresh sends none, so
        // the server starts over.
        if (!refresh && last != null) {
            if (!TextUtils.isEmpty(last.getOffset())) params.put("offset", last.getOffset());
            if (!TextUtils.isEmpty(last.getLimit())) params.put("limit", last.getLimit());
        }
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/bible/information/lists", 0), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Only a refresh shows the loading state; a next page leaves the list on screen as
                // it is.
                if (refresh) {
                    view.showEmptyState();
                }
            }

            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<BibleInfoListBean> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<BibleInfoListBean>>() {
                        }.getType());
                BibleInfoListBean data = bean == null ? null : bean.getData();
                // A refresh with no data shows the empty state. A next page with no data falls
                // through, passes null to showList and keeps the old cursor.
                if (data == null && refresh) {
                    view.showEmptyList();
                    return;
                }
                if (data != null) {
                    last = data;
                }
                view.showList(refresh, data == null ? null : data.getList());
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                // An empty message falls back to the connect-error text.
                view.showError(TextUtils.isEmpty(msg) ? MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }
}
