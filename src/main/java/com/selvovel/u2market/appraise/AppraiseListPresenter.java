/*
 * Requests one page of comments by HTTP POST and hands the parsed result to the view. The
 * constructor registers itself through the view's setPresenter, so the view must exist before the
 * presenter is built. Each request shows loading first. Any server response ends the loading
 * before parsing. The view then gets requestCommentsListSuccess with the refresh flag, or
 * requestCommentsListFail. A transport failure shows the message and reports failure.
 */
package com.selvovel.u2market.appraise;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.u2market.appraise.bean.AppraiseListData;

import java.util.TreeMap;

public class AppraiseListPresenter implements AppraiseListContract.Presenter {

    public AppraiseListContract.View reserveView;

    public AppraiseListPresenter(AppraiseListContract.View reserveView) {
        this.reserveView = reserveView;
        this.reserveView.setPresenter(this);
    }

    @Override
    public void requestCommentsList(final boolean isRefresh,int page,String lastCommentId) {
        reserveView.requestLoadingShow();

        // Starts from the shared base parameters. Because it is a TreeMap, the added keys sit in
        // sorted order with them.
        TreeMap<String, String> reserveMap = RequestParamsUtils.getBaseRequestParams();
        // A refresh always asks for page 1 and ignores page. For example, isRefresh true with page
        // 4 sends "1", and false with page 4 sends "4".
        int currentPage = isRefresh ? 1 : page;
        reserveMap.put("page", currentPage + "");
        reserveMap.put("last_comment_id",lastCommentId);
        HttpSender.sendPost(Global.urlConfig.getComments_list(), reserveMap, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                // Loading is dismissed before parsing, so it also ends when the body turns out to
                // be malformed.
                reserveView.requestLoadingFinsh();

                JsonBean<AppraiseListData> jsonBean = new JsonBean<>();
                try {
                    // The TypeToken carries the full generic type, so Gson builds AppraiseListData
                    // inside JsonBean, and the unchecked cast depends on that.
                    jsonBean = (JsonBean<AppraiseListData>) U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<AppraiseListData>>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse exception only shows a toast and returns, so the view gets no
                    // success or fail callback for this response.
                    reserveView.showToastTv("数据返回异常");
                    return;
                }
                AppraiseListData appraiseListData = jsonBean.getData();
                // A response that parses but has no data object counts as a failure.
                if (appraiseListData != null) {

                    reserveView.requestCommentsListSuccess(appraiseListData, isRefresh);
                } else {
                    reserveView.requestCommentsListFail();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                reserveView.showToastTv(msg);
                reserveView.requestCommentsListFail();
            }
        });
    }

}
