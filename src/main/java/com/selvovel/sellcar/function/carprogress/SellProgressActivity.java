/*
 * Builds a car-sale progress page from one SellProgress response and shows up to four collapsible
 * stage nodes under a car summary header. onCreate binds the views, sizes the arrow drawables,
 * creates the presenter and calls acquire with the "carid" intent extra. The
 * SellProgressContract.View methods switch the status layout between loading, content and
 * no-network, and setCarMessage fills the content. setCarMessage first stores mCurrentProgress,
 * then passes each non-null stage to its builder, which inflates a node, appends it to the
 * container and picks an expanded or folded state. Every phone button dials through
 * callPhoneDirect, which stores the number so that the CALL_PHONE permission flow can dial it once
 * the permission is granted.
 */
package com.selvovel.sellcar.function.carprogress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.function.home.SellCarFragment;
import com.selvovel.sellcar.function.reservesell.C2BSellCarActivity;
import com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity;
import com.selvovel.sellcar.modules.bean.SellProgress;
import com.selvovel.sellcar.view.DashView;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;

/**
 * 卖车进度展示页Activity
 */
public class SellProgressActivity extends BaseActivity implements SellProgressContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Top bar set up in initUI; it holds the title, the back button and the phone-consult text.
     */
    public TopBarLayout mTop_bar;
    /**
     * Vertical container that receives the stage nodes in the order setCarMessage builds them.
     * Nothing removes earlier nodes, so each builder call adds one more node.
     */
    public LinearLayout ll_sell_progress_container;
    public ImageView iv_sell_progress_car_icon;
    public TextView tv_sell_progress_car_name;
    public TextView tv_sell_progress_car_msg;
    /**
     * Car id read from the "carid" extra. It is used for the first acquire call, for the
     * no-network reload, and as an extra passed on by the appointment button.
     */
    public String mCarId;
    public LayoutInflater mLayoutInflater;
    /**
     * Created in onCreate before any call to acquire, because both onCreate and the reload
     * listener call it.
     */
    public SellProgressPresenter mSellProgressPresenter;
    /**
     * Set only when the car section has appointment_info. Until then it is null, so the consult
     * buttons send their event but skip dialing.
     */
    public String mSellerTel;//收车顾问电话
    /**
     * Bounds are set in onCreate, because setCompoundDrawables draws a drawable at its current
     * bounds and not at its intrinsic size.
     */
    public Drawable mArrowDown, mArrowUp;
    /**
     * Always 1 to 4 once getCurrentProgress has run. Each stage builder reads it at the end to
     * decide whether the node finally shows expanded or folded.
     */
    public int mCurrentProgress;//记录用户当前的卖车进度
    /**
     * Filled by setCarDetail. orderSellCar then uses them for the visiting-city query and the
     * appointment intent.
     */
    public String mCityId, mCityName;
    /**
     * Starts as "", but onCreate overwrites it with getStringExtra, which yields null when the
     * "type" extra is absent.
     */
    public String mModuleType = "";
    /**
     * Title colour for a stage whose is_succ is "1". Every other status uses mCheckedColor.
     */
    public int mDefaultColor = 0xFFcccccc;
    public int mCheckedColor = 0xff444444;
    public long mStartTime;//SellProgressActivity的开始时间
    /**
     * Holds the number across a permission request, so requestPhoneCallPermission can dial it when
     * it runs again after a grant.
     */
    public String mCurrentCallPhoneNumber = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 39) {
                DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
                request.activityRequestCode(10013);
                request.putExtra("to_sellcar", true);
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getPid() {
        return "u2_79";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493690);
        mTop_bar = findViewById(2131298833);
        ll_sell_progress_container = findViewById(2131297867);
        iv_sell_progress_car_icon = findViewById(2131297575);
        tv_sell_progress_car_name = findViewById(2131299658);
        tv_sell_progress_car_msg = findViewById(2131299657);
        mLayoutInflater = LayoutInflater.from(this);
        // Density converts 15dp into pixels for the arrow bounds. For example, a density of 3.0
        // gives 45 by 45 pixels.
        float screenWidthAndScale = getResources().getDisplayMetrics().density;
        mArrowDown = ContextCompat.getDrawable(this, 2131232354);
        mArrowUp = ContextCompat.getDrawable(this, 2131232355);
        mArrowDown.setBounds(0, 0, (int) (15 * screenWidthAndScale), (int) (15 * screenWidthAndScale));
        mArrowUp.setBounds(0, 0, (int) (15 * screenWidthAndScale), (int) (15 * screenWidthAndScale));
        mStatusLayout.addArbitraryViewToStatusView(findViewById(2131297069));
        // The presenter is created before initDefaultViews registers the reload listener, which
        // calls acquire on it.
        mSellProgressPresenter = new SellProgressPresenter(this);
        initUI();
        initDefaultViews();
        // The extras are read before acquire, so the first request and every later reload use the
        // same car id.
        mCarId = getIntent().getStringExtra("carid");
        mModuleType = getIntent().getStringExtra("type");
        mSellProgressPresenter.acquire(mCarId);
        // The start time is taken after the request begins. onDestroy subtracts it to report how
        // long the page stayed open.
        mStartTime = System.currentTimeMillis();
    }

    public final void initDefaultViews() {
        // Sets up the no-network page with a refresh button. Any loadError shows that page.
        setNonetView(2131232281, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // The listener switches on the id of the clicked view. Only the no-network id
                // requests the data again; the load-failure id leaves the page unchanged.
                switch (v.getId()) {
                    case 2131296944://加载失败
                        break;
                    case 2131298062://无网络
                        mSellProgressPresenter.acquire(mCarId);
                        break;
                }
            }
        });

    }

    @Override
    public void initUI() {
        // The back button finishes the page. The right-hand text sends a consulting event, then
        // dials a fixed hotline through callPhoneDirect, so the permission check applies there
        // too.
        mTop_bar.getCommonSimpleTopBar().setTitleText("卖车进度")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getThis().finish();
                    }
                }).setRightTextAttri("电话咨询", 14, getResources().getColor(2131099790))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_c2b_progress#400_num=4005550100", getPid());
                        callPhoneDirect("400-555-0100");
                    }
                });
    }


    /**
     * A null response is ignored. Otherwise the order of steps matters: progress must be known
     * before any node is built, and the car section must come before the sell-car node so that
     * mCityId is set for the visiting-city query.
     */
    @Override
    public void setCarMessage(SellProgress data) {
        if (data == null) return;
//        当前卖车进度
        mCurrentProgress = getCurrentProgress(data);
//        车子详情
        SellProgress.Car car = data.car;
        if (car != null) setCarDetail(car);
//        预约卖车
        SellProgress.Sellcar sellcar = data.sell_car;
        if (sellcar != null) orderSellCar(sellcar);
//        免费检测
        SellProgress.Check check = data.check;
        if (check != null) freeCheck(check);
//        报价
        if (data.price != null) {
            SellProgress.Finish finish = data.finish;
            boolean isPriceTop = true;
            if (finish != null) {
                if (!"1".equals(finish.is_succ))
                    isPriceTop = false;
            }
            uxinQuote(data.price, isPriceTop);
        }
//        交易完成
        SellProgress.Finish finish = data.finish;
        if (finish != null) dealCompletion(finish);
    }

    /**
     * 设置车辆信息
     */
    public final void setCarDetail(SellProgress.Car car) {
        // Caches the seller phone, city id and city name for later nodes, then shows the image,
        // the name and a joined info line.
        if (car == null) return;
        SellProgress.Appointment sellCarAdvice = car.appointment_info;
        if (sellCarAdvice != null)
            mSellerTel = sellCarAdvice.seller_tel;
        mCityId = car.cityid;
        mCityName = car.sell_cityname;
        ImageLoader.display(iv_sell_progress_car_icon, car.img);
        tv_sell_progress_car_name.setText(car.carname);
        // A " | " separator is added only when the builder already holds text. For example, values
        // A, B and C give "A | B上牌 | C", and an empty first value gives "B上牌 | C".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(car.regist_date)) sb.append(car.regist_date);
        if (!TextUtils.isEmpty(car.cityname)) {
            if (!TextUtils.isEmpty(sb.toString())) sb.append(" | ");
            sb.append(car.cityname);
            sb.append("上牌");
        }
        if (!TextUtils.isEmpty(car.mileage)) {
            if (!TextUtils.isEmpty(sb.toString())) sb.append(" | ");
            sb.append(car.mileage);
        }
        tv_sell_progress_car_msg.setText(sb.toString());
    }

    /**
     * 预约卖车信息
     */
    public final void orderSellCar(SellProgress.Sellcar sellcar) {
        // The node is inflated with a null parent, so the LayoutParams passed to addView decide
        // its width and height.
        View nodeView = mLayoutInflater.inflate(2131493736, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DashView dashView = nodeView.findViewById(2131299929);
        // This node hides the DashView with this id. dealCompletion hides a DashView with a
        // different id on its own node.
        dashView.setVisibility(View.GONE);
        ll_sell_progress_container.addView(nodeView, params);
        ImageView iv_state = nodeView.findViewById(2131297596);
        TextView tv_name = nodeView.findViewById(2131299721);
        TextView tv_time_state = nodeView.findViewById(2131299722);
        tv_name.setText("预约卖车");
        tv_name.setTextColor(mCheckedColor);
        final LinearLayout ll_detail_container = nodeView.findViewById(2131297885);
        // The container starts visible. The title click toggles it by checking its visibility, and
        // the expand or fold calls below set its real state.
        ll_detail_container.setVisibility(View.VISIBLE);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_detail_container.getVisibility() == View.VISIBLE)
                    foldNode(tv_name, tv_time_state, ll_detail_container);
                else expandNode(tv_name, tv_time_state, ll_detail_container);
            }
        });
        // concat skips null or empty parts but keeps the " " separator. Time "T" with description
        // "D" gives "T D"; a null time gives " D".
        tv_time_state.setText(concat(sellcar.time, " ", sellcar.status_desc));
        tv_time_state.setVisibility(View.VISIBLE);
        // Status "1": shows the default tips and an appointment button, and asks the presenter for
        // visiting-city data for mCityId, which setCarDetail has already filled.
        if ("1".equals(sellcar.is_succ)) {
            iv_state.setImageResource(2131232451);
//            查询上门服务城市信息
            mSellProgressPresenter.getC2b_Visiting_city(mCityId);
            View detail = mLayoutInflater.inflate(2131493737, null);
            TextView tv_tips_default = detail.findViewById(2131299664);
            Button btn_appoint = detail.findViewById(2131296596);
            ll_detail_container.addView(detail);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = sellcar.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    // The tip strings are joined with no separator between them.
                    for (String temp : sellcar.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_tips_default.setText(sb.toString());
            btn_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "appoint_c2b_progress", getPid());
                    // Clears the shared mClickble flag before leaving. onDestroy sets it back to
                    // true when this page finishes.
                    SellCarFragment.mClickble = false;
                    Intent intent = new Intent(getThis(), SellMakeInfoActivity.class);
                    intent.putExtra("carid", mCarId);
                    intent.putExtra("type", mModuleType);
                    intent.putExtra("cityname", mCityName);
                    intent.putExtra("city_id", mCityId);
                    startActivity(intent);
                    // This page finishes right after the intent starts, so pressing back from the
                    // appointment screen does not return here.
                    finish();
                }
            });
            expandNode(tv_name, tv_time_state, ll_detail_container);
        } else if ("2".equals(sellcar.is_succ)) {
            iv_state.setImageResource(2131232449);
            View detail = mLayoutInflater.inflate(2131493738, null);
            LinearLayout ll_container = detail.findViewById(2131297868);
            TextView tv_appointment_type = detail.findViewById(2131299668);
            TextView tv_appointment_time = detail.findViewById(2131299667);
            TextView tv_appointment_address = detail.findViewById(2131299665);
            TextView tv_appointment_list = detail.findViewById(2131299666);
            Button btn_contact_consult = detail.findViewById(2131296597);
            ll_detail_container.addView(detail);
            foldNode(tv_name, tv_time_state, ll_detail_container);
            SellProgress.SellTipsSucc tips_succ = sellcar.tips_succ;
            if (tips_succ != null) {
                // Type 1 and type 2 get their own label and any other type shows "无". Every branch
                // shows ll_container.
                switch (tips_succ.type) {
                    case 1:
                        tv_appointment_type.setText("到店服务");
                        ll_container.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_appointment_type.setText("上门服务");
                        ll_container.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_appointment_type.setText("无");
                        ll_container.setVisibility(View.VISIBLE);
                        break;
                }
                tv_appointment_time.setText(tips_succ.appointment_time);
                tv_appointment_address.setText(tips_succ.appointment_address);

                SellProgress.SellAppointment sellAppointment = tips_succ.appointment_list;
                List<SellProgress.ColorMsg> listSellAppointment = null;
                if (sellAppointment != null) {
                    listSellAppointment = sellAppointment.list;
                }
                // Builds an HTML list. Each entry is wrapped in a font tag with its colour, every
                // entry except the last gets a "• " prefix, and every entry ends with "<br/>".
                StringBuilder builder = new StringBuilder("");
                if (listSellAppointment != null && listSellAppointment.size() > 0) {
                    for (int i = 0; i < listSellAppointment.size(); i++) {
                        SellProgress.ColorMsg msg = listSellAppointment.get(i);
                        if (i < listSellAppointment.size() - 1) {
                            builder.append("<font color=").append(msg.color).append(">").append("• ").append(msg.title).append("</font><br/>");
                        } else {
                            builder.append("<font color=").append(msg.color).append(">").append(msg.title).append("</font><br/>");
                        }
                    }
                    // The substring drops the last five characters, which are exactly the final
                    // "<br/>". Two entries A and B give "<font color=x>• A</font><br/><font
                    // color=y>B</font>".
                    tv_appointment_list.setText(Html.fromHtml(builder.substring(0, builder.length() - 5) + ""));
                }

            }
            btn_contact_consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent before the empty check, so it is reported even when no
                    // seller phone is known.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "consult_c2b_progress#400_num=" + mSellerTel + "/operation=1", getPid());
                    if (!TextUtils.isEmpty(mSellerTel)) {
                        callPhoneDirect(mSellerTel);
                    }
                }
            });
        }

        // This runs after the per-status choice and overrides it. Since getCurrentProgress returns
        // only 1 to 4, this check always decides the final state: progress 1 or 2 expands the
        // node, and 3 or 4 folds it.
        if (mCurrentProgress == 1 || mCurrentProgress == 2)
            expandNode(tv_name, tv_time_state, ll_detail_container);
        else if (mCurrentProgress == 3 || mCurrentProgress == 4)
            foldNode(tv_name, tv_time_state, ll_detail_container);
    }

    /**
     * 免费检测信息
     */
    public final void freeCheck(SellProgress.Check check) {
        // This node keeps both of its DashViews, because it always sits between other nodes.
        View nodeView = mLayoutInflater.inflate(2131493736, null);
        ImageView iv_state = nodeView.findViewById(2131297596);
        TextView tv_name = nodeView.findViewById(2131299721);
        TextView tv_time_state = nodeView.findViewById(2131299722);
        tv_name.setText("免费检测");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_sell_progress_container.addView(nodeView, params);
        final LinearLayout ll_detail_container = nodeView.findViewById(2131297885);
        ll_detail_container.setVisibility(View.VISIBLE);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_detail_container.getVisibility() == View.VISIBLE)
                    foldNode(tv_name, tv_time_state, ll_detail_container);
                else expandNode(tv_name, tv_time_state, ll_detail_container);
            }
        });
        // Status "1" gets the default colour, no time line and its own icon. Any other status gets
        // the checked colour, the time and description, and a second icon.
        if ("1".equals(check.is_succ)) {
            tv_name.setTextColor(mDefaultColor);
            iv_state.setImageResource(2131232452);
        } else {
            tv_name.setTextColor(mCheckedColor);
            tv_time_state.setText(concat(check.time, " ", check.status_desc));
            tv_time_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(2131232451);
        }
        // Status "4" swaps in the same icon that orderSellCar uses for its status "2".
        if ("4".equals(check.is_succ))
            iv_state.setImageResource(2131232449);


        // Status "1" or "2" shows only the joined default tips, expanded.
        if ("1".equals(check.is_succ) || "2".equals(check.is_succ)) {
            View detal = mLayoutInflater.inflate(2131493734, null);
            TextView tv_tips_default = detal.findViewById(2131299662);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = check.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    for (String temp : check.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_tips_default.setText(sb.toString());
            ll_detail_container.addView(detal);
            expandNode(tv_name, tv_time_state, ll_detail_container);
        } else if ("3".equals(check.is_succ) || "4".equals(check.is_succ)) {
            SellProgress.CheckTipssucc checkAdvice = check.tips_succ;
            // Returning here skips the final expand or fold step. The node then keeps its visible
            // but empty detail container and has no arrow drawable.
            if (checkAdvice == null) return;
            View detail = mLayoutInflater.inflate(2131493735, null);
            ImageView iv_photo = detail.findViewById(2131297576);
            TextView tv_contact_name = detail.findViewById(2131299661);
            TextView tv_contact_title = detail.findViewById(2131299660);
            TextView tv_phone = detail.findViewById(2131299659);
            Button btn_see_report = detail.findViewById(2131296594);
            // Loads the inspector photo as a circle, with the given drawable as the fallback
            // image.
            ImageLoader.displayWithCircleImage(iv_photo, checkAdvice.check_img, ContextCompat.getDrawable(this, 2131232450));
            tv_contact_name.setText(checkAdvice.check_name);
            tv_contact_title.setText(checkAdvice.check_title);
            ll_detail_container.addView(detail);
            // Copied into final locals so the click listeners below can capture them.
            final String phone = checkAdvice.check_mobile;
            final String url = checkAdvice.check_page;
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(phone)) {
                        callPhoneDirect(phone);
                    }
                }
            });
            btn_see_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When is_show is "0", the button only shows checkAdvice.tips as a toast. Any
                    // other value opens the report url in the web view route, passing this class's
                    // simple name.
                    if ("0".equals(checkAdvice.is_show)) {
                        XinToast.makeText(SellProgressActivity.this, checkAdvice.tips, Toast.LENGTH_SHORT).show();
                    } else {
                        DefaultUriRequest request = new DefaultUriRequest(SellProgressActivity.this, XRouterConstant.getUri("webView", "/webView"));
                        request.activityRequestCode(-1);
                        request.putExtra("webview_goto_url", url);
                        request.putExtra("prev_class_name", getClass().getSimpleName());
                        request.overridePendingTransition(2130771982, 2130772018);
                        request.start();
                    }
                }
            });
            // Status "3" hides the report button and expands the node. Status "4" shows the button
            // and folds the node, unless the progress check below expands it again.
            if ("3".equals(check.is_succ)) {
                btn_see_report.setVisibility(View.GONE);
                expandNode(tv_name, tv_time_state, ll_detail_container);
            } else {
                btn_see_report.setVisibility(View.VISIBLE);
                foldNode(tv_name, tv_time_state, ll_detail_container);
            }
        }
        // Progress 1 to 3 expands this node and progress 4 folds it, overriding the choices made
        // above.
        if (mCurrentProgress == 1 || mCurrentProgress == 2 || mCurrentProgress == 3)
            expandNode(tv_name, tv_time_state, ll_detail_container);
        else if (mCurrentProgress == 4)
            foldNode(tv_name, tv_time_state, ll_detail_container);
    }

    /**
     * 报价信息
     */
    public final void uxinQuote(SellProgress.Price price, boolean isPriceTop) {
        View nodeView = mLayoutInflater.inflate(2131493736, null);
        ImageView iv_state = nodeView.findViewById(2131297596);
        TextView tv_name = nodeView.findViewById(2131299721);
        TextView tv_time_state = nodeView.findViewById(2131299722);
        tv_name.setText("安途报价");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_sell_progress_container.addView(nodeView, params);
        final LinearLayout ll_detail_container = nodeView.findViewById(2131297885);
        ll_detail_container.setVisibility(View.VISIBLE);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_detail_container.getVisibility() == View.VISIBLE)
                    foldNode(tv_name, tv_time_state, ll_detail_container);
                else expandNode(tv_name, tv_time_state, ll_detail_container);
            }
        });

        // Same colour, time and icon rules as freeCheck. Statuses "3", "4" and "5" then switch to
        // the completed icon.
        if ("1".equals(price.is_succ)) {
            tv_name.setTextColor(mDefaultColor);
            iv_state.setImageResource(2131232452);
        } else {
            tv_name.setTextColor(mCheckedColor);
            tv_time_state.setText(concat(price.time, " ", price.status_desc));
            tv_time_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(2131232451);
        }

        if ("3".equals(price.is_succ) || "4".equals(price.is_succ) || "5".equals(price.is_succ))
            iv_state.setImageResource(2131232449);


        if ("1".equals(price.is_succ) || "2".equals(price.is_succ)) {
            View detal = mLayoutInflater.inflate(2131493734, null);
            TextView tv_tips_default = detal.findViewById(2131299662);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = price.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    for (String temp : price.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_tips_default.setText(sb.toString());
            ll_detail_container.addView(detal);
            expandNode(tv_name, tv_time_state, ll_detail_container);
        } else if ("3".equals(price.is_succ) || "4".equals(price.is_succ)) {
            View detail = mLayoutInflater.inflate(2131493739, null);
            TextView tv_price_res = detail.findViewById(2131299670);
            TextView tv_price_expire = detail.findViewById(2131299669);
            Button btn_contact_consult = detail.findViewById(2131296598);
            Button btn_deal = detail.findViewById(2131296599);
            ll_detail_container.addView(detail);
            SellProgress.PriceTipsSucc tips_succ = price.tips_succ;
            if (tips_succ != null) {
                tv_price_res.setText(tips_succ.price_res);
                tv_price_expire.setText(tips_succ.price_expire);
                // Status "3" expands only when isPriceTop is true and shows the expiry in orange.
                // Status "4" always expands and shows the expiry in grey.
                if ("3".equals(price.is_succ)) {
                    if (isPriceTop)
                        expandNode(tv_name, tv_time_state, ll_detail_container);
                    else
                        foldNode(tv_name, tv_time_state, ll_detail_container);
                    tv_price_expire.setTextColor(0xfff85d00);
                } else {
                    expandNode(tv_name, tv_time_state, ll_detail_container);
                    tv_price_expire.setTextColor(0xffaaaaaa);
                }
            }
            // One button is shown for status "4", or for status "3" when is_show_button is "0".
            // Example: status "3" with is_show_button "1" keeps both buttons.
            boolean onlyShowOneButton = "4".equals(price.is_succ) || ("3".equals(price.is_succ) && "0".equals(price.is_show_button));
            if (onlyShowOneButton) {
                btn_contact_consult.setVisibility(View.GONE);
                btn_deal.setText("咨询卖车顾问");
            }
            btn_contact_consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "consult_c2b_progress#400_num=" + mSellerTel + "/operation=2", getPid());
                    if (!TextUtils.isEmpty(mSellerTel)) {
                        callPhoneDirect(mSellerTel);
                    }
                }
            });
            // Both branches dial mSellerTel. They differ only in the event name they report.
            btn_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onlyShowOneButton) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "consult_c2b_progress#400_num=" + mSellerTel + "/operation=2", getPid());
                        if (!TextUtils.isEmpty(mSellerTel)) {
                            callPhoneDirect(mSellerTel);
                        }
                    } else {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "deal_c2b_progress#400_num=" + mSellerTel, getPid());
                        if (!TextUtils.isEmpty(mSellerTel)) {
                            callPhoneDirect(mSellerTel);
                        }
                    }
                }
            });
        } else if ("5".equals(price.is_succ)) {
            View detail = mLayoutInflater.inflate(2131493740, null);
            TextView tv_tips_default = detail.findViewById(2131299663);
            Button btn_rebuy = detail.findViewById(2131296600);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = price.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    for (String temp : price.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_tips_default.setText(sb.toString());
            btn_rebuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SellProgressActivity.this, C2BSellCarActivity.class);
                    startActivity(intent);
                }
            });
            ll_detail_container.addView(detail);
            expandNode(tv_name, tv_time_state, ll_detail_container);
        }
        // Because the progress is always 1 to 4, this always expands the quote node, even after a
        // fold chosen above.
        if (mCurrentProgress == 1 || mCurrentProgress == 2 || mCurrentProgress == 3 || mCurrentProgress == 4) {
            expandNode(tv_name, tv_time_state, ll_detail_container);
        }
    }

    /**
     * 交易完成信息
     */
    public final void dealCompletion(SellProgress.Finish finish) {
        // This node hides a different DashView id than orderSellCar hides.
        View nodeView = mLayoutInflater.inflate(2131493736, null);
        ImageView iv_state = nodeView.findViewById(2131297596);
        TextView tv_name = nodeView.findViewById(2131299721);
        TextView tv_time_state = nodeView.findViewById(2131299722);
        DashView dashView = nodeView.findViewById(2131299930);
        tv_name.setText("交易完成");
        dashView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_sell_progress_container.addView(nodeView, params);
        final LinearLayout ll_detail_container = nodeView.findViewById(2131297885);
        ll_detail_container.setVisibility(View.VISIBLE);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_detail_container.getVisibility() == View.VISIBLE)
                    foldNode(tv_name, tv_time_state, ll_detail_container);
                else expandNode(tv_name, tv_time_state, ll_detail_container);
            }
        });
        // Status "1" gets the default colour and its icon. Any other status shows the time and
        // description with the completed icon.
        if ("1".equals(finish.is_succ)) {
            tv_name.setTextColor(mDefaultColor);
            iv_state.setImageResource(2131232452);
        } else {
            tv_name.setTextColor(mCheckedColor);
            tv_time_state.setText(concat(finish.time, " ", finish.status_desc));
            tv_time_state.setVisibility(View.VISIBLE);
            iv_state.setImageResource(2131232449);
        }
        // Expanded before the detail view is added, so it shows as soon as the detail is attached.
        expandNode(tv_name, tv_time_state, ll_detail_container);
        // Status "1" shows only the tips. Any other status adds the tips plus a consult button and
        // a button that routes to the main screen's market.
        if ("1".equals(finish.is_succ)) {
            View detat = mLayoutInflater.inflate(2131493734, null);
            TextView tv_tips_default = detat.findViewById(2131299662);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = finish.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    for (String temp : finish.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_tips_default.setText(sb.toString());
            ll_detail_container.addView(detat);
        } else {
            View detail = mLayoutInflater.inflate(2131493741, null);
            TextView tv_deal_tips = detail.findViewById(2131299671);
            Button btn_contact_consult = detail.findViewById(2131296593);
            Button btn_for_sale = detail.findViewById(2131296595);
            ll_detail_container.addView(detail);
            StringBuilder sb = new StringBuilder();
            List<String> tips_default = finish.tips_default;
            if (tips_default != null) {
                if (tips_default.size() > 0) {
                    for (String temp : finish.tips_default) {
                        sb.append(temp);
                    }
                }
            }
            tv_deal_tips.setText(sb.toString());
            btn_contact_consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "consult_c2b_progress#400_num=" + mSellerTel + "/operation=3", getPid());
                    if (!TextUtils.isEmpty(mSellerTel)) {
                        callPhoneDirect(mSellerTel);
                    }
                }
            });
            btn_for_sale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route starts from the application context rather than this activity, and
                    // it does not finish this page.
                    DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                    request.putExtra("to_market", true);
                    request.overridePendingTransition(2130771982, 2130772018);
                    request.start();
                }
            });
        }
        // As in uxinQuote, this condition holds for every value getCurrentProgress returns, so the
        // final node always ends expanded.
        if (mCurrentProgress == 1 || mCurrentProgress == 2 || mCurrentProgress == 3 || mCurrentProgress == 4) {
            expandNode(tv_name, tv_time_state, ll_detail_container);
        }
    }

    /**
     * 展开子节点
     */
    public final void expandNode(TextView tv_name, TextView tv_time_state, LinearLayout ll_detail_container) {
        // The time line comes back only when it has text, so a node whose status line was never
        // filled does not show an empty row.
        tv_name.setCompoundDrawables(null, null, mArrowUp, null);
        if (!TextUtils.isEmpty(tv_time_state.getText().toString()))
            tv_time_state.setVisibility(View.VISIBLE);
        ll_detail_container.setVisibility(View.VISIBLE);
    }

    /**
     * 折叠子节点
     */
    public final void foldNode(TextView tv_name, TextView tv_time_state, LinearLayout ll_detail_container) {
        // Folding hides the time line and the details, and switches the arrow to point down.
        tv_name.setCompoundDrawables(null, null, mArrowDown, null);
        tv_time_state.setVisibility(View.GONE);
        ll_detail_container.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stay time is reported in whole seconds; for example, 65,400 ms becomes 65.
        long stayTime = System.currentTimeMillis() - mStartTime;
        SSEventUtils.sendGetOnEventUxinUrl("q", "c2b_progress_quit#time=" + stayTime / 1000, getPid());
        // Restores the flag that the appointment button clears before it leaves this page.
        SellCarFragment.mClickble = true;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void startLoading() {
        // Shows the loading status view in place of the content.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void finishLoading() {
        // Shows the content again, with the nodes the presenter delivered through setCarMessage.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void loadError(String errorMsg) {
        // Every error shows the no-network page, whatever errorMsg holds. Its refresh button calls
        // acquire again through the listener set in initDefaultViews.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    /**
     * 获取用户卖车进度（卖车进度--节点有序）
     * 1 预约卖车;2 免费检测;3 报价;4 交易完成
     */
    public final int getCurrentProgress(SellProgress data) {
        /**
         * SellProgress.Sellcar = "预约卖车";
         * SellProgress.Check = "免费检测";
         * SellProgress.Price = "报价";
         * SellProgress.Finish = "交易完成";
         */
        SellProgress.Sellcar sellcar = data.sell_car;
        // The four stages are checked in their display order, and the first one that is still
        // pending decides the result. For example, sell_car "2", check "4" and price "2" give 3.
        // Only a finish value of "2" yields 4, and any unmatched finish value falls back to 1.
        // A missing stage object or status is treated as an unmatched value.
        switch (sellcar == null || sellcar.is_succ == null ? "" : sellcar.is_succ) {
            case "1":
                return 1;
            default:
                break;
        }

        SellProgress.Check checkdata = data.check;
        switch (checkdata == null || checkdata.is_succ == null ? "" : checkdata.is_succ) {
            case "1":
                return 1;
            case "2":
            case "3":
                return 2;
            default:
                break;
        }
        // Price statuses other than "1" and "2", such as the "3" to "5" handled in uxinQuote, go
        // on to the finish check.
        SellProgress.Price priceData = data.price;
        switch (priceData == null || priceData.is_succ == null ? "" : priceData.is_succ) {
            case "1":
                return 2;
            case "2":
                return 3;
            default:
                break;
        }
        SellProgress.Finish finishData = data.finish;
        switch (finishData == null || finishData.is_succ == null ? "" : finishData.is_succ) {
            case "1":
                return 3;
            case "2":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * No arguments return "", and a single argument is returned as it is, even if null. Two or
     * more arguments are joined with no separator, skipping null or empty ones, so ("A", null,
     * "B") gives "AB".
     */
    public final String concat(String... param) {
        String line = "";
        if (param.length == 0) {
            return line;
        }
        if (param.length == 1) {
            return param[0];
        }
        StringBuilder builder = new StringBuilder();
        for (String str : param) {
            if (!TextUtils.isEmpty(str)) {
                builder.append(str);
            }
        }
        return builder.toString();
    }

    /**
     * The number is stored before the permission check, so it is available when the permission
     * flow later dials it.
     */
    public void callPhoneDirect(String phone) {
        mCurrentCallPhoneNumber = phone;
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPhoneCallPermission();
        } else {
            PhoneCallCommonUtils.callPhone(this, phone);
        }
    }

    /**
     * Uses request code 2, the same code passed to requestPermissions and checked in
     * onPermissionsDenied. When the permission is already held, this method dials the stored
     * number instead of asking again.
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneCallCommonUtils.callPhone(this, mCurrentCallPhoneNumber);
        } else {
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Only a permanent denial for code 2 opens the denied-permission dialog, labelled for phone
     * calls. A plain denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                new EnterPermissionDeniedDialog(this, null).setPermissionText("拨打电话").show();
            }
        }
    }

    /**
     * Passes the platform result on to EasyPermissions, which reports to the grant and deny
     * callbacks of this page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
