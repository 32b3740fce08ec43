/*
 * Collects a car's details for a cash-conversion request: the model, the mileage, four photos, a
 * violation flag, a condition grade and two insurance dates. A draft saved per user mobile number
 * is read through ConvertCashDao on a background task and written back into the views. On commit,
 * the form is validated and copied into the ConvertCash model. Then each local photo is uploaded
 * in turn, and its file URI is replaced by the server value. Finally the form is posted. Pressing
 * back saves the current form as the draft. ConvertCashHelper dialogs return their choices through
 * onConvertCash.
 */
package com.selvovel.homemine.mine.convertcash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.convertcash.ConvertCashDao;
import com.selvovel.commonmodules.database.convertcash.bean.ConvertCash;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.CustomProgressDialog;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.commonmodules.view.popup.CommBottomPopWindow;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCashId;
import com.selvovel.homemine.webview.WebViewAccordActivity;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 变现车辆
 *
 */
public class ConvertCashActivity extends BaseActivity implements ConvertCashHelper.OnConvertCashListener {

    /**
     * Mileage input: the watcher set up in doWithEditText clears values above 60 and cuts the text
     * to two decimals.
     */
    public EditText etLicheng;

    public TopBarLayout mTop_bar;

    public TextView tvCarModel;

    public RelativeLayout rl45;

    public ImageView iv45;

    public ImageView iv45TakePic;

    public ImageView iv45Delete;

    public RelativeLayout rlCenterControl;

    public ImageView ivCenterControl;

    public ImageView ivCenterControlTakePic;

    public ImageView ivCenterControlDelete;

    public RelativeLayout rlRightRear45;

    public ImageView ivRightRear45;

    public ImageView ivRightRear45TakePic;

    public ImageView ivRightRear45Delete;

    public RelativeLayout rlDriving;

    public ImageView ivDriving;

    public ImageView ivDrivingTakePic;

    public ImageView ivDrivingDelete;

    public RelativeLayout rlWeizhang;

    public TextView tvWeizhang;

    public TextView tvAccident;

    public TextView tvShangyeYear;

    public TextView tvShangyeMonth;

    public TextView tvJiaoqiangYear;

    public TextView tvJiaoqiangMonth;

    public TextView tvCommit;

    public ViewGroup container;

    public RadioButton ck1;

    public RadioButton ck2;

    public RadioButton ck3;

    public RadioButton ck4;

    /**
     * Photo slots in display order. requestCommitInfo reads slots 0 to 3, and the view arrays hold
     * 4 entries, so the list must have exactly four entries for validation, display and upload to
     * line up.
     */
    public List<Pic_list> picList;

    public RadioButtonHolder buttonHolder;

    /**
     * Slot index (0 to 3) of the photo the user last tapped. The gallery result writes into this
     * slot, and the camera route receives it as "position".
     */
    public int mUserChoosePosition;
    /**
     * Cursor of the upload chain in sendSellCarImageToServer. It is reset to 0 when the chain
     * finishes or fails, and a value of 0 is what lets a new progress dialog be created.
     */
    public int uploadSellCarImagePosition=0;

    public ConvertCashHelper mHelper;
    public ConvertCashDao mDao;
    /**
     * Draft row loaded by MyTask. It is passed back to mDao.saveOrUpdate when saving, and it stays
     * null if no load ran.
     */
    public DBConvertCashBean dbConvertCashBean;
    /**
     * Draft model: parsed from the stored JSON in MyTask, or created by updateConvertCash.
     * requestCommitInfo reads the form values from here, not from the views.
     */
    public ConvertCash convertCash;

    public String modelid;
    public String modelname;
    public String brandid;
    public String brandname;
    public String seriesid;
    public String seriename;
    public String cash_carid; // 重新提交时用,如果为空则是第一次提交
    /**
     * Validation messages indexed by photo slot in infoIscompleted, so the array needs at least as
     * many entries as picList.
     */
    public String[] tipMessages;
    public CustomProgressDialog dialog;
    public CommBottomPopWindow mPopWindow;
    public String title;
    /**
     * Violation flag sent as is_llegal. MyTask shows "1" as 否 and any other value as 是, and
     * onConvertCash case 1 replaces it.
     */
    public String weizhangId = "1";
    public MyDialog myDialog;
    /**
     * Read from the intent "is_first_cash". When true, the user is asked whether to resume the
     * saved draft before it is loaded.
     */
    public boolean isFirstCash=false;
    /**
     * Count of files uploaded in the current chain, used for the "n/size" progress text. Skipped
     * server-side slots do not advance it.
     */
    public int upLoadingIndex = 0;
    /**
     * These three arrays are index-aligned with picList slots (0 iv45, 1 center control, 2 right
     * rear 45, 3 driving) and are filled in initUI.
     */
    public ImageView[] ivShowArray = new ImageView[4];
    public ImageView[] ivTakePicArray = new ImageView[4];
    public ImageView[] ivDeleteArray = new ImageView[4];

