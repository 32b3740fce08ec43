/*
 * Implements the IEaseNotify service on top of the chat SDK. Most methods pass straight through to
 * MessageCountUtil, HyphenateHelper, IMUtils or ChatContactDao; the rest build car-detail chat
 * messages or open chat screens. Both chat entry points, startHXFromVehicleDetail and
 * startHXFromMarketOrHome, check the network and build a login Bundle. They then hand a Runnable
 * to loginAppAndImThenRun, which runs it once the account and chat logins succeed. The IM config
 * JSON read through SPUtils and parsed into ImBean supplies the target username and queue name for
 * saveNoLoginMessage and for both chat-start paths.
 */
package com.hyphenate.easeui.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.database.ChatContactDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.hx.ChatActivity;
import com.hyphenate.easeui.hx.HyphenateHelper;
import com.hyphenate.easeui.hx.UxinIMCallback;
import com.hyphenate.easeui.message.memessage.MeMessageFragment;
import com.hyphenate.easeui.utils.IMUtils;
import com.hyphenate.easeui.utils.MessageCountUtil;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.event.listener.MyEMCallBack;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.JumpUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.service.commonmodule.ILoginService;
import com.selvovel.modules.service.commonmodule.IMLoginService;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseNotifyImpl implements IEaseNotify {

    /**
     * Set to -1 when no flag is wanted. With any other value, the next realStartHXFromMarketOrHome
     * call adds FLAG_ACTIVITY_FORWARD_RESULT and resets this field to -1, so the flag covers one
     * launch only.
     */
    public int intentFlag = -1;

    /**
     * Same key that realStartHXFromVehicleDetail and realStartHXFromMarketOrHome use when passing
     * custom text to the chat screen.
     */
    @Override
    public String getExtraCustomTextMessage() {
        return "custom_text_message";
    }

    /**
     * Skips the reset when EaseUI has no notifier, avoiding a NullPointerException.
     */
    @Override
    public void resetNotify() {
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().reset();
        }
    }

    @Override
    public void refreshMsgDot(Context context) {
        MessageCountUtil.getInstance(context).refreshMsgDot();
    }

    /**
     * Parses msgBody JSON into SearchViewListData and builds a text message to userName. It
     * attaches car-card attributes and a track JSON object, removes the previous duplicate
     * car-detail message for this car, then sends. Returns without sending when the JSON parses to
     * null.
     */
    @Override
    public void sendMessage(String msgBody, String userName) {
        SearchViewListData searchViewListData = U2Gson.getInstance().fromJson(msgBody, SearchViewListData.class);
        if (searchViewListData == null) {
            return;
        }
        // Plain string concatenation, so series "A" and name "B" give "A B". A null part appears
        // as "null".
        String carName = searchViewListData.getCarserie() + " " + searchViewListData.getCarname();
        String _18Pic = searchViewListData.getCarimg();
        String _19Pic = _18Pic;
        // A URL ending in "x_18.jpg" becomes "x_19.jpg". Any other URL, including null, is used
        // unchanged.
        if (_18Pic != null && _18Pic.contains("_18.jpg")) {
            _19Pic = _18Pic.replace("_18.jpg", "_19.jpg");
        }
        String queuename = searchViewListData.getIm_is_ext_queuename();
        // The body is a single space; everything shown for the car travels in the attributes set
        // below.
        EMMessage message = EMMessage.createTxtSendMessage(" ", userName);
        int isExt = searchViewListData.getIm_is_ext();
        // Comparing the int as a string is the same as isExt == 1. Only this branch adds
        // queueName, and queuename + "" turns a null name into the text "null".
        if ("1".equals(isExt + "")) {
            JSONObject weichat = new JSONObject();
            try {
                weichat.put("queueName", queuename + "");
                JSONObject visitor = new JSONObject();
                visitor.put("userNickname", userName);
                // The description joins the user's current city from CityInfoProvider with the
                // city of the car.
                visitor.put("description", "用户城市：" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityname() + "  车源所在城市：" + searchViewListData.getCityname());
                weichat.put("visitor", visitor);
            } catch (JSONException e) {
                // On a JSONException the trace is printed and the partly filled weichat object is
                // still attached below.
                e.printStackTrace();
            }
            message.setAttribute("weichat", weichat);
        } else {
            // When isExt is not 1, the visitor block is the same but there is no queueName entry.
            JSONObject weichat = new JSONObject();
            JSONObject visitor = new JSONObject();
            try {
                visitor.put("userNickname", userName);
                visitor.put("description", "用户城市：" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityname() + "  车源所在城市：" + searchViewListData.getCityname());
                weichat.put("visitor", visitor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("weichat", weichat);
        }
        // These keys (carname, yearmilege, pircerStr, isshowcarpic, carpic) match the intent
        // extras set in realStartHXFromVehicleDetail.
        message.setAttribute("car_detail", true);
        message.setAttribute("carname", carName);
        // Format: year from TimeUtils.changeDateToYear, then " | ", then mileage with the 公里
        // suffix.
        message.setAttribute("yearmilege", TimeUtils.changeDateToYear(searchViewListData.getCarnotime()) + " | " + searchViewListData.getMileage() + "公里");
        String pircerStr = "";
        // An empty or null down payment gives just the price. Otherwise both are joined by a
        // space, e.g. price "10" and down payment "3" give "10 3".
        if (TextUtils.isEmpty(searchViewListData.getShoufu_price())) {
            pircerStr = searchViewListData.getPrice();
        } else {
            pircerStr = searchViewListData.getPrice() + " " + searchViewListData.getShoufu_price();
        }
        message.setAttribute("pircerStr", pircerStr);
        message.setAttribute("isshowcarpic", true);
        message.setAttribute("carpic", _19Pic);
        message.setAttribute("car_id", searchViewListData.getCarid());
        message.setAttribute("is_zg_car", searchViewListData.getIs_zg_car());

        // All three callbacks are empty, so the send outcome does not affect anything here.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

        String carHistoryUrl = "";
        // Example: carid 123 with mortgage "1" gives base + "/" + hashed city id +
        // "/che123h.html". With any other mortgage value the "h" is left out.
        carHistoryUrl = Global.urlConfig.imItemUrl() + "/" + CityUtils.hashidCityId(searchViewListData.getCityid()) + "/che" + searchViewListData.getCarid() + ("1".equals(searchViewListData.getMortgage()) ? "h" : "") + ".html";
        carHistoryUrl = URLUtils.contactNoFromApp(carHistoryUrl);

        // The track object goes under the msgtype attribute. If building it throws, the trace is
        // printed and the message is still sent, without msgtype.
        try {
            JSONObject obj = new JSONObject();
            JSONObject track = new JSONObject();
            track.put("title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
            track.put("price", "售价：" + pircerStr + " 行驶：" + searchViewListData.getMileage() + "公里");
            track.put("desc", carName);
            track.put("img_url", _19Pic);
            track.put("item_url", carHistoryUrl);
            obj.put("track", track);  // 卡片追踪信息
            message.setAttribute("msgtype", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 删除最后一条重复的车详情消息
        IMUtils.imDeleteLastRepeatCarDetailMessage(userName, searchViewListData.getCarid());

        // Sending comes after the duplicate deletion, so the deletion acts on the conversation
        // before this new card is added.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Forwards each HyphenateHelper login callback to myEMCallBack. A null callback is allowed,
     * and the login then runs with no one notified.
     */
    @Override
    public void loginEM(String model_id, String pwd, MyEMCallBack myEMCallBack) {
        HyphenateHelper.getInstance().login(model_id, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (myEMCallBack != null) {
                    myEMCallBack.onSuccess();
                }

            }

            @Override
            public void onProgress(int progress, String status) {
                if (myEMCallBack != null) {
                    myEMCallBack.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (myEMCallBack != null) {
                    myEMCallBack.onError(code, error);
                }

            }
        });
    }

    @Override
    public void saveLastHXMessage() {
        IMUtils.saveLastHXMessage();
    }

    /**
     * Builds a contact keyed by model_id with avatar and nickname. saveOrUpdate stores it in the
     * local contact table, whether or not it existed before.
     */
    @Override
    public void saveLoginEaseUser(String model_id, String icon, String nickname) {
        EaseUser user = new EaseUser(model_id);
        user.setAvatar(icon);
        user.setNickname(nickname);
        ChatContactDao.getInstance().saveOrUpdate(user);
    }

    /**
     * 保存未登录前聊过天的信息
     * 登陆成功后 作为登陆后的聊天记录 展示在消息列表
     */
    @Override
    public void saveNoLoginMessage() {
        // The config is read even when there are no pending messages. The dot refresh at the end
        // runs on every path.
        String imConfig = SPUtils.getImConfig(Utils.getApp().getApplicationContext());
        List<EMMessage> msgs = IMUtils.unloginChatMessages;
        // Messages are inserted only when the list is non-empty and a config string exists;
        // otherwise only the dot is refreshed.
        if (msgs != null && msgs.size() > 0) {
            if (!TextUtils.isEmpty(imConfig)) {
                ImBean imBean = U2Gson.getInstance().fromJson(imConfig, new TypeToken<ImBean>() {
                }.getType());
                // The final true asks the SDK to create the conversation with the configured
                // username if it does not exist yet.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(imBean.getUsername(), EMConversation.EMConversationType.Chat, true);
                for (EMMessage emMessage : msgs) {
                    // Only messages exchanged with the configured username are moved. A sent
                    // message gets the logged-in user as sender, and a received message gets the
                    // logged-in user as recipient. Messages with anyone else are skipped.
                    if (EMMessage.Direct.SEND == emMessage.direct() && emMessage.getTo().equals(imBean.getUsername())) {
                        emMessage.setFrom(EMClient.getInstance().getCurrentUser());
                        emMessage.setTo(imBean.getUsername());
                        conversation.insertMessage(emMessage);
                    } else if (EMMessage.Direct.RECEIVE == emMessage.direct() && emMessage.getFrom().equals(imBean.getUsername())) {
                        emMessage.setFrom(imBean.getUsername());
                        emMessage.setTo(EMClient.getInstance().getCurrentUser());
                        conversation.insertMessage(emMessage);
                    }
                }
            }
        }
        // Refreshes the unread dot so it counts any messages just inserted.
        MessageCountUtil.getInstance(Utils.getApp().getApplicationContext()).refreshMsgDot();
    }

    /**
     * Sends the text to id at once, then opens ChatActivity for that id. The cast below requires
     * context to be an Activity.
     */
    @Override
    public void sendYiChengGouMessage(Context activity, String message, String id) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(message, id);
        EMClient.getInstance().chatManager().sendMessage(emMessage);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", id);
        activity.startActivity(intent);
        ((Activity) activity).overridePendingTransition(2130771982, 2130772015);
    }

    /**
     * 车详情
     * 进入到聊天页面的操作-----（车详情页面）
     *
     * @param mContext
     * @param params
     */
    @Override
    public void startHXFromVehicleDetail(Activity mContext, Map<String, String> params, LoginListener onLoginListener) {
        // Offline calls show a toast and return before any login prompt or chat screen.
        if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext())) {
            XinToast.makeText(mContext.getApplicationContext(), "亲，您的网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            return;
        }
        String no_imInfo = params.get("no_imInfo");
        String userid = params.get("userid");
        String to_skill = params.get("to_skill");
        String skill_name = params.get("skill_name");

        String usertype = params.get("usertype");
        String origin = params.get("origin");
        String origin_button = params.get("origin_button");

        // usertype "1" means a public service conversation; any other value means private chat.
        // fromSs is "u2_9" only when the origin is UsedCarGalleryActivity.
        String fromActivity = "1".equals(usertype) ? "fromPublicServiceConversation" : "fromPrivateChat";
        String fromSs = ("UsedCarGalleryActivity".equals(origin)) ? "u2_9" : "";

        Bundle bundle = new Bundle();
        bundle.putString("login_from_activity", fromActivity);
        bundle.putString("login_from_ss", fromSs);
        bundle.putBoolean("login_no_finish_immediately", true);

        // Picks the login prompt text. Finance applies to private chat from VehicleDetailsActivity
        // with origin_button "100". Preferent applies to private chat with button "4" or "5" on
        // VehicleDetailsActivity, or "4" on CheckReportActivity or PriceAnalysisActivity.
        // Everything else, including every usertype "1" call, gets the im text.
        if ("fromPrivateChat".equals(fromActivity) && "100".equals(origin_button) && "VehicleDetailsActivity".equals(origin)) {
            bundle.putString("login_text_type", "login_text_type_finance");
        } else if (("fromPrivateChat".equals(fromActivity) && "VehicleDetailsActivity".equals(origin) && ("4".equals(origin_button) || "5".equals(origin_button))) ||
                ("fromPrivateChat".equals(fromActivity) && "CheckReportActivity".equals(origin) && "4".equals(origin_button)) ||
                ("fromPrivateChat".equals(fromActivity) && "PriceAnalysisActivity".equals(origin) && "4".equals(origin_button))) {
            bundle.putString("login_text_type", "login_text_type_preferent");
        } else {
            bundle.putString("login_text_type", "login_text_type_im");
        }

        // Runs after login. It starts from the userid, to_skill and skill_name params; when
        // no_imInfo is "1", the stored ImBean's username, im_is_ext and queue name replace them.
        loginAppAndImThenRun(mContext, bundle, onLoginListener, new Runnable() {
            @Override
            public void run() {
                String loginUniqueId = userid;
                String loginUniqueIdSkill = to_skill;
                String loginUniqueIdSkillName = skill_name;
                if (!TextUtils.isEmpty(no_imInfo) && "1".equals(no_imInfo)) {
                    String imConfig = SPUtils.getImConfig(Utils.getApp().getApplicationContext());
                    ImBean loginId = U2Gson.getInstance().fromJson(imConfig, new TypeToken<ImBean>() {
                    }.getType());
                    // If the stored config is missing or parses to null, the param values are
                    // kept.
                    if (loginId != null) {
                        loginUniqueId = loginId.getUsername();
                        loginUniqueIdSkill = loginId.getIm_is_ext();
                        loginUniqueIdSkillName = loginId.getIm_is_ext_queuename();
                    }
                }
                realStartHXFromVehicleDetail(mContext, loginUniqueId, loginUniqueIdSkill, loginUniqueIdSkillName, params);
            }
        });
    }

    /**
     * 后续操作
     *
     * @param mContext
     */
    private void realStartHXFromVehicleDetail(Activity mContext, String userId, String to_skill, String skill_name, Map<String, String> params) {
        // Copies params into intent extras, sometimes under new keys: carid becomes car_id,
        // yeaermilege becomes yearmilege, pricer becomes pircerStr, custom_message becomes
        // capacityMessage and custom_message_strong becomes capacityStrongMessage. origin is
        // always "detail". Missing params become null extras.
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("to_skill", to_skill);
        intent.putExtra("skill_name", skill_name);
        // 跟车有关的
        intent.putExtra("car_city", params.get("car_city"));
        intent.putExtra("car_id", params.get("carid"));
        intent.putExtra("is_vr", params.get("is_vr"));
        intent.putExtra("is_zg_car", params.get("is_zg_car"));

        intent.putExtra("carname", params.get("carname"));
        intent.putExtra("yearmilege", params.get("yeaermilege"));
        intent.putExtra("pircerStr", params.get("pricer"));
        intent.putExtra("isshowcarpic", params.get("isshowcarpic"));
        intent.putExtra("carpic", params.get("carpic"));
        intent.putExtra("trail_title", params.get("trail_title"));
        intent.putExtra("milege", params.get("milege"));
        intent.putExtra("item_url", params.get("item_url"));
        intent.putExtra("comment", params.get("comment"));
        intent.putExtra("mortgage_price", params.get("mortgage_price"));
        intent.putExtra("rel_pricer", params.get("rel_pricer"));
        intent.putExtra("old_pricer", params.get("old_pricer"));
        intent.putExtra("auto_send_message", params.get("auto_send_message"));
        intent.putExtra("origin", "detail");
        intent.putExtra("origin_button", params.get("origin_button"));

        // 定制化文案
        intent.putExtra("custom_text_message", params.get("custom_text_message"));
        intent.putExtra("capacityMessage", params.get("custom_message"));
        intent.putExtra("capacityStrongMessage", params.get("custom_message_strong"));

        // 跳转
        String key_request_code = params.get("key_request_code");
        // A missing, empty, non-numeric or "0" key_request_code leaves 0 and a plain start. For
        // example, "1001" starts the chat for result with code 1001.
        int request_code = 0;
        try {
            if (!TextUtils.isEmpty(key_request_code)) {
                request_code = Integer.valueOf(key_request_code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (request_code == 0) {
            JumpUtils.startActivity(mContext, intent);
        } else {
            JumpUtils.startActivityForResult(mContext, intent, request_code);
        }
    }

    /**
     * 首页   车市场
     * 进入聊天页面...---------走到聊天主页（首页 车市场)
     *
     * @param context
     */
    @Override
    public void startHXFromMarketOrHome(Context context, String origin, String fromSS, String custom_message, String custom_message_strong, String custom_text_message, LoginListener onLoginListener) {
        // Offline: shows a toast and returns before any login.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            XinToast.makeText(context, "亲，您的网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            return;
        }
        CityInfoProvider.getCityView(Utils.getApp().getApplicationContext());

        Bundle data = new Bundle();
        // Here fromSS goes into login_from_activity, login_from_ss stays empty, and the text type
        // is always im.
        data.putString("login_from_activity", fromSS);
        data.putString("login_from_ss", "");
        data.putString("login_text_type", "login_text_type_im");
        data.putBoolean("login_no_finish_immediately", true);


        loginAppAndImThenRun(context, data, onLoginListener, new Runnable() {
            @Override
            public void run() {
                realStartHXFromMarketOrHome(context, origin, custom_message, custom_message_strong, custom_text_message);
            }
        });


    }

    /**
     * Does nothing when no IM config is stored. Otherwise it sends an empty-track message to the
     * stored username, opens the purchasing-consultant route with the custom messages, then
     * removes the repeated card that matches custom_message.
     */
    private void realStartHXFromMarketOrHome(Context context, String origin, String custom_message, String custom_message_strong, String custom_text_message) {
        String imConfig = SPUtils.getImConfig(Utils.getApp().getApplicationContext());
        ImBean imBean = U2Gson.getInstance().fromJson(imConfig, new TypeToken<ImBean>() {
        }.getType());
        if (imBean != null) {
            String userName = imBean.getUsername();
            String skill_name = imBean.getIm_is_ext_queuename();
            // 发送一条没有任何卡片的消息
            IMUtils.imSendEmptyTrackMessage(userName, imBean.getIm_is_ext(), skill_name);
            // The route is resolved through XRouterConstant, and the extras below reuse the key
            // names of the vehicle-detail path.
            String path = XRouterConstant.getUri("carPurchasingConsultant", "/carPurchasingConsultant");
            DefaultUriRequest request = new DefaultUriRequest(context, path);
            request.putExtra("origin", origin); // 统计
            request.putExtra("capacityMessage", custom_message);
            request.putExtra("custom_text_message", custom_text_message);
            request.putExtra("capacityStrongMessage", custom_message_strong);
            // Reading and then resetting intentFlag makes the forward-result flag apply to this
            // one launch.
            if (intentFlag != -1) {
                request.setIntentFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intentFlag = -1;
            }

            request.overridePendingTransition(2130771982, 2130772018);
            // The duplicate deletion runs after the route start, on the conversation with the same
            // username.
            request.start();
            // 删除最后发送的重复卡片
            IMUtils.imDeleteLastRepeatMessage(userName, custom_message);
        }
    }

    /**
     * 登陆用户中心 和 IM   登陆成功后 再执行后面的。
     *
     * @param context           上下文
     * @param data              登陆相关的数据   主要是登陆的来源
     * @param onLoginListener   登陆监听，用户中心  IM  登陆成功后的回调
     * @param startChatRunnable 登陆成功后跳转聊天的代码
     */
    public static void loginAppAndImThenRun(Context context, Bundle data, final LoginListener onLoginListener, final Runnable startChatRunnable) {
        // 判断  是否登陆用户中心， 是否           IM    登录上了
        if (!UserUtils.isLogin() && !SPUtils.getIMCity()) {
            // 登陆用户中心
            final ILoginService loginService = Router.getService(ILoginService.class, "/singleton");
            // This branch runs only when the user is not logged in and SPUtils.getIMCity() is
            // false. Account login success notifies onLoginListener, but the chat runnable waits
            // for the IM observer. Cancel and failure do nothing, so the runnable never runs in
            // those cases.
            loginService.registerObserver(new ILoginService.Observer() {
                @Override
                public void onLoginSuccess() {
                    if (onLoginListener != null) {
                        onLoginListener.onLoginIMSuccess();
                    }
                }

                @Override
                public void onLoginCancel() {

                }

                @Override
                public void onLoginFailure() {

                }
            });
            // 登陆IM
            final IMLoginService imLoginService = Router.getService(IMLoginService.class, "/im_login");
            // The chat runnable is tied to IM login success, not to account login success.
            imLoginService.registerObserver(new IMLoginService.IMObserver() {
                @Override
                public void onLoginHXSuccess() {
                    startChatRunnable.run();
                }

                @Override
                public void onLoginHXFailure() {

                }
            });
            // Login starts only after both observers are registered, so neither success event can
            // arrive before its observer exists.
            loginService.startLogin(context, data);
        } else {
            // In this branch the listener is notified at once, before it is known whether the IM
            // connection exists.
            if (null != onLoginListener) {
                onLoginListener.onLoginIMSuccess();
            }
            // 判断   IM  登录上没登录上
            boolean loginHy = EMClient.getInstance() != null && EMClient.getInstance().isConnected();// 判断是否已经登录IM
            // When already connected, the runnable runs synchronously on the caller's thread.
            // Otherwise IM user info is fetched first, then the SDK login runs, and only its
            // success starts the chat.
            if (loginHy) {
                startChatRunnable.run();
            } else {
                HyphenateHelper.getInstance().requestIMUserInfo(new UxinIMCallback() {
                    @Override
                    public void onLoginIMSuccess() {
                        // 登陆环信
                        HyphenateHelper.getInstance().login(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Posting to the main looper makes the runnable, which starts
                                // activities, run on the UI thread whatever thread delivers
                                // onSuccess.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startChatRunnable.run();
                                    }
                                });
                            }

                            // A failed SDK login or info request leaves the runnable unrun and
                            // makes no callback.
                            @Override
                            public void onError(int code, String error) {

                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }

                    @Override
                    public void onLoginIMFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void addMessageReceiverListener(Context context, MessageReceiverListener messageReceiverListener) {
        MessageCountUtil.getInstance(context).addMessageReceiverListener(messageReceiverListener);
    }

    @Override
    public void removeMessageReceiverListener(Context context, MessageReceiverListener messageReceiverListener) {
        MessageCountUtil.getInstance(context).removeMessageReceiverListener(messageReceiverListener);
    }

    /**
     * Pairs with stopEmClient; both pass through to the shared MessageCountUtil instance for the
     * given context.
     */
    @Override
    public void registEmClient(Context context) {
        MessageCountUtil.getInstance(context).registEmClient();
    }

    /**
     * Same underlying call as addMessageCountListener; both register with
     * MessageCountUtil.addListener.
     */
    @Override
    public void addListener(Context context, MessageCountListener listener) {
        MessageCountUtil.getInstance(context).addListener(listener);
    }

    @Override
    public void stopEmClient(Context context) {
        MessageCountUtil.getInstance(context).stopEmClient();
    }

    /**
     * Same underlying call as removeMessageCountListener.
     */
    @Override
    public void removeListener(Context context, MessageCountListener listener) {
        MessageCountUtil.getInstance(context).removeListener(listener);
    }

    @Override
    public void updateUserAvatar(String userId, String avatar) {
        // Only the avatar is set on this contact before saveOrUpdate.
        EaseUser user = new EaseUser(userId);
        user.setAvatar(avatar);
        ChatContactDao.getInstance().saveOrUpdate(user);
    }

    @Override
    public void initHyphenateHelper(Application application) {
        HyphenateHelper.getInstance().init(application);
    }

    @Override
    public void logout(boolean isUnbind) {
        HyphenateHelper.getInstance().logout(isUnbind);
        // Clearing the pending pre-login messages means saveNoLoginMessage has nothing to insert
        // after the next login.
        IMUtils.unloginChatMessages = null;
    }

    @Override
    public void addMessageCountListener(Context context, MessageCountListener listener) {
        MessageCountUtil.getInstance(context).addListener(listener);
    }

    @Override
    public void removeMessageCountListener(Context context, MessageCountListener listener) {
        MessageCountUtil.getInstance(context).removeListener(listener);
    }

    @Override
    public void refreshMessageCount(Context context) {
        MessageCountUtil.getInstance(context).refreshMsgDot();
    }

    @Override
    public void refreshIMCity() {
        HyphenateHelper.getInstance().requestIMCity();
    }

    @Override
    public void refreshIMServiceInfo() {
        // Passes null, so no follow-up runnable is given.
        HyphenateHelper.getInstance().requestIMServiceInfo(null);
    }

    @Override
    public void refreshIMServiceInfo(Runnable runnable) {
        HyphenateHelper.getInstance().requestIMServiceInfo(runnable);
    }

    @Override
    public boolean isInitHysdk() {
        // Counts the SDK helper as initialized once HyphenateHelper has a non-null model.
        return HyphenateHelper.getInstance().getModel() != null;
    }

    @Override
    public BaseU2Fragment creatMessageFragment() {
        // Each call builds a new fragment instance.
        return MeMessageFragment.newInstance(true);
    }
}
