/*
 * Shows a car's large pictures in a swipeable gallery with a page counter, plus buttons to save
 * the current image, open the grouped picture list, and call the seller. onCreate reads every
 * value from the launching Intent, keeps only entries with a non-empty big picture URL, and wires
 * the pager. currentPosition tracks the page shown; it is sent back as "click_item" when a tap,
 * the back key or a result from the list screen ends or moves the gallery. A call runs from
 * requestConsultNumber (only when mobileType is "1") to callSeller, then showCallNumbers if an
 * extension follows a comma, and ends in callNumber. callNumber either shows a permission prompt
 * or dials, records and reports the call.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.config.AppConfig2;
import com.selvovel.commonmodules.utils.AppUtils;
import com.selvovel.commonmodules.utils.CallRecordUtils;
import com.selvovel.commonmodules.utils.ClickThrottle;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.utils.DateUtil;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.modules.dependence.callback.RequestCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.BasePagerAdapter;
import com.selvovel.u2market.adapter.GalleryAdapter;
import com.selvovel.u2market.bean.CarDetailPrice;
import com.selvovel.u2market.api.ApiConfig;
import com.selvovel.u2market.api.ApiPaths;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.RequestParamsUtils;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.view.GalleryViewPager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 车源图片浏览界面
 */
@NBSInstrumented
public class VehicleDetailsGalleryActivity extends BaseActivity {
    /**
     * Its currentImageView is read by the save button to get the bitmap being shown.
     */
    private GalleryViewPager galleryPager;// 轮播组件
    /**
     * Shows the one-based page followed by pageCountText, for example "3/12".
     */
    private TextView pageIndicator;// 轮播中当前页码显示
    private GalleryAdapter galleryAdapter;
    private ImageView saveImageView;
    private TextView telText;
    private TextView carNameText;
    private TextView carPriceText;
    private Dialog consultDialog;
    /**
     * Filled by showCallNumbers with one box per extension digit; a new layout is inflated on each
     * call.
     */
    LinearLayout extraNumLayout;
    Button knowNumButton;
    /**
     * Each lifecycle override calls this before and after the super call; onCreate also hands it
     * to the content frame.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

    private String topPicRunGallery;


    /**
     * Read from "car_source" with default 0 and checked only in callSeller.
     */
    private int carSource;

    /** 查看图片url集合 */
    private List<String> picUrls;/** 保存图片到sdcard*/
    /**
     * Built once when the class loads; used both as the save path and in the success toast.
     */
    private static final String saveDirectory = Environment
            .getExternalStorageDirectory()
            + "/UxinUsedCar/";
    /** 分页的总页码数**/
    private static String pageCountText;

