/*
 * Collects what is needed to sell a used car for cash (model, displayed mileage, four photos,
 * violation status, condition grade and two insurance expiry months), keeps it as a per-user draft
 * and submits it to the server. A draft keyed by the logged-in user's mobile number is read by
 * loadDraft when the screen opens, after a confirmation prompt when the intent flags a first
 * conversion. It is written back by onBackPressed and after a successful submit. The photo slots
 * live in picList, whose indices line up with picViews, takePicViews and deleteViews, and
 * picPosition records which slot a gallery or camera result fills. Submitting runs validateInput,
 * which copies the screen into convertCash, then uploadPics, which uploads local photo files one
 * by one through chained callbacks and swaps in the returned addresses, then submitCashInfo, which
 * posts the form and opens the result screen.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.db.DBConvertCashBean;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCash;
import com.solrino.usedcar.bean.resp.convert_cash.ConvertCashId;
import com.solrino.usedcar.dao.ConvertCashDao;
import com.solrino.usedcar.helper.FocusSelectPopup;
import com.solrino.usedcar.ui.fragment.webview.WebViewAccordActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewConvertCashActivity;
import com.solrino.usedcar.ui.view.LoadingDialog;
import com.solrino.usedcar.ui.view.dialog.PicSourceDialog;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.ApiConfig2;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.commonmodules.net.HttpCallback;
import com.selvovel.commonmodules.net.HttpRequestHelper;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.view.ConfirmDialog;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.service.CityManager;
import com.selvovel.u2market.view.PopupSelector;
import com.selvovel.usedcar.sellcar.sellcar_uploadimage.CameraActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 变现金页面
 */
@NBSInstrumented
public class ConvertCashActivity extends BaseActivity implements FocusSelectPopup.OnResultListener {
    //header
    private ImageButton backButton;
    private TextView titleView;
    private Button faqButton;

    //车型
    private RelativeLayout carModelLayout;
    private TextView carModelView;

    //表显里程
    private EditText mileageEdit;

    //45度(左前)
    private RelativeLayout front45Layout;
    private ImageView front45Image;
    private ImageView front45TakePic;
    private ImageView front45Delete;

    //中控台
    private RelativeLayout centerControlLayout;
    private ImageView centerControlImage;
    private ImageView centerControlTakePic;
    private ImageView centerControlDelete;

    //右后45
    private RelativeLayout rightRear45Layout;
    private ImageView rightRear45Image;
    private ImageView rightRear45TakePic;
    private ImageView rightRear45Delete;

    //证件照
    private RelativeLayout drivingLayout;
    private ImageView drivingImage;
    private ImageView drivingTakePic;
    private ImageView drivingDelete;

    //4个图片、4个拍照按钮和4个删除图片Icon
    private ImageView[] picViews = new ImageView[4];
    /**
     * Index i in picViews, takePicViews and deleteViews refers to the same photo slot as
     * picList.get(i): 0 left-front 45°, 1 center console, 2 right-rear 45°, 3 certificate, in the
     * order initViews fills them.
     */
    private ImageView[] takePicViews = new ImageView[4];
    private ImageView[] deleteViews = new ImageView[4];

    //4个图片的文字提示tips
    private String[] picTips;

    //违章
    private RelativeLayout violationLayout;
    private TextView violationView;

    //碰撞和事故
    private RelativeLayout accidentDescLayout;
    private TextView accidentIntroduceView;
    private LinearLayout accidentChooseLayout;

    //商业险和交强险
    private TextView businessYearView;
    private TextView businessMonthView;
    private TextView compulsoryYearView;
    private TextView compulsoryMonthView;
    private TextView commitView;

    private ViewGroup container;

    //车况
    private RadioButton conditionRadio1;
    private RadioButton conditionRadio2;
    private RadioButton conditionRadio3;
    private RadioButton conditionRadio4;

    private String brandId;
    private String seriesId;
    private String modelId;
    private String brandName;
    private String seriesName;
    private String modelName;

    /**
     * Sent as is_llegal on submit; onResultReceived replaces it with the part before '-' of the
     * picked value.
     */
    private String violationState = "1";    // 违章情况，"1"为无
    private String accidentState = "1";    // 碰撞和事故情况

    private List<Pic_list> picList; //4张图片的url地址
    /**
     * Slot index (0 to 3) the user tapped last; onClick sets it before opening the source dialog,
     * and it is read when a gallery image is stored or the camera screen is launched.
     */
    private int picPosition;

    /**
     * Draft row for the current user as found by loadDraft; it stays null when no draft exists or
     * loadDraft returned early, and it is handed to cashDao.saveOrUpdate together with convertCash
     * whenever the draft is saved.
     */
    private DBConvertCashBean dbCashBean;
    private ConvertCash convertCash;  //变现金数据holder bean
    private HttpRequestHelper httpHelper; //网络请求工具类
    private FocusSelectPopup selectPopup; //弹出框选择器
    private ConvertCashDao cashDao; //缓存管理类
    private boolean isFirstCash = false;   //是否是首次变现金

    private String cashCarId;  //编辑时传入的变现车辆id

    //车况单选
    private PopupSelector conditionSelector;


