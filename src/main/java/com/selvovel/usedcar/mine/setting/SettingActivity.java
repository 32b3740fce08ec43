/*
 * Runs the settings screen: it finds the rows of the settings layout, shows the cache size and the
 * rows that depend on login, and shows or hides a user-direct row based on a server response.
 * onClick routes every row tap to another screen, a dialog, a phone call, cache clearing, a device
 * fingerprint submission or logout. The fingerprint result arrives in a callback that posts a
 * message to a main-looper Handler, and the Handler hides the loading view and reports the
 * outcome. onCreate must find the views before it refreshes or binds them, and must create the
 * HTTP helper before it loads the user-direct data. Each lifecycle override wraps its super call
 * with tracing hooks.
 */
package com.selvovel.usedcar.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.user_direct.UserDirectBean;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.usedcar.ui.view.ClearCacheDialog;
import com.solrino.usedcar.update.UpdateChecker;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.global.ApiConfig2;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.dao.impl.MCareStoreDAOImpl;
import com.selvovel.commonmodules.dao.impl.MCollectDAOImpl;
import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.dao.impl.MRemovedCareStoreDAOImpl;
import com.selvovel.commonmodules.dao.impl.MRemovedCollectDAOImpl;
import com.selvovel.commonmodules.dao.impl.MRemovedOrderDAOImpl;
import com.selvovel.commonmodules.utils.ShoppingCartManager;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PermissionHelper;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.CacheUtils;
import com.selvovel.commonmodules.utils.ClickGuard;
import com.selvovel.commonmodules.utils.EsignUrlUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.view.FocusSelectPopup;
import com.selvovel.fingerprint.FingerprintClient;
import com.selvovel.fingerprint.bean.AppBU;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.usedcar.common.login.SetPasswordActivity;
import com.selvovel.usedcar.mine.setting.about.AboutUxinActivity;
import com.selvovel.usedcar.mine.setting.notice.NoticeManagerActivity;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

@NBSInstrumented
public class SettingActivity extends BaseActivity implements PermissionUtils.PermissionCallbacks {
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    /**
     * Handler message codes: checkFingerprintAndVerify sends 0 when the fingerprint submission
     * succeeds and 1 when it fails, and handleMessage switches on them.
     */
    private final static int LOGOUT_SUCCESS = 0;
    private final static int LOGOUT_FAILED = 1;
    /**
     * Request codes passed to PermissionUtils and matched by the PermissionRequest annotations and
     * by onPermissionsDenied.
     */
    private final static int PERMISSION_REQUEST_CODE_CALL_PHONE = 2;
    private final static int PERMISSION_REQUEST_CODE_WRITE_STORAGE = 3;
    private TextView titleView;
    private ImageButton backButton;
    private TextView cacheSizeView;
    private ViewGroup container;
    private ViewGroup setPasswordLayout;
    private ViewGroup clearCacheLayout;
    private LinearLayout customLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout aboutLayout;
    private LinearLayout noticeManagerLayout;
    private ViewGroup t3LineLayout;
    private ViewGroup logoutLayout;
    private TextView customNumberView;
    private FocusSelectPopup logoutDialog;
    private final MCollectDAOImpl collectDAO = MCollectDAOImpl.getInstance();
    private final MRemovedCollectDAOImpl removedCollectDAO = MRemovedCollectDAOImpl.getInstance();
    private final MCareStoreDAOImpl careStoreDAO = MCareStoreDAOImpl.getInstance();
    private final MRemovedCareStoreDAOImpl removedCareStoreDAO = MRemovedCareStoreDAOImpl.getInstance();
    private final MOrderDAOImpl orderDAO = MOrderDAOImpl.getInstance();
    private final MRemovedOrderDAOImpl removedOrderDAO = MRemovedOrderDAOImpl.getInstance();
    /**
     * Read from the customer row's view tag on each tap, just before callCustomerService uses it.
     */
    private String phoneNumber = "";
    private int mode = 1;
    /**
     * Consulted only by the check-version row; the update check is skipped while isBlocked() is
     * true.
     */
    private ClickGuard cacheHelper;
    private View t3LineUpView;
    private ImageView updateDot;
    private ImageView cacheDotView;
    private LinearLayout userDirectLayout;
    /**
     * Stays null until loadUserDirect parses a response; the user-direct click returns early while
     * it is null.
     */
    private UserDirectBean userDirect;
    private HttpRequestHelper httpHelper;
    private LoadingHelper loadingDialogHelper;
    private Handler handler;
    /**
     * The three dialog fields hold the latest dialog of each kind so their own button listeners
     * can dismiss them; noticeDialog is shared by the notice and operation-failed dialogs.
     */
    private FocusSelectPopup verifyDialog;
    private FocusSelectPopup permissionDialog;
    private FocusSelectPopup noticeDialog;
    private LinearLayout privacyLayout;


