/*
 * Builds one question view per QuestionnaireBean from the intent, each with a RadioGroup of its
 * options, and keeps the groups in mAnswerGroups in the same order as mItems. Submitting reads the
 * groups back by index, so that order is what ties an answer to its question. An incomplete survey
 * gets a toast and is not sent. A complete one is posted, the button stays disabled while the
 * request runs, and the page closes on success.
 */
package com.selvovel.details.questionnaire;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.details.R;
import com.selvovel.details.bean.QuestionnaireBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.solrino.toastlib.XinToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The check report's feedback survey (route "questionnaire"): the questions it is handed in the
 * extra "items", one choice each, sent together to the survey address.
 */
public class QuestionnaireActivity extends BaseActivity {

    public List<QuestionnaireBean> mItems;
    /**
     * Index i holds the group of mItems.get(i); getAnswers relies on this.
     */
    public List<RadioGroup> mAnswerGroups = new ArrayList<>();
    public LinearLayout mLlQuestions;
    public TextView mTvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_questionnaire_activity);
        // The cast is unchecked; a missing extra gives null, which initUI replaces with an empty
        // list.
        mItems = (List<QuestionnaireBean>) getIntent().getSerializableExtra("items");
        initUI();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        findViewById(R.id.ib_questionnaire_back).setOnClickListener(this);
        mLlQuestions = findViewById(R.id.ll_questionnaire_questions);
        mTvSubmit = findViewById(R.id.tv_questionnaire_submit);
        mTvSubmit.setOnClickListener(this);
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        for (QuestionnaireBean item : mItems) {
            View questionView = getLayoutInflater().inflate(R.layout.detail_questionnaire_item, mLlQuestions, false);
            ((TextView) questionView.findViewById(R.id.tv_questionnaire_title)).setText(item.getTitle());
            RadioGroup group = questionView.findViewById(R.id.rg_questionnaire_options);
            // A question with null options keeps an empty group that can never be answered, so
            // getAnswers returns null for it on every submit.
            if (item.getOptions() != null) {
                for (int i = 0; i < item.getOptions().size(); i++) {
                    RadioButton option = new RadioButton(this);
                    // A RadioGroup tracks its checked button by id, so each created button needs
                    // its own id; the tag keeps the option's index for getAnswers.
                    option.setId(View.generateViewId());
                    option.setTag(i);
                    option.setText(item.getOptions().get(i));
                    group.addView(option);
                }
            }
            mAnswerGroups.add(group);
            mLlQuestions.addView(questionView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_questionnaire_back) {
            finish();
        } else if (id == R.id.tv_questionnaire_submit) {
            String answers = getAnswers();
            if (answers == null) {
                XinToast.makeText(this, "请回答全部问题", Toast.LENGTH_SHORT).show();
            } else {
                commit(answers);
            }
        }
    }

    /**
     * The answers as a JSON array of {"id", "answer"} (answer: the chosen option's text), or null
     * while a question is still unanswered.
     */
    public final String getAnswers() {
        JSONArray answers = new JSONArray();
        try {
            for (int i = 0; i < mItems.size(); i++) {
                RadioGroup group = mAnswerGroups.get(i);
                // getCheckedRadioButtonId is -1 when nothing is chosen, and findViewById finds no
                // view for -1, so checked is null for an unanswered question.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    return null;
                }
                JSONObject answer = new JSONObject();
                answer.put("id", mItems.get(i).getId());
                // The answer sent is the option text, looked up through the tag: choosing the
                // second of ["A", "B"] sends "B" as the answer.
                answer.put("answer", mItems.get(i).getOptions().get((Integer) checked.getTag()));
                answers.put(answer);
            }
        } catch (JSONException e) {
            // A JSON error is treated like an unanswered survey, so nothing is posted.
            return null;
        }
        return answers.toString();
    }

    public final void commit(String answers) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("data", answers);
        HttpSender.sendPost(Global.urlConfig.url_commit_questionnaire(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Disabling the button while the request runs stops a second tap from posting the
                // answers again; onFailure enables it again for a retry.
                mTvSubmit.setEnabled(false);
            }

            @Override
            public void onSuccess(int statusCode, String content, String msg) {
                XinToast.makeText(QuestionnaireActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content, String msg) {
                mTvSubmit.setEnabled(true);
                XinToast.makeText(QuestionnaireActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
