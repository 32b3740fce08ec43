/*
 * Runs the ask-question screen: the user types a question of up to 240 characters, picks a
 * category tag from a grid, and submits it. onCreate binds the views and builds the presenter,
 * whose constructor hands itself back through setPresenter. That must happen before initUI,
 * because initUI immediately asks the presenter for the category list. The list comes back through
 * requestQuestionCategorySuccess, which fills the adapter and preselects the first tag. Submitting
 * goes through login and then the presenter. On success a dialog appears that can't be dismissed,
 * and it leads only to the user's question page in a web view.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.MyGridViewNoSlide;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.askquestion.bean.QuestionSonTagBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionActivity extends BaseActivity implements AskQuestionContract.View, AdapterView.OnItemClickListener {
    public FrameLayout ask_Container;
    public TextView ask_submittv;
    public TopBarLayout mTop_bar;
    public ViewGroup vgContainer;
    public EditText etMyQuestion;
    public TextView tvInputNum;
    public TextView tvCarModel;
    public MyGridViewNoSlide gvSecondTag;
    public QuestionSonTagAdapter sonAdapter;
    //问答入口请求问答列表的来源值
    public String origin = "";
    //子类型的索引
    public int selectedSonTagIndex;
    public AskQuestionContract.Presenter presenter;
    public StatusViewManager statusViewManager;
    public View questionTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // This is null when the caller sent no "origin" extra, which is why the submit handler
        // tests it with TextUtils.isEmpty before calling equals.
        origin = getIntent().getStringExtra("origin");
        findView();
        setOnClickListener();
        statusViewManager = new StatusViewManager(vgContainer, getLayoutInflater());
        // Inflated once with no parent and reused for every tag tap; onItemClick removes it before
        // setTipInfo adds it again.
        questionTipView = LayoutInflater.from(this).inflate(R.layout.question_tips_view, null);
        // The presenter's constructor calls setPresenter(this), so the presenter field is set by
        // the time initUI runs on the next line.
        new AskQuestionPresenter(this);
        initUI();
    }

    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
        vgContainer = findViewById(R.id.ll_contentview);
        etMyQuestion = findViewById(R.id.et_my_question);
        tvInputNum = findViewById(R.id.tv_input_num);
        tvCarModel = findViewById(R.id.tv_car_model);
        ask_Container = findViewById(R.id.ask_Container);
        ask_submittv = findViewById(R.id.ask_submittv);
        gvSecondTag = findViewById(R.id.gv_second_tag);
    }

    public final void setOnClickListener() {
        vgContainer.setOnClickListener(this);
        ask_submittv.setOnClickListener(this);
        gvSecondTag.setOnItemClickListener(this);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("我要提问").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        });
        //加载数据
        presenter.requestQuestionCategory();
        //适配器
        sonAdapter = new QuestionSonTagAdapter(null, getThis(), R.layout.item_question_tag);
        gvSecondTag.setAdapter(sonAdapter);

        etMyQuestion.addTextChangedListener(twListener);

    }

    /**
     * 监听输入
     */
    public TextWatcher twListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining characters are 240 minus the current length, so 235 typed characters shows
            // a remaining count of 5; exactly 240 switches to the limit message instead.
            int num = 240 - s.length();
            if (num == 0) {
                tvInputNum.setText("最多支持240个字");
            } else {
                tvInputNum.setText("还可输入" + num + "个字");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so the limit toast repeats on each change while the text is
            // at or above 240 characters.
            if (etMyQuestion.getText().toString().length() >= 240) {
                XinToast.makeText(getThis(), "最多支持240个字", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Tapping the content area outside the input field only dismisses the soft keyboard.
        if (v.getId() == R.id.ll_contentview) {
            InputUtils.hideSoftInput(getThis(), etMyQuestion);
        } else if (v.getId() == R.id.ask_submittv) {
            InputUtils.hideSoftInput(getThis(), etMyQuestion);
            //埋点 提交提问 web
            if (!TextUtils.isEmpty(origin) && origin.equals("web_askquestion")) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "page_expert/qa_submit");
            }
            //提交提问
            SSEventUtils.sendGetOnEventUxinUrl("c", "submit_ask", "u2_25");

            // The bundle tells the login flow which screen and event tag started it; loginAndRun
            // is given the Runnable that performs the real submission.
            Bundle bundle = new Bundle();
            String from_activity = "fromAskQuestion";
            bundle.putString("login_from_activity", from_activity);
            bundle.putString("login_from_ss", "u2_25");
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    // The text is trimmed before the presenter checks its length, so surrounding
                    // spaces don't count toward the 6 to 240 limit.
                    presenter.requestSubmitQuestion(etMyQuestion.getText().toString().trim());
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Three pieces of state are updated together: this index, which getSelectQuestionSonTag
        // uses; the adapter's highlight, which setSelectedIndex redraws; and the presenter's
        // category id, which is checked at submit.
        selectedSonTagIndex = position;
        sonAdapter.setSelectedIndex(this.selectedSonTagIndex);

        presenter.onItemClick(parent, view, position, id);
        //展示车型评估提示
        String category_prompt = sonAdapter.getItem(position).getCategory_prompt();
        // Adding a view that already has a parent throws IllegalStateException, so the shared tip
        // is detached first; a tag with no prompt leaves it removed.
        ask_Container.removeView(questionTipView);
        setTipInfo(category_prompt, view);
    }

    public final void setTipInfo(String category_prompt, View tipView) {
        // Nothing is shown when the tapped tag has an empty or null prompt.
        if (!TextUtils.isEmpty(category_prompt)) {
            //计算出place hold 的位置
            int location[] = new int[2];
            tipView.getLocationOnScreen(location);
            // Both offsets are negative dimensions, which places the tip above and to the left of
            // the tapped cell's on-screen position.
            float gravity_x = -getResources().getDimension(R.dimen.y115);
            float gravity_y = -getResources().getDimension(R.dimen.y86);
            int gridViewHeadLeftDimen = gvSecondTag.getListPaddingLeft();
            //将提示框放到所点标签的位置
            questionTipView.setX(location[0] + gravity_x);
            questionTipView.setY(location[1] + gravity_y);
            ask_Container.addView(questionTipView);
            //针对超出边界的做兼容
            questionTipView.measure(0, 0);
            tipView.measure(0, 0);
            int x_distance = questionTipView.getMeasuredWidth();
            int columnWidth = ViewCompat.getGridViewColumnWidth(gvSecondTag, sonAdapter.getCount(), gridViewHeadLeftDimen);
            LinearLayout secondContainer = questionTipView.findViewById(R.id.ll_popover);
            // If the tip would run past the right edge of the screen, it switches to the
            // right-pointing background and moves left. For example, with x = 600, a 400 px tip, a
            // 900 px screen and a column width of 200, 1000 > 900 gives a new x of 600 − 400 + 200
            // + 50 = 450.
            if (questionTipView.getX() + x_distance > ScreenUtils.getScreenWidth(getThis())) {
                secondContainer.setBackgroundResource(R.drawable.icon_popwindow_bg_right);
                questionTipView.setX(questionTipView.getX() - x_distance + columnWidth + 50f);
            } else {
                //设置背景
                secondContainer.setBackgroundResource(R.drawable.icon_popwindow_bg_left);
            }
            //埋点飘出框曝光
            SSEventUtils.sendGetOnEventUxinUrl("c", "evaluate_car#button=3", "u2_6");

            // The text and the click listener are set again on every tap; the listener opens the
            // car evaluation route with type "g" and this screen's origin tag.
            TextView tipCategoryName = questionTipView.findViewById(R.id.tv_ask_question_tips);
            tipCategoryName.setText("快速了解车辆价格，点此自助估价");
            tipCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //埋点
                    SSEventUtils.sendGetOnEventUxinUrl("c", "evaluate_ask", "u2_25");
                    //跳转到车型评估
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("carEvaluate", "/carEvaluate"));
                    xRouterUtil.putExtra("type", "g");
                    xRouterUtil.putExtra("origin", "bible_ask_question_to_evaluate");
                    xRouterUtil.overridePendingTransition(R.anim.push_enter_from_left, R.anim.push_exit_from_right);
                    xRouterUtil.start();
                }
            });


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter stores the brand and series first, so getBrandName already returns the new
        // names when request code 1 updates the label.
        presenter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            tvCarModel.setText(presenter.getBrandName());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard whenever the screen closes, including from the back arrow in the top
        // bar.
        InputUtils.hideSoftInput(getThis(), etMyQuestion);
    }

    /**
     * 请求的开始
     */
    @Override
    public void requestQuestionCategoryStart() {
        // The category request's onStart shows the light loading state over vgContainer.
        statusViewManager.onLoading_light();
    }

    /**
     * 请求成功
     */
    @Override
    public void requestQuestionCategorySuccess(List<QuestionSonTagBean> qusetionSonTagList) {


        // The presenter passes the raw list from the parsed response here.
        sonAdapter.set((ArrayList<QuestionSonTagBean>) qusetionSonTagList);

        //设置默认选中的子类别
        if (qusetionSonTagList != null && qusetionSonTagList.size() > 0) {
            selectedSonTagIndex = 0;
            // This sets the index without notifyDataSetChanged, so the highlight appears when the
            // grid next draws its cells.
            sonAdapter.setDefaultSelectedOther(selectedSonTagIndex);
            QuestionSonTagBean questionSonTagBean = qusetionSonTagList.get(selectedSonTagIndex);
            if (questionSonTagBean != null) {
                presenter.setDefaultSelectedSonTagId(questionSonTagBean.getCategory_id());
            }
        }
    }

    /**
     * 请求的完毕
     */
    @Override
    public void requestQuestionCategoryFinsh() {
        statusViewManager.onSuccess();
    }

    @Override
    public void requestFailure(String message) {
        // Clears the loading state before showing the error, since failures never reach
        // requestQuestionCategoryFinsh.
        statusViewManager.onSuccess();
        XinToast.makeText(getThis(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestSubmitQuestionSuccess(String questionId, String wap_url) {
        View view = LayoutInflater.from(this).inflate(R.layout.question_commite_success_dialog, null);
        TextView commite_success_view = view.findViewById(R.id.commite_success_view);
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(this, view);
        // Touches outside the dialog are ignored, and keylistener swallows Back, so the only way
        // out is tapping the success view.
        alertDialogHelper.setCanceledOnTouchOutside(false);//外部点击无效
        alertDialogHelper.getDialog().show();
        alertDialogHelper.getDialog().setOnKeyListener(keylistener);
        commite_success_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the "my questions" web page for the new question id, then closes this
                // screen so it isn't left behind in the back stack.
                intent.putExtra("webview_goto_url", Global.urlConfig.url_my_answer_configuration().getUrl());
                intent.putExtra("webview_pump_show", false);
                intent.putExtra("webview_pump_allshow", false);
                intent.putExtra("tag", "1");
                intent.putExtra("webview_tv_title", "我的提问");
                intent.putExtra("webview_bible_id", questionId);
                XRouterUtil xRouter = XRouterUtil.factory(getThis(), XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView"), intent);
                xRouter.overridePendingTransition(R.anim.push_enter_from_left, R.anim.push_exit_from_right);
                xRouter.start();
                getThis().finish();
            }
        });
    }

    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true for Back events with repeat count 0, which covers both the press and
            // the release, so the dialog consumes them; every other key is passed on.
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    @Override
    public void showToast(String message) {
        XinToast.makeText(getThis(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public QuestionSonTagBean getSelectQuestionSonTag() {
        // The presenter reads category_pid and category_id from this bean when it builds the
        // submit parameters.
        return sonAdapter.getItem(selectedSonTagIndex);
    }

    @Override
    public void setPresenter(AskQuestionContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
