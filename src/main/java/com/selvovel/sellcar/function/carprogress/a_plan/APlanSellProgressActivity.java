/*
 * Shows the selling progress of one car lead. On create, or on a new intent, it reads a clue id
 * from the intent and asks APlanSellProgressPresenter for the detail. The presenter reports back
 * through the View callbacks: startLoading, finishLoading, loadError and
 * onGetSaleCarDetailSuccess. On success the car header is filled in, and the node container is
 * cleared and rebuilt as expandable nodes in a fixed order: appointment, dealer, cancel. Each node
 * appears only when the response carries it, and its title toggles its body through expandNode.
 * The hotline button and the CALL_PHONE permission flow share mCurrentCallPhoneNumber, and
 * mStartTime feeds the stay-time events.
 */
package com.selvovel.sellcar.function.carprogress.a_plan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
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
import com.selvovel.sellcar.function.carprogress.CallPhoneDirectInterface;
import com.selvovel.sellcar.function.carprogress.DealerAdapter;
import com.selvovel.sellcar.function.home.SellCarFragment;
import com.selvovel.sellcar.modules.bean.NewSellProgress;
import com.selvovel.sellcar.modules.bean.NewSellProgressCar;
import com.selvovel.sellcar.modules.bean.NewSellProgressCommon;
import com.selvovel.sellcar.modules.bean.NewSellProgressDealer;
import com.selvovel.sellcar.view.DashView;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

/**
 * Acts as the presenter's view, receives EasyPermissions callbacks for the call permission, and
 * implements CallPhoneDirectInterface so the hotline button can dial through callPhoneDirect.
 */
public class APlanSellProgressActivity extends BaseActivity implements APlanSellProgressContract.View, EasyPermissions.PermissionCallbacks, CallPhoneDirectInterface {
    public TopBarLayout mTop_bar;
    public TextView tv_new_sell_progress_car_name;//车系名称
    public TextView tv_new_sell_progress_car_info;
    public ImageView iv_new_sell_progress_car_icon;//车 图片
    public APlanSellProgressPresenter mPresenter;
    public LinearLayout ll_new_sell_progress_container;
    public LayoutInflater mLayoutInflater;
    public LinearLayout.LayoutParams mLayoutParams;
    /**
     * Set at the end of onCreate and never reset, so the quit events measure seconds since the
     * screen was first created. For example, 125400 ms elapsed gives 125 after the integer
     * division by 1000.
     */
    public long mStartTime;
    public String mClueId;
    /**
     * Both ids stay null until the first successful load copies them from the car. A hotline tap
     * before that logs the literal text "null" for them.
     */
    public String mDataId;
    public String mDataCollectId;

