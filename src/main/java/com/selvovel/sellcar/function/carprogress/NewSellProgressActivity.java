/*
 * Shows the sale progress of one car clue: a header with the car's name, description, wanted
 * price, photo progress and view counts, followed by a vertical list of stage nodes built at run
 * time for appointment, dealer notification, order, completion and cancellation. onCreate reads
 * clue_id, clue_type and clue_from from the intent and, when id and type are both present, asks
 * NewSellProgressPresenter for the detail. The presenter answers through
 * onGetSaleCarDetailSuccess, which clears the node list, refreshes the header through updateUI,
 * stores the response in mNewSellProgress and appends one node for each non-null stage in a fixed
 * order. Click handlers on the header and nodes read mNewSellProgress and the ids that load fills
 * in, so they depend on at least one successful load. Returning from the photo editor (request 42)
 * or request 34 reloads the detail, and every phone call goes through callPhoneDirect, which asks
 * for CALL_PHONE first when it is not yet granted.
 */
package com.selvovel.sellcar.function.carprogress;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.view.CircleImageView;
import com.selvovel.commonmodules.view.CirclePercentBar;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.home.SellCarFragment;
import com.selvovel.sellcar.function.photo.album.PickOrTakeImageActivity;
import com.selvovel.sellcar.function.reservesell.C2BSellCarEditPhotoActivity;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;
import com.selvovel.sellcar.modules.bean.NewSellProgress;
import com.selvovel.sellcar.modules.bean.NewSellProgressCar;
import com.selvovel.sellcar.modules.bean.NewSellProgressCommon;
import com.selvovel.sellcar.modules.bean.NewSellProgressDealer;
import com.selvovel.sellcar.modules.bean.NewSellProgressOrder;
import com.selvovel.sellcar.modules.bean.SellCarDetailAlertInfo;
import com.selvovel.sellcar.modules.bean.SellCarDetailCarDynamic;
import com.selvovel.sellcar.modules.bean.SellCarDetailDataInfo;
import com.selvovel.sellcar.modules.bean.SellCarDetailPhotoState;
import com.selvovel.sellcar.modules.bean.SellCarDetailPicInfo;
import com.selvovel.sellcar.modules.bean.WantPrice;
import com.selvovel.sellcar.view.DashView;
import com.selvovel.sellcar.view.popup.ITakePicOrCameraCallable;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the receiver of photo pick/take choices, permission results
 * and direct-call requests, so all of these arrive at this one activity.
 */
public class NewSellProgressActivity extends BaseActivity implements NewSellProgressContract.View, ITakePicOrCameraCallable, EasyPermissions.PermissionCallbacks, CallPhoneDirectInterface {


    /**
     * Created only when both clue id and clue type are non-empty, in onCreate or onNewIntent; each
     * onNewIntent with valid ids replaces it with a fresh instance. When the ids are missing it
     * stays null.
     */
    public NewSellProgressPresenter mPresenter;
    public TopBarLayout mTop_bar;
    /**
     * Header views bound once in onCreate and refreshed by updateUI and setCarDetail on each load.
     */
    public TextView tv_new_sell_progress_car_name, tv_new_sell_progress_car_info, tv_new_sell_progress_car_price;
    public TextView tv_new_sell_progress_car_dynamic_title, tv_new_sell_progress_car_dynamic_title_data_info;
    public TextView tv_new_sell_progress_add_photo;
    public TextView tv_new_sell_progress_nodi_tip, tv_new_sell_progress_pic_tip, tv_new_sell_progress_pv_n, tv_new_sell_progress_pv_v, tv_new_sell_progress_uv_n, tv_new_sell_progress_uv_v;
    public TextView tv_new_sell_progress_edit_photo;
    public ImageView iv_new_sell_progress_car_icon, iv_new_sell_progress_modify_car_price;
    public ImageView iv_new_sell_progress_car_dynamic_state;
    public ImageView iv_new_sell_progress_car_dynamic_state_data_info;
    /**
     * Parent list that receives one inflated stage node for each non-null stage of the response;
     * removeAllNode empties it before every refill.
     */
    public LinearLayout ll_new_sell_progress_container;
    public RelativeLayout rl_new_sell_progress_car_dynamic_title_data_info;
    public RelativeLayout rl_new_sell_progress_car_dynamic_root;
    public RelativeLayout rl_new_sell_progress_placeholder;
    public RelativeLayout rl_new_sell_progress_data_info;
    /**
     * Circular bar that shows the photo completion value from the dynamic pic info, animated with
     * a decelerating curve.
     */
    public CirclePercentBar v_new_sell_progress_pic_progress;

    /**
     * Shared by every node builder; the params give each node full width and a height that wraps
     * its content inside the parent list.
     */
    public LayoutInflater mLayoutInflater;
    public LinearLayout.LayoutParams mLayoutParams;

    /**
     * Arrow icons shown at the right of each node title, markUp while the node is open and
     * markDown while it is closed. Their bounds are set once in onCreate because
     * setCompoundDrawables draws a drawable using the bounds it already has.
     */
    public Drawable markDown, markUp;

    /**
     * Last non-null response from the presenter, null until the first success. onClick, the
     * first-notice dialog and the dealer tip dialog read it when they are clicked.
     */
    public NewSellProgress mNewSellProgress;
    /**
     * Each dialog is built on its first show and then reused, so the content set at build time
     * stays for all later shows.
     */
    public Dialog mCarUploadDialog;
    public Dialog mFirstNoticeDialog;
    public Dialog mOrderDialog;
    public Dialog mDealerDialog;

    /**
     * Replaced by the "type" extra in onCreate, which can make it null when the extra is absent;
     * it is forwarded unchanged to SellMakeInfoActivity.
     */
    public String mModuleType = "";
    /**
     * mClueId starts as the intent's clue_id and is replaced by the car's clueid after each load.
     * mDataId comes only from the response and is embedded in event strings and passed to the
     * buyer and contract pages.
     */
    public String mClueId, mDataId;
    /**
     * Taken from the car's data_collect_id after a load; sent in event strings and to the contract
     * page.
     */
    public String mDataCollectId;
    public String mClueType;
    /**
     * Keeps "0" when the intent has no clue_from extra, because onCreate and onNewIntent overwrite
     * it only when the extra is present.
     */
    public String mClueFrom = "0";
    /**
     * Overwritten with the "origin" extra in onCreate whether or not that extra exists, so the
     * default survives only until onCreate; it is sent as the page= value of the add-photo events.
     */
    public String mOrigin = "1";

    /**
     * Derived from the order status on each load ("1" for status 1 to 3, "2" otherwise) and passed
     * to the contract viewer as order_status.
     */
    public String mOrderStatus = "2";

    public Activity mActivity;
    /**
     * City id and name copied from the car in setCarDetail; the appointment button compares the id
     * with the stored location city before opening the appointment page.
     */
    public String mCityId;
    public String mCityName;
    /**
     * Set at the end of onCreate; every quit event reports the whole seconds elapsed since this
     * moment.
     */
    public long mStartTime;
    //标记拨打电话
    public String mCurrentCallPhoneNumber = "";

