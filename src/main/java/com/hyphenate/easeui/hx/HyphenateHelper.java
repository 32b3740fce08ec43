/*
 * Process-wide singleton whose methods are mostly independent entry points. The account flow is:
 * requestIMUserInfo fetches the IM credentials and stores them in SPUtils, then login(callBack)
 * reads them back and signs in to EMClient. Every login outcome, including missing credentials,
 * goes to notifyLogin. Only a success also sends the broadcast and refreshes the message dot
 * before the caller's callback runs. The other requests post the app's base parameters to the
 * server and either store a flag or config in SPUtils or ignore the reply.
 */
package com.hyphenate.easeui.hx;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.bean.im.IMCity;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.MessageCountUtil;
import com.sankuai.waimai.router.Router;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.service.commonmodule.IMLoginService;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * The app's side of the IM: starts the chat kit, logs the IM account in and out (reporting the
 * outcome to the "/im_login" service and, on success, with the "HXlogin" broadcast), and fetches
 * from the app's server what the chats need: the user's IM account, whether the user's city has
 * IM, the service desk account the consult buttons open, and the car a chat is about.
 */
public class HyphenateHelper {

    /**
     * Created lazily by getInstance and never cleared.
     */
    private static HyphenateHelper instance;

    /** The application, once init has run. */
    private Context model;

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized HyphenateHelper getInstance() {
        if (instance == null) {
            instance = new HyphenateHelper();
        }
        return instance;
    }

    /**
     * Sets model and starts EaseUI. Calling it again replaces model, but EaseUI keeps the notifier
     * it built on the first call.
     */
    public void init(Application application) {
        model = application.getApplicationContext();
        EaseUI.getInstance().init(application);
    }

    public Context getModel() {
        return model;
    }

    /** Logs in with the IM account the app keeps for the user. */
    public void login(EMCallBack callBack) {
        // Reads the credentials requestIMUserInfo last stored; before any successful fetch they
        // are empty and the login fails at once.
        login(SPUtils.getIMUsername(), SPUtils.getIMUserpassword(), callBack);
    }

    public void login(String username, String password, final EMCallBack callBack) {
        // With no user name or password, no request goes to the IM server; failure is reported to
        // the login service and the callback gets code -1.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            notifyLogin(false);
            if (callBack != null) {
                callBack.onError(-1, "no IM account");
            }
            return;
        }
        // Each SDK event is forwarded to the caller's callback after the app's own handling; a
        // null callBack is allowed throughout.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs in this order: tell the login service, broadcast "HXlogin", refresh the
                // message dot, then the caller's onSuccess.
                notifyLogin(true);
                Context context = Utils.getApp().getApplicationContext();
                // setPackage confines the broadcast to this app's own receivers, such as the
                // message centre's login receiver.
                context.sendBroadcast(new Intent("HXlogin").setPackage(context.getPackageName()));
                MessageCountUtil.getInstance(context).refreshMsgDot();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                notifyLogin(false);
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callBack != null) {
                    callBack.onProgress(progress, status);
                }
            }
        });
    }

    private void notifyLogin(boolean success) {
        // Looked up on every call; if no service is registered at that path, the outcome is
        // reported to no one.
        IMLoginService imLoginService = Router.getService(IMLoginService.class, "/im_login");
        if (imLoginService != null) {
            if (success) {
                imLoginService.notifyLoginHXSuccess();
            } else {
                imLoginService.notifyLoginHXFailure();
            }
        }
    }

    public void logout(boolean unbindToken) {
        // The flag goes straight to EMClient.logout; this helper keeps no login state of its own
        // to reset.
        EMClient.getInstance().logout(unbindToken);
    }

    /** Fetches the user's IM account (im_username, im_password) and keeps it for login. */
    public void requestIMUserInfo(final UxinIMCallback callback) {
        // Uses the parameter builder without the city id, unlike the other requests here, which
        // use getBaseRequestParams.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        HttpSender.sendPost(Global.urlConfig.url_IMInfo(), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                // Parses the whole response envelope; a null envelope or null data is treated as
                // failure below.
                JsonBean<UserLoginResponseInfo> bean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<UserLoginResponseInfo>>() {
                }.getType());
                UserLoginResponseInfo info = bean != null ? bean.getData() : null;
                // Only the user name decides success; an empty password is still stored, and the
                // next login(callBack) then fails its empty check.
                if (info == null || TextUtils.isEmpty(info.getIm_username())) {
                    // Passes the server's message when there is an envelope, otherwise null.
                    // callback is used without a null check, so callers must pass one.
                    callback.onLoginIMFailure(bean != null ? bean.getMessage() : null);
                    return;
                }
                // Both values are stored before onLoginIMSuccess, so a login started from that
                // callback reads the new account.
                SPUtils.setIMUsername(info.getIm_username());
                SPUtils.setIMUserpassword(info.getIm_password());
                callback.onLoginIMSuccess();
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                callback.onLoginIMFailure(msg);
            }
        });
    }

    /** Asks whether IM is open in the user's city (im_login "1"). */
    public void requestIMCity() {
        // Fire-and-forget: the only effect is the stored city flag.
        HttpSender.sendPost(Global.urlConfig.getUrl_im_info_city_login(), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<IMCity> bean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<IMCity>>() {
                }.getType());
                if (bean != null && bean.getData() != null) {
                    // Only the exact string "1" stores true; any other value, including null,
                    // stores false. A failed request or missing data leaves the stored flag
                    // unchanged.
                    SPUtils.setIMCity("1".equals(bean.getData().getIm_login()));
                }
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
            }
        });
    }

    /** Fetches the service desk's IM account and keeps it as the IM config; then runs next. */
    public void requestIMServiceInfo(final Runnable next) {
        // next always runs once, after either outcome, so a caller's follow-up step does not
        // depend on the fetch succeeding.
        HttpSender.sendPost(Global.urlConfig.getUrl_im_info_uxin(), RequestParamsUtils.getBaseRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
                JsonBean<ImBean> bean = U2Gson.getInstance().fromJson(result, new TypeToken<JsonBean<ImBean>>() {
                }.getType());
                // The config is saved only when the reply names a user; otherwise the previously
                // saved config remains.
                if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUsername())) {
                    SPUtils.saveImConfig(Utils.getApp().getApplicationContext(), U2Gson.getInstance().toJson(bean.getData()));
                }
                // Runs even when nothing was saved, so next must cope with an old or missing
                // config.
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    /** Tells the server which car the user opened a chat about. */
    public void requestIMInfoRecord(String carId) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        // Added on top of the base parameters under the key "carid".
        params.put("carid", carId);
        // Both outcomes are ignored; the caller learns nothing about whether the record was
        // stored.
        HttpSender.sendPost(Global.urlConfig.getUrl_im_info_record(), params, new HttpCallback() {
            @Override
            public void onSuccess(int origin, String result) {
            }

            @Override
            public void onFailure(int origin, Exception error, String msg) {
            }
        });
    }
}
