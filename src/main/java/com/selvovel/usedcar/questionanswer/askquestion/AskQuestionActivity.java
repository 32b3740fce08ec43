/*
 * Question-asking screen: the user types a question under a 240-character counter, picks a sub-tag
 * from a grid and submits. It is the view side of AskQuestionContract. onCreate builds an
 * AskQuestionPresenter with an HttpRequestHelper, and the presenter field is filled only through
 * setPresenter. The AskView callbacks (showSonTags, showLoading, showError, showSubmitDialog and
 * others) update the UI. Tapping a tag stores selectedIndex, which getSelectedTag later reads, and
 * may float a reusable tip over askContainer that links to car valuation. Submitting needs a
 * login; otherwise the login screen opens. The lifecycle overrides add instrumentation hooks to
 * the superclass calls.
 */
package com.selvovel.usedcar.questionanswer.askquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.a.k;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.solrino.usedcar.ui.view.MyGridViewNoSlide;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.ModuleSelectPopup;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.modules.dependence.view.SwipeBackLayout;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.usedcar.common.login.UserLoginActivity;
import com.selvovel.usedcar.questionanswer.askquestion.bean.QuestionSonTagBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AskQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeBackLayout.SwipeBackListener, AskQuestionContract.AskView {
    private EditText questionInput;
    private TextView inputCountView;
    private TextView carModelView;
    private TextView submitView;
    private ViewGroup container;
    /**
     * Created eagerly, yet every use is null-checked; onCreate also hands it to the content root.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /**
     * Returns the activity itself as a plain Object, because the contract asks for a context
     * without tying it to an Android type.
     */
    @Override
    public Object getContext() {
        return getActivity();
    }

    private MyGridViewNoSlide tagGrid;
    private HttpRequestHelper presenterHelper;
    private ImageButton backButton;
    private TextView titleView;
    private Button manageButton;
    private LoadingHelper loadingView;
    /**
     * Overwritten in onCreate by the "origin" extra, which can be null when the launching intent
     * lacks it; onClick guards with TextUtils.isEmpty.
     */
    private String origin="";
    private AskQuestionContract.Presenter presenter;
    private FocusSelectPopup tagAdapter;
    /**
     * Index into tagAdapter. It is set by grid taps and reset to 0 when tags arrive, and
     * getSelectedTag reads it.
     */
    private int selectedIndex;
    /**
     * One detached tip view, inflated once, that is removed from and re-added to askContainer on
     * each tag tap.
     */
    private View tagView;
    private FrameLayout askContainer;
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining-character label. For example, 200 typed characters gives 40 left; exactly
            // 240 shows the fixed maximum message instead of a count.
            int leavenumber = 240 - s.length();
            if (leavenumber == 0) {
                inputCountView.setText("最多支持240个字");
            } else {
                inputCountView.setText("还可输入" + leavenumber + "个字");
            }
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Reads the EditText directly rather than the Editable argument, and toasts each time
            // the text changes while it is at or above 240 characters.
            if (questionInput.getText().toString().length() >= 240) {
                ToastUtils.makeText(getActivity(), "最多支持240个字", Toast.LENGTH_SHORT).show();
            }
        }
    };
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returns true, consuming the key, only for the first BACK press (repeat count 0), so
            // the submit dialog is not dismissed by Back; other keys fall through.
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing and instrumentation start before super.onCreate so the whole creation is
        // measured; exitMethod closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if(instrumentation!=null)
            instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        origin=getIntent().getStringExtra("origin");
        // Views must be looked up before listeners are bound and before LoadingHelper wraps
        // container.
        initViews();
        bindListeners();
        swipeBackLayout.setBackTriggerWidth(0);
        loadingView = new LoadingHelper(container, getLayoutInflater());
        presenterHelper = new HttpRequestHelper(getActivity());

        // Inflated with a null parent so it stays detached and can be added to askContainer later
        // in showTagTip.
        tagView = LayoutInflater.from(this).inflate(R.layout.view_ask_question_tag, null);

        // initPage calls presenter.start(), so presenter must already hold a value by then; this
        // class assigns it only in setPresenter.
        new AskQuestionPresenter(this, presenterHelper);
        initPage();

        View localView = findViewById(android.R.id.content);
        // When the content root is a ContentFrameLayout, the instrumentation object is stored on
        // it.
        if (localView instanceof ContentFrameLayout)
            ((ContentFrameLayout) localView).b = instrumentation;
        if(instrumentation!=null)
            instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageButton = (Button) findViewById(R.id.btManage);
        questionInput = (EditText) findViewById(R.id.etMyQuestion);
        inputCountView = (TextView) findViewById(R.id.tvInputNum);
        carModelView = (TextView) findViewById(R.id.tvCarModel);
        askContainer = (FrameLayout) findViewById(R.id.ask_Container);

        submitView = (TextView) findViewById(R.id.ask_submittv);
        tagGrid = (MyGridViewNoSlide) findViewById(R.id.gvSecondTag);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        container.setOnClickListener(this);
        submitView.setOnClickListener(this);
        tagGrid.setOnItemClickListener(this);
    }

    public void initPage() {
        titleView.setText("我要提问");
        manageButton.setVisibility(View.GONE);
        presenter.start();
        // The adapter starts with null data; showSonTags fills it later.
        tagAdapter = new FocusSelectPopup(null, getActivity(), R.layout.item_question_son_tag);
        tagGrid.setAdapter(tagAdapter);
        questionInput.addTextChangedListener(inputWatcher);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatch on view id. The manage button branch does nothing, since initPage hides that
        // button.
        if (v.getId() == R.id.imgBtBack) {
            getActivity().finish();

        } else if (v.getId() == R.id.btManage) {

        } else if (v.getId() == R.id.vgContainer) {
            KeyboardUtils.hideSoftInput(getActivity(), questionInput);

        } else if (v.getId() == R.id.ask_submittv) {
            KeyboardUtils.hideSoftInput(getActivity(), questionInput);

            // The extra analytics click is sent only when the screen was opened with origin
            // "web_askquestion"; the isEmpty check also covers a null origin.
            if (!TextUtils.isEmpty(origin)) {
                if (origin.equals("web_askquestion")) {
                    AnalyticsUtils.trackClick("c", "page_expert/qa_submit");
                }
            }

            ClickTracker.onEvent(getActivity(), "Qa_ask_submit");
            AnalyticsUtils.trackEvent("c", "submit_ask", "u2_25", true);

            // When logged in, the trimmed text goes to the presenter. When not, only the login
            // screen opens, and the question is not sent until the user taps submit again.
            if (LoginUtils.isLoggedIn()) {
                presenter.submitQuestion(questionInput.getText().toString().trim());

            } else {
                final Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                intent.putExtra("login_title", "登录");
                intent.putExtra("login_from_ss", "u2_25");
                intent.putExtra("login_from_activity", "fromAskQuestion");
                startActivity(intent);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Record the index first, so that the presenter call below and later getSelectedTag see
        // the new selection.
        selectedIndex = position;
        tagAdapter.setSelectedPosition(selectedIndex);
        presenter.onItemClick(parent, view, position, id);
        QuestionSonTagBean tagBean = tagAdapter.getItem(position);
        String prompt = tagBean.getCategory_prompt();
        // Removing the single shared tip before showing it again avoids adding a view that already
        // has a parent, which Android rejects. If the new tag has no prompt, the tip simply stays
        // hidden.
        askContainer.removeView(tagView);
        showTagTip(prompt, view);
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * The prompt only decides whether the tip appears; its shown text is a fixed valuation
     * message. The tip is placed at the tapped cell's screen position shifted up and left by the
     * d3 and c3 dimensions.
     */
    private void showTagTip(String prompt, View parent) {
        if (!TextUtils.isEmpty(prompt)) {
            final int[] parentLocation = new int[2];
            parent.getLocationOnScreen(parentLocation);
            float tagXOffset = -getResources().getDimension(R.dimen.d3);
            float tagYOffset = -getResources().getDimension(R.dimen.c3);
            int paddingLeft = tagGrid.getListPaddingLeft();
            tagView.setX(parentLocation[0] + tagXOffset);
            tagView.setY(parentLocation[1] + tagYOffset);
            askContainer.addView(tagView);
            // A MeasureSpec of 0 means UNSPECIFIED, so these measure calls give natural sizes;
            // without them getMeasuredWidth would be 0 before layout.
            tagView.measure(0, 0);
            parent.measure(0, 0);
            final int tagViewWidth = tagView.getMeasuredWidth();
            final int goldGridWidth = k.a(tagGrid, tagAdapter.getCount(), paddingLeft);
            LinearLayout llayout = (LinearLayout) tagView.findViewById(R.id.question_tag_lly);
            // Flip the tip to the right-aligned background when it would run off the screen
            if (tagView.getX() + tagViewWidth > DensityUtils.getScreenWidth(getActivity())) {
                llayout.setBackgroundResource(R.drawable.ask_tip_right_bg);
                tagView.setX(tagView.getX() - tagViewWidth + goldGridWidth + 50);
            } else {
                llayout.setBackgroundResource(R.drawable.ask_tip_left_bg);
            }
            AnalyticsUtils.trackEvent("c", "evaluate_car#button=3", "u2_6", true);
            TextView textView = (TextView) tagView.findViewById(R.id.question_tag_tv);
            textView.setText("快速了解车辆价格，点此自助估价");
            // A new listener is set on each display, replacing the previous one on the reused
            // TextView.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AnalyticsUtils.trackEvent("c", "evaluate_ask", "u2_25", true);
                    Intent intent = new Intent();
                    // Opens the sell-car flow with type "g" and an origin tag so the valuation can
                    // be traced back to this screen.
                    intent.setClass(getActivity(), C2BSellCarActivity.class);
                    intent.putExtra("type", "g");
                    intent.putExtra("origin", "bible_ask_question_to_evaluate");
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter handles the result first, so getCarModelName below reads the value it has
        // just updated.
        presenter.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 refreshes the car model label; other results go to the presenter
        // alone.
        if (requestCode == 0x1) {
            carModelView.setText(presenter.getCarModelName());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every exit path, including the back button and the finish after
        // the submit dialog.
        KeyboardUtils.hideSoftInput(getActivity(), questionInput);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getActivity(), questionInput);
    }

    @Override
    public void setPresenter(AskQuestionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showSonTags(List<QuestionSonTagBean> sonTags) {
        // The cast requires the caller to pass an ArrayList (or null); another List type would
        // throw ClassCastException.
        tagAdapter.setData((ArrayList<QuestionSonTagBean>) sonTags);
        // On non-empty data the first tag becomes the default selection and its category id goes
        // to the presenter. On null or empty data, selectedIndex keeps its earlier value.
        if (sonTags != null && sonTags.size() > 0) {
            selectedIndex = 0;
            tagAdapter.setDefaultPosition(selectedIndex);
            QuestionSonTagBean bean = sonTags.get(selectedIndex);
            if (bean != null) {
                presenter.selectCategory(bean.getCategory_id());
            }
        }
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        // Clears any loading state before the toast so the error is not hidden behind the overlay.
        loadingView.hideLoading();
        ToastUtils.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSubmitDialog(final String bibleId, final String userId) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sumbit_askquwstion, null);
        TextView looktv = (TextView) dialogView.findViewById(R.id.look_questDetail);
        ModuleSelectPopup builder = new ModuleSelectPopup(this, dialogView);
        // Together with keyListener this makes the dialog modal; the only way on is the detail
        // link, which also finishes this screen.
        builder.setCancelable(false);
        builder.getDialog().show();
        builder.getDialog().setOnKeyListener(keyListener);
        looktv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
                // The detail URL is built from userId, while bibleId travels separately as an
                // extra for the web view.
                intent.putExtra("webview_goto_url", UrlUtils2.buildQuestionDetailUrl(userId));
                intent.putExtra("webview_pump_show", false);
                intent.putExtra("webview_pump_allshow", false);
                intent.putExtra("tag", "1");
                intent.putExtra("webview_tv_title", "我的提问");
                intent.putExtra("webview_bible_id", bibleId);
                startActivity(intent);
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public QuestionSonTagBean getSelectedTag() {
        // With no tags loaded this asks the adapter for index 0 of empty data.
        return tagAdapter.getItem(selectedIndex);
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, unlike the other hooks that bracket the superclass call.
        if(instrumentation!=null)
            instrumentation.onDestroy();
    }

    @Override
    public void onPause() {
        // Before/after hooks bracket super.onPause so the instrumentation can time the call
        // itself.
        if(instrumentation!=null)
            instrumentation.onPauseBefore();
        super.onPause();
        if(instrumentation!=null)
            instrumentation.onPauseAfter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Begin/end calls bracket super.onRestart for restart timing.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Resume timing starts before the ActivityInstrumentation hooks and super.onResume run.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if(instrumentation!=null)
            instrumentation.onResumeBefore();
        super.onResume();
        if(instrumentation!=null)
            instrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        // The application state monitor is told about start and stop so it can track foreground
        // and background changes.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if(instrumentation!=null)
            instrumentation.onStartBefore();
        super.onStart();
        if(instrumentation!=null)
            instrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is reported before the launch. On the platform Activity, startActivity also
        // routes through this overload, so the launches in this class pass here too.
        if(instrumentation!=null)
            instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
