/*
 * Collects a seller's car details (brand and series, sale city, license plate, plate date,
 * mileage, and either a condition self-assessment or a set of labels) and submits them through a
 * C2BSellCarContract presenter, which calls back into the view methods here. The "origin" intent
 * extra picks the mode: valuation origins show the self-evaluation row and a "开始估价" button, while
 * other origins load labels and use the next-step button. Input handlers update fields such as
 * mBrandid, mLastDate, mileage and the location names, then call checkToRefreshButtonBG, which
 * enables both buttons only when checkAllInfoOK passes. A submit click runs checkData, then
 * UserUtils.loginAndRun, then submitC2BCarInfomation, and backToSellCarFragment routes on the
 * status the presenter returns. Pickers, keyboards and photo screens report back through dialog
 * listeners, onActivityResult request codes and the photo-manager singletons.
 */
package com.selvovel.sellcar.function.reservesell;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.RegulationConfigBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.listener.OnChooseDateListener;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhotoUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.DateWheelDialog;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.C2BSubmitNewBean;
import com.selvovel.modules.dependence.bean.CarConditionContent;
import com.selvovel.modules.dependence.bean.CarConditionContentData;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity;
import com.selvovel.sellcar.function.carcondition.CarConditionDialog;
import com.selvovel.sellcar.function.carprogress.a_plan.APlanSellProgressActivity;
import com.selvovel.sellcar.function.licenseplate.LicensePlateAdapter;
import com.selvovel.sellcar.function.licenseplate.LicensePlateDialog;
import com.selvovel.sellcar.function.photo.ITakeOrPickPhotoListener;
import com.selvovel.sellcar.function.photo.TakeOrPickPhotoManager;
import com.selvovel.sellcar.function.photo.album.PickOrTakeImageActivity;
import com.selvovel.sellcar.function.reservesell.bean.SellCarAreaBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarCityBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarLabelBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarPhotoBean;
import com.selvovel.sellcar.function.reservesell.bean.SellCarProvinceBean;
import com.selvovel.sellcar.modules.bean.CarPlate;
import com.selvovel.sellcar.view.pickerview.OnOptionsSelectListener;
import com.selvovel.sellcar.view.pickerview.OptionsPickerBuilder;
import com.selvovel.sellcar.view.pickerview.OptionsPickerView;
import com.selvovel.sellcar.view.popup.ITakePicOrCameraCallable;
import com.selvovel.sellcar.view.popup.TakePicPopup;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * C2B 预约卖车，提交车辆信息界面
 */
public class C2BSellCarActivity extends BaseActivity implements C2BSellCarContract.View, View.OnClickListener, LicensePlateAdapter.KeyboardOnClickListener, ITakePicOrCameraCallable, EasyPermissions.PermissionCallbacks {
    /**
     * Scratch layout params used by setCheckBox. Each label box gets a fresh instance assigned
     * here before it is configured, so afterwards the field holds only the params of the last box
     * added.
     */
    public RelativeLayout.LayoutParams relativeLayoutParams = null;
    /**
     * Set only by onActivityResult for request code 38. Once true, ssEventEvaluateInquiry reports
     * from=4 ahead of any origin mapping.
     */
    public boolean isGoEvaluateHistoryActivity;
    public TextView mTv_title;
    public ViewGroup ll_c2b_contract;
    public TextView tv_c2b_contract;
    public EditText et_sellcar_vehicle_condition;
    public RelativeLayout rl_sellcar_self_evaluation;//自评整体
    public LinearLayout rl_sellcar_self_evaluation_line;//自评分割线
    public RelativeLayout rl_sellcar_labels;//标签整体
    public LinearLayout ll_sellcar_labels_line;//标签分割线
    public RecyclerView rv_sellcar_photo;//照片整体
    public LinearLayout ll_sellcar_photo;//照片所有控件
    public RelativeLayout rl_label_tag;
    /**
     * Parallel to carLabelIdArray: index i in both arrays holds the title and id of the same
     * label. It also matches the i-th child CheckBox that setCheckBox adds to rl_label_tag, which
     * is how checkCarLabel maps checked boxes back to ids.
     */
    public String[] carLabelArray;//标签
    public int[] carLabelIdArray;//标签id
    /**
     * setPresenter is the only assignment in this class. initData calls methods on this field
     * right after constructing C2BSellCarPresenter, so it must already be set during that
     * construction or its start call.
     */
    public C2BSellCarContract.Presenter mC2BSellCarPresenter;
    /**
     * Dialog used by showHasSellCarDialog and created on its first call. showNoEvaluateDialog
     * declares a local variable of the same name and does not touch this field.
     */
    public BaseDialog dialog;
    public CheckBox checkbox_c2b_contract;
    public TextView tv_sellcar_name;//车辆车系
    public TextView tv_sellcar_city;//出售城市
    public TextView tv_sellcar_plateTime;//上牌时间
    public TextView tv_sellcar_license_plate_short;//车牌号
    public TextView tv_sellcar_license_plate;//车牌号码
    public TextView tv_sellcar_self_evaluation;//车况自评
    public Button btn_sellcar_post;//下一步
    public Button btn_sellcar_commit;//提交
    /**
     * Condition options delivered by setCarCondition. The field stays null until the presenter
     * returns them; the self-evaluation click handles that case by fetching again.
     */
    public ArrayList<CarConditionContentData> mCarConditionContentDatas;
    public LicensePlateDialog mLicensePlateDialog;
    public CarConditionDialog mCarConditionDialog;
    public NestedScrollView nsv_sellcar_view;
    public LinearLayout ll_sellcar_best_camera_angle;
    public boolean is_best_camera_angle_showing = false;
    /**
     * Plate date, either chosen through the wheel (via setPlaleDate) or defaulted to "<year>-06"
     * after a model is picked. Empty means no date, which both checkAllInfoOK and checkData
     * reject. It also seeds the wheel's initial value.
     */
    public String mLastDate = "";
    /**
     * Read from the "type" intent extra. Only the value "g" sends backToSellCarFragment down the
     * valuation route.
     */
    public String mType;
    /**
     * Defaults to "1". It is overwritten by the city result (request 23) and then passed to
     * setC2BView as a boolean.
     */
    public String isC2b = "1";
    /**
     * Kept in sync with the mileage field by the TextWatcher in initData. The unit is 万公里, as the
     * 60 limit and its toast show.
     */
    public String mileage = ""; // 里程
    /**
     * Read from the "origin" intent extra. It decides the mode through isEvaluateOrigin, the page
     * id returned by getPid, and which tracking events fire.
     */
    public String mOrigin;
    public String mSerieid;
    public String mBrandid;
    public String mModelid;
    public String mModelname;
    /**
     * Model year string returned by the brand picker. Only its first four characters are parsed,
     * in showShangPaiDialog and onActivityResult.
     */
    public String mYear;
    public String mobile;//手机号
    public ArrayList<CarConditionContent> mCarConditions;
    public String mCarImages = "";
    /**
     * Number of years the plate-date wheel offers. It starts at 16 and is recomputed as current
     * year minus model year plus 2 when a model is chosen; a model three years old gives 5.
     */
    public int mYearLength = 16;
    public String areaCode;
    public String areaName;
    public int areaPosition;

    public String districtid;
    public String cityName;
    public String cityCode;
    public String cityId;
    public String provinceName;
    public String provinceCode;
    /**
     * Province abbreviations offered by the first plate keyboard. The chosen key becomes
     * tv_sellcar_license_plate, which submission puts in front of the letter.
     */
    public String[] mProvinceShort = new String[]{"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};// 车牌号
    /**
     * Letters offered by the second plate keyboard. The chosen key becomes
     * tv_sellcar_license_plate_short, which is appended after the province abbreviation on submit.
     */
    public String[] mPlateCode = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};
    /**
     * Selections reported by the condition dialog through setSelectCarCondition. They are handed
     * back to the dialog each time it opens or receives late data.
     */
    public ArrayList<int[]> mSelectCarConditions = new ArrayList<int[]>();
    /**
     * Becomes false only when the self-evaluation dialog opens before condition data has arrived.
     * setCarCondition then pushes the data into that open dialog and sets the flag back to true.
     */
    public boolean mCarConditionHasData = true;
    public BaseDialog mEditCluePicDialog;
    /**
     * Backs the photo grid adapter directly. Each new entry starts with update state -1, and
     * getHasPicUpdating treats states -1 and 2 as unfinished. onTake caps the total at nine.
     */
    public List<SellCarPhotoBean> mPicList;
    public C2BSellCarAddPhotoRvAdapter mC2BSellCarAddPhotoRvAdapter;
    /**
     * Shared debounce used by the city row. The two submit buttons create a new FastClickUtils on
     * every click instead.
     */
    public FastClickUtils mFastClickUtils;
    // 请求权限dialog
    public BaseDialog mPermissionDialog;

