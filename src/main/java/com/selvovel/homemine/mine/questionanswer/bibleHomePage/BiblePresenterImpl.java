/*
 * Posts every home page request under the configured API root and reports each answer through the
 * view. The home request and the question pages use the same endpoint and share lastQuestions: the
 * home answer sets it and each question page with data moves it on, so requestQuestions(false)
 * goes on from whichever answer came last. The prompt is saved as JSON in preferences before its
 * title is shown, and a read mark is posted with its outcome ignored.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PreferenceUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.QuestionPrompt;
import com.selvovel.modules.dependence.bean.UrlBean;

import java.util.TreeMap;

/**
 * Loads the bible home page (bible/bible/view) and pages its questions by the cursor the last
 * answer gave (offset, limit, offset_hot, limit_hot); loads the prompt of the user's answered
 * question (bible/bible/get_question_prompt), keeping it under "promptQuestion" for the page to
 * open, and marks its message read.
 */
public class BiblePresenterImpl implements BibleContract.BiblePresenter {
    public BibleContract.BibleView view;
    /** The question list of the last answer: its cursor asks for the next page. */
    public BibleHomePageQuestionBean lastQuestions;

    /**
     * Registers itself with the view at once, so the view holds its presenter before any request
     * is made.
     */
    public BiblePresenterImpl(BibleContract.BibleView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Every endpoint of this presenter except the read mark is built here as the API root plus the
     * given path.
     */
    private static UrlBean url(String path) {
        return new UrlBean(false, Global.urlConfig.apiRoot + path, 0);
    }

    /**
     * Unwraps the data of the JSON envelope and gives null when the answer parses to nothing or
     * carries no data; both callers pass that null on to the view.
     */
    private static BibleHomePageBean parse(String result) {
        JsonBean<BibleHomePageBean> bean = U2Gson.getInstance().fromJson(result,
                new TypeToken<JsonBean<BibleHomePageBean>>() {
                }.getType());
        return bean == null ? null : bean.getData();
    }

    @Override
    public void requestHomeData() {
        HttpSender.sendPost(url("/bible/bible/view"), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoadFailedIfEmpty();
            }

            @Override
            public void onSuccess(int origin, String result) {
                BibleHomePageBean data = parse(result);
                // The home answer also resets the paging cursor, so the next
                // requestQuestions(false) follows the questions the home page showed; a null
                // answer clears it, and the next page then goes without a cursor.
                lastQuestions = data == null ? null : data.getQuestion_list();
                view.showHomePage(data);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                // An empty server message falls back to HttpCallback's connect-error text.
                view.onFirstLoadFailed(TextUtils.isEmpty(msg) ? MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }

    @Override
    public void requestQuestions(boolean isRefresh) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // A refresh, or a first page with no earlier answer, sends only the base parameters, so
        // the server starts over; otherwise the four cursor values of the last answer go along,
        // each only if set. Example: offset "20" with an empty offset_hot sends offset alone.
        if (!isRefresh && lastQuestions != null) {
            putIfSet(params, "offset", lastQuestions.getOffset());
            putIfSet(params, "limit", lastQuestions.getLimit());
            putIfSet(params, "offset_hot", lastQuestions.getOffset_hot());
            putIfSet(params, "limit_hot", lastQuestions.getLimit_hot());
        }
        HttpSender.sendPost(url("/bible/bible/view"), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                BibleHomePageBean data = parse(result);
                BibleHomePageQuestionBean questions = data == null ? null : data.getQuestion_list();
                // An answer without questions keeps the old cursor, so the next call asks for the
                // same page again; the view still gets the null.
                if (questions != null) {
                    lastQuestions = questions;
                }
                view.appendQuestions(questions);
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                view.onLoadMoreFailed(TextUtils.isEmpty(msg) ? MSG_CONNECT_SERVER_ERROR : msg);
            }
        });
    }

    /**
     * Null or empty values are left out rather than sent as empty parameters.
     */
    private static void putIfSet(TreeMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    @Override
    public void requestPrompt() {
        HttpSender.sendPost(url("/bible/bible/get_question_prompt"), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<QuestionPrompt> bean = U2Gson.getInstance().fromJson(result,
                        new TypeToken<JsonBean<QuestionPrompt>>() {
                        }.getType());
                QuestionPrompt prompt = bean == null ? null : bean.getData();
                // No prompt or an empty title hides the bar and leaves the stored prompt as it
                // was.
                if (prompt == null || TextUtils.isEmpty(prompt.getTitle())) {
                    view.hidePrompt();
                    return;
                }
                // Stored before the bar shows, so the page opened from the bar can read the whole
                // prompt, with its question id, page and message id.
                PreferenceUtils.putString("promptQuestion", U2Gson.getInstance().toJson(prompt));
                view.showPrompt(prompt.getTitle());
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                view.hidePrompt();
            }
        });
    }

    /** Hides the bar; the stored prompt stays, since the page reads it right after. */
    @Override
    public void clearPrompt() {
        view.hidePrompt();
    }

    @Override
    public void markMessageRead(String messageId) {
        // Nothing is sent without a message id or a logged-in user, whose id goes along with the
        // request.
        if (TextUtils.isEmpty(messageId) || CommonGlobal.userinfo == null) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("message_id", messageId);
        params.put("userid", CommonGlobal.userinfo.getUserid());
        HttpSender.sendPost(Global.urlConfig.url_update_user_message(), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
            }
        });
    }
}