    /**
     * Request 39 sends the user back to the main screen through the router with to_sellcar set,
     * request code 10013 and a left-in animation. Requests 34 and 42 reload the detail using the
     * presenter's four-argument call with false as the last argument; 42 is the code this activity
     * uses when it opens the photo editor. Any other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 39) {
            DefaultUriRequest retailIntent = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
            retailIntent.activityRequestCode(10013);
            retailIntent.putExtra("to_sellcar", true);
            retailIntent.overridePendingTransition(R.anim.left_in, R.anim.motionless);
            retailIntent.start();
        } else if (requestCode == 34) {
            mPresenter.getSaleCarDetail(mClueId, mClueType, mClueFrom, false);
        } else if (requestCode == 42) {
            mPresenter.getSaleCarDetail(mClueId, mClueType, mClueFrom, false);
        }
    }

    /**
     * Order matters here: views are bound first, because initUI uses mTop_bar and the price icon,
     * and the arrow drawables get their bounds before any node can call expandNode. The intent is
     * read and the load is started last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comm_sell_car_progress);
        mActivity = this;
        mTop_bar = findViewById(R.id.top_bar);
        tv_new_sell_progress_car_name = findViewById(R.id.tv_new_sell_progress_car_name);
        tv_new_sell_progress_car_info = findViewById(R.id.tv_new_sell_progress_car_info);
        tv_new_sell_progress_car_price = findViewById(R.id.tv_new_sell_progress_car_price);
        tv_new_sell_progress_car_dynamic_title = findViewById(R.id.tv_new_sell_progress_car_dynamic_title);
        tv_new_sell_progress_car_dynamic_title_data_info = findViewById(R.id.tv_new_sell_progress_car_dynamic_title_data_info);
        tv_new_sell_progress_add_photo = findViewById(R.id.tv_new_sell_progress_add_photo);
        tv_new_sell_progress_edit_photo = findViewById(R.id.tv_new_sell_progress_edit_photo);
        tv_new_sell_progress_nodi_tip = findViewById(R.id.tv_new_sell_progress_nodi_tip);
        tv_new_sell_progress_pic_tip = findViewById(R.id.tv_new_sell_progress_pic_tip);
        tv_new_sell_progress_pv_n = findViewById(R.id.tv_new_sell_progress_pv_n);
        tv_new_sell_progress_pv_v = findViewById(R.id.tv_new_sell_progress_pv_v);
        tv_new_sell_progress_uv_n = findViewById(R.id.tv_new_sell_progress_uv_n);
        tv_new_sell_progress_uv_v = findViewById(R.id.tv_new_sell_progress_uv_v);
        iv_new_sell_progress_car_icon = findViewById(R.id.iv_new_sell_progress_car_icon);
        iv_new_sell_progress_modify_car_price = findViewById(R.id.iv_new_sell_progress_modify_car_price);
        iv_new_sell_progress_car_dynamic_state = findViewById(R.id.iv_new_sell_progress_car_dynamic_state);
        iv_new_sell_progress_car_dynamic_state_data_info = findViewById(R.id.iv_new_sell_progress_car_dynamic_state_data_info);
        ll_new_sell_progress_container = findViewById(R.id.ll_new_sell_progress_container);
        rl_new_sell_progress_car_dynamic_title_data_info = findViewById(R.id.rl_new_sell_progress_car_dynamic_title_data_info);
        rl_new_sell_progress_car_dynamic_root = findViewById(R.id.rl_new_sell_progress_car_dynamic_root);
        rl_new_sell_progress_placeholder = findViewById(R.id.rl_new_sell_progress_placeholder);
        rl_new_sell_progress_data_info = findViewById(R.id.rl_new_sell_progress_data_info);
        v_new_sell_progress_pic_progress = findViewById(R.id.v_new_sell_progress_pic_progress);
        mLayoutInflater = LayoutInflater.from(this);
        //初始化父容器的布局参数
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Registers the common_transparent view with the status layout's status view.
        mStatusLayout.addArbitraryViewToStatusView(findViewById(R.id.common_transparent));

        // Converts the 15 dp arrow size into pixels; for example, a density of 2.0 gives 30 px
        // bounds and 3.0 gives 45 px.
        float density = getResources().getDisplayMetrics().density;
        markDown = ContextCompat.getDrawable(this, R.drawable.icon_new_sell_progress_mark_down);
        markUp = ContextCompat.getDrawable(this, R.drawable.icon_new_sell_progress_mark_up);
        markDown.setBounds(0, 0, (int) (15 * density), (int) (15 * density));
        markUp.setBounds(0, 0, (int) (15 * density), (int) (15 * density));

        initUI();
        // Installs the no-network page and its reload handler before the first load, so that
        // loadError has a page with a working refresh.
        initDefaultViews();
        // type, clue_type and origin are always overwritten, even with null when absent, while
        // clue_from is replaced only when the extra exists.
        if (getIntent() != null) {
            mClueId = getIntent().getStringExtra("clue_id");
            mModuleType = getIntent().getStringExtra("type");
            mClueType = getIntent().getStringExtra("clue_type");
            if (getIntent().hasExtra("clue_from")) {
                mClueFrom = getIntent().getStringExtra("clue_from");
            }
            mOrigin = getIntent().getStringExtra("origin");
        }
        // Without both a clue id and a clue type no presenter is created and no request is sent,
        // so the page keeps its initial state.
        if (!TextUtils.isEmpty(mClueId) && !TextUtils.isEmpty(mClueType)) {
            mPresenter = new NewSellProgressPresenter(this);
            mPresenter.getSaleCarDetail(mClueId, mClueType, mClueFrom);
        }
        // Taken after the load request is sent, so the quit-event duration counts from the end of
        // setup.
        mStartTime = System.currentTimeMillis();
    }

    public final void initDefaultViews() {
        // The texts say the network is unreachable and offer a refresh button; this page appears
        // when loadError sets the NO_NETWORK state.
        setNonetView(R.drawable.icon_error_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int reloadType) {
                // Dispatches on the id of the tapped view: one id does nothing, the other repeats
                // the three-argument detail request when clue id and type are set, and any other
                // id is ignored.
                switch (v.getId()) {
                    case 2131296944:
                        break;
                    case 2131298062:
                        if (!TextUtils.isEmpty(mClueId) && !TextUtils.isEmpty(mClueType)) {
                            mPresenter.getSaleCarDetail(mClueId, mClueType, mClueFrom);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Sends the quit event with whole seconds on screen (for example, 125,700 ms becomes 125
     * through integer division) and sets SellCarFragment.mClickble back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
        SellCarFragment.mClickble = true;
    }

    /**
     * Reuses this instance for a new clue: it re-reads clue_id, clue_type and optional clue_from
     * but not type or origin, then builds a new presenter and reloads. The old nodes are removed
     * only when the new detail arrives.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the previous ids in place, so the check below then reloads the clue
        // already on screen.
        if (intent != null) {
            mClueId = intent.getStringExtra("clue_id");
            mClueType = intent.getStringExtra("clue_type");
            if (intent.hasExtra("clue_from")) {
                mClueFrom = intent.getStringExtra("clue_from");
            }
        }
        if (!TextUtils.isEmpty(mClueId) && !TextUtils.isEmpty(mClueType)) {
            mPresenter = new NewSellProgressPresenter(this);
            mPresenter.getSaleCarDetail(mClueId, mClueType, mClueFrom);
        }
    }

    /**
     * Configures the top bar: the title, a back button that finishes the activity, and a
     * right-hand text that starts a phone consultation.
     */
    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("卖车详情")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewSellProgressActivity.this.finish();
                    }
                }).setRightTextAttri("电话咨询",
                14,
                getResources().getColor(R.color.font_b0e4e));

        // The consultation event always reports status=1 and the fixed hotline without dashes,
        // while the dialled number keeps its dashed form; both go through callPhoneDirect so the
        // permission check applies.
        mTop_bar.getCommonSimpleTopBar().setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
            @Override
            public void onClick(View v) {
                String sellNumber = "4000000000";
                SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=" + sellNumber.replaceAll("-", "") + "/status=" + "1" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                callPhoneDirect("400-000-0000");
            }
        });

        // Handled by this activity's onClick, which dials the price phone only when the wanted
        // price and its phone are present.
        iv_new_sell_progress_modify_car_price.setOnClickListener(this);

    }

    /**
     * Refreshes the header from a response: the wanted-price line, the add/edit photo button, and
     * the dynamic block with photo progress and view counts. It is called before mNewSellProgress
     * is replaced, but the listeners it sets read that field only when clicked.
     */
    public final void updateUI(NewSellProgress newSellProgress) {
        // 期望价格
        final WantPrice wantPrice = newSellProgress.getCar() != null ? newSellProgress.getCar().getWant_price() : null;
        if (wantPrice != null) {
            // Builds "title  price  " with two spaces after each part. For example, a title of
            // "期望价格" and a price of "12.5万" give "期望价格  12.5万  ", where the first space is at
            // index 4 and "万" is at index 10.
            String priceStr = "";
            //期望价格文案
            priceStr += wantPrice.getPrice_title() + "  ";
            // 期望价格
            priceStr += wantPrice.getPrice() + "  ";

            SpannableString sp = new SpannableString(priceStr);
            // 控制价格的字号大小
            int indexOfSpace = priceStr.indexOf(" ");
            int indexOfStar = priceStr.indexOf("万");
            if (indexOfStar != -1) {
                sp.setSpan(new AbsoluteSizeSpan(15, true), indexOfSpace, indexOfStar, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), indexOfSpace, indexOfStar, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), indexOfStar, indexOfStar + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv_new_sell_progress_car_price.setText(sp);
            } else if (priceStr.indexOf("暂无") != -1) {
                tv_new_sell_progress_car_price.setVisibility(View.GONE);
                iv_new_sell_progress_modify_car_price.setVisibility(View.GONE);
            }
            // 点击价格弹出说明
            tv_new_sell_progress_car_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDealerDialog(wantPrice.getPopup());
                }
            });
        } else {
            tv_new_sell_progress_car_price.setVisibility(View.GONE);
            iv_new_sell_progress_modify_car_price.setVisibility(View.GONE);
        }
        if (newSellProgress.getCar() != null) {
            // 添加修改照片
            String pic_status = newSellProgress.getCar().getPic_status();
            if ("0".equals(pic_status)) {
                tv_new_sell_progress_add_photo.setVisibility(View.VISIBLE);
                tv_new_sell_progress_add_photo.setText("添加照片");
            } else if ("1".equals(pic_status)) {
                tv_new_sell_progress_add_photo.setText("编辑照片");
            } else {
                tv_new_sell_progress_add_photo.setVisibility(View.GONE);
            }
            // Set whatever the status, so even a hidden button keeps the listener that routes to
            // onClick.
            tv_new_sell_progress_add_photo.setOnClickListener(this);
            SellCarDetailCarDynamic dynamic = newSellProgress.getCar().getDynamic();
            if (dynamic != null) {
                //动态信息 标题
                tv_new_sell_progress_car_dynamic_title.setText(dynamic.getTitle());
                // Dynamic status "0", "1" and "2" each pick a state icon; any other value hides
                // the icon.
                if ("0".equals(dynamic.getStatus())) {
                    iv_new_sell_progress_car_dynamic_state.setImageResource(R.drawable.icon_sell_progress_pic_un_finish);
                } else if ("1".equals(dynamic.getStatus())) {
                    iv_new_sell_progress_car_dynamic_state.setImageResource(R.drawable.icon_sell_progress_pic_finish);
                } else if ("2".equals(dynamic.getStatus())) {
                    iv_new_sell_progress_car_dynamic_state.setImageResource(R.drawable.icon_new_sell_progress_dynamic_data_prepare);
                } else {
                    iv_new_sell_progress_car_dynamic_state.setVisibility(View.GONE);
                }
                //车辆动态信息 -- 图片
                SellCarDetailPicInfo pic_info = dynamic.getPic_info();
                // Photo info present shows the progress block, with the completion string
                // converted to a float for the circular bar.
                if (pic_info != null) {
                    rl_new_sell_progress_car_dynamic_root.setVisibility(View.VISIBLE);
                    v_new_sell_progress_pic_progress.setPercentData(TypeConversionUtils.string2Float(pic_info.getComplete()), new DecelerateInterpolator());
                    tv_new_sell_progress_nodi_tip.setText(pic_info.getNode_tip());
                    tv_new_sell_progress_pic_tip.setText(pic_info.getTip());
                    // An empty button text hides the edit button; otherwise it gets the text and
                    // the shared onClick listener.
                    if (TextUtils.isEmpty(pic_info.getBtn_tip())) {
                        tv_new_sell_progress_edit_photo.setVisibility(View.GONE);
                    } else {

                        tv_new_sell_progress_edit_photo.setText(pic_info.getBtn_tip());

                        tv_new_sell_progress_edit_photo.setOnClickListener(this);
                    }
                } else {
                    rl_new_sell_progress_car_dynamic_root.setVisibility(View.GONE);
                }

                //车辆动态信息 -- 流量信息
                SellCarDetailDataInfo data_info = dynamic.getData_info();
                // View-count block, filled from the four pv/uv strings of data_info.
                if (data_info != null) {

                    // 无照片信息时，将车辆动态信息的标题显示在流量信息上方
                    if (pic_info == null) {
                        rl_new_sell_progress_placeholder.setVisibility(View.GONE);
                        rl_new_sell_progress_car_dynamic_title_data_info.setVisibility(View.VISIBLE);
                        tv_new_sell_progress_car_dynamic_title_data_info.setText(dynamic.getTitle());
                        if ("0".equals(dynamic.getStatus())) {
                            iv_new_sell_progress_car_dynamic_state_data_info.setImageResource(R.drawable.icon_sell_progress_pic_un_finish);
                        } else if ("1".equals(dynamic.getStatus())) {
                            iv_new_sell_progress_car_dynamic_state_data_info.setImageResource(R.drawable.icon_sell_progress_pic_finish);
                        } else if ("2".equals(dynamic.getStatus())) {
                            iv_new_sell_progress_car_dynamic_state_data_info.setImageResource(R.drawable.icon_new_sell_progress_dynamic_data_prepare);
                        } else {
                            iv_new_sell_progress_car_dynamic_state_data_info.setVisibility(View.GONE);
                        }
                    } else {
                        // When the photo block already shows the title, the placeholder fills the
                        // gap and the duplicate title row is hidden.
                        rl_new_sell_progress_placeholder.setVisibility(View.VISIBLE);
                        rl_new_sell_progress_car_dynamic_title_data_info.setVisibility(View.GONE);
                    }

                    rl_new_sell_progress_data_info.setVisibility(View.VISIBLE);
                    tv_new_sell_progress_pv_n.setText(data_info.getPv_n());
                    tv_new_sell_progress_pv_v.setText(data_info.getPv_v());
                    tv_new_sell_progress_uv_n.setText(data_info.getUv_n());
                    tv_new_sell_progress_uv_v.setText(data_info.getUv_v());
                } else {
                    rl_new_sell_progress_data_info.setVisibility(View.GONE);
                    rl_new_sell_progress_placeholder.setVisibility(View.GONE);
                }
            } else {
                // Without a dynamic object the photo block, placeholder and counts are all hidden.
                rl_new_sell_progress_car_dynamic_root.setVisibility(View.GONE);
                rl_new_sell_progress_placeholder.setVisibility(View.GONE);
                rl_new_sell_progress_data_info.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Handles three views: the modify-price icon dials the price phone, and the add-photo and
     * edit-photo texts both open the photo editor. All three branches dereference mNewSellProgress
     * and its car.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_new_sell_progress_modify_car_price) {
            // Dials only when want_price exists and its price_phone is non-empty; otherwise the
            // tap does nothing.
            if (mNewSellProgress.getCar().getWant_price() != null) {
                if (!TextUtils.isEmpty(mNewSellProgress.getCar().getWant_price().getPrice_phone())) {
                    NewSellProgressDealer dealer = mNewSellProgress.getDealer();
                    String status = "2";
                    if (dealer != null) {
                        // Maps the dealer stage to the reported status: stage 0 gives "3" when
                        // is_fw_appoint is 1 and "2" otherwise, 1 gives "4", 2 gives "5", and a
                        // missing dealer or other stage keeps "2". For example, stage 1 reports
                        // status=4.
                        switch (dealer.getStatus()) {
                            case 0:
                                if (mNewSellProgress.getDealer().getIs_fw_appoint() == 1) {
                                    status = "3";
                                } else {
                                    status = "2";
                                }
                                break;
                            case 1:
                                status = "4";
                                break;
                            case 2:
                                status = "5";
                                break;
                        }
                    }
                    // The event carries the phone with dashes removed, while callPhoneDirect
                    // receives it unchanged.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=" + (mNewSellProgress.getCar().getWant_price().getPrice_phone()).replaceAll("-", "") + "/status=" + status + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                    callPhoneDirect(mNewSellProgress.getCar().getWant_price().getPrice_phone());
                }
            }
        } else if (id == R.id.tv_new_sell_progress_add_photo) {
            //pic_status 添加编辑按钮 1:编辑 0:添加
            if ("0".equals(mNewSellProgress.getCar().getPic_status())) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "add_edit_c2b_progress#button=" + "1" + "/operation=" + "1" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
            } else if ("1".equals(mNewSellProgress.getCar().getPic_status())) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "add_edit_c2b_progress#button=" + "1" + "/operation=" + "2" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
            }
            // A quit event with elapsed seconds is sent before leaving for the editor, in addition
            // to the one sent by onDestroy.
            SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
            Intent addPic = new Intent(getApplicationContext(), C2BSellCarEditPhotoActivity.class);
            addPic.putExtra("collect_id", mNewSellProgress.getCar().getCollect_id());
            addPic.putExtra("data_collect_id", mNewSellProgress.getCar().getData_collect_id());
            // Started for result 42, so returning from the editor makes onActivityResult reload
            // the detail.
            startActivityForResult(addPic, 42);
        } else if (id == R.id.tv_new_sell_progress_edit_photo) {
            //pic_status 添加编辑按钮 1:编辑 0:添加
            if ("0".equals(mNewSellProgress.getCar().getPic_status())) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "add_edit_c2b_progress#button=" + "2" + "/operation=" + "1" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
            } else if ("1".equals(mNewSellProgress.getCar().getPic_status())) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "add_edit_c2b_progress#button=" + "2" + "/operation=" + "2" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
            }
            SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
            Intent editPic = new Intent(getApplicationContext(), C2BSellCarEditPhotoActivity.class);
            editPic.putExtra("collect_id", mNewSellProgress.getCar().getCollect_id());
            editPic.putExtra("data_collect_id", mNewSellProgress.getCar().getData_collect_id());
            startActivityForResult(editPic, 42);
        }
    }

    @Override
    public void startLoading() {
        // The presenter drives these three states: LOADING before a request, CONTENT after it, and
        // NO_NETWORK on failure.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void finishLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void loadError(String msgError) {
        // The error message is ignored; the no-network page from initDefaultViews is shown and its
        // refresh button repeats the request.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public String getPid() {
        // Page id also written literally as the last argument of most event calls in this
        // activity.
        return "u2_79";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onGetSaleCarDetailSuccess(NewSellProgress newSellProgress) {
        // A null response returns before clearing anything, so the nodes from the previous load
        // stay on screen.
        if (newSellProgress == null) {
            return;
        }
        //每次返回首先把容器中的节点全部移除掉
        removeAllNode();
        updateUI(newSellProgress);
        this.mNewSellProgress = newSellProgress;
        // The response's clue id replaces the one from the intent, and the data ids used by events
        // and page extras are set here, before any node listener can read them.
        if (newSellProgress.getCar() != null) {
            mClueId = newSellProgress.getCar().getClueid();
            mDataId = newSellProgress.getCar().getDataid();
            mDataCollectId = newSellProgress.getCar().getData_collect_id();
            SellCarDetailPhotoState pic_state = newSellProgress.getCar().getNo_pic_first();
            // no_pic_first with status "0" shows the first-upload prompt; because that dialog is
            // built once, later loads reshow the texts from the first one.
            if (pic_state != null) {
                if ("0".equals(pic_state.getStatus())) {
                    //显示提示弹窗
                    showFirstNoticeDialog(pic_state.getPopup());
                }
            }
            // Called before the stage builders so mCityId and mCityName are set before the
            // appointment button exists.
            setCarDetail(newSellProgress.getCar());
        }
        // Stages are appended in this order: appointment, dealer, order, completion, cancellation.
        // Each appears only when its object is non-null.
        if (newSellProgress.getAppoint() != null) {
            setAppointDetail(newSellProgress.getAppoint());
        }
        if (newSellProgress.getDealer() != null) {
            setDealerDetail(newSellProgress.getDealer());
        }
        if (newSellProgress.getOrder() != null) {
            // Order statuses 1, 2 and 3 give "1" and every other value gives "2"; for example,
            // status 0 or 4 makes the contract viewer receive order_status "2".
            int orderStatus = newSellProgress.getOrder().getStatus();
            switch (orderStatus) {
                case 1:
                case 2:
                case 3:
                    mOrderStatus = "1";
                    break;
                default:
                    mOrderStatus = "2";
                    break;
            }
            setOrderDetail(newSellProgress.getOrder());
        }
        if (newSellProgress.getDeal() != null) {
            setDealDetail(newSellProgress.getDeal());
        }
        if (newSellProgress.getCancel() != null) {
            setCancelDetail(newSellProgress.getCancel());
        }
    }

    /**
     * Empties the stage list; the header views are left untouched and updateUI overwrites them
     * separately.
     */
    public final void removeAllNode() {
        if (ll_new_sell_progress_container != null) {
            ll_new_sell_progress_container.removeAllViews();
        }
    }

    public final void setCarDetail(NewSellProgressCar newSellProgressCar) {
        // A null car leaves the header text and city fields from the previous load unchanged.
        if (newSellProgressCar == null) {
            return;
        }
        mCityName = newSellProgressCar.getCityname();
        mCityId = newSellProgressCar.getCityid();
        //设置车辆logo
        if (!TextUtils.isEmpty(newSellProgressCar.getPic())) {
            ImageOptions<Bitmap> options = XImageLoader.getInstance
                    .with(Utils.getApp().getApplicationContext())
                    .asBitmap()
                    .load(newSellProgressCar.getPic());
            options.dontAnimate();
            options.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource) {
                    if (iv_new_sell_progress_car_icon != null) {
                        iv_new_sell_progress_car_icon.setImageBitmap(resource);
                    }
                }
            });
        }
        // An empty car name keeps whatever text the view already had.
        if (!TextUtils.isEmpty(newSellProgressCar.getCarname())) {
            tv_new_sell_progress_car_name.setText(newSellProgressCar.getCarname());
        }
        //设置车辆描述
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(newSellProgressCar.getLicense_date())) {
            stringBuilder.append(newSellProgressCar.getLicense_date());
        }
        if (!TextUtils.isEmpty(newSellProgressCar.getLicense_address())) {
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append(newSellProgressCar.getLicense_address());
        }
        if (!TextUtils.isEmpty(newSellProgressCar.getMileage())) {
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(" | ");
            }
            stringBuilder.append(newSellProgressCar.getMileage());
        }
        tv_new_sell_progress_car_info.setText(stringBuilder.toString());
    }

    /**
     * 预约 DetailNode 组装
     */
    public final void setAppointDetail(final NewSellProgressCommon newSellProgressCommon) {
        //创建父容器子节点的视图，组装标题和正文
        View appointNodeView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car, null);
        // Builds the appointment node: the title row tvDotA toggles the content llContainerA,
        // which gets an optional recommend tip, a detail row with node_tip, and an appointment
        // button inside that row's llContainerB.
        final DashView dashView = appointNodeView.findViewById(R.id.dv_new_sell_progress_dashed_view);
        ImageView iv_new_sell_progress_flag = appointNodeView.findViewById(R.id.iv_new_sell_progress_flag);
        final TextView tvDotA = appointNodeView.findViewById(R.id.tv_new_sell_progress_dot_a);
        final LinearLayout llContainerA = appointNodeView.findViewById(R.id.ll_new_sell_progress_container_a);
        //组装标题
        if (!TextUtils.isEmpty(newSellProgressCommon.getTitle())) {
            tvDotA.setText(newSellProgressCommon.getTitle());
        }
        // INVISIBLE hides the dashed connector but keeps its space; only this builder touches the
        // dash view, and after a clear this node is the first one in the list whenever it is
        // present.
        dashView.setVisibility(View.INVISIBLE);
        // Tapping the title opens the content when it is GONE and closes it otherwise; expandNode
        // also swaps the arrow.
        tvDotA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tvDotA, llContainerA, llContainerA.getVisibility() == View.GONE);
            }
        });
        // The node is attached before its content is filled, so its place among sibling nodes
        // follows the call order in onGetSaleCarDetailSuccess.
        ll_new_sell_progress_container.addView(appointNodeView, mLayoutParams);
        //组装 预约类型 推荐相关信息
        if (newSellProgressCommon.getFlow_status() > 2) {
            View appointRecommendView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_recommend, null);
            TextView tv_new_sell_progress_recommend = appointRecommendView.findViewById(R.id.tv_new_sell_progress_recommend);
            if (!TextUtils.isEmpty(newSellProgressCommon.getTip())) {
                tv_new_sell_progress_recommend.setText(newSellProgressCommon.getTip());
            }
            llContainerA.addView(appointRecommendView);
        }
        //组装 预约类型 预约按钮相关信息
        View nodeDetailView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
        final TextView tvDotB = nodeDetailView.findViewById(R.id.tv_new_sell_progress_dot_b);
        final LinearLayout llContainerB = nodeDetailView.findViewById(R.id.ll_new_sell_progress_container_b);
        if (!TextUtils.isEmpty(newSellProgressCommon.getNode_tip())) {
            tvDotB.setText(newSellProgressCommon.getNode_tip());
        }
        llContainerA.addView(nodeDetailView);
        View appointButtonView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_button, null);
        TextView tv_new_sell_progress_recommend1 = appointButtonView.findViewById(2131299447);
        if (!TextUtils.isEmpty(newSellProgressCommon.getBtn_tip())) {
            tv_new_sell_progress_recommend1.setText(newSellProgressCommon.getBtn_tip());
        }
        // The button sends the appoint event, may look up the visiting city, then opens the
        // appointment page with the clue, type and city extras.
        tv_new_sell_progress_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "appoint_c2b_progress", getPid());
                // The stored location city defaults to "", so when none is stored any non-null
                // mCityId triggers the lookup; a null mCityId skips it. The appointment page opens
                // in either case without waiting for the lookup.
                if (mCityId != null && !mCityId.equals(MMKV.defaultMMKV().getString("locationCityID", ""))) {
                    mPresenter.getC2bVisitingCity(mCityId);
                }
                Intent intent = new Intent(getThis(), SellMakeInfoActivity.class);
                intent.putExtra("clue_id", mClueId);
                intent.putExtra("type", mModuleType);
                intent.putExtra("clue_type", mClueType);
                intent.putExtra("city_id", mCityId);
                intent.putExtra("cityname", mCityName);
                startActivity(intent);
            }
        });
        llContainerB.addView(appointButtonView);
        llContainerB.setPadding(0, 0, 0, 0);
        // Status 1 hides the button container; 0 and any other value leave it visible.
        switch (newSellProgressCommon.getStatus()) {
            case 0:
                break;
            case 1:
                llContainerB.setVisibility(View.GONE);
                break;
        }

        //最后设置当前节点的展开状态
        boolean expand;
        // Flow status 1 shows the yellow flag and starts closed, 2 blue and open, 3 grey and open;
        // any other value keeps the layout's flag and opens the node.
        switch (newSellProgressCommon.getFlow_status()) {
            case 1:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_yellow);
                expand = false;
                break;
            case 2:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_blue);
                expand = true;
                break;
            case 3:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_gray);
                expand = true;
                break;
            default:
                expand = true;
                break;
        }
        expandNode(tvDotA, llContainerA, expand);
    }

    // 正在通知车商 Ui
    public final void setDealerDetail(final NewSellProgressDealer newSellProgressNewDealer) {
        //创建父容器子节点的视图，组装标题和正文
        View dealerNodeView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car, null);
        // Builds the dealer node: a detail row whose node_tip is highlighted through
        // convertTextStyle, an order item view that shows either the no-dealer time and address,
        // the dealers who accepted or the refusal reason, a customer-phone button and an optional
        // more-buyers button. The dealer status decides which parts are visible.
        ImageView iv_new_sell_progress_flag = dealerNodeView.findViewById(R.id.iv_new_sell_progress_flag);
        final TextView tvDotA = dealerNodeView.findViewById(R.id.tv_new_sell_progress_dot_a);
        final LinearLayout llContainerA = dealerNodeView.findViewById(R.id.ll_new_sell_progress_container_a);
        if (!TextUtils.isEmpty(newSellProgressNewDealer.getTitle())) {
            tvDotA.setText(newSellProgressNewDealer.getTitle());
        }


        tvDotA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tvDotA, llContainerA, llContainerA.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(dealerNodeView, mLayoutParams);
        //组装 推荐相关信息
        if (newSellProgressNewDealer.getFlow_status() > 2) {
            View appointRecommendView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_recommend, null);
            TextView tv_new_sell_progress_recommend = appointRecommendView.findViewById(R.id.tv_new_sell_progress_recommend);
            if (!TextUtils.isEmpty(newSellProgressNewDealer.getTip())) {
                tv_new_sell_progress_recommend.setText(newSellProgressNewDealer.getTip());
            }
            llContainerA.addView(appointRecommendView);
        }

        View nodeDetailView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
        final TextView tvDotB = nodeDetailView.findViewById(R.id.tv_new_sell_progress_dot_b);
        ImageView iv_new_sell_progress_tip = nodeDetailView.findViewById(R.id.iv_new_sell_progress_tip);
        final LinearLayout llContainerB = nodeDetailView.findViewById(R.id.ll_new_sell_progress_container_b);
        final LinearLayout llContainerC = nodeDetailView.findViewById(R.id.ll_new_sell_progress_container_c);
        if (!TextUtils.isEmpty(newSellProgressNewDealer.getNode_tip())) {
            // Text between the first and last "#" is shown in orange with the "#" marks removed.
            tvDotB.setText(convertTextStyle(newSellProgressNewDealer.getNode_tip()));
        }
        // The tip icon opens the car group dialog, which reads its texts from the stored dealer;
        // it is shown only when is_fw_appoint is 1.
        iv_new_sell_progress_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarGroupDialog();
            }
        });
        if (1 == newSellProgressNewDealer.getIs_fw_appoint()) {
            iv_new_sell_progress_tip.setVisibility(View.VISIBLE);
        } else {
            iv_new_sell_progress_tip.setVisibility(View.GONE);
        }
        llContainerA.addView(nodeDetailView);
        // One order item view is inflated and placed in exactly one of the two containers below.
        View orderItemView = mLayoutInflater.inflate(R.layout.ui_dealers_telephone_item, null);
        LinearLayout ll_new_dealer_no = orderItemView.findViewById(R.id.ll_new_dealer_no);
        TextView tv_new_dealer_no_date_time_title = orderItemView.findViewById(R.id.tv_new_dealer_no_date_time_title);
        TextView tv_new_dealer_no_date_time = orderItemView.findViewById(R.id.tv_new_dealer_no_date_time);
        LinearLayout ll_new_dealer_no_address = orderItemView.findViewById(R.id.ll_new_dealer_no_address);
        TextView tv_new_dealer_no_address_title = orderItemView.findViewById(R.id.tv_new_dealer_no_address_title);
        TextView tv_new_dealer_no_address = orderItemView.findViewById(R.id.tv_new_dealer_no_address);

        LinearLayout ll_new_dealer_refuse_order = orderItemView.findViewById(R.id.ll_new_dealer_refuse_order);
        TextView tv_new_dealer_order_fail_reason = orderItemView.findViewById(R.id.tv_new_dealer_order_fail_reason);
        final MyListView lv_new_dealer_yes = orderItemView.findViewById(R.id.lv_new_dealer_yes);
        LinearLayout ll_new_sell_progress_car_button = orderItemView.findViewById(R.id.ll_new_sell_progress_car_button);
        TextView tv_new_sell_progress_recommend1 = orderItemView.findViewById(2131299460);
        // Dealer status 2 puts the item in llContainerC and hides llContainerB; every other status
        // uses llContainerB and hides llContainerC.
        if (2 == newSellProgressNewDealer.getStatus()) {
            llContainerC.addView(orderItemView);
            llContainerB.setVisibility(View.GONE);
        } else {
            llContainerB.addView(orderItemView);
            llContainerC.setVisibility(View.GONE);
        }
        //组装 进入找买家页面
        View buyerButtonView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_button, null);
        TextView tv_new_sell_progress_recommend2 = buyerButtonView.findViewById(2131299447);
        if (!TextUtils.isEmpty(newSellProgressNewDealer.getMore_btn())) {
            tv_new_sell_progress_recommend2.setText(newSellProgressNewDealer.getMore_btn());
            llContainerC.addView(buyerButtonView);
            llContainerC.setVisibility(View.VISIBLE);
        }
        //组装 客服电话
        if (!TextUtils.isEmpty(newSellProgressNewDealer.getBtn_tip())) {
            tv_new_sell_progress_recommend1.setText(newSellProgressNewDealer.getBtn_tip());
            ll_new_sell_progress_car_button.setVisibility(View.VISIBLE);
        } else {
            ll_new_sell_progress_car_button.setVisibility(View.GONE);
        }
        // Dials only when price_phone is non-empty, reporting the same stage mapping as onClick: 0
        // gives "3" or "2" depending on is_fw_appoint, 1 gives "4", 2 gives "5", and others give
        // "2".
        ll_new_sell_progress_car_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newSellProgressNewDealer.getPrice_phone())) {
                    String status = "2";
                    switch (newSellProgressNewDealer.getStatus()) {
                        case 0:
                            if (newSellProgressNewDealer.getIs_fw_appoint() == 1) {
                                status = "3";
                            } else {
                                status = "2";
                            }
                            break;
                        case 1:
                            status = "4";
                            break;
                        case 2:
                            status = "5";
                            break;
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=" + newSellProgressNewDealer.getPrice_phone().replaceAll("-", "") + "/status=" + status + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                    callPhoneDirect(newSellProgressNewDealer.getPrice_phone());
                }

            }
        });
        // Sends the more-buyers and quit events, then opens the buyer page with the clue and data
        // ids.
        tv_new_sell_progress_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "more_buyer_c2b_progress#clueid=" + mDataId, "u2_79");
                SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
                Intent intent = new Intent(mActivity, SellCarProgressIntentBuyerActivity.class);
                intent.putExtra("clue_id", mClueId);
                intent.putExtra("data_id", mDataId);
                startActivity(intent);
            }
        });
        switch (newSellProgressNewDealer.getStatus()) {
            case 0:
                // Status 0 with flow status 3 hides the whole detail row; otherwise only the
                // no-dealer time and address rows stay visible.
                if (newSellProgressNewDealer.getFlow_status() == 3) {
                    nodeDetailView.setVisibility(View.GONE);
                } else {
                    nodeDetailView.setVisibility(View.VISIBLE);
                    ll_new_dealer_no.setVisibility(View.VISIBLE);
                    ll_new_dealer_no_address.setVisibility(View.VISIBLE);
                    ll_new_dealer_refuse_order.setVisibility(View.GONE);
                    lv_new_dealer_yes.setVisibility(View.GONE);
                    ll_new_sell_progress_car_button.setVisibility(View.GONE);
                    // Each no-dealer field is copied only when non-empty, so missing fields keep
                    // the layout's text.
                    if (newSellProgressNewDealer.getNo() != null) {
                        if (!TextUtils.isEmpty(newSellProgressNewDealer.getNo().getDate_time_title())) {
                            tv_new_dealer_no_date_time_title.setText(newSellProgressNewDealer.getNo().getDate_time_title());
                        }
                        if (!TextUtils.isEmpty(newSellProgressNewDealer.getNo().getDate_time())) {
                            tv_new_dealer_no_date_time.setText(newSellProgressNewDealer.getNo().getDate_time());
                        }
                        if (!TextUtils.isEmpty(newSellProgressNewDealer.getNo().getAddress_title())) {
                            tv_new_dealer_no_address_title.setText(newSellProgressNewDealer.getNo().getAddress_title());
                        }
                        if (!TextUtils.isEmpty(newSellProgressNewDealer.getNo().getAddress())) {
                            tv_new_dealer_no_address.setText(newSellProgressNewDealer.getNo().getAddress());
                        }
                    }
                }
                break;
            // Status 1 shows the accepted-dealer list; llContainerB stays visible only when the
            // suc list has at least one entry, and the adapter is set whenever the list is
            // non-null.
            case 1:
                ll_new_dealer_no.setVisibility(View.GONE);
                ll_new_dealer_no_address.setVisibility(View.GONE);
                ll_new_dealer_refuse_order.setVisibility(View.GONE);
                lv_new_dealer_yes.setVisibility(View.VISIBLE);
                if (newSellProgressNewDealer.getSuc() != null && newSellProgressNewDealer.getSuc().size() > 0) {
                    llContainerB.setVisibility(View.VISIBLE);
                } else {
                    llContainerB.setVisibility(View.GONE);
                }
                ll_new_sell_progress_car_button.setVisibility(View.GONE);
                if (newSellProgressNewDealer.getSuc() != null) {
                    DealerAdapter dealerAdapter = new DealerAdapter(getThis(), newSellProgressNewDealer.getSuc());
                    lv_new_dealer_yes.setAdapter(dealerAdapter);
                }
                break;
            // Status 2 shows the refusal rows and the phone button; the reason is set only when
            // fail exists and has a non-empty reason.
            case 2: //展示拒单UI
                ll_new_dealer_no.setVisibility(View.GONE);
                ll_new_dealer_no_address.setVisibility(View.GONE);
                ll_new_dealer_refuse_order.setVisibility(View.VISIBLE);
                lv_new_dealer_yes.setVisibility(View.GONE);
                ll_new_sell_progress_car_button.setVisibility(View.VISIBLE);
                if (newSellProgressNewDealer.getFail() != null && !TextUtils.isEmpty(newSellProgressNewDealer.getFail().getReason())) {
                    tv_new_dealer_order_fail_reason.setText(newSellProgressNewDealer.getFail().getReason());
                }
                // 无拒单信息且无客服热线按钮文字时，隐藏底部区域
                if (newSellProgressNewDealer.getFail() == null && newSellProgressNewDealer.getBtn_tip() == null) {
                    llContainerC.setVisibility(View.GONE);
                } else {
                    llContainerC.setVisibility(View.VISIBLE);
                    llContainerC.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                break;
        }
        //最后设置当前节点的展开状态和小圆点颜色
        boolean expand;
        // Same flag and open state mapping as the appointment node: 1 yellow and closed, 2 blue, 3
        // grey, others open.
        switch (newSellProgressNewDealer.getFlow_status()) {
            case 1:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_yellow);
                expand = false;
                break;
            case 2:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_blue);
                expand = true;
                break;
            case 3:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_gray);
                expand = true;
                break;
            default:
                expand = true;
                break;
        }
        expandNode(tvDotA, llContainerA, expand);
    }

    // 订单相关
    public final void setOrderDetail(final NewSellProgressOrder newSellProgressOrder) {
        //创建父容器子节点的视图，组装标题和正文
        View orderNodeView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car, null);
        // Builds the order node. A flow status above 2 adds the recommend tip, and order status 0
        // adds a contract thumbnail row. Statuses 1 and above add the order tip with the full
        // order card, 2 and above a head-payment tip, and 3 and above a tail-payment tip.
        ImageView iv_new_sell_progress_flag = orderNodeView.findViewById(R.id.iv_new_sell_progress_flag);
        final TextView tvDotA = orderNodeView.findViewById(R.id.tv_new_sell_progress_dot_a);
        final LinearLayout llContainerA = orderNodeView.findViewById(R.id.ll_new_sell_progress_container_a);
        if (!TextUtils.isEmpty(newSellProgressOrder.getTitle())) {
            tvDotA.setText(newSellProgressOrder.getTitle());
        }
        tvDotA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tvDotA, llContainerA, llContainerA.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(orderNodeView, mLayoutParams);
        //组装 推荐相关信息
        if (newSellProgressOrder.getFlow_status() > 2) {
            View appointRecommendView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_recommend, null);
            TextView tv_new_sell_progress_recommend = appointRecommendView.findViewById(R.id.tv_new_sell_progress_recommend);
            if (!TextUtils.isEmpty(newSellProgressOrder.getTip())) {
                tv_new_sell_progress_recommend.setText(newSellProgressOrder.getTip());
            }
            llContainerA.addView(appointRecommendView);
            // Within the recommend branch, status 0 also adds the contract row; here each
            // thumbnail gets a 10 dp bottom margin.
            if (newSellProgressOrder.getStatus() == 0) { // 显示合同图片
                // 成交价（合同图片）
                View orderContract = mLayoutInflater.inflate(R.layout.ui_sell_car_progress_order_contact, null);
                LinearLayout llOrderContract = orderContract.findViewById(R.id.ll_order_contract_image);
                // 展示合同图片
                if (newSellProgressOrder.getContract_pic() != null && newSellProgressOrder.getContract_pic().getDefault_img() != null) {
                    // One thumbnail for each default_img URL; an empty or missing list leaves the
                    // contract row empty but still adds it.
                    for (int i = 0; i < newSellProgressOrder.getContract_pic().getDefault_img().size(); i++) {
                        View item = mLayoutInflater.inflate(R.layout.ui_sellcar_photo_item, null);
                        final ImageView iv_photo = item.findViewById(R.id.iv_photo);
                        XImageLoader.getInstance.with(this.getApplicationContext()).asBitmap().load(newSellProgressOrder.getContract_pic().getDefault_img().get(i)).into(iv_photo);
                        // Each thumbnail is a 75 dp square with an 8 dp gap on its right.
                        LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 75f), ScreenUtils.dip2px(this, 75f));
                        params_img.setMargins(0, 0, ScreenUtils.dip2px(this, 8f), ScreenUtils.dip2px(this, 10f));
                        llOrderContract.addView(item, params_img);
                        final int position = i;
                        // The tap sends the thumbnail's index in default_img together with the
                        // big_img list, so the viewer opens at that index of the large images; ids
                        // and mOrderStatus are read when the tap happens.
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), SellCarProgressContractActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("compactlist", newSellProgressOrder.getContract_pic().getBig_img());
                                intent.putExtra("clue_id", mClueId);
                                intent.putExtra("data_id", mDataId);
                                intent.putExtra("data_collect_id", mDataCollectId);
                                intent.putExtra("order_status", mOrderStatus);
                                startActivity(intent);
                            }
                        });
                    }
                }
                llContainerA.addView(orderContract);
            }
        } else if (newSellProgressOrder.getStatus() == 0) { // 显示合同图片
            View orderContract = mLayoutInflater.inflate(R.layout.ui_sell_car_progress_order_contact, null);
            LinearLayout llOrderContract = orderContract.findViewById(R.id.ll_order_contract_image);
            if (newSellProgressOrder.getContract_pic() != null && newSellProgressOrder.getContract_pic().getDefault_img() != null) {
                for (int i = 0; i < newSellProgressOrder.getContract_pic().getDefault_img().size(); i++) {
                    View item = mLayoutInflater.inflate(R.layout.ui_sellcar_photo_item, null);
                    final ImageView iv_photo = item.findViewById(R.id.iv_photo);
                    XImageLoader.getInstance.with(this.getApplicationContext()).asBitmap().load(newSellProgressOrder.getContract_pic().getDefault_img().get(i)).into(iv_photo);
                    LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 75f), ScreenUtils.dip2px(this, 75f));
                    params_img.setMargins(0, 0, ScreenUtils.dip2px(this, 8f), 0);
                    llOrderContract.addView(item, params_img);
                    final int position = i;
                    iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), SellCarProgressContractActivity.class);
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra("compactlist", newSellProgressOrder.getContract_pic().getBig_img());
                            intent.putExtra("clue_id", mClueId);
                            intent.putExtra("data_id", mDataId);
                            intent.putExtra("data_collect_id", mDataCollectId);
                            intent.putExtra("order_status", mOrderStatus);
                            startActivity(intent);
                        }
                    });
                }
            }
            llContainerA.addView(orderContract);
        }
        // Statuses 1 and above add the node_tip_ok row whose inner container holds the order card.
        if (newSellProgressOrder.getStatus() >= 1) {
            //组装 订单提示相关信息
            View orderInfoTipView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
            TextView tv_new_sell_progress_dot_b = orderInfoTipView.findViewById(R.id.tv_new_sell_progress_dot_b);
            final LinearLayout ll_new_sell_progress_container_b = orderInfoTipView.findViewById(R.id.ll_new_sell_progress_container_b);
            if (!TextUtils.isEmpty(newSellProgressOrder.getNode_tip_ok())) {
                tv_new_sell_progress_dot_b.setText(newSellProgressOrder.getNode_tip_ok());
            }
            llContainerA.addView(orderInfoTipView);
            //订单内容
            View orderItemView = mLayoutInflater.inflate(R.layout.ui_orders_finish_item, null);
            CircleImageView cv_new_sell_progress_portrait = orderItemView.findViewById(R.id.cv_new_sell_progress_portrait);
            TextView tv_new_sell_progress_name = orderItemView.findViewById(R.id.tv_new_sell_progress_name);
            TextView tv_new_sell_progress_finish_title = orderItemView.findViewById(R.id.tv_new_sell_progress_finish_title);
            ImageView iv_new_sell_progress_info = orderItemView.findViewById(R.id.iv_new_sell_progress_info);
            TextView tv_new_sell_progress_total_price = orderItemView.findViewById(R.id.tv_new_sell_progress_total_price);
            TextView tv_new_sell_progress_total_price_title = orderItemView.findViewById(R.id.tv_new_sell_progress_total_price_title);
            TextView tv_new_sell_progress_first_pay = orderItemView.findViewById(R.id.tv_new_sell_progress_first_pay);
            TextView tv_new_sell_progress_first_pay_title = orderItemView.findViewById(R.id.tv_new_sell_progress_first_pay_title);
            TextView tv_new_sell_progress_redeem = orderItemView.findViewById(R.id.tv_new_sell_progress_redeem);
            TextView tv_new_sell_progress_redeem_title = orderItemView.findViewById(R.id.tv_new_sell_progress_redeem_title);

            TextView tv_new_sell_progress_order_num_title = orderItemView.findViewById(R.id.tv_new_sell_progress_order_num_title);
            TextView tv_new_sell_progress_order_num = orderItemView.findViewById(R.id.tv_new_sell_progress_order_num);
            TextView tv_new_sell_progress_order_time_title = orderItemView.findViewById(R.id.tv_new_sell_progress_order_time_title);
            TextView tv_new_sell_progress_order_time = orderItemView.findViewById(R.id.tv_new_sell_progress_order_time);
            TextView tv_new_sell_progress_button_sign_contact = orderItemView.findViewById(R.id.tv_new_sell_progress_button_sign_contact);
            TextView tv_new_sell_progress_button_custom = orderItemView.findViewById(R.id.tv_new_sell_progress_button_custom);
            TextView tv_new_sell_progress_button_dealer = orderItemView.findViewById(R.id.tv_new_sell_progress_button_dealer);
            // 合同图片
            LinearLayout ll_container_contract = orderItemView.findViewById(R.id.ll_container_contract);
            // 展示合同图片
            if (newSellProgressOrder.getContract_pic() != null && newSellProgressOrder.getContract_pic().getDefault_img() != null) {
                for (int i = 0; i < newSellProgressOrder.getContract_pic().getDefault_img().size(); i++) {
                    View item = mLayoutInflater.inflate(R.layout.ui_sellcar_photo_item, null);
                    final ImageView iv_photo = item.findViewById(R.id.iv_photo);
                    XImageLoader.getInstance.with(this.getApplicationContext()).asBitmap().load(newSellProgressOrder.getContract_pic().getDefault_img().get(i)).into(iv_photo);
                    LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 75f), ScreenUtils.dip2px(this, 75f));
                    params_img.setMargins(0, 0, ScreenUtils.dip2px(this, 8f), 0);
                    ll_container_contract.addView(item, params_img);
                    final int position = i;
                    iv_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), SellCarProgressContractActivity.class);
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra("compactlist", newSellProgressOrder.getContract_pic().getBig_img());
                            intent.putExtra("clue_id", mClueId);
                            intent.putExtra("data_id", mDataId);
                            intent.putExtra("data_collect_id", mDataCollectId);
                            intent.putExtra("order_status", mOrderStatus);
                            startActivity(intent);
                        }
                    });
                }
            }
            ll_new_sell_progress_container_b.addView(orderItemView);
            // Without a head URL the default portrait is set directly; with one it is also the
            // default drawable for the loader.
            if (!TextUtils.isEmpty(newSellProgressOrder.getUser_head_url())) {
                ImageLoader.loadImageDefaultDrawable(cv_new_sell_progress_portrait, newSellProgressOrder.getUser_head_url(), getResources().getDrawable(R.drawable.ic_sell_car_default_portrait));
            } else {
                cv_new_sell_progress_portrait.setImageDrawable(getResources().getDrawable(R.drawable.ic_sell_car_default_portrait));
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getUser_name())) {
                tv_new_sell_progress_name.setText(newSellProgressOrder.getUser_name());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getFinish_title())) {
                tv_new_sell_progress_finish_title.setText(newSellProgressOrder.getFinish_title());
            }
            // The info icon opens the price breakdown dialog with this order's popup list; a null
            // list shows nothing, and the dialog keeps the list from its first show.
            iv_new_sell_progress_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrderDialog(newSellProgressOrder.getPopup());
                }
            });
            if (!TextUtils.isEmpty(newSellProgressOrder.getTotal_price())) {
                tv_new_sell_progress_total_price.setText(newSellProgressOrder.getTotal_price());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getTotal_price_title())) {
                tv_new_sell_progress_total_price_title.setText(newSellProgressOrder.getTotal_price_title());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getAmount_head())) {
                tv_new_sell_progress_first_pay.setText(newSellProgressOrder.getAmount_head());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getAmount_head_title())) {
                tv_new_sell_progress_first_pay_title.setText(newSellProgressOrder.getAmount_head_title());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getAmount_tail())) {
                tv_new_sell_progress_redeem.setText(newSellProgressOrder.getAmount_tail());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getAmount_tail_title())) {
                tv_new_sell_progress_redeem_title.setText(newSellProgressOrder.getAmount_tail_title());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getOrder_number_title())) {
                tv_new_sell_progress_order_num_title.setText(newSellProgressOrder.getOrder_number_title());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getOrder_number())) {
                tv_new_sell_progress_order_num.setText(newSellProgressOrder.getOrder_number());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getCreate_time_title())) {
                tv_new_sell_progress_order_time_title.setText(newSellProgressOrder.getCreate_time_title());
            }
            if (!TextUtils.isEmpty(newSellProgressOrder.getCreate_time())) {
                tv_new_sell_progress_order_time.setText(newSellProgressOrder.getCreate_time());
            }
            // With a non-empty signing URL this sends the quit and contract-link events and opens
            // the router's webView page with the URL and this class's simple name; an empty URL
            // makes the tap do nothing.
            tv_new_sell_progress_button_sign_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(newSellProgressOrder.getUrl_sign())) {
                        SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
                        SSEventUtils.sendGetOnEventUxinUrl("c", "contract_link_c2b_progress#clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                        DefaultUriRequest webRequest = new DefaultUriRequest(getThis(), XRouterConstant.getUri("webView", "/webView"));
                        // The webView request is started with request code -1.
                        webRequest.activityRequestCode(-1);
                        webRequest.putExtra("webview_goto_url", newSellProgressOrder.getUrl_sign());
                        webRequest.putExtra("prev_class_name", getClass().getSimpleName());
                        webRequest.overridePendingTransition(R.anim.left_in, R.anim.motionless);
                        webRequest.start();
                    }
                }
            });
            if (!TextUtils.isEmpty(newSellProgressOrder.getBtn_custom())) {
                tv_new_sell_progress_button_custom.setText(newSellProgressOrder.getBtn_custom());
            }
            // Dials the customer phone only when it is non-empty, reporting status=6 and the
            // number without dashes.
            tv_new_sell_progress_button_custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(newSellProgressOrder.getCustom_phone())) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=" + newSellProgressOrder.getCustom_phone().replaceAll("-", "") + "/status=" + "6" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                        callPhoneDirect(newSellProgressOrder.getCustom_phone());
                    }
                }
            });
            if (!TextUtils.isEmpty(newSellProgressOrder.getBtn_dealer())) {
                tv_new_sell_progress_button_dealer.setText(newSellProgressOrder.getBtn_dealer());
            }
            // With a dealer phone this dials it; without one but with a dealer_phone_title, that
            // title is shown as a short toast instead; with neither the tap does nothing.
            tv_new_sell_progress_button_dealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(newSellProgressOrder.getDealer_phone())) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_buyer_c2b_progress#bid=0" + "/status=2" + "/tel_num=" + newSellProgressOrder.getDealer_phone(), getPid());
                        callPhoneDirect(newSellProgressOrder.getDealer_phone());
                    } else if (!TextUtils.isEmpty(newSellProgressOrder.getDealer_phone_title())) {
                        XinToast.makeText(getThis(), newSellProgressOrder.getDealer_phone_title(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Status 2 and above adds the head-payment tip as a text-only row, its inner container
        // hidden.
        if (newSellProgressOrder.getStatus() >= 2) {
            View orderInfoTipView1 = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
            TextView tv_new_sell_progress_dot_b = orderInfoTipView1.findViewById(R.id.tv_new_sell_progress_dot_b);
            LinearLayout ll_new_sell_progress_container_b = orderInfoTipView1.findViewById(R.id.ll_new_sell_progress_container_b);
            if (!TextUtils.isEmpty(newSellProgressOrder.getNode_tip_head())) {
                tv_new_sell_progress_dot_b.setText(newSellProgressOrder.getNode_tip_head());
            }
            ll_new_sell_progress_container_b.setVisibility(View.GONE);
            llContainerA.addView(orderInfoTipView1);
        }
        // Status 3 and above adds the tail-payment tip, so status 3 gives three tip rows in order:
        // ok, head and tail.
        if (newSellProgressOrder.getStatus() >= 3) {
            View orderInfoTipView2 = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
            TextView tv_new_sell_progress_dot_b = orderInfoTipView2.findViewById(R.id.tv_new_sell_progress_dot_b);
            LinearLayout ll_new_sell_progress_container_b = orderInfoTipView2.findViewById(R.id.ll_new_sell_progress_container_b);
            if (!TextUtils.isEmpty(newSellProgressOrder.getNode_tip_tail())) {
                tv_new_sell_progress_dot_b.setText(newSellProgressOrder.getNode_tip_tail());
            }
            ll_new_sell_progress_container_b.setVisibility(View.GONE);
            llContainerA.addView(orderInfoTipView2);
        }

        //最后设置当前节点的展开状态
        boolean expand;
        // Same flag and open state mapping as the other stage nodes.
        switch (newSellProgressOrder.getFlow_status()) {
            case 1:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_yellow);
                expand = false;
                break;
            case 2:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_blue);
                expand = true;
                break;
            case 3:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_gray);
                expand = true;
                break;
            default:
                expand = true;
                break;
        }
        expandNode(tvDotA, llContainerA, expand);
    }

    /**
     * 设置完结之后的UI
     */
    public final void setDealDetail(NewSellProgressCommon newSellProgressCommon) {
        //创建父容器子节点的视图，组装标题和正文
        View dealNodeView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car, null);
        // Builds the completion node, whose content is a single tip row; the node always ends
        // open.
        ImageView iv_new_sell_progress_flag = dealNodeView.findViewById(R.id.iv_new_sell_progress_flag);
        final TextView tvDotA = dealNodeView.findViewById(R.id.tv_new_sell_progress_dot_a);
        final LinearLayout llContainerA = dealNodeView.findViewById(R.id.ll_new_sell_progress_container_a);
        if (!TextUtils.isEmpty(newSellProgressCommon.getTitle())) {
            tvDotA.setText(newSellProgressCommon.getTitle());
        }
        tvDotA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tvDotA, llContainerA, llContainerA.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(dealNodeView, mLayoutParams);
        // Flow status 1 or 2 shows the tip as a detail row with its inner container hidden; any
        // other status shows it as a recommend tip instead.
        if (1 == newSellProgressCommon.getFlow_status() || 2 == newSellProgressCommon.getFlow_status()) {
            //组装 完结提示信息
            View dealNodeView1 = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
            TextView tv_new_sell_progress_dot_b = dealNodeView1.findViewById(R.id.tv_new_sell_progress_dot_b);
            LinearLayout ll_new_sell_progress_container_b = dealNodeView1.findViewById(R.id.ll_new_sell_progress_container_b);
            if (!TextUtils.isEmpty(newSellProgressCommon.getTip())) {
                tv_new_sell_progress_dot_b.setText(newSellProgressCommon.getTip());
            }
            ll_new_sell_progress_container_b.setVisibility(View.GONE);
            llContainerA.addView(dealNodeView1);
        } else {
            View dealTipView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_recommend, null);
            TextView tv_new_sell_progress_recommend = dealTipView.findViewById(R.id.tv_new_sell_progress_recommend);
            if (!TextUtils.isEmpty(newSellProgressCommon.getTip())) {
                tv_new_sell_progress_recommend.setText(newSellProgressCommon.getTip());
            }
            llContainerA.addView(dealTipView);
        }
        //设置小圆点颜色，并展开当前节点
        switch (newSellProgressCommon.getFlow_status()) {
            // Flow 1 and 2 both use the yellow flag and 3 the grey one; other values keep the
            // layout's flag.
            case 1:
            case 2:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_yellow);
                break;
            case 3:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_gray);
                break;
        }
        // Opened whatever the flow status, unlike the earlier stages where status 1 starts closed.
        expandNode(tvDotA, llContainerA, true);
    }

    public final void setCancelDetail(NewSellProgressCommon newSellProgressCommon) {
        //创建父容器子节点的视图，组装标题和正文
        View cancelNodeView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car, null);
        // Builds the cancellation node with a single tip row.
        ImageView iv_new_sell_progress_flag = cancelNodeView.findViewById(R.id.iv_new_sell_progress_flag);
        final TextView tvDotA = cancelNodeView.findViewById(R.id.tv_new_sell_progress_dot_a);
        final LinearLayout llContainerA = cancelNodeView.findViewById(R.id.ll_new_sell_progress_container_a);
        // Hidden at first, but the expandNode call at the end makes it visible again, so the node
        // still ends open.
        llContainerA.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(newSellProgressCommon.getTitle())) {
            tvDotA.setText(newSellProgressCommon.getTitle());
        }
        tvDotA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tvDotA, llContainerA, llContainerA.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(cancelNodeView, mLayoutParams);
        //组装 取消相关的信息
        View cancelTipView = mLayoutInflater.inflate(R.layout.ui_node_sell_progress_car_detail, null);
        TextView tv_new_sell_progress_dot_b = cancelTipView.findViewById(R.id.tv_new_sell_progress_dot_b);
        LinearLayout ll_new_sell_progress_container_b = cancelTipView.findViewById(R.id.ll_new_sell_progress_container_b);
        ll_new_sell_progress_container_b.setVisibility(View.GONE);
        // The builder only ever holds the tip, so an empty tip leaves the row's layout text in
        // place.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(newSellProgressCommon.getTip())) {
            stringBuilder.append(newSellProgressCommon.getTip());
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            tv_new_sell_progress_dot_b.setText(stringBuilder.toString());
        }
        llContainerA.addView(cancelTipView);
        //设置小圆点颜色，并展开当前节点
        switch (newSellProgressCommon.getFlow_status()) {
            case 1:
            case 2:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_yellow);
                break;
            case 3:
                iv_new_sell_progress_flag.setImageResource(R.drawable.icon_new_sell_progress_appoint_gray);
                break;
        }
        // Always opened, with the same flag mapping as the completion node.
        expandNode(tvDotA, llContainerA, true);
    }

    /**
     * Sets the arrow and content visibility together so they never disagree; the title listeners
     * pass the opposite of the current visibility, which gives a toggle.
     */
    public final void expandNode(final TextView titleView, final LinearLayout contentView, boolean expand) {
        if (expand) {
            titleView.setCompoundDrawables(null, null, markUp, null);
            //设置为显示
            contentView.setVisibility(View.VISIBLE);
        } else {
            titleView.setCompoundDrawables(null, null, markDown, null);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 通知车商提示弹窗
     */
    public final void showDealerDialog(String content) {
        // Built only on the first call, so the content passed by later calls is not shown; an
        // empty content keeps the layout's text.
        if (null == mDealerDialog) {
            mDealerDialog = new Dialog(this, R.style.LoadingProgressDialog);
            View leaeView = LayoutInflater.from(getThis()).inflate(R.layout.ui_dealer_tip_dialog, null);
            TextView tv_dealer_tip = leaeView.findViewById(R.id.tv_dealer_tip);
            TextView tv_sure = leaeView.findViewById(R.id.tv_sure);
            if (null != tv_dealer_tip) {
                if (!TextUtils.isEmpty(content)) {
                    tv_dealer_tip.setText(content);
                }
            }
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDealerDialog.dismiss();
                }
            });
            mDealerDialog.addContentView(leaeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The finishing check comes after the build, so a dialog can be created but is never shown
        // on a finishing activity.
        if (this.isFinishing()) {
            return;
        }
        mDealerDialog.show();
    }

    /**
     * 订单价格详情dialog
     */
    public final void showOrderDialog(ArrayList<NewSellProgressOrder.Popup> orderPricelist) {
        // A null list returns before the dialog is built, so a later non-null call can still
        // create it.
        if (orderPricelist == null) {
            return;
        }
        if (null == mOrderDialog) {
            mOrderDialog = new Dialog(this, R.style.LoadingProgressDialog);
            View leaeView = LayoutInflater.from(getThis()).inflate(R.layout.ui_order_finish_dialog, null);
            MyListView lv_order_notes = leaeView.findViewById(R.id.lv_order_notes);
            TextView tv_order_sure = leaeView.findViewById(R.id.tv_order_sure);
            lv_order_notes.setAdapter(new OrderPriceInfoAdapter(getThis(), orderPricelist));
            tv_order_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOrderDialog.dismiss();
                }
            });
            mOrderDialog.addContentView(leaeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (this.isFinishing()) {
            return;
        }
        mOrderDialog.show();
    }

    @Override
    public void callPhoneDirect(String phoneNumber) {
        // The number is stored first, because requestPhoneCallPermission dials
        // mCurrentCallPhoneNumber both when the permission already exists and when it runs again
        // after a grant.
        mCurrentCallPhoneNumber = phoneNumber;

        // Without CALL_PHONE the request path is taken; with it the number is dialled at once.
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPhoneCallPermission();
        } else {
            PhoneCallCommonUtils.callPhone(this, phoneNumber);
        }
    }

    /**
     * 第一次上架，未传图的提示弹窗
     */
    public void showFirstNoticeDialog(final SellCarDetailAlertInfo alertInfo) {
        // A null alert skips both building and showing, so a later non-null alert can still create
        // the dialog.
        if (alertInfo == null) {
            return;
        }
        if (null == mFirstNoticeDialog) {
            mFirstNoticeDialog = new Dialog(this, R.style.LoadingProgressDialog);
            View leaeView = LayoutInflater.from(getThis()).inflate(R.layout.ui_first_notice_dialog, null);
            TextView tv_pic_first_left = leaeView.findViewById(R.id.tv_pic_first_left);
            TextView tv_pic_first_right = leaeView.findViewById(R.id.tv_pic_first_right);
            TextView tv_pic_first_title = leaeView.findViewById(R.id.tv_pic_first_title);
            TextView tv_pic_first_content = leaeView.findViewById(R.id.tv_pic_first_content);
            tv_pic_first_title.setText(alertInfo.getTitle());
            tv_pic_first_content.setText(alertInfo.getContent());
            // The left-button text comes from getBnt_left, while the right one comes from
            // getBtn_right.
            tv_pic_first_left.setText(alertInfo.getBnt_left());
            tv_pic_first_right.setText(alertInfo.getBtn_right());
            tv_pic_first_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button only reports result=1 and closes the dialog.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "add_photo_c2b_progress#page=" + mOrigin + "/result=" + "1" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                    mFirstNoticeDialog.dismiss();
                }
            });
            tv_pic_first_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button reports result=2 and a quit event, then opens the photo
                    // editor for result 42, which reloads the detail on return.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "add_photo_c2b_progress#page=" + mOrigin + "/result=" + "2" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                    SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + (System.currentTimeMillis() - mStartTime) / 1000, getPid());
                    Intent addPic = new Intent(getApplicationContext(), C2BSellCarEditPhotoActivity.class);
                    addPic.putExtra("collect_id", mNewSellProgress.getCar().getCollect_id());
                    addPic.putExtra("data_collect_id", mNewSellProgress.getCar().getData_collect_id());
                    startActivityForResult(addPic, 42);
                    mFirstNoticeDialog.dismiss();
                }
            });
            mFirstNoticeDialog.addContentView(leaeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (this.isFinishing()) {
            return;
        }
        mFirstNoticeDialog.show();
    }


    /**
     * 提示弹窗
     */
    public void showCarGroupDialog() {
        // Reached only from the tip icon in the dealer node, so mNewSellProgress and its dealer
        // are set by then; without a node_tip_popup the layout's own texts stay.
        if (null == mCarUploadDialog) {
            mCarUploadDialog = new Dialog(this, R.style.LoadingProgressDialog);
            View leaeView = LayoutInflater.from(getThis()).inflate(R.layout.ui_node_upload_car_dialog, null);
            TextView upload_car_group = leaeView.findViewById(R.id.upload_car_group);
            TextView upload_car_dialog_title = leaeView.findViewById(R.id.upload_car_dialog_title);
            TextView upload_car_dialog_content = leaeView.findViewById(R.id.upload_car_dialog_content);
            if (mNewSellProgress.getDealer().getNode_tip_popup() != null) {
                upload_car_dialog_title.setText(mNewSellProgress.getDealer().getNode_tip_popup().getTitle());
                upload_car_dialog_content.setText(mNewSellProgress.getDealer().getNode_tip_popup().getContent());
                upload_car_group.setText(mNewSellProgress.getDealer().getNode_tip_popup().getBtn());
            }
            upload_car_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCarUploadDialog.dismiss();
                }
            });
            mCarUploadDialog.addContentView(leaeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (this.isFinishing()) {
            return;
        }
        mCarUploadDialog.show();
    }

    /**
     * 调到选择图片 可以多张选择的页面
     */
    public final void pickPhoto(int count) {
        // Passes the maximum number of images as extra_nums and starts the picker without a result
        // code, so nothing here reloads afterwards.
        Intent intent = new Intent(this, PickOrTakeImageActivity.class);
        intent.putExtra("extra_nums", count);
        startActivity(intent);
    }

    @Override
    public void onTake(int takeType) {
        // Choice 0 opens the multi-picker with up to 9 images, 1 starts the camera through
        // PhotoUtils, and any other value is ignored.
        switch (takeType) {
            case 0:
                pickPhoto(9);
                break;
            case 1:
                PhotoUtils.takePic(this);
                break;
        }
    }

    /**
     * 解析字符串，将两个#之间的文字高亮
     */
    public final SpannableString convertTextStyle(String str) {
        // Uses the first and the last "#", so any "#" between them stays in the text.
        int startInt = str.indexOf("#");
        int endInt = str.lastIndexOf("#");
        SpannableString sp;
        // Fewer than two "#" marks, including a single one where both indices are equal, return
        // the text unchanged.
        if (startInt != -1 && endInt != -1 && endInt > startInt) {
            // Drops both marks and colours the enclosed part, whose start stays at startInt and
            // whose end moves back by one because of the removed first mark. For example,
            // "ab#cd#ef" becomes "abcdef" with indices 2 to 4 ("cd") in orange.
            sp = new SpannableString(str.substring(0, startInt) + str.substring(startInt + 1, endInt) + str.substring(endInt + 1));
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), startInt, endInt - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            sp = new SpannableString(str);
        }
        return sp;
    }

    /**
     * Uses request code 2, the same value onPermissionsDenied checks, and the annotation marks
     * this method to run again with code 2 once the permission is granted.
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        // When the permission already exists, the number saved by callPhoneDirect is dialled;
        // otherwise the request is sent with an empty rationale.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            //已有权限，存在
            PhoneCallCommonUtils.callPhone(this, mCurrentCallPhoneNumber);
        } else {
            //没有权限，去请求
            EasyPermissions.requestPermissions(this,
                    "",
                    2,
                    Manifest.permission.CALL_PHONE);
        }
    }


    /**
     * Left empty, because dialling after a grant is handled by the annotated
     * requestPhoneCallPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial of the call request opens the dialog that points the user to the
        // permission settings; an ordinary denial does nothing.
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)){
            EnterPermissionDeniedDialog dialog =  new EnterPermissionDeniedDialog(this,null);
            dialog.setPermissionText("拨打电话");
            dialog.show();
        }
    }

    /**
     * Hands the system result to EasyPermissions, which reports it through the two callbacks above
     * and the annotated request method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
