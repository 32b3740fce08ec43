/*
 * Keeps no paging state of its own. A next page takes its number from the view's getPageIndex, and
 * a refresh asks for page 0. Each load reads the view's tag, posts one request and reports the
 * answer through the view.
 */
package com.selvovel.homemine.mine.questionanswer.taglist;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads the questions of the view's tag (bible/qa/tag_list), page by page: a refresh asks for page
 * 0, a next page for the view's page index.
 */
public class TagListPresenterImpl implements TagListContract.TagListPresenter {
    public TagListContract.TagListView view;

    public TagListPresenterImpl(TagListContract.TagListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadQuestions(final boolean isRefresh, final boolean isPullDown) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // A null tag is sent as empty text.
        params.put("tag", view.getQuestionTag() == null ? "" : view.getQuestionTag());
        // The presenter never advances the page index, so whatever getPageIndex returns decides
        // which page is asked for.
        params.put("page", String.valueOf(isRefresh ? 0 : view.getPageIndex()));
        HttpSender.sendPost(new UrlBean(false, Global.urlConfig.apiRoot + "/bible/qa/tag_list", 0), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (isRefresh) {
                    view.showLoadingState();
                }
            }

            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<BibleHomePageQuestionBean> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<BibleHomePageQuestionBean>>() {
                        }.getType());
                BibleHomePageQuestionBean data = bean == null ? null : bean.getData();
                // An answer without data counts as a failure: onLoadFinished gets the server-error
                // text and whether the load was a refresh.
                if (data == null) {
                    view.onLoadFinished(isRefresh, MSG_SERVER_ERROR);
                    return;
                }
                view.showErrorState(isPullDown);
                // hasMore is true only when this page held at least one question; a null or empty
                // list tells the view there is no more.
                view.showQuestions(isRefresh, data.getList() != null && data.getList().size() > 0, data);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                // The failure message goes on as given, with no fallback text for an empty one.
                view.onLoadFinished(isRefresh, msg);
            }
        });
    }
}
