/*
 * Lets a logged-in user rate a seller for one car, identified by the car_id extra, with a degree
 * choice, three rating bars and a text of up to 140 characters. onCreate binds the views, reads
 * the extra and attaches the status page. It then either loads the existing evaluation or, when
 * not logged in, shows a toast and closes, jumping to the main route if launched from a push.
 * Loaded data fills the form and locks it when the server says it was already commented.
 * Submitting checks login again, requires all three ratings to be non-zero and posts the form; a
 * login started from submit retries the submission on RESULT_OK.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.seller_evalution.SellerEvalutionInfo;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.LoginUser;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.xinrouter.RouterHelper;
import com.selvovel.usedcar.common.login.UserLoginActivity;

import java.lang.reflect.Type;

@NBSInstrumented
public class EvalutionSellerActivity extends BaseActivity {

    @Override
    public Object getHost() {
        // Returns this activity through getSelfActivity.
        return getSelfActivity();
    }

    private TextView titleView;

    private ImageButton backButton;
    /**
     * Sends both the load and the submit request; it is created in onCreate before loading begins.
     */
    private HttpRequestHelper presenter;
    private TextView sellerNameView;
    private TextView carNameView;
    private TextView carSellerNameView;
    private RadioGroup degreeGroup;
    private RadioButton degreeRadio1;
    private RadioButton degreeRadio2;
    private RadioButton degreeRadio3;
    private RatingBar rating1Bar;
    private RatingBar rating2Bar;
    private RatingBar rating3Bar;
    private EditText contentEdit;
    private Button submitButton;
    /**
     * Replaced in onCreate by the car_id extra, which is null when the intent lacks it; the value
     * is sent unchanged in both requests.
     */
    private String carId = "";

    private TextView inputCountView;
    private ViewGroup contentContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and ends with exitMethod at the end of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());

        if (instrumentation!=null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalution_seller);
        // Views are bound before the extra is read and before any code below touches them.
        bindViews();
        Intent intent = getIntent();
        if (intent != null) {
            carId = intent.getStringExtra("car_id");
        }
        // statusPage is attached to the content container before loading starts, since the load
        // callback sets its status right away.
        statusPage.attachTo(contentContainer);
        presenter = new HttpRequestHelper(this);
        initTitleAndInput();
        bindClickListeners();
        // Loading, or finishing when logged out, starts here, before initStatusPage registers the
        // reload listener.
        checkLoginAndLoad();
        initStatusPage();

        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout)view).b = instrumentation;
        }
        if (instrumentation!=null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initStatusPage() {
        // Sets the no-network view's drawable, two messages and reload button label.
        setNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet,"网络开小差了","别紧张，试试看刷新页面","刷新");

        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View v, int buttonId) {
                // Only the no-network reload button reloads the evaluation; the empty-page reload
                // button has no action.
                int viewId = v.getId();
                if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadEvaluation();
                }
            }
        });


    }

    private void bindViews() {
        titleView = ((TextView) findViewById(R.id.tvTitle));
        backButton = ((ImageButton) findViewById(R.id.imgBtBack));
        sellerNameView = ((TextView) findViewById(R.id.tvSellerName));
        carNameView = ((TextView) findViewById(R.id.tvCarName));
        carSellerNameView = ((TextView) findViewById(R.id.tvCarSeierName));
        degreeGroup = ((RadioGroup) findViewById(R.id.rgEvalution));
        degreeRadio1 = ((RadioButton) findViewById(R.id.rbbtn1));
        degreeRadio2 = ((RadioButton) findViewById(R.id.rbbtn2));
        degreeRadio3 = ((RadioButton) findViewById(R.id.rbbtn3));
        rating1Bar = ((RatingBar) findViewById(R.id.ratingBar1));
        rating2Bar = ((RatingBar) findViewById(R.id.ratingBar2));
        rating3Bar = ((RatingBar) findViewById(R.id.ratingBar3));
        contentEdit = ((EditText) findViewById(R.id.etEvalutionContent));
        submitButton = ((Button) findViewById(R.id.btSubmit));
        inputCountView=  ((TextView) findViewById(R.id.showInputCount));
        contentContainer= ((ViewGroup) findViewById(R.id.fLContent));
    }

    /**
     * When logged in, loads the evaluation; otherwise a toast explains that login is needed and
     * the activity finishes, first routing to the main page with a slide-in animation when the
     * isFromPush extra is true.
     */
    private void checkLoginAndLoad() {
        if (LoginUtils.isLogin()) {
            loadEvaluation();
        } else {//未登录处理
            ToastUtils.makeText(getSelfActivity(),"您还没有登陆哦，登陆后可以在我的消息中点击本消息进行评价~",Toast.LENGTH_SHORT).show();
            Intent intent = getIntent();
            boolean isFromPush = intent.getBooleanExtra("isFromPush",false);
            if(isFromPush){//如果是从推送页面进来，则直接回到主页
                new DefaultUriRequest(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                        .overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in,0).start();
                finish();
            }else {
                finish();
            }
        }
    }

    private void loadEvaluation() {
        // Each request path rechecks login, so a reload from the status page does nothing while
        // logged out.
        if (!LoginUtils.isLogin()) {
            return;
        }
        RequestParams params = RequestParamsFactory.create();
        // The load request keys the car as carid, while submitEvaluation sends it as car_id.
        params.addBodyParameter("carid", carId);
        presenter.post(ApiConfig.ApiUrls.getEvaluationInfoUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Status 10 is set as the request starts; success sets 11 and failure sets 14.
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int errorNo, String strMsg) {
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<SellerEvalutionInfo>>() {

                        }.getType();
                // When gson is non-null the instanceof test is true, so parsing goes through the
                // instrumentation wrapper into a JsonBean holding SellerEvalutionInfo.
                JsonBean<SellerEvalutionInfo> bean = (JsonBean<SellerEvalutionInfo>) (!(gson instanceof Gson)
                        ? gson.fromJson(strMsg, type)
                        : NBSGsonInstrumentation.fromJson(gson, strMsg, type));
                SellerEvalutionInfo data = bean.getData();
                // With null data the form keeps its current values, but the status still moves to
                // 11.
                if (data != null) {
                    showEvaluation(data);
                }
                statusPage.setStatus(11);
            }

            @Override
            public void onFailure(int errorNo, HttpException error, String strMsg) {
                statusPage.setStatus(14);
            }
        });
    }

    protected void showEvaluation(SellerEvalutionInfo info) {
        // Fills the names and text from the response; each rating string is parsed with 4 passed
        // as the fallback value.
        sellerNameView.setText(info.getDealer_name());
        carNameView.setText(info.getCarname());
        setDegree(info.getDegree());
        rating1Bar.setRating(NumberUtils.parseFloat(info.getDe_op1(), 4f));
        rating2Bar.setRating(NumberUtils.parseFloat(info.getDe_op2(), 4f));
        rating3Bar.setRating(NumberUtils.parseFloat(info.getDe_op3(), 4f));
        contentEdit.setText(info.getContent());
        // A server flag saying the car was already commented locks the form through
        // disableEvaluationInput.
        if (info.isIs_commented()) {
            disableEvaluationInput();
        }
    }

    /**
     * Locks every input and relabels the submit button; enableEvaluationInput restores the inputs
     * and label but not the submit button's clickable or focusable state.
     */
    private void disableEvaluationInput() {
        degreeGroup.setClickable(false);
        rating1Bar.setFocusable(false);
        rating1Bar.setClickable(false);
        rating2Bar.setFocusable(false);
        rating2Bar.setClickable(false);
        rating3Bar.setFocusable(false);
        rating3Bar.setClickable(false);
        contentEdit.setFocusable(false);
        contentEdit.setClickable(false);
        submitButton.setText("您已经评价过该车");
        submitButton.setClickable(false);
        submitButton.setFocusable(false);
    }

    private void setDegree(String input) {
        // The input is parsed with 2 as the fallback; a value of 1, 2 or 3 checks only that
        // button, e.g. "3" checks degreeRadio3, and any other value leaves the buttons unchanged.
        switch (NumberUtils.parseInt(input, 2)) {
            case 1:
                degreeRadio1.setChecked(true);
                degreeRadio2.setChecked(false);
                degreeRadio3.setChecked(false);
                break;
            case 2:
                degreeRadio1.setChecked(false);
                degreeRadio2.setChecked(true);
                degreeRadio3.setChecked(false);
                break;
            case 3:
                degreeRadio1.setChecked(false);
                degreeRadio2.setChecked(false);
                degreeRadio3.setChecked(true);
                break;
        }
    }

    private void bindClickListeners() {
        // The activity itself handles both clicks in onClick.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Every branch calls onClickEventExit before returning, so each instrumentation enter is
        // paired with an exit.
        int viewId = view.getId();
        if (R.id.imgBtBack == viewId) {//"返回"按钮

            // Back mirrors the logged-out path: from a push it opens the main route first,
            // otherwise it just finishes.
            Intent intent = getIntent();
            boolean isFromPush = intent.getBooleanExtra("isFromPush",false);
            if(isFromPush){//如果是从推送页面进来，则直接回到主页
                new DefaultUriRequest(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                        .overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in,0).start();
                finish();
            }else {
                finish();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (R.id.btSubmit == viewId) {//提交评价
            // Without a login, the login screen is started for result with request code 0, which
            // onActivityResult answers by retrying the submission.
            if(LoginUtils.isLogin()) {//如果是登陆状态，那么执行按钮逻辑
                submitEvaluation();
            }else{//否则跳转登陆
                Intent intent = new Intent(getApplicationContext(),UserLoginActivity.class);
                intent.putExtra("login_title","登录");
                intent.putExtra("login_from_activity", "evalution_seller");
                startActivityForResult(intent, 0);
            }

            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 提交评论
     */
    private void submitEvaluation() {
        if (!LoginUtils.isLogin()) {
            return;
        }
        // The checked button's tag is cast to String and sent as degree, so each degree button
        // needs a String tag; with nothing checked the degree stays "0".
        RadioButton checkedRadioButton = (RadioButton) degreeGroup.findViewById(degreeGroup.getCheckedRadioButtonId());
        String degree = "0";
        if (checkedRadioButton != null) {
            degree = (String) checkedRadioButton.getTag();
        }
        float rating1 = rating1Bar.getRating();
        float rating2 = rating2Bar.getRating();
        float rating3 = rating3Bar.getRating();
        // Any rating left at 0 stops the submission with a toast, and nothing is sent.
        if (rating1 == 0 || rating2 == 0 || rating3 == 0) {
            ToastUtils.makeText(getSelfActivity(),"信息填写不完整",Toast.LENGTH_SHORT).show();
            return;
        }
        String content = contentEdit.getText().toString();
        RequestParams params = RequestParamsFactory.create();
        // userInfo is read only after the login check at the top of this method passes.
        params.addBodyParameter("user_id", LoginUser.userInfo.getUserid());
        params.addBodyParameter("degree", degree);
        // Ratings are sent as float text, e.g. 4 stars sends "4.0".
        params.addBodyParameter("de_op1", String.valueOf(rating1));
        params.addBodyParameter("de_op2", String.valueOf(rating2));
        params.addBodyParameter("de_op3", String.valueOf(rating3));
        params.addBodyParameter("content", content);
        params.addBodyParameter("car_id", carId);
        presenter.post(ApiConfig.ApiUrls.getSubmitEvaluationUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int errorNo, String strMsg) {
                ToastUtils.makeText(getSelfActivity(),"提交成功",Toast.LENGTH_SHORT).show();
                getSelfActivity().finish();
            }

            @Override
            public void onFailure(int errorNo, HttpException error, String strMsg) {
                ToastUtils.makeText(getSelfActivity(),strMsg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs in onCreate before the load, so the form starts editable and the counter watcher is in
     * place before any loaded text is set.
     */
    public void initTitleAndInput(){
        titleView.setText("评价商家");
        contentEdit.addTextChangedListener(textWatcher);
        enableEvaluationInput();//默认是可以输入的
    }
    /**
     * Re-enables the inputs and sets the button label; it leaves the submit button's clickable and
     * focusable state as it is.
     */
    private void enableEvaluationInput() {
        degreeGroup.setClickable(true);
        rating1Bar.setFocusable(true);
        rating1Bar.setClickable(true);
        rating2Bar.setFocusable(true);
        rating2Bar.setClickable(true);
        rating3Bar.setFocusable(true);
        rating3Bar.setClickable(true);
        contentEdit.setFocusable(true);
        contentEdit.setClickable(true);
        submitButton.setText("提交");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    submitEvaluation();
                    break;

            }

        }
    }


    /**
     * Keeps the content at 140 characters: the counter shows 140 minus the current length, and
     * when the text grows past 140 the character before the cursor is removed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // temp holds the text passed here, and afterTextChanged reads it for the over-limit
            // check.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = contentEdit.getSelectionStart();
            editEnd = contentEdit.getSelectionEnd();

            // The counter goes negative while the text is over the limit, e.g. 141 characters
            // shows -1 until the trim below.
            inputCountView.setText("您还可以输入" +(140-s.length())+"个字");
            if (temp.length() > 140) {
                ToastUtils.makeText(getSelfActivity(),"您输入的字数已经超过了140限制！",Toast.LENGTH_SHORT).show();
                // Typing at offset 10 of a full 140-character text gives 141 characters with the
                // cursor at 11, so delete(10, 11) removes the new character; setText then reruns
                // the watcher, which now sees 140 and does not trim again.
                s.delete(editStart-1, editEnd);
                int tempSelection = editStart;
                contentEdit.setText(s);
                // The cursor is put back at the start position read before the delete.
                contentEdit.setSelection(tempSelection);
            }
        }
    };
    public BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * Each lifecycle override below wraps super with this object's hooks, guarded by null checks;
     * onDestroy calls its single hook after super.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation!=null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation!=null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation!=null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The post-create, post-resume, restart, resume, start and stop overrides report this
        // class name to the performance monitor; onStop reports before super runs.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation!=null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation!=null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (instrumentation!=null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation!=null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent arg0, int arg1, Bundle arg2) {
        if (instrumentation!=null) {
            instrumentation.startActivityForResult(arg0);
        }
        super.startActivityForResult(arg0, arg1, arg2);
    }
}