    private ConfirmDialog resumeDialog; //恢复变现金临时提示资料的弹出框
    /**
     * Next picList slot that uploadPics will handle; shared by the chained upload callbacks and
     * set back to 0 when a chain finishes or fails.
     */
    private int uploadIndex = 0; // picIndex
    private LoadingDialog loadingDialog;    // 进度条弹出框
    /**
     * Counts only slots that were actually uploaded, not skipped ones, so it drives the progress
     * text and the number shown in the failure toast.
     */
    private int uploadedCount = 0; // success Index
    private PicSourceDialog picSourceDialog;


    /**
     * Both are rebuilt on each showPicSourceDialog call: the tip text goes first, then the gallery
     * and camera entries.
     */
    private String picSourceTip;
    private java.util.List<String> picSourceItems = new java.util.ArrayList<>();

    /**
     * Returns this activity itself, since getBaseActivity returns this.
     */
    @Override
    public Context getHostContext() {
        return getBaseActivity();
    }

    /**
     * Order matters here: views are bound before initViews reads them, cash_carid is read before
     * any submit can need it, and click listeners are attached after the draft has been loaded
     * into the fields. Tracing and instrumentation hooks wrap the whole setup.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convertcash);
        bindViews();

        cashCarId = getIntent().getStringExtra("cash_carid");
        initViews();
        setClickListeners();
        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = activityInstrumentation;
        }
        if (activityInstrumentation != null) {
            activityInstrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Looks up every widget in activity_convertcash; it must run before initViews, which copies
     * these references into the slot arrays and writes to them.
     */
    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        faqButton = (Button) findViewById(R.id.btManage);

        carModelLayout = (RelativeLayout) findViewById(R.id.rlCheXing);
        carModelView = (TextView) findViewById(R.id.tvCarModel);

        mileageEdit = (EditText) findViewById(R.id.etLicheng);

        front45Layout = (RelativeLayout) findViewById(R.id.rl45);
        front45Image = (ImageView) findViewById(R.id.iv45);
        front45TakePic = (ImageView) findViewById(R.id.iv45TakePic);
        front45Delete = (ImageView) findViewById(R.id.iv45Delete);

        centerControlLayout = (RelativeLayout) findViewById(R.id.rlCenterControl);
        centerControlImage = (ImageView) findViewById(R.id.ivCenterControl);
        centerControlTakePic = (ImageView) findViewById(R.id.ivCenterControlTakePic);
        centerControlDelete = (ImageView) findViewById(R.id.ivCenterControlDelete);

        rightRear45Layout = (RelativeLayout) findViewById(R.id.rlRightRear45);
        rightRear45Image = (ImageView) findViewById(R.id.ivRightRear45);
        rightRear45TakePic = (ImageView) findViewById(R.id.ivRightRear45TakePic);
        rightRear45Delete = (ImageView) findViewById(R.id.ivRightRear45Delete);

        drivingLayout = (RelativeLayout) findViewById(R.id.rlDriving);
        drivingImage = (ImageView) findViewById(R.id.ivDriving);
        drivingTakePic = (ImageView) findViewById(R.id.ivDrivingTakePic);
        drivingDelete = (ImageView) findViewById(R.id.ivDrivingDelete);

        violationLayout = (RelativeLayout) findViewById(R.id.rlWeizhang);
        violationView = (TextView) findViewById(R.id.tvWeizhang);

        accidentDescLayout = (RelativeLayout) findViewById(R.id.rlAccidentDesc);
        accidentIntroduceView = (TextView) findViewById(R.id.tvAccidentIntroduce);
        accidentChooseLayout = (LinearLayout) findViewById(R.id.rlAccidentChoose);

        businessYearView = (TextView) findViewById(R.id.tvShangyeYear);
        businessMonthView = (TextView) findViewById(R.id.tvShangyeMonth);

        compulsoryYearView = (TextView) findViewById(R.id.tvJiaoqiangYear);
        compulsoryMonthView = (TextView) findViewById(R.id.tvJiaoqiangMonth);

        commitView = (TextView) findViewById(R.id.tvCommit);

        container = (ViewGroup) findViewById(R.id.container);