    /**
     * Rows for the bottom popup. The list is cleared and rebuilt on every showPopWindow call.
     */
    public List<String> list=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findView must run before initUI and setOnClickListener, because both dereference the
        // view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_cash);
        findView();
        cash_carid = getIntent().getStringExtra("cash_carid");
        initUI();
        setOnClickListener();
    }

    /**
     * Resolves the layout views into fields. Several of the containers are looked up only as
     * locals.
     */
    public final void findView(){
        mTop_bar = findViewById(R.id.top_bar);
        RelativeLayout rl6 = findViewById(R.id.rl_6);
        tvCarModel = findViewById(R.id.tv_car_model);

        etLicheng = findViewById(R.id.et_licheng);

        rl45 = findViewById(R.id.rl_45);
        iv45 = findViewById(R.id.iv_45);
        iv45TakePic = findViewById(R.id.iv_45_take_pic);
        iv45Delete = findViewById(R.id.iv_45_delete);

        rlCenterControl = findViewById(R.id.rl_center_control);
        ivCenterControl = findViewById(R.id.iv_center_control);
        ivCenterControlTakePic = findViewById(R.id.iv_center_control_take_pic);
        ivCenterControlDelete = findViewById(R.id.iv_center_control_delete);

        rlRightRear45 = findViewById(R.id.rl_right_rear_45);
        ivRightRear45 = findViewById(R.id.iv_right_rear_45);
        ivRightRear45TakePic = findViewById(R.id.iv_right_rear_45_take_pic);
        ivRightRear45Delete = findViewById(R.id.iv_right_rear_45_delete);

        rlDriving = findViewById(R.id.rl_driving);
        ivDriving = findViewById(R.id.iv_driving);
        ivDrivingTakePic = findViewById(R.id.iv_driving_take_pic);
        ivDrivingDelete = findViewById(R.id.iv_driving_delete);

        rlWeizhang = findViewById(R.id.rl_weizhang);
        tvWeizhang = findViewById(R.id.tv_weizhang);

        RelativeLayout rlAccident = findViewById(R.id.rl_accident);
        tvAccident = findViewById(R.id.tv_accident);

        LinearLayout llInsurance = findViewById(R.id.ll_insurance);
        tvShangyeYear = findViewById(R.id.tv_shangye_year);
        tvShangyeMonth = findViewById(R.id.tv_shangye_month);
        tvJiaoqiangYear = findViewById(R.id.tv_jiaoqiang_year);
        tvJiaoqiangMonth = findViewById(R.id.tv_jiaoqiang_month);
        tvCommit = findViewById(R.id.tv_commit_cash_info);

        container = findViewById(R.id.layout_sv_sellcar);

        ck1 = findViewById(R.id.ck1);
        ck2 = findViewById(R.id.ck2);
        ck3 = findViewById(R.id.ck3);
        ck4 = findViewById(R.id.ck4);
    }

    /**
     * Routes every clickable view to this activity's onClick. The scroll container is included so
     * that a tap on empty space closes the keyboard.
     */
    public final void setOnClickListener(){
        tvCarModel.setOnClickListener(this);
        rl45.setOnClickListener(this);
        iv45Delete.setOnClickListener(this);
        rlCenterControl.setOnClickListener(this);
        ivCenterControlDelete.setOnClickListener(this);
        rlRightRear45.setOnClickListener(this);
        ivRightRear45Delete.setOnClickListener(this);
        rlDriving.setOnClickListener(this);
        ivDrivingDelete.setOnClickListener(this);
        rlWeizhang.setOnClickListener(this);
        tvAccident.setOnClickListener(this);
        tvShangyeYear.setOnClickListener(this);
        tvShangyeMonth.setOnClickListener(this);
        tvJiaoqiangYear.setOnClickListener(this);
        tvJiaoqiangMonth.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("变现车辆信息")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .setRightTextAttri("常见问题", 14, getResources().getColor(R.color.c3))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getThis().getThis(), WebViewAccordActivity.class);
                        intent.putExtra("webview_goto_url", Global.urlConfig.getUrl_personal_cash_question_wap());
                        intent.putExtra("webview_tv_title", "常见问题");
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        startActivity(intent);
                    }
                });

        ivShowArray[0] = iv45;
        ivShowArray[1] = ivCenterControl;
        ivShowArray[2] = ivRightRear45;
        ivShowArray[3] = ivDriving;
        ivTakePicArray[0] = iv45TakePic;
        ivTakePicArray[1] = ivCenterControlTakePic;
        ivTakePicArray[2] = ivRightRear45TakePic;
        ivTakePicArray[3] = ivDrivingTakePic;
        ivDeleteArray[0] = iv45Delete;
        ivDeleteArray[1] = ivCenterControlDelete;
        ivDeleteArray[2] = ivRightRear45Delete;
        ivDeleteArray[3] = ivDrivingDelete;

        doWithEditText();

        // 事故信息初始化
        initAccidentInfo();

        initData();
    }

    /**
     * Groups the four condition radio buttons in add order: ck1 is index 0 and ck4 is index 3. An
     * index of -1 means none is checked; infoIscompleted rejects that value, and requestCommitInfo
     * sends index + 1.
     */
    public final void initAccidentInfo() {
        buttonHolder = new RadioButtonHolder();
        buttonHolder.add(ck1);
        buttonHolder.add(ck2);
        buttonHolder.add(ck3);
        buttonHolder.add(ck4);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Keeps mileage within 60 and to at most two decimals by rewriting the text after each edit.
     * Each setText re-enters afterTextChanged, and the shorter text stops the rewrite.
     */
    public final void doWithEditText() {
        etLicheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String licheng = etLicheng.getText().toString();

                if (TypeConversionUtils.string2Double(licheng) > 60.0) {
                    XinToast.makeText(getThis(), "老板您的车辆已达到国家强制报废公里数，无法出售的哦", Toast.LENGTH_SHORT).show();

                    InputMethodManager imm;
                    imm = (InputMethodManager) etLicheng.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etLicheng.getApplicationWindowToken(), 0);
                    }

                    etLicheng.setText("");
                    return;
                }

                // Trace: for "12.345", index is 2 and length 6 >= 6, so the text becomes "12.34",
                // and on re-entry length 5 < 6 stops. With no dot, index is -1, so any text of
                // three or more characters is cut to its first two, for example "050" becomes
                // "05".
                int index = licheng.indexOf(".");
                if (licheng.length() >= index + 4) {
                    String str = licheng.substring(0, index + 3);
                    etLicheng.setText(str);
                    etLicheng.setSelection(str.length());
                }
            }
        });
    }

    /**
     * Gets the helper and DAO singletons and registers this activity for dialog results. It then
     * seeds picList with default slots, so the views work even if no draft loads, and either asks
     * to resume or loads the draft directly.
     */
    public final void initData() {

        isFirstCash = getIntent().getBooleanExtra("is_first_cash",false);
        tipMessages = getResources().getStringArray(R.array.tipMessages);
        mHelper = ConvertCashHelper.getInstance();
        mHelper.setOnConvertCashListener(this);
        mDao = ConvertCashDao.getInstance();
        picList = mHelper.initPicList(getThis());

        if (isFirstCash) {
            showConfirmDialog();
        } else {
            setData();
        }
    }

    /**
     * Resume prompt. The negative button deletes the draft stored under the user's mobile number,
     * and the positive button loads it through setData.
     */
    public void showConfirmDialog(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_negtive) {
                    if (!UserUtils.isLogin()) {
                        return;
                    }

                    mDao.deleteById(CommonGlobal.userinfo.getMobile());
                    myDialog.dismiss();
                } else if (id == R.id.dialog_positive) {
                    setData();
                    myDialog.dismiss();
                }
            }
        };
        MyDialog.Builder builder = new MyDialog.Builder(getThis());
        builder.setMessage("是否继续上次未完成的变现？");
        builder.setNegativeButton("取消",listener);
        builder.setPositiveButton("确认",listener);
        myDialog = builder.create();
        myDialog.show();
    }

    /**
     * Loads the draft only for a logged-in user, because the DAO key is that user's mobile number.
     * The read runs on the networkIO executor.
     */
    public void setData() {

        if (!UserUtils.isLogin()) {
            return;
        }

        new MyTask(this).executeOnExecutor(AppExecutors.getInstance().networkIO());
    }

    /**
     * Reads the draft off the main thread and applies it to the views in onPostExecute. The
     * activity is held weakly, so a finished activity is not kept alive, and both steps do nothing
     * once the reference is cleared.
     */
    public static class MyTask extends AsyncTask<Void, Void, DBConvertCashBean> {

        public WeakReference<ConvertCashActivity> mConvertCashActivity;

        public MyTask(ConvertCashActivity activity) {
            mConvertCashActivity = new WeakReference<>(activity);
        }

        @Override
        public DBConvertCashBean doInBackground(Void... params) {

            ConvertCashActivity activity = mConvertCashActivity.get();
            if (activity != null) {
                // Stores the row on the activity as well as returning it, so a later saveOrUpdate
                // updates the same row.
                activity.dbConvertCashBean = activity.mDao.findById(CommonGlobal.userinfo.getMobile());

                return activity.dbConvertCashBean;
            }
            return null;
        }

        @Override
        public void onPostExecute(DBConvertCashBean dbConvertCashBean) {
            ConvertCashActivity activity = mConvertCashActivity.get();

            if (activity != null) {

                // A JSON parse failure is only logged. convertCash then keeps its previous value,
                // so a first load falls through to default slots.
                if (dbConvertCashBean != null && !TextUtils.isEmpty(dbConvertCashBean.getData())) {
                    try {
                        activity.convertCash = U2Gson.getInstance().fromJson(dbConvertCashBean.getData(), new TypeToken<ConvertCash>() {}.getType());
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }

                if (activity.convertCash == null) {
                    activity.picList = activity.mHelper.initPicList(activity.getThis());
                } else {

                    if (!TextUtils.isEmpty(activity.convertCash.getSeries())) {
                        activity.tvCarModel.setText(activity.convertCash.getSeries());
                        activity.tvCarModel.setTextColor(activity.getResources().getColor(R.color.c2));
                    }

                    activity.modelid = activity.convertCash.getModeid();
                    activity.brandid = activity.convertCash.getBrandid();
                    activity.seriesid = activity.convertCash.getSeriesid();

                    activity.etLicheng.setText(activity.convertCash.getMileage());
                    activity.etLicheng.setSelection(activity.convertCash.getMileage().length());

                    // The draft's photo list replaces the defaults. setPicBackground then drops
                    // local entries whose cached file no longer exists.
                    activity.picList = activity.convertCash.getPicList();
                    activity.setPicBackground();

                    activity.weizhangId = activity.convertCash.getIs_llegal();
                    if ("1".equals(activity.weizhangId)) {
                        activity.tvWeizhang.setText("否");
                    } else {
                        activity.tvWeizhang.setText("是");
                    }

                    // A missing or non-numeric value parses to -1, so no button is checked and
                    // validation will ask for a choice.
                    int accidentInfo = TypeConversionUtils.string2Int(activity.convertCash.getIs_accident(),-1);
                    activity.buttonHolder.setCheckedInedxNoDefault(accidentInfo);

                    // Dates are stored as year, dash, month, as built by updateConvertCash.
                    // Splitting on "-" gives the year and month texts with the unit suffix added
                    // back.
                    String shangyeDate = activity.convertCash.getBusiness_risks();
                    if (!TextUtils.isEmpty(shangyeDate)) {
                        activity.tvShangyeYear.setText(shangyeDate.split("-")[0] + "年");
                        activity.tvShangyeMonth.setText(shangyeDate.split("-")[1] + "月");
                    }

                    String jiaoqiangDate = activity.convertCash.getCompulsory_insurance();
                    if (!TextUtils.isEmpty(jiaoqiangDate)) {
                        activity.tvJiaoqiangYear.setText(jiaoqiangDate.split("-")[0] + "年");
                        activity.tvJiaoqiangMonth.setText(jiaoqiangDate.split("-")[1] + "月");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_car_model) {
            // 选择车型
            XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("selectBrand", "/selectBrand"));
            util.putExtra("origin", "seller_car_collection");
            util.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            util.start(Activity.RESULT_FIRST_USER);

        } else if (id == R.id.rl_45) {
            InputUtils.closeKeyBoard(getThis());
            mUserChoosePosition = 0;
            showPopWindow(1);

        } else if (id == R.id.iv_45_delete) {
            ImageLoader.display(ivShowArray[0], "drawable://" + picList.get(0).getPicSample());
            picList.get(0).setPic_src(null);
            ivTakePicArray[0].setVisibility(View.VISIBLE);
            ivDeleteArray[0].setVisibility(View.GONE);

        } else if (id == R.id.rl_center_control) {
            InputUtils.closeKeyBoard(getThis());
            mUserChoosePosition = 1;
            showPopWindow(1);

        } else if (id == R.id.iv_center_control_delete) {
            ImageLoader.display(ivShowArray[1], "drawable://" + picList.get(1).getPicSample());
            picList.get(1).setPic_src(null);
            ivTakePicArray[1].setVisibility(View.VISIBLE);
            ivDeleteArray[1].setVisibility(View.GONE);

        } else if (id == R.id.rl_right_rear_45) {
            InputUtils.closeKeyBoard(getThis());
            mUserChoosePosition = 2;
            showPopWindow(1);

        } else if (id == R.id.iv_right_rear_45_delete) {
            ImageLoader.display(ivShowArray[2], "drawable://" + picList.get(2).getPicSample());
            picList.get(2).setPic_src(null);
            ivTakePicArray[2].setVisibility(View.VISIBLE);
            ivDeleteArray[2].setVisibility(View.GONE);

        } else if (id == R.id.rl_driving) {
            InputUtils.closeKeyBoard(getThis());
            mUserChoosePosition = 3;
            showPopWindow(2);

        } else if (id == R.id.iv_driving_delete) {
            ImageLoader.display(ivShowArray[3], "drawable://" + picList.get(3).getPicSample());
            picList.get(3).setPic_src(null);
            ivTakePicArray[3].setVisibility(View.VISIBLE);
            ivDeleteArray[3].setVisibility(View.GONE);

        } else if (id == R.id.rl_weizhang) {
            InputUtils.closeKeyBoard(getThis());
            // Dialog type 1 reports its choice to onConvertCash case 1.
            mHelper.showSimpleDialog(1,getThis());

        } else if (id == R.id.tv_accident) {
            XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("WebViewConvertCash", "/WebViewConvertCash"));
            xRouterUtil.putExtra("webview_goto_url", Global.urlConfig.url_car_condition().getUrl());
            xRouterUtil.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            xRouterUtil.start();

        } else if (id == R.id.tv_shangye_year || id == R.id.tv_shangye_month) {
            InputUtils.closeKeyBoard(getThis());
            // Dialog types 4 (business insurance) and 5 (compulsory insurance) report to the
            // matching onConvertCash cases. They are separate from the request codes 4 and 5 used
            // by onActivityResult.
            mHelper.showCalendarDialog(4, tvShangyeYear.getText().toString(), tvShangyeMonth.getText().toString(), getThis());

        } else if (id == R.id.tv_jiaoqiang_year || id == R.id.tv_jiaoqiang_month) {
            InputUtils.closeKeyBoard(getThis());
            mHelper.showCalendarDialog(5, tvJiaoqiangYear.getText().toString(), tvJiaoqiangMonth.getText().toString(), getThis());

        } else if (id == R.id.tv_commit_cash_info) {
            // infoIscompleted also copies the form into convertCash, which the upload chain and
            // requestCommitInfo then read.
            if (infoIscompleted()) {
                sendSellCarImageToServer();
            }
        } else if (id == R.id.layout_sv_sellcar) {
            InputUtils.closeKeyBoard(getThis());
        }
    }

    /**
     * Checks the fields in screen order, toasts the first one missing and returns false. Text
     * equal to the placeholder string R.string.pleaseselect counts as unset. Only when every check
     * passes is the form copied into convertCash.
     */
    public final boolean infoIscompleted() {
        if (getString(R.string.pleaseselect).equals(tvCarModel.getText().toString())) {
            XinToast.showMessage("请选择车型");
            return false;
        }

        if ("".equals(etLicheng.getText().toString())) {
            XinToast.showMessage("请输入表显里程");
            return false;
        }

        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                XinToast.showMessage(tipMessages[i]);
                return false;
            }
        }

        if ( -1 == buttonHolder.getCheckedInedxNoDefault()) {
            XinToast.showMessage("请选择车况类型");
            return false;
        }

        if (getString(R.string.pleaseselect).equals(tvShangyeYear.getText().toString())) {
            XinToast.showMessage("请确认商业保险日期");
            return false;
        }

        if (getString(R.string.pleaseselect).equals(tvJiaoqiangYear.getText().toString())) {
            XinToast.showMessage("请确认交强保险日期");
            return false;
        }

        updateConvertCash();

        return true;
    }

    /**
     * 传递预变现卖车信息图片
     */
    public final void sendSellCarImageToServer() {

        // The dialog is created only at the start of a chain, so recursive calls reuse it.
        if (dialog == null && uploadSellCarImagePosition == 0) {
            dialog = new CustomProgressDialog(getThis(),"正在努力上传图片……");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        if (uploadSellCarImagePosition<picList.size()) {

            String icon = picList.get(uploadSellCarImagePosition).getPic_src();
            if (icon != null && icon.startsWith("file")) {
                HttpSender.uploadImage(icon.substring(8), new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (dialog != null) {
                            dialog.setMessage("正在上传图片" + (upLoadingIndex + 1) + "/" + picList.size());
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, String rawJsonData) {

                        try {
                            JSONObject obj = new JSONObject(rawJsonData); // 转化为json 对象
                            String pic =(String) obj.get("pic");
                            // An empty or missing "pic", or a non-string value, is routed to
                            // onFailure, so a slot is never left with an unusable value.
                            if (TextUtils.isEmpty(pic)) {
                                throw new JSONException("pic");
                            }
                            picList.get(uploadSellCarImagePosition).setPic_src(pic);
                        } catch (JSONException | ClassCastException e) {
                            e.printStackTrace();
                            onFailure(statusCode, e, null);
                            return;
                        }

                        uploadSellCarImagePosition++;
                        upLoadingIndex++;
                        sendSellCarImageToServer();
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String msg) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        // The index is incremented before the toast so the message is 1-based, for
                        // example "第1张" when the first upload fails. Both counters then reset so
                        // the next commit starts over.
                        upLoadingIndex++;
                        XinToast.makeText(getThis(), "第" + upLoadingIndex + "张照片失败，请重新采集图片上传",Toast.LENGTH_SHORT).show();
                        uploadSellCarImagePosition = 0;
                        upLoadingIndex = 0;
                    }
                });
            } else {
                uploadSellCarImagePosition++;
                sendSellCarImageToServer();
            }
        } else {
            upLoadingIndex = 0;
            uploadSellCarImagePosition = 0;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            requestCommitInfo();
        }
    }

    /**
     * Posts the form from convertCash and the server photo values. Slots 0 to 3 map to left_img,
     * interion_img, right_img and card_img. A cash_carid from the intent switches to the resubmit
     * URL and is sent along. On success the draft is saved, the result screen opens with the
     * returned id, and this activity finishes.
     */
    public final void requestCommitInfo() {

        if (!UserUtils.isLogin()) {
            return;
        }

        TreeMap<String, String> treeMap = RequestParamsUtils.getBaseRequestParams();
        treeMap.put("modeid", convertCash.getModeid());
        treeMap.put("brandid", convertCash.getBrandid());
        treeMap.put("seriesid", convertCash.getSeriesid());

        treeMap.put("left_img", picList.get(0).getPic_src());
        treeMap.put("interion_img", picList.get(1).getPic_src());
        treeMap.put("right_img", picList.get(2).getPic_src());
        treeMap.put("card_img", picList.get(3).getPic_src());
        treeMap.put("is_llegal", convertCash.getIs_llegal());
        treeMap.put("mileage", convertCash.getMileage());
        // Condition index plus one: the third button (index 2) sends "3", and an unparseable value
        // parses to 0 and sends "1".
        treeMap.put("condition_grade", String.valueOf(TypeConversionUtils.string2Int(convertCash.getIs_accident(), 0) + 1)); // 为了和接口字段对应
        treeMap.put("business_risks", convertCash.getBusiness_risks());
        treeMap.put("compulsory_insurance", convertCash.getCompulsory_insurance());

        UrlBean url;

        if (TextUtils.isEmpty(cash_carid)) {
            url = URLConfig.instance(getThis()).getUrl_convert_cash();
        } else{
            url = URLConfig.instance(getThis()).getUrl_resubmit_convert_cash();
            treeMap.put("cash_carid",cash_carid);
        }

        HttpSender.sendPost(url, treeMap, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String rawJsonData) {
                XinToast.showMessage("资料提交成功");
                JsonBean<ConvertCashId> jsonBean = U2Gson.getInstance().fromJson(rawJsonData, new TypeToken<JsonBean<ConvertCashId>>() {}.getType());
                ConvertCashId data = jsonBean.getData();
                mDao.saveOrUpdate(dbConvertCashBean, convertCash); // 保存
                Intent intent = new Intent(getThis(), ConvertCashResultActivity.class);
                if (data != null) {
                    intent.putExtra("cash_carid", data.getCash_carid()); // 车源ID
                }

                getThis().startActivity(intent);
                getThis().finish();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                XinToast.showMessage(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == Activity.RESULT_FIRST_USER) {
            // 处理选择品牌事件
            brandid = data.getStringExtra("brand_id");
            brandname = data.getStringExtra("brand_name");
            seriesid = data.getStringExtra("serie_id");
            seriename = data.getStringExtra("serie_name");
            modelid = data.getStringExtra("model_id");
            modelname = data.getStringExtra("model_name");

            // The combined brand, series and model text also becomes the draft's series through
            // updateConvertCash, and MyTask shows it again when the draft loads.
            tvCarModel.setText(brandname + " " + seriename + " " + modelname);
            tvCarModel.setTextColor(getResources().getColor(R.color.c2));
        } else if (requestCode == 4) {
            // 相机拍完照返回
            picList = data.getParcelableArrayListExtra("pic_list");
            setPicBackground();
        } else if (requestCode == 5) {
            // 相册
            getSelectedPic(data, requestCode);
        }
    }

    public final void getSelectedPic(Intent data, int requestCode) {
        String picPath;
        Uri uri = data.getData();
        picPath = CropImageUtils.getRealPathFromUri(this, uri);
        if ("".equals(picPath)) {
            XinToast.makeText(this, "图片地址不正确，请重新选择图片", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("no permission".equals(picPath)) {
            XinToast.makeText(this, "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
            return;
        }

        String imagePath = FileUtils.getCacheDir(getThis()) + File.separator + System.currentTimeMillis() + ".jpg";

        Bitmap bitmap = ImageUtils.getUxinBitmap(picPath);

        if (bitmap == null) {
            return;
        }

        if (bitmap.getWidth() < 600) {
            XinToast.makeText(getThis(), "请更换一张更清晰的图片", Toast.LENGTH_SHORT).show();
        } else {
            // 压缩后写入缓存文件
            FileUtils.writeFile(ImageUtils.getSmallBitmap(bitmap, 100), imagePath, false);
            picList.get(mUserChoosePosition).setPic_src("file:///" + imagePath);
            picList.get(mUserChoosePosition).setPic("file:///" + imagePath);
            picList.get(mUserChoosePosition).setPic_src("file:///" + imagePath);
            setPicBackground();
        }
    }

    /**
     * Redraws every slot from picList. An empty slot shows its sample drawable and the take-photo
     * icon. A filled slot shows the image and the delete icon, unless it is a local file that has
     * disappeared, in which case the slot is cleared and drawn as empty.
     */
    public final void setPicBackground() {

        for (int i = 0; i < picList.size(); i++) {

            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                ImageLoader.display(ivShowArray[i], "drawable://" + picList.get(i).getPicSample());
                ivTakePicArray[i].setVisibility(View.VISIBLE);
                ivDeleteArray[i].setVisibility(View.GONE);
            } else {

                // Server values (uploaded pictures) are not files; they keep their slot.
                if (!picList.get(i).getPic_src().startsWith("file")
                        || new File(picList.get(i).getPic_src().substring(8)).exists()) {
                    ImageLoader.display(ivShowArray[i], picList.get(i).getPic_src());
                    ivTakePicArray[i].setVisibility(View.GONE);
                    ivDeleteArray[i].setVisibility(View.VISIBLE);
                } else {
                    picList.get(i).setPic_src(null);
                    ImageLoader.display(ivShowArray[i], "drawable://" + picList.get(i).getPicSample());
                    ivTakePicArray[i].setVisibility(View.VISIBLE);
                    ivDeleteArray[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onConvertCash(int dialogType, Object date) {
        if (date == null) {
            return;
        }

        switch (dialogType) {
            case 1:
                weizhangId = ((String) date).split("-")[0];
                tvWeizhang.setText(((String) date).split("-")[1]);
                break;
            case 4:
                tvShangyeYear.setText(((String) date).substring(0,4) + "年");
                tvShangyeMonth.setText(((String) date).substring(5,7) + "月");
                break;
            case 5:
                tvJiaoqiangYear.setText(((String) date).substring(0,4) + "年");
                tvJiaoqiangMonth.setText(((String) date).substring(5,7) + "月");
                break;
            default:break;
        }
    }

    /**
     * Handles the chooser rows. Value 1 opens the image picker with request 5. Value 2 routes to
     * the camera with the whole list and the chosen slot, using request 4, whose result replaces
     * picList entirely.
     */
    public CommBottomPopWindow.PopWindowListener mPopListener = new CommBottomPopWindow.PopWindowListener() {

        @Override
        public void onPopSelected(int value) {
            switch (value) {
                case 1:
                    // 选择相册
                    Intent intentGallery = new Intent(Intent.ACTION_GET_CONTENT);
                    intentGallery.setAction(Intent.ACTION_PICK);
                    intentGallery.setType("vnd.android.cursor.dir/image"); // 相册
                    getThis().startActivityForResult(intentGallery, 5);
                    mPopWindow.dismiss();
                    break;

                case 2:
                    Intent cameraIntent = new Intent();
                    cameraIntent.putParcelableArrayListExtra("pic_list", (ArrayList<? extends Parcelable>) picList);
                    cameraIntent.putExtra("position",mUserChoosePosition);
                    XRouterUtil routerUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("camera", "/camera"),cameraIntent);
                    routerUtil.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    routerUtil.start(4);
                    mPopWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Creates the popup once and rebuilds its rows on each call: a title, then the gallery and
     * camera rows. Index 1 gives the car-photo prompt; any other value gives the licence prompt.
     */
    public final void showPopWindow(int index) {
        if (mPopWindow == null) {
            mPopWindow = new CommBottomPopWindow(this);
            mPopWindow.setPopListener(mPopListener);
        }

        if (index == 1) {
            title = "您上传的照片需要清晰无遮挡，并可显示车型，这关系到我们对车辆进行估价";
        } else {
            title = "您上传的照片需要清晰无遮挡，证件内所提供的车牌号码需要与当前城市相符";
        }

        list.clear();
        list.add(title);
        list.add("从手机相册选择");
        list.add("拍照");
        mPopWindow.removeViews();
        mPopWindow.initPopItemWithTitle(list);
        mPopWindow.show(getThis().getWindow().getDecorView());
    }

    /**
     * Copies the current form into convertCash, creating it if needed. Dates and the model text
     * are copied only once chosen, so placeholders are never stored. Each date becomes the year's
     * first four characters, a dash and the month's first two characters.
     */
    public final void updateConvertCash() {

        if (convertCash == null) {
            convertCash = new ConvertCash();
        }

        convertCash.setModeid(modelid);
        convertCash.setBrandid(brandid);
        convertCash.setSeriesid(seriesid);
        convertCash.setCityid(CityInfoProvider.getCityView(getThis()).getCityid());
        convertCash.setIs_llegal(weizhangId);
        convertCash.setMileage(etLicheng.getText().toString());
        convertCash.setIs_accident(String.valueOf(buttonHolder.getCheckedInedxNoDefault()));

        String select = getString(R.string.pleaseselect);
        if (!select.equals(tvShangyeYear.getText().toString())) {
            String temString = tvShangyeYear.getText().toString().substring(0,4) + "-" + tvShangyeMonth.getText().toString().substring(0,2);
            convertCash.setBusiness_risks(temString);
        }

        if (!select.equals(tvJiaoqiangYear.getText().toString())) {
            String temString = tvJiaoqiangYear.getText().toString().substring(0,4) + "-" + tvJiaoqiangMonth.getText().toString().substring(0,2);
            convertCash.setCompulsory_insurance(temString);
        }

        if (!select.equals(tvCarModel.getText().toString())) {
            convertCash.setSeries(tvCarModel.getText().toString());
        }

        convertCash.setPicList(picList);
    }

    /**
     * Saves whatever has been entered as the draft before leaving, complete or not. The top bar's
     * back button also goes through here.
     */
    @Override
    public void onBackPressed() {
        updateConvertCash();
        mDao.saveOrUpdate(dbConvertCashBean, convertCash);
        super.onBackPressed();
    }

    /**
     * Returns this activity, so code inside the anonymous listeners gets the activity rather than
     * the inner instance.
     */
    @Override
    public BaseActivity getThis() {
        return this;
    }
}
