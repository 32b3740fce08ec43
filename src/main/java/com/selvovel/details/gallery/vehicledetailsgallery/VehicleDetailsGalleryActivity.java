/*
 * Shows a car's large photos in a swipeable pager and, when it closes, returns the photo index it
 * was last set to. onCreate reads the car's name, price, phone fields and photo list from the
 * launching Intent and fills the header. It may replace the price with a down-payment price
 * fetched from the server. A single tap on a photo closes the screen after 600 ms, the save button
 * writes the shown photo as a JPEG to external storage, and "check all" opens a list screen whose
 * chosen index comes back through onActivityResult. The phone button may first ask the server for
 * a number, then dials once CALL_PHONE is granted, and logs the call.
 */
package com.selvovel.details.gallery.vehicledetailsgallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.details.R;
import com.selvovel.details.bean.CarDetailPrice;
import com.selvovel.details.detailspiclist.VehicleDetailsPicListActivity;
import com.selvovel.details.gallery.GalleryViewPager;
import com.selvovel.details.gallery.UrlPagerAdapter;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 车辆图片放大页面
 */
public class VehicleDetailsGalleryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * mCarID is sent as "carid" in the number lookup, the click event and the call log; when
     * mMobile_type equals "1" the tel button queries the server before dialling.
     */
    public String mCarID, mMobile, mMobile_type;
    public GalleryViewPager mGvp_vehicledetails;
    /**
     * Full photo entries as passed in; the pager gets only their non-empty big-image URLs, while
     * the whole list is forwarded to the list screen.
     */
    public ArrayList<Pic_list> mPicList;
    public String mPerson_tel;
    public FastClickUtils fastClickUtils;
    public ImageView mIv_vehicle_gallery;

    public TextView mTv_carname;
    public TextView mTv_carprice;
    public TextView mTv_tel;

    public TextView mTv_check_all;
    public String mPic48_title;

    /**
     * Photos are saved into this folder under the external storage root; saveFile creates it when
     * absent, and the success toast shows the path.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/UxinUsedCar/";
    public BaseDialog callDialog;
    /**
     * Number returned by the server lookup; when non-empty it takes priority over mMobile and
     * mPerson_tel in call().
     */
    public String mNewTelNumber;
    /**
     * Page index sent back as "click_item" on close; it starts at the incoming "click_item" and
     * changes only in onActivityResult from the list screen's result.
     */
    public int mCurrentPosition;
    public int mCar_source;
    public String mOrigin;
    public String mCar_type;
    /**
     * Number handed from callPhoneDirect to realCall; it must be a field because the permission
     * library re-runs realCall with no arguments after the grant.
     */
    public String mCallTel;


    /**
     * Message 0 closes the screen with RESULT_OK; the tap listener posts it with a delay so that a
     * second quick tap can cancel it.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The launching Intent is reused as the result, so the caller gets its own extras
                // back along with the updated "click_item".
                Intent data = getIntent();
                data.putExtra("click_item", mCurrentPosition);
                setResult(Activity.RESULT_OK, data);
                getThis().finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details_gallery);
        initUI();
        fastClickUtils = new FastClickUtils();

        // The "check all" link appears only when is_pic38 is "1" and pic48_title is non-empty.
        String isHasHugeImg = getIntent().getStringExtra("is_pic38");
        String name = getIntent().getStringExtra("car_name");
        String mMoney = getIntent().getStringExtra("car_price");
        String loanCarId = getIntent().getStringExtra("car_jinrongid");
        mPic48_title = getIntent().getStringExtra("pic48_title");
        // The photo list is read from the extras Bundle and cast to ArrayList<Pic_list> with no
        // type check.
        mPicList = (ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");
        mCarID = getIntent().getStringExtra("car_id");
        mMobile = getIntent().getStringExtra("mobile");
        mMobile_type = getIntent().getStringExtra("mobile_type");
        mPerson_tel = getIntent().getStringExtra("person_tel");
        mCar_type = getIntent().getStringExtra("car_type");
        mCar_source = getIntent().getIntExtra("car_source", 0);
        mOrigin = getIntent().getStringExtra("origin");
        mCurrentPosition = getIntent().getIntExtra("click_item", 0);

        // Opened from MaintenanceSuccessActivity, the phone button is hidden; INVISIBLE keeps its
        // space in the layout.
        if (!TextUtils.isEmpty(mOrigin) && "MaintenanceSuccessActivity".equals(mOrigin)) {
            mTv_tel.setVisibility(View.INVISIBLE);
        }
        //金融车显示首付价格
        if (!TextUtils.isEmpty(loanCarId) && !"".equals(loanCarId) && Integer.parseInt(loanCarId) > 0) {
            getRealMortgagePrice(loanCarId);
        }
        if (!TextUtils.isEmpty(mMoney)) {
            mTv_carprice.setText(mMoney);
        } else {
            mTv_carprice.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(name)) {
            mTv_carname.setText(name);
        } else {
            mTv_carname.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(isHasHugeImg) && !TextUtils.isEmpty(mPic48_title)) {
            mTv_check_all.setVisibility(View.VISIBLE);
        } else {
            mTv_check_all.setVisibility(View.INVISIBLE);
        }

        // Blank big-image URLs are dropped, so three entries with one blank URL give two pages.
        List<String> imgUrlList = new ArrayList<>();
        for (Pic_list bean : mPicList) {
            String url = bean.getPic_src_big();
            if (!TextUtils.isEmpty(url)) {
                imgUrlList.add(url);
            }
        }
        // The pager keeps three pages on each side of the current one alive, so nearby photos are
        // not rebuilt when swiping back.
        mGvp_vehicledetails.setOffscreenPageLimit(3);
        mGvp_vehicledetails.setAdapter(new UrlPagerAdapter(this, imgUrlList));
        // Opens on the photo that was tapped on the calling screen.
        mGvp_vehicledetails.setCurrentItem(getIntent().getIntExtra("click_item", 0));
        mGvp_vehicledetails.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // When isFastDoubleClick(600) reports true, the pending close is cancelled and no
                // new one is scheduled. Otherwise any pending close is replaced by one 600 ms
                // later, so a single tap closes the screen.
                if (fastClickUtils.isFastDoubleClick(600)) {
                    mHandler.removeMessages(0);
                } else {
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 600);
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the same result as a tap-close, so the caller gets the index either way;
        // passing on to super lets normal back handling finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = getIntent();
            data.putExtra("click_item", mCurrentPosition);
            setResult(Activity.RESULT_OK, data);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishAnim() {
    }

    @Override
    public BaseActivity getThis() {
        return VehicleDetailsGalleryActivity.this;
    }

    @Override
    public void initUI() {

        mTv_carname = (TextView) findViewById(R.id.tv_car_name);
        mTv_carprice = (TextView) findViewById(R.id.tv_car_price);
        mGvp_vehicledetails = (GalleryViewPager) findViewById(R.id.gvp_vehicledetails);
        mTv_check_all = (TextView) findViewById(R.id.tv_check_all);
        mTv_tel = (TextView) findViewById(R.id.tv_tel);
        // The phone button's label comes from the config text keyed "detail_consult_phone".
        mTv_tel.setText(Global.getConfigText("detail_consult_phone"));
        mIv_vehicle_gallery = (ImageView) findViewById(R.id.iv_vehicle_gallery);

        // Listeners are attached only after every view lookup, since setViewListener uses the
        // three views found above.
        setViewListener();
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.iv_vehicle_gallery) {
            try {
                // Takes the bitmap from the pager's current view. If that view or its drawable is
                // missing, or the drawable is not a BitmapDrawable, the exception lands in the
                // catch below and shows the failure toast. The same catch handles the
                // RuntimeException that saveFile throws.
                Bitmap bitmap = ((BitmapDrawable) mGvp_vehicledetails.mCurrentView.getDrawable()).getBitmap();
                // The file name follows the pattern yyyyMMdd_HHmmss plus ".jpg", so saved files
                // sort by time.
                String mCurrentFileName = TimeUtils.getStringDate("yyyyMMdd_HHmmss") + ".jpg";
                saveFile(bitmap, mCurrentFileName);
                XinToast.makeText(getThis(), "图片已保存至" + ALBUM_PATH + "文件夹", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                XinToast.makeText(getThis(), "保存图片失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (vid == R.id.tv_check_all) {
            Intent intent = new Intent(getThis(), VehicleDetailsPicListActivity.class);
            intent.putExtra("pic_list_title", getIntent().getStringExtra("pic_list_title"));
            intent.putExtra("pic48_title", mPic48_title);
            intent.putParcelableArrayListExtra("pic_list", mPicList);
            // Request code 17 is matched in onActivityResult to read back the index picked in the
            // list.
            startActivityForResult(intent, 17);
        } else if (vid == R.id.tv_tel) {
            // The server lookup calls call() on both success and failure, so the phone is dialled
            // either way.
            if ("1".equals(mMobile_type)) {
                getNewTel();
            } else {
                call();
            }
        }
    }

    public final void setViewListener() {
        mIv_vehicle_gallery.setOnClickListener(this);
        mTv_tel.setOnClickListener(this);
        mTv_check_all.setOnClickListener(this);
    }

    /**
     * 获取客户端到CRM里面的电话号码
     */
    public final void getNewTel() {
        // Base request parameters plus the car id; the install channel is added as "mem" only when
        // it is known.
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParams();
        map.put("carid", mCarID);
        String channel = ApkUtils.getChannel(getThis());
        if (!TextUtils.isEmpty(channel)) {
            //推广途径
            map.put("mem", channel);
        }
        HttpSender.sendPost(Global.urlConfig.url_telephone_get_crm_tele(), map, new BaseU2HttpCallback() {


            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String info) {
                try {
                    JsonBean bean = U2Gson.getInstance().fromJson(responseString, new TypeToken<JsonBean<String>>() {
                    }.getType());
                    // The response data is taken as the number string; if parsing fails,
                    // mNewTelNumber keeps its old value and call() still runs.
                    mNewTelNumber = (String) bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg, String requestUrl) {
                call();
            }

        });
    }

    public final void call() {

        if (UserUtils.isLogin()) {
            // For a logged-in user, device info is uploaded with their mobile before any number is
            // chosen.
            FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
        }

        // Number priority: the server number first, then mMobile, then mPerson_tel.
        String tel;
        if (!TextUtils.isEmpty(mNewTelNumber)) {
            tel = mNewTelNumber;
        } else if (!TextUtils.isEmpty(mMobile)) {
            tel = mMobile;
        } else {
            if (mCar_source == 2) {
                tel = mPerson_tel;
            } else {
                tel = mPerson_tel;
            }
        }
        // indexOf > 0 requires a comma after the first character. The part after the first comma
        // is shown digit by digit; for example "4000000000,123" shows 1, 2 and 3.
        if (tel.indexOf(",") > 0) {
            //切割隐藏电话
            String dan_hao = tel.substring(tel.indexOf(",") + 1);
            if (!TextUtils.isEmpty(dan_hao)) {
                //弹出拨号界面
                initCallConsultWindow(dan_hao, tel);
            } else {
                // A trailing comma with nothing after it dials the whole string straight away,
                // without the dialog.
                callPhoneDirect(tel);
            }
        } else {
            callPhoneDirect(tel);
        }
    }

    public final void callPhoneDirect(String tel) {

        mCallTel = tel;
        // Request code 1 ties this call to @AfterPermissionGranted(1) on realCall and to the check
        // in onPermissionsDenied.
        String[] pers = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, pers)) {
            realCall();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.cu_permission_phone_tips), 1, pers);
        }
    }

    @AfterPermissionGranted(1)
    public void realCall() {
        // When opened from "car_detail", the event string also carries the car type.
        if ("car_detail".equals(mOrigin)) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_pic#carid=" + mCarID + "/400_num=" + mCallTel + "/type=" + mCar_type, "u2_29", true);
        } else {
            SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_pic#carid=" + mCarID + "/400_num=" + mCallTel, "u2_29", true);
        }
        // The call log request is sent only after the dialer has been started, and only on the
        // path through realCall.
        PhoneCallCommonUtils.callPhone(getThis(), mCallTel);
        //记录免费电话
        recordFreePhone();
    }


    /**
     * 记录免费电话
     */
    public final void recordFreePhone() {
        // Base parameters are built first, but nothing is sent when mCarID is null.
        TreeMap<String, String> treeMap = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        if (mCarID == null) {
            return;
        }
        treeMap.put("carid", String.valueOf(mCarID));
        treeMap.put("client_type", String.valueOf(2));
        if (UserUtils.isLogin()) {
            // The caller's mobile is added only for a logged-in user; both responses are ignored.
            treeMap.put("caller_id", CommonGlobal.userinfo.getMobile());
        }
        treeMap.put("type", String.valueOf(2));
        HttpSender.sendPost(Global.urlConfig.url_telephone_log(), treeMap, new HttpCallback() {


            @Override
            public void onSuccess(int statusCode, String responseString) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String response) {

            }

        });

    }

    public final void initCallConsultWindow(String dan_hao, String tel) {
        // Each character of the extension becomes its own bold, red, centred square TextView with
        // a left margin, added in order to ll_content.
        char[] mCharArray = dan_hao.toCharArray();
        callDialog = new BaseDialog(getThis(), R.style.dialog_transparent);
        View v = LayoutInflater.from(getThis()).inflate(R.layout.activity_call_consult_d, null);
        LinearLayout mLl_content = (LinearLayout) v.findViewById(R.id.ll_content);
        Button mBtn_dimss = (Button) v.findViewById(R.id.btn_dimss);

        for (int i = 0; i < mCharArray.length; i++) {
            TextView mTv = new TextView(getThis());
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.home_car_list_item_height),
                    getResources().getDimensionPixelSize(R.dimen.home_car_list_item_height));
            childParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin1);
            // 居中
            childParams.gravity = Gravity.CENTER;
            mTv.setText(mCharArray[i] + "");
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_h3));
            mTv.setTextColor(getResources().getColor(R.color.text_red));
            mTv.setGravity(Gravity.CENTER);
            mTv.getPaint().setFakeBoldText(true);
            mTv.setBackgroundResource(R.drawable.bg_num_round);
            mLl_content.addView(mTv, childParams);
        }
        // 获取对话框所在的窗体
        Window dialogWindow = callDialog.getWindow();
        // Zero decor padding and a MATCH_PARENT width and height make the dialog layout fill the
        // screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;  // 宽度
        lp.height = LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        callDialog.setContentView(v);
        callDialog.show();
        // Cancelling by back or by touching outside only closes the dialog and does not dial.
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);


        // Only this button dials. It passes the full tel, including the comma and extension, to
        // callPhoneDirect after closing the dialog.
        mBtn_dimss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                    callPhoneDirect(tel);
                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves the pager to the photo picked in the list and stores it, so closing reports that
        // index instead of the original tap.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            mGvp_vehicledetails.setCurrentItem(data.getIntExtra("click_item", 0));
            mCurrentPosition = data.getIntExtra("click_item", 0);
        }
    }

    public final void saveFile(Bitmap bm, String fileName) {

        // mkdir creates only the last directory level, under the external storage root.
        File dirFile = new File(ALBUM_PATH);
        if (!dirFile.exists()) { //如果不存在，就mkdir()创建此文件夹目录
            dirFile.mkdir();
        }
        File myCaptureFile = new File(ALBUM_PATH + fileName);
        BufferedOutputStream bos = null;
        try {
            // Writes a JPEG at quality 80. Any exception is rethrown as a RuntimeException for
            // onClick's catch, but the finally block flushes and closes the stream first.
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            //80代表压缩20%,既原来的80% 如果70代表压缩30%
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {   //关闭流操作
            if (bos != null) {
                try {
                    bos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Also inserts a copy into the system image store. A FileNotFoundException or
            // OutOfMemoryError here is only logged, and onClick still reports success.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    myCaptureFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        //通知媒体库扫描该图片
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Uri.fromFile(myCaptureFile))));
    }

    public final void getRealMortgagePrice(String loanCarId) {
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParams();
        // Posts the loan car id. On success, "首付" plus the mortgage price replaces the price text;
        // a failure or a parse error leaves the Intent's price in place.
        map.put("carid", String.valueOf(loanCarId));
        HttpSender.sendPost(Global.urlConfig.url_car_detail_get_price(), map, new BaseU2HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String info) {
                try {
                    JsonBean<CarDetailPrice> bean = U2Gson.getInstance().fromJson(responseString,
                            new TypeToken<JsonBean<CarDetailPrice>>() {
                            }.getType());
                    CarDetailPrice priceBean = bean.getData();
                    String price = priceBean.getMortgage_price();
                    mTv_carprice.setText("首付" + price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg, String requestUrl) {
            }

        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the phone request is handled: a permanent denial opens a dialog with the same phone
        // permission text, and other denials do nothing.
        if (requestCode == 1) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new EnterPermissionDeniedDialog(this, null).setPermissionText(getString(R.string.cu_permission_phone_tips)).show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what leads to realCall running on a grant,
        // or to onPermissionsDenied on a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
