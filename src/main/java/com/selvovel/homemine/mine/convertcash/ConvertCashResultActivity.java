/*
 * Shows the result of an instant cash-out quote for one car and lets the user act on it. initUI
 * reads the car id and entry source from the intent, hides the optional sections and posts a
 * request; setData then fills the car header and calls showLayoutByStatus, which picks the
 * checking, priced or rejected layout from cash_status. In the priced layout an eight-digit
 * countdown runs and closes the screen at zero. The agree, refuse and appointment actions all go
 * through requestCommitAgreePrice, which uses the same fromActivity and dataResult state to pick
 * the endpoint, the parameters and the follow-up screen.
 */
package com.selvovel.homemine.mine.convertcash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.NotificationDialog;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCashResult;
import com.selvovel.homemine.webview.WebViewAccordActivity;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.dependence.view.ShadowView;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * Activity that also receives EasyPermissions callbacks, so the call-me button can ask for the
 * phone permission and be re-run once it is granted.
 */
public class ConvertCashResultActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public TopBarLayout mTop_bar;
    /**
     * Created once in onCreate; its view fields stay null until showCheckOrder inflates the
     * appointment popup and binds them.
     */
    public OrderWindow orderWindow;

    public TextView tvCarTitle;
    public ImageView ivCarImg;
    public TextView tvCarInfo;
    public TextView tvCarCity;
    public TextView tvCarGuidePrice;
    public RelativeLayout rlConvertCashCorrect;//正常价格显示字样
    public TextView tvPriceDesc;//"正在核定收购价，请稍后再来"
    public RelativeLayout rlPriceBg;
    public ImageView ivRequestPrice;
    public LinearLayout llPrice;
    public TextView tvPrice;
    public Button btnRefuse;
    public Button btnAgree;
    public LinearLayout llCountDown;//数字操作栏布局
    public TextView tvResultDesc;//不需要显示时 直接隐藏就好

    public LinearLayout llConvertCashError;
    public Button btnConvertCash;

    private ShadowView shadowLayout;
    public LinearLayout vgContainer;
    public TextView tvError;
    public LinearLayout llContainButton;//屏幕底部按钮布局


    public LinearLayout llC2BMap;
    public ImageView ivC2BMap;
    public TextView tvC2BAddress;
    public Button btnCallMe;

    public RelativeLayout rlButtons;

    /**
     * Wraps vgContainer so both HTTP requests can show a loading state and clear it in their
     * callbacks.
     */
    public StatusViewManager statusViewManager;

    /**
     * Status codes sent by the server in cash_status: "1" means the price is still being checked,
     * "2" means a price is ready and "3" means the application was rejected. They are compared
     * with equals, so a null status matches none of them.
     */
    public String CASH_STATUS_CHECKING = "1";
    public String CASH_STATUS_FINISH = "2";
    public String CASH_STATUS_FAILURE = "3";

    /**
     * Digit images indexed by the digit they show, so nums[d] is the picture for d; the countdown
     * relies on this order.
     */
    public int[] nums = {R.drawable.home_mine_cash_0, R.drawable.home_mine_cash_1,
            R.drawable.home_mine_cash_2, R.drawable.home_mine_cash_3,
            R.drawable.home_mine_cash_4, R.drawable.home_mine_cash_5,
            R.drawable.home_mine_cash_6, R.drawable.home_mine_cash_7,
            R.drawable.home_mine_cash_8, R.drawable.home_mine_cash_9};

    /**
     * ImageView ids for the eight countdown slots, in the same order as tickDigits and
     * shownDigits: day tens and units, then hour, minute and second pairs.
     */
    public int[] ivs = {
        R.id.animDay1, R.id.animDay2, R.id.animHour1, R.id.animHour2,
        R.id.animMinute1, R.id.animMinute2, R.id.animSecond1, R.id.animSecond2};


    public String cash_carid;
    /**
     * Holds the last digit parsed in initCountDown; it is only used inside that loop.
     */
    public int index;
    /**
     * Whole seconds left, recomputed on each tick from millisUntilFinished.
     */
    public long secondsLeft;
    public CountDownTimer timer;

    public int[] tickDigits = new int[8];
    public int[] shownDigits = new int[8];
    public String cash_status;
    public String fromActivity;
    /**
     * Starts as an empty object and is replaced by each successful result request; the click and
     * submit handlers read it for status, step, review flag, map links and phone number.
     */
    public ConvertCashResult dataResult = new ConvertCashResult();
    /**
     * Frame animation of the checking layout, started from a posted Runnable in
     * showLayoutByStatus.
     */
    public AnimationDrawable animationDrawable;
    /**
     * Pixel size asked of the static map image, computed in c2bAgreePrice and capped at 1024 in
     * each direction.
     */
    public int imageViewWidth;
    public int imageViewHeight;
    /**
     * Dialog that offers to turn on push notifications; built only when showPushDialog does not
     * return early.
     */
    public NotificationDialog mNotificationDialog;

    //弹出框
    public PopupWindow pop;
    /**
     * Formats days as yyyy-MM-dd for the appointment date picker; it is recreated on each use.
     */
    public SimpleDateFormat mDateFormat;
    /**
     * Date wheel dialog for the appointment popup; a new one is built each time the date row is
     * tapped.
     */
    public SingleWheelDialogHelper singleWheelDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mine_activity_convert_cash_result);
        findView();
        orderWindow = new OrderWindow();
        // findView must run first, because StatusViewManager needs vgContainer and initUI and
        // setOnClickListener use the other views.
        statusViewManager = new StatusViewManager(vgContainer, getLayoutInflater());
        initUI();
        setOnClickListener();
    }

    /**
     * Binds the views of the result layout to fields. The views are looked up once here and reused
     * by every later state change, so the layout must contain each of these ids.
     */
    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        tvCarTitle = (TextView) findViewById(R.id.tv_car_title);//标题区
        ivCarImg = (ImageView) findViewById(R.id.iv_car_img);
        tvCarInfo = (TextView) findViewById(R.id.tv_car_info);//公里数
        tvCarCity = (TextView) findViewById(R.id.tv_car_city);//城市
        tvCarGuidePrice = (TextView) findViewById(R.id.tv_car_guide_price);
        rlConvertCashCorrect = (RelativeLayout) findViewById(R.id.rl_convert_cash_correct);
        tvPriceDesc = (TextView) findViewById(R.id.tv_price_desc);
        rlPriceBg = (RelativeLayout) findViewById(R.id.rl_price_bg);
        ivRequestPrice = (ImageView) findViewById(R.id.iv_request_price);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        btnRefuse = (Button) findViewById(R.id.btn_refuse);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        llCountDown = (LinearLayout) findViewById(R.id.ll_count_down);
        tvResultDesc = (TextView) findViewById(R.id.tv_result_desc);
        llConvertCashError = (LinearLayout) findViewById(R.id.ll_convert_cash_error);
        btnConvertCash = (Button) findViewById(R.id.btn_convert_cash);
        shadowLayout = layout;
        vgContainer = (LinearLayout) findViewById(R.id.vg_container);
        tvError = (TextView) findViewById(R.id.tv_error);
        llContainButton = (LinearLayout) findViewById(R.id.ll_contain_button);
        llC2BMap = (LinearLayout) findViewById(R.id.ll_c2b_map);
        ivC2BMap = (ImageView) findViewById(R.id.iv_c2b_map);
        tvC2BAddress = (TextView) findViewById(R.id.tv_c2b_address);
        btnCallMe = (Button) findViewById(R.id.btn_call_me);
        rlButtons = (RelativeLayout) findViewById(R.id.rl_buttons);
    }

    @Override
    public void initUI() {
        // Sets the title bar: the left button closes the screen and the right text opens the FAQ
        // page in a web view with a share button.
        mTop_bar.getCommonSimpleTopBar().setTitleText("报价结果")
                //左返回按钮
                .setLeftButtonAndListener(backButtonImgRes,
                        view -> {
                            // When the screen was opened from a push notification it may have no
                            // screen under it, so the main screen is started before this one
                            // finishes.
                            if (getIntent().getBooleanExtra("isFromPush", false)) {
                                // 如果是从push来的，需要跳转到首页。
                                DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                                request.overridePendingTransition(R.anim.in_from_left, R.anim.keep_silent);
                                request.start();
                            }
                            getThis().finish();
                        })
                //右常见问题
                .setRightTextAttri("常见问题", 14, getResources().getColor(R.color.uxin_color_blue_77))
                .setRightTextListener(view -> {
                    Intent intent = new Intent(getThis().getThis(), WebViewAccordActivity.class);
                    intent.putExtra("webview_goto_url",
                            Global.urlConfig.getUrl_personal_cash_question_wap());
                    intent.putExtra("webview_tv_title", "常见问题");
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    startActivity(intent);
                });
        // The car id from the intent is sent with every request; fromActivity decides between the
        // C2B and the sell-car endpoints in doRequest and requestCommitAgreePrice.
        Intent intent = getIntent();
        cash_carid = intent.getStringExtra("cash_carid");//车id
        fromActivity = intent.getStringExtra("fromActivity");
        hideView();
        // hideView runs before the request so that only the layout chosen by the result becomes
        // visible; true tells setData this is the first load.
        doRequest(true);
    }

    /**
     * Loads the quote result for cash_carid and hands it to setData; a failed request only shows
     * the server message as a toast and leaves the views as they were.
     */
    public final void doRequest(final boolean fromOncreate) {
        // Without a login nothing is requested and the screen keeps the hidden default layout from
        // hideView.
        if (!UserUtils.isLogin()) return;
        // Exactly "c2b_convert_cash" selects the C2B result endpoint; any other value, null
        // included, selects the sell-car one.
        UrlBean urlBean = "c2b_convert_cash".equals(fromActivity) ?
                Global.urlConfig.url_c2b_car_cash_result() : Global.urlConfig.url_convert_cash_result();
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("cash_carid", cash_carid);
        HttpSender.sendPost(urlBean, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view stays up until onSuccess or onFailure clears it.
                statusViewManager.onLoading();
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                statusViewManager.onSuccess();
                // The body is parsed as a JsonBean wrapper and its data object becomes the new
                // dataResult, which the click handlers read later.
                JsonBean<ConvertCashResult> resultJsonBean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<ConvertCashResult>>() {
                }.getType());
                dataResult = resultJsonBean.getData();
                setData(dataResult, fromOncreate);

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // The loading state is cleared on failure as well, so the content stays reachable
                // after the toast.
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fills the car header from the result, then shows the layout for its status and, unless the
     * status is rejected, the push prompt.
     */
    public final void setData(ConvertCashResult data, boolean fromOncreate) {
        // The response can arrive after the user has left the screen; returning here keeps views
        // and dialogs of a finishing activity from being touched.
        if (isFinishing()) {
            return;
        }
        tvCarTitle.setText(data.getCarname());
        tvCarCity.setText("地点：" + data.getCityname());
        tvCarGuidePrice.setText("新车指导价：" + data.getManufacturer_guide_price());
        ImageLoader.display(ivCarImg, data.getLeft_img());
        // Stored in a field because onClick decides the action of the main button from the last
        // loaded status.
        cash_status = data.getCash_status();
        if (CASH_STATUS_CHECKING.equals(cash_status) || CASH_STATUS_FAILURE.equals(cash_status)) { //正在审核或者不通过显示公里数，其他显示上牌日期公里数
            tvCarInfo.setText("里程：" + data.getMileage() + "万公里");
        } else {
            tvCarInfo.setText(data.getRegist_date() + "上牌/" + data.getMileage() + "万公里");
        }
        // Called after cash_status is set, since showLayoutByStatus reads the field rather than
        // the argument.
        showLayoutByStatus(data);
        showPushDialog(cash_status);
        // The appointment popup opens on its own only on a reload whose review flag is "1"; initUI
        // passes true, so the first load never opens it.
        if (!fromOncreate && "1".equals(dataResult.getApply_review_status())) {
            shadowLayout.showShadowView();
            showCheckOrder();
        }
    }

    /**
     * 根据状态的不同去显示不同的布局
     *
     * @param data
     */
    public final void showLayoutByStatus(ConvertCashResult data) {
        // Turns on the views for the current status on top of the hidden default from hideView. An
        // unknown status changes nothing here, so only the car header is shown.
        if (CASH_STATUS_CHECKING.equals(cash_status)) {
            rlConvertCashCorrect.setVisibility(View.VISIBLE);
            btnConvertCash.setVisibility(View.VISIBLE);
            ivRequestPrice.setVisibility(View.VISIBLE);
            tvPriceDesc.setText("正在核定收购价，请稍后再来");
            rlPriceBg.setBackgroundResource(R.drawable.home_mine_convertcash_result_bg);
            ivRequestPrice.setBackgroundResource(R.drawable.anim_convert_cash_price);
            // The animation is read back from the background just set, so the cast only holds
            // while anim_convert_cash_price is an animation-list drawable.
            animationDrawable = (AnimationDrawable) ivRequestPrice.getBackground();
            // Starting the frame animation is posted to the view's queue so it begins after the
            // view is attached and laid out.
            ivRequestPrice.post(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.start();
                }
            });
            tvResultDesc.setText("等不及了？试试快速估价");
            btnConvertCash.setText("快速估价");
        } else if (CASH_STATUS_FINISH.equals(cash_status)) {
            rlConvertCashCorrect.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.VISIBLE);
            rlPriceBg.setBackgroundResource(R.drawable.home_mine_convertcash_result_bg_guait);
            tvPriceDesc.setText("示例二手车立即变现报价");
            tvPrice.setText(data.getPrice());
            // The countdown is expected as day, hour, minute and second pairs with dashes between
            // them; "01-02-03-04" becomes "01020304".
            String countDownTime = data.getCountdown_time();
            if (!TextUtils.isEmpty(countDownTime)) {
                String digits = countDownTime.replace("-", "");
                // With any length but eight digits this returns at once, so neither the countdown
                // row nor the buttons from showViewByIsC2B become visible.
                if (digits.length() != 8) {
                    return;
                }
                initCountDown(digits);
            }
            // This runs when the countdown string is empty as well, showing the row with the digit
            // images as they are in the layout.
            llCountDown.setVisibility(View.VISIBLE);
            showViewByIsC2B(data);
        } else if (CASH_STATUS_FAILURE.equals(cash_status)) {
            llConvertCashError.setVisibility(View.VISIBLE);
            tvError.setText(data.getOpinion());
            btnConvertCash.setText("重新提交");
        }
    }

    /**
     * 根据是否来自c2b及用户状态显示按钮和描述
     *
     * @param data
     */
    public final void showViewByIsC2B(ConvertCashResult data) {
        // Chooses the action buttons and bottom text of the priced layout. For C2B, user status
        // "1" shows agree and refuse and "2" shows the service center map; for selling, step "7"
        // shows agree and refuse and otherwise the single main button is used.
        if ("c2b_convert_cash".equals(fromActivity)) {
            if ("1".equals(data.getUser_status())) {
                llContainButton.setVisibility(View.VISIBLE);
                btnConvertCash.setVisibility(View.GONE);
                tvResultDesc.setText("上述报价需要符合真实车辆信息");
            } else if ("2".equals(data.getUser_status())) {
                btnConvertCash.setVisibility(View.GONE);
                c2bAgreePrice();
            }
        } else {
            // Step "7" takes precedence over the user status, so at that step agree and refuse are
            // shown whatever the user status is.
            if ("7".equals(data.getStep())) {
                //同意不同意两个按钮
                llContainButton.setVisibility(View.VISIBLE);
                btnConvertCash.setVisibility(View.GONE);
                tvResultDesc.setText("上述报价需要符合真实车辆信息");
            } else {
                llContainButton.setVisibility(View.GONE);
                btnConvertCash.setVisibility(View.VISIBLE);
                if ("1".equals(data.getUser_status())) {
                    tvResultDesc.setText("上述报价需要符合真实车辆信息");
                    btnConvertCash.setText("同意报价，联系卖车");
                } else if ("2".equals(data.getUser_status())) {
                    btnConvertCash.setVisibility(View.GONE);
                    setBottomDescStyle();
                    tvResultDesc.setText("我们将在24小时内向您致电确认\n(不包含节假日)");
                }
            }
        }
    }

    /**
     * Replaces the bottom text with the service center map, its address and the call-me button.
     */
    public final void c2bAgreePrice() {
        tvResultDesc.setVisibility(View.GONE);
        llC2BMap.setVisibility(View.VISIBLE);
        btnCallMe.setVisibility(View.VISIBLE);
        // The map is sized to the screen width less the dp_30 and dp_15 margins; on a 1080-pixel
        // screen where these are 90 and 45 pixels the request asks for 945 pixels.
        imageViewWidth = ScreenUtils.getScreenWidth(getThis()) -
                getResources().getDimensionPixelSize
                        (R.dimen.dp_30) - getResources().getDimensionPixelSize
                (R.dimen.dp_15);
        imageViewHeight = getResources().getDimensionPixelSize(R.dimen.dp_153);
        // Both sides are held to at most 1024 pixels, so on a 1440-pixel screen with the same
        // margins the width of 1305 is cut to 1024.
        if (imageViewWidth > 1024) imageViewWidth = 1024;
        if (imageViewHeight > 1024) imageViewHeight = 1024;
        // The size, a fixed zoom of 14 and a scale of 1 are added with "&", so map_static must
        // already carry a query string.
        ImageLoader.display(ivC2BMap, dataResult.getMap_static() + "&width=" + imageViewWidth + "&height=" +
                imageViewHeight + "&zoom=14&scale=1");
        tvC2BAddress.setText(dataResult.getAddress());
    }

    /**
     * 弹出开启推送的弹窗
     */
    public final void showPushDialog(String cashStatus) {
        // No prompt on a rejected application, and none once the push-on flag stored by SPUtils is
        // set.
        if (CASH_STATUS_FAILURE.equals(cashStatus) || SPUtils.isUMPushOpen(getThis())) {
            return;
        }
        // Only confirming does anything; cancelling leaves push off, so the prompt comes back on
        // the next load.
        mNotificationDialog = new NotificationDialog(getThis(), new NotificationDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                openPushAgent(getThis());
            }

            @Override
            public void onCancel() {
                // do nothing
            }
        });
        // The dialog needs a live window; when the screen is finishing it is built but not shown.
        if (!isFinishing()) {
            mNotificationDialog.show();
        }
    }

    /**
     * 开启推送
     */
    public final void openPushAgent(Activity activity) {
        // Turns on the push service; only its success callback stores the flag that stops
        // showPushDialog from asking again.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (mPushAgent != null) {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    // The flag is written with the application context because the callback may
                    // run after this activity is gone.
                    SPUtils.setUMPushStatus(getApplicationContext(), true);
                }

                @Override
                public void onFailure(String s, String s1) {
                    // on fail
                }
            });
            // Reports the app start to the push service for the given activity once enabling has
            // been requested.
            PushAgent.getInstance(activity).onAppStart();
        }
    }

    /**
     * 默认全部隐藏
     */
    public final void hideView() {
        // Baseline before any result arrives: all status sections, the map and the call button are
        // hidden and the bottom text is shown.
        rlConvertCashCorrect.setVisibility(View.GONE);
        ivRequestPrice.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the countdown row's space in the layout while it is
        // hidden.
        llCountDown.setVisibility(View.INVISIBLE);
        llConvertCashError.setVisibility(View.GONE);
        llC2BMap.setVisibility(View.GONE);
        btnCallMe.setVisibility(View.GONE);
        tvResultDesc.setVisibility(View.VISIBLE);
    }


    /**
     * 设置ONclickListener
     */
    public final void setOnClickListener() {
        // All five buttons use this activity's onClick, which tells them apart by view id.
        btnConvertCash.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        ivC2BMap.setOnClickListener(this);
        btnCallMe.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Handles every button by view id; the main button's action depends on the last loaded
        // cash_status.
        int id = v.getId();
        if (id == R.id.btn_convert_cash) { //立即变现
            // While the price is checked the main button opens the quick estimate screen with a
            // fixed type and origin.
            if (CASH_STATUS_CHECKING.equals(cash_status)) {
                //快速估价
                Intent intent = new Intent();
                intent.putExtra("type", "g");
                intent.putExtra("origin", "convert_cash_result_to_evaluate");
                XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("carEvaluate", "/carEvaluate"), intent);
                xRouterUtil.overridePendingTransition(R.anim.in_from_left, R.anim.keep_silent);
                xRouterUtil.start();
            } else if (CASH_STATUS_FINISH.equals(cash_status)) {
                if (!UserUtils.isLogin()) return;//判断是否登录
                if (dataResult != null && "1".equals(dataResult.getApply_review_status())) {
                    showCheckOrder();
                } else {
                    requestCommitAgreePrice(true);
                }
            } else if (CASH_STATUS_FAILURE.equals(cash_status)) {
                //重新提交，跳转ConvertCashActivity
                Intent intent = new Intent();
                intent.putExtra("cash_carid", cash_carid);
                XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("ConvertCash", "/ConvertCash"), intent);
                xRouterUtil.overridePendingTransition(R.anim.in_from_left, R.anim.keep_silent);
                xRouterUtil.start();
                getThis().finish();
            }
        } else if (id == R.id.btn_agree) {
            if (!UserUtils.isLogin()) return;//判断是否登录
            requestCommitAgreePrice(true);
        } else if (id == R.id.btn_refuse) {
            if (!UserUtils.isLogin()) return;//判断是否登录
            // The dialog labels are swapped: the cancel slot holds "confirm" and sends the
            // refusal, while the confirm slot holds "cancel" and only dismisses.
            final AlertDialogHelper dialog = new AlertDialogHelper(getThis());
            dialog.setBody(new String[]{"您拒绝报价后，此次立即变现将被关闭，确定结束么？"});
            dialog.setCancel("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //确定
                    dialog.getDialog().dismiss();
                    // The refusal is sent and the screen closes at once, so the success handling
                    // for a refusal does not wait for the response.
                    requestCommitAgreePrice(false); //提交不同意报价
                    getThis().finish();
                }
            });
            dialog.setConfirm("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //取消
                    dialog.getDialog().dismiss();
                }
            });
        } else if (id == R.id.iv_c2b_map) {
            //查看服务中心位置
            if (dataResult != null) {
                Intent wapIntent = new Intent();
                wapIntent.putExtra("shop_name", "服务中心地址");
                wapIntent.putExtra("shop_map", dataResult.getMap_web());
                XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("WebViewShopLocation", "/WebViewShopLocation"), wapIntent);
                xRouterUtil.overridePendingTransition(R.anim.in_from_left, R.anim.keep_silent);
                xRouterUtil.start();
            }
        } else if (id == R.id.btn_call_me) {
            // Calls the service center, asking for the phone permission first when it is missing.
            requestPhoneCallPermission();
        }
    }

    /**
     * 提交是否同意报价
     *
     * @param isAgree
     */
    @SuppressWarnings("unused")
    public final void requestCommitAgreePrice(final boolean isAgree) {
        // Sends the user's answer to the quote. C2B sends type 1 or 2; selling sends the
        // appointment name, date and place when the review flag is "1", otherwise type 1 or 2 only
        // at step "7", and no type at other steps.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("cash_carid", cash_carid);
        UrlBean urlBean;
        if ("c2b_convert_cash".equals(fromActivity)) {
            //c2b
            urlBean = Global.urlConfig.url_c2b_agree_price();
            // isAgree is a boolean, so one of these two branches always runs and C2B requests
            // always carry a type.
            if (isAgree) {
                params.put("type", "1");//是否同意报价，1同意，2不同意
            } else if (!isAgree) {
                params.put("type", "2");
            }
        } else {
            //卖车
            urlBean = Global.urlConfig.url_convert_cash_agree();
            // The review flag is checked first, so in that case no type is sent even when the step
            // is "7".
            if (dataResult != null && "1".equals(dataResult.getApply_review_status())) {
                // Each field falls back to an empty string when the popup has not been inflated
                // and its views are still null.
                params.put("car_owner", orderWindow.etName == null ? "" : orderWindow.etName.getText().toString());
                params.put("review_date", orderWindow.tvOrderTime == null ? "" : orderWindow.tvOrderTime.getText().toString());//签约时间
                params.put("review_address", orderWindow.etLocation == null ? "" : orderWindow.etLocation.getText().toString());//签约地点
            } else if (isAgree && dataResult != null && "7".equals(dataResult.getStep())) {
                params.put("type", "1");//是否同意报价，1同意，2不同意
            } else if (!isAgree && dataResult != null && "7".equals(dataResult.getStep())) {
                params.put("type", "2");
            }
        }

        // On success the action buttons go away and the screen moves to the next stage; on failure
        // the server message is shown and the buttons stay.
        HttpSender.sendPost(urlBean, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading();
            }

            @Override
            public void onSuccess(int statusCode, String result) {
                statusViewManager.onSuccess();
                // Both action areas are hidden so the same answer cannot be sent again from this
                // screen.
                btnConvertCash.setVisibility(View.GONE);
                llContainButton.setVisibility(View.GONE);
                // A C2B refusal opens the help-sell introduction screen.
                if (!isAgree && "c2b_convert_cash".equals(fromActivity)) {//c2b拒绝报价后跳转到帮卖介绍页
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(),
                            XRouterConstant.getUri("HelpSellCarIntro", "/HelpSellCarIntro"));
                    xRouterUtil.overridePendingTransition(R.anim.in_from_left,
                                    R.anim.keep_silent);
                    xRouterUtil.start();
                } else {
                    // After a C2B agreement or a booked appointment the map and call button show
                    // where to go.
                    if ("c2b_convert_cash".equals(fromActivity) || (dataResult != null && "1".equals(dataResult.getApply_review_status()))) {//c2b 预约完成 和卖车预约
                        c2bAgreePrice();
                    } else if (dataResult != null && "7".equals(dataResult.getStep())) { //卖车流程提示办理手续
                        setBottomDescStyle();
                        tvResultDesc.setText("请准备好证件和材料（见“常见问题”）\n我们将尽快与您办理其余手续");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Opens the appointment popup at the bottom of the window. Its views are bound into
     * orderWindow here, so a new popup also replaces the EditText and TextView references used by
     * requestCommitAgreePrice.
     */
    public final void showCheckOrder() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getThis()).inflate(R.layout.home_mine_window_check_car, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resizing for the soft keyboard keeps the input fields of the bottom popup above the
        // keyboard.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        TextView tv_concel = (TextView) view.findViewById(R.id.tv_concel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_concel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        /***
         * dismiss事件
         */
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The shadow shown before the popup opens is removed on every dismissal, whether
                // by the close icon, the cancel text, a touch outside or a submit.
                shadowLayout.dismissShadowView();
            }
        });

        //验证车辆相关信息
        orderWindow.findView(view);
        // Listeners are attached after findView, because they use the fields it has just bound.
        orderWindow.setOnClickListener();
        // Outside touches and a focusable window let the text fields take input and let a tap
        // outside dismiss the popup.
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setFocusable(true);
        @SuppressWarnings("deprecation")
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.pop_anim);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the decor view with bottom gravity and zero offsets, so the popup sits along
        // the bottom edge of the screen.
        pop.showAtLocation(getThis().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Holds the views of the appointment popup and validates them before the appointment is sent.
     * It is an inner class because it calls the activity's date picker, emoji check and submit
     * request.
     */
    public class OrderWindow {
        public ViewGroup rlOrder;
        public EditText etName;
        public EditText etLocation;
        public TextView tvOrderTime;
        public TextView submit_info;

        /**
         * Only the activity creates it, once in onCreate.
         */
        private OrderWindow() {
        }

        /**
         * Rebinds to the views of the popup just inflated; earlier references are dropped.
         */
        public final void findView(View view) {
            etName = (EditText) view.findViewById(R.id.et_order);
            etLocation = (EditText) view.findViewById(R.id.et_location);
            rlOrder = (ViewGroup) view.findViewById(R.id.rl_order);
            tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
            submit_info = (TextView) view.findViewById(R.id.submit_info);
        }


        /**
         * 设置监听
         */
        public final void setOnClickListener() {
            // Tapping the date row opens the date wheel, which writes the chosen date into
            // tvOrderTime.
            rlOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRecheckDateDialog(tvOrderTime);
                }
            });
            //提交信息
            submit_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checks run in a fixed order: login, empty name, empty place, empty date,
                    // then emoji in name and place; the first failure shows a message and stops
                    // the submit.
                    if (!UserUtils.isLogin()) {
                        XinToast.showMessage("您当前状态已经处于退出状态，请重新登录");
                        return;
                    }
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        XinToast.showMessage("姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(etLocation.getText().toString())) {
                        XinToast.showMessage("地点不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                        XinToast.showMessage("预约时间不能为空");
                        return;
                    }
                    // These checks come after the empty checks, because isContainsEmojjCharacter
                    // also returns true for empty text.
                    if (isContainsEmojjCharacter(etName.getText().toString())) {
                        XinToast.showMessage("姓名中不能添加表情符号, 请重新输入");
                        return;
                    }
                    if (isContainsEmojjCharacter(etLocation.getText().toString())) {
                        XinToast.showMessage("地点中不能添加表情符号, 请重新输入");
                        return;
                    }
                    // The popup is closed before the request, which reads the field values
                    // straight from the views.
                    if (pop != null) {
                        pop.dismiss();
                    }
                    // Sent as agreement; with the review flag set the request carries the name,
                    // date and place from these views.
                    requestCommitAgreePrice(true);

                }
            });
        }


    }

    /**
     * 弹出框选择日期
     */
    public final void showRecheckDateDialog(final TextView tvOrderTime) {
        //初始化dialog
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The wheel offers the eight dates from getNextWeekDateList.
        singleWheelDialog = new SingleWheelDialogHelper(getThis(),
                getNextWeekDateList());
        // A date picked earlier is preselected; trimming keeps stray spaces from spoiling the
        // match.
        if (!TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                /*如果有选定的日期，需要默认选中该日期*/
            String curDate = tvOrderTime.getText().toString().trim();
            singleWheelDialog.setInitStr(curDate);
        }
        // One listener handles both dialog buttons by view id and dismisses the dialog in either
        // case.
        singleWheelDialog.setButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_confirm) {
                    //确认
                    if (singleWheelDialog.getSelectString() != null) {
                        // The label keeps its old value when the wheel reports no selection.
                        tvOrderTime.setText(singleWheelDialog.getSelectString());
                    }
                    singleWheelDialog.getDialog().dismiss();
                } else if (id == R.id.tv_cancel) {
                    //取消
                    singleWheelDialog.getDialog().dismiss();
                }
            }
        });
        // The dialog is shown after its initial value and listener are set.
        singleWheelDialog.showDialog();
    }


    /**
     * 获取从现在开始的未来7天 日期数组
     *
     * @return
     */
    public final ArrayList<String> getNextWeekDateList() {
        // Builds the date choices for the appointment: today first, then each of the next seven
        // days, eight entries in all.
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> nextWeekDateList = new ArrayList<>();
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is added before the loop, which is why the loop's seven steps give eight dates.
        nextWeekDateList.add(mDateFormat.format(calendar.getTime()));
        // Calendar.add carries over month and year ends, so the list stays correct across them.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            nextWeekDateList.add(mDateFormat.format(calendar.getTime()));
        }
        return nextWeekDateList;
    }


    /**
     * Shows the starting digits and runs a one-second countdown that swaps and animates only the
     * changed digit images, then closes the screen. The argument must be exactly eight digit
     * characters in day, hour, minute, second pairs.
     */
    public void initCountDown(String digits) {
        char[] nows = digits.toCharArray();
        // Each of the eight digits picks its digit drawable and is recorded in shownDigits, so the first
        // tick only animates digits that actually changed from this initial display.
        for (int i = 0; i < nows.length; i++) {
            index = TypeConversionUtils.string2Int(String.valueOf(nows[i]));
            ((ImageView) findViewById(ivs[i])).setImageResource(nums[index]);
            shownDigits[i] = index;
        }
        // Converts the pairs to seconds: "01020304" gives 1·86400 + 2·3600 + 3·60 + 4 = 93784.
        long allSeconds = Integer.valueOf(digits.substring(0, 2)) * 24 * 60 * 60;
        allSeconds += Integer.valueOf(digits.substring(2, 4)) * 60 * 60;
        allSeconds += Integer.valueOf(digits.substring(4, 6)) * 60;
        allSeconds += Integer.valueOf(digits.substring(6, 8));

        // One shared set plays the in and out animations together with a common interpolator; the
        // same instance is started on each digit that changes in a tick.
        final AnimationSet as = new AnimationSet(true);
        Animation a_in = AnimationUtils.loadAnimation(getThis(), R.anim.convert_cash_in_from_top);
        Animation a_out = AnimationUtils.loadAnimation(getThis(), R.anim.convert_cash_out_from_bottom);
        as.addAnimation(a_in);
        as.addAnimation(a_out);
        // The duration is the total in milliseconds with a tick each second; 93784 seconds give
        // 93784000 ms.
        timer = new CountDownTimer(allSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick splits what is left back into parts; 93783 seconds give 1 day, 2
                // hours, 3 minutes and 3 seconds.
                secondsLeft = millisUntilFinished / 1000;
                // Days can reach 99, the largest value two input digits can give, so the two day
                // slots are enough.
                int day = (int) (secondsLeft / (24 * 60 * 60));//天 一位或两位数
                int hour = (int) (secondsLeft % (24 * 60 * 60) / 3600);//小时
                int minute = (int) (secondsLeft % 3600 / 60);//分
                int second = (int) (secondsLeft % 60);//秒
                // Each value fills two slots starting at the given index, so the array reads day,
                // hour, minute and second pairs.
                setArrayByIndex(tickDigits, day, 0);//0 1
                setArrayByIndex(tickDigits, hour, 2);//2 3
                setArrayByIndex(tickDigits, minute, 4);//4 5
                setArrayByIndex(tickDigits, second, 6);//6 7
                for (int i = 0; i < tickDigits.length; i++) {
                    if (tickDigits[i] != shownDigits[i]) {
                        ImageView imageView = (ImageView) findViewById(ivs[i]);
                        imageView.setImageResource(nums[tickDigits[i]]);
                        imageView.startAnimation(as);
                    }
                }
                // shownDigits must take this tick's digits afterwards, otherwise every following tick
                // would compare against stale values and re-animate unchanged slots.
                System.arraycopy(tickDigits, 0, shownDigits, 0, 8);
            }

            // When time runs out the quote has expired and the screen is closed.
            @Override
            public void onFinish() {
                // 倒计时结束后，页面就关闭
                getThis().finish();
            }
        };
        timer.start();
    }

    /**
     * Writes a value below 100 into arr[i] as its tens digit and arr[i+1] as its units digit; 7
     * gives 0 and 7, 42 gives 4 and 2.
     */
    public void setArrayByIndex(int[] arr, int value, int i) {
        // Values below ten need a leading zero, because their string form has only one character.
        if (value < 10) {
            arr[i] = 0;
            arr[i + 1] = value;
        } else {
            String twoDigits = String.valueOf(value);
            arr[i] = Integer.parseInt(twoDigits.substring(0, 1));
            arr[i + 1] = Integer.parseInt(twoDigits.substring(1, 2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching the views of a destroyed activity and
        // keeps onFinish from running later.
        if (timer != null) {
            timer.cancel();
        }
    }

    //检查是否含有emojj表情
    public final boolean isContainsEmojjCharacter(String source) {
        // Returns true for empty text and when any char fails isNotEmojiCharacter; callers test
        // for emptiness before calling it.
        if (TextUtils.isEmpty(source)) {
            return true;
        }
        // Checks one UTF-16 char at a time, so a character outside the basic plane appears as two
        // surrogate chars, and each of them fails the test.
        for (int i = 0; i < source.length(); i++) {
            char codePoint = source.charAt(i);
            if (!isNotEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, line feed, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD.
     * Surrogates, the other control chars and 0xFFFE and 0xFFFF are rejected; a char never exceeds
     * 0xFFFF, so the last range cannot match.
     */
    public final boolean isNotEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * Moves the button area down by dp_40 and sets the bottom text to dp_20, given in pixels
     * because the dimension is already converted. The cast holds only while rlButtons sits in a
     * RelativeLayout.
     */
    public final void setBottomDescStyle() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlButtons.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_40);
        rlButtons.setLayoutParams(layoutParams);
        tvResultDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_20));
    }

    /**
     * Gives inner classes and lambdas this activity as their context.
     */
    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs methods marked for the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 申请拨打电话权限
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        // With the permission the call uses the C2B phone number from the last result. Without it
        // request code 2 is used, which matches the AfterPermissionGranted annotation, so
        // EasyPermissions runs this method again once it is granted.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CALL_PHONE)) {
            PhoneNumberUtils.callPhone(getThis(), dataResult != null ? dataResult.getC2b_tel() : "");
        } else {
            EasyPermissions.requestPermissions(this, "", 2, android.Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Left empty because a granted request is already handled by re-running
     * requestPhoneCallPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing, so the user can tap again; only a permanent denial for this
        // request code shows the dialog labeled for phone calls.
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            EnterPermissionDeniedDialog mEnterPermissionDeniedDialog = new EnterPermissionDeniedDialog(this, null);
            mEnterPermissionDeniedDialog.setPermissionText("拨打电话").show();
        }
    }
}