    /**
     * Three-level data for the location picker, filled by setCarCity: provinceList[i],
     * cityList[i][j] and areaList[i][j][k] line up by index.
     */
    public ArrayList<SellCarProvinceBean> provinceList = new ArrayList<>();//所有省
    public ArrayList<ArrayList<SellCarCityBean>> cityList = new ArrayList<>();//所有城市
    public ArrayList<ArrayList<ArrayList<SellCarAreaBean>>> areaList = new ArrayList<>();//所有县镇
    /**
     * -1 means no position yet. setCarCity fills it from the first active entry, a picker
     * selection overwrites it, and showPickerView maps -1 to 0 when opening.
     */
    public int provincePosition = -1;
    public int cityPosition = -1;
    public BaseDialog mCommitC2BCarInfomationDialog;
    /**
     * City name and id come from the cached CityView or from the city result (request 23). The id
     * is sent to getC2bVisitingCity and added to the ReservationSuccessActivity intent when
     * non-empty.
     */
    public String mSellCarCityNameStr;
    public String mSellCarCityid;

    public StatusViewManager mStatusViewManager;
    public TopBarLayout mTop_bar;
    public WrapContextGridLayoutManager mWrapContextGridLayoutManager;
    /**
     * True only when Global.mRegulationConfigBean is non-null and its is_show is "1". It controls
     * the contract row and makes checkAllInfoOK require the checkbox to be ticked.
     */
    public boolean isShowContract;
    /**
     * Guards submitC2BCarInfomation. setC2BView only ever writes true into it.
     */
    public Boolean mIsC2BCity = true;

    /**
     * The one place that keeps both buttons' background and enabled state in line with
     * checkAllInfoOK. Picker results, keyboards, label boxes, the contract checkbox and the
     * mileage watcher all call it after changing state, so a new input must do the same or the
     * buttons go stale.
     */
    public void checkToRefreshButtonBG() {
        if (checkAllInfoOK()) {
            btn_sellcar_post.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_online_evaluate_commit_new));
            btn_sellcar_post.setEnabled(true);