    @Override
    public Object getSelfHost() {
        // Returns this activity, because getHostActivity returns this.
        return getHostActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (null != instrumentation) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or every findViewById below returns null.
        this.setContentView(R.layout.fragment_user_setting);
        initViews();
        // refreshState and bindClickListeners need the view fields that initViews fills.
        refreshState();
        bindClickListeners();
        httpHelper = new HttpRequestHelper(getHostActivity());
        // The loading view is attached to the container found in initViews, so it can only be
        // built after initViews.
        loadingDialogHelper = new LoadingHelper(container, getHostActivity().getLayoutInflater());
        // Bound to the main looper so the fingerprint callback can post from any thread and the UI
        // work below still runs on the main thread.
        handler = new Handler(getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOGOUT_SUCCESS:
                        loadingDialogHelper.hide();
                        ToastUtils.show("");
                        // Records the event under the mobile number of the user currently logged
                        // in.
                        EventUtils.record(LoginUtils.getUser().getMobile(), EventUtils.KEY_USER_DIRECT);
                        break;
                    case LOGOUT_FAILED:
                        loadingDialogHelper.hide();
                        showOperationFailedDialog();
                        break;

                }
            }
        };
        cacheHelper = new ClickGuard();
        // Must run after httpHelper is created on the line above, because it posts through it.
        loadUserDirect();
        // Reads the static new-version flag once at creation; later changes to the flag are not
        // reflected until the screen is recreated.
        updateDotVisibility(ApiConfig.hasNewVersion);
        View view1 = findViewById(android.R.id.content);
        // Hands the instrumentation object to the root content view only when that view is a
        // ContentFrameLayout.
        if (view1 instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view1).b = this.instrumentation;
        }
        if (null != instrumentation) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        container = (ViewGroup) findViewById(R.id.vgContainer);
        setPasswordLayout = (ViewGroup) findViewById(R.id.vgSetpassword);
        customNumberView = (TextView) findViewById(R.id.tvCustomNumber);
        updateDot = (ImageView) findViewById(R.id.ivHasUpdate);
        logoutLayout = (ViewGroup) findViewById(R.id.vgLogout);
        t3LineLayout = (ViewGroup) findViewById(R.id.t3Line);
        t3LineUpView = findViewById(R.id.vt3Lineup);
        clearCacheLayout = (ViewGroup) findViewById(R.id.vgClearCache);
        cacheSizeView = (TextView) findViewById(R.id.tvCache);
        cacheDotView = (ImageView) findViewById(R.id.ivDot);
        userDirectLayout = (LinearLayout) findViewById(R.id.ll_user_direct);
        noticeManagerLayout = (LinearLayout) findViewById(R.id.vgNoticeManagerid);
        customLayout = (LinearLayout) findViewById(R.id.vgCustom);
        checkVersionLayout = (LinearLayout) findViewById(R.id.vgCheckVersion);
        aboutLayout = (LinearLayout) findViewById(R.id.vgAbout);
        //隐私设置
        privacyLayout = (LinearLayout) findViewById(R.id.vgsecret);
    }

    /**
     * Logged out: the row is hidden and no request is sent. Logged in: the mobile number is posted
     * and the row is shown or hidden when the response arrives.
     */
    private void loadUserDirect() {
        if (LoginUtils.isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("login_mobile", LoginUser.currentUser.getMobile());
            httpHelper.post(ApiConfig2.getInstance(getHostActivity()).getUserDirectUrl(), params, new HttpCallback() {

                @Override
                public void onSuccess(int statusCode, String result) {
                    try {

                        Gson gson = ApiConfig.gson;
                        Type type = new TypeToken<JsonBean<UserDirectBean>>() {
                        }.getType();

                        // The JSON is parsed into a JsonBean of UserDirectBean through the tracing
                        // Gson wrapper when the shared Gson instance is present.
                        JsonBean<UserDirectBean> data = (JsonBean<UserDirectBean>) (!(gson instanceof Gson) ? gson.fromJson(result, type)
                                : NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
                        userDirect = data.getData();

                        // The row is shown only when the whitelist object exists and its status is
                        // exactly 1; any other status hides it.
                        if (userDirect.while_list != null && userDirect.while_list.status == 1) {
                            userDirectLayout.setVisibility(View.VISIBLE);
                        } else {
                            userDirectLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, HttpException exception, String error) {
                }
            });
        } else {
            userDirectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前的数据状态, 显示不同的效果
     */
    public void refreshState() {
        // Only the cache and login rows depend on state here; the user-direct row is handled
        // separately by loadUserDirect.
        titleView.setText("");
        refreshCacheSize();
        refreshLoginViews();
    }

    private void refreshCacheSize() {
        long completeSize = CacheUtils.getCacheSize();
        // The pattern prints at least one integer digit and exactly one decimal digit, so a size
        // of 3 is shown as "3.0".
        DecimalFormat decimalFormat = new DecimalFormat("######0.0");
        double cacheSize = completeSize / 1024 / 1024;
        // A positive size shows the number and its dot. Zero hides both, and a hidden size view
        // also makes the clear-cache row ignore taps in onClick.
        if (cacheSize > 0) {
            cacheSizeView.setVisibility(View.VISIBLE);
            cacheDotView.setVisibility(View.VISIBLE);
            cacheSizeView.setText(decimalFormat.format(cacheSize) + "");
        } else {
            cacheSizeView.setVisibility(View.GONE);
            cacheDotView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        // Every row uses this activity as its listener, so all taps go to onClick and are told
        // apart by view id.
        setPasswordLayout.setOnClickListener(this);
        noticeManagerLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        userDirectLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every exit from this method must be matched by onClickEventExit, including the early
        // return in the user-direct case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.vgSetpassword:
                AnalyticsUtils.report("", "passwd_set", "", true);
                Intent intent = new Intent(this, SetPasswordActivity.class);
                // Opens the password screen with type 2.
                intent.putExtra("setpwd_type", 2);
                startActivity(intent);
                break;
            case R.id.vgNoticeManagerid:
                startActivity(new Intent(this, NoticeManagerActivity.class));
                break;
            case R.id.vgCustom:
                ClickTracker.track(getHostActivity(), "Me_tel_enter");
                ClickTracker.track(getHostActivity(), "");
                // The number comes from the view tag, not from its text; a tag that is not a
                // String throws ClassCastException here.
                phoneNumber = (String) customNumberView.getTag();
                callCustomerService();
                break;
            case R.id.vgCheckVersion:
                // The update check runs only when the guard is not blocked, but the click is
                // tracked either way.
                if (!cacheHelper.isBlocked()) {
                    UpdateChecker.check(getHostActivity(), null, true, true);
                }
                ClickTracker.track(getHostActivity(), "Me_set_update");
                break;
            case R.id.vgAbout:
                startActivity(new Intent(getHostActivity(), AboutUxinActivity.class));
                ClickTracker.track(getHostActivity(), "Me_set_aboutUX");
                break;
            case R.id.vgLogout:
                showLogoutDialog();
                break;
            case R.id.imgBtBack:
                getHostActivity().finish();
                break;
            case R.id.vgClearCache:
                // The dialog opens only while a cache size is displayed; refreshCacheSize and
                // clearCache hide that view when nothing is left to clear.
                if (cacheSizeView.getVisibility() == View.VISIBLE)
                    showClearCacheDialog();
                break;
            case R.id.ll_user_direct:
                if (userDirect == null) {
                    // Closes the tracing pair before leaving, since the return skips the exit call
                    // at the bottom.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                boolean isGranted = PermissionHelper.hasLocationPermission(getHostActivity());
                boolean callPermission = PermissionHelper.hasContactsPermission(getHostActivity());
                Log.e("permcheck", "" + isGranted);
                Log.e("permcheck", "" + callPermission);
                // A verify status of 1 leads to fingerprint submission, which also needs both
                // permissions checked above. Any other status, or a missing verify object, shows
                // the verify dialog.
                if (userDirect.verify != null && userDirect.verify.status == 1) {
                    if (isGranted && callPermission) {
                        checkFingerprintAndVerify();
                    } else {
                        //打开应用信息页
                        showPermissionDialog(isGranted, callPermission);
                    }
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.vgsecret:
                AnalyticsUtils.report("", "privacy_set", "", true);
                // getSelfHost returns this activity, so the cast to Context holds.
                Intent privacy = new Intent((Context) getHostActivity().getSelfHost(), WebViewActivity.class);
                privacy.putExtra("", ApiConfig.apiUrls.getPrivacyUrl().getUrl());
                privacy.putExtra("SHOW_SHARE_BUTTON", 1);
                startActivity(privacy);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * userDirect is non-null here because onClick returns before reaching this when it is null.
     */
    private void showVerifyDialog() {
        FocusSelectPopup.Builder builder = new FocusSelectPopup.Builder(getHostActivity());
        builder.setTitle((userDirect.verify == null || TextUtils.isEmpty(userDirect.verify.title)) ? "" : userDirect.verify.title);
        // Falls back to the built-in message when verify is missing or its content is empty; the
        // title falls back in the same way.
        builder.setMessage((userDirect.verify == null || TextUtils.isEmpty(userDirect.verify.content)) ?
                "该设备已经提交过信审，无法重新使用，请务必使用本人常用手机登录" : userDirect.verify.content);
        builder.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                verifyDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        verifyDialog = builder.create();
        verifyDialog.show();
    }

    private void showPermissionDialog(boolean isGranted, boolean callPermission) {
        StringBuilder builder = new StringBuilder("");
        // Chooses the wording by which permission is missing: both missing uses the combined
        // location-and-contacts text, otherwise the text for the single missing one. Callers reach
        // this only when at least one is missing.
        if (!isGranted && !callPermission) {
            builder.append("位置和通讯录");
        } else if (!isGranted) {
            builder.append("");
        } else if (!callPermission) {
            builder.append("");
        }
        builder.append("");
        FocusSelectPopup.Builder dialog = new FocusSelectPopup.Builder(getHostActivity());
        dialog.setTitle("");
        dialog.setMessage(builder.toString());
        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                permissionDialog.dismiss();
                // Sends the user to this app's system settings page, where permissions can be
                // granted by hand.
                PermissionHelper.openAppSettings(getHostActivity());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                permissionDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        permissionDialog = dialog.create();
        permissionDialog.show();
    }

    /**
     * Offline, only the notice dialog appears and no loading view is shown. Online, the loading
     * view stays up until the Handler receives the submission result.
     */
    void checkFingerprintAndVerify() {
        if (NetworkUtils.isConnected(SettingActivity.this.getHostActivity())) {
            loadingDialogHelper.show();
            FingerprintClient finger = EsignUrlUtils.getFingerprintClient((Context) getHostActivity());
            // Credentials are filled in only when the client has none and the helper returns an
            // array; indices 0 and 1 are read, so that array needs at least two entries.
            if (finger.getCredentials() == null) {
                String[] strings = EsignUrlUtils.getCredentials(getHostActivity());
                if (strings != null) {
                    finger.setCredentials(strings[0], strings[1]);
                }
            }
            // Data is collected before it is submitted; the callback only turns the outcome into
            // message 0 or 1 for the Handler.
            finger.collect();
            finger.submit(new FingerprintClient.Callback() {
                @Override
                public void onResult(AppBU resultBean, boolean isSuccess) {
                    if (isSuccess) {
                        handler.sendEmptyMessage(LOGOUT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(LOGOUT_FAILED);
                    }
                }
            });
        } else {
            showNoticeDialog();
        }
    }


    /**
     * Stores its dialog in noticeDialog, and its button dismisses whatever that field holds when
     * tapped.
     */
    protected void showNoticeDialog() {
        FocusSelectPopup.Builder dialog = new FocusSelectPopup.Builder(getHostActivity());
        dialog.setTitle("");
        dialog.setMessage("");
        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                noticeDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        noticeDialog = dialog.create();
        noticeDialog.show();
    }

    /**
     * Reuses the noticeDialog field, so it replaces any notice dialog held there as the one the
     * button dismisses.
     */
    protected void showOperationFailedDialog() {
        FocusSelectPopup.Builder dialog = new FocusSelectPopup.Builder(getHostActivity());
        dialog.setMessage("操作失败，重新操作");
        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                noticeDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        noticeDialog = dialog.create();
        noticeDialog.show();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (null != instrumentation) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (null != instrumentation) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * 退出提示对话框
     */
    protected void showLogoutDialog() {
        // One listener serves both buttons and tells them apart by view id; any other id does
        // nothing.
        View.OnClickListener logoutListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.bt_confirm_cancel:
                        logoutDialog.dismiss();
                        break;
                    case R.id.bt_confirm_ok:
                        // The server logout is sent first and its result is ignored, so local
                        // logout and finishing do not wait for it.
                        requestLogout();
                        logoutAndFinish();
                        // finish() only schedules the activity's teardown, so this dismiss and the
                        // cart reload below still run.
                        logoutDialog.dismiss();
                        // Reloads the cart list once the local login state has been cleared.
                        ShoppingCartManager.getInstance().loadCartList();
                        break;
                    default:
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        FocusSelectPopup.Builder builder = new FocusSelectPopup.Builder(getHostActivity());
        builder.setMessage("退出后不会删除任何历史数据，下次登录依然可以使用本账号");
        builder.setNegativeButton("", logoutListener);
        builder.setPositiveButton("", logoutListener);
        logoutDialog = builder.create();
        logoutDialog.show();
    }


    /**
     * 清理缓存对话框
     */
    protected void showClearCacheDialog() {
        ClearCacheDialog clearCacheDialog = new ClearCacheDialog(getHostActivity());
        clearCacheDialog.setOnConfirmListener(new ClearCacheDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // On API 23 and above without storage write permission, the permission is
                // requested and nothing is cleared in this call. Otherwise the cache is cleared at
                // once and the click is tracked.
                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestPermissions(SettingActivity.this, "", PERMISSION_REQUEST_CODE_WRITE_STORAGE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    clearCache();
                    ClickTracker.track(getHostActivity(), "Setting_Clear_cache");
                }
            }
        });
        clearCacheDialog.show();
    }

    /**
     * The annotation links this method to request code 3, the code used when asking for storage
     * permission.
     */
    @PermissionRequest(PERMISSION_REQUEST_CODE_WRITE_STORAGE)
    protected void clearCache() {
        CacheUtils.clearCache(this);
        // Hides the size and dot so the clear-cache row ignores further taps until a size is shown
        // again.
        cacheSizeView.setVisibility(View.GONE);
        cacheDotView.setVisibility(View.GONE);
        ToastUtils.show("");
    }

    private void logoutAndFinish() {
        // Local login state is cleared before refreshLoginViews runs, so that method takes its
        // logged-out branch.
        LoginUtils.logout(getApplicationContext());
        refreshLoginViews();
        // Tells the calling screen that the user logged out, before the activity finishes.
        setResult(Activity.RESULT_OK);
        getHostActivity().finish();
    }


    private void requestLogout() {
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("why_log_out", "user_active_logout");
        // Both callbacks are empty: the logout request is sent and its outcome is not used.
        httpHelper.post(ApiConfig.apiUrls.getLogoutUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String result) {
            }

            @Override
            public void onFailure(int statusCode, HttpException exception, String error) {
            }
        });
    }

    private void updateDotVisibility(boolean isVisible) {
        updateDot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void refreshLoginViews() {
        // Logged in: the logout row, the t3Line row and set password are shown and t3LineUpView is
        // hidden. Logged out: the reverse.
        if (LoginUtils.isLoggedIn()) {
            logoutLayout.setVisibility(View.VISIBLE);
            t3LineLayout.setVisibility(View.VISIBLE);
            t3LineUpView.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
            t3LineLayout.setVisibility(View.GONE);
            t3LineUpView.setVisibility(View.VISIBLE);
            setPasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The annotation links this method to request code 2, the code used below when CALL_PHONE is
     * missing.
     */
    @PermissionRequest(PERMISSION_REQUEST_CODE_CALL_PHONE)
    public void callCustomerService() {
        // With CALL_PHONE granted the call starts at once; otherwise permission is requested and
        // no call is made in this invocation.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            IntentUtils.call(this, phoneNumber);
        } else {
            PermissionUtils.requestPermissions(this, "", PERMISSION_REQUEST_CODE_CALL_PHONE, new String[]{Manifest.permission.CALL_PHONE});
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only the call-phone request is handled. A message dialog appears only when some permission
     * was permanently denied; a storage denial produces nothing here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE_CALL_PHONE) {
            if (PermissionUtils.somePermissionPermanentlyDenied(getHostActivity(), perms)) {
                new MessageDialog(this, null)
                        .setMessage("").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the raw result to PermissionUtils with this activity as the callback receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Returns this activity; the rest of the class reaches its context, dialogs and finish()
     * through this method.
     */
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracing hook runs after super.onDestroy, unlike the other lifecycle hooks, which
        // call a hook both before and after super.
        if (null != instrumentation) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (null != instrumentation) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (null != instrumentation) {
            instrumentation.onPauseAfter();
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
    public void onStart() {
        // Reports the start to the application state monitor, then calls the instrumentation hooks
        // before and after super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (null != instrumentation) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (null != instrumentation) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        if (null != instrumentation) {
            // Passes the intent to instrumentation before the platform starts the activity; the
            // platform's startActivity calls go through this three-argument method.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, i, bundle);
    }
}
