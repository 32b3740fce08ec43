/*
 * Shows a purchased car's summary and lets the user rate both the car and the service staff, or
 * shows a rating that was already given. onCreate reads the order and car details from the
 * launching Intent in initData. initUI then binds the views and branches on evaluation_status:
 * alreadyApprise fills read-only stars, labels and comments, while waitApprise wires up the rating
 * bars, label chips and text boxes and asks the presenter for the label sets. Those sets arrive in
 * requestAppriseLabelSuccess, and each user rating change rebuilds its row of chips from them.
 * getAppriseLabel both validates the form and rebuilds car_label and man_label from the checked
 * chips, so submitBtnState and the submit click share its side effects.
 */
package com.selvovel.homemine.mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.view.CenterFlowLayout;
import com.selvovel.commonmodules.view.MaxTextLengthFilter;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.UserOrderAppriseBean;
import com.selvovel.homemine.mine.order.bean.UserOrderAppriseLabelCarBean;
import com.selvovel.homemine.mine.order.bean.UserOrderAppriseLabelManBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of OrderAppriseContract: the presenter reports back through the request*
 * callbacks and showToastTv. The activity is also the submit button's click listener.
 */
public class OrderAppriseActivity extends BaseActivity implements OrderAppriseContract.View {

    /**
     * 滑动布局
     */
    public ScrollView sv_order_apprise;
    /**
     * 车头像
     */
    public ImageView iv_order_apprise_car_pic;
    /**
     * 车标题
     */
    public TextView tv_order_apprise_car_name;
    /**
     * 车价格
     */
    public TextView tv_order_apprise_car_price;
    /**
     * 车首付价格
     */
    public TextView tv_order_apprise_car_down_pay;
    /**
     * 车月供
     */
    public TextView tv_order_apprise_car_month_pay;
    /**
     * 车辆综合评分
     */
    public RatingBar rb_order_apprise_car_apprise_rate;
    /**
     * 服务人员评分
     */
    public RatingBar rb_order_apprise_service_personal_apprise_rate;
    /**
     * 车辆情况评语
     */
    public TextView tv_order_apprise_car_apprise_describe;
    /**
     * 服务人员评论
     */
    public TextView tv_order_apprise_service_personal_apprise_describe;
    /**
     * 车辆自定义评论
     */
    public TextView tv_order_apprise_car_apprise_input;
    /**
     * 服务人员自定义评论
     */
    public TextView tv_order_apprise_service_personal_apprise_input;
    /**
     * 车辆标签列表
     */
    public CenterFlowLayout fl_order_apprise_car_apprise_label;
    /**
     * 服务人员标签列表
     */
    public CenterFlowLayout fl_order_apprise_service_personal_apprise_label;
    /**
     * 车辆自定义评论输入框
     */
    public EditText et_order_apprise_car_apprise_input;
    /**
     * 服务人员自定义评论输入框
     */
    public EditText et_order_apprise_service_personal_apprise_input;
    /**
     * 评论提交按钮
     */
    public TextView tv_order_apprise_submit_btn;
    /**
     * 订单id
     */
    public String order_id;
    /**
     * 车辆id
     */
    public String car_id;
    /**
     * 车辆预览图
     */
    public String car_pic;
    /**
     * 车辆标题
     */
    public String carname;
    /**
     * 车价
     */
    public String deal_price;
    /**
     * 车辆是否分期
     */
    public String is_financial;
    /**
     * 首付价格
     */
    public String down_payment;
    /**
     * 月供价格
     */
    public String monthly_supply;
    /**
     * 定金
     */
    public String deposit;
    /**
     * 评价状态
     */
    public String evaluation_status;
    /**
     * 车辆自定义评论
     */
    public String car_evaluate;
    /**
     * 车辆标签
     */
    public String car_label;
    /**
     * 车辆标签描述
     */
    public String car_label_desc;
    /**
     * 服务人员自定义评论
     */
    public String man_evaluate;
    /**
     * 服务人员标签
     */
    public String man_label;
    /**
     * 服务人员标签描述
     */
    public String man_label_desc;
    /**
     * 车辆等级分数
     */
    public int car_star = 0;
    /**
     * 服务人员等级分数
     */
    public int man_star = 0;
    /**
     * 车辆评论标签列表
     */
    public List<UserOrderAppriseLabelCarBean> carBean = new ArrayList<>();
    /**
     * 服务人员评论标签列表
     */
    public List<UserOrderAppriseLabelManBean> manBean = new ArrayList<>();
    /**
     * 车辆评登标签
     */
    public String[] array_car_appraise_leabl;
    /**
     * 服务人员标签评论
     */
    public String[] array_service_personal_appraise_leabl;
    /**
     * 标签布局加载器
     */
    public LayoutInflater mInflater;
    /**
     * 解析返回数据
     */
    public Gson gson;
    /**
     * 评价presenter
     */
    public OrderAppriseContract.Presenter presenter;
    /**
     * Read from the Intent only for an unrated order. requestSubmitAppriseSuccess compares it with
     * "jiang_jia" to decide whether to open the message center after a successful submit.
     */
    public String origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_apprise);
        // Used by waitApprise and alreadyApprise to inflate each label chip into the flow layouts.
        mInflater = LayoutInflater.from(this);
        // initData must run before initUI, because initUI displays car_pic, carname and the prices
        // and branches on is_financial and evaluation_status, all of which initData fills.
        initData();
        initUI();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no Intent every field stays null, so initUI shows the deposit line and takes the
        // unrated path.
        Intent intent = getIntent();
        if (intent != null) {
            car_pic = intent.getStringExtra("car_pic");
            carname = intent.getStringExtra("carname");
            deal_price = intent.getStringExtra("deal_price");
            // Only "1" counts as installments; any other value, including null, reads the deposit
            // extra instead of the down payment and monthly supply.
            is_financial = intent.getStringExtra("is_financial");
            //是否分期 1 分期
            if ("1".equals(is_financial)) {
                down_payment = intent.getStringExtra("down_payment");
                monthly_supply = intent.getStringExtra("monthly_supply");
            } else {
                deposit = intent.getStringExtra("deposit");
            }
            evaluation_status = intent.getStringExtra("evaluation_status");
            // A rated order loads its saved stars, labels and comments for display. Any other
            // value loads only the ids and origin that the submit request needs, so order_id and
            // car_id stay null on the rated path.
            if ("1".equals(evaluation_status)) {//已评价
                String car_star_num = intent.getStringExtra("car_star_num");
                // This local shadows the field until it is copied over below. A missing or
                // non-numeric extra, such as "4.5" or "abc", leaves 0, which alreadyApprise shows
                // as an empty bar.
                int car_star = 0;
                if (!TextUtils.isEmpty(car_star_num)) {
                    try {
                        // A NumberFormatException is printed and swallowed, keeping the 0 set
                        // above.
                        car_star = Integer.valueOf(car_star_num);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                String man_star_num = intent.getStringExtra("man_star_num");
                int man_star = 0;
                if (!TextUtils.isEmpty(man_star_num)) {
                    try {
                        man_star = Integer.valueOf(man_star_num);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                this.car_star = car_star;
                car_evaluate = intent.getStringExtra("car_evaluate");
                car_label = intent.getStringExtra("car_label");
                car_label_desc = intent.getStringExtra("car_label_desc");
                this.man_star = man_star;
                man_evaluate = intent.getStringExtra("man_evaluate");
                man_label = intent.getStringExtra("man_label");
                man_label_desc = intent.getStringExtra("man_label_desc");
            } else {//未评价
                // The "carid" and "order_code" extras become the car_id and order_id passed to
                // requestSubmitApprise.
                car_id = intent.getStringExtra("carid");
                order_id = intent.getStringExtra("order_code");
                origin = intent.getStringExtra("origin");
            }
        }
    }

    /**
     * 初始化UI
     */
    @Override
    public void initUI() {
        // The new presenter is not stored here; the presenter field is set only by setPresenter.
        // onClick and the label request at the end of waitApprise rely on that having happened
        // first.
        new OrderApprisePresenter(this);
        ((TopBarLayout) findViewById(R.id.orderApprise_topbar)).getCommonSimpleTopBar().setTitleText("评价").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sv_order_apprise = (ScrollView) findViewById(R.id.sv_order_apprise);
        // Hides the soft keyboard on any touch in the scroll area. Returning false lets the
        // ScrollView still receive the touch and scroll.
        sv_order_apprise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputUtils.hideSoftInput(OrderAppriseActivity.this, et_order_apprise_car_apprise_input);
                return false;
            }
        });
        iv_order_apprise_car_pic = (ImageView) findViewById(R.id.iv_order_apprise_car_pic);
        tv_order_apprise_car_name = (TextView) findViewById(R.id.tv_order_apprise_car_name);
        tv_order_apprise_car_price = (TextView) findViewById(R.id.tv_order_apprise_car_price);
        tv_order_apprise_car_down_pay = (TextView) findViewById(R.id.tv_order_apprise_car_down_pay);
        tv_order_apprise_car_month_pay = (TextView) findViewById(R.id.tv_order_apprise_car_month_pay);
        rb_order_apprise_car_apprise_rate = (RatingBar) findViewById(R.id.rb_order_apprise_car_apprise_rate);
        rb_order_apprise_service_personal_apprise_rate = (RatingBar) findViewById(R.id.rb_order_apprise_service_personal_apprise_rate);
        tv_order_apprise_car_apprise_describe = (TextView) findViewById(R.id.tv_order_apprise_car_apprise_describe);
        tv_order_apprise_service_personal_apprise_describe = (TextView) findViewById(R.id.tv_order_apprise_service_personal_apprise_describe);
        fl_order_apprise_car_apprise_label = (CenterFlowLayout) findViewById(R.id.fl_order_apprise_car_apprise_label);
        fl_order_apprise_service_personal_apprise_label = (CenterFlowLayout) findViewById(R.id.fl_order_apprise_service_personal_apprise_label);
        et_order_apprise_car_apprise_input = (EditText) findViewById(R.id.et_order_apprise_car_apprise_input);
        // Clears the hint on touch so it never sits beside typed text. Returning false keeps the
        // EditText's normal focus and cursor handling.
        et_order_apprise_car_apprise_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_order_apprise_car_apprise_input.setHint("");
                return false;
            }
        });
        et_order_apprise_service_personal_apprise_input = (EditText) findViewById(R.id.et_order_apprise_service_personal_apprise_input);
        et_order_apprise_service_personal_apprise_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_order_apprise_service_personal_apprise_input.setHint("");
                return false;
            }
        });
        tv_order_apprise_car_apprise_input = (TextView) findViewById(R.id.tv_order_apprise_car_apprise_input);
        tv_order_apprise_service_personal_apprise_input = (TextView) findViewById(R.id.tv_order_apprise_service_personal_apprise_input);
        tv_order_apprise_submit_btn = (TextView) findViewById(R.id.tv_order_apprise_submit_btn);
        // The activity is the listener, so a tap on submit lands in onClick below.
        tv_order_apprise_submit_btn.setOnClickListener(this);
        // Loads the car picture and shows the grey car placeholder while it loads.
        ImageOptions<Drawable> options = XImageLoader.getInstance.with(this).load(car_pic);
        options.placeholder(R.drawable.img_grey_smallcar);
        options.into(iv_order_apprise_car_pic);
        tv_order_apprise_car_name.setText(carname);
        tv_order_apprise_car_price.setText("成交价 " + deal_price);
        //是否分期 1 分期
        if ("1".equals(is_financial)) {
            // Installment orders show the down payment and reveal the monthly line. Otherwise the
            // same text view shows the deposit, and the monthly line keeps the visibility set in
            // the layout.
            tv_order_apprise_car_down_pay.setText("首付 " + down_payment);
            tv_order_apprise_car_month_pay.setVisibility(View.VISIBLE);
            tv_order_apprise_car_month_pay.setText("月供 " + monthly_supply);
        } else {
            tv_order_apprise_car_down_pay.setText("定金 " + deposit);
        }
        // Repeats initData's test: "1" gives the read-only view and anything else gives the
        // editable form.
        if ("1".equals(evaluation_status)) {
            alreadyApprise();
        } else {
            waitApprise();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_apprise_submit_btn:
                // getAppriseLabel(true) must run before the request. Besides validating and
                // toasting the reason for a refusal, it rebuilds car_label and man_label from the
                // checked chips that are sent here.
                if (getAppriseLabel(true)) {
                    // Both comments are trimmed, so whitespace-only text is sent as an empty
                    // string; getAppriseLabel applies the same trim in its emptiness checks.
                    presenter.requestSubmitApprise(order_id, car_id, car_star, et_order_apprise_car_apprise_input.getText().toString().trim(),
                            car_label, man_star, et_order_apprise_service_personal_apprise_input.getText().toString().trim(), man_label);
                }
                break;
        }
    }

    @Override
    public void setPresenter(OrderAppriseContract.Presenter presenter) {
        // Keeps the presenter that onClick and waitApprise call into.
        this.presenter = presenter;
    }

    @Override
    public void requestAppriseLabelSuccess(String result) {
        // Replaces both label lists wholesale. Until this runs they are empty, so the rating
        // listeners return early without building chips or setting car_star and man_star.
        gson = new Gson();
        UserOrderAppriseBean bean = gson.fromJson(result, UserOrderAppriseBean.class);
        // The rating listeners read only the first five entries of each list and match them by
        // label_star, so each list needs at least five entries, one per star value from 1 to 5.
        carBean = bean.getData().getCar();
        manBean = bean.getData().getMan();
    }

    /**
     * Left empty: a failed label load keeps both lists empty, so ratings never set a star count
     * and getAppriseLabel keeps refusing.
     */
    @Override
    public void requestAppriseLabelFail() {

    }

    @Override
    public void requestSubmitAppriseSuccess(String result) {
        // After the toast, only when origin equals "jiang_jia" is the message-center route started
        // with FLAG_ACTIVITY_CLEAR_TOP. Every success then sets result code 2 for the caller and
        // closes the screen.
        XinToast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
        if (origin != null && origin.equals("jiang_jia")) {
            XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("messageCenter", "/messageCenter"));
            xRouterUtil.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            xRouterUtil.start();
        }
        setResult(2);
        finish();
    }

    /**
     * Left empty, so after a failed submit the form stays as it was and the user can tap submit
     * again.
     */
    @Override
    public void requestSubmitAppriseFail() {

    }

    /**
     * The loading callbacks do nothing, so no progress indicator appears during either request.
     */
    @Override
    public void requestLoadingShow() {

    }

    @Override
    public void requestLoadingFinsh() {

    }

    @Override
    public void showToastTv(String toast) {
        XinToast.makeText(this, toast, Toast.LENGTH_LONG).show();
    }

    @Override
    public BaseActivity getThis() {
        // Returns this activity as a BaseActivity for callers of the contract.
        return this;
    }

    /**
     * 获取用户评论描述
     */
    public final boolean getAppriseLabel(boolean show) {
        // Returns true only when both star counts are set and each side has a checked chip, a
        // non-blank comment or five stars. With show false it checks silently, which is how
        // submitBtnState uses it. For example, a five-star car rating with nothing else passes the
        // car side, but if man_star is 0 the call still returns false.
        if (car_star == 0 && man_star == 0) {
            if (show) {
                XinToast.makeText(this, "请选择标签或者评论后再提交哦", Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            if (car_star != 0) {
                // Rebuilt from scratch on every call, so unchecking a chip drops its name. Child i
                // maps to array_car_appraise_leabl[i]; this holds because the chips were inflated
                // from that array in the same order.
                car_label = "";
                for (int i = 0; i < fl_order_apprise_car_apprise_label.getChildCount(); i++) {
                    // Each chip is cast to CheckBox, so the root of the label layout must be a
                    // CheckBox; it is inflated as a TextView elsewhere, which a CheckBox also is.
                    CheckBox v = (CheckBox) fl_order_apprise_car_apprise_label.getChildAt(i);
                    if (v.isChecked()) {
                        // Joins the checked names with commas: if chips 0 and 2 of ["a","b","c"]
                        // are checked, the result is "a,c".
                        if ("".equals(car_label)) {
                            car_label = array_car_appraise_leabl[i];
                        } else {
                            car_label = car_label + "," + array_car_appraise_leabl[i];
                        }
                    }
                }
                // A car rating below five needs at least one chip or a non-blank comment; a
                // five-star rating may have neither.
                if ("".equals(car_label) && et_order_apprise_car_apprise_input.getText().toString().trim().length() == 0 && car_star != 5) {
                    if (show) {
                        XinToast.makeText(this, "请选择车辆情况标签或评论指出我们的不足吧", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                } else {
                    // The service side is checked only after the car side passes, so the toast
                    // always names the first side that fails.
                    if (man_star != 0) {
                        man_label = "";
                        for (int i = 0; i < fl_order_apprise_service_personal_apprise_label.getChildCount(); i++) {
                            CheckBox v = (CheckBox) fl_order_apprise_service_personal_apprise_label.getChildAt(i);
                            if (v.isChecked()) {
                                if ("".equals(man_label)) {
                                    man_label = array_service_personal_appraise_leabl[i];
                                } else {
                                    man_label = man_label + "," + array_service_personal_appraise_leabl[i];
                                }
                            }
                        }
                        // Same rule as the car side: below five stars, a chip or a non-blank
                        // service comment is required.
                        if ("".equals(man_label) && et_order_apprise_service_personal_apprise_input.getText().toString().trim().length() == 0 && man_star != 5) {
                            if (show) {
                                XinToast.makeText(this, "请选择服务人员情况的标签或评论指出工作人员的不足吧", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        // Reached when the car is rated but the service staff is not; the form is
                        // refused with the service prompt.
                        if (show) {
                            XinToast.makeText(this, "请选择服务人员情况的标签或评论指出工作人员的不足吧", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                }
            } else {
                // Reached when only the service staff is rated, since the first test catches only
                // the case where both counts are zero.
                if (show) {
                    XinToast.makeText(this, "请选择车辆情况标签或评论指出我们的不足吧", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }

    /**
     * 提交按钮改变
     */
    public final void submitBtnState() {
        // Re-run after each text change, chip click and user rating change. Because it calls
        // getAppriseLabel silently, car_label and man_label are refreshed as a side effect. The
        // grey colour is only visual: the button stays clickable, and onClick validates again.
        if (getAppriseLabel(false)) {
            tv_order_apprise_submit_btn.setBackground(getResources().getDrawable(R.drawable.bg_orange_selector));
        } else {
            tv_order_apprise_submit_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * 待评价
     */
    public final void waitApprise() {
        // The submit button is shown only on the editable path; alreadyApprise hides it.
        tv_order_apprise_submit_btn.setVisibility(View.VISIBLE);
        // Caps each comment at 200 characters through MaxTextLengthFilter; setFilters replaces any
        // filters set in the layout.
        et_order_apprise_car_apprise_input.setFilters(new InputFilter[]{new MaxTextLengthFilter(200, this)});
        et_order_apprise_service_personal_apprise_input.setFilters(new InputFilter[]{new MaxTextLengthFilter(200, this)});
        // Only afterTextChanged does work, re-evaluating the button after every edit.
        et_order_apprise_car_apprise_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnState();
            }
        });
        et_order_apprise_service_personal_apprise_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitBtnState();
            }
        });
        rb_order_apprise_car_apprise_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any rating change reveals the description, chips and input box and moves focus
                // to the car comment box.
                tv_order_apprise_car_apprise_describe.setVisibility(View.VISIBLE);
                fl_order_apprise_car_apprise_label.setVisibility(View.VISIBLE);
                et_order_apprise_car_apprise_input.setVisibility(View.VISIBLE);
                et_order_apprise_car_apprise_input.requestFocus();
                // Only user-made changes are processed; programmatic setRating calls, including
                // the one below, skip the rounding and rebuilding.
                if (fromUser) {
                    // Rounds to the nearest whole star: 3.4 gives 3 and 3.5 gives 4. Anything
                    // under 0.5 gives 0, which the next step raises to 1, so a user can never
                    // clear the rating to zero.
                    rating = (int) (rating + 0.5F);
                    if (rating == 0) {
                        rating = 1;
                    }
                    // Snaps the bar to the rounded whole value.
                    ratingBar.setRating(rating);
                    if (rating > 0 && rating <= 5) {
                        // Without the five label sets from requestAppriseLabelSuccess, nothing is
                        // rebuilt and car_star keeps its old value. This return also skips the
                        // submitBtnState call below.
                        if (carBean.size() < 5) {
                            return;
                        }
                        // Clears the joined label string, since the old chips are about to be
                        // replaced.
                        car_label = "";
                        for (int i = 0; i < 5; i++) {
                            // label_star is compared as a string with the whole-number rating, so
                            // a three-star match needs exactly "3". If no entry matches, car_star,
                            // the description and the chips all stay as they were.
                            if (carBean.get(i).getLabel_star().equals(String.valueOf((int) rating))) {
                                car_star = (int) rating;
                                tv_order_apprise_car_apprise_describe.setTextColor(Color.parseColor("#FFBB2A"));
                                tv_order_apprise_car_apprise_describe.setText(carBean.get(i).getLabel_describe());
                                // label_name is a comma-separated list, and its order fixes the
                                // chip order that getAppriseLabel indexes into.
                                array_car_appraise_leabl = carBean.get(i).getLabel_name().split(",");
                                // Old chips are removed before the new ones are added, so the
                                // child count equals the array length.
                                fl_order_apprise_car_apprise_label.removeAllViews();
                                for (int j = 0; j < array_car_appraise_leabl.length; j++) {
                                    // Inflated with attachToRoot false, so the flow layout
                                    // supplies the layout params, and then added by hand with the
                                    // text size set to 13.
                                    TextView v = (TextView) mInflater.inflate(R.layout.activity_user_order_apprise_label, fl_order_apprise_car_apprise_label, false);
                                    v.setText(array_car_appraise_leabl[j]);
                                    v.setTextSize(13);
                                    fl_order_apprise_car_apprise_label.addView(v);
                                    // A chip click only refreshes the button; getAppriseLabel
                                    // reads the checked state later.
                                    v.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitBtnState();
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Runs after every user rating change once the label sets have loaded.
                    submitBtnState();
                }
            }
        });
        // Mirrors the car listener for the service staff: it writes man_star, man_label and
        // array_service_personal_appraise_leabl and focuses the service comment box.
        rb_order_apprise_service_personal_apprise_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv_order_apprise_service_personal_apprise_describe.setVisibility(View.VISIBLE);
                fl_order_apprise_service_personal_apprise_label.setVisibility(View.VISIBLE);
                et_order_apprise_service_personal_apprise_input.setVisibility(View.VISIBLE);
                et_order_apprise_service_personal_apprise_input.requestFocus();
                if (fromUser) {
                    rating = (int) (rating + 0.5F);
                    if (rating == 0) {
                        rating = 1;
                    }
                    ratingBar.setRating(rating);
                    if (rating > 0 && rating <= 5) {
                        // Same guard as the car side: without five service label sets, man_star
                        // stays unchanged and the button is not refreshed.
                        if (manBean.size() < 5) {
                            return;
                        }
                        man_label = "";
                        for (int i = 0; i < 5; i++) {
                            if (manBean.get(i).getLabel_star().equals(String.valueOf((int) rating))) {

                                man_star = (int) rating;
                                tv_order_apprise_service_personal_apprise_describe.setTextColor(Color.parseColor("#FFBB2A"));
                                tv_order_apprise_service_personal_apprise_describe.setText(manBean.get(i).getLabel_describe());
                                array_service_personal_appraise_leabl = manBean.get(i).getLabel_name().split(",");
                                //重建标签列表
                                fl_order_apprise_service_personal_apprise_label.removeAllViews();
                                for (int k = 0; k < array_service_personal_appraise_leabl.length; k++) {
                                    TextView v = (TextView) mInflater.inflate(R.layout.activity_user_order_apprise_label, fl_order_apprise_service_personal_apprise_label, false);
                                    v.setText(array_service_personal_appraise_leabl[k]);
                                    v.setTextSize(13);
                                    fl_order_apprise_service_personal_apprise_label.addView(v);
                                    v.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitBtnState();
                                        }
                                    });
                                }
                            }
                        }
                    }
                    submitBtnState();
                }
            }
        });
        // The label sets are requested last, after all listeners are attached; ratings made before
        // the reply arrives hit the early returns above.
        presenter.requestAppriseLabel();
    }

    /**
     * 已评价
     */
    public final void alreadyApprise() {
        // On the read-only path the submit button is gone, and setIsIndicator stops the bars from
        // taking touches.
        tv_order_apprise_submit_btn.setVisibility(View.GONE);
        rb_order_apprise_car_apprise_rate.setIsIndicator(true);
        // Shows the star counts from initData, which are 0 when the extra was missing or
        // unparsable.
        rb_order_apprise_car_apprise_rate.setRating(car_star);
        rb_order_apprise_service_personal_apprise_rate.setIsIndicator(true);
        rb_order_apprise_service_personal_apprise_rate.setRating(man_star);
        tv_order_apprise_car_apprise_describe.setVisibility(View.VISIBLE);
        tv_order_apprise_car_apprise_describe.setText(car_label_desc);
        tv_order_apprise_service_personal_apprise_describe.setVisibility(View.VISIBLE);
        tv_order_apprise_service_personal_apprise_describe.setText(man_label_desc);
        // Saved labels arrive as one comma-joined string and are split back into chips; an empty
        // string leaves the row hidden.
        if (!"".equals(car_label)) {
            fl_order_apprise_car_apprise_label.setVisibility(View.VISIBLE);
            array_car_appraise_leabl = car_label.split(",");
            //重建标签列表
            fl_order_apprise_car_apprise_label.removeAllViews();
            for (int k = 0; k < array_car_appraise_leabl.length; k++) {
                TextView v = (TextView) mInflater.inflate(R.layout.activity_user_order_apprise_label, fl_order_apprise_car_apprise_label, false);
                v.setText(array_car_appraise_leabl[k]);
                v.setTextSize(13);
                fl_order_apprise_car_apprise_label.addView(v);
                // Disabled so saved chips cannot be toggled; nothing on this path calls
                // getAppriseLabel.
                v.setEnabled(false);
            }
        }
        if (!"".equals(man_label)) {
            fl_order_apprise_service_personal_apprise_label.setVisibility(View.VISIBLE);
            array_service_personal_appraise_leabl = man_label.split(",");
            //重建标签列表
            fl_order_apprise_service_personal_apprise_label.removeAllViews();
            for (int k = 0; k < array_service_personal_appraise_leabl.length; k++) {
                TextView v = (TextView) mInflater.inflate(R.layout.activity_user_order_apprise_label, fl_order_apprise_service_personal_apprise_label, false);
                v.setText(array_service_personal_appraise_leabl[k]);
                v.setTextSize(13);
                fl_order_apprise_service_personal_apprise_label.addView(v);
                v.setEnabled(false);
            }
        }
        // A non-empty saved comment is shown as plain text in place of the edit box; an empty one
        // leaves the text view as the layout set it.
        if (!"".equals(car_evaluate)) {
            tv_order_apprise_car_apprise_input.setVisibility(View.VISIBLE);
            tv_order_apprise_car_apprise_input.setText(car_evaluate);
        }
        if (!"".equals(man_evaluate)) {
            tv_order_apprise_service_personal_apprise_input.setVisibility(View.VISIBLE);
            tv_order_apprise_service_personal_apprise_input.setText(man_evaluate);
        }
    }
}
