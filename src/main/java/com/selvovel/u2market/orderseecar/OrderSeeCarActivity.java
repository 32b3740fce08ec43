/*
 * Books a viewing of a car: the screen reads a car and a list of selectable times from its launch
 * intent, shows the car's card, lets the user pick a time and submits the booking through the
 * presenter. Submitting disables the submit button; onReservationSuccess opens the schedule
 * details screen and finishes, while onSubmitError re-enables the button. The presenter field is
 * filled only through setPresenter, so it must be set before the first submit. Lifecycle overrides
 * wrap the super calls with ActivityInstrumentation hooks, and page views, taps, submits and time
 * on screen are sent to TrackHelper under the page id from getTrackPageId.
 */
package com.selvovel.u2market.orderseecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.ReservationSubmit;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description: 预约看车
 */
@NBSInstrumented
public class OrderSeeCarActivity extends BaseActivity implements OrderSeeCarContract.OrderSeeCarView {

    /**
     * The three final fields must be assigned in every constructor because they have no
     * initializers; they hold the type codes "1", "2" and "5".
     */
    public OrderSeeCarActivity() {
        qaTypeOne = "1";
        qaTypeTwo = "2";
        qaTypeFive = "5";
    }

    private ImageView seeCarTimeIcon;//预约看车时间图标
    private TextView orderSeeCarTimeText;//预约看车时间文字
    private View stateLine1;//流程状态线
    private View stateLine2;//流程状态线
    private TextView selectTimeText;//选择预约时间
    private TextView phoneText;//手机号

    private TextView commitText;//提交按钮
    private SearchViewListData carInfo;//车辆信息

    /**
     * Picker options; the chosen entry becomes the time text, whose part before the first space
     * must match the pattern yyyy年MM月dd日 for the submit to carry a date.
     */
    private ArrayList<String> seeCarTimes;

    /**
     * Set in onResume and read in onPause to measure how long the page was visible.
     */
    private long resumeTimeMillis;//页面恢复时间

    private OrderSeeCarContract.OrderSeeCarPresenter presenter;

    private LoadingDialog loadingHelper;

    /**
     * Date part of the chosen time, kept from the submit so onReservationSuccess can pass it on
     * unchanged.
     */
    private String selectedDate;

