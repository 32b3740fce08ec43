/*
 * Builds the feedback form: a three-column grid of feedback types, a content field, a mobile field
 * and a submit button. Creating the presenter wires it in through setPresenter, the label request
 * fills labelList in place, and taps on the grid keep exactly one label checked. Submitting reads
 * the checked label's id and the trimmed content and mobile, then hands them to the presenter. Its
 * callbacks disable the button while sending, re-enable it on failure and close the page on
 * success.
 */
package com.selvovel.homemine.mine.setting.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.setting.feedback.adapter.FeedBackTypeAdapter;
import com.selvovel.homemine.mine.setting.feedback.bean.FeedBackLabelBean;
import com.solrino.toastlib.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 (route mineFeedback): loads the feedback types, lets one be picked, and sends the text
 * with the contact mobile through FeedbackPresenter; empty text is refused before any request.
 */
public class FeedBackActivity extends BaseActivity implements FeedbackContract.View {

    public FeedbackContract.Presenter mPresenter;
    public List<FeedBackLabelBean> labelList = new ArrayList<>();
    public FeedBackTypeAdapter typeAdapter;
    public RecyclerView rvType;
    public EditText etContent;
    public EditText etMobile;
    public TextView tvSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Not kept here: mPresenter is only assigned by setPresenter, which has to have run before
        // requestGetLabel two lines down.
        new FeedbackPresenter(this);
        initUI();
        // Runs after initUI so typeAdapter exists when getLabelSuccess calls notifyDataSetChanged.
        mPresenter.requestGetLabel();
    }

    @Override
    public void initUI() {
        ((TopBarLayout) findViewById(R.id.top_bar)).getCommonSimpleTopBar().setTitleText("意见反馈").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvType = findViewById(R.id.rv_feed_back_type);
        etContent = findViewById(R.id.et_feed_back_content);
        etMobile = findViewById(R.id.et_feed_back_mobile);
        tvSubmit = findViewById(R.id.tv_feed_back_submit);
        rvType.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new FeedBackTypeAdapter(this, labelList);
        typeAdapter.setOnItemClickListener(new FeedBackTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                for (int i = 0; i < labelList.size(); i++) {
                    // Clears every other flag; for example, a tap on position 1 of three labels
                    // leaves false, true, false.
                    labelList.get(i).isChecked = i == position;
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        rvType.setAdapter(typeAdapter);
        // Prefilled only for a logged-in user with stored info; otherwise the field starts empty
        // and may be sent empty.
        if (UserUtils.isLogin() && UserUtils.getUserInfo() != null) {
            etMobile.setText(UserUtils.getUserInfo().getMobile());
        }
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_feed_back_submit) {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入反馈内容");
                return;
            }
            // Stays empty when no type was picked; since one label at most is checked at a time,
            // the loop finds at most one id.
            String labelId = "";
            for (FeedBackLabelBean label : labelList) {
                if (label.isChecked) {
                    labelId = label.getId();
                }
            }
            mPresenter.requestSendFeedData(labelId, content, etMobile.getText().toString().trim());
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getLabelLoading() {
    }

    @Override
    public void getLabelSuccess(List<FeedBackLabelBean> list) {
        // Updated in place, keeping the same list object the adapter was given and that onClick
        // scans; a null result leaves it empty.
        labelList.clear();
        if (list != null) {
            labelList.addAll(list);
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getLabelFail() {
    }

    @Override
    public void requestSendFeedLoading() {
        // Blocks a second submit while one request is running; requestSendFeedFail turns it back
        // on.
        tvSubmit.setEnabled(false);
    }

    @Override
    public void requestSendFeedSuccess() {
        ToastUtils.showToast(this, "提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void requestSendFeedFail(String msg) {
        tvSubmit.setEnabled(true);
        ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? "意见反馈提交失败" : msg);
    }
}