        conditionRadio1 = (RadioButton) findViewById(R.id.ck1);
        conditionRadio2 = (RadioButton) findViewById(R.id.ck2);
        conditionRadio3 = (RadioButton) findViewById(R.id.ck3);
        conditionRadio4 = (RadioButton) findViewById(R.id.ck4);
    }

    /**
     * Routes each of these views to this activity's onClick, which dispatches on the view id;
     * container is included so a tap on empty space hides the keyboard.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        carModelView.setOnClickListener(this);
        front45Layout.setOnClickListener(this);
        front45Delete.setOnClickListener(this);
        centerControlLayout.setOnClickListener(this);
        centerControlDelete.setOnClickListener(this);
        rightRear45Layout.setOnClickListener(this);
        rightRear45Delete.setOnClickListener(this);
        drivingLayout.setOnClickListener(this);
        drivingDelete.setOnClickListener(this);
        violationLayout.setOnClickListener(this);
        accidentIntroduceView.setOnClickListener(this);
        businessYearView.setOnClickListener(this);
        businessMonthView.setOnClickListener(this);
        compulsoryYearView.setOnClickListener(this);
        compulsoryMonthView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        container.setOnClickListener(this);
        faqButton.setOnClickListener(this);
    }

    /**
     * Fills the three slot arrays in the same order as picList. It then installs the mileage
     * watcher and condition selector before initData, because restoring a draft writes to both.
     */
    public void initViews() {
        titleView.setText("变现车辆信息");
        faqButton.setText("常见问题");

        picViews[0] = front45Image;
        picViews[1] = centerControlImage;
        picViews[2] = rightRear45Image;
        picViews[3] = drivingImage;

        takePicViews[0] = front45TakePic;
        takePicViews[1] = centerControlTakePic;
        takePicViews[2] = rightRear45TakePic;
        takePicViews[3] = drivingTakePic;

        deleteViews[0] = front45Delete;
        deleteViews[1] = centerControlDelete;
        deleteViews[2] = rightRear45Delete;
        deleteViews[3] = drivingDelete;

        // Added before initData, so mileage text restored from a draft goes through the same limit
        // and decimal checks as typed text.
        addMileageWatcher();
        initConditionHelper();
        initData();
    }

    /**
     * Groups the four condition radio buttons; validateInput treats -1 from getSelected as no
     * choice, and the chosen index plus one is sent as condition_grade.
     */
    private void initConditionHelper() {
        conditionSelector = new PopupSelector();
        conditionSelector.addRadio(conditionRadio1);
        conditionSelector.addRadio(conditionRadio2);
        conditionSelector.addRadio(conditionRadio3);
        conditionSelector.addRadio(conditionRadio4);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checks the mileage after every change: values above 60 are rejected and cleared, and digits
     * past the second decimal are cut off.
     */
    private void addMileageWatcher() {
        mileageEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String str = mileageEdit.getText().toString();
                // Above 60 a toast is shown, the soft keyboard is hidden and the field is emptied;
                // that setText re-enters this watcher with empty text.
                if (NumberUtils.toDouble(str) > 60.0) {
                    ToastUtils.show(getBaseActivity(), "老板您的车辆已达到国家强制报废公里数，无法出售的哦",
                            0).show();

                    InputMethodManager inputManager = (InputMethodManager) mileageEdit.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {

                        inputManager.hideSoftInputFromWindow(mileageEdit.
                                getApplicationWindowToken(), 0);
                    }
                    mileageEdit.setText("");
                    return;
                }

                // 最多保留两位小数
                int pointIndex = str.indexOf(".");
                // indexOf gives -1 when there is no point, so the test becomes length >= 3 and the
                // text is cut to two characters; a three-digit number without a leading zero is
                // already above 60 and was cleared above. With a point, "12.345" has pointIndex 2
                // and length 6 >= 6, so it becomes "12.34"; the setText re-enters the watcher,
                // where length 5 < 6 stops further cutting.
                if (str.length() >= pointIndex + 4) {
                    str = str.substring(0, pointIndex + 3);
                    mileageEdit.setText(str);
                    mileageEdit.setSelection(str.length()); //设置cursor
                }
                // Runs for every change that passes the limit, including the nested call caused by
                // the truncating setText.
                ClickTracker.track(getBaseActivity(), "evaluate_mileage");
            }
        });
    }

    /**
     * Chooses how the draft is restored: with is_first_cash the user is asked first through
     * showResumeDialog, otherwise loadDraft runs directly.
     */
    private void initData() {
        isFirstCash = getIntent().getBooleanExtra("is_first_cash", false);
        picTips = getResources().getStringArray(R.array.marketbase_take_pic_tip);
        httpHelper = new HttpRequestHelper(getBaseActivity());
        selectPopup = FocusSelectPopup.getInstance();
        // Picks made in the popup come back to this activity through onResultReceived.
        selectPopup.setOnResultListener(this);
        cashDao = ConvertCashDao.getInstance();
        // Default slot list, used whenever no draft is restored.
        picList = selectPopup.getPicList(getBaseActivity());
        if (isFirstCash) {
            showResumeDialog();
        } else {
            loadDraft();
        }
    }

    /**
     * 显示是否恢复上次变现金弹出框Dialog
     */
    protected void showResumeDialog() {
        // Cancel deletes the stored draft for the current user and confirm restores it; both close
        // the dialog, except that cancel without a login returns before dismissing.
        final View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.bt_confirm_cancel:
                        if (!LoginUtils.isLogin()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        cashDao.deleteById(LoginUser.currentUser.getMobile());
                        resumeDialog.dismiss();
                        break;
                    case R.id.bt_confirm_ok:
                        loadDraft();
                        resumeDialog.dismiss();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        ConfirmDialog.Builder b = new ConfirmDialog.Builder(getBaseActivity());
        b.setMessage("是否继续上次未完成的变现？");
        b.setNegativeButton("取消", l);
        b.setPositiveButton("确认", l);
        resumeDialog = b.create();
        resumeDialog.show();
    }

    /**
     * 从缓存中获取数据
     */
    protected void loadDraft() {
        // Drafts are stored per mobile number, so without a logged-in user nothing is restored and
        // the default picList stays.
        if (!LoginUtils.isLogin()) {
            return;
        }
        dbCashBean = cashDao.findById(LoginUser.currentUser.getMobile()); // 取出缓存对象
        if (dbCashBean != null && !TextUtils.isEmpty(dbCashBean.getData())) {
            Gson gson = ApiConfig.gson;
            String data = dbCashBean.getData();
            Type type = new TypeToken<ConvertCash>() {
            }.getType();
            try {
                // Goes through the tracing wrapper when gson is a Gson instance; a malformed draft
                // only logs the parse error and leaves convertCash null, which falls back to
                // default slots below.
                convertCash = (ConvertCash) (!(gson instanceof Gson) ? gson.fromJson(data, type)
                        : NBSGsonInstrumentation.fromJson(gson, data, type)); // 可能会抛异常
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        // No usable draft, so the slots start empty from the popup's default list.
        if (convertCash == null) {
            picList = selectPopup.getPicList(getBaseActivity());
        } else {
            // 填充车型控件
            if (!TextUtils.isEmpty(convertCash.getSeries())) {
                carModelView.setText(convertCash.getSeries());
                carModelView.setTextColor(getResources().getColor(R.color.a7));
            }

            // Ids are restored so that a submit without picking a model again still sends them;
            // the series text shown above is the model field's text as it was when the draft was
            // saved.
            modelId = convertCash.getModeid();
            brandId = convertCash.getBrandid();
            seriesId = convertCash.getSeriesid();

            // 填充表显里程数值
            mileageEdit.setText(convertCash.getMileage());
            mileageEdit.setSelection(convertCash.getMileage().length()); // 设置表显里程EditText光标位置

            // 填充4张图片
            picList = convertCash.getPicList();

            // Shows the restored photos and empties any slot whose cached local file no longer
            // exists.
            refreshPicViews();

            // 填充违章情况
            violationState = convertCash.getIs_llegal();
            // "1" means no violation and shows 否; any other stored value shows 是.
            if ("1".equals(violationState)) {
                violationView.setText("否");
            } else {
                violationView.setText("是");
            }

            // 填充碰撞和事故
            int is_accident = NumberUtils.toInt(convertCash.getIs_accident(), -1);
            // -1 is the fallback passed to toInt, the same value validateInput treats as no
            // condition chosen.
            conditionSelector.select(is_accident);


            // 填充商业险
            String businessRisks = convertCash.getBusiness_risks();
            // The stored form is year and month joined by '-', as fillCashInfo builds it, so the
            // two halves go back into the year and month views with their 年 and 月 suffixes.
            if (!TextUtils.isEmpty(businessRisks)) {
                businessYearView.setText(businessRisks.split("-")[0] + "年");
                businessMonthView.setText(businessRisks.split("-")[1] + "月");
            }
            // 填充交强险
            String compulsoryInsurance = convertCash.getCompulsory_insurance();
            if (!TextUtils.isEmpty(compulsoryInsurance)) {
                compulsoryYearView.setText(compulsoryInsurance.split("-")[0] + "年");
                compulsoryMonthView.setText(compulsoryInsurance.split("-")[1] + "月");
            }
        }
    }

    /**
     * Dispatches every click registered in setClickListeners by view id. Tapping a photo slot
     * records its index in picPosition and opens the source dialog with tip 1 for car photos or 2
     * for the certificate; a delete icon clears that slot's pic_src and shows its sample drawable
     * and take-photo icon again.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                onBackPressed();
                break;
            case R.id.tvCarModel:
                Intent intent = new Intent();
                intent.putExtra("origin", "seller_car_collection");
                if (CityManager.getInstance() != null){
                    // Request code 1 comes back to onActivityResult, which reads the brand, series
                    // and model ids and names from the returned intent.
                    CityManager.getInstance().selectCarModel(getBaseActivity(), intent, 1);
                }
                break;
            case R.id.rl45:
                KeyboardUtils.hide(getBaseActivity());
                picPosition = 0;
                showPicSourceDialog(1);
                break;
            case R.id.iv45Delete:
                ImageLoader.display(picViews[0], "drawable://" + picList.get(0).getPicSample());
                picList.get(0).setPic_src(null);
                takePicViews[0].setVisibility(View.VISIBLE);
                deleteViews[0].setVisibility(View.GONE);
                break;
            case R.id.rlCenterControl:
                KeyboardUtils.hide(getBaseActivity());
                picPosition = 1;
                showPicSourceDialog(1);
                break;
            case R.id.ivCenterControlDelete:
                ImageLoader.display(picViews[1], "drawable://" + picList.get(1).getPicSample());
                picList.get(1).setPic_src(null);
                takePicViews[1].setVisibility(View.VISIBLE);
                deleteViews[1].setVisibility(View.GONE);
                break;
            case R.id.rlRightRear45:
                KeyboardUtils.hide(getBaseActivity());
                picPosition = 2;
                showPicSourceDialog(1);
                break;
            case R.id.ivRightRear45Delete:
                ImageLoader.display(picViews[2], "drawable://" + picList.get(2).getPicSample());
                picList.get(2).setPic_src(null);
                takePicViews[2].setVisibility(View.VISIBLE);
                deleteViews[2].setVisibility(View.GONE);
                break;
            case R.id.rlDriving:
                KeyboardUtils.hide(getBaseActivity());
                picPosition = 3;
                showPicSourceDialog(2);
                break;
            case R.id.ivDrivingDelete:
                ImageLoader.display(picViews[3], "drawable://" + picList.get(3).getPicSample());
                picList.get(3).setPic_src(null);
                takePicViews[3].setVisibility(View.VISIBLE);
                deleteViews[3].setVisibility(View.GONE);
                break;
            case R.id.rlWeizhang:
                KeyboardUtils.hide(getBaseActivity());
                // Popup type 1 is the violation choice; its result arrives in onResultReceived
                // case 1.
                selectPopup.select(1, getBaseActivity());
                break;
            case R.id.tvAccidentIntroduce:
                Intent carDetailIntent = new Intent(getBaseActivity(), WebViewConvertCashActivity.class);
                carDetailIntent.putExtra("webview_goto_url",
                        ApiConfig.urls.getAccidentIntroUrl().getUrl());
                startActivity(carDetailIntent);
                break;
            case R.id.tvShangyeYear:
            case R.id.tvShangyeMonth:
                KeyboardUtils.hide(getBaseActivity());
                // Types 4 and 5 open the date picker seeded with the current year and month texts;
                // the results come back to onResultReceived cases 4 and 5.
                selectPopup.select(4, businessYearView.getText().toString(), businessMonthView.getText().toString(), getBaseActivity());
                break;
            case R.id.tvJiaoqiangYear:
            case R.id.tvJiaoqiangMonth:
                KeyboardUtils.hide(getBaseActivity());
                selectPopup.select(5, compulsoryYearView.getText().toString(), compulsoryMonthView.getText().toString(), getBaseActivity());
                break;
            case R.id.tvCommit:
                ClickTracker.track(getBaseActivity(),"Sellcar_cash_tijiao");
                // 提交：校验通过后先上传图片，再提交资料
                if (validateInput()) {
                    // validateInput has already copied the form into convertCash, which
                    // submitCashInfo reads once the photo uploads are done.
                    uploadPics();
                }
                break;
            case R.id.container: //点击空白出隐藏键盘
                KeyboardUtils.hide(getBaseActivity());
                break;
            case R.id.btManage:
                Intent senCarIntent = new Intent(getBaseActivity().getHostContext(), WebViewAccordActivity.class);
                senCarIntent.putExtra("webview_goto_url", ApiConfig.urls.getFaqUrl());
                senCarIntent.putExtra("webview_tv_title","常见问题");
                senCarIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                startActivity(senCarIntent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 校验界面输入，通过后将界面的值填充到变现数据中
     *
     * @return 是否校验通过
     */
    private boolean validateInput() {
        // The string convert_cash_calendar_tip doubles as the unchosen text of the car model and
        // both insurance year views, so equality with it means nothing was picked.
        if (getString(R.string.convert_cash_calendar_tip).equals(carModelView.getText().toString())) {
            ToastUtils.show("请选择车型");
            return false;
        }

        if ("".equals(mileageEdit.getText().toString())) {
            ToastUtils.show("请输入表显里程");
            return false;
        }
        // Stops at the first empty slot and shows the matching picTips entry, so that resource
        // array must list its tips in slot order with at least picList.size() entries.
        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                ToastUtils.show(picTips[i]);
                return false;
            }
        }
        if (-1 == conditionSelector.getSelected()) {
            ToastUtils.show("请选择车况类型");
            return false;
        }
        if (getString(R.string.convert_cash_calendar_tip).equals(businessYearView.getText().toString())) {
            ToastUtils.show("请确认商业保险日期");
            return false;
        }
        if (getString(R.string.convert_cash_calendar_tip).equals(compulsoryYearView.getText().toString())) {
            ToastUtils.show("请确认交强保险日期");
            return false;
        }

        // Only a fully valid form is copied into convertCash here; onBackPressed copies it without
        // validation.
        fillCashInfo();
        return true;
    }

    /**
     * Uploads the photo slots one at a time by recursion: each call handles slot uploadIndex, and
     * the next call comes from the success callback, or directly for a slot that needs no upload.
     * When uploadIndex reaches picList.size(), the counters reset, the progress dialog closes and
     * submitCashInfo runs.
     */
    private void uploadPics() {
        // The progress dialog is created only at the start of a chain; later recursive calls reuse
        // it.
        if (loadingDialog == null && uploadIndex == 0) {
            loadingDialog = new LoadingDialog(getBaseActivity(), "正在努力上传图片……");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        if (uploadIndex < picList.size()) {
            String pic = picList.get(uploadIndex).getPic_src();
            // Only values with the file prefix added by handleGalleryResult are uploaded, after
            // stripping its 8 characters. A value already replaced by an upload result is skipped,
            // so after a failure the next commit uploads only the slots that still hold local
            // paths.
            if (pic != null && pic.startsWith("file")) {
                // 去掉"file:///"前缀得到本地路径
                httpHelper.upload(pic.substring(8), new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // 更新进度对话框
                        if (loadingDialog != null) {
                            // Shows the 1-based number among actual uploads; if slot 0 holds an
                            // uploaded address and slot 1 is the first local file, it reads 1/4
                            // while slot 1 uploads.
                            loadingDialog.setMessage("正在上传图片" + (uploadedCount + 1) + "/" + picList.size());
                        }
                    }

                    @Override
                    public void onSuccess(int result, String result_json) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result_json);
                            // The server reply carries the new address under "pic", which replaces
                            // the local path in the slot being uploaded; if parsing fails, the
                            // local path stays and the chain still moves on.
                            String photo_src = (String) jsonObject.get("pic");
                            // 替换图片url为http
                            picList.get(uploadIndex).setPic_src(photo_src);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Advancing and recursing from inside the callback means the next upload
                        // starts only after this one has succeeded.
                        uploadIndex++;
                        uploadedCount++;
                        uploadPics();
                    }

                    @Override
                    public void onFailure(int errorNo, HttpException e, String msg) {
                        // On failure the chain stops: the dialog closes, the toast reports the
                        // failing upload's 1-based count, and both counters go back to 0 so the
                        // next commit starts again from slot 0.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        uploadedCount++;
                        ToastUtils.show(getBaseActivity(), "第" + uploadedCount
                                + "张照片失败，请重新采集图片上传", 0).show();
                        uploadIndex = 0;
                        uploadedCount = 0;
                    }
                });
            } else {
                // No upload is needed for this slot, so the chain moves on without changing
                // uploadedCount.
                uploadIndex++;
                uploadPics();
            }
        } else {
            // Counters are reset before submitting so that a later commit begins a new chain.
            uploadedCount = 0;
            uploadIndex = 0;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            submitCashInfo();
        }
    }

    /**
     * Posts the validated form. Ids and flags come from convertCash as filled by validateInput,
     * while the four photo fields are read from picList, where uploadPics stored the server
     * addresses. An empty cashCarId selects the new-conversion address; otherwise the car-edit
     * address is used and cash_carid is added.
     */
    private void submitCashInfo() {
        if (!LoginUtils.isLogin()) {
            return;
        }
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("modeid", convertCash.getModeid());
        params.addBodyParameter("brandid", convertCash.getBrandid());
        params.addBodyParameter("seriesid", convertCash.getSeriesid());
        params.addBodyParameter("left_img", picList.get(0).getPic_src());
        params.addBodyParameter("interion_img", picList.get(1).getPic_src());
        params.addBodyParameter("right_img", picList.get(2).getPic_src());
        params.addBodyParameter("card_img", picList.get(3).getPic_src());
        params.addBodyParameter("is_llegal", convertCash.getIs_llegal());
        params.addBodyParameter("mileage", convertCash.getMileage());
        // The selector index is zero-based and the grade one-based: index 0 is sent as "1" and
        // index 3 as "4"; 0 is the fallback passed to toInt.
        params.addBodyParameter("condition_grade", String.valueOf(NumberUtils.toInt(convertCash.getIs_accident(), 0) + 1));
        params.addBodyParameter("business_risks", convertCash.getBusiness_risks());
        params.addBodyParameter("compulsory_insurance", convertCash.getCompulsory_insurance());

        UrlBean urlBean= null;
        if (TextUtils.isEmpty(cashCarId)){
            urlBean = ApiConfig2.getInstance( getBaseActivity()).getConvertCashUrl();
        }else {
            params.addBodyParameter("cash_carid",cashCarId);
            urlBean = ApiConfig2.getInstance( getBaseActivity()).getConvertCashCarUrl();
        }

            httpHelper.post(urlBean, params, new HttpCallback() {
            @Override
            public void onSuccess(int result, String result_json) {
                ToastUtils.show("资料提交成功");
                ClickTracker.track( getBaseActivity(),"Sellenter_cash_apply_price");


                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<ConvertCashId>>() {
                }.getType();
                // The reply is parsed as a JsonBean wrapping ConvertCashId; when its data is null,
                // the result screen starts without cash_carid.
                JsonBean<ConvertCashId> response = (JsonBean<ConvertCashId>) (!(gson instanceof Gson)
                        ? gson.fromJson(result_json, type)
                        : NBSGsonInstrumentation.fromJson(gson, result_json, type));

                ConvertCashId convertCashId = response.getData();

                // The submitted values are saved as the user's draft before the screen is left.
                cashDao.saveOrUpdate(dbCashBean, convertCash);

                //跳转到结果页
                Intent intent = new Intent(getBaseActivity(),ConvertCashResultActivity.class);
                if (null != convertCashId){
                    intent.putExtra("cash_carid",convertCashId.getCash_carid());
                }

                getBaseActivity().startActivity(intent);
                // Finishing removes this form, so going back from the result screen does not
                // return to it.
                getBaseActivity().finish();
            }

            @Override
            public void onFailure(int errorNo, HttpException error, String msg) {
                // Shows the failure message; photos uploaded so far keep their addresses in
                // picList, so a retry only uploads the remaining local files.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Handles three request codes started from this screen: 1 for car model selection, 4 for the
     * camera screen and 5 for the gallery picker. A null data intent is ignored and nothing
     * changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null){
            return;
        }

        if (requestCode == 1) {  //标准车型选择返回
            brandId = data.getStringExtra("brand_id");
            brandName = data.getStringExtra("brand_name");
            seriesId = data.getStringExtra("serie_id");
            seriesName = data.getStringExtra("serie_name");
            modelId = data.getStringExtra("model_id");
            modelName = data.getStringExtra("model_name");

            // The names are used only for this display text; fillCashInfo later stores the whole
            // text as the series.
            carModelView.setText(brandName + " " + seriesName + " " + modelName);
            carModelView.setTextColor(getResources().getColor(R.color.a7));
        } else if (requestCode == 4) {
            // The camera screen returns the whole slot list it was given, and that list replaces
            // picList.
            picList = data.getParcelableArrayListExtra("pic_list");
            refreshPicViews();
        } else if (requestCode == 5) {
            handleGalleryResult(data, requestCode);
        }
    }

    private void handleGalleryResult(Intent data, int requestCode) {
        Uri uri = data.getData();

        String imageSrc = BitmapUtils.getPath(this, uri);
        // getPath reports failure through the strings "" and "no permission" rather than by
        // throwing.
        if ("".equals(imageSrc)) {
            ToastUtils.show(this, "图片地址不正确，请重新选择图片", 0).show();
            return;
        }
        if ("no permission".equals(imageSrc)){
            ToastUtils.show(this, "您没有开启相册访问权限", 0).show();
            return;
        }

        String iconPath = CacheDirUtils.getCacheDir(getBaseActivity()) + File.separator
                + System.currentTimeMillis() + ".jpg";

        android.graphics.Bitmap bm = ImageUtils.decodeFile(imageSrc);
        // A file that cannot be decoded is dropped without a message.
        if (bm == null) {
            return;
        }
        if (bm.getWidth() < 600) {
            ToastUtils.show(getBaseActivity(), "请更换一张更清晰的图片", 0).show();
            return;
        }

        // The copy written to the cache below is the file that uploadPics later sends.
        android.graphics.Bitmap b = ImageUtils.compress(bm, 100);
        CacheDirUtils.writeFile(b, iconPath, false);
        // The prefix marks the slot as local for uploadPics and refreshPicViews, which both strip
        // its 8 characters to get the file path back.
        String path = "file:///" + iconPath;
        picList.get(picPosition).setPic_src(path);
        picList.get(picPosition).setPic(path);
        picList.get(picPosition).setPic_src(path);

        refreshPicViews();
    }

    /**
     * Matches each slot's image and icons to picList: empty slots show their sample drawable and
     * the take-photo icon, and filled slots show the delete icon.
     */
    private void refreshPicViews() {
        for (int i = 0; i < picList.size(); i++) {
            if (TextUtils.isEmpty(picList.get(i).getPic_src())) {
                ImageLoader.display(picViews[i], "drawable://" + picList.get(i).getPicSample());
                takePicViews[i].setVisibility(View.VISIBLE);
                deleteViews[i].setVisibility(View.GONE);
            } else { // 本地有图片路径
                // Any value that is not a local path is an uploaded picture and the slot stays
                // filled.
                String picSrc = picList.get(i).getPic_src();
                boolean isLocal = picSrc.startsWith("file");
                // Local paths are checked on disk, since a draft can point at a cache file that is
                // gone; a missing file empties the slot. Non-local addresses keep the slot filled,
                // but the image view is not reloaded here.
                if (!isLocal || new File(picSrc.substring(8)).exists()) {
                    if (isLocal) {
                        ImageLoader.display(picViews[i], picSrc);
                    }
                    takePicViews[i].setVisibility(View.GONE);
                    deleteViews[i].setVisibility(View.VISIBLE);
                } else {
                    picList.get(i).setPic_src(null);
                    ImageLoader.display(picViews[i], "drawable://" + picList.get(i).getPicSample());
                    takePicViews[i].setVisibility(View.VISIBLE);
                    deleteViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives FocusSelectPopup picks; infoType matches the number that onClick passed to
     * selectPopup.select, and a null result is ignored.
     */
    @Override
    public void onResultReceived(int infoType, Object o) {
        if (o == null) {
            return;
        }
        switch (infoType) {
            case 1: // 违章情况
                String weizhang = (String) o;
                // A violation result has the form state-label: the state goes into violationState
                // and the label into the view.
                violationState = weizhang.split("-")[0];
                violationView.setText(weizhang.split("-")[1]);
                break;
            case 4:// 商业险
                String shangyeInsuran = (String) o;
                // Date results are read by position: characters 0 to 3 become the year and 5 to 6
                // the month, so a value shaped like yyyy-MM gives yyyy年 and MM月.
                businessYearView.setText(shangyeInsuran.substring(0, 4) + "年");
                businessMonthView.setText(shangyeInsuran.substring(5, 7) + "月");
                break;
            case 5: // 交强险
                String jiaoQiangInsuran = (String) o;
                compulsoryYearView.setText(jiaoQiangInsuran.substring(0, 4) + "年");
                compulsoryMonthView.setText(jiaoQiangInsuran.substring(5, 7) + "月");
                break;
        }
    }

    /**
     * Reuses one dialog and refills its items on each call: the tip first (index 1 gives the car
     * photo tip, any other value the certificate tip), then gallery and camera at the positions
     * the listener below handles as 1 and 2.
     */
    private void showPicSourceDialog(int index) {
        if (null == picSourceDialog){
            picSourceDialog = new PicSourceDialog(this);
            picSourceDialog.setListener(pickListener);
        }

        if (index == 1) {
            picSourceTip = "您上传的照片需要清晰无遮挡，并可显示车型，这关系到我们对车辆进行估价";
        } else {
            picSourceTip = "您上传的照片需要清晰无遮挡，证件内所提供的车牌号码需要与当前城市相符";
        }

        picSourceItems.clear();
        picSourceItems.add(picSourceTip);
        picSourceItems.add("从手机相册选择");
        picSourceItems.add("拍照");
        picSourceDialog.reset();
        picSourceDialog.setItems(picSourceItems);
        picSourceDialog.showAt(getBaseActivity().getWindow().getDecorView());
    }

    /**
     * Starts the chosen source: the gallery with request code 5, handled by handleGalleryResult,
     * or CameraActivity with request code 4, given the full slot list and picPosition. Any other
     * position does nothing.
     */
    PicSourceDialog.OnPicSourceListener pickListener = new PicSourceDialog.OnPicSourceListener() {
        @Override
        public void onPicSourceSelected(int which) {
            switch (which) {
                case 1:
                    Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
                    gallery.setAction(Intent.ACTION_PICK);
                    gallery.setType("vnd.android.cursor.dir/image");
                    getBaseActivity().startActivityForResult(gallery, 5);
                    picSourceDialog.dismiss();
                    break;
                case 2:
                    Intent camera = new Intent(getBaseActivity(), CameraActivity.class);
                    // The cast requires picList to be an ArrayList at runtime.
                    camera.putParcelableArrayListExtra("pic_list", (ArrayList<Pic_list>) picList);
                    camera.putExtra("position", picPosition);
                    getBaseActivity().startActivityForResult(camera, 4);
                    picSourceDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 将当前界面的值填充到ConvertCash变量中
     */
    private void fillCashInfo() {
        // Copies the screen into convertCash, creating it when no draft was loaded. Fields still
        // showing the placeholder text are not written, so they keep whatever convertCash already
        // held.
        if (convertCash == null) {
            convertCash = new ConvertCash();
        }
        convertCash.setModeid(modelId);
        convertCash.setBrandid(brandId);
        convertCash.setSeriesid(seriesId);
        convertCash.setCityid(CityManager.getInstance().getCity(getBaseActivity()).getCityid());
        convertCash.setIs_llegal(violationState);
        convertCash.setMileage(mileageEdit.getText().toString());
        // -1 is stored when no condition is chosen, and loadDraft turns it back into no selection.
        convertCash.setIs_accident(String.valueOf(conditionSelector.getSelected()));

        String str = getString(R.string.convert_cash_calendar_tip);
        if (!str.equals(businessYearView.getText().toString())) {
            // Rebuilds yyyy-MM from the display texts: the first four characters of the year view
            // and the first two of the month view, dropping the 年 and 月 suffixes.
            convertCash.setBusiness_risks(businessYearView.getText().toString().substring(0, 4) + "-"
                    + businessMonthView.getText().toString().substring(0, 2));
        }
        if (!str.equals(compulsoryYearView.getText().toString())) {
            convertCash.setCompulsory_insurance(compulsoryYearView.getText().toString().substring(0, 4) + "-"
                    + compulsoryMonthView.getText().toString().substring(0, 2));
        }
        if (!str.equals(carModelView.getText().toString())) {
            convertCash.setSeries(carModelView.getText().toString());
        }
        // Storing picList keeps each slot's local path or uploaded address in the draft.
        convertCash.setPicList(picList);
    }

    /**
     * Saves whatever is on screen as the draft before leaving, without validation, so an
     * unfinished form can be resumed later.
     */
    @Override
    public void onBackPressed() {
        fillCashInfo();
        cashDao.saveOrUpdate(dbCashBean, convertCash); // 在退出本页面时候把数据都存储好
        super.onBackPressed();
    }

    /**
     * Returns this activity; the code uses it wherever a context or the activity is needed,
     * including inside inner callbacks.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * This and the lifecycle overrides that follow report each event to the tracing hooks, calling
     * them before and after the superclass method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityInstrumentation != null) {
            activityInstrumentation.onDestroy();
        }
    }

    /**
     * Assigned by a field initializer, so it is already set when onCreate runs.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();

    @Override
    public void onPause() {
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseBefore();
        }
        super.onPause();
        if (activityInstrumentation != null) {
            activityInstrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeBefore();
        }
        super.onResume();
        if (activityInstrumentation != null) {
            activityInstrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartBefore();
        }
        super.onStart();
        if (activityInstrumentation != null) {
            activityInstrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Every startActivityForResult on this activity, including the gallery and camera launches,
     * passes its intent to the instrumentation before the activity is started.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (activityInstrumentation != null) {
            activityInstrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