    /**
     * Both arrows are sized once in onCreate. setCompoundDrawables draws a drawable with the
     * bounds it already has, so the arrows would not show without that sizing.
     */
    public Drawable markDown, markUp;
    /**
     * Holds the number across the permission round trip, so requestPhoneCallPermission can dial it
     * after the user grants access.
     */
    public String mCurrentCallPhoneNumber = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 39 is handled. It routes to the main page with to_sellcar set and its
        // own request code 10013; every other result is ignored.
        if (requestCode == 39) {
            DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
            request.activityRequestCode(10013);
            request.putExtra("to_sellcar", true);
            request.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            request.start();
        }
    }

    @Override
    public String getPid() {
        return "u2_79";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sell_progress_a_plan);
        mTop_bar = findViewById(R.id.top_bar);
        tv_new_sell_progress_car_name = findViewById(R.id.tv_new_sell_progress_car_name);
        tv_new_sell_progress_car_info = findViewById(R.id.tv_new_sell_progress_car_info);
        // The appointment view, car tip, car detail frame and bottom bar of the shared layout are
        // hidden, because this screen fills the list in code instead.
        findViewById(R.id.tv_new_sell_progress_appointment).setVisibility(View.GONE);
        findViewById(R.id.tv_new_sell_progress_car_tip).setVisibility(View.GONE);
        iv_new_sell_progress_car_icon = findViewById(R.id.iv_new_sell_progress_car_icon);
        findViewById(R.id.fl_new_sell_progress_car_detail).setVisibility(View.GONE);
        ll_new_sell_progress_container = findViewById(R.id.ll_new_sell_progress_container);
        findViewById(R.id.ll_new_sell_progress_bottom).setVisibility(View.GONE);
        View divider = findViewById(R.id.divider);
        divider.setBackgroundColor(0xFFF8F8F8);
        divider.setVisibility(View.VISIBLE);
        findViewById(R.id.divider2).setVisibility(View.GONE);

        // The inflater and the shared MATCH_PARENT/WRAP_CONTENT params must exist before any node
        // is built, which is why they are set here before the presenter is created.
        mLayoutInflater = LayoutInflater.from(this);
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Registers the page body with the status layout so that the loading and no-network states
        // can cover it.
        mStatusLayout.addArbitraryViewToStatusView(findViewById(R.id.ll_new_sell_progress_parent));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        markDown = ContextCompat.getDrawable(this, R.drawable.icon_new_mark_down);
        markUp = ContextCompat.getDrawable(this, R.drawable.icon_new_mark_up);
        // Sizes each arrow to a 15 dp square in pixels. At a density of 2.0 that is 30 × 30 px,
        // and the cast truncates fractional results.
        markDown.setBounds(0, 0, (int) (15 * metrics.density), (int) (15 * metrics.density));
        markUp.setBounds(0, 0, (int) (15 * metrics.density), (int) (15 * metrics.density));
        initUI();
        initDefaultViews();
        // The clue id may stay null here. It is still passed to the presenter, unlike in
        // onNewIntent, which skips the request for an empty id.
        if (getIntent() != null) {
            mClueId = getIntent().getStringExtra("clue_id");
        }
        mPresenter = new APlanSellProgressPresenter(this);
        mPresenter.getSaleCarDetail(mClueId);
        mStartTime = System.currentTimeMillis();
    }

    public final void initDefaultViews() {
        setNonetView(R.drawable.icon_loading_pagenodata, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        // A second listener registration replaces the reload action through setOnReloadListener;
        // the reload reuses whatever mClueId holds at that moment.
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int type) {
                int id = view.getId();
                // Only nonet_reload triggers a reload; every other button in the status view is
                // ignored.
                if (id != R.id.tv_gotoHome && id == R.id.nonet_reload) {
                    mPresenter.getSaleCarDetail(mClueId);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the stay time in whole seconds along with the page id, then re-enables the flag on
        // SellCarFragment.
        SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + ((System.currentTimeMillis() - mStartTime) / 1000L), getPid());
        SellCarFragment.mClickble = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so a new intent without
            // clue_id clears mClueId and the guard below then skips the refresh.
            mClueId = intent.getStringExtra("clue_id");
        }
        if (!TextUtils.isEmpty(mClueId)) {
            // A fresh presenter is created for each new intent rather than reusing the one from
            // onCreate.
            mPresenter = new APlanSellProgressPresenter(this);
            mPresenter.getSaleCarDetail(mClueId);
        }
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("卖车详情")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextAttri("电话咨询", 14, getResources().getColor(R.color.common_base_color_basecolor))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event text strips dashes from the number and carries the ids from
                        // the last successful load. The same number is then dialled in its dashed
                        // form.
                        String hitlineNumer = "4001234567";
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=" + hitlineNumer.replaceAll("-", "") + "/status=1" + "/clueid=" + mDataId + "/collectid=" + mDataCollectId, "u2_79");
                        callPhoneDirect("400-123-4567");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void startLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void finishLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void loadError(String errorMessage) {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    /**
     * A null result returns early and leaves the status layout and the nodes as they were.
     */
    @Override
    public void onGetSaleCarDetailSuccess(NewSellProgress newSellProgress) {

        if (newSellProgress == null) {
            return;
        }
        // Clearing first keeps a reload from stacking a second copy of every node under the first.
        removeAllNode();
        updateUI(newSellProgress);
        if (newSellProgress.getCar() != null) {
            // The server's clue id replaces the one from the intent, so later reloads ask for the
            // id the server returned.
            mClueId = newSellProgress.getCar().getClueid();
            mDataId = newSellProgress.getCar().getDataid();
            mDataCollectId = newSellProgress.getCar().getData_collect_id();
            setCarDetail(newSellProgress.getCar());
        }
        if (newSellProgress.getAppoint() != null) {
            setAppointDetail(newSellProgress.getAppoint());
        }
        if (newSellProgress.getDealer() != null) {
            // The dealer node is told whether a cancel node follows, so it can gray out its own
            // tip once the sale is cancelled.
            setDealerDetail(newSellProgress.getDealer(), newSellProgress.getCancel() != null);
        }
        if (newSellProgress.getCancel() != null) {
            setCancelDetail(newSellProgress.getCancel());
        }
    }

    public final void updateUI(NewSellProgress newSellProgress) {
    }

    public final void removeAllNode() {
        if (ll_new_sell_progress_container != null) {
            ll_new_sell_progress_container.removeAllViews();
        }
    }

    /**
     * The header image loads only for a non-empty picture URL, and the name is set only when
     * present, so an empty value keeps the layout's default.
     */
    public final void setCarDetail(NewSellProgressCar car) {
        if (car == null) {
            return;
        }
        if (!TextUtils.isEmpty(car.getPic())) {
            // Loads through the application context, and the callback checks that the image view
            // still exists before setting the bitmap.
            ImageOptions<Bitmap> imageOptions = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).asBitmap().load(car.getPic());
            imageOptions.dontAnimate();
            imageOptions.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (iv_new_sell_progress_car_icon != null) {
                        iv_new_sell_progress_car_icon.setImageBitmap(bitmap);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(car.getCarname())) {
            tv_new_sell_progress_car_name.setText(car.getCarname());
        }
        // Joins the non-empty parts with " | ", adding the separator only after something is
        // already in the builder. For example, parts A, empty, C give "A | C", and all three empty
        // give an empty line.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(car.getLicense_date())) {
            builder.append(car.getLicense_date());
        }
        if (!TextUtils.isEmpty(car.getLicense_address())) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" | ");
            }
            builder.append(car.getLicense_address());
        }
        if (!TextUtils.isEmpty(car.getMileage())) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" | ");
            }
            builder.append(car.getMileage());
        }
        tv_new_sell_progress_car_info.setText(builder.toString());
    }


    /**
     * Builds the first node, which uses only the title and the tip. Its status detail panel is
     * always hidden.
     */
    public final void setAppointDetail(final NewSellProgressCommon appoint) {
        View node = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node, null);
        final DashView dv_new_sell_progress_node_line_up = node.findViewById(R.id.dv_new_sell_progress_node_line_up);
        final ImageView iv_new_sell_progress_node_flag = node.findViewById(R.id.iv_new_sell_progress_node_flag);
        final TextView tv_new_sell_progress_node_title = node.findViewById(R.id.tv_new_sell_progress_node_title);
        final LinearLayout ll_new_sell_progress_node_container = node.findViewById(R.id.ll_new_sell_progress_node_container);
        if (!TextUtils.isEmpty(appoint.getTitle())) {
            tv_new_sell_progress_node_title.setText(appoint.getTitle());
        }
        // Only this node hides the upper dashed line, since it heads the list; the dealer and
        // cancel nodes keep theirs.
        dv_new_sell_progress_node_line_up.setVisibility(View.INVISIBLE);
        tv_new_sell_progress_node_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens a collapsed body and collapses an open one; the current
                // visibility of the container decides which.
                expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, ll_new_sell_progress_node_container.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(node, mLayoutParams);
        if (!TextUtils.isEmpty(appoint.getNode_tip())) {
            View item = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node_status, null);
            LinearLayout ll_new_sell_progress_node_status_detail = item.findViewById(R.id.ll_new_sell_progress_node_status_detail);
            ll_new_sell_progress_node_status_detail.setVisibility(View.GONE);
            TextView tv_new_sell_progress_node_status_des = item.findViewById(R.id.tv_new_sell_progress_node_status_des);
            tv_new_sell_progress_node_status_des.setText(appoint.getNode_tip());
            ll_new_sell_progress_node_container.addView(item);
        }
        iv_new_sell_progress_node_flag.setImageResource(R.drawable.icon_new_sell_progress_status_ok);
        // Each node is added already expanded, with the up arrow, and always shows the ok flag
        // regardless of its content.
        expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, true);
    }

    /**
     * Builds the dealer node in three layers: a status row with the styled tip, a detail panel
     * holding the dealer list, and a reason-and-button row.
     */
    public final void setDealerDetail(final NewSellProgressDealer dealer, final boolean hasCancel) {
        View node = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node, null);
        final ImageView iv_new_sell_progress_node_flag = node.findViewById(R.id.iv_new_sell_progress_node_flag);
        final TextView tv_new_sell_progress_node_title = node.findViewById(R.id.tv_new_sell_progress_node_title);
        final LinearLayout ll_new_sell_progress_node_container = node.findViewById(R.id.ll_new_sell_progress_node_container);
        if (!TextUtils.isEmpty(dealer.getTitle())) {
            tv_new_sell_progress_node_title.setText(dealer.getTitle());
        }
        tv_new_sell_progress_node_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, ll_new_sell_progress_node_container.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(node, mLayoutParams);

        View statusItem = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node_status, null);
        final TextView tv_new_sell_progress_node_status_des = statusItem.findViewById(R.id.tv_new_sell_progress_node_status_des);
        final LinearLayout ll_new_sell_progress_node_status_detail = statusItem.findViewById(R.id.ll_new_sell_progress_node_status_detail);

        if (!TextUtils.isEmpty(dealer.getNode_tip())) {
            if (hasCancel) {
                // A cancel node below makes this tip light gray; otherwise it is near-black.
                tv_new_sell_progress_node_status_des.setTextColor(0xFFCCCCCC);
            } else {
                tv_new_sell_progress_node_status_des.setTextColor(0xFF1B1B1B);
            }
            tv_new_sell_progress_node_status_des.setText(convertTextStyle(dealer.getNode_tip()));
        }
        ll_new_sell_progress_node_container.addView(statusItem);

        // The list layout's search controls and empty text are hidden, so only the list itself
        // appears in the detail panel.
        View item = mLayoutInflater.inflate(R.layout.layout_my_listview, null);
        item.findViewById(R.id.ll_search_staff).setVisibility(View.GONE);
        item.findViewById(R.id.fl_search).setVisibility(View.GONE);
        item.findViewById(R.id.ll_search_store).setVisibility(View.GONE);
        final MyListView mlv_search = item.findViewById(R.id.mlv_search);
        item.findViewById(R.id.tv_empty_desc).setVisibility(View.GONE);
        ll_new_sell_progress_node_status_detail.addView(item);

        View buttonItem = mLayoutInflater.inflate(R.layout.layout_tv_button, null);
        TextView tv_button = buttonItem.findViewById(R.id.tv_button);
        TextView tv_reason = buttonItem.findViewById(R.id.tv_reason);
        // Records whether a failure reason is shown, because it alone can keep the detail panel
        // open when the dealer list is empty.
        boolean showReason = false;
        if (dealer.getFail() != null && !TextUtils.isEmpty(dealer.getFail().getReason())) {
            tv_reason.setText(dealer.getFail().getReason());
            tv_reason.setVisibility(View.VISIBLE);
            showReason = true;
        }
        if ("1".equals(dealer.getIs_show_btn())) {
            tv_button.setText("预约卖车");
        } else {
            tv_button.setVisibility(View.GONE);
        }
        ll_new_sell_progress_node_status_detail.addView(buttonItem);
        // The detail panel shows when the success list has items or a reason is shown. For
        // example, an empty list with a reason still shows it.
        ll_new_sell_progress_node_status_detail.setVisibility((dealer.getSuc() != null && dealer.getSuc().size() > 0 || showReason) ? View.VISIBLE : View.GONE);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appid = "reservation_for_car_sales#type=";
                // Status 2 logs type 1 and any other status logs type 2; the cancel node's button
                // logs type 3. All of these buttons open the carEvaluate route with type "z".
                if (2 == dealer.getStatus()) {
                    appid = appid + 1;
                } else {
                    appid = appid + 2;
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", appid, getPid());
                SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + ((System.currentTimeMillis() - mStartTime) / 1000L), getPid());
                Intent intent = new Intent();
                intent.putExtra("type", "z");
                XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("carEvaluate", "/carEvaluate"), intent);
                util.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                util.start();
            }
        });
        // Status 0 hides the list, and with flow status 3 hides the whole status row. Status 1
        // shows the list filled from the success entries. Status 2 hides the list, and any other
        // value leaves the views as inflated.
        switch (dealer.getStatus()) {
            case 0:
                if (dealer.getFlow_status() == 3) {
                    statusItem.setVisibility(View.GONE);
                } else {
                    statusItem.setVisibility(View.VISIBLE);
                    mlv_search.setVisibility(View.GONE);
                }
                break;
            case 1:
                mlv_search.setVisibility(View.VISIBLE);
                if (dealer.getSuc() != null) {
                    mlv_search.setAdapter(new DealerAdapter(getThis(), dealer.getSuc()) {
                        @Override
                        public void setTvTimeTvName(NewSellProgressDealer.Suc suc, TextView tv_time, TextView tv_name) {
                            tv_time.setText(suc.getUser_name());
                            tv_name.setText(suc.getMobile());
                            tv_name.setTextColor(Color.DKGRAY);
                        }
                    });
                }
                break;
            case 2:
                mlv_search.setVisibility(View.GONE);
                break;
        }


        iv_new_sell_progress_node_flag.setImageResource(R.drawable.icon_new_sell_progress_status_ok);
        expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, true);

    }

    /**
     * Builds the cancel node. Its reason row is always visible and shows the cancel tip text, even
     * when that text is null or empty.
     */
    public final void setCancelDetail(final NewSellProgressCommon cancel) {
        View node = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node, null);
        final ImageView iv_new_sell_progress_node_flag = node.findViewById(R.id.iv_new_sell_progress_node_flag);
        final TextView tv_new_sell_progress_node_title = node.findViewById(R.id.tv_new_sell_progress_node_title);
        final LinearLayout ll_new_sell_progress_node_container = node.findViewById(R.id.ll_new_sell_progress_node_container);
        if (!TextUtils.isEmpty(cancel.getTitle())) {
            tv_new_sell_progress_node_title.setText(cancel.getTitle());
        }
        tv_new_sell_progress_node_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, ll_new_sell_progress_node_container.getVisibility() == View.GONE);
            }
        });
        ll_new_sell_progress_container.addView(node, mLayoutParams);

        View statusItem = mLayoutInflater.inflate(R.layout.layout_new_sell_progress_node_status, null);
        final TextView tv_new_sell_progress_node_status_des = statusItem.findViewById(R.id.tv_new_sell_progress_node_status_des);
        final LinearLayout ll_new_sell_progress_node_status_detail = statusItem.findViewById(R.id.ll_new_sell_progress_node_status_detail);

        tv_new_sell_progress_node_status_des.setTextColor(0xFF1B1B1B);
        // Unlike the dealer node, the cancel tip is styled whenever it is present, even when empty.
        if (cancel.getNode_tip() != null) {
            tv_new_sell_progress_node_status_des.setText(convertTextStyle(cancel.getNode_tip()));
        }
        ll_new_sell_progress_node_container.addView(statusItem);

        View buttonItem = mLayoutInflater.inflate(R.layout.layout_tv_button, null);
        TextView tv_button = buttonItem.findViewById(R.id.tv_button);
        TextView tv_reason = buttonItem.findViewById(R.id.tv_reason);
        // Unlike the dealer node, the detail panel's visibility is never changed here, so it keeps
        // whatever the inflated layout sets.
        tv_reason.setText(cancel.getTip());
        tv_reason.setVisibility(View.VISIBLE);
        if ("1".equals(cancel.getIs_show_btn())) {
            tv_button.setText("预约卖车");
        } else {
            tv_button.setVisibility(View.GONE);
        }
        ll_new_sell_progress_node_status_detail.addView(buttonItem);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the click event and then the stay time before opening the same carEvaluate
                // route as the dealer button.
                SSEventUtils.sendGetOnEventUxinUrl("c", "reservation_for_car_sales#type=3", getPid());
                SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + ((System.currentTimeMillis() - mStartTime) / 1000L), getPid());
                Intent intent = new Intent();
                intent.putExtra("type", "z");
                XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("carEvaluate", "/carEvaluate"), intent);
                util.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                util.start();
            }
        });
        iv_new_sell_progress_node_flag.setImageResource(R.drawable.icon_new_sell_progress_status_ok);
        expandNode(tv_new_sell_progress_node_title, ll_new_sell_progress_node_container, true);
    }


    /**
     * Only a node's own container and title arrow are changed; other nodes keep their state. Open
     * uses the up arrow, and closed uses the down arrow with the body gone.
     */
    public final void expandNode(TextView title, LinearLayout container, boolean open) {
        if (open) {
            title.setCompoundDrawables(null, null, markUp, null);
            container.setVisibility(View.VISIBLE);
        } else {
            title.setCompoundDrawables(null, null, markDown, null);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Without CALL_PHONE the number is saved and the permission flow takes over; with it the
     * number is dialled at once.
     */
    @Override
    public void callPhoneDirect(String number) {
        this.mCurrentCallPhoneNumber = number;
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPhoneCallPermission();
        } else {
            PhoneCallCommonUtils.callPhone(getThis(), number);
        }
    }

    /**
     * Callers must not pass null. The first and last '#' mark the highlight and are removed from
     * the text, while the gray tail starts at the first newline of the text with the marks
     * removed.
     */
    public final SpannableString convertTextStyle(String name) {
        // 首尾#之间的文字高亮，换行之后的文字置灰
        int firstFlagIndex = name.indexOf("#");
        int lastFlagIndex = name.lastIndexOf("#");
        String str = name.replaceAll("#", "");
        int lineBreakIndex = str.indexOf("\n");

        SpannableString styledText = new SpannableString(str);
        // Highlighting needs two distinct '#' positions. For example, "a#bc#d" gives first 1, last
        // 4 and text "abcd". The span [1, 3) then colors "bc", since removing the first mark
        // shifts the closing index left by one.
        if (firstFlagIndex > -1 && lastFlagIndex > -1 && lastFlagIndex > firstFlagIndex) {
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf85d00")), firstFlagIndex, lastFlagIndex - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (lineBreakIndex > -1) {
            // Grays everything from the newline to the end. Applied after the highlight, this span
            // colors any text that falls in both ranges gray.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), lineBreakIndex, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return styledText;
    }

    /**
     * Request code 2 is the same code used in the request below and checked in
     * onPermissionsDenied.
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PhoneCallCommonUtils.callPhone(getThis(), mCurrentCallPhoneNumber);
        } else {
            // The rationale text is empty, so no explanation is supplied with the request.
            EasyPermissions.requestPermissions(this, "", 2,
                    Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Only a permanent denial for code 2 opens the settings guidance dialog; an ordinary denial
     * does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
            new EnterPermissionDeniedDialog(this, null).setPermissionText("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded here, or the granted and denied callbacks above never run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
