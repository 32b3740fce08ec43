/*
 * Part of the vehicle detail screen: view and state fields, the click dispatcher, the
 * phone-consult and online-chat entry points, analytics reporting, and helpers that scroll the
 * detail list. onClick sends each button to a flow, and most flows need the loaded carDetail,
 * returning early or skipping tracking while it is null. Video playback is paused before a dialog,
 * share sheet or consult opens, and it is resumed from a finish callback. The field carId2 is the
 * car id shared by the reporting calls, and the A/B variant decides which of two bottom buttons
 * opens chat and which one starts a phone reservation.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.config.DeviceInfo;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.CallUtils;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.ClickGuard;
import com.selvovel.commonmodules.utils.ConfigUtils;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.modules.base.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.ModuleActionListener;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarBubble;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.check.CarChecker;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.u2market.utils.AskPriceTracker;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.ConsultHelper;
import com.selvovel.u2market.utils.PhoneUtils;
import com.selvovel.u2market.utils.TrackHelper;

import org.json.JSONObject;

/**
 * The activity is its own host context and its own listener for the video player, the module
 * callbacks and the detail contract, so the click and callback methods below all share one set of
 * fields.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView, VideoPlayerView.VideoPlayerListener,
        VideoPlayerView.VideoPlayerCallback,
        VideoPlayController.VideoPlayListener, ModuleCallback, ModuleActionListener, DetailContract.DetailCallback {

    private RelativeLayout bottomActionLayout;
    private ImageView ivCompare;
    private ImageView ivShare;
    private Button btnCall;
    private Button actionButton;
    private EditText etPhoneNumber;
    boolean stateFlag;
    private LinearLayout detailTabLayout;
    private TextView chatText;
    private TextView callText;
    /**
     * Car id sent with every trackEvent call and passed to the presenter when the focus button is
     * pressed.
     */
    private String carId2;
    private String carImageUrl;
    private String isRecommend;
    private Dialog colorDialog;
    private Dialog freePhoneDialog;
    AskPriceHelper askPriceHelper;
    LinearLayout bottomLayout;
    private DetailContract.CarInfoRenderer presenter;
    private CarDetailView carDetail;
    private U2ShareBean shareBean;
    private PullToRefreshRecyclerView recyclerView;
    private CarDetailAdapter adapter;
    private DependencyProvider cacheStore;
    private VideoPlayController videoPlayer;
    private RelativeLayout fullScreenContainer;
    /**
     * showBubbleRunnable reads this value when it runs, not when the runnable is created, so later
     * assignments take effect.
     */
    private CarBubble carBubble = null;
    /**
     * Passed to ConsultHelper.consult; it starts as an empty string rather than null.
     */
    private String amid = "";
    /**
     * When true, the focus button only shows a toast and sends nothing.
     */
    private boolean isFocused = false;
    /**
     * Drives the bottom ask-price dialog opened from the rlCenter button when chat is not allowed
     * for the car.
     */
    private AskPriceTracker bottomPriceHelper = new AskPriceTracker();
    /**
     * Used only by the rlCenter branch to drop rapid repeated taps.
     */
    private ClickGuard clickGuard = new ClickGuard();
    /**
     * Set to true by scrollToItem when the target position lies below the last visible item.
     */
    private boolean pendingScrollDown = false;
    /**
     * Set to true by scrollToItem when the target position lies above the first visible item.
     */
    private boolean pendingScrollUp = false;
    /**
     * First argument to sendConsultMessage from both chat entry points; it is empty until
     * assigned.
     */
    private String consultTag = "";

    /**
     * Callback contract that takes a car id and a position change, both as long values.
     */
    public interface FavoriteListener {
        void addFavorite(long carid);

        void onDurationChanged(long pos);
    }

    private Button backToTopButton = null;
    private Button btnSecond = null;
    /**
     * Wraps showCarBubble so it can be posted for later execution with the current carBubble.
     */
    Runnable showBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            VehicleDetailsActivity.this.showCarBubble(VehicleDetailsActivity.this.carBubble);
        }
    };
    private boolean pendingFlag = false;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * activity, and anything posted to it runs there.
     */
    Handler handler = new Handler();
    Runnable delayedTaskRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("lisi", "run: =======");
            VehicleDetailsActivity.this.onDelayedTask();
        }
    };

    /**
     * Returns the activity itself, through getBaseActivity.
     */
    @Override
    public Object getHostContext() {
        return getBaseActivity();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Chooses the consult type: 5 by default, 11 for take-look-only cars, and back to 5 whenever
     * the label reads as a phone button. For example, a take-look-only car with a null label gives
     * 11, but the same car with the label "电话" gives 5.
     */
    private void reserveCar(TextView txt) {
        int type = 5;
        if (isTakeLookOnly()) {
            type = 11;
        }
        // The label overrides the take-look-only choice, so it is checked after it.
        if (txt != null) {
            String text = txt.getText().toString();
            if (text.equals("电话客服") || text.equals("电话")) {
                type = 5;
            }
        }

        Log.e("zhangsan ", " onclick reserve car");
        phoneConsult(type);
    }

    /**
     * Every return must call onClickEventExit to match onClickEventEnter, which is why each early
     * return repeats that call. The ids are tested in order, and only the first match runs.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // 主动处理返回按钮的点击
        if (id == R.id.imgBtBack) {
            onBackPressed();
        } else if (id == R.id.btn_back_browser) {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent();
            try {
                intent.setAction(Intent.ACTION_VIEW);
                // This launch intent replaces the one created above. It is null when no package by
                // that name is installed, and the check below skips startActivity in that case.
                intent = packageManager.getLaunchIntentForPackage("com.android.browser");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intent != null) {
                startActivity(intent);
            }
        } else if (id == R.id.btnFreePhone) {
            // Empty input, a number starting with "1" that fails the mobile check, or any other
            // number that fails the landline check each shows a toast and ends the click. For
            // example, "0105551234" goes to the landline check.
            pauseVideoIfPlaying();
            String phone = etPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(getBaseActivity(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            //region 校验手机号码和座机号码的格式
            if (phone.startsWith("1")) {
                if (!PhoneUtils.isMobile(phone)) {
                    Toast.makeText(getBaseActivity(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            } else {
                if (!PhoneUtils.isLandline(phone)) {
                    Toast.makeText(getBaseActivity(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            //endregion

            KeyboardUtils.hideSoftInput(getBaseActivity(), etPhoneNumber);

            // With a user module present, the call is passed to performAction(2). Otherwise the
            // request is submitted, the number is stored through CityUtils, and the history and
            // event are recorded. In both cases the dialog is dismissed afterwards.
            if (PhoneUtils.isMobile(phone) || PhoneUtils.isLandline(phone)) {
                if (LocalDataManager.getUserModule() != null) {
                    performAction(2);
                } else {
                    submitFreePhone();

                    CityUtils.savePhone(phone);
                    saveBrowseHistory();
                    trackEvent(carId2, "C-车辆详情页-免费电话-确认");
                }
                if (freePhoneDialog != null && freePhoneDialog.isShowing()) {
                    freePhoneDialog.dismiss();
                }
            } else {
                Toast.makeText(getBaseActivity(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_i_know) {
            if (colorDialog != null && colorDialog.isShowing()) {
                colorDialog.dismiss();
            }
        } else if (id == R.id.rlShouCang) {
            // With a user module, a logged-in user goes through performAction(1), and a logged-out
            // user is sent to login with request code 1002 so the result can be matched. Without a
            // user module, favoriting needs the detail to be loaded.
            if (LocalDataManager.getUserModule() != null) {
                if (LoginUtils.isLoggedIn()) {
                    performAction(1);
                } else {
                    if (LocalDataManager.getBridge() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("login_title", "登录");
                        intent.putExtra("login_from_activity", "fromVehicleMaintenance");
                        LocalDataManager.getBridge().startLogin(getBaseActivity(), intent, 1002);
                    }
                }
            } else {
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                toggleFavorite();
                trackEvent(carId2, "C-车辆详情页-收藏");
            }
        } else if (id == R.id.rlOnlineService) {
            // Variant "a" makes this button open chat, and rlRight below does the reverse, so the
            // two buttons swap roles between the variants.
            if ("a".equals(DeviceInfo.abVariant)) {
                openOnlineChat();
            } else {
                reserveCar(callText);
            }

        } else if (id == R.id.rlBargin) {
            phoneConsult(5);
        } else if (id == R.id.imgChat) {
            // The message list only opens when the bridge exists.
            if (LocalDataManager.getBridge() != null) {
                // The click is only tracked once the detail has loaded; the message list opens
                // either way.
                if (carDetail != null) {
                    TrackHelper.track("c", "im_list_detail#carid=" + carDetail.getCarid()
                            + "/type=" + carDetail.getIs_zg_car(), getPageId(), false);
                }
                LocalDataManager.getBridge().openMessageList(this);
            }
        } else if (id == R.id.ivShare) {
            // Sharing needs the loaded detail. prepareShareData fills shareBean before the bridge
            // reads it, and the video is paused only when the bridge is present.
            if (carDetail == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            TrackHelper.track("c", "share_car#carid=" + carDetail.getCarid(), getPageId(), true);

            ChatUtils.onEvent(getBaseActivity(), "Cardetails_share");

            prepareShareData();
            if (LocalDataManager.getBridge() != null) {
                pauseVideoIfPlaying();
                LocalDataManager.getBridge().share(shareSource, getBaseActivity(), shareBean, this);
            }
            trackEvent(carId2, "C-车辆详情页-分享");
        } else if (id == R.id.tv_phone) {
            if (LocalDataManager.getUserModule() != null) {
                CallUtils.dial(getBaseActivity(), ConfigUtils.getString("commonTel"));
            } else {
                CallUtils.dial(getBaseActivity(), ConfigUtils.getString("commonTel"));
            }

        } else if (id == R.id.ivCompare) {// 添加到对比
            // The compare screen always opens. Car extras are added only for a loaded detail whose
            // status is "1", and the image falls back to the first picture in the list when
            // carImageUrl is empty.
            Intent compareIntent = new Intent(this, CarSourceCompareActivity.class);
            if (carDetail != null && "1".equals(carDetail.getStatus())) {
                compareIntent.putExtra("carid", carDetail.getCarid());
                //车系名称
                compareIntent.putExtra("CarSerialname", carDetail.getBrandname() + " " + carDetail.getSerialname());
                //年款名称
                compareIntent.putExtra("CarModename", carDetail.getModename());
                //车详情图
                if (!TextUtils.isEmpty(carImageUrl)) {
                    compareIntent.putExtra("CarDetailImg", carImageUrl);
                } else {
                    if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                        compareIntent.putExtra("CarDetailImg", ((Pic_list) carDetail.getPic_list().get(0)).getPic_src());
                    }
                }
            }

            compareIntent.putExtra("add_compare_from", "add_compare_from_compare");

            startActivity(compareIntent);

            if (carDetail != null) {
                TrackHelper.track("c", "compare_car#carid=" + carDetail.getCarid(), getPageId(), true);
            }
        } else if (v.getId() == R.id.small_screen_dismiss) {
            // Playback is stopped before the small window is hidden.
            videoPlayer.stopPlayback();
            hideSmallScreen();
            TrackHelper.track("c", "close_small_screen#carid=" + carDetail.getCarid(), getPageId(), false);
        }
        /*底部关注*/
        else if (v.getId() == R.id.rlFocus) {
            // An already-focused car gets only a toast. Otherwise the presenter is called with
            // carId2, and a click is tracked only when dealer data is present.
            if (isFocused) {
                ToastUtils.show("已加入我的关注，快去预约看车吧~");
            } else {
                presenter.a(carId2);

                if (carDetail != null && carDetail.getDealer_data() != null) {
                    TrackHelper.track("c", "collect_detail#carid=" + carDetail.getCarid() + "/dealerid="
                            + carDetail.getDealer_data().getDealerid(), getPageId(), true);
                }
            }
        } else if (id == R.id.llSecond) {
            // The see-car payload is built from the detail into a static ApiConfig field before
            // the list activity starts.
            if (carDetail == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            TrackHelper.track("c", "see_list_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car(), getPageId(), false);
            Intent intent = new Intent(this, SeeCarListActivity.class);
            intent.putExtra("seecarlistorigin", "seecarlistorigin_vehicle");
            ApiConfig.seeCarInfo = ApiConfig.AppConfigBuilder.build(carDetail);
            startActivity(intent);
        } else if (id == R.id.rlRight) {
            if ("a".equals(DeviceInfo.abVariant)) {
                reserveCar(chatText);
            } else {
                openOnlineChat();
            }

        } else if (id == R.id.viewPhoneConsult) {
            phoneConsult(5);
        } else if (id == R.id.rlCenter) {
            // The fast-click guard runs before the null check, so a rejected tap never touches
            // carDetail.
            if (clickGuard.isFastClick()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            if (carDetail == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // Cars that allow chat get a consult message with source "4". Otherwise the video is
            // paused and the ask-price dialog opens, and its finish listener resumes playback.
            if (CarChecker.canChat(carDetail)) {
                sendConsultMessage(consultTag, "4");
                TrackHelper.track("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car()
                        + "/button=2", "u2_4", false);
            } else {
                pauseVideoIfPlaying();
                bottomPriceHelper.showAskPrice(getBaseActivity(), carId2, carDetail.getSerialid(),
                        "detail_bottom", "", carDetail.getIs_zg_car() + "", "1".equals(carDetail.getIs_jr_th()));
                AskPriceTracker.setOnFinishListener(new AskPriceTracker.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        resumeVideoIfPaused();
                    }
                });

                TrackHelper.track("c", "bottomprice_vehicle_details#carid=" + carDetail.getCarid()
                        + "/type=" + carDetail.getIs_zg_car()
                        + "/button=" + 3, getPageId(), false);
            }


        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * The three click events are reported even when the detail has not loaded, and in that case a
     * network-retry toast replaces the chat. The message source here is "3", while the rlCenter
     * path uses "4".
     */
    private void openOnlineChat() {
        ChatUtils.onEvent(getBaseActivity(), "IM_detail_button");
        ChatUtils.onEvent(getBaseActivity(), "Cardetails_chat");
        trackEvent(carId2, "C-车辆详情页-在线聊天");

        if (carDetail == null) {
            Toast.makeText(getBaseActivity(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
        } else {
            TrackHelper.track("c", "im#carid=" + carDetail.getCarid()
                    + "/type=" + carDetail.getIs_zg_car()
                    + "/button=" + 1, "u2_4", false);
            sendConsultMessage(consultTag, "3");
        }
    }

    /**
     * With a user module, the free-phone dialog is shown. Otherwise a consult callback is
     * registered that resumes the video and then clears itself, so it fires once per consult.
     * afterPhoneConsult runs on both paths.
     */
    private void phoneConsult(final int TAG) {
        pauseVideoIfPlaying();
        if (LocalDataManager.getUserModule() != null) {
            showFreePhoneDialog();
        } else {
            // 咨询结束后恢复视频
            ConsultHelper.setCallback(new ConsultHelper.ConsultCallback() {
                @Override
                public void onFinish() {
                    resumeVideoIfPaused();
                    ConsultHelper.setCallback(null);
                }
            });
            ConsultHelper.consult(TAG, carDetail, getBaseActivity(), isRecommend, amid);
            trackEvent(carId2, "C-车辆详情页-电话咨询");
        }
        afterPhoneConsult();
    }


    /**
     * 上报详情页点击事件
     *
     * @param carId     车源carid
     * @param eventName 事件名称
     */
    private void trackEvent(String carId, String eventName) {
        try {
            JSONObject data = AnalyticsUtils.newEventData();
            data.put("页面名称", "u2_4");
            data.put("城市", CityHelper.getCity(ApiConfig.context).getCityname());
            data.put("车辆ID", carId);
            AnalyticsUtils.sendEvent(getBaseActivity(), eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报详情页车价分析事件
     *
     * @param carId      车源carid
     * @param priceDesc  车价分析
     */
    private void trackPriceAnalysis(String carId, String priceDesc) {
        try {
            JSONObject data = AnalyticsUtils.newEventData();
            data.put("页面名称", "u2_4");
            data.put("城市", CityHelper.getCity(ApiConfig.context).getCityname());
            data.put("车辆ID", carId);
            data.put("车价分析", TextUtils.isEmpty(priceDesc) ? "无提示" : priceDesc);
            AnalyticsUtils.sendEvent(getBaseActivity(), "C-车辆详情-车价分析", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative position is ignored. A target above or below the visible range is passed to the
     * list and the matching pending flag is set. A visible target is scrolled by its top minus the
     * heights of the bottom action bar and the tab bar; for example, top 600, bar 120 and tabs 80
     * give scrollBy(0, 400).
     */
    public void scrollToItem(RecyclerView recyclerView, int position) {
        if (position >= 0) {
            LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = linearManager.findFirstVisibleItemPosition();
            int last = linearManager.findLastVisibleItemPosition();

            if (position < first) {
                recyclerView.a(position);
                pendingScrollUp = true;
            } else if (position <= last) {
                // The child index is the position minus the first visible position, so this
                // expects the attached children to follow adapter order from the first visible
                // item.
                int childTop = recyclerView.getChildAt(position - first).getTop();
                int scrollY = childTop - bottomActionLayout.getHeight() - detailTabLayout.getHeight();
                recyclerView.scrollBy(0, scrollY);
            } else {
                recyclerView.a(position);
                pendingScrollDown = true;
            }
        }
    }

    /**
     * Checks each attached child and scrolls once for every child whose holder returns 20 from
     * h(). The offset is the child's top minus both bar heights plus 135dp; at density 2.0, that
     * extra is 270 pixels.
     */
    private void scrollToSpecialItem(RecyclerView recyclerView) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childOne = recyclerView.getChildAt(i);
            if (childOne != null) {
                RecyclerView.ViewHolder holder = recyclerView.b(childOne);
                if (holder != null && holder.h() == 20) {
                    int childTop = recyclerView.getChildAt(i).getTop();
                    int scrollY = childTop - bottomActionLayout.getHeight() - detailTabLayout.getHeight() + dp2px(getBaseActivity(), 135);
                    recyclerView.scrollBy(0, scrollY);
                }
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
     * 135dp at density 1.5 gives 202.5 + 0.5 = 203.0, which becomes 203.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