            btn_sellcar_commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_online_evaluate_commit_new));
            btn_sellcar_commit.setEnabled(true);
        } else {
            btn_sellcar_post.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_online_evaluate_commit_can_not_click));
            btn_sellcar_post.setEnabled(false);

            btn_sellcar_commit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_online_evaluate_commit_can_not_click));
            btn_sellcar_commit.setEnabled(false);
        }
    }

    /**
     * Silent completeness check used for button state: it shows no toasts and sends no events.
     * Unlike checkData, it also requires both plate parts, the contract checkbox when shown, and
     * labels in sell mode; evaluate mode needs self-evaluation text instead of labels.
     */
    public final boolean checkAllInfoOK() {
        if (TextUtils.isEmpty(tv_sellcar_city.getText())) {
            return false;
        }
        if ((TextUtils.isEmpty(tv_sellcar_license_plate.getText())) ||
                (TextUtils.isEmpty(tv_sellcar_license_plate_short.getText())) ||
                (TextUtils.isEmpty(mBrandid)) ||
                (TextUtils.isEmpty(mSerieid))) {
            return false;
        }
        if (TextUtils.isEmpty(mLastDate)) {
            return false;
        }
        if (TextUtils.isEmpty(mileage)) {
            return false;
        }
        if (isEvaluateOrigin()) {
            if (TextUtils.isEmpty(tv_sellcar_self_evaluation.getText().toString())) {
                return false;
            }
        } else {
            // Sell mode needs at least one checked label. checkCarLabel returns "" when no box is
            // checked, and also before labels load, when rl_label_tag has no children.
            if (TextUtils.isEmpty(checkCarLabel(rl_label_tag, null, carLabelIdArray))) {
                return false;
            }
        }
        // 需要显示《C2B规范》，若checkbox未被勾选则不可点击
        if (isShowContract && checkbox_c2b_contract != null && !checkbox_c2b_contract.isChecked()) {
            return false;
        }
        return true;
    }

    /**
     * Validation run on submit, in this order: brand and series, mileage present, mileage nonzero,
     * city text, plate date, then self-evaluation in evaluate mode. Each failure shows a toast.
     * Every failure except the last also sends a tracking event with valid "0": the sell-car
     * origin uses sellcar_submit, all other origins evaluate_inquiry.
     */
    public final boolean checkData() {
        if (TextUtils.isEmpty(mBrandid) || TextUtils.isEmpty(mSerieid)) {
            XinToast.showMessage("请填写品牌车系");
            if ("c2b_seller_car".equals(mOrigin)) {
                ssEventSellCarSubmit("0");
            } else {
                ssEventEvaluateInquiry("0");
            }
            return false;
        }
        if (TextUtils.isEmpty(mileage)) {
            XinToast.showMessage("请填写行驶里程");
            if ("c2b_seller_car".equals(mOrigin)) {
                ssEventSellCarSubmit("0");
            } else {
                ssEventEvaluateInquiry("0");
            }
            return false;
        }
        // Catches values such as "0" or "0.00", which pass the empty check but convert to zero.
        if (TypeConversionUtils.string2Double(mileage) == 0) {
            XinToast.showMessage("行驶里程不能为0");
            if ("c2b_seller_car".equals(mOrigin)) {
                ssEventSellCarSubmit("0");
            } else {
                ssEventEvaluateInquiry("0");
            }
            return false;
        }
        String city_name = tv_sellcar_city.getText().toString();
        if (TextUtils.isEmpty(city_name)) {
            XinToast.showMessage("请填写出售城市");
            if ("c2b_seller_car".equals(mOrigin)) {
                ssEventSellCarSubmit("0");
            } else {
                ssEventEvaluateInquiry("0");
            }
            return false;
        }
        if (TextUtils.isEmpty(mLastDate)) {
            XinToast.showMessage("请填写上牌时间");
            if ("c2b_seller_car".equals(mOrigin)) {
                ssEventSellCarSubmit("0");
            } else {
                ssEventEvaluateInquiry("0");
            }
            return false;
        }
        if (isEvaluateOrigin()) {
            if (TextUtils.isEmpty(tv_sellcar_self_evaluation.getText().toString())) {
                XinToast.showMessage("请填写车况自评");
                return false;
            }
        }
        return true;
    }

    @Override
    public void setPresenter(C2BSellCarContract.Presenter presenter) {
        mC2BSellCarPresenter = presenter;
    }

    /**
     * Presenter callback after a date is picked in the wheel. It stores the date as the plate
     * date, shows it and re-evaluates the buttons.
     */
    @Override
    public void setPlaleDate(String year) {
        mLastDate = year;
        tv_sellcar_plateTime.setText(year);
        checkToRefreshButtonBG();
    }

    /**
     * Opens the year-month wheel for the plate date. A passed date is used as the start value.
     * With no passed date, it defaults from the model year: if that year is later than the current
     * year, the current year and unpadded month are used (March gives "-3"); otherwise "<model
     * year>-06". Without a model year of at least four characters, the start text is cleared even
     * if a date was passed. The chosen value goes to the presenter rather than straight into
     * mLastDate.
     */
    public void showShangPaiDialog(String chanshangriqiText) {
        if (!TextUtils.isEmpty(mYear) && mYear.length() >= 4) {
            String currentTime = mYear.substring(0, 4);
            Calendar c = Calendar.getInstance();
            int currentTimeInt = c.get(Calendar.YEAR);// 当前时间的年份
            if (TextUtils.isEmpty(chanshangriqiText)) {
                // 默认显示年份=车型的年份，月份 = 6
                int years = Integer.valueOf(currentTime);
                if (years > currentTimeInt) {
                    chanshangriqiText = currentTimeInt + "-" + (c.get(Calendar.MONTH) + 1);
                } else {
                    chanshangriqiText = currentTime + "-06";
                }
            }
        } else {
            chanshangriqiText = "";
        }

        DateWheelDialog mSellDateWheelDialog = new DateWheelDialog(getThis());
        mSellDateWheelDialog.setType(DateWheelDialog.Type.YEAR_MONTH);
        mSellDateWheelDialog.initWheel(chanshangriqiText, Calendar.getInstance().get(Calendar.YEAR), mYearLength, 7, new OnChooseDateListener() {
            @Override
            public void onChooseDate(String datetime) {
                mC2BSellCarPresenter.onChooseDate(datetime);
            }
        }, true);
        mSellDateWheelDialog.show();
    }

    public void setCarName(String carNameStr) {
        this.tv_sellcar_name.setText(carNameStr);
    }

    public void setSellCarCityName(String cityName) {
        this.tv_sellcar_city.setText(cityName);
    }

    /**
     * Only a true argument changes mIsC2BCity; a false one leaves the field as it was.
     */
    public void setC2BView(Boolean bolean) {
        if (bolean) {
            mIsC2BCity = bolean;
        }
    }

    @Override
    public void backToSellCarFragment(C2BSubmitNewBean c2BSubmitBean) {
        setResult(RESULT_OK);
        if ("g".equals(mType)) {
            if (c2BSubmitBean != null) {
                if ("3".equals(c2BSubmitBean.getSuc_status())) {
                    showNoEvaluateDialog();
                } else {
                    c2BSubmitBean.setCarConditionContentDatas(mCarConditionContentDatas);
                    // The condition data is attached to the bean before it is put into the
                    // request, so the valuation screen receives it with the bean.
                    DefaultUriRequest vehicleEvaluateUriRequest = new DefaultUriRequest(this, XRouterConstant.getUri("vehicleEvaluate", "/vehicleEvaluate"));
                    vehicleEvaluateUriRequest.putExtra("evaluate", c2BSubmitBean);
                    vehicleEvaluateUriRequest.putExtra("provinceName", provinceName);
                    vehicleEvaluateUriRequest.putExtra("provinceCode", provinceCode);
                    vehicleEvaluateUriRequest.putExtra("cityName", cityName);
                    vehicleEvaluateUriRequest.putExtra("cityCode", cityCode);
                    vehicleEvaluateUriRequest.putExtra("city_id", cityId);
                    vehicleEvaluateUriRequest.putExtra("district_id", districtid);
                    vehicleEvaluateUriRequest.putExtra("areaName", areaName);
                    vehicleEvaluateUriRequest.putExtra("areaCode", areaCode);
                    vehicleEvaluateUriRequest.putExtra("prev_class_name", C2BSellCarActivity.class.getSimpleName());
                    vehicleEvaluateUriRequest.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    vehicleEvaluateUriRequest.start();

                    // Stamps the bean with the current year and month in the "yyyy年MM月" pattern.
                    // This runs after the route has been started.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                    String lastSaveTimeStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                    c2BSubmitBean.setSave_time(lastSaveTimeStr);
                }
            }
        } else {
            if ("0".equals(c2BSubmitBean.getSuc_status())) {
                Bundle bundle = new Bundle();
                bundle.putString("login_from_activity", "c2b_seller_car");
                bundle.putString("login_from_ss", getPid());
                bundle.putString("login_text_type", "login_text_type_sellcar");
                UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after login succeeds, so the success screen always gets the
                        // clue id, clue type and city name. city_id is added only when one is
                        // known.
                        Intent intent = new Intent(getThis(), ReservationSuccessActivity.class);
                        intent.putExtra("clue_id", c2BSubmitBean.getClue_id());
                        if (!TextUtils.isEmpty(mSellCarCityid)) {
                            intent.putExtra("city_id", mSellCarCityid);
                        }
                        intent.putExtra("clue_type", c2BSubmitBean.getCluetype());
                        intent.putExtra("cityname", mSellCarCityNameStr);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                showHasSellCarDialog(c2BSubmitBean.getClue_id(), c2BSubmitBean.getCluetype(), c2BSubmitBean.getCarname(), c2BSubmitBean.getCreate_time());
            }
        }
    }

    /**
     * One-button notice shown when the valuation status is "3". A new dialog is built on every
     * call.
     */
    public final void showNoEvaluateDialog() {
        BaseDialog dialog = new BaseDialog(getThis(), R.style.myDialogTheme);
        View contentView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_no_evaluate, null);
        dialog.setContentView(contentView);
        dialog.show();
        Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Tells the user a car was already submitted at create_time and asks whether to continue.
     * Confirming logs in if needed, then opens APlanSellProgressActivity for that clue id and
     * finishes this screen.
     */
    public final void showHasSellCarDialog(final String o_collect_info_id, String cluetype, String carName, String create_time) {
        String contentStr1 = "小优发现您在" + create_time + "，已提交过一辆";
        String sourceString = contentStr1 + carName + "，是否继续完成预约？";
        SpannableString spanStr = new SpannableString(sourceString);
        // Colours the car name plus the "，" after it. The span starts right after the prefix and
        // ends one character past the name: with a 14-character prefix and a 4-character name,
        // indices 14 through 18 are coloured, 18 being the comma.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.car_detail_price)), contentStr1.length(),
                (contentStr1 + carName).length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The content view, text and listeners are built only on the first call. Later calls just
        // show the same dialog again.
        if (dialog == null) {
            dialog = new BaseDialog(this, R.style.myDialogTheme);
            View contentView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_record_double_exit_with_close_btn, null);
            TextView tv_content = (TextView) contentView.findViewById(R.id.tv_sellcar_content);
            Button btn_confirm = (Button) contentView.findViewById(R.id.btn_sellcar_confirm);
            contentView.findViewById(R.id.iv_dialog_close).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }
            );
            tv_content.setText(spanStr);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到卖车进度界面
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("login_from_activity", "c2b_seller_car");
                    bundle.putString("login_from_ss", getPid());
                    bundle.putString("login_text_type", "login_text_type_sellcar");
                    UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(
                                    getThis(),
                                    APlanSellProgressActivity.class
                            );
                            intent.putExtra("clue_id", o_collect_info_id);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            });
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onLoadingLightShow() {
        mStatusViewManager.onLoading_light();
    }

    @Override
    public void onLoadingDismiss() {
        mStatusViewManager.onSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isNoAddSwipeBack = true;
        super.onCreate(savedInstanceState);
        // The three init calls must run after setContentView and in this order: initViewListener
        // and initData both use views that initUI looks up.
        setContentView(R.layout.activity_c2b_sellcar);
        initUI();
        initViewListener();
        initData();
    }

    @Override
    public void initUI() {
        mTop_bar = (TopBarLayout) findViewById(R.id.csgUi2);
        tv_sellcar_name = (TextView) findViewById(R.id.tv_sellcar_name);
        tv_sellcar_plateTime = (TextView) findViewById(R.id.tv_sellcar_plateTime);
        tv_sellcar_city = (TextView) findViewById(R.id.tv_sellcar_city);
        et_sellcar_vehicle_condition = (EditText) findViewById(R.id.et_sellcar_vehicle_condition);
        btn_sellcar_post = (Button) findViewById(R.id.btn_sellcar_post);
        checkbox_c2b_contract = (CheckBox) findViewById(R.id.checkbox_c2b_contract);
        tv_c2b_contract = (TextView) findViewById(R.id.tv_c2b_contract);
        ll_c2b_contract = findViewById(R.id.ll_c2b_contract);
        btn_sellcar_commit = (Button) findViewById(R.id.btn_sellcar_commit);

        ViewGroup ll_sellcar_parent = findViewById(R.id.ll_sellcar_parent);
        rl_sellcar_self_evaluation = (RelativeLayout) findViewById(R.id.rl_sellcar_self_evaluation);
        rl_sellcar_self_evaluation_line = (LinearLayout) findViewById(R.id.rl_sellcar_self_evaluation_line);
        rl_sellcar_labels = (RelativeLayout) findViewById(R.id.rl_sellcar_labels);
        ll_sellcar_labels_line = (LinearLayout) findViewById(R.id.ll_sellcar_labels_line);
        rl_label_tag = (RelativeLayout) findViewById(R.id.rl_label_tag);
        ll_sellcar_photo = (LinearLayout) findViewById(R.id.ll_sellcar_photo);
        nsv_sellcar_view = (NestedScrollView) findViewById(R.id.nsv_sellcar_view);
        ll_sellcar_best_camera_angle = (LinearLayout) findViewById(R.id.ll_sellcar_best_camera_angle);
        rv_sellcar_photo = (RecyclerView) findViewById(R.id.rv_sellcar_photo);
        tv_sellcar_license_plate = (TextView) findViewById(R.id.tv_sellcar_license_plate);
        tv_sellcar_license_plate_short = (TextView) findViewById(R.id.tv_sellcar_license_plate_short);
        tv_sellcar_self_evaluation = (TextView) findViewById(R.id.tv_sellcar_self_evaluation);

        // Loading and success states are drawn over ll_sellcar_parent, which is why the
        // presenter's loading callbacks go through this manager.
        mStatusViewManager = new StatusViewManager(ll_sellcar_parent, getLayoutInflater());
        mFastClickUtils = new FastClickUtils();
        ll_sellcar_photo.setVisibility(View.GONE);
        // The cursor stays hidden until the field is tapped; the click listener set in
        // initViewListener turns it back on.
        et_sellcar_vehicle_condition.setCursorVisible(false);

        //标题栏设置
        mTop_bar.getCommonSimpleTopBar().setTitleText("车辆信息")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Evaluate mode leaves at once. Sell mode first asks whether to discard
                        // the edits.
                        if (isEvaluateOrigin()) {
                            finish();
                        } else {
                            showEditCancleDialog("是否放弃编辑");
                        }
                    }
                });
        mTv_title = mTop_bar.getCommonSimpleTopBar().getTitleTextView();
        // Both buttons start disabled here, because mBrandid is still null and checkAllInfoOK
        // fails no later than that check.
        checkToRefreshButtonBG();
    }

    public final void initViewListener() {
        // Every listener registered here goes to onClick(View). Each plate text and its enclosing
        // row open the same keyboard, so tapping either one works.
        checkbox_c2b_contract.setOnClickListener(this);
        btn_sellcar_post.setOnClickListener(this);
        btn_sellcar_commit.setOnClickListener(this);
        tv_sellcar_license_plate_short.setOnClickListener(this);
        tv_sellcar_license_plate.setOnClickListener(this);
        findViewById(R.id.rl_sellcar_self_evaluation).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_license_plate).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_car_series).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_plate_time).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_city).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_move_head).setOnClickListener(this);
        findViewById(R.id.rl_sellcar_driver_short).setOnClickListener(this);

        //点击后光标才显示
        et_sellcar_vehicle_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sellcar_vehicle_condition.setCursorVisible(true);
            }
        });
        // 相机最佳角度 埋点
        nsv_sellcar_view.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // On every scroll, checks whether the best-camera-angle block is within
                        // the scroll view's visible area, and sends its exposure event the first
                        // time it is. The flag is never reset, so the event fires at most once per
                        // activity instance.
                        Rect scrollBounds = new Rect();
                        nsv_sellcar_view.getHitRect(scrollBounds);
                        if (ll_sellcar_best_camera_angle.getLocalVisibleRect(scrollBounds)) {
                            if (!is_best_camera_angle_showing) {
                                SSEventUtils.sendGetOnEventUxinUrl("e", "", "best_shooting_carinfo_sellcar", "", "u2_67");
                                is_best_camera_angle_showing = true;
                            }
                        }
                    }
                });
    }

    public final void initData() {
        // The presenter is not stored here. The next line relies on setPresenter having run during
        // its construction or start.
        new C2BSellCarPresenter(this).start();
        mC2BSellCarPresenter.getCarCondition();
        mType = getIntent().getStringExtra("type");
        mOrigin = getIntent().getStringExtra("origin");
        //手机号也可能是联系方式
        mobile = CommonGlobal.getMobile();
        mPicList = new ArrayList<>();
        et_sellcar_vehicle_condition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Normalises the mileage text, then stores it in mileage and refreshes the buttons.
            // Each setText below runs this watcher again on the rewritten text, so the cleaned
            // value goes through every check once more.
            @Override
            public void afterTextChanged(Editable s) {
                String str = et_sellcar_vehicle_condition.getText().toString();
                //判断当前值是否大于60万公里
                double dMuch = TypeConversionUtils.string2Double(str);
                // Typing "61" shows a toast, hides the keyboard and resets the text to "60". The
                // nested run accepts "60" and updates mileage, then this call returns.
                if (dMuch > 60) {
                    XinToast.makeText(getThis(), "里程数不能超过60万公里", Toast.LENGTH_SHORT).show();
                    InputUtils.hideSoftInput(getThis(), et_sellcar_vehicle_condition);
                    et_sellcar_vehicle_condition.setText("60");
                    return;
                }

                // A warning only: a toast and a hidden keyboard when the text fails the
                // two-decimal pattern. A text ending in "." is exempt, so "12." can still be
                // typed; "12.345" triggers it, and the truncation below then cuts it.
                if (!isLessThanTwoPoint(str) && str.lastIndexOf(".") < str.length() - 1) {
                    XinToast.makeText(getThis(), "小数点后不能超过两位", Toast.LENGTH_SHORT).show();
                    InputMethodManager imm = (InputMethodManager) et_sellcar_vehicle_condition.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(et_sellcar_vehicle_condition.getApplicationWindowToken(), 0);
                    }
                }
                // Cuts the text to two decimals. For "12.345" the dot is at index 2 and the length
                // 6 exceeds 5, so the text becomes "12.34" with the cursor at the end.
                int posDot = str.indexOf(".");
                if (posDot != -1) {
                    if (str.length() > posDot + 3) {
                        str = str.substring(0, posDot + 3);
                        et_sellcar_vehicle_condition.setText(str);
                        et_sellcar_vehicle_condition.setSelection(str.length());
                    }
                }
                // Strips leading zeros from whole numbers: "05" becomes "5". For "0.5",
                // Integer.valueOf throws and the exception is caught, so values below one stay as
                // typed.
                if (s.length() > 1) {
                    if (s.charAt(0) == '0') {
                        try {
                            Integer num = Integer.valueOf(s.toString());//保存0后面的有效数字
                            et_sellcar_vehicle_condition.setText(num.toString());
                            et_sellcar_vehicle_condition.setSelection(et_sellcar_vehicle_condition.getText().toString().length());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mileage = et_sellcar_vehicle_condition.getText().toString().trim();
                //刷新按键背景
                checkToRefreshButtonBG();
            }
        });

        // Read once here. Later changes to the global config do not update the contract row or the
        // checkbox rule.
        if (Global.mRegulationConfigBean != null && "1".equals(Global.mRegulationConfigBean.getIs_show())) {
            isShowContract = true ;
        } else {
            isShowContract = false ;
        }

        CityView cityView = null;
        // The same five origins as isEvaluateOrigin. Evaluate mode shows "开始估价" and the
        // self-evaluation row and hides labels and photos. Other origins load labels and hide
        // self-evaluation. Both reserve a bottom margin that is 50 dp larger when the contract row
        // shows: 114 against 64 here, 100 against 50 below.
        if ("c2b_to_evaluate".equals(mOrigin) ||
                "home_to_evaluate".equals(mOrigin) ||
                "bible_ask_question_to_evaluate".equals(mOrigin) ||
                "mine_to_evaluate".equals(mOrigin) ||
                "convert_cash_result_to_evaluate".equals(mOrigin)) {
            mTv_title.setText("车辆估价");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nsv_sellcar_view.getLayoutParams();
            if (isShowContract) {
                ll_c2b_contract.setVisibility(View.VISIBLE);
                params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 114));
            } else {
                ll_c2b_contract.setVisibility(View.GONE);
                params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 64));
            }
            nsv_sellcar_view.setLayoutParams(params);
            btn_sellcar_post.setVisibility(View.GONE);
            btn_sellcar_commit.setVisibility(View.VISIBLE);
            btn_sellcar_commit.setText("开始估价");
            ll_sellcar_photo.setVisibility(View.GONE);
            // c2b 估价入口使用 MMKV 中缓存的卖车城市，其他入口使用全局城市
            if ("c2b_to_evaluate".equals(mOrigin)) {
                cityView = MMKV.defaultMMKV().decodeParcelable("SELLCAR_CITYVIEW", CityView.class);
            } else {
                cityView = CityInfoProvider.getCityView(this);
            }
            rl_sellcar_labels.setVisibility(View.GONE);
            ll_sellcar_labels_line.setVisibility(View.GONE);
        } else {
            //获取标签
            mC2BSellCarPresenter.getCarLabel();
            rl_sellcar_self_evaluation.setVisibility(View.GONE);
            rl_sellcar_self_evaluation_line.setVisibility(View.GONE);
            cityView = MMKV.defaultMMKV().decodeParcelable("SELLCAR_CITYVIEW", CityView.class);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nsv_sellcar_view.getLayoutParams();
            if (isShowContract) {
                ll_c2b_contract.setVisibility(View.VISIBLE);
                params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 100));
            } else {
                ll_c2b_contract.setVisibility(View.GONE);
                params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 50));
            }
            nsv_sellcar_view.setLayoutParams(params);
        }

        //设置默认城市
        //获取默认城市
        //初始化车牌号
        if (cityView != null && !TextUtils.isEmpty(cityView.getCityname()) && !TextUtils.isEmpty(cityView.getCityid())) {
            // The cached city is used only when it has both a name and an id, and the id parses to
            // more than 1. It then prefills the plate through getCarPlate, records the city for
            // routing, sets the C2B flag and asks for visiting-city data. tv_sellcar_city is not
            // filled here, so the user still has to pick a city.
            if (Integer.parseInt(cityView.getCityid()) > 1) {
                // 车牌号
                mC2BSellCarPresenter.getCarPlate(cityView.getCityname());
                mSellCarCityNameStr = cityView.getCityname();
                mSellCarCityid = cityView.getCityid();
                setC2BView("1".equals(cityView.getIs_sell_car())); // sell_car 1- 可卖车 0 不可卖车
                mC2BSellCarPresenter.getC2bVisitingCity(mSellCarCityid);
            }
        }

        // Four-column grid with 6 dp spacing, not nested-scrolling inside the scroll view. It is
        // backed directly by mPicList, so every change to that list must be followed by a matching
        // adapter notification.
        mC2BSellCarAddPhotoRvAdapter = new C2BSellCarAddPhotoRvAdapter(this, mPicList);
        mWrapContextGridLayoutManager = new WrapContextGridLayoutManager(this, 4);
        rv_sellcar_photo.setLayoutManager(mWrapContextGridLayoutManager);
        rv_sellcar_photo.addItemDecoration(new SpacingItemDecoration(0, ScreenUtils.dip2px(this, 6)));
        rv_sellcar_photo.setNestedScrollingEnabled(false);
        rv_sellcar_photo.setHasFixedSize(true);
        rv_sellcar_photo.setAdapter(mC2BSellCarAddPhotoRvAdapter);
        // Photo deletions arrive through the C2BSellCarPictureManager singleton. This listener
        // removes the entry and sends the adapter notifications that keep the grid in step.
        C2BSellCarPictureManager.getInstance().setC2BSellCarPhotoListener(new C2BSellCarPhotoListener() {
            @Override
            public void delPicture(int position) {
                if (null == mPicList || mPicList.size() == 0) { //list为null或者size为0，则不需要删除
                    return;
                }
                if (null == mC2BSellCarAddPhotoRvAdapter || null == mWrapContextGridLayoutManager) {
                    return;
                }
                mPicList.remove(position);
                if (mPicList.size() > 0) {
                    mC2BSellCarAddPhotoRvAdapter.notifyItemRemoved(position);
                    // With eight photos left the add cell comes back at the end, so the count
                    // stays nine.
                    if (mPicList.size() == 8) {
                        mC2BSellCarAddPhotoRvAdapter.notifyItemInserted(8);
                    }
                    // Rebinds every item from the removed position to the end of the list.
                    // Removing position 2 from six photos leaves five, so items 2 through 4
                    // rebind.
                    mC2BSellCarAddPhotoRvAdapter.notifyItemRangeChanged(position, mPicList.size() - position, "payload");
                } else {
                    mC2BSellCarAddPhotoRvAdapter.notifyDataSetChanged();
                }
                View view = mWrapContextGridLayoutManager.findViewByPosition(position);
                if (view != null) {
                    view.requestLayout();
                }
            }
        });

        nsv_sellcar_view.smoothScrollTo(0, 0);//滚动到顶部

        // The sell-car origin sends its own page event with type A. Every other origin goes
        // through ssEventPage, which maps the origin to a letter.
        if ("c2b_seller_car".equals(mOrigin)) {
            SSEventUtils.sendGetOnEventUxinUrl("w", "carinfo_sellcar#type=A", getPid());
        }
        if (!"c2b_seller_car".equals(mOrigin)) {
            ssEventPage();
        }

        // Runs after isShowContract has been decided above; setContractInfo reads it.
        setContractInfo(Global.mRegulationConfigBean);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, for example after a dialog closes, the mileage field
        // gives up focus.
        if (hasFocus == true) {
            et_sellcar_vehicle_condition.clearFocus();//取消editText的焦点
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden and focus dropped whenever the screen pauses, so it does not stay
        // up over the next screen.
        InputUtils.hideSoftInput(getThis(), et_sellcar_vehicle_condition);
        et_sellcar_vehicle_condition.clearFocus();//取消焦点
    }

    /**
     * Decides the mode. "evaluate_history_to_evaluate", which ssEventPage recognises, is not in
     * this list.
     */
    public final boolean isEvaluateOrigin() {
        return "c2b_to_evaluate".equals(mOrigin) ||
                "home_to_evaluate".equals(mOrigin) ||
                "bible_ask_question_to_evaluate".equals(mOrigin) ||
                "mine_to_evaluate".equals(mOrigin) || "convert_cash_result_to_evaluate".equals(mOrigin);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_sellcar_post) {
            // A new FastClickUtils is created on each click here, unlike the shared
            // mFastClickUtils used by the city row.
            if (new FastClickUtils().isFastDoubleClick()) return;
            // The event is sent before validation, so a submit that then fails checkData sends a
            // second sellcar_submit event with valid "0".
            if ("c2b_seller_car".equals(mOrigin)) {
                if (UserUtils.isLogin()) {
                    ssEventSellCarSubmit("2");
                } else {
                    ssEventSellCarSubmit("1");
                }
            }

            // Only the next-step button waits for pending photo uploads. The commit button goes
            // straight to validation.
            if (getHasPicUpdating()) {
                showCommitC2BCarInfomationDialog("有照片未上传完成，是否等待？");
                return;
            }

            checkAndSubmitC2BCarInfomation();
        } else if (i == R.id.checkbox_c2b_contract) {
            // The checkbox state feeds checkAllInfoOK, so each toggle re-evaluates the buttons.
            checkToRefreshButtonBG();
        } else if (i == R.id.btn_sellcar_commit) {
            if (new FastClickUtils().isFastDoubleClick()) return;
            if ("c2b_seller_car".equals(mOrigin)) {
                if (UserUtils.isLogin()) {
                    ssEventSellCarSubmit("2");
                } else {
                    ssEventSellCarSubmit("1");
                }
            }
            checkAndSubmitC2BCarInfomation();
        } else if (i == R.id.rl_sellcar_plate_time) {
            InputUtils.closeKeyBoard(this);//关闭上牌时间的键盘
            // Brand and series must be chosen first, because the wheel's range and default come
            // from the model picked with them.
            if (TextUtils.isEmpty(mBrandid) || TextUtils.isEmpty(mSerieid)) {
                XinToast.showMessage("请先选择品牌车系");
            } else {
                showShangPaiDialog(mLastDate);
            }

        } else if (i == R.id.rl_sellcar_car_series) {
            InputUtils.closeKeyBoard(this);//关闭销售车系的键盘
            DefaultUriRequest carSeriesUriRequest = new DefaultUriRequest(getThis(), XRouterConstant.getUri("selectBrand", "/selectBrand"));
            // Request code 1 is the one onActivityResult matches to read brand, series, model and
            // year.
            carSeriesUriRequest.activityRequestCode(1);
            carSeriesUriRequest.putExtra("origin", "c2b_seller_car");
            carSeriesUriRequest.putExtra("prev_class_name", C2BSellCarActivity.class.getSimpleName());
            carSeriesUriRequest.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            carSeriesUriRequest.start();
        } else if (i == R.id.rl_sellcar_city) {
            InputUtils.closeKeyBoard(this);//关闭销售城市的键盘
            // Debounced, and only with a network connection. Evaluate mode requests city data with
            // 2, other modes with 1. The presenter answers through setCarCity, which opens the
            // picker.
            if (mFastClickUtils.isFastDoubleClick()) {
                return;
            } else if (NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
                if (isEvaluateOrigin()) {
                    mC2BSellCarPresenter.getSellCarCity(2, mSellCarCityid);
                } else {
                    mC2BSellCarPresenter.getSellCarCity(1, mSellCarCityid);
                }
            } else {
                XinToast.showMessage("当前无网络，请检查您的网络设置");
            }

        } else if (i == R.id.tv_sellcar_license_plate || i == R.id.rl_sellcar_move_head) {
            InputUtils.closeKeyBoard(this);//关闭车牌号省份的键盘
            // 弹出键盘
            mLicensePlateDialog = new LicensePlateDialog(this, mProvinceShort, LicensePlateAdapter.SHORT_PROVINCE, tv_sellcar_license_plate.getText().toString());
            // 键盘绑定事件
            mLicensePlateDialog.setKeyboardOnClickListener(this);
            // 在dialog中加载键盘布局
            mLicensePlateDialog.show();

        } else if (i == R.id.tv_sellcar_license_plate_short || i == R.id.rl_sellcar_driver_short) {
            InputUtils.closeKeyBoard(this);//关闭车牌号的短代码键盘
            //弹出键盘
            mLicensePlateDialog = new LicensePlateDialog(this, mPlateCode, LicensePlateAdapter.SHORT_CODE, tv_sellcar_license_plate_short.getText().toString());
            //键盘绑定事件
            mLicensePlateDialog.setKeyboardOnClickListener(this);
            //在dialog中加载键盘布局
            mLicensePlateDialog.show();

        } else if (i == R.id.rl_sellcar_self_evaluation) {
            InputUtils.closeKeyBoard(this);//关闭自评的键盘
            // The dialog opens even when no condition data has arrived yet. In that case the data
            // is fetched again, and setCarCondition fills the open dialog when it comes.
            if (NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
                //实例化车况自评
                mCarConditionDialog = new CarConditionDialog(C2BSellCarActivity.this);
                //将获取到的数据放进dialog里面
                mCarConditionDialog.setData(mCarConditionContentDatas, mSelectCarConditions);
                mCarConditionDialog.show();
                if (mCarConditionContentDatas == null) {
                    mCarConditionHasData = false;
                    mC2BSellCarPresenter.getCarCondition();
                }
            } else {
                XinToast.showMessage("当前无网络，请检查您的网络设置");
            }
        }
    }

    /**
     * Validates, then runs submission through UserUtils.loginAndRun. The runnable re-reads mobile,
     * since logging in during this call can change it, then submits. The callback sends events:
     * evaluate origins send valid 1 before a needed login, 2 when already logged in and 3 after
     * login; the sell-car origin sends only the post-login 3.
     */
    public final void checkAndSubmitC2BCarInfomation() {
        if (checkData()) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from_activity", "c2b_seller_car");
            bundle.putString("login_from_ss", getPid());
            bundle.putString("login_text_type", "login_text_type_sellcar");
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    mobile = CommonGlobal.getMobile();
                    submitC2BCarInfomation();
                }
            }, new UserUtils.LoginSSEventCallback() {
                @Override
                public void needLoginBefore() {
                    if (!"c2b_seller_car".equals(mOrigin)) {
                        ssEventEvaluateInquiry("1");
                    }

                }

                @Override
                public void noNeedLogin() {
                    if (!"c2b_seller_car".equals(mOrigin)) {
                        ssEventEvaluateInquiry("2");
                    }

                }

                @Override
                public void needLoginSuccess() {
                    if (!"c2b_seller_car".equals(mOrigin)) {
                        ssEventEvaluateInquiry("3");
                    } else {
                        ssEventSellCarSubmit("3");
                    }
                }
            });
        }
    }

    /**
     * Maps the origin to a page type letter. Origins not listed, such as
     * "convert_cash_result_to_evaluate", send an empty type.
     */
    public final void ssEventPage() {
        String type = "";
        if ("c2b_to_evaluate".equals(mOrigin)) {
            type = "B";
        } else if ("home_to_evaluate".equals(mOrigin)) {
            type = "C";
        } else if ("mine_to_evaluate".equals(mOrigin)) {
            type = "D";
        } else if ("bible_ask_question_to_evaluate".equals(mOrigin) || "evaluate_history_to_evaluate".equals(mOrigin)) {
            type = "E";
        }
        SSEventUtils.sendGetOnEventUxinUrl("w", "carinfo_evaluate#type=" + type, getPid());
    }

    public final void ssEventEvaluateInquiry(String valid) {
        //我的-估价记录-新建估价：from:4; 首页-新建估价from:1; 我的-新建估价:from:2;书页-问答-新建估价：from:3 ;直接卖车估价
        String from = "";
        if (isGoEvaluateHistoryActivity) {
            from = "4";
        } else if ("home_to_evaluate".equals(mOrigin)) {
            from = "1";
        } else if ("mine_to_evaluate".equals(mOrigin)) {
            from = "2";
        } else if ("bible_ask_question_to_evaluate".equals(mOrigin)) {
            from = "3";
        } else if ("c2b_to_evaluate".equals(mOrigin)) {
            from = "5";
        }
        // When a user is logged in, their mobile is appended after valid, giving e.g.
        // "evaluate_inquiry#from=1/valid=2/tel_num=<mobile>".
        String extra = "";
        if (UserUtils.isLogin()) {
            extra = "/tel_num=" + UserUtils.getUserInfo().getMobile() ;
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "evaluate_inquiry#from=" + from + "/valid=" + valid + extra, getPid());
    }

    public final void ssEventSellCarSubmit(String valid) {
        //valid：1未登录提交，2已登录提交，3登录成功后提交，0关键输入项未填写
        if (UserUtils.isLogin()) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_submit#tel_num=" + CommonGlobal.getMobile() + "/valid=" + valid, getPid());

        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c", "sellcar_submit#valid=" + valid, getPid());
        }
    }

    /**
     * False for empty text. Otherwise the text must be a whole number with no leading zero,
     * optionally followed by a separator and one or two digits: "12.3" passes, "12.345" fails.
     */
    public final boolean isLessThanTwoPoint(String mileageTemp) {
        if (TextUtils.isEmpty(mileageTemp)) {
            return false;
        }
        return mileageTemp.matches("^(0|[1-9][0-9]*)+(.[0-9]{1,2})?$");
    }

    @Override
    public void setCarPlate(CarPlate carPlate) {
        if (carPlate != null) {
            if (!TextUtils.isEmpty(carPlate.getCity())) {
                tv_sellcar_license_plate.setText(carPlate.getCity());
            }
            if (!TextUtils.isEmpty(carPlate.getPlate())) {
                tv_sellcar_license_plate_short.setText(carPlate.getPlate());
            }
            checkToRefreshButtonBG();
        }
    }

    @Override
    public void setCarCondition(ArrayList<CarConditionContentData> carConditionData) {
        mCarConditionContentDatas = carConditionData;
        if (!mCarConditionHasData) {
            mCarConditionDialog.setData(mCarConditionContentDatas, mSelectCarConditions);
            mCarConditionHasData = true;
        }
    }

    @Override
    public void setCarLabel(ArrayList<SellCarLabelBean> sellCarLabelBeans) {
        int size = sellCarLabelBeans.size();
        // 标签
        carLabelArray = new String[size];
        carLabelIdArray = new int[size];
        for (int i = 0; i < size; i++) {
            carLabelArray[i] = sellCarLabelBeans.get(i).getTitle();
            carLabelIdArray[i] = sellCarLabelBeans.get(i).getValue();
        }
        setCheckBox(rl_label_tag, carLabelArray);
    }

    @Override
    public void setCarCity(ArrayList<SellCarProvinceBean> sellCarProvinceBeans) {
        provinceList = sellCarProvinceBeans ;
        for (int i = 0; i < sellCarProvinceBeans.size(); i++) {
            // Only the first active province is taken, and only while provincePosition is still
            // -1, so an earlier selection survives later loads.
            if ("1".equals(sellCarProvinceBeans.get(i).getActive()) && provincePosition < 0) {
                provincePosition = i  ;
            }
            ArrayList<SellCarCityBean> arrayList = new ArrayList<>();
            ArrayList<ArrayList<SellCarAreaBean>> area = new ArrayList<>();
            for (int j = 0; j < sellCarProvinceBeans.get(i).getChild().size(); j++) {
                // cityPosition takes the index j of the first active city met in scan order,
                // whichever province that city belongs to.
                if ("1".equals(sellCarProvinceBeans.get(i).getChild().get(j).getActive())  && cityPosition < 0) {
                    cityPosition = j  ;
                }
                //添加该市下的所有城镇
                arrayList.add(sellCarProvinceBeans.get(i).getChild().get(j));
                ArrayList<SellCarAreaBean> areaList = new ArrayList<>();
                areaList.addAll(sellCarProvinceBeans.get(i).getChild().get(j).getChild());
                area.add(areaList);
            }
            cityList.add(arrayList);
            areaList.add(area);
        }
        showPickerView();
    }

    /**
     * Walks the children of rl_parent and joins the entries for checked boxes with commas, using
     * names when versionName is given and ids otherwise. Child i must be the box for array index
     * i, which setCheckBox guarantees. Every child is cast to CheckBox.
     */
    public static String checkCarLabel(RelativeLayout rl_parent, String[] versionName, int[] versionId) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < rl_parent.getChildCount(); i++) {
            if (((CheckBox) rl_parent.getChildAt(i)).isChecked()) {
                if (versionName != null) {
                    sb.append(versionName[i] + ",");
                } else {
                    sb.append(versionId[i] + ",");
                }
            }
        }
        // Drops the trailing comma: "5,7," becomes "5,7". With nothing checked the builder is
        // empty and "" is returned.
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return sb.substring(0, sb.length());
    }

    /**
     * Builds and shows the three-level province, city and area picker over the lists that
     * setCarCity filled, starting at the remembered positions.
     */
    public final void showPickerView() {
        //条件选择器
        OptionsPickerBuilder pvOptionsBuilder = new OptionsPickerBuilder(C2BSellCarActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Positions are stored so the next opening starts on this choice. The text is
                // "province city area" separated by spaces, with empty parts for levels that have
                // no entries: a city with no areas yields a trailing space.
                provincePosition = options1 ;
                cityPosition = options2 ;
                areaPosition = options3 ;
                //返回的分别是三个级别的选中位置
                String tx_province = "";
                if (provinceList.size() > 0) {
                    tx_province = provinceList.get(options1).getPickerViewText();
                }
                String tx_city = "";
                if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                    tx_city = cityList.get(options1).get(options2).getPickerViewText();
                }
                String tx_area = "";
                if (cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(options2).size() > 0) {
                    tx_area = areaList.get(options1).get(options2).get(options3).getPickerViewText();
                }
                tv_sellcar_city.setText(tx_province + " " + tx_city + " " + tx_area);
                //记录传给接口参数
                if (!TextUtils.isEmpty(tx_province)) {
                    provinceName = provinceList.get(options1).getName();
                    provinceCode = provinceList.get(options1).getCode();
                }
                if (!TextUtils.isEmpty(tx_city)) {
                    cityName = cityList.get(options1).get(options2).getName();
                    cityCode = cityList.get(options1).get(options2).getCode();
                    cityId = cityList.get(options1).get(options2).getCityid();
                }
                if (!TextUtils.isEmpty(tx_area)) {
                    areaName = areaList.get(options1).get(options2).get(options3).getName();
                    areaCode = areaList.get(options1).get(options2).get(options3).getCode();
                    districtid = "" + areaList.get(options1).get(options2).get(options3).getId();
                }
                checkToRefreshButtonBG();
            }
        });

        //自己调配字体的风格
        pvOptionsBuilder.setTextColorOut(getResources().getColor(R.color.item_sellcar_text));
        pvOptionsBuilder.setTextColorCenter(getResources().getColor(R.color.colorPrimary));
        pvOptionsBuilder.setContentTextSize(18);
        pvOptionsBuilder.setDividerColor(getResources().getColor(R.color.item_sellcar_line));
        pvOptionsBuilder.setSubmitColor(getResources().getColor(R.color.commom_fontcolor_3));
        pvOptionsBuilder.setSubmitText("确认");
        pvOptionsBuilder.setCancelColor(getResources().getColor(R.color.dialog_title));
        pvOptionsBuilder.setSubCalSize(14);
        // -1 becomes 0 for province and city. areaPosition starts at the int default 0 until a
        // selection is made.
        int showPro = provincePosition == -1 ? 0 : provincePosition ;
        int showcity = cityPosition == -1 ? 0 : cityPosition ;
        int showarea = areaPosition ;
        pvOptionsBuilder.setSelectOptions(showPro, showcity, showarea);
        OptionsPickerView pvOptions = pvOptionsBuilder.build();
        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    /**
     * Lays out the labels three per row in a RelativeLayout, anchoring boxes to each other by
     * generated ids. Row i starts with array[i*3] and adds up to two more, so children are added
     * in array order. That order is what checkCarLabel relies on.
     */
    public final void setCheckBox(RelativeLayout rl_label_tag, String[] array) {
        // 删除所有已添加的标签
        rl_label_tag.removeAllViews();
        // 计算有多少行，最后一行可以不满三个
        double time = Math.ceil(array.length / 3.0);
        int itemp_width = ScreenUtils.dip2px(C2BSellCarActivity.this, 110);
        int itemp_height = ScreenUtils.dip2px(C2BSellCarActivity.this, 35);
        int idx = 100;
        for (int i = 0; i < time; i++) {
            // 每行的第一个标签独立出来 ， 为了添加行标签
            CheckBox checkBox = new CheckBox(C2BSellCarActivity.this);
            checkBox.setWidth(itemp_width);
            checkBox.setHeight(itemp_height);
            // 未选中字体大小
            checkBox.setTextSize(14);
            checkBox.setGravity(Gravity.CENTER);
            // 去除边框
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(getResources().getColorStateList(R.color.tab_text));
            checkBox.setBackgroundResource(R.drawable.bg_tag_text_car_state);

            // 每行第一个标签的id依次为110、120、130……
            idx += 10;
            checkBox.setId(idx);
            checkBox.setText(array[i * 3]);
            relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //第一行 放在左上
            if (i == 0) {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                // 与上一行的第一个标签左对齐
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, idx - 10);
                // 在上一行的第一个标签下方
                relativeLayoutParams.addRule(RelativeLayout.BELOW, idx - 10);
            }
            // Margins are raw pixels, unlike the width and height, which go through dip2px.
            relativeLayoutParams.setMargins(0, 0, 12, 24);
            checkBox.setLayoutParams(relativeLayoutParams);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkToRefreshButtonBG();
                }
            });
            rl_label_tag.addView(checkBox);

            // 第二个-第三个标签
            double time1 = (array.length - i * 3);
            if ((array.length - i * 3) > 3) {
                time1 = 3 + 0.0;
            }
            for (int j = 1; j < time1; j++) {
                CheckBox checkBox1 = new CheckBox(C2BSellCarActivity.this);
                checkBox1.setBackgroundResource(R.drawable.bg_tag_text_car_state);
                checkBox1.setWidth(itemp_width);
                checkBox1.setHeight(itemp_height);
                checkBox1.setTextSize(14);
                checkBox1.setGravity(Gravity.CENTER);
                checkBox1.setTextColor(getResources().getColorStateList(R.color.tab_text));
                // 去除边框
                checkBox1.setButtonDrawable(null);
                // Ids follow the row's first id, e.g. 121 and 122. Each box is placed right of the
                // previous one and aligned to its top.
                checkBox1.setId(idx + j);
                checkBox1.setText(array[i * 3 + j]);
                relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 在当行的前一个标签右边
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, idx + j - 1);
                // 与当行的前一个标签顶部对齐
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, idx + j - 1);
                relativeLayoutParams.setMargins(12, 0, 0, 24);
                checkBox1.setLayoutParams(relativeLayoutParams);
                checkBox1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkToRefreshButtonBG();
                    }
                });
                rl_label_tag.addView(checkBox1);
            }
        }
    }

    @Override
    public void onClick(int keyID, String key) {
        if (key == null) {
            return;
        }
        if (mLicensePlateDialog != null) {
            mLicensePlateDialog.dismiss();
        }
        // 省份简称
        if (keyID == 1) {
            tv_sellcar_license_plate.setText(key);
        } else if (keyID == 2) {
            // 字母代码
            tv_sellcar_license_plate_short.setText(key);
        }
        checkToRefreshButtonBG();
    }

    /**
     * Called with the condition dialog's result. It stores the conditions and selections and shows
     * their titles joined with "、": titles A and B give "A、B". An empty selection leaves the
     * previous text in place.
     */
    public void setSelectCarCondition(ArrayList<CarConditionContent> carConditions, ArrayList selectCarConditions) {
        mCarConditions = carConditions;
        mSelectCarConditions = selectCarConditions;
        StringBuilder curRecord = new StringBuilder();
        if (mCarConditions != null && mCarConditions.size() > 0) {
            for (CarConditionContent item : mCarConditions) {
                curRecord.append(item.getTitle());
                curRecord.append("、");
            }
        }
        if (curRecord.length() > 0) {
            tv_sellcar_self_evaluation.setText(curRecord.toString().substring(0, curRecord.length() - 1));
        }
        checkToRefreshButtonBG();
    }

    /**
     * Sends the form to the presenter only while mIsC2BCity is true. mileage is re-read from the
     * field first, so the value sent matches what is shown.
     */
    public final void submitC2BCarInfomation() {
        if (mIsC2BCity) {
            mileage = et_sellcar_vehicle_condition.getText().toString().trim();
            String car_cond1 = "";
            String car_cond2 = "";
            String car_cond3 = "";
            if (mCarConditions != null) {
                // Only the first three condition ids are sent; missing ones go as "".
                car_cond1 = mCarConditions.size() > 0 ? mCarConditions.get(0).getId() : "";
                car_cond2 = mCarConditions.size() > 1 ? mCarConditions.get(1).getId() : "";
                car_cond3 = mCarConditions.size() > 2 ? mCarConditions.get(2).getId() : "";
            }
            // The plate is the province abbreviation followed by the letter, e.g. "京" and "A" give
            // "京A".
            String mPlate = "";
            if (tv_sellcar_license_plate.getText() != null) {
                mPlate = tv_sellcar_license_plate.getText().toString();
            }
            if (tv_sellcar_license_plate_short.getText() != null) {
                mPlate += tv_sellcar_license_plate_short.getText().toString();
            }
            // The arguments must keep the presenter's parameter order. Labels go as
            // comma-separated ids, which are empty when no label boxes were added.
            mC2BSellCarPresenter.submitC2BCarInfomation(cityId, districtid, mBrandid, mSerieid, mModelid, mobile, mLastDate,
                    mileage, tv_sellcar_name.getText().toString(), mType, car_cond1, car_cond2, car_cond3, mPlate, mCarImages,
                    provinceName, provinceCode, cityName, cityCode, areaName, areaCode, checkCarLabel(rl_label_tag, null, carLabelIdArray));
        }
    }

    @Override
    public void onTake(int position) {//选择拍照还是本地
        switch (position) {
            case 0:
                // The grid holds nine photos at most, so with 3 already added the picker allows 6.
                pickPhoto(9 - mPicList.size());
                break;
            case 1:
                PhotoUtils.takePic(this);
                break;
        }
    }

    @AfterPermissionGranted(2)
    public void requestCameraPermission() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            EasyPermissions.requestPermissions(this, "",
                    2, Manifest.permission.CAMERA
            );
        } else {
            TakePicPopup takePicPopup = new TakePicPopup(this, this);
            takePicPopup.showPopupWindow();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            TakePicPopup takePicPopup = new TakePicPopup(this, this);
            takePicPopup.showPopupWindow();

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                showPermissionDialog("需要开启拍照和相册权限才能用哦");
            }
        }
    }

    /**
     * 调用EasyPermissions矫正状态
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the granted and denied
        // callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 请求权限
    public void showPhotoPopup() {
        requestCameraPermission();
    }

    /**
     * Starts the picker, then registers the result listener on the TakeOrPickPhotoManager
     * singleton. Each returned path is appended with state -1. The first photo triggers a full
     * refresh; later ones are notified as inserts at the adapter's last position.
     */
    public final void pickPhoto(int count) {
        Intent intent = new Intent(this, PickOrTakeImageActivity.class);
        intent.putExtra("extra_nums", count);
        startActivity(intent);
        TakeOrPickPhotoManager.getInstance().setTakeOrPIckPhotoListener(new ITakeOrPickPhotoListener() {
            @Override
            public void onPickPhotos(List<String> images) {
                if (images == null || images.size() <= 0) {
                    return;
                }
                for (int i = 0; i < images.size(); i++) {
                    SellCarPhotoBean addPhotoBean = new SellCarPhotoBean();
                    addPhotoBean.setPic_path(images.get(i));
                    addPhotoBean.setUpdateState(-1);
                    mPicList.add(addPhotoBean);
                    if (mPicList.size() > 1) {
                        mC2BSellCarAddPhotoRvAdapter.notifyItemInserted(mC2BSellCarAddPhotoRvAdapter.getItemCount() - 1);
                        mC2BSellCarAddPhotoRvAdapter.notifyItemRangeChanged(mC2BSellCarAddPhotoRvAdapter.getItemCount() - 1, 1, "payload");
                    }
                }
                // 判断是否第一次添加图片
                if (mPicList.size() == 1) {
                    mC2BSellCarAddPhotoRvAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 34 is handled before the result-code check, whatever the result code. An empty
        // path from PhotoUtils adds nothing.
        if (requestCode == 34) {
            String photoPath = PhotoUtils.onActivityResultTakePic(this, requestCode, resultCode, data);
            if (!TextUtils.isEmpty(photoPath)) {
                SellCarPhotoBean addPhotoBean = new SellCarPhotoBean();
                addPhotoBean.setPic_path(photoPath);
                addPhotoBean.setUpdateState(-1);
                mPicList.add(addPhotoBean);
                if (mPicList.size() > 1) {
                    mC2BSellCarAddPhotoRvAdapter.notifyItemInserted(mC2BSellCarAddPhotoRvAdapter.getItemCount() - 1);
                    mC2BSellCarAddPhotoRvAdapter.notifyItemRangeChanged(mC2BSellCarAddPhotoRvAdapter.getItemCount() - 1, 1, "payload");
                } else {
                    mC2BSellCarAddPhotoRvAdapter.notifyDataSetChanged();
                }
            }

        } else if (resultCode == RESULT_OK || resultCode == 1) {
            switch (requestCode) {
                case 1://从选择品牌车系页面返回
                    if (data == null) {
                        return;
                    }
                    // Parcelable brand and series, when both are present, set the ids and a short
                    // car name.
                    Brand brand = data.getParcelableExtra("brand");
                    Serie serie = data.getParcelableExtra("serie");
                    if (brand != null && serie != null) {
                        mBrandid = brand.getBrandid();
                        String carNameStr = brand.getBrandname();
                        mSerieid = serie.getScid();
                        carNameStr = carNameStr + " " + serie.getSeriename();
                        setCarName(carNameStr);
                        checkToRefreshButtonBG();
                    }
                    // The string extras below overwrite mBrandid and mSerieid whatever the
                    // parcelable branch set, so the result must carry brand_id and serie_id for
                    // the form to count as complete.
                    mBrandid = data.getStringExtra("brand_id");
                    String brandName = data.getStringExtra("brand_name");
                    mSerieid = data.getStringExtra("serie_id");
                    String seriesName = data.getStringExtra("serie_name");
                    mModelid = data.getStringExtra("model_id");
                    mModelname = data.getStringExtra("model_name");
                    mYear = data.getStringExtra("year");
                    Calendar c = Calendar.getInstance();
                    int currentTimeInt = c.get(Calendar.YEAR);// 当前时间的年份
                    int currentYear = currentTimeInt ;
                    // Without a year, the current year is used, making mYearLength 2 and the
                    // default date "<current year>-06".
                    if (!TextUtils.isEmpty(mYear)) {
                        currentYear = Integer.parseInt(mYear.substring(0, 4));
                    }
                    //默认显示年份  + 选择上牌年份
                    mYearLength = currentTimeInt - currentYear + 2;
                    tv_sellcar_plateTime.setText(currentYear + "-" + "06");
                    // The plate date is preset to June of the model year, so the form can be
                    // complete without opening the wheel.
                    mLastDate = currentYear + "-" + "06";
                    String carName = brandName + " " + seriesName + " " + mModelname;
                    setCarName(carName);
                    checkToRefreshButtonBG();
                    break;
                case 22:
                    if (data == null) {
                        return;
                    }
                    checkToRefreshButtonBG();
                    break;
                case 23:
                    if (data == null) {
                        return;
                    }
                    // City result. The city is recorded, and visiting-city data is requested only
                    // when an id comes back. isC2b keeps its previous value when the extra is
                    // missing.
                    if (!TextUtils.isEmpty(data.getStringExtra("is_c2b"))) {
                        isC2b = data.getStringExtra("is_c2b");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("city_name"))) {
                        String cityNameStr = data.getStringExtra("city_name");
                        mSellCarCityNameStr = cityNameStr;
                        if (!TextUtils.isEmpty(data.getStringExtra("city_id"))) {
                            mSellCarCityid = data.getStringExtra("city_id");
                            mC2BSellCarPresenter.getC2bVisitingCity(mSellCarCityid);
                        }
                        setSellCarCityName(cityNameStr);
                        if ("".equals(cityNameStr)) {
                            isC2b = "0";
                        }
                    }
                    setC2BView("1".equals(isC2b)); // sell_car 1- 可卖车 0 不可卖车
                    checkToRefreshButtonBG();
                    break;
                case 38:
                    // Only marks the flag that ssEventEvaluateInquiry checks first.
                    isGoEvaluateHistoryActivity = true;
                    break;
            }
        }
    }

    @Override
    public String getPid() {
        if ("c2b_seller_car".equals(mOrigin)) {
            return "u2_67";
        } else {
            return "u2_15";
        }
    }

    public final void showEditCancleDialog(String cancleReasonText) {
        // The dialog and its text are built only on the first call. Confirming finishes the
        // screen; cancelling just closes the dialog.
        if (mEditCluePicDialog == null) {
            mEditCluePicDialog = new BaseDialog(this, R.style.myDialogTheme);
            View contantView = LayoutInflater.from(getThis()).inflate(R.layout.contact_seller_dialog, null);
            TextView tv_content = (TextView) contantView.findViewById(R.id.tv_content);
            TextView tv_confirm = (TextView) contantView.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) contantView.findViewById(R.id.tv_cancel);
            tv_confirm.setText("放弃");
            tv_cancel.setText("取消");
            if (tv_content != null && !TextUtils.isEmpty(cancleReasonText)) {
                tv_content.setText(cancleReasonText);
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    mEditCluePicDialog.dismiss();

                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditCluePicDialog.dismiss();
                }
            });
            mEditCluePicDialog.addContentView(contantView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEditCluePicDialog.show();
    }

    public final void showCommitC2BCarInfomationDialog(String content) {
        // Built once. "不等了" submits without waiting for photo uploads; "我先等等" only closes the
        // dialog.
        if (mCommitC2BCarInfomationDialog == null) {
            mCommitC2BCarInfomationDialog = new BaseDialog(this, R.style.myDialogTheme);
            View contantView = LayoutInflater.from(getThis()).inflate(R.layout.contact_seller_dialog, null);
            TextView tv_content = (TextView) contantView.findViewById(R.id.tv_content);
            TextView tv_confirm = (TextView) contantView.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) contantView.findViewById(R.id.tv_cancel);
            tv_confirm.setText("不等了");
            tv_cancel.setText("我先等等");
            if (tv_content != null && !TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndSubmitC2BCarInfomation();
                    mCommitC2BCarInfomationDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommitC2BCarInfomationDialog.dismiss();
                }
            });
            mCommitC2BCarInfomationDialog.addContentView(contantView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCommitC2BCarInfomationDialog.show();
    }

    /**
     * True when any photo is still in state -1 or 2: states [1, -1] give true. An empty list gives
     * false.
     */
    public final boolean getHasPicUpdating() {
        boolean ret = false;
        int i = 0;
        for (int j = 0; j < mPicList.size(); j++) {
            if (mPicList.get(j).getUpdateState() == -1
                    || mPicList.get(j).getUpdateState() == 2) {
                i++;
            }
        }
        if (i > 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * 显示 引导到设置页
     */
    public final void showPermissionDialog(String text) {

        // Built once. "马上开启" closes the dialog and opens this app's system settings page.
        if (mPermissionDialog == null) {
            mPermissionDialog = new BaseDialog(this, R.style.myDialogTheme);
            View contantView = LayoutInflater.from(getThis()).inflate(R.layout.contact_seller_dialog, null);
            TextView tv_content = (TextView) contantView.findViewById(R.id.tv_content);
            TextView tv_confirm = (TextView) contantView.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) contantView.findViewById(R.id.tv_cancel);
            tv_confirm.setText("马上开启");
            tv_cancel.setText("就不开");
            if (tv_content != null && !TextUtils.isEmpty(text)) {
                tv_content.setText(text);
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPermissionDialog.dismiss();
                    startAppSettings();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPermissionDialog.dismiss();
                }
            });
            mPermissionDialog.addContentView(contantView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mPermissionDialog.show();
    }

    public final void startAppSettings() {
        // The "package:" URI selects this app's own details page in the system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public String getPidByClassName() {
        // Reports the same origin-based id as getPid.
        return getPid();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Does nothing when the view or config is missing. Otherwise it shows or hides the contract
     * row and, when shown, appends the regulation title as a link that opens its URL in the
     * webView route. The title is appended to whatever text the view already holds.
     */
    public final void setContractInfo(final RegulationConfigBean regulationConfigBean) {
        if (tv_c2b_contract == null || regulationConfigBean == null) {
            return;
        }
        if (!isShowContract) {
            ll_c2b_contract.setVisibility(View.GONE);
        } else {
            ll_c2b_contract.setVisibility(View.VISIBLE);
            String contractName = regulationConfigBean.getRegulation_title();
            SpannableString spannableString = new SpannableString(contractName);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = regulationConfigBean.getRegulation_url();
                    Intent intent = new Intent();
                    // The URL goes through URLUtils.contactFromApp before it is handed to the web
                    // view route.
                    url = URLUtils.contactFromApp(url);
                    intent.putExtra("webview_goto_url", url);
                    XRouterUtil uriRequest = XRouterUtil.factory(getThis(), XRouterConstant.getUri("webView", "/webView"), intent);
                    uriRequest.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    uriRequest.start();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#4A90E2"));
                    ds.setUnderlineText(false);
                }
            }, 0, contractName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_c2b_contract.append(spannableString);
            // A highlight colour of 0 keeps the tapped span from being tinted, and
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            tv_c2b_contract.setHighlightColor(0);
            tv_c2b_contract.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
