/*
 * Drives part of a car detail screen: it fetches a promotional bubble for the current car and
 * shows it on a timer, and runs the free callback phone dialog and the color hint dialog. It also
 * routes volume and back keys to the video player and records the car in a recently viewed store.
 * It tracks which recommended car rows scroll into view, batching them into exposure events and,
 * on wifi, prefetching their detail data into a one-hour cache. The shared state is the loaded
 * carDetail (whose bubble timing fields drive both scheduling and auto close), carId, the bubble
 * handler and runnable pair, and the pending and last-visible exposure lists.
 */
package com.selvovel.u2market.vehicledetail;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoCallback;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerManager;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.AppConfig2;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.DebugUtils;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SpUtils;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.bridge.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.callback.HttpCallback;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarBubble;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.config.ApiPaths;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.RequestParamsUtils;
import com.selvovel.u2market.utils.ShortUrlUtil;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.xinplayer.utils.PlayerScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity implements the video and module callback interfaces so it can act as a listener
 * itself, and onDestroy unregisters it from the router and releases the player.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoCallback, VideoCallback.VideoPlayerListener, VideoCallback.VideoPlayerCallback, VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.DetailCallback {

    private ImageView closeImage;
    private RelativeLayout topLayout;
    private Button btnCall;
    private ImageView callButton;
    LinearLayout bottomLayout2;
    private ImageView focusIcon;
    private ImageView chatImage;
    /**
     * Loaded car detail; requestCarBubble, showBubble, submitFreePhone and showColorDialog all
     * read it, so it must be set before they run.
     */
    private CarDetailView carDetail;
    private String isRecommend;
    private CarDetailAdapter adapter;
    private ImageView carListImage;
    private Dialog freePhoneDialog;
    private Dialog colorDialog;
    private EditText etPhoneNumber;
    AskPriceHelper askPriceHelper;
    private ImageButton backButton;
    /**
     * Recently viewed car id store that recordRecentCar de-duplicates into.
     */
    private DependencyProvider cacheStore;
    private VideoPlayController videoPlayer;
    private RelativeLayout fullScreenContainer;
    private PhoneCallNeedParamBean phoneCallParam;
    private String carId;
    private Button reserveButton;

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    /**
     * Stays null until a bubble response parses with data; bubbleRunnable passes whatever is here
     * to showBubble.
     */
    private CarBubble carBubble = null;
    /**
     * onBackPressed compares this against "mini_program" and "web_h5" to decide whether to open
     * the main page on exit.
     */
    private String fromSource = "";
    private String amid = "";

    private Button backToTopButton = null;
    /**
     * Posted on bubbleHandler after the bubble interval; hideBubble and onDestroy remove it so a
     * pending show is cancelled.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };


    boolean isLoading;
    /**
     * Set by showBubble and cleared by hideBubble; hideBubble does nothing while it is false, so
     * the slide-back animation never runs without a matching slide up.
     */
    private boolean bubbleShowing = false;
    private String carModel;
    Handler handler = new Handler();
    /**
     * Distance the back-to-top button is moved up while the bubble shows and moved back by when it
     * hides.
     */
    private int bottomBarHeight;
    public interface FavoriteListener {
        void addFavorite(long second);

        void onDurationChanged(long totalDuration);
    }

    /**
     * Builds the common params plus carid and requests the bubble asynchronously; a failed request
     * or a failed parse leaves no bubble scheduled.
     */
    private void requestCarBubble() {
        TreeMap<String, String> map = RequestParamsUtils.getParams();
        map.put("carid", String.valueOf(carId));
        LocalDataManager.getHttpService().request(ApiConfig.appTag, ApiPaths.getCarBubbleApi(), map, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                JsonBean<CarBubble> bean = new JsonBean<>();
                try {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                    // JsonBean<CarBubble> instead of a raw map.
                    bean = ApiConfig.gson.fromJson(response, new TypeToken<JsonBean<CarBubble>>() {
                    }.getType());
                } catch (Exception e) {
                    // The parse error is reported with the template and actual URL plus the body,
                    // then the callback stops without touching carBubble.
                    LocalDataManager.getHttpService().reportParseError(ApiConfig.appTag, ApiPaths.getCarBubbleApi().getUrl(), url, response, e);
                    return;
                }
                // A null bean or empty data schedules nothing.
                if (bean != null && bean.getData() != null) {
                    carBubble = bean.getData();
                    //定时展示泡泡
                    if (bubbleHandler != null) {
                        // Interval is in seconds; for example a qipao interval of 5 posts the
                        // runnable 5000 ms later, and the null check skips posting once onDestroy
                        // has cleared the handler.
                        bubbleHandler.postDelayed(bubbleRunnable, carDetail.getQipao_interval() * 1000);
                    }
                }

            }


            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {

            }
        });

    }

    /**
     * When true, recordRecentCar skips recording entirely.
     */
    private boolean hasDiscount = false;

    /**
     * Records only cars whose car_source is not 2; an id already present is removed first so the
     * store holds it once, added again as the latest entry.
     */
    private void recordRecentCar() {
        if (hasDiscount) {
            return;
        }
        if (carDetail != null && carDetail.getCar_source() != 2) {
            //去重
            if (cacheStore.isExist(carId)) {
                cacheStore.remove(carId);
                cacheStore.getCount();
            }
            cacheStore.add(carId);
        }


    }

    /**
     * Queues message 3 to auto close after qipao_show seconds, slides the back-to-top button up,
     * then styles the tip button according to the bubble type.
     */
    private void showBubble(CarBubble bubble) {
        bubbleShowing = true;
        //大于X秒后自动关闭
        bubbleHandler.sendEmptyMessageDelayed(3, carDetail.getQipao_show() * 1000);
        if (backToTopButton != null) {
            // Moves from 0 to -bottomBarHeight over 500 ms; hideBubble runs the exact reverse.
            ObjectAnimator animator = ObjectAnimator.ofFloat(backToTopButton, "translationY", 0, -bottomBarHeight);
            animator.setDuration(500);
            animator.start();
            if (backToTopButton.getVisibility() == View.VISIBLE) {
            }
        }

        reserveButton = (Button) findViewById(R.id.showtip);
        // The tip button is made visible and styled before the type check, so it shows even if the
        // image branch returns early.
        reserveButton.setVisibility(View.VISIBLE);
        reserveButton.setTextSize(12);
        reserveButton.setTextColor(getResources().getColor(R.color.color_7e2c1a));
        reserveButton.setGravity(Gravity.LEFT);
        if (bubble != null) {
            // Type "1" uses the local bubble background and text; any other type uses a remote
            // image as the background.
            if ("1".equals(bubble.getType())) {
                reserveButton.setBackgroundResource(R.drawable.btn_car_detail_bubble_selector);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap mBit = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.car_detail_bubble);
                // The button width is set to the pixel width of the decoded car_detail_bubble
                // drawable so the text fits the background art.
                reserveButton.setWidth(mBit.getWidth());
                reserveButton.setText(bubble.getText());
            } else {
                if (TextUtils.isEmpty(bubble.getImg())) {
                    // With no image URL, no background is loaded and no click listener is
                    // attached.
                    return;
                }
                // Glide loads the image asynchronously, caching it on disk; the background is set
                // only when the bitmap arrives.
                Glide.with(getBaseActivity())
                        .load(bubble.getImg())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                reserveButton.setBackgroundDrawable(new BitmapDrawable(resource));
                            }
                        });
            }
            reserveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // An empty jump_url makes the click do nothing; otherwise the formatted URL
                    // opens in a web view with the share button flag 1, only when a router is
                    // present.
                    if (!TextUtils.isEmpty(bubble.getJump_url())) {
                        Intent intent = new Intent();
                        intent.putExtra("webview_goto_url", ShortUrlUtil.formatUrl(bubble.getJump_url()));
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        if (LocalDataManager.getRouter() != null) {
                            LocalDataManager.getRouter().openWebView(getBaseActivity(), intent);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * 隐藏泡泡显示
     */
    private void hideBubble() {
        // Reverses the slide, hides the tip button and cancels any pending bubbleRunnable so a
        // queued show cannot reappear.
        if (bubbleShowing) {
            if (backToTopButton != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(backToTopButton, "translationY", -bottomBarHeight, 0);
                animator.setDuration(500);
                animator.start();
                if (backToTopButton.getVisibility() == View.VISIBLE) {

                }
            }

            if (bubbleRunnable != null) {
                Log.e("rjf", "removeCallbacks");
                bubbleShowing = false;
                reserveButton.setVisibility(View.GONE);
                if (bubbleHandler != null) {

                    bubbleHandler.removeCallbacks(bubbleRunnable);
                }

            }
        }
    }

    private void submitFreePhone() {
        String Artname = amid.replace("artid=", "");
        if (!TextUtils.isEmpty(Artname)) {
            Artname = "/artid/" + Artname;
        }
        // The tracking event carries the car id, recommendation flag, is_zg_car flag and the
        // number typed in the dialog.
        TrackHelper.sendEvent("c", "tel_free_confirm_detail#carid=" + carDetail.getCarid() + "/AI_num=" + isRecommend + "/type=" + carDetail.getIs_zg_car() + "/tel_num=" + etPhoneNumber.getText().toString(), getPageId(), false);
        ChatUtils.onEvent(getBaseActivity(), "Cardetails_tel_free_confirm");
        // Posts carid, client_type 2 and the phone number; on success the number is saved under
        // KEY_PHONE and the transfer notice is shown.
        TreeMap<String, String> params = RequestParamsUtils.getPostParams();
        params.put("carid", String.valueOf(carId));
        params.put("client_type", String.valueOf(2));
        params.put("client_phone", etPhoneNumber.getText().toString());
        LocalDataManager.getHttpService().request(ApiConfig.appTag, ApiPaths.getFreePhoneApi(), params, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String response, String url) {
                SpUtils.save(etPhoneNumber.getText().toString(), SpUtils.KEY_PHONE);
                showTransferWarn();
            }

            @Override
            public void onFailure(int statusCode, Exception e, String response, String url) {
                // On failure the response body itself is shown as the toast text.
                Toast.makeText(getBaseActivity(), response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showFreePhoneDialog() {
        // The dialog is built once and reused; dismissing it resumes video that
        // showFreePhoneDialog's callers may have paused.
        if (freePhoneDialog == null) {
            freePhoneDialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            freePhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeVideoIfPaused();
                }
            });
            View freePhoneLayout = LayoutInflater.from(getBaseActivity()).inflate(R.layout.free_phone_dialog, null);
            etPhoneNumber = (EditText) freePhoneLayout.findViewById(R.id.etfreePhone);
            // 设置事件
            View btnFreePhoneCancle = freePhoneLayout.findViewById(R.id.btnFreePhone);
            // The activity itself is the click listener, so its onClick handles the confirm button
            // and the input field.
            btnFreePhoneCancle.setOnClickListener(this);
            etPhoneNumber.setOnClickListener(this);
            freePhoneDialog.addContentView(freePhoneLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (etPhoneNumber != null) {
            // Prefill order: the saved phone wins; if it is empty and the user is logged in, the
            // account mobile is used; otherwise the previous text stays.
            if (!"".equals(CityUtils.getSavedPhone())) {
                etPhoneNumber.setText(CityUtils.getSavedPhone());
            } else if (LoginUtils.isLogin()) {
                etPhoneNumber.setText(AppConfig2.userInfo.getMobile());
            }
            // Puts the cursor after the prefilled number so the user can edit from the end.
            etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());

            KeyboardUtils.showSoftInput(getBaseActivity(), etPhoneNumber);
            freePhoneDialog.show();
        }
    }

    /**
     * Builds a fresh notice dialog on each call and dismisses it after 2000 ms if it is still
     * showing; exceptions are only printed.
     */
    private void showTransferWarn() {
        try {
            final Dialog dialog = new Dialog(getBaseActivity(), R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.free_phone_dialog_transfer_warn, null);
            dialog.setContentView(view);
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showColorDialog() {
        // Video is paused before the dialog shows, and the dismiss listener resumes it.
        pauseVideoIfPlaying();
        if (colorDialog == null) {
            colorDialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            colorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeVideoIfPaused();
                }
            });
            View colorLayout = LayoutInflater.from(getBaseActivity()).inflate(R.layout.car_color_dialog, null);
            TextView tvHint = (TextView) colorLayout.findViewById(R.id.tv_color_hint);
            // The color prompt is read only when the dialog is first built; an empty prompt keeps
            // the layout's default hint.
            if (!TextUtils.isEmpty(carDetail.getColor_prompt())) {
                tvHint.setText(carDetail.getColor_prompt());
            }
            // 设置事件
            TextView tvIKnow = (TextView) colorLayout.findViewById(R.id.tv_i_know);
            tvIKnow.setOnClickListener(this);
            colorDialog.addContentView(colorLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        colorDialog.show();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases both the controller and the shared player manager, then nulls the field so key
        // handlers treat the player as absent.
        if (videoPlayer != null) {
            videoPlayer.release();
            VideoPlayerManager.release();
            videoPlayer = null;
        }
        LocalDataManager.getRouter().unregister(getBaseActivity(), this);
        // Removes queued message 2 and the bubble runnable, then nulls bubbleHandler so a late
        // bubble response skips posting.
        bubbleHandler.removeMessages(2);
        if (bubbleRunnable != null) {
            Log.e("rjf", "removeCallbacks");
            bubbleHandler.removeCallbacks(bubbleRunnable);
            bubbleHandler = null;
        }
        if (LocalDataManager.getRouter() != null) {
            LocalDataManager.getRouter().release((Context) getBaseActivity());
        }
        // Clears the shared ApiConfig instance when this screen goes away.
        ApiConfig.instance = null;

        if(instrumentation != null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first and then to default handling, so system volume still
        // changes.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && videoPlayer != null) {
            videoPlayer.onVolumeKey(keyCode);
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed if the player handles it, or, in landscape, by leaving full screen;
            // otherwise default handling runs.
            if (videoPlayer != null && videoPlayer.onBackKey(keyCode)) {
                return true;
            } else if (videoPlayer != null && !PlayerScreenUtils.isPortrait()) {
                videoPlayer.exitFullScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Exits only in portrait or with no player; in landscape with a player, back just leaves
        // full screen.
        if (PlayerScreenUtils.isPortrait() || videoPlayer == null) {
            // A push launch from "mini_program" reopens the main page before finishing.
            if (getIntent().getBooleanExtra("isFromPush", false) && "mini_program".equals(fromSource)) {
                if (LocalDataManager.getRouter() != null)
                    LocalDataManager.getRouter().openMainPage(getBaseActivity(), new Intent());
                finish();
            } else {
                // Push launches, a non-empty carModel or the "web_h5" source also reopen the main
                // page; every other exit finishes with result code 9.
                if (getIntent().getBooleanExtra("isFromPush", false) || !TextUtils.isEmpty(carModel) || "web_h5".equals(fromSource)) {
                    if (LocalDataManager.getRouter() != null) {
                        LocalDataManager.getRouter().openMainPage(getBaseActivity(), new Intent());
                    }
                    finish();
                } else {
                    setResult(9);
                    finish();
                }
            }
        } else if (!PlayerScreenUtils.isPortrait() && videoPlayer != null) {
            videoPlayer.exitFullScreen();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public String getPageName() {
        return "detail";
    }

    @Override
    public String getPageId() {
        return "u2_4";
    }

    /**
     * New exposures waiting to be sent; flushed once 20 accumulate.
     */
    private List<SearchViewListData> pendingExposures = new ArrayList<>();

    /**
     * Rows of type 17 seen at the previous collectExposure call, used to skip rows that stayed on
     * screen.
     */
    private List<SearchViewListData> searchList = new ArrayList<>(); //页面数据

    /**
     * Reads the visible positions, walks them inclusively, and reports each type 17 row not seen
     * last time. For example, with rows 3..6 visible, and 4 and 5 already in searchList, only rows
     * 3 and 6 are added.
     */
    private void collectExposure(RecyclerView mRecyclerView) {
        int[] range = new int[2];
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            range = findVisibleRange((LinearLayoutManager) manager);
        }
        if (DebugUtils.isDebug(ApiConfig.appTag)) {
            Log.e("zm", "addToCacheExposureEvents: firstVisible=" + range[0] + " lastVisible=" + range[1]);
        }
        // NO_POSITION (-1) or a range with first >= last returns early; a non-linear layout
        // manager leaves {0,0}, which also returns here.
        if (range[0] < 0 || range[1] < 0 || range[0] >= range[1]) {
            return;
        }

        List<SearchViewListData> lineList = new ArrayList<>();//移动之前展示的数据

        // An index past the adapter data throws; the catch keeps rows gathered so far, and
        // searchList is still replaced with them.
        try {
            for (int i = range[0]; i <= range[1]; i++) {
                VehicleDetailItem vehicleDetailItem = adapter.getData().get(i);
                if (vehicleDetailItem == null) {
                    continue;
                }
                if (vehicleDetailItem.getItemType() == 17) {
                    lineList.add(vehicleDetailItem.getSearchData());

                    // contains uses SearchViewListData equality, so duplicates depend on its
                    // equals.
                    if (!searchList.contains(vehicleDetailItem.getSearchData())) {//移动之后数据扣除重复
                        addExposure(vehicleDetailItem.getSearchData());
                        if (DebugUtils.isDebug(ApiConfig.appTag)) {
                            Log.e("zm", "location=" + vehicleDetailItem.getSearchData().getClickPosition() + " item Carserie = " + vehicleDetailItem.getSearchData().getCarserie()
                                    + " carname=" + vehicleDetailItem.getSearchData().getCarname());
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchList = lineList;
    }


    /**
     * Null data is ignored; each new exposure may trigger a flush and, only on wifi, a detail
     * prefetch for that car.
     */
    private void addExposure(SearchViewListData listData) {
        if (listData != null) {
            pendingExposures.add(listData);
            if (pendingExposures.size() >= 20) {
                flushExposures();
            }

            // 仅wifi下预加载
            if ("wifi".equals(NetworkUtils.getNetType(this))) {
                requestCarCache(VehicleDetailsActivity.this, listData.getCarid());
            }
        }
    }


    private void flushExposures() {
        if (pendingExposures.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < pendingExposures.size(); i++) {
                SearchViewListData listData = pendingExposures.get(i);
                if (listData != null) {
                    // Each entry becomes "p#pos,c#carid,type#...,label#...,video#...;" with a
                    // one-based position, so clickPosition 0 is sent as p#1.
                    builder.append("p#" + (listData.getClickPosition() + 1) + ",c#" + listData.getCarid() + ",type#" +
                            listData.getIs_zg_car() + ",label#" + listData.getCompare_price_state() + ",video#" + listData.getIs_support_video() + ";");

                }
            }
            // The list is cleared before sending, so a failed send drops the batch rather than
            // resending it.
            pendingExposures.clear();

            try {
                // Removes the trailing ';' so entries are separated but not terminated.
                builder.deleteCharAt(builder.length() - 1);
                TrackHelper.sendPageEvent("e", "", "similar_expo", builder.toString(), getPageId(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {first, last} adapter positions, each -1 when nothing is visible.
     */
    private int[] findVisibleRange(LinearLayoutManager manager) {
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        return new int[]{firstItemPosition, lastItemPosition};
    }

    /**
     * 预加载车辆详情到缓存
     *
     * @param carid
     */
    private void requestCarCache(Context context, String carid) {
        // The cache key depends on carid, the logged-in user id and the search city, so the same
        // car for the same user and city reuses one entry.
        TreeMap<String, String> map = RequestParamsUtils.getParams();
        // 拼接参数
        map.put("carid", String.valueOf(carid));

        if (LoginUtils.isLogin()) {
            map.put("userid", AppConfig2.userInfo.getUserid());
        }
        map.put("search_cityid", CityHelper.getCity(ApiConfig.appTag).getSearch_cityid());

        CacheRequest requestParams = new CacheRequest(
                ApiPaths.getCarDetailApi().getUrl(), map);

        LocalDataManager.getHttpService().requestWithCache(context, requestParams,
                new CacheCallback(requestParams) {
                    @Override
                    public boolean isCacheValid(UxinCacheBean cacheData) {
                        // 缓存不超过1小时则有效
                        if (cacheData != null && Math.abs(cacheData.ts - System.currentTimeMillis()) < 3600000) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public UxinCacheBean requestData(CacheRequest requestParams) {
                        // 这里主要是网络访问接口，返回数据实体类
                        UxinCacheBean cacheBean = new UxinCacheBean();
                        // The key is built from the same URL and params used for the request, so a
                        // later lookup with equal params finds this entry.
                        cacheBean.cacheKey = ShortUrlUtil.buildUrl(requestParams.url,
                                requestParams.params);
                        // Performs a blocking network request inside the cache callback and stamps
                        // the result with the current time for isCacheValid.
                        cacheBean.cacheValue = LocalDataManager.getHttpService().syncRequest(context,
                                requestParams.url, requestParams.params);
                        cacheBean.ts = System.currentTimeMillis();
                        return cacheBean;
                    }

                    @Override
                    public void onFailure(UxinCacheBean cacheData) {
                    }
                });

    }

    /**
     * Returns the stored parameter bean as is, which may be null.
     */
    public PhoneCallNeedParamBean getPhoneCallParam() {
        return this.phoneCallParam;
    }

}
