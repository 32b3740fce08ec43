/*
 * Builds part of the vehicle detail screen: it binds views, switches the title bar between a
 * transparent overlay style and a solid white style, seeds the detail list from intent extras, and
 * creates the ask-price, reserve-watch and purchase-assistant dialogs. Most methods share the view
 * fields filled by initViews, so initViews has to run before any method that touches those views.
 * The dialog builders also read carDetail and carId2, so these must be set first. initDetailList
 * writes into the presenter's item list and hands that same list to the adapter and to
 * detailItems, so all three see the same entries.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.city.CityHelper;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.common.callback.ModuleCallback;
import com.selvovel.modules.data.LocalDataManager;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskPriceDialog;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PurchaseAssistantBean;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.view.SmartVideoViewGroup;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback,
        VideoPlayController.VideoPlayListener, ModuleCallback,DependencyCallback,DetailContract.DetailCallback {

    /**
     * Receives the item list in initDetailList through setData.
     */
    private CarDetailAdapter adapter;
    /**
     * Read by the dialog builders and the small-video click tracker, so it must be non-null before
     * those run.
     */
    private CarDetailView carDetail;
    private PullToRefreshRecyclerView recyclerView;
    /**
     * Used for start() and getItems(); initPresenter calls it right after constructing
     * VehicleDetailPresenter, so it must already be assigned by then.
     */
    private DetailContract.CarInfoRenderer presenter;

    private SmartVideoViewGroup smallVideoGroup;
    private RelativeLayout videoContainer;
    private RelativeLayout fullScreenContainer;
    /**
     * Holds the same list object as presenter.getItems(), not a copy.
     */
    private List<VehicleDetailItem> detailItems;
    private LinearLayout bottomBarLayout2;
    private LinearLayout bottomBarLayout;
    LinearLayout bottomLayout2;
    private Button btnCall, btnSecond = null, backToTopButton = null;
    private Button actionButton;
    private TextView titleText, chatText, callText, centerText, carListNumText, chatNumText, focusText;
    private RelativeLayout topLayout, bottomLayout, bottomActionLayout, callLayout, chatLayout,
            focusLayout, centerLayout, guaranteeLayout, appointmentLayout, favoriteLayout, phoneSmallLayout, rootLayout;
    private ImageButton backButton;
    private ImageView carListImage, chatImage, callButton, closeImage, backImage, coverImage, focusIcon, flyingFocusIcon;
    private ImageView playerCover;
    private View bottomBarView, detailTabLineView;
    private LinearLayout detailTabLayout;
    private FrameLayout containerFrame;

    private String carImageUrl;


    /**
     * Key for the favorite lookups in bottomDialogHelper and the car id passed to both dialog
     * builders.
     */
    private String carId2;
    /**
     * Its isExist(carId) result decides the favorite and focus icon state.
     */
    private DependencyProvider bottomDialogHelper;

    private ReserveWatchDialog consultDialog;
    private AskPriceDialog askPriceDialog;
    AskPriceDialog.Builder askPriceHelper;

    /**
     * Holds whether carId2 is stored in bottomDialogHelper, as set by updateFavoriteState.
     */
    boolean isLoading;

    /**
     * Posted through handler to show the bubble later.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };
    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new Handler();


    /**
     * Treats the list as at the bottom when visible extent plus scroll offset reaches the total
     * range; e.g. extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, which is
     * true. A null view returns false.
     */
    public static boolean isAtBottom(RecyclerView recycler) {
        return recycler != null && (recycler.computeVerticalScrollExtent() + recycler.computeVerticalScrollOffset() >= recycler.computeVerticalScrollRange());
    }


    /**
     * Records the stored state in isLoading and updates the focus icon to match. When the car is
     * stored, it also hides the flying focus icon if that icon exists.
     */
    private void updateFavoriteState() {
        isLoading = bottomDialogHelper.isExist(String.valueOf(carId2));
        if (isLoading) {
            updateFocusIcon(true);
            if (flyingFocusIcon != null) {
                flyingFocusIcon.setVisibility(View.GONE);
            }
        } else {
            updateFocusIcon(false);
        }
    }

    /**
     * Passing true gives the overlay look, with a shadow drawable on a fully transparent
     * background, white icons, and the divider line and detail tabs hidden. Passing false gives a
     * white background, gray or black icons, and the line and tabs shown. The visibility checks
     * mean icons are swapped only when the style actually changes, so repeated calls during
     * scrolling do no extra work.
     */
    private void setTitleBarStyle(boolean isFullScreenMode) {
        if (isFullScreenMode) {
            if (View.GONE != bottomBarView.getVisibility()) {
                coverImage.setImageResource(R.drawable.shadow_detail);
                coverImage.setBackgroundColor(Color.parseColor("#00000000"));
                bottomBarView.setVisibility(View.GONE);
                backButton.setImageResource(R.drawable.xiamgqingye_icon_back_white);
                callButton.setImageResource(R.drawable.xiamgqingye_icon_fenxiang_white);
                backImage.setImageResource(R.drawable.car_source_compare);
                carListImage.setImageResource(R.drawable.u2market_details_icon_record_white);
                chatImage.setImageResource(R.drawable.u2market_details_icon_chat_white);
                // Sets the favorite icon again so it matches the new white icon set.
                updateFavoriteIcon(bottomDialogHelper.isExist(String.valueOf(carId2)));
            }
            if (View.GONE != detailTabLineView.getVisibility()) {
                detailTabLayout.setVisibility(View.GONE);
                detailTabLineView.setVisibility(View.GONE);
            }
        } else {
            if (bottomBarView.getVisibility() != View.VISIBLE) {
                coverImage.setImageDrawable(new ColorDrawable());
                coverImage.setBackgroundColor(Color.parseColor("#ffffff"));
                bottomBarView.setVisibility(View.VISIBLE);
                backButton.setImageResource(R.drawable.xiamgqingye_icon_back);
                callButton.setImageResource(R.drawable.xiamgqingye_icon_fenxiang_gray);
                backImage.setImageResource(R.drawable.car_source_compare_gray);
                carListImage.setImageResource(R.drawable.u2market_details_icon_record_gray);
                chatImage.setImageResource(R.drawable.u2market_details_icon_chat_black);
                // Sets the favorite icon again so it matches the new gray icon set.
                updateFavoriteIcon(bottomDialogHelper.isExist(String.valueOf(carId2)));
            }
            if (detailTabLineView.getVisibility() != View.VISIBLE) {
                detailTabLayout.setVisibility(View.VISIBLE);
                detailTabLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; returns 0 when the platform
     * defines no such resource.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Uses the first picture as the dialog image, or an empty string when carDetail or its picture
     * list is null or empty. carDetail must still be non-null, because its serial id and is_zg_car
     * flag are read when the builder is created. The city id comes from the current city for
     * ApiConfig.baseUrl, and the source tag is "detail".
     */
    private void initAskPriceDialog() {
        String carImgUrl = "";
        if (carDetail != null && carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
            carImgUrl = carDetail.getPic_list().get(0).getPic();
        }
        askPriceHelper = new AskPriceDialog.Builder(this, carId2, carImgUrl,
                carDetail.getSerialid(), CityHelper.getCity(ApiConfig.baseUrl).getCityid(), "detail", carDetail.getIs_zg_car() + "", 0,false);
        askPriceDialog = askPriceHelper.build();
        askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Closing the price dialog resumes video playback if it was paused.
                resumeVideoIfPaused();
            }
        });
    }

    /**
     * Shows a bottom-styled, full-window dialog of purchase-assistant text and one row per premium
     * service. A null bean shows nothing. Null service entries are skipped.
     */
    private void showCarAssistantDialog(Context context, CarDetailView carDetailViewBean) {
        if (carDetailViewBean != null) {
            final AppCompatDialog dialog = new AppCompatDialog(context, R.style.MyDialogStyleBottom);
            dialog.setContentView(R.layout.dialog_car_assistant);


            View imgDelete = dialog.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            PurchaseAssistantBean purchaseAssistant = carDetailViewBean.getGouchezhushou_data();
            if (purchaseAssistant != null) {
                ArrayList<PurchaseAssistantBean.Premium_services> premiumServices = purchaseAssistant.getPremium_services();

                // setTextSafely ignores ids that the dialog layout does not contain.
                setTextSafely(dialog.findViewById(R.id.tvText1), purchaseAssistant.getText1());
                setTextSafely(dialog.findViewById(R.id.tvText2), purchaseAssistant.getText2());

                LinearLayout llService = (LinearLayout) dialog.findViewById(R.id.llService);
                if (llService != null && premiumServices != null) {
                    // Cleared first so placeholder children from the layout do not stay next to
                    // the inflated rows.
                    llService.removeAllViews();
                    for (int i = 0; i < premiumServices.size(); i++) {
                        PurchaseAssistantBean.Premium_services premiumService = premiumServices.get(i);
                        if (premiumService != null) {
                            // Inflated with the container as parent but not attached, so the
                            // layout params from the XML apply until addView.
                            View item = LayoutInflater.from(context).inflate(R.layout.item_car_assistant, llService, false);

                            setTextSafely(item.findViewById(R.id.tvServiceName), premiumService.getTitle());
                            setTextSafely(item.findViewById(R.id.tvServiceIntroduction), premiumService.getIntroduce());
                            TextView tvServiceNote = (TextView) item.findViewById(R.id.tvServiceNote);
                            // The note row is made visible only when the note has text; otherwise
                            // it keeps its visibility from the layout.
                            if (!TextUtils.isEmpty(premiumService.getNote())) {
                                tvServiceNote.setVisibility(View.VISIBLE);

                                setTextSafely(tvServiceNote, premiumService.getNote());
                            }

                            // Every row after index 0 gets a 15dp top margin, which spaces the
                            // rows apart without a gap above the first one.
                            if (i != 0) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, ScreenUtils.dip2px(context, 15.0F), 0, 0);
                                item.setLayoutParams(layoutParams);
                            }
                            llService.addView(item);
                        }
                    }
                }
            }

            // The window is stretched to full width and height and slides in from the right;
            // getWindow can return null, so this step is guarded.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.AnimRightInRightOut);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }


    /**
     * Sets text only when the view is a TextView; null views and other view types are ignored.
     */
    private void setTextSafely(View view, String text) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * The new presenter is not stored here, so start() relies on the presenter field already being
     * assigned when this call is made.
     */
    private void initPresenter() {
        new VehicleDetailPresenter(this);
        presenter.start();
    }

    /**
     * Looks up every view and sends most clicks to this activity. The eight action views in
     * setClickableItems start out unclickable until setBottomBarVisible(false) enables them.
     */
    private void initViews() {
        bottomLayout = (RelativeLayout) findViewById(R.id.root_view);
        bottomLayout2 = (LinearLayout) findViewById(R.id.llFocus);

        btnSecond = (Button) bottomLayout.findViewById(R.id.viewPhoneConsult);

        backToTopButton = (Button) bottomLayout.findViewById(R.id.btTop);
        videoContainer = (RelativeLayout) findViewById(R.id.fullscreen);
        fullScreenContainer = (RelativeLayout) findViewById(R.id.rl_normal_screen);
        smallVideoGroup = (SmartVideoViewGroup) findViewById(R.id.flCheckVideoSmall);
        topLayout = (RelativeLayout) findViewById(R.id.small_video);
        bottomBarLayout2 = (LinearLayout) findViewById(R.id.llVehicleDetailBottom);

        playerCover = (ImageView) findViewById(R.id.small_screen_dismiss);
        containerFrame = (FrameLayout) findViewById(R.id.vgContainer);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.details_recyclerview);
        bottomActionLayout = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        bottomBarLayout = (LinearLayout) findViewById(R.id.llSecond);
        coverImage = (ImageView) findViewById(R.id.iv_shadow);
        carListImage = (ImageView) findViewById(R.id.imgCarList);
        chatImage = (ImageView) findViewById(R.id.imgChat);
        focusIcon = (ImageView) findViewById(R.id.imgFocus);
        callButton = (ImageView) findViewById(R.id.ivShare);
        closeImage = (ImageView) findViewById(R.id.ivShouCang);
        backImage = (ImageView) findViewById(R.id.ivCompare);

        bottomBarView = findViewById(R.id.v_line);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleText = (TextView) findViewById(R.id.tvTitle);
        chatText = (TextView) findViewById(R.id.tvRight);
        callText = (TextView) findViewById(R.id.tvOnlineService);
        centerText = (TextView) findViewById(R.id.tvCenter);
        carListNumText = (TextView) findViewById(R.id.tvCarListNum);
        chatNumText = (TextView) findViewById(R.id.tvChatNum);
        focusText = (TextView) findViewById(R.id.tvFocus);


        btnCall = (Button) findViewById(R.id.showtip);
        actionButton = (Button) findViewById(R.id.btn_back_browser);


        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        phoneSmallLayout = (RelativeLayout) findViewById(R.id.rlPhoneSmall);
        callLayout = (RelativeLayout) findViewById(R.id.rlCarList);
        chatLayout = (RelativeLayout) findViewById(R.id.rlOnlineService);
        focusLayout = (RelativeLayout) findViewById(R.id.rlFocus);
        centerLayout = (RelativeLayout) findViewById(R.id.rlCenter);
        guaranteeLayout = (RelativeLayout) findViewById(R.id.rlRight);
        appointmentLayout = (RelativeLayout) findViewById(R.id.rlChat);
        favoriteLayout = (RelativeLayout) findViewById(R.id.rlShouCang);

        bottomLayout.setOnClickListener(this);
        playerCover.setOnClickListener(this);
        backImage.setOnClickListener(this);
        backButton.setOnClickListener(this);

        callButton.setOnClickListener(this);
        chatImage.setOnClickListener(this);
        bottomBarLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);

        guaranteeLayout.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);


        btnSecond.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);

        actionButton.setOnClickListener(this);

        detailTabLayout = (LinearLayout) findViewById(R.id.ll_detail_tab);
        detailTabLineView = findViewById(R.id.v_detail_tab_line);

        // Back-to-top moves the video to full screen and then scrolls the inner list to position
        // 0.
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                moveVideoToFullScreen();
                ((RecyclerView) recyclerView.getRefreshableView()).a(0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        smallVideoGroup.setOnSmartVideoOperateListener(new SmartVideoViewGroup.OperateListener() {
            @Override
            public void onClick() {
                // Logs an enlarge event tagged with the car id; carDetail must be non-null when
                // the small video is tapped.
                TrackHelper.track("c", "enlarge_small_screen#carid=" + carDetail.getCarid(), getPageId(), false);
            }

        });
        setClickableItems(false);
    }

    /**
     * Toggles clickability, not visibility, of the eight bottom and title-bar action views as a
     * group.
     */
    private void setClickableItems(boolean clickable) {
        bottomBarLayout.setClickable(clickable);
        backImage.setClickable(clickable);
        callButton.setClickable(clickable);
        chatLayout.setClickable(clickable);
        focusLayout.setClickable(clickable);
        centerLayout.setClickable(clickable);
        guaranteeLayout.setClickable(clickable);
        appointmentLayout.setClickable(clickable);
    }

    private void hideShareAndSecond() {
        callButton.setVisibility(View.INVISIBLE);
        bottomBarLayout.setVisibility(View.INVISIBLE);
        hideRootAndResetList();
    }

    /**
     * Hides the root bar and clears the list's margins so the list fills its parent. This assumes
     * the list's parent is a FrameLayout, since FrameLayout params are assigned.
     */
    private void hideRootAndResetList() {

        rootLayout.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(layoutParams);
    }


    /**
     * The focus entry appears only when no user is logged in.
     */
    private void updateFocusEntryVisibility() {

        if (LocalDataManager.getCurrentUser() != null) {
            focusLayout.setVisibility(View.GONE);
        } else {
            focusLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the reserve-watch dialog with carDetail's is_zg_car flag as a string and the fixed
     * argument "1". Confirming it leads to showTransferWarn.
     */
    private void initConsultDialog() {
        final ReserveWatchDialog.Builder builder = new ReserveWatchDialog.Builder(
                this, carId2, String.valueOf(carDetail.getIs_zg_car()), "1");
        builder.setListener(new ReserveWatchDialog.ReserveWatchListener() {

            @Override
            public void onConfirm() {
                showTransferWarn();
            }
        });
        consultDialog = builder.build();
    }

    // Builds a first list from the name, price and picture passed in the intent
    public void initDetailList() {
        String carName = getIntent().getStringExtra("car_name");
        String carPrice = getIntent().getStringExtra("car_price");

        CarDetailView expertiseView = new CarDetailView();

        // A single-picture list built from carImageUrl, which may be null if no image URL was set.
        List<Pic_list> picList = new ArrayList<Pic_list>();
        Pic_list pic_list = new Pic_list();
        pic_list.setPic_src(carImageUrl);
        picList.add(pic_list);
        // Marked as not cached, with empty mortgage fields and price analysis turned on.
        expertiseView.setIsCache(0);
        expertiseView.setPic_list(picList);
        expertiseView.setCarid(carId2);
        expertiseView.setCarname(carName);
        expertiseView.setPrice(carPrice);

        expertiseView.setMortgage_price("");
        expertiseView.setMortgage("");
        expertiseView.setIs_show_price_analysis(1);
        VehicleDetailItem item2 = new VehicleDetailItem();
        item2.setViewType(0);
        item2.setCarDetail(expertiseView);
        item2.setIndex(0);
        presenter.getItems().add(item2);

        VehicleDetailItem item3 = new VehicleDetailItem();
        item3.setViewType(1);
        item3.setCarDetail(expertiseView);
        presenter.getItems().add(item3);

        VehicleDetailItem item7 = new VehicleDetailItem();
        item7.setViewType(4);
        item7.setCarDetail(expertiseView);
        presenter.getItems().add(item7);
        adapter.setData(presenter.getItems());

        // Starts the screen in the transparent title style with the share, compare, root and
        // appointment views gone.
        hideTopBarViews();
        setTitleBarStyle(true);

        detailItems = presenter.getItems();
        // Passing true makes the bottom bar invisible and disables the action views.
        setBottomBarVisible(true);
    }

    /**
     * true hides the bottom bar and disables the action views; false shows the bar and enables
     * them.
     */
    private void setBottomBarVisible(boolean show) {
        if (show) {
            bottomBarLayout2.setVisibility(View.INVISIBLE);
            setClickableItems(false);
        } else {
            bottomBarLayout2.setVisibility(View.VISIBLE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51,
                    getResources().getDisplayMetrics());
            setClickableItems(true);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so these views give up their layout space.
     */
    private void hideTopBarViews() {
        bottomBarLayout.setVisibility(View.GONE);
        callButton.setVisibility(View.GONE);
        backImage.setVisibility(View.GONE);
        rootLayout.setVisibility(View.GONE);
        appointmentLayout.setVisibility(View.GONE);
    }

    /**
     * Callback pair for reporting a favorite by numeric id and a change in duration.
     */
    public interface FavoriteListener {
        void addFavorite(long id);

        void onDurationChanged(long duration);
    }


}
