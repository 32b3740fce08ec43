/*
 * Runs a bargain screen for one car: it loads the car and its price list through a presenter,
 * shows the car's details and a slider for choosing an offer, then submits that offer with a phone
 * number. onCreate binds the views and asks the presenter for data, and onBargainLoaded sizes the
 * slider, fills the car card and places the slider. From then on each progress change recomputes
 * the offer and moves the hint label and arrow. The bargain button either submits at once with a
 * stored phone or opens a phone dialog, and onEnquiryResult saves the phone, shows a confirmation
 * dialog and records a tracking event. Lifecycle methods call instrumentation hooks around the
 * framework calls.
 */
package com.selvovel.u2market.bargain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.utils.TrackHelper;

import java.math.BigDecimal;

/**
 * Serves as its own click listener, slider listener and presenter view, so the presenter's results
 * arrive here through onBargainLoaded, onEnquiryResult and onBargainError.
 */
@NBSInstrumented
public class BargainActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BargainContract.BargainView {
    /**
     * These three are static, so every instance shares them. onCreate sends carId to the
     * presenter, and trackSubmit puts all three into tracking events. entrySource must be non-null
     * whenever trackSubmit runs, because equals is called on it.
     */
    public static String carId;
    public static String entrySource;
    public static String referrerFrom;
    /**
     * Set from the first entry of the loaded car list and used by submits and tracking; it stays
     * null until data arrives.
     */
    public SearchViewListData carInfo;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private BargainPresenter presenter;
    private LinearLayout rootLayout;
    private Context context;
    /**
     * Holds the loaded price list. Index 0 is the starting offer and indices 1 to 5 fill the five
     * price labels; 1 and 5 are also the low and high ends of the slider.
     */
    private BargainBean bargainBean;
    private EditPhoneBean editPhoneBean;
    private TextView price;
    private TextView monthlyPrice;
    private TextView halfPrice;
    private FixedRatioImageView itemPic;


    private ImageView exclusiveTag;
    private ImageView personalTag;
    private ImageView yuanTag;
    private TextView uxinTag;
    private TextView merchant;
    private ImageView newCarTag;

    private TextView carWholeName;
    private TextView cityName;
    private TextView age;
    private TextView yiShou;
    private TextView xiaJia;
    private TextView xunDiJia;
    private TextView insuranceDesc;
    private View insuranceTopLine;
    private TextView carVehicle;
    private TextView scheduleState;
    private ImageView likeIcon;
    private RelativeLayout deleteLayout;
    private TextView priceTipText;
    private TextView mileage;
    private TextView submitButton;
    private TextView confirmButton;
    private TextView modifyButton;
    private TextView phoneText;
    private EditText phoneEdit;
    private ImageView closeButton;
    private LoadingDialog loadingManager;

    private ImageView zhiGouTag;
    private ImageView noBargainTag;
    private ImageView valueTag;
    private ImageView newArrivalTag;
    private TextView yiChengPayTag;
    private ImageView videoTag;
    private TextView validText;