    /**
     * Used on pager taps to tell a rapid repeat tap within 600 ms from a single tap.
     */
    private ClickThrottle clickThrottle;
    /**
     * Set from the "click_item" extra, from each page selection and from the list screen's result;
     * returned to the caller as "click_item".
     */
    private int currentPosition;
    private TextView checkAllText;
    /** 当前画廊页是否被选中过 */
    private boolean pageSelected = false;
    /** 画廊页是否曾被滑动过至少一次 */
    private boolean pageChangedOnce = false;
    /**
     * callSeller picks the first non-empty of consultNumber, mobile, then personTel.
     */
    private String mobile;
    private String mobileType;
    private String personTel;
    /**
     * Filled by requestConsultNumber's response and kept for the rest of the activity's life.
     */
    private String consultNumber;
    private String carId;
    private String carType;
    /**
     * Message 0 is posted 600 ms after a single tap. Handling it returns the current page with
     * RESULT_OK and closes the gallery. Built without a Looper argument, so it runs on the thread
     * that creates the activity.
     */
    private Handler clickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // The launching Intent is reused as the result, so the caller gets its own
                    // extras back with click_item replaced.
                    Intent ins = getIntent();
                    ins.putExtra("click_item", currentPosition);
                    setResult(RESULT_OK, ins);
                    finish();
                }
                    break;

                default:
                    break;
            }
        }
    };
    private String picTitle;
    private String isPic38;
    private ArrayList<Pic_list> picList;
    private String carName = "";
    private String mortgage;
    private String carPrice;
    private String financeId;
    private String origin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(instrumentation!=null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details_gallery);
        carNameText = (TextView) findViewById(R.id.tv_CarName);
        carPriceText = (TextView) findViewById(R.id.tv_CarPrice);
        galleryPager = (GalleryViewPager) findViewById(R.id.gvpVehicleDetails);
        pageIndicator = (TextView) findViewById(R.id.tvVehicleGallery);
        checkAllText = (TextView) findViewById(R.id.tvCheckAll);
        telText = (TextView) findViewById(R.id.tv_tel);
        saveImageView = (ImageView) findViewById(R.id.ivVehicleGallery);
        saveImageView.setOnClickListener(this);
        telText.setOnClickListener(this);
        checkAllText.setOnClickListener(this);
        // swipeBackLayout comes from BaseActivity; a trigger width of zero is set here before any
        // paging is wired.
        swipeBackLayout.setBackTriggerWidth(0);

        picUrls = new ArrayList<String>();
        picTitle = getIntent().getStringExtra("pic48_title");
        isPic38 = getIntent().getStringExtra("is_pic38");
        // The loop below iterates this list, so "pic_list" must be present in the extras.
        picList = (ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");
        carName = getIntent().getStringExtra("car_name");
        carId = getIntent().getStringExtra("car_id");
        mortgage = getIntent().getStringExtra("mortgage");
        carPrice = getIntent().getStringExtra("car_price");
        topPicRunGallery = getIntent().getStringExtra("isTopPicRunGallery");
        financeId = getIntent().getStringExtra("car_jinrongid");
        mobile = getIntent().getStringExtra("mobile");
        mobileType = getIntent().getStringExtra("mobile_type");
        personTel = getIntent().getStringExtra("person_tel");
        carType = getIntent().getStringExtra("car_type");
        carSource = getIntent().getIntExtra("car_source", 0);
        origin = getIntent().getStringExtra("origin");
        // INVISIBLE hides the call button but keeps its layout space.
        if (!TextUtils.isEmpty(origin) && "MaintenanceSuccessActivity".equals(origin)) {
            telText.setVisibility(View.INVISIBLE);
        }
        // The mortgage request runs only for a positive finance id. Its result later overwrites
        // the price text set just below.
        if (!TextUtils.isEmpty(financeId) && !"".equals(financeId) && Integer.parseInt(financeId) > 0) {
            loadMortgage(financeId);
        }
        if (!TextUtils.isEmpty(carPrice)){
            carPriceText.setText(carPrice);
        } else {
            carPriceText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(carName)) {
            carNameText.setText(carName);
        } else {
            carNameText.setVisibility(View.INVISIBLE);
        }
        // The list link is shown only when is_pic38 is "1" and pic48_title is non-empty, because
        // the list screen parses pic48_title as a type-to-title map.
        if ("1".equals(isPic38) && !TextUtils.isEmpty(picTitle)) {
            checkAllText.setVisibility(View.VISIBLE);
        } else {
            checkAllText.setVisibility(View.INVISIBLE);
        }
        // Entries without a big URL are dropped, so picUrls can be shorter than picList and pager
        // positions count only kept entries.
        for (Pic_list pic : picList) {
            String url = pic.getPic_src_big();
            if (!TextUtils.isEmpty(url))
                picUrls.add(url);
        }
        // Computed once from the kept URLs; for 12 URLs it is "/12".
        pageCountText = "/" + picUrls.size();
        galleryAdapter = new GalleryAdapter(this, picUrls);
        galleryAdapter
                .setOnPageSelectedListener(new BasePagerAdapter.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The addition runs before the string joins, so position 2 with "/12"
                        // gives "3/12".
                        pageIndicator.setText(position + 1 + pageCountText);

                        currentPosition = position;
                        // The first callback only sets pageSelected; pageChangedOnce turns true on
                        // the second selection and stays true.
                        if (pageSelected && !pageChangedOnce) {
                            pageChangedOnce = true;
                        }
                        pageSelected = true;
                    }

                });
        clickThrottle = new ClickThrottle();
        // Keeps up to three pages on each side of the current one attached to the pager.
        galleryPager.setOffscreenPageLimit(3);
        galleryPager.setAdapter(galleryAdapter);
        // The start page comes from "click_item" (default 0) and is mirrored into currentPosition,
        // so an immediate back still returns it.
        galleryPager.setCurrentItem(getIntent().getIntExtra("click_item", 0));
        currentPosition = getIntent().getIntExtra("click_item", 0);
        galleryPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A tap judged rapid cancels the pending close without rescheduling. Otherwise any
                // pending close is replaced by a new one 600 ms later, so only a lone tap closes
                // the gallery.
                if (clickThrottle.isRapidClick(600)) {
                    clickHandler.removeMessages(0);
                } else {
                    clickHandler.removeMessages(0);
                    clickHandler.sendEmptyMessageDelayed(0, 600);
                }

            }
        });


        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if(instrumentation!=null){
            instrumentation.onCreateAfter();
        }

    }

    /**
     * 请求首付
     */
    private void loadMortgage(String financeId) {
        // Sends financeId as "carid". On success the data's mortgage price replaces the price text
        // with a "首付" prefix. A parse error or missing data is caught and printed, leaving the
        // original price, and a failed request is ignored.
        TreeMap<String, String> params = RequestParamsUtils.create();
        params.put("carid", String.valueOf(financeId));
        LocalDataManager.getNetwork().request(ApiConfig.baseUrl,
                ApiPaths.getMortgagePriceUrl(), params, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int status, String response, String headers) {
                try {
                    JsonBean<CarDetailPrice> bean = ApiConfig.AppConfigBuilder.parse(response,
                            new TypeToken<JsonBean<CarDetailPrice>>() {
                            }.getType());
                    CarDetailPrice priceBean = bean.getData();
                    String mortgagePrice = priceBean.getMortgage_price();
                    carPriceText.setText("首付" + mortgagePrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int status, Exception ex, String errorMsg,
                                  String response) {
            }
        });

    }
    @Override
    protected void onTitleBarInit() {
    }

    public BaseActivity getActivity() {
        return this;
    }
    @Override
    public Object getHostActivity(){return getActivity();}
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vId = v.getId();
        // Saving reads the bitmap of the currently shown ImageView. A non-bitmap drawable or a
        // write error lands in the catch and shows the failure toast.
        if (vId == R.id.ivVehicleGallery) {
            try {
                Bitmap bitmap = ((BitmapDrawable) galleryPager.currentImageView
                        .getDrawable()).getBitmap();
                // The file name is the current time in yyyyMMdd_HHmmss form plus ".jpg", so two
                // saves within one second share a name.
                saveBitmap(bitmap, DateUtil.format("yyyyMMdd_HHmmss") + ".jpg");
                Toast.makeText(getActivity(), "图片已保存至" + saveDirectory + "文件夹", 0).show();
            } catch (Exception e) {
                Toast.makeText(getActivity(), "保存图片失败", 0).show();
                e.printStackTrace();
            }
        } else if (vId == R.id.tvCheckAll) {
            // Starts the list screen with request code 17; onActivityResult matches that code to
            // move the pager.
            Intent intent = new Intent(getActivity(),
                    VehicleDetailsPicListActivity.class);
            intent.putExtra("pic_list_title", getIntent().getStringExtra("pic_list_title"));
            intent.putExtra("pic48_title", picTitle);
            intent.putParcelableArrayListExtra("pic_list", picList);
            startActivityForResult(intent, 17);
        } else if (vId == R.id.tv_tel) {
            // When mobileType is "1", a consult number is fetched first; both success and failure
            // then continue to callSeller.
            if ("1".equals(mobileType)) {//使用400 请求接口
                requestConsultNumber();
            } else {
                callSeller();
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 请求400咨询电话
     */
    private void requestConsultNumber() {
        TreeMap<String, String> params = RequestParamsUtils.create();
        params.put("carid", carId);
        // The member id is added as "mem" only when one is stored.
        String memId = AppUtils.getMemId(getActivity());
        if (!TextUtils.isEmpty(memId)) {
            params.put("mem", memId);
        }
        LocalDataManager.getNetwork().request(ApiConfig.baseUrl,
                ApiPaths.getConsultNumberUrl(), params, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int status, String response, String headers) {
                try {
                    JsonBean<String> bean = ApiConfig.AppConfigBuilder.parse(response,
                            new TypeToken<JsonBean<String>>() {
                            }.getType());
                    // Stored before callSeller runs so it wins over mobile and personTel; a parse
                    // failure leaves the earlier value.
                    consultNumber = bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callSeller();
            }

            @Override
            public void onFailure(int status, Exception ex, String errorMsg,
                                  String response) {
                callSeller();
            }
        });
    }

    /**
     * 拨打电话
     */
    private void callSeller() {
        // For a logged-in user, their own mobile is saved under CallRecordUtils.callKey before the
        // number is picked.
        if (LoginUtils.isLogin()) {
            CallRecordUtils.saveNumber(LoginUtils.getUser().getMobile(), CallRecordUtils.callKey);
        }
        String tel;
        if (!TextUtils.isEmpty(consultNumber)) {
            tel = consultNumber;
        } else if (!TextUtils.isEmpty(mobile)) {
            tel = mobile;
        } else if (carSource == 2) {
            tel = personTel;
        } else {
            tel = personTel;
        }

        // The extension dialog needs a comma after the first character with text after it. For
        // example, "12345,678" shows digits "678" and later dials "12345,678", while "12345,"
        // dials directly.
        if (tel.indexOf(",") > 0) {
            String extNumber = tel.substring(tel.indexOf(",") + 1);
            if (!TextUtils.isEmpty(extNumber)) {
                showCallNumbers(extNumber, tel);
            } else {
                callNumber(tel);
            }
        } else {
            callNumber(tel);
        }
    }

    /**
     * 拨号
     *
     * @param tel
     */
    private void callNumber(String tel) {
        // A check result of 1 shows the permission prompt instead of dialing. Any other value
        // dials, tracks, records and reports the call.
        int permissionValue = AppUtils.checkPermission(
                getApplicationContext(), 13);
        if (permissionValue == 1) {
            requestCallPermission();
        } else {
            // Calls opened from "car_detail" add the car type to the tracking label.
            if ("car_detail".equals(origin)) {
                TrackHelper.trackEvent("c", "tel_consulting_pic#carid=" + carId + "/400_num=" + tel + "/type=" + carType, "u2_29", false);
            } else {
                TrackHelper.trackEvent("c", "tel_consulting_pic#carid=" + carId + "/400_num=" + tel, "u2_29", false);
            }
            PhoneUtils.dial(getActivity(), tel);
            addCallRecord();
            ChatUtils.onEvent(getActivity(), "Cardetails_tel");
            reportCallEvent();
            // The call manager is told about the call only when one is registered.
            if (LocalDataManager.getCallManager() != null) {
                LocalDataManager.getCallManager().startCall((Context) getActivity(), new Intent());
                LocalDataManager.getCallManager().setCallState(true, 1005);
            }

        }
    }

    /**
     * 添加拨号记录
     */
    private void addCallRecord() {
        // Adds carId to the call manager's called-car set, or does nothing when no manager is
        // registered.
        if (LocalDataManager.getCallManager() != null) {
            LocalDataManager.getCallManager().getCalledCarIds().add(carId);
        }
    }

    /**
     * 汇报拨号信息
     */
    private void reportCallEvent() {
        // Nothing is sent when carId is null. caller_id is added only for a logged-in user, and
        // the response is ignored.
        TreeMap<String, String> params = RequestParamsUtils.createWithTimestamp();
        if (carId != null) {
            params.put("carid", String.valueOf(carId));
            params.put("client_type", String.valueOf(2));
            if (LoginUtils.isLogin()) {
                params.put("caller_id", AppConfig2.userInfo.getMobile());
            }
            params.put("type", String.valueOf(2));
            LocalDataManager.getNetwork().request(ApiConfig.baseUrl,
                    ApiPaths.getCallRecordUrl(), params, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int status, String response,
                                      String headers) {
                }

                @Override
                public void onFailure(int status, Exception ex,
                                      String errorMsg, String response) {
                }
            });
        }
    }

    /**
     * 申请拨打电话权限
     */
    private void requestCallPermission() {
        // When AppUtils.isMiui() is true, a custom dialog offers a button that opens the system
        // permission editor for this package. Otherwise a CommonDialog is shown whose two buttons
        // both just dismiss it.
        if (AppUtils.isMiui()) {
            final Dialog dialog = new Dialog(getActivity(), R.style.umeng_socialize_popup_dialog);
            final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_tip_miui, null);
            dialog.setContentView(contentView);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            (contentView.findViewById(R.id.tvOpen)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Launching the editor only while the dialog is showing stops a second tap
                    // from opening it twice.
                    if (dialog != null && dialog.isShowing()) {
                        Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        i.putExtra("extra_pkgname", getActivity().getPackageName());
                        getActivity().startActivity(i);
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            final CommonDialog commonDialog = new CommonDialog(getActivity());
            commonDialog.setMessage("您的手机需要开启通话权限才可以拨打电话");
            commonDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    commonDialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    commonDialog.getDialog().dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            commonDialog.getDialog().show();
        }
    }

    /**
     * 显示分机号弹窗，确认后拨号
     */
    private void showCallNumbers(String extNumber, final String fullNumber) {
        // Builds one fixed-size, bold, centred box per character of the extension, so "678" yields
        // three boxes in a row.
        char[] numbers = extNumber.toCharArray();
        consultDialog = new Dialog(getActivity(), R.style.umeng_socialize_popup_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.call_consult_dialog, null);
        extraNumLayout = (LinearLayout) contentView.findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) contentView.findViewById(R.id.btn_know_num);
        for (int i = 0; i < numbers.length; i++) {
            TextView numText = new TextView(getActivity());
            int width = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num);
            int height = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num);
            LinearLayout.LayoutParams numParam = new LinearLayout.LayoutParams(width, height);
            numParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            numParam.gravity = Gravity.CENTER;
            numText.setText(numbers[i] + "");
            numText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.c16));
            numText.setTextColor(getResources().getColor(R.color.white));
            numText.setGravity(Gravity.CENTER);
            numText.getPaint().setFakeBoldText(true);
            numText.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(numText, numParam);
        }
        // Zero decor padding and MATCH_PARENT size make the dialog cover the whole window.
        Window dialogWindow = consultDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        consultDialog.setContentView(contentView);
        consultDialog.show();
        consultDialog.setCancelable(true);
        consultDialog.setCanceledOnTouchOutside(true);
        knowNumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The guard ensures one confirm tap dials once; the full number with its extension
                // goes to callNumber, which may still show the permission prompt.
                if (consultDialog != null && consultDialog.isShowing()) {
                    consultDialog.dismiss();
                    ChatUtils.onEvent(getActivity(), "Cardetails_tel_fenjihao");
                    callNumber(fullNumber);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 17 (the list screen) moves the pager and updates
        // currentPosition together.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17:
                    galleryPager.setCurrentItem(data.getIntExtra("click_item", 0));
                    currentPosition = data.getIntExtra("click_item", 0);
                    break;
            }
        }
    }

    /**
     * 保存图片到sdcard
     */
    private void saveBitmap(Bitmap b, String name) throws IOException {
        // mkdir creates only the last folder level and its result is not checked; a failed write
        // then fails in the stream below.
        File dirFile = new File(saveDirectory);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File imgFile = new File(saveDirectory + name);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(imgFile));
            // Saves as JPEG at quality 80. Write errors are printed and passed to the caller, so
            // the gallery insert and media scan do not run.
            b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // Registers the saved file with the media store. A missing file or out-of-memory error is
        // printed and ignored, so the scan broadcast still runs.
        try {
            MediaStore.Images.Media
                    .insertImage(getActivity().getContentResolver(), imgFile
                                    .getAbsolutePath(), name,
                            null);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();

        }
        // Asks the media scanner to index the new file so it shows in gallery apps.
        getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key, so the caller gets the current page when
        // back closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent ins = getIntent();
            ins.putExtra("click_item", currentPosition);
            setResult(RESULT_OK, ins);
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public  void onResume(){
        if(instrumentation!=null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Page tracking starts here and ends in onPause with the same page name.
        ChatUtils.onPageStart("VehicleDetailsGalleryActivity",this);
        if(instrumentation!=null){
            instrumentation.onResumeAfter();
        }
    }
    @Override
    public  void onPause(){
        if(instrumentation!=null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        ChatUtils.onPageEnd("VehicleDetailsGalleryActivity",this);
        if(instrumentation!=null){
            instrumentation.onPauseAfter();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instrumentation!=null){
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onStart() {
        if(instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation!=null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        if(instrumentation!=null){
            // Each startActivityForResult, including the list screen launch with code 17, is
            // reported to instrumentation first.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent,requestCode,options);
    }
}
