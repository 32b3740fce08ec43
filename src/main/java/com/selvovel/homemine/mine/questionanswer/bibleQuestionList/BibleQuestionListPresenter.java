/*
 * Posts one tab request per loadQuestions call and feeds the answer back through the view. The
 * type goes with every request. A next page adds the offset and limit of the last answer with
 * data, held in last, which is kept once per instance and not per type. The callback reports
 * loading at the start, then the list, the empty state or an error text.
 */
package com.selvovel.homemine.mine.questionanswer.bibleQuestionList;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads one tab of questions (question/question_tab_list with its type); a next page asks from the
 * cursor (offset, limit) the last answer gave, a refresh from the start. Its onStart comes after
 * the fragment has its status layout (the first load starts in onCreateView).
 */
public class BibleQuestionListPresenter implements BibleQuestionListContract.Presenter {
    public BibleQuestionListContract.QuestionListView view;
    /**
     * Null until an answer with data arrives; a refresh never reads it, but a refresh that returns
     * data replaces it.
     */
    public BibleHomePageQuestionBean last;

    public BibleQuestionListPresenter(BibleQuestionListContract.QuestionListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadQuestions(final boolean isRefresh, String type) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // The type goes with every request, whether refresh or next page.
        params.put("type", type);
        if (!isRefresh && last != null) {
            if (!TextUtils.isEmpty(last.getOffset())) params.put("offset", last.getOffset());
            if (!TextUtils.isEmpty(last.getLimit())) params.put("limit", last.getLimit());
        }
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/question/question_tab_list/", 0), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Called on every load, refresh or next page alike; this override does not call
                // the base onStart.
                view.showLoadingIfEmpty();
            }

            @Override
            public void onSuccess(int statusCode, String result, String message) {
                JsonBean<BibleHomePageQuestionBean> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<BibleHomePageQuestionBean>>() {
                        }.getType());
                BibleHomePageQuestionBean data = bean == null ? null : bean.getData();
                // Example: a refresh whose answer parses to no data shows the empty state and
                // keeps last; a next page with no data gives onListLoaded a null list instead.
                if (data == null && isRefresh) {
                    view.onLoadEmpty();
                    return;
                }
                if (data != null) {
                    last = data;
                }
                view.onListLoaded(isRefresh, data == null ? null : data.getList());
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                // An empty message falls back to HttpCallback's connect-error text.
                view.onLoadFailed(TextUtils.isEmpty(msg) ? com.selvovel.commonmodules.http.HttpCallback.MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }
}
