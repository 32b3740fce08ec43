/*
 * Keeps in offset the number of results received so far and sends it as the start of the next
 * page. Each loadData reads the view's keyword and posts one search. It then sets offset from the
 * count returned before handing the items to the view.
 */
package com.selvovel.homemine.mine.questionanswer.searchresult;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Searches the questions for the view's keyword, 20 at a time: a refresh asks from offset 0, a
 * load-more from the number of questions already shown.
 */
public class SearchResultPresenterImpl implements SearchContract.SearchResultPresenter {
    public static final int LIMIT = 20;
    public SearchContract.SearchResultView view;
    /**
     * The number of results received since the last refresh; a next page sends it as its start.
     */
    public int offset = 0;

    public SearchResultPresenterImpl(SearchContract.SearchResultView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // A null keyword is sent as empty text.
        params.put("keyword", view.getKeyword() == null ? "" : view.getKeyword());
        params.put("offset", String.valueOf(isRefresh ? 0 : offset));
        params.put("limit", String.valueOf(LIMIT));
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/bible/qa/search", 0), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (isRefresh) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<BibleHomePageQuestionBean> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<BibleHomePageQuestionBean>>() {
                        }.getType());
                ArrayList<BibleHomePageQuestionItemBean> items = bean == null || bean.getData() == null ? null : bean.getData().getList();
                int count = items == null ? 0 : items.size();
                // Example: a refresh returning 20 sets offset to 20, then a next page of 7 makes
                // it 27. A page with no list adds 0, so the same start is asked for again.
                offset = (isRefresh ? 0 : offset) + count;
                view.showItems(isRefresh, items);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                // The server message goes to the view as it is; no fallback text replaces an empty
                // one.
                view.showError(msg);
            }
        });
    }
}
