/*
 * Shows one order's car summary with a rating form for the car and for the service staff, either
 * as a read-only view of an earlier evaluation or as an editable form. onCreate copies intent
 * extras into fields, then initViews fills the summary and branches on evaluation_status: "1" goes
 * to showSubmittedEvaluate, anything else to bindNewEvaluateListeners, which wires the inputs and
 * asks the presenter for label data that later arrives in loadApprise. Star counts, label arrays
 * and joined label strings are shared fields: the rating listeners set them, validateInput
 * rebuilds the joined strings from the checked chips, and onClick hands them to presenter.submit.
 * Submit outcomes come back through onSubmitSuccess and onSubmitFailed, and every lifecycle
 * override wraps its super call in instrumentation hooks.
 */
package com.solrino.usedcar.ui.fragment.mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.mine.order.bean.UserOrderAppriseBean;
import com.solrino.usedcar.ui.fragment.mine.order.bean.UserOrderAppriseLabelCarBean;
import com.solrino.usedcar.ui.fragment.mine.order.bean.UserOrderAppriseLabelManBean;
import com.solrino.usedcar.ui.view.CenterFlowLayout;
import com.solrino.usedcar.ui.view.MaxLengthInputFilter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.usedcar.mine.message.memessage.MeMessageActivity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OrderAppriseActivity extends BaseActivity implements OrderAppriseContract.OrderAppriseView{

    /**
     * Built in initViews and handed to the presenter's constructor; this class never calls it
     * directly.
     */
    private HttpRequestHelper loadingDialog;

    private LayoutInflater inflater;

    /**
     * Assigned only in setPresenter, so submit and loadData depend on that callback having run
     * before they are reached.
     */
    private OrderAppriseContract.OrderApprisePresenter presenter;

    private TextView titleView;//头部信息title
    private ImageView backButton;//返回按钮

    private ScrollView scrollView;//评价页面所有item

    private ImageView carPicView;//汽车图片
    private TextView carNameView;//汽车名
    private TextView carPriceView;//汽车价格
    private TextView carDownPayView;//汽车首付
    private TextView carMonthPayView;//汽车月供

    private RatingBar carRatingBar;//车辆评分
    private RatingBar serviceRatingBar;//服务人员评分
    private TextView carDescribeView;//车辆星级对应描述
    private TextView serviceDescribeView;//服务人员星级对应描述
    private CenterFlowLayout carLabelLayout;//车辆标签分类评论视图
    private CenterFlowLayout serviceLabelLayout;//服务人员标签分类评论视图
    private EditText carInputEdit;//车辆评论输入框
    private EditText serviceInputEdit;//服务人员评论输入框
    private TextView carInputText;//车辆评论输出文本
    private TextView serviceInputText;//服务人员评论输出文本
    private TextView submitButton; //提交按钮

    private String carPic;//汽车图片URL
    private String carName;//汽车名
    private String dealPrice;//汽车成交价
    private String isFinancial;//汽车是否分期
    private String downPayment;//汽车首付
    private String monthlySupply;//汽车月供
    private String deposit;//汽车定金
    private String evaluationStatus;//是否已经评价
    private int carStarNum = 0;    //用户反馈车辆评价星级初始值
    private int manStarNum = 0;  // 用户反馈服务人员评价星级初始值
    private String carEvaluate; //用户反馈车辆评价
    private String manEvaluate; //用户反馈服务人员评价
    private String carLabel; //用户反馈车辆标签
    private String carLabelDesc; //用户反馈车辆星级对应描述
    private String manLabel; //用户反馈服务人员标签
    private String manLabelDesc;//用户反馈服务人员星级对应描述
    /**
     * These three are read only when the order has not been evaluated yet; carId and orderCode go
     * to submit, and origin picks where to go after a successful submit.
     */
    private String carId;
    private String origin;
    private String orderCode;

    private List<UserOrderAppriseLabelCarBean> carLabelBeans = new ArrayList<UserOrderAppriseLabelCarBean>();//车辆评论标签列表
    private List<UserOrderAppriseLabelManBean> manLabelBeans = new ArrayList<UserOrderAppriseLabelManBean>();//服务人员评论标签列表
    /**
     * Label texts currently shown in each flow layout, in the same order as its child views, so a
     * child index is also an index into this array.
     */
    private String[] carLabels;
    private String[] manLabels;

    /**
     * Recreated on every loadApprise call rather than shared.
     */
    private Gson gson;

    @Override
    public Object getPageContext() {
        // Returns this activity through getActivityContext.
        return getActivityContext();
    }

	/**
	 * @tag 新Tag埋点
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

	@Override
	protected void onCreate(Bundle bundle) {
		// The before hook runs ahead of super.onCreate and the after hook at the very end, so
		// everything set up in between falls inside the instrumented span.
		if (instrumentation != null) instrumentation.onCreateBefore(this);
		super.onCreate(bundle);

		setContentView(R.layout.usedcar_order_apprise_act);
		// Injection runs after setContentView so the inflated views exist when they are looked up.
		ViewUtils.inject(getActivityContext());
		inflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        // is_financial "1" reads down payment and monthly supply, any other value reads deposit;
        // the star-count extras must be decimal integer strings, since Integer.valueOf throws
        // NumberFormatException otherwise.
        if(null!=intent){
            carPic = intent.getStringExtra("car_pic");
            carName = intent.getStringExtra("carname");
            dealPrice = intent.getStringExtra("deal_price");
            isFinancial = intent.getStringExtra("is_financial");
            if(isFinancial.equals("1")) {
                downPayment = intent.getStringExtra("down_payment");
                monthlySupply = intent.getStringExtra("monthly_supply");
            } else {
                deposit = intent.getStringExtra("deposit");
            }
            evaluationStatus = intent.getStringExtra("evaluation_status");
            if(evaluationStatus.equals("1")) {
                carStarNum = Integer.valueOf(intent.getStringExtra("car_star_num"));
                carEvaluate = intent.getStringExtra("car_evaluate");
                carLabel = intent.getStringExtra("car_label");
                carLabelDesc = intent.getStringExtra("car_label_desc");
                manStarNum = Integer.valueOf(intent.getStringExtra("man_star_num"));
                manEvaluate = intent.getStringExtra("man_evaluate");
                manLabel = intent.getStringExtra("man_label");
                manLabelDesc = intent.getStringExtra("man_label_desc");
            } else {
                carId = intent.getStringExtra("carid");
                orderCode = intent.getStringExtra("order_code");
                origin = intent.getStringExtra("origin");
            }
        }
		// Must come after the extras are read, because initViews uses those fields to fill the
		// summary and to choose between read-only and editable mode.
		initViews();

		// Only when the content root is a ContentFrameLayout is the instrumentation object
		// attached to it.
		View v = findViewById(android.R.id.content);
		if(v instanceof ContentFrameLayout){
			((ContentFrameLayout)v).b = instrumentation;
		}

		if(instrumentation != null) instrumentation.onCreateAfter();
	}

	public void initViews() {
        loadingDialog = new HttpRequestHelper(this);
        // The instance is not stored here; the presenter field is filled only when setPresenter is
        // called.
        new OrderApprisePresenterImpl(this,loadingDialog);

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("评价");
        backButton = (ImageView) findViewById(R.id.imgBtBack);
        backButton.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.sv_order_apprise);
        // Any touch on the scroll area hides the keyboard; returning false leaves the touch
        // unconsumed so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(OrderAppriseActivity.this, carInputEdit);
                return false;
            }
        });

        carPicView = (ImageView) findViewById(R.id.iv_order_apprise_car_pic);
        carNameView = (TextView) findViewById(R.id.tv_order_apprise_car_name);
        carPriceView = (TextView) findViewById(R.id.tv_order_apprise_car_price);
        carDownPayView = (TextView) findViewById(R.id.tv_order_apprise_car_down_pay);
        carMonthPayView = (TextView) findViewById(R.id.tv_order_apprise_car_month_pay);
        carRatingBar = (RatingBar) findViewById(R.id.rb_order_apprise_car_apprise_rate);
        serviceRatingBar = (RatingBar) findViewById(R.id.rb_order_apprise_service_personal_apprise_rate);
        carDescribeView = (TextView) findViewById(R.id.tv_order_apprise_car_apprise_describe);
        serviceDescribeView = (TextView) findViewById(R.id.tv_order_apprise_service_personal_apprise_describe);
        carLabelLayout = (CenterFlowLayout) findViewById(R.id.fl_order_apprise_car_apprise_label);
        serviceLabelLayout = (CenterFlowLayout) findViewById(R.id.fl_order_apprise_service_personal_apprise_label);
        carInputEdit = (EditText) findViewById(R.id.et_order_apprise_car_apprise_input);
        // Clearing the hint on touch and returning false lets the EditText still take focus and
        // place the cursor.
        carInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                carInputEdit.setHint("");
                return false;
            }
        });
        serviceInputEdit = (EditText) findViewById(R.id.et_order_apprise_service_personal_apprise_input);
        serviceInputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                serviceInputEdit.setHint("");
                return false;
            }
        });
        carInputText = (TextView) findViewById(R.id.tv_order_apprise_car_apprise_input);
        serviceInputText = (TextView) findViewById(R.id.tv_order_apprise_service_personal_apprise_input);
        submitButton = (TextView) findViewById(R.id.tv_order_apprise_submit_btn);
        submitButton.setOnClickListener(this);

        //加载车辆基本信息
        ImageLoader.INSTANCE.with(this).load(carPic).placeholder(com.hyphenate.easeui.R.drawable.icon_new_car_loding_default).into(carPicView);
        carNameView.setText(carName);
        carPriceView.setText("成交价 "+dealPrice);
        // In the financed case the monthly view is made visible and filled; otherwise the
        // down-payment view is reused to show the deposit and the monthly view keeps its layout
        // visibility.
        if(isFinancial.equals("1")) {
            carDownPayView.setText("首付 "+downPayment);
            carMonthPayView.setVisibility(View.VISIBLE);
            carMonthPayView.setText("月供 "+monthlySupply);
        } else {
            carDownPayView.setText("定金 "+deposit);
        }

        // "1" marks an order that already has an evaluation, whose values were read from the
        // intent; any other value opens the editable form.
        if(evaluationStatus.equals("1")){
            showSubmittedEvaluate();
        }else{
            bindNewEvaluateListeners();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(instrumentation != null) instrumentation.onDestroy();
	}

	/**
	 * Handles the back and submit buttons, bracketed by the instrumentation enter and exit calls.
	 */
	@Override
	public void onClick(View v) {
		//@tag 新Tag埋点
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		if(id == R.id.imgBtBack){
			finish();
        }
        else if(id==R.id.tv_order_apprise_submit_btn){
            // validateInput(true) shows a toast for the first rule that fails, and on the way it
            // rebuilds carLabel and manLabel from the checked chips, so submit receives the
            // current selection together with the trimmed text of both inputs.
            if(validateInput(true)){
                presenter.submit(orderCode, carId, carStarNum, carInputEdit.getText().toString().trim(),
                        carLabel, manStarNum, serviceInputEdit.getText().toString().trim(), manLabel);
            }
        }
		NBSActionInstrumentation.onClickEventExit();
	}

    @Override
    public void setPresenter(OrderAppriseContract.OrderApprisePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * These load-state callbacks are left empty; only loadApprise and the submit callbacks change
     * the screen.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void loadApprise(String jsondata) {
        gson = new Gson();

        // The freshly built Gson always passes the instanceof check, so parsing goes through the
        // instrumentation wrapper.
        UserOrderAppriseBean bean = (UserOrderAppriseBean) (!(gson instanceof Gson) ? gson.fromJson(jsondata,UserOrderAppriseBean.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, jsondata, UserOrderAppriseBean.class));

        // Replaces both label lists wholesale; until this runs they are empty, and the rating
        // listeners return early without setting a star count.
        carLabelBeans = bean.getData().getCar();
        manLabelBeans = bean.getData().getMan();
    }

    @Override
    public void onSubmitSuccess(String jsonData) {
        ToastUtils.makeText(this,"提交成功",1).show();
        // Only for origin "jiang_jia" is MeMessageActivity started; CLEAR_TOP drops any activities
        // above an existing instance of it in the task. This screen finishes in every case.
        if(origin!=null && origin.equals("jiang_jia")) {
            Intent intent = new Intent(OrderAppriseActivity.this, MeMessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onSubmitFailed(String jsonData) {
        ToastUtils.makeText(this,jsonData,1).show();
    }

    /**
     * Checks the car section, then the service section, and stops at the first failure. A section
     * passes when it has a star count and either at least one checked label, non-blank text, or
     * five stars. For example, 3 car stars with no chip checked and an empty box fails, while 5
     * stars alone passes. As a side effect it rewrites carLabel and manLabel even when showToast
     * is false.
     */
    private boolean validateInput(boolean showToast) {
        if (carStarNum == 0 && manStarNum == 0){
            if (showToast) {
                ToastUtils.makeText(this, "请选择标签或者评论后再提交哦", 0).show();
            }
            return false;
        }else{
            if (carStarNum == 0){
                if (showToast) {
                    ToastUtils.makeText(this, "请选择车辆情况标签或评论指出我们的不足吧", 0).show();
                }
                return false;
            }
            else{
                // Joins the checked chips in child order with commas; with labels A, B and C and
                // the first and third checked, carLabel becomes "A,C".
                carLabel = "";
                for (int index = 0; index < carLabelLayout.getChildCount(); index++) {
                    if (((CheckBox) carLabelLayout.getChildAt(index)).isChecked()) {
                        if (carLabel.equals("")) {
                            carLabel = carLabels[index];
                        } else {
                            carLabel += ("," + carLabels[index]);
                        }
                    }
                }
                if(carLabel.equals("")){
                    if(carInputEdit.getText().toString().trim().length()==0 && carStarNum != 5){
                        if (showToast) {
                            ToastUtils.makeText(this, "请选择车辆情况标签或评论指出我们的不足吧", 0).show();
                        }
                        return false;
                    }
                }
            }

            // Runs only after the car section has passed, so at most one toast appears per call.
            if (manStarNum == 0){
                if (showToast) {
                    ToastUtils.makeText(this, "请选择服务人员情况的标签或评论指出工作人员的不足吧", 0).show();
                }
                return false;
            }
            else{
                // Same joining rule as for the car labels, reading manLabels by child index.
                manLabel = "";
                for (int index = 0; index < serviceLabelLayout.getChildCount(); index++) {
                    if (((CheckBox) serviceLabelLayout.getChildAt(index)).isChecked()) {
                        if (manLabel.equals("")) {
                            manLabel = manLabels[index];
                        } else {
                            manLabel += ("," + manLabels[index]);
                        }
                    }
                }
                if(manLabel.equals("")){
                    if(serviceInputEdit.getText().toString().trim().length()==0 && manStarNum != 5){
                        if (showToast) {
                            ToastUtils.makeText(this, "请选择服务人员情况的标签或评论指出工作人员的不足吧", 0).show();
                        }
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Called with toasts off, so it only recolors the button: the drawable background when input
     * is valid, flat grey otherwise; the button is never disabled by this.
     */
    private void updateSubmitButton() {
        if (validateInput(false)) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.my_top_bg));
        }
        else {
            submitButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Sets up the editable form: submit button, length limits, text watchers, and the two rating
     * listeners that build label chips from the loaded label data. It ends by asking the presenter
     * to load that data.
     */
    private void bindNewEvaluateListeners() {
        submitButton.setVisibility(View.VISIBLE);

        //edittext设置最大长度
        carInputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(200,this)});
        serviceInputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(200,this)});

        // Each edit re-runs validation so the button color tracks the current text.
        carInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {updateSubmitButton();}
        });

        serviceInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {updateSubmitButton();}
        });

        //车辆情况评论-车辆情况标签解析
        carRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // The section's views are shown on every rating change, including the programmatic one
            // below.
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                carDescribeView.setVisibility(View.VISIBLE);
                carLabelLayout.setVisibility(View.VISIBLE);
                carInputEdit.setVisibility(View.VISIBLE);
                carInputEdit.requestFocus();

                // setRating below fires this listener again with fromUser false, and this check
                // keeps that call from repeating the work.
                if (fromUser) {
                    // Rounds to the nearest whole star: 2.5 becomes 3, 4.4 becomes 4, and 0.3
                    // rounds to 0, which is then raised to 1 so a touch never leaves zero stars.
                    int intvalue = (int) (rating + 0.5F);
                    if (intvalue == 0) {
                        intvalue = 1;
                    }
                    ratingBar.setRating(intvalue);

                    if (intvalue > 0 && intvalue <= 5) {
                        // Fewer than five label entries, including the empty list before
                        // loadApprise, returns here; the star count stays unchanged and the button
                        // is not refreshed.
                        if (carLabelBeans.size() < 5) {
                            return;
                        }
                        // Cleared so a label picked under the previous star level does not carry
                        // over; validateInput rebuilds it anyway.
                        carLabel = "";
                        // Only the first five entries are scanned; the entry whose label_star
                        // equals the rounded value supplies the description and a comma-separated
                        // list of chip texts. If none matches, carStarNum keeps its earlier value.
                        for (int i = 0; i < 5; i++) {
                            if (carLabelBeans.get(i).getLabel_star().equals(String.valueOf(intvalue))) {
                                //设置星级描述
                                carStarNum = intvalue;
                                carDescribeView.setTextColor(Color.parseColor("#FFBB2A"));
                                carDescribeView.setText(carLabelBeans.get(i).getLabel_describe());

                                //设置车辆相关的标签
                                carLabels = carLabelBeans.get(i).getLabel_name().split(",");
                                // Old chips are removed first so the layout holds exactly one
                                // child per entry of carLabels, in the same order, which
                                // validateInput relies on.
                                carLabelLayout.removeAllViews();
                                for (int k = 0; k < carLabels.length; k++) {
                                    TextView view = (TextView) inflater.inflate(R.layout.order_apprise_checked_item, carLabelLayout, false);
                                    view.setText(carLabels[k]);
                                    view.setTextSize(13);
                                    carLabelLayout.addView(view);
                                    // Toggling a chip only re-checks the form; the checked state
                                    // itself is read later from the child views.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //@tag 新Tag埋点
											NBSActionInstrumentation.onClickEventEnter(v, this);
											updateSubmitButton();
											NBSActionInstrumentation.onClickEventExit();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    updateSubmitButton();
                }
            }
        });

        //服务评论-服务人员标签解析
        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceDescribeView.setVisibility(View.VISIBLE);
                serviceLabelLayout.setVisibility(View.VISIBLE);
                serviceInputEdit.setVisibility(View.VISIBLE);
                serviceInputEdit.requestFocus();

                // Same flow as the car rating: round to a whole star with a minimum of 1, then
                // look up the matching entry in the first five service label beans.
                if (fromUser) {
                    int intvalue = (int) (rating + 0.5F);
                    if (intvalue == 0) {
                        intvalue = 1;
                    }
                    ratingBar.setRating(intvalue);

                    if (intvalue > 0 && intvalue <= 5) {
                        if (manLabelBeans.size() < 5) {
                            return;
                        }
                        manLabel = "";
                        for (int i = 0; i < 5; i++) {
                            if (manLabelBeans.get(i).getLabel_star().equals(String.valueOf(intvalue))) {
                                //设置星级描述
                                manStarNum = intvalue;
                                serviceDescribeView.setTextColor(Color.parseColor("#FFBB2A"));
                                serviceDescribeView.setText(manLabelBeans.get(i).getLabel_describe());

                                //设置服务人员相关的标签
                                manLabels = manLabelBeans.get(i).getLabel_name().split(",");
                                // Rebuilt so the children line up one to one with manLabels for
                                // validateInput.
                                serviceLabelLayout.removeAllViews();
                                for (int k = 0; k < manLabels.length; k++) {
                                    TextView view = (TextView) inflater.inflate(R.layout.order_apprise_checked_item, serviceLabelLayout, false);
                                    view.setText(manLabels[k]);
                                    view.setTextSize(13);
                                    serviceLabelLayout.addView(view);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //@tag 新Tag埋点
                                            NBSActionInstrumentation.onClickEventEnter(v, this);
                                            updateSubmitButton();
                                            NBSActionInstrumentation.onClickEventExit();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    updateSubmitButton();
                }
            }
        });

        // Label data is requested only for the editable form; the read-only view takes everything
        // from the intent.
        presenter.loadData();
    }

    /**
     * Fills the form with the submitted values and locks it: the submit button is removed and both
     * rating bars become indicators that ignore touch.
     */
    private void showSubmittedEvaluate() {
        submitButton.setVisibility(View.GONE);

        carRatingBar.setIsIndicator(true);
        carRatingBar.setRating(carStarNum);
        serviceRatingBar.setIsIndicator(true);
        serviceRatingBar.setRating(manStarNum);

        carDescribeView.setVisibility(View.VISIBLE);
        carDescribeView.setText(carLabelDesc);
        serviceDescribeView.setVisibility(View.VISIBLE);
        serviceDescribeView.setText(manLabelDesc);

        // An empty label string leaves the layout untouched; otherwise the comma-separated labels
        // become disabled chips with no click listener.
        if(!carLabel.equals("")){
            carLabelLayout.setVisibility(View.VISIBLE);
            carLabels = carLabel.split(",");
            carLabelLayout.removeAllViews();
            for (int k = 0; k < carLabels.length; k++) {
                TextView view = (TextView) inflater.inflate(R.layout.order_apprise_checked_item, carLabelLayout, false);
                view.setText(carLabels[k]);
                view.setTextSize(13);
                carLabelLayout.addView(view);
                view.setEnabled(false);
            }
        }

        if(!manLabel.equals("")){
            serviceLabelLayout.setVisibility(View.VISIBLE);
            manLabels = manLabel.split(",");
            serviceLabelLayout.removeAllViews();
            for (int k = 0; k < manLabels.length; k++) {
                TextView view = (TextView) inflater.inflate(R.layout.order_apprise_checked_item, serviceLabelLayout, false);
                view.setText(manLabels[k]);
                view.setTextSize(13);
                serviceLabelLayout.addView(view);
                view.setEnabled(false);
            }
        }

        // Saved comments are shown in plain text views rather than the edit boxes, and only when
        // the comment is not empty.
        if(!carEvaluate.equals("")) {
            carInputText.setVisibility(View.VISIBLE);
            carInputText.setText(carEvaluate);
        }

        if(!manEvaluate.equals("")) {
            serviceInputText.setVisibility(View.VISIBLE);
            serviceInputText.setText(manEvaluate);
        }
    }

    /**
     * Returns this activity, typed as BaseActivity.
     */
    public BaseActivity getActivityContext() {
        return this;
    }


	@Override
	public void onPause() {
		// Each lifecycle override below calls its before hook, then super, then its after hook.
		if (instrumentation != null) instrumentation.onPauseBefore();
		super.onPause();
		if (instrumentation != null) instrumentation.onPauseAfter();
	}

	@Override
	public void onResume() {
		if (instrumentation != null) instrumentation.onResumeBefore();
		super.onResume();
		if (instrumentation != null) instrumentation.onResumeAfter();
	}

	@Override
	public void onStart() {
		if (instrumentation != null) instrumentation.onStartBefore();
		super.onStart();
		if (instrumentation != null) instrumentation.onStartAfter();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// The intent is reported to instrumentation before the request is passed on to super.
		if (instrumentation != null) instrumentation.startActivityForResult(intent);
		super.startActivityForResult(intent, requestCode, options);
	}
}
