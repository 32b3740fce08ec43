/*
 * Shows one reservation's details. onCreate reads the reservation id from the launching intent,
 * binds the views and, when the network is up, asks ReservationDetailPresenter for the task
 * detail; the presenter answers through the View2 callbacks below. showTaskDetail caches the
 * returned TaskDetailBean with its reservation, car and master ids, which the shared click
 * listener and the cancel, reschedule and rating dialogs then reuse. Each dialog's confirm
 * callback reloads the task detail, so the screen redraws from fresh server data. Calling the
 * seller goes through EasyPermissions, with request code 201 linking dialPhone to callSellerPhone
 * once CALL_PHONE is granted.
 */
package com.solrino.commonbusiness.reservation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrino.toastlib.ToastUtils;
import com.solrino.commonbusiness.reservation.dialog.CancelReasonDialog;
import com.solrino.commonbusiness.reservation.dialog.DateTimesDialog;
import com.solrino.commonbusiness.reservation.dialog.StarDialog;
import com.solrino.commonbusiness.reservation.dialog.WechatQrDialog;
import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TaskDetailBean;
import com.solrino.commonbusiness.reservation.bean.TaskStarBean;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallHelper;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageLayout;

import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * View side of ReservationDetailContract that also receives runtime-permission results, which
 * onRequestPermissionsResult forwards into EasyPermissions.
 */
public class ReservationDetailActivity extends BaseActivity implements ReservationDetailContract.View2, EasyPermissions.PermissionCallbacks {

    /**
     * Stays null if the intent lacks the extra, in which case the first load is requested with
     * null; showTaskDetail then overwrites it with the server's value.
     */
    private String reservationId;
    private Context context;

    // 顶部布局
    private RelativeLayout contentLayout;
    private TopBarLayout topBarLayout;
    private TextView topTitleText;
    // 预约信息
    private TextView arriveTimeText;
    private TextView arriveAddressText;
    private TextView promptText;
    private TextView cancelButton;
    private TextView changeTimeButton;
    // 卖家信息
    private RelativeLayout sellerLayout;
    private ImageView sellerImage;
    private TextView sellerNameText;
    private TextView saleCountText;
    private TextView scoreText;
    private TextView commentCountText;
    private ImageView callButton;
    private ImageView wechatButton;
    // 服务评分
    private RelativeLayout commentLayout;
    private TextView commentButton;

    private ReservationDetailPresenter presenter;

    /**
     * Carries the number from dialPhone to callSellerPhone, because the permission-granted path
     * invokes callSellerPhone without arguments.
     */
    private String sellerMobile;
    /**
     * Empty until showTaskDetail copies the bean's car id here; the cancel and reschedule dialogs
     * receive it.
     */
    private String carId = "";
    private String masterId;
    /**
     * Last bean rendered by showTaskDetail; the listener still checks it and the needed field
     * before navigating, dialing or showing the QR code.
     */
    private TaskDetailBean taskDetail;

