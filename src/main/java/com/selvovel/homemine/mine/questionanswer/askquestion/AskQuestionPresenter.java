/*
 * Holds the logic behind the ask-question view. It posts for the category list, parses the JSON
 * envelope with Gson and hands the data to the view. It validates the question and posts it
 * together with the selected category's parent id and own id. It also keeps brand and series names
 * from request code 1 results. selectedSonTagId is shared state: the view's default choice and tag
 * taps write it, and validateValue reads it.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.FilterEmojiUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.mine.questionanswer.askquestion.bean.QuestionSonTagBean;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionPresenter implements AskQuestionContract.Presenter {
    public AskQuestionContract.View askView;

    //选中子类型的id
    public int selectedSonTagId = -1;
    public List<QuestionSonTagBean> parentList;
    public String brandName;
    public String serieName;

    public AskQuestionPresenter(AskQuestionContract.View askView) {
        this.askView = askView;
        this.askView.setPresenter(this);
    }

    @Override
    public String getBrandName() {
        // Joins the two names with a single space, for example "A" and "B" become "A B"; the
        // activity shows this after request code 1.
        return brandName + " " + serieName;
    }

    /**
     * 请求问答数据列表
     */
    @Override
    public void requestQuestionCategory() {
        final TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_bible_qa_ask_category(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                askView.requestQuestionCategoryStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The loading state is cleared before parsing, so it also disappears when parsing
                // yields null and requestFailure follows.
                askView.requestQuestionCategoryFinsh();
                JsonBean<List<QuestionSonTagBean>> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<List<QuestionSonTagBean>>>() {
                }.getType());
                if (bean == null) {
                    askView.requestFailure("请求失败");
                    return;
                }
                // The list is kept and passed to the view unchanged; the view checks it for null
                // or empty before choosing a default.
                parentList = bean.getData();
                askView.requestQuestionCategorySuccess(parentList);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                askView.requestFailure("请求失败");
            }
        });
    }

    public final boolean validateValue(String value) {

        // Checks run in order and stop at the first failure, each with its own toast: emoji, then
        // length, then category. For example, a 5-character question fails the length check and
        // the category is not checked.
        if (FilterEmojiUtils.containsEmoji(value)){
            askView.showToast("不支持输入表情符号");
            return false;
        }

        //校验
        if (value.length() < 6 || value.length() > 240) {
            askView.showToast("请输入6-240个字");
            return false;
        }
        if (-1 == selectedSonTagId) {
            askView.showToast("您需要选择问题所属类别才能提交哦");
            return false;
        }
        return true;
    }

    @Override
    public void requestSubmitQuestion(String question) {
        if (!validateValue(question)) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        params.put("title", question);
        // Both ids come from the view's currently selected bean and are turned into strings by
        // concatenation.
        params.put("category_pid", "" + askView.getSelectQuestionSonTag().getCategory_pid());
        params.put("category_id", "" + askView.getSelectQuestionSonTag().getCategory_id());
        HttpSender.sendPost(Global.urlConfig.url_bible_qa_ask(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // "0" is kept for both values when "data" is absent or getString throws, and
                // requestSubmitQuestionSuccess is still called.
                String question_id = "0";
                String wap_url = "0";
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject data = json.optJSONObject("data");
                    // optJSONObject returns null when "data" is missing, and the "0" defaults are
                    // then kept.
                    if (data != null) {
                        question_id = data.getString("question_id");
                        wap_url = data.getString("wap_url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                askView.requestSubmitQuestionSuccess(question_id, wap_url);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // The raw response body is shown as the failure toast text.
                askView.requestFailure(content);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when no Intent came back, so the stored names stay unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            Brand brand = data.getParcelableExtra("brand");
            Serie serie = data.getParcelableExtra("serie");
            brand.getBrandid();
            brandName = brand.getBrandname();
            serie.getSerieid();
            serieName = serie.getSeriename();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is read from the clicked adapter item, which keeps it in step with the index the
        // activity stores.
        this.selectedSonTagId = ((QuestionSonTagBean) parent.getAdapter().getItem(position)).getCategory_id();
    }

    @Override
    public void setDefaultSelectedSonTagId(int id) {
        this.selectedSonTagId = id;
    }

}