    /**
     * Both host accessors return this activity itself.
     */
    @Override
    public Object getHostActivity() {
        return this.getBaseActivity();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //打点
        if (instrumentation != null) {
            // The before-hook runs ahead of super.onCreate and the after-hook runs once setup is
            // complete, so the instrumentation brackets the whole creation.
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burgain);
        ViewUtils.inject(this);
        context = this;

        // Views must be bound before the request is made, because the presenter's callbacks write
        // into them.
        initViews();

        this.presenter = new BargainPresenter(this);
        this.presenter.requestBargainInfo(carId, "");

        //打点
        View view = findViewById(android.R.id.content);
        // When the content root is that layout type, it is given this activity's instrumentation
        // object so both share it.
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    public void initViews() {
        rootLayout = (LinearLayout) this.findViewById(R.id.root);
        rootLine = (ViewGroup) this.findViewById(R.id.rootLine);
        valueTag = (ImageView) this.findViewById(R.id.chaozhi_iv);
        noBargainTag = (ImageView) this.findViewById(R.id.ivNoBargainTag);
        zhiGouTag = (ImageView) this.findViewById(R.id.ivZhiGouTag);
        yiChengPayTag = (TextView) this.findViewById(R.id.ivyichengpayTag);
        newArrivalTag = (ImageView) this.findViewById(R.id.ivNewArrival);
        videoTag = (ImageView) this.findViewById(R.id.ivvideoTag);
        monthlyPrice = (TextView) this.findViewById(R.id.tvmonthlyprice);

        itemPic = (FixedRatioImageView) this.findViewById(R.id.ivItemPic);
        insuranceDesc = (TextView) this.findViewById(R.id.tvInsuranceDesc);
        insuranceTopLine = this.findViewById(R.id.vInsuranceTopLine);

        carWholeName = (TextView) this.findViewById(R.id.tvCarWholeName);
        price = (TextView) this.findViewById(R.id.tvPrice);
        halfPrice = (TextView) this.findViewById(R.id.tvHalfPrice);
        cityName = (TextView) this.findViewById(R.id.tvCityName);
        age = (TextView) this.findViewById(R.id.tvAge);
        mileage = (TextView) this.findViewById(R.id.tvMileage);
        yiShou = (TextView) this.findViewById(R.id.tvYiShou);
        xiaJia = (TextView) this.findViewById(R.id.tvXiaJia);
        merchant = (TextView) this.findViewById(R.id.tvMerchant);
        yuanTag = (ImageView) this.findViewById(R.id.ivYuan);
        personalTag = (ImageView) this.findViewById(R.id.ivGeRen);
        newCarTag = (ImageView) this.findViewById(R.id.ivNewCar);
        uxinTag = (TextView) this.findViewById(R.id.ivUxin);
        xunDiJia = (TextView) this.findViewById(R.id.tvXunDiJia);
        exclusiveTag = (ImageView) this.findViewById(R.id.ivExclusive);
        carVehicle = (TextView) this.findViewById(R.id.tvcarvehicle);
        scheduleState = (TextView) this.findViewById(R.id.ivSeeScheduleSate);
        likeIcon = (ImageView) this.findViewById(R.id.iv_islike);

        priceTipText = (TextView) this.findViewById(R.id.tag);
        deleteLayout = (RelativeLayout) this.findViewById(R.id.rl_delete);
        validText = (TextView) this.findViewById(R.id.tv_valid);
        seekBar = (SeekBar) this.findViewById(R.id.seekbar);
        title = (TextView) this.findViewById(R.id.tvTitle);
        priceOption1 = (TextView) this.findViewById(R.id.price01);
        priceOption2 = (TextView) this.findViewById(R.id.price02);
        priceOption3 = (TextView) this.findViewById(R.id.price03);
        priceOption4 = (TextView) this.findViewById(R.id.price04);
        priceOption5 = (TextView) this.findViewById(R.id.price05);

        bargainPrice = (TextView) this.findViewById(R.id.bargainprice);
        reasonRegion = (TextView) this.findViewById(R.id.reasionalregion);
        rank = (TextView) this.findViewById(R.id.rank);
        arrow = (ImageView) this.findViewById(R.id.arrow);
        bidPriceRegion = this.findViewById(R.id.bidpriceregion);
        leftRegion = this.findViewById(R.id.leftregion);

        this.findViewById(R.id.imgBtBack).setOnClickListener(this);
        this.findViewById(R.id.burgain).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        title.setText("发起砍价");
        insuranceDesc.setVisibility(View.GONE);
        // LoadingDialog draws into the container frame; showLoading, showEmptyView and hideLoading
        // all delegate to it.
        loadingManager = new LoadingDialog((FrameLayout) this.findViewById(R.id.container), this.getLayoutInflater());
    }

    public void showCarInfo(SearchViewListData carInfo) {
        this.carInfo = carInfo;
        // Slider width is the screen width less 40 dp. Every slider, arrow and label position is
        // scaled from it, and it stays 0 until this runs.
        this.sliderWidth = ScreenUtils.getScreenWidth(this.getBaseActivity()) - ScreenUtils.dip2px(this.getBaseActivity(), 40.0F);
        // The value tag shows only for a compare-price state of "1" and is hidden for anything
        // else, null included.
        if (this.carInfo.getCompare_price_state() != null && "1".equals(this.carInfo.getCompare_price_state())) {
            valueTag.setVisibility(View.VISIBLE);
        } else {
            valueTag.setVisibility(View.GONE);
        }
        // This check compares against the constant, so a null value leaves the tag as it is. The
        // tag is shown but is never hidden again.
        if ("1".equals(this.carInfo.getIs_yicheng_pay())) {
            yiChengPayTag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(this.carInfo.getIs_support_video()) && "1".equals(this.carInfo.getIs_support_video())) {
            videoTag.setVisibility(View.VISIBLE);
        } else {
            videoTag.setVisibility(View.GONE);
        }

        if (this.carInfo.getCarimg_src() != null) {
            ImageLoader.display(itemPic, this.carInfo.getCarimg_src());
        }
        carWholeName.setText(this.carInfo.getCarserie() + " " + this.carInfo.getCarname());
        // Takes the first four characters of the registration time as the year, so that string
        // must have at least four characters.
        age.setText(this.carInfo.getCarnotime().substring(0, 4) + "年 / ");
        mileage.setText(this.carInfo.getMileage() + "公里");
        price.setText(carInfo.getPrice());
        // The down-payment and monthly labels are only ever made visible here. A monthly payment
        // of "0" counts as none.
        if (!TextUtils.isEmpty(this.carInfo.getShoufu_price())) {
            halfPrice.setVisibility(View.VISIBLE);
            halfPrice.setText(this.carInfo.getShoufu_price());
        }
        if (!TextUtils.isEmpty(this.carInfo.getMonth_pay()) && !this.carInfo.getMonth_pay().equals("0")) {
            monthlyPrice.setVisibility(View.VISIBLE);
            monthlyPrice.setText("月供" + this.carInfo.getMonth_pay() + "元");
        }

        // These tags and lines are hidden on every call, whatever the car data says.
        insuranceTopLine.setVisibility(View.GONE);
        exclusiveTag.setVisibility(View.GONE);
        personalTag.setVisibility(View.GONE);
        yuanTag.setVisibility(View.GONE);
        uxinTag.setVisibility(View.GONE);
        merchant.setVisibility(View.GONE);
        newCarTag.setVisibility(View.GONE);
        carVehicle.setVisibility(View.GONE);
        insuranceDesc.setVisibility(View.GONE);
    }

    /**
     * Needs price_list to hold at least six entries; index 0 goes to the offer text and indices 1
     * to 5 go to the option labels.
     */
    public void showPriceBar() {
        bargainPrice.setText(bargainBean.getPrice_list().get(0));
        priceOption1.setText(bargainBean.getPrice_list().get(1));
        priceOption2.setText(bargainBean.getPrice_list().get(2));
        priceOption3.setText(bargainBean.getPrice_list().get(3));
        priceOption4.setText(bargainBean.getPrice_list().get(4));
        priceOption5.setText(bargainBean.getPrice_list().get(5));
        int position = computeSliderPosition();
        // When the offer already sits at the top of the range, the reasonable-region hint is
        // hidden.
        if (position == sliderMax) {
            reasonRegion.setVisibility(View.GONE);
        }
        // Moving the slider to its maximum fires onProgressChanged whenever the value changes.
        // Once the activity has resumed, updateSliderHint then replaces the offer text with the
        // top price.
        seekBar.setProgress(sliderMax);
        // Splits the slider width at the computed position. For example, a width of 1000 px at
        // position 600 of 1200 gives a 500 px left region and a 500 px bid region.
        leftRegion.getLayoutParams().width = sliderWidth * position / sliderMax;
        ViewGroup.LayoutParams lp = bidPriceRegion.getLayoutParams();
        lp.width = sliderWidth * (sliderMax - position) / sliderMax;
        bidPriceRegion.setLayoutParams(lp);
    }

    /**
     * Builds the phone dialog once and reuses it. Each showing refills the field with the saved
     * bargain phone, or else the user's mobile; if neither is set, the field keeps its earlier
     * text.
     */
    public void showPhoneDialog() {
        if (phoneDialog == null) {
            phoneDialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(this.getBaseActivity()).inflate(R.layout.bargain_dialoge, null);
            phoneEdit = (EditText) view.findViewById(R.id.phoneet);
            submitButton = (TextView) view.findViewById(R.id.submit);
            closeButton = (ImageView) view.findViewById(R.id.close);
            if (!TextUtils.isEmpty(CityUtils.getBargainPhone())) {
                phoneEdit.setText(CityUtils.getBargainPhone());
            } else if (!TextUtils.isEmpty(CityUtils.getUserMobile())) {
                phoneEdit.setText(CityUtils.getUserMobile());
            }
            submitButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            // The content view fills the dialog in both directions.
            phoneDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            phoneDialog.show();
        } else {
            if (!TextUtils.isEmpty(CityUtils.getBargainPhone())) {
                phoneEdit.setText(CityUtils.getBargainPhone());
            } else if (!TextUtils.isEmpty(CityUtils.getUserMobile())) {
                phoneEdit.setText(CityUtils.getUserMobile());
            }
            phoneDialog.show();
        }
    }

    /**
     * Built once and refreshed on later calls, like the phone dialog; the modify button is shown
     * only while canModify is true.
     */
    public void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(this.getBaseActivity(), R.style.theme_dialog).create();
            View view = View.inflate(this.getBaseActivity(), R.layout.bargain_confirm_dialoge, null);
            // Reassigns title, so after the first call that field points at the dialog's title and
            // no longer at the page header.
            title = (TextView) view.findViewById(R.id.alertdialog_title);
            phoneText = (TextView) view.findViewById(R.id.phonetv);
            confirmButton = (TextView) view.findViewById(R.id.confirm);
            modifyButton = (TextView) view.findViewById(R.id.modify);
            if (!TextUtils.isEmpty(CityUtils.getBargainPhone())) {
                phoneText.setText("手机号码：" + CityUtils.getBargainPhone());
            } else if (!TextUtils.isEmpty(CityUtils.getUserMobile())) {
                phoneText.setText("手机号码：" + CityUtils.getUserMobile());
            }
            if (canModify) {
                modifyButton.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.GONE);
            }
            confirmButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            confirmDialog.show();
            // The content is set after show(), once the dialog has built its own layout, so the
            // custom view replaces that layout.
            confirmDialog.setContentView(view);
        } else {
            if (!TextUtils.isEmpty(CityUtils.getBargainPhone())) {
                phoneText.setText("手机号码：" + CityUtils.getBargainPhone());
            } else if (!TextUtils.isEmpty(CityUtils.getUserMobile())) {
                phoneText.setText("手机号码：" + CityUtils.getUserMobile());
            }
            if (canModify) {
                modifyButton.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.GONE);
            }
            confirmDialog.show();
        }
    }

    // 按当前报价在最低价与最高价之间的位置换算滑块进度
    private int computeSliderPosition() {
        // Worked example with sliderMax 1200 and prices 10 at index 0, 8 at index 1 and 12 at
        // index 5: (1000 − 800) × 1200 / (1200 − 800) = 600, the middle. An offer at or above the
        // top price gives sliderMax, and the top check runs first; an offer at or below the low
        // price gives 0.
        int progress = 0;
        if (Double.parseDouble(bargainBean.getPrice_list().get(0)) >= Double.parseDouble(bargainBean.getPrice_list().get(5))) {
            progress = sliderMax;
        }
        else if (Double.parseDouble(bargainBean.getPrice_list().get(0)) <= Double.parseDouble(bargainBean.getPrice_list().get(1))) {
            progress = 0;
        } else {
            // Prices are scaled by 100 and truncated to int before the integer division, so cents
            // count but smaller fractions are dropped.
            progress = (int) (Double.parseDouble(bargainBean.getPrice_list().get(0)) * 100 - Double.parseDouble(bargainBean.getPrice_list().get(1)) * 100) * sliderMax / (int) ((Double.parseDouble(bargainBean.getPrice_list().get(5)) * 100 - Double.parseDouble(bargainBean.getPrice_list().get(1)) * 100));
        }
        return progress;
    }

    /**
     * Inverse of computeSliderPosition: low + (high − low) × progress / sliderMax, rounded half-up
     * to two decimals through BigDecimal. With low 8, high 12 and progress 600 of 1200, the result
     * is 10.0.
     */
    private double calcBargainPrice(int progress) {
        double a = (Double.parseDouble(bargainBean.getPrice_list().get(5)) - Double.parseDouble(bargainBean.getPrice_list().get(1))) * progress / sliderMax;
        double b = Double.parseDouble(bargainBean.getPrice_list().get(1)) + a;
        BigDecimal big = new BigDecimal(b);
        big = big.setScale(2, BigDecimal.ROUND_HALF_UP);
        return big.doubleValue();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Prefers the saved bargain phone over the user's mobile, and returns an empty string when
     * both are empty.
     */
    public String getPhoneNumber() {
        if (!TextUtils.isEmpty(CityUtils.getBargainPhone())) {
            return CityUtils.getBargainPhone();
        } else if (!TextUtils.isEmpty(CityUtils.getUserMobile())) {
            return CityUtils.getUserMobile();
        }
        return "";
    }


    @Override
    public void onClick(View view) {
        // Every branch sits between the trace engine's enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.imgBtBack) {
            this.finish();
        } else if (view.getId() == R.id.burgain) {
            // A press on the bargain button is always a first submission, so the modify flag is
            // cleared.
            modifying = false;
            // If either phone is known, the offer is submitted directly with the preferred one;
            // otherwise the phone dialog asks for it.
            if (!TextUtils.isEmpty(CityUtils.getUserMobile()) || !TextUtils.isEmpty(CityUtils.getBargainPhone())) {
                this.phoneNumber = getPhoneNumber();
                this.presenter.submitBargain(bargainPrice.getText().toString(), getPhoneNumber(), carInfo);

            } else {
                this.showPhoneDialog();
            }

        } else if (view.getId() == R.id.confirm) {
            this.confirmDialog.dismiss();
            this.finish();
        } else if (view.getId() == R.id.modify) {
            // Marks the next phone-dialog submit as a resubmission of the existing enquiry.
            modifying = true;
            this.confirmDialog.dismiss();
            this.showPhoneDialog();
        } else if (view.getId() == R.id.close) {
            phoneDialog.dismiss();
            KeyboardUtils.hideKeyboard(this, phoneEdit);
        } else if (view.getId() == R.id.submit) {
            // The dialog closes only for a valid number; an invalid one leaves it open and shows a
            // toast.
            if (this.isValidPhone(phoneEdit.getText().toString())) {
                phoneDialog.dismiss();
                phoneNumber = phoneEdit.getText().toString();
                if (!modifying) {
                    this.presenter.submitBargain(bargainPrice.getText().toString(), phoneNumber, carInfo);
                } else {
                    // A resubmission reuses enquiryId from the last accepted first submission.
                    this.presenter.resubmitBargain(bargainPrice.getText().toString(), phoneNumber, enquiryId, carInfo);
                }
            } else {
                Toast.makeText(this.getBaseActivity(), "您输入的手机号不正确", Toast.LENGTH_SHORT).show();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.updateSliderHint(progress);
    }

    public void updateSliderHint(int progress) {
        // Does nothing until onResume has run once; resumed is never cleared afterwards.
        if (!resumed) {
            return;
        }
        // With sliderMax 200 the bands are 120 and up for 极高, 50 to 119 for 一般, and 0 to 49 for
        // 略低. A negative progress leaves the labels unchanged.
        if (progress >= sliderMax * 60 / 100) {
            rank.setText("极高");
            priceTipText.setText("成交概率极高，建议立即出价");
        } else if (progress >= sliderMax * 25 / 100 && progress < sliderMax * 60 / 100) {
            rank.setText("一般");
            priceTipText.setText("成交概率一般，建议尝试出价");
        } else if (progress >= 0 && progress < sliderMax * 25 / 100) {
            rank.setText("略低");
            priceTipText.setText("成交概率略低，建议提高出价");
        }
        // The hint label is taken as 230 dp wide. Each offset adds the 20 dp side inset to the
        // track length on its own side.
        int labelwidth = ScreenUtils.dip2px(this.getBaseActivity(), 230.0F);
        int leftLength = sliderWidth * progress / sliderMax;
        int leftOffset = leftLength + ScreenUtils.dip2px(this.getBaseActivity(), 20.0F);
        int rightLength = sliderWidth * (sliderMax - progress) / sliderMax;
        int rightOffset = rightLength + ScreenUtils.dip2px(this.getBaseActivity(), 20.0F);
        // The offer text follows the slider through calcBargainPrice.
        bargainPrice.setText("" + calcBargainPrice(progress));
        int marginleft = (sliderWidth) * progress / sliderMax;
        FrameLayout.LayoutParams arrowLp = (FrameLayout.LayoutParams) arrow.getLayoutParams();
        // The arrow runs along the track less 30 dp, starting 20 dp from the left edge and 34 dp
        // from the top.
        arrowLp.setMargins((sliderWidth - ScreenUtils.dip2px(this.getBaseActivity(), 30.0F)) * progress / sliderMax + ScreenUtils.dip2px(this.getBaseActivity(), 20.0F), ScreenUtils.dip2px(this.getBaseActivity(), 34.0F), 0, 0);
        arrow.setLayoutParams(arrowLp);

        // 提示文字跟随滑块，靠近两端时贴边显示
        if (leftOffset <= labelwidth / 2) {
            FrameLayout.LayoutParams priceTipLp = (FrameLayout.LayoutParams) priceTipText.getLayoutParams();
            priceTipLp.setMargins(0, 0, 0, 0);
            priceTipText.setLayoutParams(priceTipLp);
        } else if (rightOffset <= labelwidth / 2) {
            FrameLayout.LayoutParams priceTipLp = (FrameLayout.LayoutParams) priceTipText.getLayoutParams();
            priceTipLp.setMargins(ScreenUtils.getScreenWidth(this.getBaseActivity()) - labelwidth, 0, 0, 0);
            priceTipText.setLayoutParams(priceTipLp);
        } else {
            FrameLayout.LayoutParams priceTipLp = (FrameLayout.LayoutParams) priceTipText.getLayoutParams();
            priceTipLp.setMargins(leftOffset - labelwidth / 2, 0, 0, 0);
            priceTipText.setLayoutParams(priceTipLp);
        }
        // At the maximum, the label is pinned to the right edge even if the checks above chose a
        // different margin.
        if (progress == sliderMax) {
            FrameLayout.LayoutParams priceTipLp = (FrameLayout.LayoutParams) priceTipText.getLayoutParams();
            priceTipLp.setMargins(ScreenUtils.getScreenWidth(this.getBaseActivity()) - labelwidth, 0, 0, 0);
            priceTipText.setLayoutParams(priceTipLp);
        }

    }

    /**
     * Drag start and end need no handling, because all updates happen in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBargainLoaded(BargainBean bargain) {
        // The loading view is hidden before anything else, so a later exception still leaves it
        // dismissed.
        loadingManager.hideLoading();
        this.bargainBean = bargain;
        // sliderMax becomes the integer part of the top price times 100, so a top price of 12.5
        // gives 1200. When that product is not positive, the previous value is kept, which is 200
        // by default.
        if (((int) Double.parseDouble(this.bargainBean.getPrice_list().get(5)) * 10000) > 0) sliderMax = ((int) Double.parseDouble(this.bargainBean.getPrice_list().get(5))) * 10000 / 100;
        // The maximum must be set before showPriceBar, whose positions are all scaled by it.
        seekBar.setMax(sliderMax);
        // Only the first car of the returned list is shown and used for submits.
        carInfo = bargain.getCarinfo().get(0);
        showCarInfo(carInfo);
        showPriceBar();
    }

    @Override
    public void onEnquiryResult(EditPhoneBean editPhoneBean, String message, int type) {
        loadingManager.hideLoading();
        this.editPhoneBean = editPhoneBean;
        if (type == 1) {
            // Only status 3 counts as accepted. Its enquiry id is kept for later changes, and the
            // submitted phone is saved so that later bargain presses skip the phone dialog.
            if (this.editPhoneBean.getStatus() == 3) {
                this.enquiryId = this.editPhoneBean.getEnquiry_id();
                CityUtils.saveBargainPhone(this.phoneNumber);
                // The modify option stays available only while the result reports more than zero
                // remaining attempts.
                this.canModify = this.editPhoneBean.getLast_times() <= 0 ? false : true;
                showConfirmDialog();
                String valid = "" + "1";
                trackSubmit(valid);
            } else {
                // A rejected first submission shows the returned message and records no tracking
                // event.
                Toast.makeText(this.getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                String valid = "" + "0";

            }
        } else if (type == 2) {
            // A resubmission result is treated as accepted without any status check, and enquiryId
            // is left unchanged.
            String valid = "" + "1";
            CityUtils.saveBargainPhone(this.phoneNumber);
            this.canModify = this.editPhoneBean.getLast_times() <= 0 ? false : true;
            showConfirmDialog();
            trackSubmit(valid);
        }
    }

    /**
     * Sends one click event whose name and page id depend on entrySource. The three detail sources
     * share one event name and differ only in the button number, and an unlisted source sends
     * nothing. The phone comes from getPhoneNumber at call time.
     */
    public void trackSubmit(String valid) {
        // With no car loaded, the type part of the event reads as the text "null".
        String zgType = this.carInfo == null ? null : this.carInfo.getIs_zg_car();
        if (this.entrySource.equals("detail_top")) {
            TrackHelper.onEvent("c", "bottomprice_submit_vehicle_details#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/type=" + zgType + "/valid=" + valid + "/button=1"
                    , "u2_4", false);
        } else if (this.entrySource.equals("price_analysis")) {
            TrackHelper.onEvent("c", "bottomprice_submit_vehicle_details#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/type=" + zgType + "/valid=" + valid + "/button=2"
                    , "u2_12", false);
        } else if (this.entrySource.equals("detail_bottom")) {
            TrackHelper.onEvent("c", "bottomprice_submit_vehicle_details#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/type=" + zgType + "/valid=" + valid + "/button=3"
                    , "u2_4", false);
        } else if (this.entrySource.equals("check_report")) {
            TrackHelper.onEvent("c", "bottomprice_submit_examine#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/valid=" + valid
                    , "u2_45", false);
        } else if (this.entrySource.equals("vehicle_check_report")) {
            TrackHelper.onEvent("c", "bottomprice_submit_track#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/valid=" + valid
                    , "u2_14", false);
        } else if (this.entrySource.equals("vehicle_condition_summary")) {
            TrackHelper.onEvent("c", "bottomprice_submit_report#carid=" + this.carId + "/tel_num=" + this.getPhoneNumber() + "/from=" + this.referrerFrom + "/valid=" + valid
                    , "u2_47", false);
        }
    }

    @Override
    public void showLoading() {
        loadingManager.showLoading();
    }

    @Override
    public void showEmptyView() {
        loadingManager.showEmpty();
    }

    @Override
    public void hideLoading() {
        loadingManager.hideLoading();
    }

    /**
     * Records the failure as an invalid submission before showing the message.
     */
    @Override
    public void onBargainError(String message) {
        loadingManager.hideLoading();
        trackSubmit("0");
        Toast.makeText(this.getBaseActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(BargainContract.Presenter status) {

    }

    @Override
    public void onResume() {
        //打点
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();

        // Turns on slider updates. It is set after super.onResume and never reset, including in
        // onPause.
        resumed = true;
        //打点
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * Accepts exactly 11 digits: a leading 1, then a second digit from 3 to 9, then nine more.
     * String.matches needs the whole string to match, so spaces or a country prefix make it fail.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String reg = "[1][3456789]\\d{9}";
        return phone.matches(reg);
    }

    @Override
    public String getPageId() {
        // The same page id is used for the top and bottom detail-source tracking events.
        return "u2_4";
    }


    private SeekBar seekBar;
    private TextView title;
    private TextView priceOption1;
    private TextView priceOption2;
    private TextView priceOption3;
    private TextView priceOption4;
    private TextView priceOption5;
    private TextView bargainPrice;//报价
    private TextView rank;
    private ImageView arrow;
    private View bidPriceRegion;
    private View leftRegion;
    /**
     * Both dialogs are created on their first showing and reused afterwards.
     */
    private Dialog phoneDialog = null;
    private AlertDialog confirmDialog = null;
    /**
     * Guards updateSliderHint until the first resume.
     */
    private boolean resumed = false;
    private TextView reasonRegion;
    /**
     * Id of the last accepted first submission, sent with resubmissions; it stays 0 until one
     * succeeds.
     */
    private int enquiryId = 0;
    /**
     * Starts true and is reset from the remaining-attempts count after each accepted result.
     */
    private boolean canModify = true;
    /**
     * Tells the phone dialog's submit whether to resubmit or to submit anew.
     */
    private boolean modifying = false;
    /**
     * Phone of the pending submission, saved as the bargain phone once the submission is accepted.
     */
    private String phoneNumber = "";

    /**
     * Slider range; it stays 200 until onBargainLoaded derives it from the top price.
     */
    public int sliderMax = 200;
    /**
     * Track width in pixels, set in showCarInfo.
     */
    private int sliderWidth = 0;
    private ViewGroup rootLine;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the other lifecycle methods, this hook runs only after the framework call.
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        //打点
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        //打点
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onStart() {
        //打点
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        //打点
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports each outgoing intent to the instrumentation before the framework starts it.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

}