    @Override
    public Object getViewHost() {
        return asBaseActivity();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation hooks bracket super.onCreate, matching the before/after pattern of
        // the other lifecycle overrides.
        if(null != instrumentation){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_see_car);
        // initViews must run first: initData and bindCarInfo use the views it caches, and the
        // LoadingDialog below needs the rootView it finds.
        initViews();
        initData();
        loadingHelper = new LoadingDialog(null, rootView, LayoutInflater.from(this));

        //页面浏览
        TrackHelper.onEvent("w", "appointment_car_page",
                getTrackPageId(), false);

        // If the content root is a ContentFrameLayout, it gets the same instrumentation object
        // this activity uses.
        View contentView =  findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout)contentView).instrumentation = instrumentation;
        }
        if(null != instrumentation){
            instrumentation.onCreateAfter();
        }
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

    /**
     * Registers this activity as click listener for back, time selection and submit, all routed
     * through onClick; the card views are cached for bindCarInfo.
     */
    private void initViews(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        seeCarTimeIcon = (ImageView) findViewById(R.id.iv_see_car_time);
        orderSeeCarTimeText = (TextView) findViewById(R.id.tv_order_see_car_time);
        selectTimeText = (TextView) findViewById(R.id.tv_select_see_car_time);
        selectTimeText.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        commitText = (TextView) findViewById(R.id.tv_commit);
        commitText.setOnClickListener(this);
        stateLine1 = findViewById(R.id.v_order_see_car_state_line1);
        stateLine2 = findViewById(R.id.v_order_see_car_state_line2);
        rootView = (FrameLayout) findViewById(R.id.root_view);

        chaoZhiTag = (ImageView) findViewById(R.id.chaozhi_iv);
        noBargainTag = (ImageView) findViewById(R.id.ivNoBargainTag);
        zhiGouTag = (ImageView) findViewById(R.id.ivZhiGouTag);
        yiChengPayTag = (ImageView) findViewById(R.id.ivyichengpayTag);
        newArrivalTag = (ImageView) findViewById(R.id.ivNewArrival);
        videoTag = (ImageView) findViewById(R.id.ivvideoTag);
        monthlyPriceText = (TextView) findViewById(R.id.tvmonthlyprice);
        itemPicture = (FixedRatioImageView) findViewById(R.id.ivItemPic);
        insuranceDescView = (TextView) findViewById(R.id.tvInsuranceDesc);
        insuranceTopLine = findViewById(R.id.vInsuranceTopLine);
        carNameText = (TextView) findViewById(R.id.tvCarWholeName);
        priceText = (TextView) findViewById(R.id.tvPrice);
        halfPriceText = (TextView) findViewById(R.id.tvHalfPrice);
        cityNameText = (TextView) findViewById(R.id.tvCityName);
        ageText = (TextView) findViewById(R.id.tvAge);
        mileageText = (TextView) findViewById(R.id.tvMileage);
        soldIcon = (ImageView) findViewById(R.id.ivYiShou);
        offShelfIcon = (ImageView) findViewById(R.id.ivXiaJia);
        merchantText = (TextView) findViewById(R.id.tvMerchant);
        yuanIcon = (ImageView) findViewById(R.id.ivYuan);
        personalIcon = (ImageView) findViewById(R.id.ivGeRen);
        newCarImage = (ImageView) findViewById(R.id.ivNewCar);
        uxinIcon = (TextView) findViewById(R.id.ivUxin);
        lowestPriceText = (TextView) findViewById(R.id.tvXunDiJia);
        exclusiveIcon = (ImageView) findViewById(R.id.ivExclusive);
        carConditionText = (TextView) findViewById(R.id.tvcarvehicle);

    }

    /**
     * Requires the launch intent to carry a bundle extra "carInfoBundle" holding a serializable
     * "carInfo"; "times" may be absent, in which case the time picker never opens.
     */
    public void initData() {
        // The constructed presenter is not kept here; the field is filled only through
        // setPresenter.
        new OrderSeeCarPresenterImpl(this);
        carInfo = (SearchViewListData) getIntent().getBundleExtra("carInfoBundle").getSerializable("carInfo");
        seeCarTimes = getIntent().getStringArrayListExtra("times");

        //更改流程状态
        seeCarTimeIcon.setImageResource(R.drawable.order_see_car_time);
        // Marks the booking step as current in the progress header by swapping its icon, whitening
        // its label and adjusting the inner margins of the two state lines.
        orderSeeCarTimeText.setTextColor(Color.WHITE);
        ((RelativeLayout.LayoutParams) stateLine1.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
        ((RelativeLayout.LayoutParams) stateLine2.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);

        bindCarInfo(carInfo);
        // The phone number is shown only when a logged-in user is cached; otherwise the field
        // keeps its layout text.
        if(null != CommonGlobal.userinfo){
            phoneText.setText(CommonGlobal.userinfo.getMobile());
        }
    }

    @Override
    public void onResume() {
        if(null != instrumentation){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        if(null != instrumentation){
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if(null != instrumentation){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        //退出
        TrackHelper.onEvent("q", "appointment_car_quit#time=" +
                ((System.currentTimeMillis() - resumeTimeMillis) / 1000L), getTrackPageId(), false);
        if(null != instrumentation){
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.iv_back){
            finish();
        }else
            if(v.getId() == R.id.tv_select_see_car_time){
            // Without car data or times the tap is ignored and no picker is shown.
            if(carInfo != null && seeCarTimes != null){
                //选择时间
                TrackHelper.onEvent("c", "date_appointment_car#carid=" + carInfo.getCarid(), getTrackPageId(), false);

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the index into seeCarTimes; only the first picker
                                // column is used.
                                String tx = seeCarTimes.get(options1);
                                selectTimeText.setText(tx);
                            }
                        }).setContentTextSize(15).setSubmitColor(Color.parseColor("#f85d00")).setCancelColor(Color.BLACK).
                        setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTextColorCenter(Color.BLACK).build();
                pvOptions.setPicker(seeCarTimes);
                pvOptions.show();
            }
        }else if(v.getId() == R.id.tv_commit){
            String selectedTime = selectTimeText.getText().toString();
            // An empty text, or the text 请选择时间, counts as no selection and only shows a toast.
            if(TextUtils.isEmpty(selectedTime) || 
                    "请选择时间".equals(selectedTime)){
                ToastUtils.showToast(this, "请选择预约时间");
            }else {
                // Only the text before the first space is treated as the date; the rest of the
                // chosen entry is not sent.
                String[] splits = selectedTime.split(" ");
                if(splits != null && splits.length > 0){
                    selectedDate = splits[0];
                    String params = "";
                    try {
                        // The date is reformatted from the yyyy年MM月dd日 display form to yyyy-MM-dd;
                        // if parsing fails the exception is only printed and params stays empty,
                        // yet the submit below still goes out.
                        Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(selectedDate);
                        params = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Arguments in order: car id, the car's city id, market id, the user's current
                    // city id, then the formatted date.
                    presenter.submitReservation(carInfo.getCarid(), carInfo.getCityid(),
                            carInfo.getMarket_id(),
                            CityHelper.getCurrentCity(AppContextHolder.getInstance()).getCityid(),
                            params);

                    String phoneNum = "";
                    if(CommonGlobal.userinfo != null){
                        phoneNum = CommonGlobal.userinfo.getMobile();
                    }
                    // Event text takes the form appointment_car_submit#carid=<id>/tel_num=<phone>,
                    // with an empty phone when no user is cached.
                    TrackHelper.onEvent("c", "appointment_car_submit#carid=" + carInfo.getCarid()
                            + "/tel_num=" + phoneNum, getTrackPageId(), false);

                    // Stops further submit taps while the request runs; onSubmitError restores it,
                    // and success finishes the screen.
                    commitText.setClickable(false);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * Set by bindCarInfo from getNewCarHalf; when it is non-null the new-car branch is used
     * instead of the used-car branch.
     */
    public NewCar newCar;

    public View insuranceTopLine;//安责险分割线
    public TextView carNameText;//完整车名
    public TextView priceText;//售价
    public TextView halfPriceText;//半价
    public TextView cityNameText;//城市排量
    public TextView ageText;//车龄
    public TextView mileageText;//里程
    public TextView monthlyPriceText;//月供
    public ImageView soldIcon;//已售
    public ImageView offShelfIcon;//已下架
    public TextView insuranceDescView;//安责险描述文案
    public TextView carConditionText;//车况描述
    public TextView merchantText;//商家认证
    public ImageView yuanIcon;//原车主
    public ImageView personalIcon;//个人

    public TextView uxinIcon;//优信认证
    public ImageView noBargainTag;//不砍价标签
    public ImageView zhiGouTag;//支持直购标签
    public ImageView exclusiveIcon;//专享标签
    public ImageView chaoZhiTag;//超值标签
    public ImageView yiChengPayTag;//易橙代付标签
    public ImageView newCarImage;//全新车标志
    public ImageView newArrivalTag;//新到标签
    public ImageView videoTag;//支持看视频图标
    public FixedRatioImageView itemPicture;//车图片
    public TextView lowestPriceText;//最低价
    public FrameLayout rootView;

    /**
     * Does nothing for null. Otherwise it hides the base icons through resetViews, then fills the
     * card either from the new-car data or from the used-car fields. Later steps may override
     * earlier ones, so their order matters.
     */
    public void bindCarInfo(SearchViewListData carInfo){
        if (carInfo == null) {
            return;
        }

        resetViews();

        // In the new-car branch only name, picture, level/displacement, price and the
        // sold/off-shelf icons are set.
        newCar = carInfo.getNewCarHalf();
        if (null != newCar){
            newCarImage.setVisibility(View.VISIBLE);
            newArrivalTag.setVisibility(View.GONE);

            carNameText.setText(newCar.getCarserie()+ " " +newCar.getCarname());

            // A non-empty city name replaces the plain name with a prefixed one, e.g. city A,
            // series B, model C gives "[A] B C".
            if (!TextUtils.isEmpty(newCar.getCityname())) {
                carNameText.setText("[" + newCar.getCityname() + "] " + newCar.getCarserie() + " " + newCar.getCarname());
            }

            String pictureUrl = newCar.getCarimg_src();
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.display(itemPicture, pictureUrl);
            }

            cityNameText.setText(newCar.getClasslevel() + "/" + newCar.getDisplacement());
            priceText.setText(newCar.getMinprice() + "起");

            // Status "-1" shows the sold icon, "-2" the off-shelf icon, and anything else,
            // including null, hides both.
            if ("-1".equals(newCar.getStatus())) {
                soldIcon.setVisibility(View.VISIBLE);
                offShelfIcon.setVisibility(View.GONE);
            } else if ("-2".equals(newCar.getStatus())) {
                soldIcon.setVisibility(View.GONE);
                offShelfIcon.setVisibility(View.VISIBLE);
            }else {
                soldIcon.setVisibility(View.GONE);
                offShelfIcon.setVisibility(View.GONE);
            }
        }else {
            if (null != carInfo.getCompare_price_state()
                    && "1".equals(carInfo.getCompare_price_state())) {
                chaoZhiTag.setVisibility(View.VISIBLE);
            } else {
                chaoZhiTag.setVisibility(View.GONE);
            }

            if ("-1".equals(carInfo.getStatus())) {
                soldIcon.setVisibility(View.VISIBLE);
                offShelfIcon.setVisibility(View.GONE);
            } else if ("-2".equals(carInfo.getStatus())) {
                soldIcon.setVisibility(View.GONE);
                offShelfIcon.setVisibility(View.VISIBLE);
            }else {
                soldIcon.setVisibility(View.GONE);
                offShelfIcon.setVisibility(View.GONE);
            }

            if("1".equals(carInfo.getIcon_show_zg())){
                zhiGouTag.setVisibility(View.VISIBLE);
            }else {
                zhiGouTag.setVisibility(View.GONE);
            }

            lowestPriceText.setVisibility(View.GONE);

            // The insurance line and description start visible; the condition tags and type switch
            // below may then hide them again.
            setInsuranceVisible(true);

            int qaSize = 0;
            // Condition tags are joined with a space after each one, e.g. ["A", "B"] gives "A B ",
            // and replace the insurance text; with no tags the show_text is used instead.
            if (carInfo.getCar_condition_tag() != null && carInfo.getCar_condition_tag().size() > 0){
                qaSize = carInfo.getCar_condition_tag().size();
                StringBuilder builder = new StringBuilder();
                for (String str : carInfo.getCar_condition_tag()){
                    builder.append(str).append(" ");
                }
                carConditionText.setText(builder.toString());
                carConditionText.setVisibility(View.VISIBLE);
                insuranceDescView.setVisibility(View.GONE);
            }else{
                insuranceDescView.setText(carInfo.getShow_text());
                insuranceDescView.setVisibility(View.VISIBLE);
                carConditionText.setVisibility(View.GONE);
            }
            // A null type skips the switch and keeps the views as set above. "1", "2" and "5" each
            // reveal one badge, and "2" reveals it only when an identification title exists.
            if (carInfo.getQa_type() != null){
                switch (carInfo.getQa_type()){
                    case "1":
                        yuanIcon.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        if (!TextUtils.isEmpty(carInfo.getIdentification_title())){
                            merchantText.setVisibility(View.VISIBLE);
                            merchantText.setText(carInfo.getIdentification_title());
                        }else{
                            merchantText.setVisibility(View.GONE);
                        }
                        break;
                    case "5":
                        uxinIcon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // An unknown type first hides the insurance area and its badges; when
                        // condition tags exist, both the show_text and the tag text are then shown
                        // again.
                        setInsuranceVisible(false);
                        if (qaSize > 0){
                            insuranceDescView.setText(carInfo.getShow_text());
                            insuranceDescView.setVisibility(View.VISIBLE);
                            carConditionText.setVisibility(View.VISIBLE);
                        }else{
                            insuranceDescView.setVisibility(View.GONE);
                            carConditionText.setVisibility(View.GONE);
                        }
                        break;
                }
            }
            if ("1".equals(carInfo.getIs_person())) {
                personalIcon.setVisibility(View.GONE);
            } else {
                personalIcon.setVisibility(View.GONE);
            }


            String pictureUrl = carInfo.getCarimg_src();
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.display(itemPicture, pictureUrl);
            }

            // A non-empty days_text becomes a bracketed prefix before series and model name.
            if (!TextUtils.isEmpty(carInfo.getDays_text())){
                carNameText.setText("[" + carInfo.getDays_text() + "] " + carInfo.getCarserie() + " " + carInfo.getCarname());
            }else{
                carNameText.setText(carInfo.getCarserie()+ " " +carInfo.getCarname());
            }
            priceText.setText(carInfo.getPrice());
            if(!TextUtils.isEmpty(carInfo.getCityname())){
                cityNameText.setText(carInfo.getCityname()+" / ");
                cityNameText.setTextColor(getResources().getColor(R.color.color_838383));
            }else{
                cityNameText.setText("");
            }
            // Age text comes from TimeUtils.changeDateToYear applied to the car's date; mileage is
            // appended after a separator with the 公里 unit.
            ageText.setText(TimeUtils.changeDateToYear(carInfo.getCarnotime()));
            mileageText.setText(" / " + carInfo.getMileage() + "公里");

            // Precedence: is_4s, then mortgage, each hiding the new-arrival tag. Otherwise the tag
            // shows only when caricontype is "1" and icon_show_zg is "0", so the direct-purchase
            // tag and the new-arrival tag never both come from this step.
            if ("1".equals(carInfo.getIs_4s())){//4＋S
                newArrivalTag.setVisibility(View.GONE);
            }else if ("1".equals(carInfo.getMortgage())){//抵押车
                newArrivalTag.setVisibility(View.GONE);
                priceText.setText(carInfo.getPrice());
            }else{
                if ("1".equals(carInfo.getCaricontype()) && "0".equals(carInfo.getIcon_show_zg())) {
                    newArrivalTag.setVisibility(View.VISIBLE);
                } else {
                    newArrivalTag.setVisibility(View.GONE);
                }
            }

            // Both payment lines hide only when shoufu is empty and month_pay is empty or "0".
            // Otherwise the half price always shows, even if empty, and the monthly line depends
            // on month_pay alone; e.g. month_pay "1500" gives 月供1500元.
            if (TextUtils.isEmpty(carInfo.getShoufu_price()) && (TextUtils.isEmpty(carInfo.getMonth_pay()) || "0".equals(carInfo.getMonth_pay()))) {
                monthlyPriceText.setVisibility(View.GONE);
                halfPriceText.setVisibility(View.GONE);
            }else {
                //半价
                halfPriceText.setText(carInfo.getShoufu_price());
                halfPriceText.setVisibility(View.VISIBLE);
                //月供
                if (TextUtils.isEmpty(carInfo.getMonth_pay()) || "0".equals(carInfo.getMonth_pay())) {
                    monthlyPriceText.setVisibility(View.GONE);
                } else {
                    monthlyPriceText.setText("月供" + carInfo.getMonth_pay() + "元");
                    monthlyPriceText.setVisibility(View.VISIBLE);
                }
            }

            // Must follow the direct-purchase and new-arrival steps: when the yicheng flag is "1"
            // its tag shows and those two tags are hidden again.
            if (!TextUtils.isEmpty(carInfo.getIs_yicheng_pay()) && "1".equals(carInfo.getIs_yicheng_pay())) {
                yiChengPayTag.setVisibility(View.VISIBLE);
                if (zhiGouTag.getVisibility() == View.VISIBLE) {
                    zhiGouTag.setVisibility(View.GONE);
                }
                if (newArrivalTag.getVisibility() == View.VISIBLE) {
                    newArrivalTag.setVisibility(View.GONE);
                }
            } else {
                yiChengPayTag.setVisibility(View.GONE);
            }

            //支持看视频
            if(!TextUtils.isEmpty(carInfo.getIs_support_video()) && "1".equals(carInfo.getIs_support_video())){
                videoTag.setVisibility(View.VISIBLE);
            }else {
                videoTag.setVisibility(View.GONE);
            }

            //购物车加锁状态
            if (null != carInfo.getIs_lock() && carInfo.getIs_lock().equals("1")) {
                if (!TextUtils.isEmpty(carInfo.getLock_msg())) {
                    halfPriceText.setVisibility(View.GONE);
                    monthlyPriceText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(carInfo.getLock_msg());
                    priceText.setTextColor(Color.GRAY);
                }
            } else {
                priceText.setTextColor(Color.parseColor("#333333"));
            }
        }

    }

    /**
     * Hides the badges that the branches of bindCarInfo only ever switch on, so a repeated bind
     * cannot leave a badge from an earlier car.
     */
    private void resetViews() {
        uxinIcon.setVisibility(View.GONE);
        merchantText.setVisibility(View.GONE);
        yuanIcon.setVisibility(View.GONE);
        newCarImage.setVisibility(View.GONE);
        personalIcon.setVisibility(View.GONE);
        carConditionText.setVisibility(View.GONE);
    }

    /**
     * true reveals only the divider and description; false hides the divider, description,
     * condition text and every badge it lists.
     */
    public void setInsuranceVisible(boolean visible) {
        if (visible) {
            insuranceTopLine.setVisibility(View.VISIBLE);
            insuranceDescView.setVisibility(View.VISIBLE);
        } else {
            insuranceTopLine.setVisibility(View.GONE);
            exclusiveIcon.setVisibility(View.GONE);
            personalIcon.setVisibility(View.GONE);
            yuanIcon.setVisibility(View.GONE);
            uxinIcon.setVisibility(View.GONE);
            merchantText.setVisibility(View.GONE);
            insuranceDescView.setVisibility(View.GONE);
            carConditionText.setVisibility(View.GONE);
            newCarImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // loadingHelper is created in onCreate, so loading must not be shown before that.
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        loadingHelper.hide();
    }

    /**
     * Launches the schedule details screen, marks the car as reserved in the shared list state and
     * finishes this screen.
     */
    @Override
    public void onReservationSuccess(ReservationSubmit data) {
        Intent intent = new Intent(this, SeeCarScheduleDetailsActivity.class);
        intent.putExtra("origin", "OrderSeeCarActivity");
        // Passes the raw yyyy年MM月dd日 date part, not the reformatted one sent to the presenter.
        intent.putExtra("reservationTime", selectedDate);
        Bundle bundle = new Bundle();
        bundle.putSerializable("reservationSuccess", data);
        bundle.putSerializable("carInfo", carInfo);
        // Uses the same "carInfoBundle"/"carInfo" keys this screen reads in initData, alongside
        // the reservation result.
        intent.putExtra("carInfoBundle", bundle);
        startActivity(intent);
        if (carInfo != null) {
            // Static state read elsewhere; it is set only when car data exists.
            SeeCarListState.reservedCarId = carInfo.getCarid();
        }
        finish();
    }

    @Override
    public void onSubmitError(String msg) {
        // Re-enables the submit button disabled in onClick so the user can try again; msg is not
        // used here.
        commitText.setClickable(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void setPresenter(OrderSeeCarContract.OrderSeeCarPresenter seeCarPresenter) {
        presenter = seeCarPresenter;
    }

    @Override
    public String getTrackPageId() {
        // The same page id is attached to every TrackHelper event this screen sends.
        return "u2_74";
    }

    //安责险
    private final String qaTypeOne, qaTypeTwo, qaTypeFive;

    /**
     * Non-null from construction; the null checks in the lifecycle methods never see null unless
     * the public field is reassigned.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // Unlike the other hooks, this one runs only after super.onDestroy.
        super.onDestroy();
        if(null != instrumentation){
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onStart() {
        if(null != instrumentation){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(null != instrumentation){
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        
        if(null != instrumentation){
            // The intent is reported to the instrumentation before the start is handed to the
            // superclass.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
