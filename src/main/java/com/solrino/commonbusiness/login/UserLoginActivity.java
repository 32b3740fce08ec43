/*
 * Runs the login screen, choosing between one-tap carrier login through the JVerification SDK and
 * SMS or password login fragments. onCreate reads the intent extras, picks the header texts,
 * builds the SDK authorization page and starts a pre-login check. Its result reaches
 * PreLoginHandler on the main thread, which either opens the authorization page or falls back to
 * the SMS fragment. A token from the authorization page goes through LoginAuthHandler to the
 * presenter. The presenter's callbacks then parse the user, store the login state, bind the IM
 * account and close the screen. The handlers and SDK callbacks coordinate through the
 * isQuickLogin, isAuthToSmsLogin and isAuthLoginSuccess flags.
 */
package com.solrino.commonbusiness.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.commonbusiness.R;
import com.tencent.mmkv.MMKV;
import com.solrino.commonbusiness.login.bean.JLoginInfo;
import com.solrino.event.user.OneKeyLoginEvent;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OnlineLoginTextConfig;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.modules.service.commonmodule.IMLoginService;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.ref.WeakReference;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * 登录流程activity
 */
public class UserLoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Compared with "kicked_offline" in finish() and onBackPressed(); that value makes closing the
     * screen also open the main page.
     */
    public String fromActivity;//来自哪个activity
    /**
     * Filled from the "login_from_ss" extra and sent as the page id of the quick_login event;
     * getPid() returns a fixed value instead of this field.
     */
    public String pid = "";

    /**
     * Added to the status layout in initUI, so findView() must have set it before initUI runs.
     */
    public FrameLayout loadingframe;

    /**
     * Holds the SMS and password fragments; the fragment switch methods make it visible again.
     */
    public FrameLayout vgContainer;
    /**
     * Filled from the login response only when it asks for a picture captcha, then passed to the
     * verification page.
     */
    public String captcha_sid;
    public String captcha_image;
    /**
     * Starts as the stored login mobile in onCreate; setMobile strips spaces from any new value.
     */
    public String mobile;
    /**
     * Set to true by changeToFastLogin and to false by changeToSmsLogin; onLoginHanding uses it to
     * pick the analytics event and to post OneKeyLoginEvent.
     */
    public boolean isQuickLogin = false;//是否快速登录
    /**
     * Set when the SMS entry on the authorization page is tapped; it keeps the cancel paths in
     * startFastLoginSdk from closing the activity while the SMS fragment takes over.
     */
    public boolean isAuthToSmsLogin = false;//点击短信登录

    /**
     * The fragment last shown in vg_container; the switch methods return early when it is already
     * the target type, and onActivityResult forwards to it.
     */
    public BaseFragment currentFragment;
    /**
     * Created on the first switch to password login and then only shown or hidden.
     */
    public BaseFragment loginPwdFragment;

    /**
     * Normally created by initFragment, so changeToSmsLogin usually just shows it again.
     */
    public BaseFragment loginSmsFragment;

    public IMLoginService mIMLoginService;
    /**
     * Set by onLoginHanding; skip2Activity and the IM binding read it, so they need a parsed,
     * non-null response first.
     */
    public UserLoginResponseInfo userInfo;

    /**
     * When true, skip2Activity sets RESULT_OK but leaves the screen open; the IM bind callbacks
     * still call finish().
     */
    public boolean mLoginNoFinishImmediately;//是否登录成功后不立刻finish，由外部控制

    /**
     * Assigned through setPresenter; reload, fast login, IM binding and the follow-up request all
     * go through it.
     */
    public LoginContract.Presenter mLoginPresenter;
    public ILoginService mLoginService;

    /**
     * Both handlers are built in initFastLogin, which has to run before umcLoginPre posts to
     * mPreLoginHandler.
     */
    public PreLoginHandler mPreLoginHandler;
    public LoginAuthHandler mLoginAuthHandler;

    /**
     * Set when the SDK returns a token and cleared by page event 2; while it is true, the cancel
     * paths do not finish the activity.
     */
    public boolean isAuthLoginSuccess = false;

    //登录文案样式
    public String mLoginTextType;

    /**
     * Chosen by initLoginText and handed to the fragments and the authorization page header, so
     * they must be set before initFragment and initFastLogin.
     */
    public String loginPlanCommonTitle;
    public String loginPlanCommonText;
    /**
     * Views from the authorization page footer; setServiceAgreeText fills them once the carrier is
     * known.
     */
    public TextView mTv_fast_login_agree;
    public TextView mTv_fast_login_service;

    /**
     * Step order matters. findView supplies loadingframe to initUI, and initData inside initUI
     * sets mLoginTextType for initLoginText. The texts feed initFastLogin and initFragment, and
     * initFastLogin creates the handler that umcLoginPre uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findView();


        mLoginService = Router.getService(ILoginService.class, "/singleton");
        mIMLoginService = Router.getService(IMLoginService.class, "/im_login");
        new LoginPresenter(this).start();
        initUI();
        initLoginText();//其他界面需要使用
        initFastLogin();//快速登录界面参数源于该方法
        mobile = SPUtils.getLoginMobile();
        initFragment();
        initDefaultViews();
        umcLoginPre();
    }

    /**
     * Must run before initUI, which attaches loadingframe to the status view.
     */
    public final void findView() {
        vgContainer = findViewById(R.id.vg_container);
        loadingframe = findViewById(R.id.layout_frame_tip);
    }

    /** 初始化界面 */
    public final void initFragment() {
        // Adds the SMS fragment straight away, so it sits under the loading state while the
        // pre-login check runs. The switch methods later hide or show it instead of adding it
        // again.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // 默认加载短信登录界面
        LoginSmsFragment mLoginSmsFragment = new LoginSmsFragment();
        this.loginSmsFragment = mLoginSmsFragment;
        mLoginSmsFragment.setLoginPlanCommonTitle(loginPlanCommonTitle);
        mLoginSmsFragment.setLoginPlanCommonText(loginPlanCommonText);
        transaction.add(R.id.vg_container, mLoginSmsFragment);
        transaction.commit();
        this.currentFragment = mLoginSmsFragment;
    }

    @Override
    public void initUI() {
        mStatusLayout.addArbitraryViewToStatusView(loadingframe);
        initData();
    }

    public final void initData() {
        // Each key falls back to an empty string or false when absent, so fromActivity, pid and
        // mLoginTextType are non-null afterwards.
        Bundle bundle = getIntent().getExtras();
        fromActivity = bundle.getString("login_from_activity", "");
        pid = bundle.getString("login_from_ss", "");
        mLoginTextType = bundle.getString("login_text_type", "");
        mLoginNoFinishImmediately = bundle.getBoolean("login_no_finish_immediately", false);
        getIntent().getStringExtra("user_page_worldcup_url");
    }

    /**
     * The reload button on the no-network page repeats requestConvertCashData;
     * onRequestConverFailure is what shows that page.
     */
    public final void initDefaultViews() {
        setNonetView(R.mipmap.demo_pic_default, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int currentStatus) {
                int id = v.getId();
                if (id == R.id.abl_rl_loading) {
                } else if (id == R.id.nonet_reload) {
                    mLoginPresenter.requestConvertCashData();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Opens the main page first, so closing after a kicked-offline login does not leave the
        // user without a screen; onBackPressed clears fromActivity to keep this from running
        // twice.
        if ("kicked_offline".equals(fromActivity)) {//如果是从本地被踢后登录
            DefaultUriRequest skipToMainRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
            skipToMainRequest.overridePendingTransition(R.anim.anim_lazy, R.anim.anim_right_out);
            skipToMainRequest.start();
        }
        super.finish();
        //关闭当前的activity时不使用系统自带的转场动画
        overridePendingTransition(0, 0);
    }

    /**
     * 各个点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


    /**
     * 保存手机号码
     *
     * @param mobile 手机号
     */
    public void setMobile(String mobile) {
        // Null and empty input both become "", and spaces are removed, e.g. "123 4567" becomes
        // "1234567".
        if (TextUtils.isEmpty(mobile)) {
            this.mobile = "";
        } else {
            this.mobile = mobile.replace(" ", "");
        }
    }

    /**
     * 获取手机号码
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * The shared fallback for a failed pre-login, an SDK failure, a failed login and the SMS entry
     * on the authorization page. It focuses the field and opens the keyboard only when the SMS
     * fragment ends up current.
     */
    public final void changeToSmsAndShowInputMethod() {
        changeToSmsLogin();
        if (currentFragment instanceof LoginSmsFragment) {
            ((LoginSmsFragment) currentFragment).setEditTextFocusable(true);
            ((LoginSmsFragment) currentFragment).showInputMethod();
        }
    }

    public void changeToSmsLogin() {
        // The status and container visibility are reset before the early return, so a loading or
        // hidden screen is restored even when the SMS fragment is already current.
        isQuickLogin = false;
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        vgContainer.setVisibility(View.VISIBLE);
        if (currentFragment instanceof LoginSmsFragment) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Null only if initFragment has not run; such a fragment is added without the plan title
        // and text.
        if (loginSmsFragment == null) {
            loginSmsFragment = new LoginSmsFragment();
            transaction.add(R.id.vg_container, loginSmsFragment);
        } else {
            transaction.show(loginSmsFragment);
        }

        transaction.commit();
        this.currentFragment = loginSmsFragment;
    }


    /**
     * Leaves the SMS fragment in place underneath and opens the SDK authorization page on top of
     * it.
     */
    public final void changeToFastLogin() {
        this.isQuickLogin = true;
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        startFastLoginSdk();
    }


    public void changeToPwdLogin() {
        // Unlike changeToSmsLogin, this leaves isQuickLogin and the status layout as they are; the
        // title and text reach the fragment only when it is first created.
        vgContainer.setVisibility(View.VISIBLE);
        if (currentFragment instanceof LoginPwdFragment) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (loginPwdFragment == null) {
            loginPwdFragment = new LoginPwdFragment();
            ((LoginPwdFragment) loginPwdFragment).setLoginPlanCommonTitle(loginPlanCommonTitle);
            ((LoginPwdFragment) loginPwdFragment).setLoginPlanCommonText(loginPlanCommonText);
            transaction.add(R.id.vg_container, loginPwdFragment);
        } else {
            transaction.show(loginPwdFragment);
        }

        transaction.commit();
        this.currentFragment = loginPwdFragment;
    }

    public final void skip2Activity() {
        /**
         * skip to home or other where;
         * save last message;
         */
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").saveLastHXMessage();
        }
        SPUtils.setIMUsername(userInfo.getIm_username());
        SPUtils.setIMUserpassword(userInfo.getIm_password());

        // The login state is stored before login listeners are notified, so they see the user as
        // logged in.
        UserUtils.changeStatusLogin(userInfo, getThis());
        mLoginService.notifyLoginSuccess();
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            // With the notify service present, the IM bind runs from its refresh callback; without
            // it, the direct call further down does it, so the bind happens once either way.
            Router.getService(IEaseNotify.class, "ease_notify").refreshIMServiceInfo(new Runnable() {
                @Override
                public void run() {
                    // Binding runs here after refresh; the direct call below runs only when the
                    // notify service is missing.
                    mLoginPresenter.doLoginBindHX(userInfo);
                }
            });
        }
        mLoginPresenter.requestWorldCupVerifi();
        if (Router.getService(IEaseNotify.class, "ease_notify") == null)
            mLoginPresenter.doLoginBindHX(userInfo);
        // RESULT_OK is set before finishing, so the caller receives it.
        setResult(Activity.RESULT_OK);
        if (!mLoginNoFinishImmediately)
            getThis().finish();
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
    public void onDestroy() {
        super.onDestroy();
        // Drops queued pre-login results so they do not switch fragments on a destroyed activity.
        if (null != mPreLoginHandler) {
            mPreLoginHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results such as the verification page started with request code 1 are handed to the
        // visible fragment.
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 登录成功后的回调
     * @param responseBody
     */
    @Override
    public void onLoginHanding(String mobile, String responseBody) {
        // The response wraps the user in JsonBean; a null data field makes the method return
        // without feedback or state change.
        userInfo = U2Gson.getInstance().<JsonBean<UserLoginResponseInfo>>fromJson(responseBody, new TypeToken<JsonBean<UserLoginResponseInfo>>() {
        }.getType()).getData();
        if (userInfo == null){
            return;
        }

        // The uid is set before any captcha check, so it is already stored when a captcha is
        // required.
        Global.setUid(userInfo.getUserid());

        // The mobile is saved and the quick-login event is sent only when the response carries a
        // non-empty mobile.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            if (isQuickLogin) {
                SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("quick_success_login", "tel_num", userInfo.getMobile()), "u2_126");
            }
            SPUtils.saveLoginMobile(userInfo.getMobile());
        }
        //需要验证图片验证码的情况
        if (!TextUtils.isEmpty(userInfo.getCaptcha_sid()) && !TextUtils.isEmpty(userInfo.getCaptcha_image())) {
            // Both the captcha id and the image must be non-empty; if either is missing, the
            // response counts as a finished login.
            captcha_sid = userInfo.getCaptcha_sid();
            captcha_image = userInfo.getCaptcha_image();
            showCodePic(mobile, captcha_sid, captcha_image);
        } else {
            // Quick logins already sent their event above, so this one covers only SMS or password
            // logins.
            if (!isQuickLogin) {
                ArrayMap<String, String> map = SSEventParameterUtils.initialization().getArrayMap();
                map.put("tel_num", userInfo.getMobile());
                SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization().builderEventParameter("used_login", map), "u2_126");
            }
            //成功登录,页面跳转
            XinToast.makeText(getThis(), "登录成功", Toast.LENGTH_SHORT).show();
            // Stores the state and starts the IM binding; the cart load and the IM user save below
            // run afterwards, even if skip2Activity has already called finish().
            skip2Activity();

            ShoppingCartManager.getInstance().loadShoppingCartStores();

            // 保存环信登录用户
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                Router.getService(IEaseNotify.class, "ease_notify").saveLoginEaseUser(userInfo.getIm_username(), userInfo.getAvatar(), userInfo.getName());
            }
            FingerprintUtils.uploadDeviceInfo(userInfo.getMobile(), FingerprintUtils.src_10000);
            // Posted only for SDK logins, so listeners can tell one-tap logins from the others.
            if (isQuickLogin) {
                EventBusUtils.post(new OneKeyLoginEvent(true));
            }
        }


    }

    /**
     * 图形验证码页面
     */
    public final void showCodePic(String mobile, String captchaid, String captchaimg) {
        // Started with request code 1, so the verification result comes back through
        // onActivityResult to the current fragment.
        XRouterUtil factory = XRouterUtil.factory(getThis(), XRouterConstant.getUri("verifyCode", "/verifyCode"));
        factory.putExtra("captchaid", captchaid);
        factory.putExtra("captchaimg", captchaimg);
        factory.putExtra("mobile", mobile);
        factory.start(1);
    }


    /**
     * 绑定成功后，进行跳转页面
     */
    @Override
    public void onLoginHXSuccess() {
        // The work is posted to the UI thread; the saveNoLoginMessage call goes to the disk IO
        // executor so the closing screen does not wait on storage.
        getThis().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIMLoginService.notifyLoginHXSuccess();
                onLoadingDismiss();
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                            Router.getService(IEaseNotify.class, "ease_notify").saveNoLoginMessage();
                        }
                    }
                });
                getThis().finish();
            }
        });
    }

    /**
     * 绑定环信失败后，进行跳转页面
     */
    @Override
    public void onLoginHXFail(final String message) {
        // Runs on the UI thread, dismisses loading, appends the server message to the failure
        // toast and still closes the screen.
        getThis().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadingDismiss();
                mIMLoginService.notifyLoginHXFailure();
                XinToast.makeText(getThis(), getString(R.string.commonbase_str151) + message, Toast.LENGTH_SHORT).show();
                getThis().finish();
            }
        });
    }


    /**
     * 正在登录
     */
    @Override
    public void onLoginStarting() {

    }


    /**
     * loading
     */
    @Override
    public void onLoadingLightShow() {
        // Loading is shown over the content instead of replacing it, as umcLoginPre also does.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onLoadingDismiss() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);

    }


    /**
     * success
     */
    @Override
    public void onRequestConvertSuccess(String responseBody) {

    }

    @Override
    public void onRequestConverFailure() {
        // Shows the no-network page, whose reload button initDefaultViews wires back to
        // requestConvertCashData.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }


    /**
     * 登录异常处理
     */
    @Override
    public void onLoginHandingErr(String message) {
        // Listeners hear of the failure first; then the user is moved to SMS login with the
        // keyboard open.
        mLoginService.notifyLoginFailure();
        changeToSmsAndShowInputMethod();
    }


    @Override
    public String getPid() {
        // A fixed page id that does not depend on the pid field from the intent.
        return "u2_8";
    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // The presenter is expected to call this, which fills mLoginPresenter for the rest of the
        // screen.
        this.mLoginPresenter = presenter;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Opens the main page here and clears fromActivity, so the finish() reached through
        // super.onBackPressed() does not open it again.
        if ("kicked_offline".equals(fromActivity)) {//如果是从本地被踢后登录
            DefaultUriRequest skipToMainRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
            skipToMainRequest.overridePendingTransition(R.anim.anim_lazy, R.anim.anim_right_out);
            skipToMainRequest.start();
            fromActivity = "";
        }

        // Cancel listeners are told before the page closes; fromActivity is cleared above so
        // finish() does not open the main page a second time.
        mLoginService.notifyLoginCancel();
        // Removes the IM login observer before the activity goes away.
        mIMLoginService.unRegisterObserver();
        super.onBackPressed();
        // Sent after the activity has started closing.
        SSEventUtils.sendGetOnEventUxinUrl("c", "return_login", "u2_126");
    }

    //    ------------------------------ 极光一键登录部分--------------
    public final void umcLoginPre() {
        // 加载页显示
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        // Shows loading over the SMS fragment until the handler picks a login method.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        //首先检测当前网络环境是否支持一键登录
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            // The flag is stored as false even without a network check, so chooseLoginMethod
            // cannot read a stale true from an earlier run.
            MMKV.defaultMMKV().encode("UMCLOGIN_PRE_SUCCESS", false);
            mPreLoginHandler.sendEmptyMessage(0);
            return;
        }
        // 预取号接口为了提升用户体验  注意接口回调后方可调用登录接口 否则可能会授权失败
        JVerificationInterface.preLogin(this, 8000, new PreLoginListener() {
            @Override
            public void onResult(int code, String message) {
                // Only 7000 counts as success. Every other code stores false and sends message 0,
                // which leads to SMS login. preLogin receives 8000 as its timeout argument.
                if (code == 7000) {
                    MMKV.defaultMMKV().encode("UMCLOGIN_PRE_SUCCESS", true);
                    mPreLoginHandler.sendEmptyMessage(1);
                } else {
                    MMKV.defaultMMKV().encode("UMCLOGIN_PRE_SUCCESS", false);
                    mPreLoginHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Reads the stored flag back instead of taking it as an argument; the decodeBool default is
     * false, so a missing key also leads to SMS login.
     */
    public final void chooseLoginMethod() {
        //如果支持 直接一键登录
        if (!MMKV.defaultMMKV().decodeBool("UMCLOGIN_PRE_SUCCESS")) {
            changeToSmsAndShowInputMethod();
        } else {
            //显示一键登录界面话术 以及隐私协议提示文案
            setServiceAgreeText(CommonUtils.getProvider(this));
            changeToFastLogin();
        }
    }


    /**
     * Call after initData; mLoginTextType must be non-null for the switch. Only the im and default
     * cases check the online config, e.g. a type of "login_text_type_finance" always uses the
     * bundled strings.
     */
    public final void initLoginText() {
        OnlineLoginTextConfig onlinePlanInfo = FingerPrintConfig.getLoginTextOnlineInfo();
        switch (mLoginTextType) {
            case "login_text_type_sellcar":
                loginPlanCommonTitle = getResources().getString(R.string.common_login_plan_sell_car_title);
                loginPlanCommonText = getResources().getString(R.string.common_login_plan_sell_car_text);
                break;
            case "login_text_type_finance":
                loginPlanCommonTitle = getResources().getString(R.string.common_login_plan_finance_title);
                loginPlanCommonText = getResources().getString(R.string.common_login_plan_finance_text);
                break;

            case "login_text_type_preferent":
                loginPlanCommonTitle = getResources().getString(R.string.common_login_plan_preferent_title);
                loginPlanCommonText = getResources().getString(R.string.common_login_plan_preferent_text);
                break;

            case "login_text_type_im":
                //首先兼容获取线上配置
                if (onlinePlanInfo != null && !TextUtils.isEmpty(onlinePlanInfo.getIm_title())) {
                    // A non-empty online title is enough to take the online pair, even when its
                    // subtitle is empty.
                    loginPlanCommonTitle = onlinePlanInfo.getIm_title();
                    loginPlanCommonText = onlinePlanInfo.getIm_subTitle();
                } else {
                    //如果未线上配置，则使用本地默认登录文案
                    loginPlanCommonTitle = getResources().getString(R.string.common_login_plan_im_title);
                    loginPlanCommonText = getResources().getString(R.string.common_login_plan_im_text);
                }
                break;
            default:
                //首先兼容获取线上配置
                if (onlinePlanInfo != null && !TextUtils.isEmpty(onlinePlanInfo.getDefault_title())) {
                    // Same rule as the im case, using the default title and subtitle from the
                    // online config.
                    loginPlanCommonTitle = onlinePlanInfo.getDefault_title();
                    loginPlanCommonText = onlinePlanInfo.getDefault_subTitle();
                } else {
                    //如果未线上配置，则使用本地默认登录文案
                    loginPlanCommonTitle = getResources().getString(R.string.common_login_default_title);
                    loginPlanCommonText = getResources().getString(R.string.common_login_default_text);
                }
                break;
        }
    }


    public final void initFastLogin() {
        // The handlers are created first because umcLoginPre, called later in onCreate, posts to
        // mPreLoginHandler.
        mPreLoginHandler = new PreLoginHandler(this);
        mLoginAuthHandler = new LoginAuthHandler(this);

        /**
         * 设置授权页面
         */
        View pvTopView = View.inflate(this, R.layout.fast_login_auth_main_header_view, null);
        View pvFooterView = View.inflate(this, R.layout.fast_login_auth_footer_view, null);
        // The header shows loginPlanCommonTitle and loginPlanCommonText, so initLoginText must
        // have run.
        TextView fastTitle = pvTopView.findViewById(R.id.tv_fast_login_auth_title);
        TextView fastText = pvTopView.findViewById(R.id.tv_fast_login_auth_text);

        mTv_fast_login_agree = pvFooterView.findViewById(R.id.tv_fast_login_agree);
        mTv_fast_login_service = pvFooterView.findViewById(R.id.tv_fast_login_service);

        // The header is centered horizontally; the footer below spans the full width and sits at
        // the bottom of the authorization page.
        RelativeLayout.LayoutParams topLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pvTopView.setLayoutParams(topLayout);


        RelativeLayout.LayoutParams bottomLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pvFooterView.setLayoutParams(bottomLayout);

        // The SMS entry is placed 290 dp down, centered horizontally.
        TextView sms_login = new TextView(this);
        sms_login.setText("短信验证码登录");
        sms_login.setTextColor(Color.parseColor("#999999"));
        sms_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ScreenUtils.dip2px(this, 290), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sms_login.setLayoutParams(layoutParams);

        fastTitle.setText(loginPlanCommonTitle);
        fastText.setText(loginPlanCommonText);

        // The slogan and built-in privacy colors have zero alpha and the privacy block is moved
        // far down, so the agreement the user sees is the footer text from setServiceAgreeText.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("umcsdk_bg_auth") //设置授权页背景图片

                .setNavText("") //导航栏文字
                .setNavColor(0xffffffff) //导航栏颜色，默认白色
                .setNavTextColor(0xFFFFFFFF) //导航栏文字颜色，默认黑色
                .setNavReturnImgPath("icon_back_default") //导航栏返回按键图标

                .setLogoHidden(true) //应用logo是否隐藏
                .setNumberColor(0xFF333333) //手机号字体颜色，默认黑色
                .setLogBtnText("本机号码一键登录") //登录按钮文字
                .setLogBtnTextColor(0xFFFFFFFF) //登录按钮字体颜色，默认白色
                .setLogBtnImgPath("umcsdk_login_btn_bg") //设置登录按钮的背景

                .setPrivacyState(true) //设置默认勾选隐私条款
                .setSloganTextColor(0x00FFFFFF) //slogan文字颜色，默认灰色
                .setAppPrivacyColor(0x00FFFFFF, 0x00FFFFFF) //设置协议文字颜色，传入两个颜色值，前一个为基准文字颜色，后一个为协议文字颜色

                .setCheckedImgPath("umcsdk_trans_check_bg")
                .setUncheckedImgPath("umcsdk_trans_check_bg")
                .setSloganOffsetY(235)
                .setNumFieldOffsetY(195)
                .setLogBtnOffsetY(235)
                .setPrivacyOffsetY(2000)

                .addCustomView(pvTopView, false, null)
                .addCustomView(pvFooterView, false, null)
                .addCustomView(sms_login, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Set before switching, so the SDK cancel callback and the page close
                        // event do not finish the activity.
                        isAuthToSmsLogin = true;
                        SSEventUtils.sendGetOnEventUxinUrl("c", "sms_quicklogin", "u2_126");
                        changeToSmsAndShowInputMethod();
                    }
                })
                .build();
        // Needs to be set before loginAuth opens the page in startFastLoginSdk.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * 设置协议样式的规则
     *
     * @param operatorType 要传递的运营商类型
     */
    public final void setServiceAgreeText(String operatorType) {
        // 未识别的运营商默认按中国移动处理
        String agreement = "《中国移动认证服务条款》";
        String operatorName = "中国移动";


        // Checked in order, against the Chinese name and an uppercase English keyword. For
        // example, "xx unicom" uppercases to contain "UNICOM" and picks the second agreement. A
        // string matching no branch keeps the first carrier's agreement.
        if (operatorType.contains("中国移动") || operatorType.toUpperCase().contains("MOBILE")) {
            agreement = "《中国移动认证服务条款》";
            operatorName = "中国移动";
        } else if (operatorType.contains("中国联通") || operatorType.toUpperCase().contains("UNICOM")) {
            agreement = "《联通统一认证服务条款》";
            operatorName = "中国联通";
        } else if (operatorType.contains("中国电信") || operatorType.toUpperCase().contains("TELECOM")) {
            agreement = "《天翼账号服务与隐私协议》";
            operatorName = "中国电信";
        }

        // The prefix before the first agreement is 8 characters, so i is 8; that 13-character
        // title ends at 21, the joining character follows, and index is 22.
        String agreementStrL = "登录即视为已同意《示例二手车用户注册协议》和" + agreement;
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementStrL);
        int i = agreementStrL.indexOf("《示例二手车用户注册协议》");
        int index = agreementStrL.indexOf(agreement);

        final String operatorTypeF = operatorName;

        ClickableSpan clickableSpanL = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XRouterUtil factory = XRouterUtil.factory(UserLoginActivity.this, XRouterConstant.getUri("webView", "/webView"));
                factory.putExtra("webview_goto_url", "https://h5.portal.example/app/agreement");
                factory.start();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        // 13 is the length of the fixed agreement title, so the span covers exactly that title,
        // from 8 to 21.
        builder.setSpan(clickableSpanL, i, i + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The click opens a web page chosen by the carrier name captured in operatorTypeF.
        ClickableSpan clickableSpanR = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                XRouterUtil factory;
                switch (operatorTypeF) {
                    case "中国移动":
                        factory = XRouterUtil.factory(UserLoginActivity.this, XRouterConstant.getUri("webView", "/webView"));
                        factory.putExtra("webview_goto_url", Global.urlConfig.getH5CMServicel());
                        factory.start();
                        break;
                    case "中国联通":
                        factory = XRouterUtil.factory(UserLoginActivity.this, XRouterConstant.getUri("webView", "/webView"));
                        factory.putExtra("webview_goto_url", Global.urlConfig.getH5CUServicel());
                        factory.start();
                        break;
                    case "中国电信":
                        factory = XRouterUtil.factory(UserLoginActivity.this, XRouterConstant.getUri("webView", "/webView"));
                        factory.putExtra("webview_goto_url", Global.urlConfig.getH5CTServicel());
                        factory.start();
                        break;
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        // The span length comes from the chosen agreement, since the three titles differ in
        // length.
        builder.setSpan(clickableSpanR, index, index + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The links need LinkMovementMethod to respond to taps; the transparent highlight hides
        // the tap background.
        mTv_fast_login_agree.setHighlightColor(Color.TRANSPARENT);
        mTv_fast_login_agree.setText(builder);
        mTv_fast_login_agree.setMovementMethod(LinkMovementMethod.getInstance());

        String service;
        // One carrier's service line names its account brand; the others show the carrier name.
        if (operatorTypeF.equals("中国电信")) {
            service = "天翼账号";
        } else {
            service = operatorTypeF;
        }
        mTv_fast_login_service.setText(service + "提供认证服务");
    }


    /**
     * Opens the authorization page. On 6000, the token goes through LoginAuthHandler as message 1.
     * On 6002, the activity closes unless the user chose SMS or a token already arrived. Any other
     * code sends message -1, which shows a toast and falls back to SMS login.
     */
    public final void startFastLoginSdk() {
        //唤起授权页，并同时设置监听事件回调
        SSEventUtils.sendGetOnEventUxinUrl("c", "quick_login", pid);
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator) {
                if (code == 6000) {
                    // Set before the message is sent, so the page close event that follows does
                    // not finish the activity.
                    isAuthLoginSuccess = true;
                    JLoginInfo jLoginInfo = new JLoginInfo();
                    jLoginInfo.token = token;
                    jLoginInfo.operator = operator;
                    Message msg = mLoginAuthHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = jLoginInfo;
                    mLoginAuthHandler.sendMessage(msg);
                    SSEventUtils.sendGetOnEventUxinUrl("c", "sdk_success_login", "u2_126");
                } else if (code == 6002) {
                    if (!isAuthToSmsLogin && !isAuthLoginSuccess) {
                        cancelLoginAndFinish();
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "return_quicklogin", "u2_126");
                } else {
                    Message msg = mLoginAuthHandler.obtainMessage();
                    msg.what = -1;
                    msg.obj = token;
                    mLoginAuthHandler.sendMessage(msg);
                    SSEventUtils.sendGetOnEventUxinUrl("c", "quick_fail_login", "u2_126");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Page event 1 closes the activity only when neither a token nor an SMS switch has
                // happened; event 2 clears the token flag.
                if (cmd == 1 && !isAuthLoginSuccess && !isAuthToSmsLogin) {
                    finish();
                } else if (cmd == 2) {
                    isAuthLoginSuccess = false;
                }
            }

        });
    }

    /**
     * Cancel listeners are told only if the service was found; finish() runs either way.
     */
    public void cancelLoginAndFinish() {
        if (null != mLoginService) {
            mLoginService.notifyLoginCancel();
        }
        finish();
    }

    /**
     * Called from LoginAuthHandler on the main thread with the token and operator the SDK
     * returned.
     */
    public final void doFastLogin(String token, String oprator) {
        mLoginPresenter.doFastLogin(token, oprator);
    }

    /**
     * Holds the activity through a WeakReference, so a late message neither keeps it alive nor
     * touches it once it has been collected. Message 0 means SMS login; message 1 means the
     * pre-login check passed.
     */
    public static class PreLoginHandler extends Handler {
        public WeakReference<UserLoginActivity> wAct;

        public PreLoginHandler(UserLoginActivity activity) {
            wAct = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserLoginActivity act = wAct.get();
            if (null == act) return;
            switch (msg.what) {
                case 0:
                    // Removes any queued copies of the same message, so one result switches the
                    // screen only once.
                    removeMessages(0);
                    act.changeToSmsAndShowInputMethod();
                    break;
                case 1:
                    removeMessages(1);
                    act.chooseLoginMethod();
                    break;

            }
        }
    }

    /**
     * Turns SDK results into screen actions on the main thread: -1 shows a toast and falls back to
     * SMS, 0 falls back silently, and 1 submits the token.
     */
    public static class LoginAuthHandler extends Handler {
        public WeakReference<UserLoginActivity> wAct;

        public LoginAuthHandler(UserLoginActivity activity) {
            wAct = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserLoginActivity act = wAct.get();
            if (null == act) return;
            switch (msg.what) {
                case -1:
                    XinToast.makeText(act, "网络环境不佳，请使用短信验证登录", Toast.LENGTH_SHORT).show();
                    act.changeToSmsAndShowInputMethod();
                    break;
                case 0:
                    act.changeToSmsAndShowInputMethod();
                    break;
                case 1:
                    // obj holds the JLoginInfo built in startFastLoginSdk for code 6000.
                    JLoginInfo loginInfo = (JLoginInfo) msg.obj;
                    act.doFastLogin(loginInfo.token, loginInfo.operator);
                    break;
            }
        }
    }

}
