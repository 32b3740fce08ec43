/*
 * Shows the settings screen and connects each row to its action: the account and about pages
 * through router URIs, notice settings, a customer-service phone call, the version check,
 * image-cache clearing, a privacy web page, logout, and a direct-rent authorization flow. onCreate
 * binds the views, fills in the title bar, the cache size and the rows that depend on login, then
 * routes every row's clicks into onClick, which branches on the view id. The phone call and cache
 * clearing go through EasyPermissions with request codes 2 and 3, and the results come back
 * through onRequestPermissionsResult. The direct-rent row depends on mData from a server request.
 * When that row is allowed, it force-uploads device fingerprint data, and the result reaches the
 * main-thread handler as message 0 or 1.
 */
package com.selvovel.homemine.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.update.VersionUpdateDialogUtils;
import com.selvovel.commonmodules.utils.CacheUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PermissionUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.ClearCacheDialog;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.fingerprint.bean.AppBU;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.setting.notice.NoticeManagerActivity;
import com.selvovel.homemine.mine.user_direct.UserDirectBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;

/**
 * 显示和设置APP设置.
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public TopBarLayout mTop_bar;
    public LinearLayout llAccount;
    public TextView tvCustomNumber;
    public ImageView ivDot;
    public ViewGroup vgLogout;
    public ViewGroup vgClearCache;
    public TextView tvCache;
    public ViewGroup vgContainer;
    public LinearLayout vgNoticeManagerid;
    public LinearLayout vgCustom;
    public LinearLayout vgCheckVersion;
    public LinearLayout vgAbout;
    public LinearLayout ll_user_direct;
    public LinearLayout vgsecret;
    /**
     * Logout confirmation dialog. It is kept in a field so that the shared button listener built
     * in showConfirmLogOutDialog can dismiss it.
     */
    public MyDialog dialog;
    public FastClickUtils mFastClickUtils;
    /**
     * Read from the tag of tvCustomNumber at tap time and kept here, so the number is still
     * available when requestPhoneCallPermission runs again after the permission round-trip.
     */
    public String mPhoneCallNumber = "";
    public StatusViewManager statusViewManager;
    /**
     * Receives the fingerprint upload result: what 0 means success and what 1 means failure.
     */
    public Handler handler;
    public MyDialog mMyDialog;
    /**
     * Direct-rent state from the server. It stays null until requestUserDirect succeeds, and the
     * row's click is ignored while it is null.
     */
    public UserDirectBean mData;
    /**
     * Shared by both the network-failure dialog and the upload-failure dialog, so it always refers
     * to whichever of them was created last.
     */
    public MyDialog mFailDialog;
    public MyDialog mVerifyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_setting);
        // Must run before initUI and setOnClickListener, because both of them use the views found
        // here.
        findView();
        initUI();
        setOnClickListener();
        // Wraps vgContainer so the fingerprint upload can show a loading state and clear it when
        // the result arrives.
        statusViewManager = new StatusViewManager(vgContainer, getThis().getLayoutInflater());
        //设备指纹上传结果：0 成功，提示用户 "操作成功"；1 失败，弹出失败窗口
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        statusViewManager.onSuccess();
                        XinToast.showMessage("操作成功");
                        // After a successful forced upload, device info is also sent with the
                        // logged-in user's mobile number.
                        FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(),FingerprintUtils.src_40000);
                        break;
                    case 1:
                        statusViewManager.onSuccess();
                        showFailDialog();
                        break;
                }
            }
        };
        mFastClickUtils = new FastClickUtils();

    }

    /**
     * 绑定界面组件
     */
    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);
        llAccount = (LinearLayout) findViewById(R.id.vgAccount);
        tvCustomNumber = (TextView) findViewById(R.id.tvCustomNumber);
        ImageView ivCustomIcon = (ImageView) findViewById(R.id.ivCustomIcon);
        vgLogout = (ViewGroup) findViewById(R.id.vgLogOut);
        vgClearCache = (ViewGroup) findViewById(R.id.vg_clear_cache);
        tvCache = (TextView) findViewById(R.id.tv_clear_cache_des);

        ivDot = (ImageView) findViewById(R.id.iv_dot);
        ll_user_direct = (LinearLayout) findViewById(R.id.ll_user_direct);
        vgNoticeManagerid = (LinearLayout) findViewById(R.id.vg_push_noticeid);
        vgCustom = (LinearLayout) findViewById(R.id.vgCustom);
        vgCheckVersion = findViewById(R.id.vgCheckVersion);

        vgAbout = findViewById(R.id.allAbout);
        vgsecret = findViewById(R.id.vgsecret);
        // The direct-rent row is only considered when this global flag is on; otherwise it is
        // hidden and mData stays null.
        if (Global.mOpenSettingContact) {
            requestUserDirect();
        } else {
            ll_user_direct.setVisibility(View.GONE);
        }
    }

    /**
     * 请求用户直租信息
     */
    public final void requestUserDirect() {
        // A logged-out user gets the row hidden with no request, so mData stays null and taps on
        // the row return early.
        if (UserUtils.isLogin()) {
            TreeMap<String, String> paramsMap = new TreeMap<String, String>();
            paramsMap.put("login_mobile", CommonGlobal.userinfo.getMobile());
            HttpSender.sendPost(URLConfig.instance(getThis()).getUrl_user_direct_issubmitdirectrent(), paramsMap, new HttpCallback() {
                @Override
                public void onFailure(int statusCode, Exception e, String body) {

                }

                @Override
                public void onSuccess(int statusCode, String body) {
                    // Any exception in parsing is only printed. For example, a response whose data
                    // is null sets mData to null and then throws on while_list, which is caught
                    // here.
                    try {
                        JsonBean<UserDirectBean> jsonBean = U2Gson.getInstance().fromJson(body, new TypeToken<JsonBean<UserDirectBean>>() {
                        }.getType());
                        mData = jsonBean.getData();
                        // The row is shown only when while_list is present and its status is 1;
                        // every other case hides it.
                        if (mData.while_list != null && mData.while_list.status == 1) {
                            ll_user_direct.setVisibility(View.VISIBLE);
                        } else {
                            ll_user_direct.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            ll_user_direct.setVisibility(View.GONE);
        }
    }

    /**
     * UI初始化
     */
    @Override
    public void initUI() {
        // The back button finishes this activity, and the bar's bottom line is hidden.
        mTop_bar.getCommonSimpleTopBar().setTitleText("设置").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                getThis().finish();
            }
        }).setButtomLineVisible(false);
        //设置缓存大小
        setCacheSize();
        //检查用户登录状态
        checkUserStatus();
    }


    public final void setCacheSize() {
        // The size is in bytes and is converted to megabytes with one decimal place. For example,
        // 1572864 bytes / 1024 / 1024 = 1.5, which shows as "1.5MB". Any nonzero size below about
        // 0.05 MB still shows, as "0.0MB".
        long fileSize = CacheUtils.getAllImageCachFileSize();
        //精确到十分位。
        DecimalFormat df = new DecimalFormat("######0.0");
        double cacheSize = (double) fileSize / 1024 / 1024;
        // The visibility of tvCache doubles as the "there is something to clear" flag that onClick
        // checks before opening the clear dialog.
        if (cacheSize > 0) {
            tvCache.setVisibility(View.VISIBLE);
            ivDot.setVisibility(View.VISIBLE);
            tvCache.setText(df.format(cacheSize) + "MB");
        } else {
            tvCache.setVisibility(View.GONE);
            ivDot.setVisibility(View.GONE);
        }
    }

    /**
     * 重点功能在于设置监听
     */
    public final void setOnClickListener() {
        // Every row shares the same listener, so all of their clicks arrive in onClick below and
        // are told apart by view id.
        llAccount.setOnClickListener(this);
        vgNoticeManagerid.setOnClickListener(this);
        vgCustom.setOnClickListener(this);
        vgClearCache.setOnClickListener(this);
        vgCheckVersion.setOnClickListener(this);
        vgAbout.setOnClickListener(this);
        vgLogout.setOnClickListener(this);
        ll_user_direct.setOnClickListener(this);
        vgsecret.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.vgAccount){
            XRouterUtil.factory(this, XRouterConstant.getUri("mineAccount", "/mineAccount")).start();
        }else if(id == R.id.vg_push_noticeid){
            Intent intent=new Intent(this, NoticeManagerActivity.class);
            startActivity(intent);
        }else if(id == R.id.vgCustom){
            // The number comes from the view's tag, not its text, and is stored before the
            // permission check so the call can use it later.
            mPhoneCallNumber = (String) tvCustomNumber.getTag();
            requestPhoneCallPermission();
        }else if(id == R.id.vgCheckVersion){
            // Ignores a second tap that comes too quickly after the first, so one update check is
            // not started twice.
            if (!mFastClickUtils.isFastDoubleClick()) {
                VersionUpdateDialogUtils.checkUpdate(getThis(), null, true);
            }
        }else if(id == R.id.allAbout){
            //跳转路径
            XRouterUtil.factory(this, XRouterConstant.getUri("mineAbout", "/mineAbout")).start();
        }else if(id == R.id.vgLogOut){
            //退出登录
            showConfirmLogOutDialog();
        }else if(id == R.id.vg_clear_cache){
            // Once clearCache has hidden tvCache, further taps do nothing, because setCacheSize
            // only runs from initUI.
            if(tvCache.getVisibility()==View.VISIBLE){
                showClearCacheDialog();
            }
        }else if(id == R.id.ll_user_direct){
            // Taps are ignored until the direct-rent request has filled mData.
            if(mData==null){
                return;
            }
            boolean gpsEnabled = PermissionUtils.checkGPSIsOpen(getThis());
            boolean contactEnabled = PermissionUtils.checkContactPermission(getThis());
            // A failed verify status takes precedence: the verify dialog is shown even if both
            // permissions are on. Only with verify status 1 and both GPS and contacts enabled does
            // the upload start.
            if (mData.verify == null || mData.verify.status != 1) {
                showCheckVerify();
            } else {
                if (gpsEnabled && contactEnabled) {
                    uploadaccreditdata();//提交授权
                } else {
                    showCheckPermission(gpsEnabled, contactEnabled);
                }
            }
        }else if(id == R.id.vgsecret){
            // Records a click event, then opens the router's web view on the policy URL, with
            // share flag 1 and a fade transition.
            SSEventUtils.sendGetOnEventUxinUrl("c", "privacy_set", "u2_26");
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", Global.urlConfig.url_uxinPolicy_configuration().getUrl());
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("webView", "/webView"), intent);
            util.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            util.start();
        }
    }

    public final void showCheckVerify() {
        MyDialog.Builder builder = new MyDialog.Builder(getThis());
        // The title and message come from the server's verify object when present and non-empty;
        // otherwise the built-in default texts are used.
        builder.setTitle(mData.verify != null && !TextUtils.isEmpty(mData.verify.title) ? mData.verify.title : "登录设备校验失效");
        builder.setMessage(mData.verify != null && !TextUtils.isEmpty(mData.verify.content) ? mData.verify.content : "该设备已经提交过信审，无法重新使用，请务必使用本人常用手机登录");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Safe to reference because the field is assigned just below, before the dialog is
                // shown and can be clicked.
                mVerifyDialog.dismiss();
            }
        });
        mVerifyDialog = builder.create();
        mVerifyDialog.show();
    }

    /**
     * 显示设置权限
     */
    public final void showCheckPermission(boolean gpsEnabled, boolean contactEnabled) {
        StringBuilder builder = new StringBuilder();
        builder.append("请到设置中打开优信App的");
        // Builds the message from the missing permissions. With both off, the combined
        // location-and-contacts text is appended. With only GPS off, only the location text is
        // appended before the permission suffix.
        if (!gpsEnabled && !contactEnabled) {
            builder.append("位置和通讯录");
        } else {
            if (!gpsEnabled) {
                builder.append("位置");
            }
            if (!contactEnabled) {
                builder.append("通讯录");
            }
        }
        builder.append("权限");

        MyDialog.Builder b = new MyDialog.Builder(getThis());
        b.setTitle("直租审核授权失效");
        b.setMessage(builder.toString());
        b.setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // The positive button dismisses the dialog and opens the app's system detail
                // settings, where the user can grant the permissions.
                PermissionUtils.startAppDetialSetting(getThis());
            }
        });
        b.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        mMyDialog = b.create();
        mMyDialog.show();
    }

    //强制上传设备指纹信息
    public void uploadaccreditdata() {
        // Without a network, no loading state is shown and no upload starts; only the failure
        // dialog appears.
        if (NetworkUtils.checkNetworkAvailable(getThis())) {
            statusViewManager.onLoading_light();
            FingerPrintManager fingerPrintManager = FingerPrintConfig.getFingerPrintManager(getThis());
            // The manager's location is filled from the stored location only when it has none.
            // Elements 0 and 1 are passed in order as the two setLocation arguments, and nothing
            // is set when the stored location is null.
            if (fingerPrintManager.getLocation() == null) {
                String[] location = FingerPrintConfig.getLocation(getThis());
                if (location != null) {
                    fingerPrintManager.setLocation(location[0], location[1]);
                }
            }
            fingerPrintManager.requestLocation();
            // The callback only forwards success or failure to the handler, which clears the
            // loading state and shows the toast or the failure dialog.
            fingerPrintManager.forceUpload(new FingerPrintManager.UploadCallback() {
                @Override
                public void onUpload(AppBU appBu, boolean success) {
                    if (success) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        } else {
            showNetFailDialog();
        }
    }

    /**
     * 显示 网络错误 窗口
     */
    public void showNetFailDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(getThis());
        builder.setTitle("操作失败");
        builder.setMessage("请检查网络，重新操作");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailDialog.dismiss();
            }
        });
        mFailDialog = builder.create();
        mFailDialog.show();
    }

    /**
     * 显示 上传失败 窗口
     */
    public void showFailDialog() {
        // Unlike the network-failure dialog, this one has a message but no title.
        MyDialog.Builder builder = new MyDialog.Builder(getThis());
        builder.setMessage("操作失败，重新操作");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFailDialog.dismiss();
            }
        });
        mFailDialog = builder.create();
        mFailDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示确定退出窗口
     */
    public void showConfirmLogOutDialog() {
        // One listener serves both buttons by checking the id of the clicked view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.dialog_negtive) {
                    dialog.dismiss();
                } else if (i == R.id.dialog_positive) {
                    // The logout report request is sent before the local state changes to logged
                    // out and the activity finishes.
                    sendServiceUserLogOutActive();
                    userLogout();
                    dialog.dismiss();
                }
            }
        };
        MyDialog.Builder builder = new MyDialog.Builder(getThis());
        builder.setMessage("退出后不会删除任何历史数据，下次登录依然可以使用本账号");
        builder.setNegativeButton("取消", listener);
        builder.setPositiveButton("确认", listener);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示清除缓存对话框
     */
    public void showClearCacheDialog() {
        // A local dialog that shadows the field named dialog, which belongs only to the logout
        // confirmation.
        ClearCacheDialog dialog = new ClearCacheDialog(getThis());
        dialog.setClearCacheListener(new ClearCacheDialog.OnClearCacheListener() {
            @Override
            public void onConfirm() {
                // From Android M on, a missing write storage permission is asked for here, and
                // clearCache runs once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Checks write-storage permission for this activity and not for the dialog's
                    // context.
                    int hasWriteSDPermission = PermissionChecker.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteSDPermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 3 matches the @AfterPermissionGranted(3) annotation on
                        // clearCache; this return skips the direct call until the permission is
                        // granted.
                        EasyPermissions.requestPermissions(SettingActivity.this, "", 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        return;
                    }
                }
                clearCache();
            }
        });
        dialog.show();
    }

    /**
     * Runs either directly from the clear dialog or, after a grant for request code 3, through
     * EasyPermissions.
     */
    @AfterPermissionGranted(3)
    public void clearCache() {
        CacheUtils.clearImageCache(this);
        // Hiding the size and the dot also disables further clear taps, through the visibility
        // check in onClick.
        tvCache.setVisibility(View.GONE);
        ivDot.setVisibility(View.GONE);
        XinToast.showMessage("清除成功");
    }

    /**
     * 用户登出
     */
    public final void userLogout() {
        // Changes the stored login state first, so that checkUserStatus then hides the account and
        // logout rows.
        UserUtils.changeStatusLogout(getApplicationContext());

        checkUserStatus();
        // RESULT_OK tells the activity that started this screen that the user logged out.
        setResult(RESULT_OK);
        getThis().finish();
    }

    public final void sendServiceUserLogOutActive() {
        // Base request parameters plus the logout reason are posted, and both callbacks ignore the
        // outcome.
        TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();
        requestParams.put("why_log_out", "user_active_logout");
        HttpSender.sendPost(Global.urlConfig.getUrl_apilog_monitor_exception_log(), requestParams, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
            }
        });
    }

    /**
     * 检查用户是否登录
     */
    public final void checkUserStatus() {
        // The account and logout rows are visible only while logged in.
        if (UserUtils.isLogin()) {
            vgLogout.setVisibility(View.VISIBLE);
            llAccount.setVisibility(View.VISIBLE);
        } else {
            vgLogout.setVisibility(View.GONE);
            llAccount.setVisibility(View.GONE);
        }
    }

    /**
     * 这是一个添加权限后执行的注解方法
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String perm = Manifest.permission.CALL_PHONE;
        if (EasyPermissions.hasPermissions(this, perm)) {
            PhoneCallCommonUtils.callPhone(SettingActivity.this, mPhoneCallNumber);
        } else {
            // Uses an empty rationale string.
            EasyPermissions.requestPermissions(this, "", 2, perm);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denied phone-call request is handled. A denied storage request, code 3, silently
        // leaves the cache uncleared.
        if (requestCode == 2) {
            // Shows the dialog that points to system settings only when the denial is permanent; a
            // plain denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                new EnterPermissionDeniedDialog(SettingActivity.this, null).setPermissionText("拨打电话").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method whose code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }


}