    /**
     * One listener serves every clickable view and dispatches on view id. It is attached only
     * inside showTaskDetail, so no click arrives before the first detail has been rendered.
     * Cancel, reschedule and rating first ask the presenter for their options, and the presenter's
     * answer opens the matching dialog through the show...Dialog callbacks.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.reservation_cancel) {
                // 取消预约
                presenter.loadCancelReasons(reservationId);
            } else if (v.getId() == R.id.reservation_change_time) {
                // 修改时间
                presenter.loadDateTimes();
            } else if (v.getId() == R.id.reservation_seller_layout) {
                // 卖家主页
                if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getMasterid())) {
                    RouteNavigator.from(context,
                            RouteBuilder.build("adviserHomePage", "/adviserHomePage"))
                            .withString("masterid", taskDetail.getMasterid()).navigate();
                    // Logs the tap with the seller id and a fixed button=2 value under this page's
                    // pid.
                    EventLogger.sendEvent("c",
                            "viewing_personnel_information#saler_id="+ taskDetail.getMasterid() + "/button=" + 2, getPid());
                }
            } else if (v.getId() == R.id.reservation_seller_call) {
                // 卖家电话
                EventLogger.sendEvent("c", "cs_sales_mobile", getPid());
                // The call event is logged before this check, so it is sent even when the bean has
                // no number.
                if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getSeller_mobile())) {
                    dialPhone(taskDetail.getSeller_mobile());
                }
            } else if (v.getId() == R.id.reservation_seller_wechat) {
                EventLogger.sendEvent("c", "cs_sales_wechat", getPid());
                // 卖家微信
                if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getWechat_pic())) {
                    WechatQrDialog dialog = new WechatQrDialog(context);
                    dialog.setQrCodeUrl(taskDetail.getWechat_pic());
                    dialog.show();
                }
            } else if (v.getId() == R.id.reservation_comment_button) {
                // 服务评价
                presenter.loadStarOptions();
            }
        }
    };

    @Override
    public String getPid() {
        // Page id attached to every EventLogger event sent from this screen.
        return "u2_186";
    }

    @Override
    public BaseActivity getThis() {
        return getSelfActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Casts the argument to the contract's presenter type before handing it to bindPresenter,
        // so an object of any other type throws ClassCastException.
        bindPresenter((ReservationDetailContract.Presenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显示当前布局
        setContentView(R.layout.activity_reservation_detail);
        // Kept as a field so the anonymous listeners and the dialogs can use this activity as
        // their context.
        context = this;

        // 初始化数据
        if (getIntent() != null && getIntent().hasExtra("reservation_id")) {
            // 从外部传入预约id
            reservationId = getIntent().getStringExtra("reservation_id");
        }

        // 初始化顶部布局
        contentLayout = findViewById(R.id.reservation_detail_content);
        topBarLayout = findViewById(R.id.top_bar);
        topTitleText = findViewById(R.id.reservation_status_title);
        // 预约信息
        arriveTimeText = findViewById(R.id.reservation_arrive_time);
        arriveAddressText = findViewById(R.id.reservation_arrive_address);
        promptText = findViewById(R.id.reservation_prompt);
        cancelButton = findViewById(R.id.reservation_cancel);
        changeTimeButton = findViewById(R.id.reservation_change_time);
        // 卖家信息
        sellerLayout = findViewById(R.id.reservation_seller_layout);
        sellerImage = findViewById(R.id.reservation_seller_image);
        sellerNameText = findViewById(R.id.reservation_seller_name);
        saleCountText = findViewById(R.id.reservation_seller_sale_count);
        scoreText = findViewById(R.id.reservation_seller_score);
        commentCountText = findViewById(R.id.reservation_seller_comment_count);
        callButton = findViewById(R.id.reservation_seller_call);
        wechatButton = findViewById(R.id.reservation_seller_wechat);
        // 服务评分
        commentLayout = findViewById(R.id.reservation_comment_layout);
        commentButton = findViewById(R.id.reservation_comment_button);

        // Registers the content view with the base class's status layout and keeps it shown during
        // the loading state.
        mStatusLayout.addArbitraryViewToStatusView(contentLayout);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        // 初始化顶部栏
        topBarLayout.getCommonSimpleTopBar().setTitleText("预约详情")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        // 初始化 presenter
        presenter = new ReservationDetailPresenter(this);

        // 异步加载外部数据
        if (NetworkUtils.isNetworkAvailable(context)) {
            presenter.loadTaskDetail(reservationId);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
                @Override
                public void onReload(View view, int t) {
                    if (NetworkUtils.isNetworkAvailable(ReservationDetailActivity.this.context)) {
                        presenter.loadTaskDetail(reservationId);
                    }
                }
            });
        }
    }

    public void bindPresenter(ReservationDetailContract.Presenter presenter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 300 with RESULT_OK reloads the detail; every other result is ignored.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            presenter.loadTaskDetail(reservationId);
        }
    }

    @Override
    public void showLoadingResult(boolean isSuccess) {
        // True switches the status page to LOADING and false to CONTENT.
        if (isSuccess) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public void showTaskDetail(TaskDetailBean taskDetail) {
        // A null bean leaves both the screen and the cached fields unchanged.
        if (taskDetail == null) {
            return;
        }
        this.taskDetail = taskDetail;
        // The server's id replaces the intent's, so every later reload and dialog uses it.
        reservationId = taskDetail.getReservation_id();
        carId = taskDetail.getCarid();
        masterId = taskDetail.getMasterid();

        // 根据预约状态显示UI
        String topTitleTextColor = "#FF8C00";
        String topBackgroundColor = "#FEF4E5";
        boolean showCancel = false;
        boolean showComment = false;
        if ("-2".equals(taskDetail.getCurrent_status()) || "-1".equals(taskDetail.getCurrent_status())) {
            topTitleTextColor = "#FF0008";
            topBackgroundColor = "#0FFF0008";
        } else if ("0".equals(taskDetail.getCurrent_status())) {
            topTitleTextColor = "#FF8C00";
            topBackgroundColor = "#FEF4E5";
            showCancel = true;
        } else if (("1").equals(taskDetail.getCurrent_status())) {
            topTitleTextColor = "#FF8C00";
            topBackgroundColor = "#FEF4E5";
            showComment = true;
        }
        // 顶部标题
        if (!TextUtils.isEmpty(taskDetail.getTop_title())) {
            topTitleText.setText(taskDetail.getTop_title());
        }
        topTitleText.setTextColor(Color.parseColor(topTitleTextColor));
        topTitleText.setBackgroundColor(Color.parseColor(topBackgroundColor));
        // 预约时间
        if (!TextUtils.isEmpty(taskDetail.getArrive_time())) {
            arriveTimeText.setText(taskDetail.getArrive_time());
        }
        // 预约地点
        if (!TextUtils.isEmpty(taskDetail.getArrive_address())) {
            arriveAddressText.setText(taskDetail.getArrive_address());
        }
        // 预约提示
        if (!TextUtils.isEmpty(taskDetail.getPrompt())) {
            promptText.setText(taskDetail.getPrompt());
        }
        // 取消预约
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(clickListener);
        // 修改预约
        changeTimeButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        changeTimeButton.setOnClickListener(clickListener);
        // 卖家信息
        sellerLayout.setOnClickListener(clickListener);
        sellerImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(taskDetail.getSeller_pic())) {
            // The fixed drawable id is passed as the loader's default drawable; without a seller
            // picture the view keeps whatever it already showed.
            ImageLoader.loadImageDefaultDrawable(sellerImage, taskDetail.getSeller_pic(),
                    context.getResources().getDrawable(2131231173));
        }
        if (!TextUtils.isEmpty(taskDetail.getSeller_name())) {
            sellerNameText.setText(taskDetail.getSeller_name());
        }
        if (!TextUtils.isEmpty(taskDetail.getSale_count())) {
            // For a sale count of "12" this shows 共售出12辆.
            saleCountText.setText("共售出" + taskDetail.getSale_count() + "辆");
        }
        // A comment count of 0 replaces the score with the no-reviews label and hides the count;
        // otherwise, for score 4.8 and count 15, the views read 4.8分 and 15人评价.
        if (taskDetail.getComment_count() == 0) {
            scoreText.setText("暂无评价");
            commentCountText.setVisibility(View.GONE);
        } else {
            scoreText.setText(taskDetail.getSeller_score() + "分");
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(taskDetail.getComment_count() + "人评价");
        }
        // 卖家电话
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(clickListener);
        // 卖家微信
        if (isWechatInstalled() && !TextUtils.isEmpty(taskDetail.getWechat_pic())) {
            wechatButton.setVisibility(View.VISIBLE);
            wechatButton.setOnClickListener(clickListener);
        } else {
            wechatButton.setVisibility(View.GONE);
            wechatButton.setOnClickListener(null);
        }
        // 服务评分
        commentLayout.setVisibility(showComment ? View.VISIBLE : View.GONE);
        if ("0".equals(this.taskDetail.getIs_comment())) {
            // 未评分，可评分
            commentLayout.setBackground(context.getResources().getDrawable(2131231186));
            commentButton.setText("服务评价");
            commentButton.setTextColor(Color.parseColor("#FFFFFF"));
            commentButton.setBackground(null);
            // Only the unrated state keeps a listener, so an already rated reservation cannot open
            // the rating dialog again.
            commentButton.setOnClickListener(clickListener);
        } else if ("1".equals(taskDetail.getIs_comment())) {
            // 已评分，不可再评分
            commentLayout.setBackground(null);
            commentButton.setText("已评价");
            commentButton.setTextColor(Color.parseColor("#7F7F7F"));
            commentButton.setBackground(context.getResources().getDrawable(2131231160));
            commentButton.setOnClickListener(null);
        }
    }

    @Override
    public void showNetworkError(String error) {
        // All four error callbacks ignore the message and show the same generic network toast.
        ToastUtils.show("网络开小差了");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showDateTimesDialog(DateTimesBean dateTimesBean) {
        DateTimesDialog dateTimesDialog = new DateTimesDialog(context);
        // The confirm callback reads the reservationId field when it runs rather than a captured
        // copy, so it reloads whatever id the last render stored.
        dateTimesDialog.setOnConfirmListener(new DateTimesDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.loadTaskDetail(ReservationDetailActivity.this.reservationId);
            }
        });
        dateTimesDialog.setData(dateTimesBean, reservationId, carId);
        dateTimesDialog.show();
    }

    @Override
    public void showCancelError(String error) {
        ToastUtils.show("网络开小差了");
    }

    @Override
    public void showCancelReasonDialog(CancelReasonBean cancelReasonBean) {
        // Built the same way as the reschedule dialog, with the current reservation and car ids,
        // and a confirm that reloads the detail.
        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog(context);
        cancelReasonDialog.setOnConfirmListener(new CancelReasonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.loadTaskDetail(ReservationDetailActivity.this.reservationId);
            }
        });
        cancelReasonDialog.setData(cancelReasonBean, reservationId, carId);
        cancelReasonDialog.show();
    }

    @Override
    public void showReservationError(String error) {
        ToastUtils.show("网络开小差了");
    }

    @Override
    public void showStarDialog(ArrayList<TaskStarBean> arrayList) {
        StarDialog starDialog = new StarDialog(context);
        // Unlike the other two dialogs, data is set before the listener, and it receives the
        // master id instead of the car id.
        starDialog.setData(arrayList, this.reservationId, masterId);
        starDialog.setOnConfirmListener(new StarDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.loadTaskDetail(ReservationDetailActivity.this.reservationId);
            }
        });
        starDialog.show();
    }

    @Override
    public void showCommentError(String error) {
        ToastUtils.show("网络开小差了");
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    public void dialPhone(String phone) {
        // Stored before the permission check, since the granted path can run later in a separate
        // callback.
        sellerMobile = phone;
        // 拨打电话权限
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With CALL_PHONE already granted the call starts at once; otherwise the request uses code
        // 201, and EasyPermissions runs callSellerPhone through its @AfterPermissionGranted(201)
        // annotation once the user grants it.
        if (EasyPermissions.hasPermissions(context, perms)) {
            callSellerPhone();
        } else {
            EasyPermissions.requestPermissions(getSelfActivity(),
                    getString(R.string.no_write_call_permission), 201, perms);
        }
    }

    @AfterPermissionGranted(201)
    public void callSellerPhone() {
        // Dials with the application context from AppContextHolder and the number dialPhone
        // stored.
        PhoneCallHelper.call(AppContextHolder.getContext(),
                sellerMobile);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied CALL_PHONE shows the message dialog pointing the user to
        // settings; an ordinary denial does nothing, and the next tap asks again.
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            // 权限被永久拒绝时，弹出dialog提示用户去设置中开启权限
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new MessageDialog(context, null)
                        .setMessage(getString(R.string.no_write_call_permission)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to EasyPermissions is what drives callSellerPhone and onPermissionsDenied;
        // without it a grant or denial would go unnoticed.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // 将授权结果转交权限框架处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns this activity; getThis and the permission request both obtain the activity through
     * it.
     */
    public BaseActivity getSelfActivity() {
        return this;
    }

    /**
     * 判断是否安装了支持API的微信客户端
     *
     * @return 安装状态
     */
    public boolean isWechatInstalled() {
        // A new API object is created on each call, and showTaskDetail calls this on every render.
        // The client must be installed and report an API level at or above the SDK's
        // PAY_SUPPORTED_SDK_INT constant.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        return iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }
}
