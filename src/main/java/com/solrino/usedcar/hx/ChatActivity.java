/*
 * Hosts a customer-service chat screen: it reads the chat arguments, wraps them into an embedded
 * chat fragment, and reacts to that fragment's callbacks for avatar, bubble and long-press events.
 * Arguments come from the saved-state bundle or the launching intent. The skill and car city are
 * stored per user, so a later launch without them gets the saved values back. Bubble taps read a
 * share payload and route by its type. Car-based types first load car details through
 * carDetailLoader and finish in onCarDetailLoaded, which uses the shareType and shareData fields
 * left by the tap. Analytics events are tagged with the fixed page id, and the quit events carry
 * the seconds since the first resume.
 */
package com.solrino.usedcar.hx;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.ContentFrameLayout;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseShowBigImageXinActivity;
import com.hyphenate.easeui.widget.EaseEnquiryDialog;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowEnquiry;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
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
import com.solrino.usedcar.dao.ChatContactDao;
import com.solrino.usedcar.permission.AppPermissions;
import com.solrino.usedcar.ui.fragment.ChatCarHistoryFragment;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewCashInActivity;
import com.solrino.usedcar.videoplaylib.VideoPlayHelper;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.net.HttpCallback;
import com.selvovel.commonmodules.net.HttpRequestHelper;
import com.selvovel.commonmodules.store.CarIdStore;
import com.selvovel.commonmodules.utils.ActionSheetDialog;
import com.selvovel.commonmodules.utils.ActivityLauncher;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.AppUtils;
import com.selvovel.commonmodules.utils.CityCodeConverter;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LocationUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.details.checkreport.CheckReportActivity;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.modules.router.CityManager;
import com.selvovel.modules.router.ModuleRouter;
import com.selvovel.u2market.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.config.U2MarketConfig;
import com.selvovel.u2market.config.U2MarketUrls;
import com.selvovel.u2market.utils.CarIntentUtils;
import com.selvovel.u2market.view.OnSwitchChangedListener;
import com.selvovel.u2market.view.UISwitchForCarMarket;
import com.selvovel.usedcar.smartselectcar.SmartSelectCarActivity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the chat fragment's helper, the sink for enquiry results, the receiver of loaded car
 * details and the target of permission callbacks. All of these callbacks land on this one activity
 * instance and share its fields.
 */
@NBSInstrumented
public class ChatActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.ServerChatInfo, EaseEnquiryDialog.EnquiryResult, ChatCarHelper.CarDetailListener, PermissionUtils.PermissionCallbacks {
    /**
     * Chat peer id. It defaults to the logged-in username and is the key for all per-user values
     * saved in PushUtils.
     */
    public String userId;
    private EaseChatFragment chatFragment;
    private String toSkill;
    private String skillName;
    private String userCity;
    private String carCity;
    private TextView titleView;
    private HttpRequestHelper httpClient;
    /**
     * A non-empty value marks the session as opened by the service side; trackPageInfo records it
     * that way.
     */
    private String capacityMessage;
    private String customTextMessage;
    private String capacityStrongMessage;
    private String serviceName;
    private UISwitchForCarMarket marketSwitch;
    private ImageView deleteImage;
    /**
     * Entry source. "market" switches the header to the list/chat toggle layout, and trackPageInfo
     * maps it to an entry label.
     */
    private String origin;
    /**
     * Set true in readArguments so that only the first onResume after creation sets pageStartTime.
     */
    private boolean firstResume;
    /**
     * Start of the visit, used to compute the seconds reported in every quit event.
     */
    private long pageStartTime;
    /**
     * Pending bubble share type ("1" or "7") that onCarDetailLoaded reads once the asynchronous
     * car load finishes. Each bubble tap resets it to null.
     */
    private String shareType;
    /**
     * app_share object of the last type "1" bubble. openCheckReport reads video_type, category_ids
     * and start_time from it.
     */
    private JSONObject shareData;
    /**
     * Assigned only through setCarDetailLoader. Its results come back through onCarDetailLoaded.
     */
    private ChatCarHelper.CarDetailLoader carDetailLoader;
    /**
     * Holds the "is_vr" extra; only the value "1" adds is_vr=true to car detail intents.
     */
    private String isVr = "0";
    private String eventName = "C-IM会话";
    /**
     * Defaults to "" when the extra is absent, so the CarIdStore check in onCreate skips
     * recording.
     */
    private String carId = "";
    private TextView carHistoryView;
    /**
     * Kept as a field so the touch interceptor and the 5-second timer can both dismiss the same
     * popup.
     */
    private PopupWindow tipPopup;

    /**
     * Returns this activity; openAuditPage uses it as the Context for its web view intent.
     */
    @Override
    public Object getViewContext() {
        return getThisActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onCreateBefore(this);
        }
        // Set before super.onCreate so the base class sees that this is a first creation during
        // its own onCreate.
        this.firstCreate = true;
        super.onCreate(bundle);
        this.getWindow().setSoftInputMode(32);
        this.setContentView(R.layout.em_activity_chat);
        // readArguments must run before initViews and initChatFragment, because origin decides the
        // header layout and userId, skill and cities fill the fragment arguments.
        this.readArguments(bundle);
        this.initViews();
        this.initChatFragment();
        this.trackPageInfo();
        // The HTTP helper is created here and used only by fetchUserInfo.
        this.httpClient = new HttpRequestHelper(this);
        new ChatPresenter(this);
        // Records the car under the current store type, but only when that type is not "0" and a
        // car id was passed.
        if (!CarIdStore.currentType.equals("0") && !TextUtils.isEmpty(this.carId)) {
            CarIdStore.record(this.carId, CarIdStore.currentType);
        }

        View view = this.findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = this.instrumentation;
        }

        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }

        NBSTraceEngine.exitMethod();
    }

    private void initChatFragment() {
        // The fragment receives everything through its arguments bundle, so values changed on this
        // activity later are not seen by it.
        this.chatFragment = new EaseChatFragment();
        Bundle bundle = new Bundle();
        // Chat type is always 1 here; no other chat type is built by this activity.
        bundle.putInt("chatType", 1);
        bundle.putString("userId", this.userId);
        bundle.putString("to_skill", this.toSkill);
        bundle.putString("skill_name", this.skillName);
        bundle.putString("user_city", this.userCity);
        bundle.putString("car_city", this.carCity);
        bundle.putString("usernickname", PushUtils.getNickname());
        bundle.putString("capacityMessage", this.capacityMessage);
        bundle.putString("capacityStrongMessage", this.capacityStrongMessage);
        bundle.putString("custom_text_message", this.customTextMessage);
        bundle.putString("serviceName", this.serviceName);
        this.chatFragment.setArguments(bundle);
        // Registers this activity as the listener, so avatar, bubble and menu events from the
        // fragment reach the handlers below.
        this.chatFragment.setChatFragmentListener(this);
        this.getSupportFragmentManager().a().b(R.id.container, this.chatFragment).c();
    }

    /**
     * Fills the chat fields from the given bundle, falling back to the intent extras. It also
     * saves or restores the per-user skill and car city.
     */
    private void readArguments(Bundle bundle) {
        this.firstResume = true;
        // A null bundle or an empty one (size 0) means a fresh launch, so the intent extras are
        // used. After recreation, the bundle holds the copied extras from onSaveInstanceState.
        if (bundle == null || bundle.size() <= 0) {
            bundle = this.getIntent().getExtras();
        }
        // With no extras at all, an empty bundle is used, so every getString below returns null or
        // its default instead of throwing.
        if (bundle == null) {
            bundle = new Bundle();
        }

        String currentUsername = "";
        if (ApiConfig.loginUser != null) {
            currentUsername = ApiConfig.loginUser.getUsername();
        }

        this.isVr = bundle.getString("is_vr");
        // Falls back to the logged-in username, or to "" when no user is logged in. An empty id
        // skips the per-user persistence below.
        this.userId = bundle.getString("userId", currentUsername);
        this.toSkill = bundle.getString("to_skill");
        this.skillName = bundle.getString("skill_name");
        // The user city always comes from the current city module, never from the bundle, so it is
        // not restored from saved state.
        this.userCity = CityManager.getCityModule().getCurrentCity(this.getThisActivity()).getCityname();
        this.carCity = bundle.getString("car_city");
        this.capacityMessage = bundle.getString("capacityMessage");
        this.customTextMessage = bundle.getString("custom_text_message");
        this.capacityStrongMessage = bundle.getString("capacityStrongMessage");
        this.serviceName = bundle.getString("serviceName");
        this.carId = bundle.getString("car_id", "");
        this.origin = bundle.getString("origin");
        if (!TextUtils.isEmpty(this.userId)) {
            // A missing to_skill restores both skill values saved for this user. A given to_skill
            // overwrites both, so a null skill_name passed alongside it is saved as well. For
            // example, launching with to_skill "A" saves "A", and a later launch without it reads
            // "A" back.
            if (this.toSkill == null) {
                this.toSkill = PushUtils.getToSkill(this.userId);
                this.skillName = PushUtils.getSkillName(this.userId);
            } else {
                PushUtils.saveToSkill(this.userId, this.toSkill);
                PushUtils.saveSkillName(this.userId, this.skillName);
            }

            // The car city follows the same rule independently: absent means restore, present
            // means save for this user.
            if (this.carCity == null) {
                this.carCity = PushUtils.getCarCity(this.userId);
            } else {
                PushUtils.saveCarCity(this.userId, this.carCity);
            }
        }

        // Publishes the car id on the shared ChatSession singleton, including "" when none was
        // passed.
        ChatSession.getInstance().setCarId(this.carId);
    }

    /**
     * Sends the session-start event with page id, entry page and who opened the session. Any
     * exception is swallowed, so tracking never blocks creation.
     */
    private void trackPageInfo() {
        try {
            JSONObject json = EventUtils.createProperties();
            json.put("页面名称", this.getPid());
            // Entry label mapping: "market" gives the list-page label, "detail" gives the
            // detail-page label, "HOME_FRAGMENT" gives the home label, and any other origin gives
            // "".
            String homeEntry = "HOME_FRAGMENT".equals(this.origin) ? "首页" : "";
            String entryLabel = "detail".equals(this.origin) ? "详情页" : homeEntry;
            json.put("IM入口页面", "market".equals(this.origin) ? "列表页" : entryLabel);
            json.put("会话开始方", (TextUtils.isEmpty(this.capacityMessage)) ? "用户" : "客服");
            EventUtils.track(this, eventName, json);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        super.onResume();

        // Only the first resume starts the timer, so returning from another screen does not reset
        // the visit duration.
        if (this.firstResume) {
            this.firstResume = false;
            this.pageStartTime = System.currentTimeMillis();
        }
        AnalyticsUtils.sendEvent("w", "im_page", this.getPid(), false, true);
        // The history tip is shown once across launches, because the shown flag is saved through
        // PushUtils right after the popup is scheduled.
        if (!PushUtils.isChatHistoryTipShown()) {
            this.showHistoryTip();
            PushUtils.setChatHistoryTipShown(Boolean.valueOf(true));
        }

        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // The duration is in whole seconds through integer division; for example, 125400 ms since
        // the first resume reports time=125.
        AnalyticsUtils.sendEvent("q", "im_quit#time=" + (System.currentTimeMillis() - this.pageStartTime) / 1000L, this.getPid(), false, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Copies the launch extras into the saved state, so readArguments rebuilds the same chat
        // after the process or activity is recreated.
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            bundle.putAll(extras);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only refreshes the message list. The extras of the new intent are not read, so the user,
        // skill and car stay as first loaded.
        if (this.chatFragment != null) {
            this.chatFragment.refreshMessage();
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(this.capacityMessage)) {
            this.capacityMessage.contains("点击体验");
        }

        // Back handling is passed to the fragment; the activity does not call finish here itself.
        this.chatFragment.onBackPressed();
    }

    /**
     * Binds the header views and their listeners. It depends on origin already being set by
     * readArguments.
     */
    public void initViews() {
        this.marketSwitch = (UISwitchForCarMarket) this.findViewById(R.id.market_uiswitch);
        this.deleteImage = (ImageView) this.findViewById(R.id.imgDelete);
        this.carHistoryView = (TextView) this.findViewById(R.id.tv_chat_car_history);
        // Starts the toggle at position 0, the chat side. Moving it to position 1 closes this
        // screen.
        this.marketSwitch.setValue(0);
        this.carHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                ChatCarHistoryFragment.newInstance().show(ChatActivity.this.getSupportFragmentManager(), "chatCarHistoryFragment");
                // Records the tap on the history button under this page id after opening the
                // history sheet.
                AnalyticsUtils.sendEvent("c", "history_im", ChatActivity.this.getPid(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AnalyticsUtils.sendEvent("c", "im_conversation_close", ChatActivity.this.getPid(), false, true);
                // Closes the screen with the same result and slide-out animation as the toggle
                // handler below.
                ChatActivity.this.setResult(-1);
                ChatActivity.this.finish();
                ChatActivity.this.overridePendingTransition(0, R.anim.bottom_out);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.marketSwitch.setOnSwitchChangedListener(new OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int position, boolean animated, boolean fromUser) {
                // Only a change to position 1 closes the screen; a change back to 0 does nothing.
                if (position == 1) {
                    ChatActivity.this.setResult(-1);
                    ChatActivity.this.finish();
                    ChatActivity.this.overridePendingTransition(0, R.anim.bottom_out);
                    AnalyticsUtils.sendEvent("c", "list_switch#tab=1", ChatActivity.this.getPid(), true);
                }

            }
        });
        ImageButton button = (ImageButton) this.findViewById(R.id.imgBtBack);
        // The activity itself handles the back button click through onClick.
        button.setOnClickListener(this);
        this.titleView = (TextView) this.findViewById(R.id.tvTitle);
        this.setTitleText();
        // The "market" entry shows the toggle and close icon instead of the back button and title;
        // every other origin shows the opposite set.
        if ("market".equals(this.origin)) {
            this.marketSwitch.setVisibility(View.VISIBLE);
            this.deleteImage.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
        } else {
            this.marketSwitch.setVisibility(View.GONE);
            this.deleteImage.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    private void showHistoryTip() {
        // Posted to the history view so it runs after layout, when the anchor's width is known for
        // the offset.
        this.carHistoryView.post(new Runnable() {
            @Override
            public void run() {
                View popView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_history_tip_popup, null, false);
                final TextView knowButton = (TextView) popView.findViewById(R.id.tv_chat_history_know);
                // Popup size is fixed at 152 by 124 dp, converted to pixels for the current
                // density.
                ChatActivity.this.tipPopup = new PopupWindow(popView, DensityUtils.dip2px(ChatActivity.this, 152.0F), DensityUtils.dip2px(ChatActivity.this, 124.0F), true);
                ChatActivity.this.tipPopup.setContentView(popView);
                ChatActivity.this.tipPopup.setFocusable(true);
                ChatActivity.this.tipPopup.setOutsideTouchable(false);
                ChatActivity.this.tipPopup.setTouchable(true);
                ChatActivity.this.tipPopup.setAnimationStyle(R.style.AnimPopupAlpha);
                ChatActivity.this.tipPopup.setBackgroundDrawable(ChatActivity.this.getResources().getDrawable(R.drawable.chat_history_tip_bg));
                ChatActivity.this.tipPopup.getContentView().measure(0, 0);
                ChatActivity.this.tipPopup.getContentView().getMeasuredWidth();
                // The x offset lines the popup's right edge up with the anchor's right edge,
                // shifted 5 dp; for example, a 152 dp popup on a 40 dp anchor gives 40 - 152 + 5 =
                // -107 dp. The popup sits 5 dp below the anchor.
                ChatActivity.this.tipPopup.showAsDropDown(ChatActivity.this.carHistoryView, -ChatActivity.this.tipPopup.getWidth() + ChatActivity.this.carHistoryView.getWidth() + DensityUtils.dip2px(ChatActivity.this, 5.0F), DensityUtils.dip2px(ChatActivity.this, 5.0F));
                // Every touch on the popup is consumed. Only a press event whose raw screen point
                // falls inside the confirm text dismisses it, and other touches are ignored.
                ChatActivity.this.tipPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == 0) {
                            if (ChatActivity.this.isTouchInside(knowButton, event.getRawX(), event.getRawY())) {
                                ChatActivity.this.dismissHistoryTip();
                            }

                            return true;
                        }
                        return true;
                    }
                });
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Auto-dismiss after 5 seconds. dismissHistoryTip checks isShowing, so it
                        // does nothing if the user already closed the popup.
                        ChatActivity.this.dismissHistoryTip();
                    }
                }, 5000L);
            }
        });
    }

    /**
     * Hit test in screen coordinates against the view's measured size, inclusive on all edges. For
     * example, a view at (100, 200) sized 50x20 accepts x 100..150 and y 200..220. A null view
     * never matches.
     */
    private boolean isTouchInside(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        } else {
            int[] position = new int[2];
            view.getLocationOnScreen(position);
            int left = position[0];
            int top = position[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            return rawY >= (float) top && rawY <= (float) bottom && rawX >= (float) left && rawX <= (float) right;
        }
    }

    private void dismissHistoryTip() {
        if (this.tipPopup != null && this.tipPopup.isShowing()) {
            this.tipPopup.dismiss();
        }

    }

    private void setTitleText() {
        // The title is a fixed text; fetchUserInfo calls this again after saving the contact,
        // which sets the same text.
        this.titleView.setText("在线客服");
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the back button is handled; it finishes the activity, and other ids reach the exit
        // instrumentation untouched.
        switch (view.getId()) {
            case R.id.imgBtBack:
                if (!TextUtils.isEmpty(this.capacityMessage)) {
                    this.capacityMessage.contains("点击体验");
                }
                this.finish();
            default:
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    public void onEnterToChatDetails() {
    }

    /**
     * Reports the visit duration before leaving for the service profile, then the profile tap
     * itself.
     */
    public void onAvatarClick(String username, String imgName, String id) {
        AnalyticsUtils.sendEvent("q", "im_quit#time=" + (System.currentTimeMillis() - this.pageStartTime) / 1000L, this.getPid(), false, true);
        AnalyticsUtils.sendEvent("c", "kefu_im", this.getPid(), true);

        // Ids that are null or the literal text "null" open nothing, but both events have already
        // been sent.
        if (id != null && !id.equals("null")) {
            Intent intent = new Intent(this, CustomerServiceActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("avatar", imgName);
            intent.putExtra("userId", id);
            this.startActivity(intent);
        }
    }

    public void onAvatarLongClick(String username) {
    }

    /**
     * Returns true when the tap was handled here. It tries, in order, the share payload, the
     * capacity smart-select text, the car_detail attribute and the enquiry invite; false lets the
     * fragment handle the tap.
     */
    public boolean onMessageBubbleClick(EMMessage message) {
        Intent intent = new Intent();
        String text = "";
        if (message.getBody() instanceof EMTextMessageBody) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            if (body != null) {
                text = body.getMessage();
                // The greeting text and the fixed introduction are plain text and never open
                // anything, so the tap is passed back with false.
                if (!TextUtils.isEmpty(text) && (text.contains("请问有什么可帮您") || text.equals("优信为您提供购车顾问服务，帮您全国范围挑好车"))) {
                    return false;
                }
            }
        }

        // Cleared on every tap so a stale type from an earlier bubble cannot drive
        // onCarDetailLoaded.
        this.shareType = null;

        try {
            // The share payload is the first element of msgtype.articles. A missing attribute or
            // key throws and is caught below, so the fallback checks still run.
            JSONObject article = (JSONObject) message.getJSONObjectAttribute("msgtype").getJSONArray("articles").get(0);
            JSONObject appShare = article.getJSONObject("app_share");
            String type = appShare.getString("type");
            String url = article.getString("url");
            // "&from=app" is appended to every article url before it is opened.
            url = url + "&from=app";
            switch (type) {
                // Type "1" opens the check report, but only after the car detail arrives in
                // onCarDetailLoaded, which reads shareData.
                case "1":
                    this.shareType = "1";
                    if (appShare != null) {
                        this.shareData = appShare;
                        this.carDetailLoader.loadCarDetail(this, appShare.getString("carid"));
                    }

                    return true;
                // Type "2" shows the article's picture url in the large image viewer.
                case "2":
                    if (article != null) {
                        intent = new Intent(this, EaseShowBigImageXinActivity.class);
                        intent.putExtra("localUrl", article.getString("picurl"));
                        this.startActivity(intent);
                    }

                    return true;
                // Types "3", "5" and "6" open the same web view with the tagged url and the share
                // button turned on.
                case "3":
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webview_goto_url", url);
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.addFlags(268435456);
                    this.startActivity(intent);
                    return true;
                // Type "4" opens car detail through the car detail module with this page as
                // from_pid. If the module is null, nothing opens, but the tap still counts as
                // handled.
                case "4":
                    intent.putExtra("car_id", appShare.getString("carid"));
                    if ("1".equals(this.isVr)) {
                        intent.putExtra("is_vr", true);
                    }

                    intent.putExtra("from_pid", this.getPid());
                    if (CityManager.getCarDetailModule() != null) {
                        CityManager.getCarDetailModule().openCarDetail(this.getThisActivity(), intent);
                    }

                    return true;
                case "5":
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webview_goto_url", url);
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.addFlags(268435456);
                    this.startActivity(intent);
                    return true;
                case "6":
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webview_goto_url", url);
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.addFlags(268435456);
                    this.startActivity(intent);
                    return true;
                // Type "7" loads the car, then onCarDetailLoaded builds the car chat parameters
                // from it.
                case "7":
                    this.shareType = "7";
                    this.carDetailLoader.loadCarDetail(this, appShare.getString("carid"));
                    return true;
                // Type "8" keeps the payload for openAuditPage, which may first ask for
                // permissions.
                case "8":
                    this.shareType = "8";
                    this.auditShareData = appShare;
                    this.openAuditPage();
                    return true;
                // Unknown types fall through to the attribute-based checks below.
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Smart car selection applies only to capacity messages whose text contains the
        // smart-select phrase. Its event uses the same fixed page id that getPid returns.
        if (message.getBooleanAttribute("capacitymessage", false) && !TextUtils.isEmpty(text) && text.contains("智能选车")) {
            AnalyticsUtils.sendEvent("c", "intelligence_buycar", "u2_88", true);
            intent.setComponent(new ComponentName(this, SmartSelectCarActivity.class));
            AnalyticsUtils.sendEvent("q", "im_quit#time=" + (System.currentTimeMillis() - this.pageStartTime) / 1000L, this.getPid(), false, true);
            ActivityLauncher.start(this, intent);
            return true;
        } else if (message.getBooleanAttribute("car_detail", false)) {
            intent.putExtra("car_id", message.getStringAttribute("car_id", ""));
            if ("1".equals(this.isVr)) {
                intent.putExtra("is_vr", true);
            }

            intent.putExtra("from_pid", this.getPid());
            if (CityManager.getCarDetailModule() != null) {
                CityManager.getCarDetailModule().openCarDetail(this.getThisActivity(), intent);
            }

            return true;
        } else {
            try {
                JSONObject weichat = message.getJSONObjectAttribute("weichat");
                // Enquiry invites open the rating dialog only while the message is not yet rated.
                // Rated or not, the tap is treated as handled.
                if (weichat != null && weichat.has("ctrlType") && "inviteEnquiry".equals(weichat.getString("ctrlType"))) {
                    if (!message.getBooleanAttribute("isEval", false)) {
                        AnalyticsUtils.sendEvent("c", "comment_im", this.getPid(), false);
                        EaseEnquiryDialog dialog = new EaseEnquiryDialog(this, message, this.userId);
                        dialog.setEnquiryResultListener(this);
                        dialog.show();
                    }

                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Opens the check report for a car loaded from a type "1" share. A null detail leaves the
     * screen unchanged.
     */
    private void openCheckReport(DetailCarViewBean detailCarViewBean) {
        if (detailCarViewBean == null) {
            return;
        }

        PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
        phoneCallNeedParamBean.setCarid(detailCarViewBean.getCarid());
        phoneCallNeedParamBean.setMobile(detailCarViewBean.getMobile());
        if (detailCarViewBean.getDealer_data() != null) {
            phoneCallNeedParamBean.setDealerTel(detailCarViewBean.getDealer_data().getTel());
        }

        phoneCallNeedParamBean.setIs_zg_car("" + detailCarViewBean.getIs_zg_car());
        Intent intent = new Intent(this, CheckReportActivity.class);
        // Local take-look is true only when is_take_look is "1" and the car is not a zg car ("0").
        intent.putExtra("is_local_take_look", "1".equals(detailCarViewBean.getIs_take_look()) && "0".equals(detailCarViewBean.getIs_zg_car()));
        intent.putExtra("is_zg_car", "1".equals(detailCarViewBean.getIs_zg_car()));
        Gson gson = U2MarketConfig.gson;
        // The full car detail is serialized into the static U2MarketConfig.carDetailJson rather
        // than the intent, so the report screen reads shared global state.
        U2MarketConfig.carDetailJson = !(gson instanceof Gson) ? gson.toJson(detailCarViewBean) : NBSGsonInstrumentation.toJson(gson, detailCarViewBean);
        intent.putExtra("phone_param", phoneCallNeedParamBean);

        try {
            // Video type "1" jumps straight to section 1. Otherwise the first id of category_ids
            // picks the section, e.g. "12-34" gives 12, and the whole string is passed on as well.
            if ("1".equals(shareData.getString("video_type"))) {
                intent.putExtra("car_check_data_daohan_id", 1);
            } else {
                String categoryIdsStr = shareData.getString("category_ids");
                // Records the share's start_time for this car so playback can begin at that point.
                VideoPlayHelper.setStartTime(detailCarViewBean.getCarid(), Long.valueOf(Long.parseLong(shareData.getString("start_time"))));
                if (!TextUtils.isEmpty(categoryIdsStr)) {
                    String[] split = categoryIdsStr.split("-");
                    if (split != null && split.length > 0) {
                        intent.putExtra("car_check_data_daohan_id", Integer.parseInt(split[0]));
                    }
                }

                if (!TextUtils.isEmpty(categoryIdsStr)) {
                    intent.putExtra("car_check_data_category_ids", categoryIdsStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtra("has_set_record_time", true);
        CarIntentUtils.putCarData(intent, detailCarViewBean);
        startActivity(intent);
    }

    /**
     * Long press offers copy and delete. Each action closes the sheet before acting.
     */
    public void onMessageBubbleLongClick(final EMMessage message) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setTitle("操作消息").setItems(new String[]{"复制消息", "删除消息"}, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.getDialog().dismiss();
                // Only text messages can be copied. Any other type shows a notice and leaves the
                // clipboard unchanged.
                if (message.getType() == EMMessage.Type.TXT) {
                    ClipboardManager cmb = (ClipboardManager) ChatActivity.this.getSystemService("clipboard");
                    cmb.setText(((EMTextMessageBody) message.getBody()).getMessage());
                    ToastUtils.show("已成功复制到剪切板");
                } else {
                    ToastUtils.show("只能复制文字");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dialog.getDialog().dismiss();
                // Deletion is by message id through the fragment, so both the stored message and
                // the visible list are handled there.
                ChatActivity.this.chatFragment.deleteMessage(message.getMsgId());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Loads the peer's profile and stores it as a chat contact keyed by userId.
     */
    private void fetchUserInfo() {
        RequestParams params = RequestParamsFactory.createBaseParams();
        params.addBodyParameter("userid", this.userId);
        this.httpClient.post(ApiConfig.urls.getChatUserInfoUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int t, String s) {
                Gson gson = ApiConfig.gson;
                Type type = (new TypeToken<JsonBean<EaseUser>>() {
                }).getType();
                // Parses the response as JsonBean<EaseUser>, going through the instrumented Gson
                // path when the configured instance is a Gson.
                JsonBean<EaseUser> bean = (JsonBean) (!(gson instanceof Gson) ? gson.fromJson(s, type) : NBSGsonInstrumentation.fromJson(gson, s, type));
                EaseUser user = bean.getData();
                if (user == null) {
                    return;
                }
                // The server username becomes the display nickname, and the username is replaced
                // by the chat userId, so the saved contact matches the id the chat uses.
                user.setNickname(user.getUsername());
                user.setUserName(ChatActivity.this.userId);
                ChatContactDao.getInstance().saveOrUpdate(user);
                ChatActivity.this.chatFragment.refresh();
                ChatActivity.this.setTitleText();
            }

            @Override
            public void onFailure(int t, HttpException e, String s) {
                // Failures only show the message text passed to the callback; nothing is retried.
                ToastUtils.show(s);
            }
        });
    }

    /**
     * Entry point for refreshing peer info; it goes through loadUserInfo to fetchUserInfo.
     */
    public void syncInfo() {
        this.loadUserInfo();
    }

    private void loadUserInfo() {
        this.fetchUserInfo();
    }

    /**
     * Finishes a car-based bubble tap once the details arrive, branching on the shareType left by
     * onMessageBubbleClick. A null or empty type does nothing.
     */
    @Override
    public void onCarDetailLoaded(DetailCarViewBean detailCarViewBean) {
        if (!TextUtils.isEmpty(this.shareType)) {
            switch (this.shareType) {
                case "1":
                    this.openCheckReport(detailCarViewBean);
                    break;
                case "7":
                    CarParamInfoBean carParamInfo = new CarParamInfoBean();
                    carParamInfo.setCarid(detailCarViewBean.getCarid());
                    carParamInfo.setBrandname(detailCarViewBean.getBrandname());
                    carParamInfo.setSerialname(detailCarViewBean.getSerialname());
                    carParamInfo.setModename(detailCarViewBean.getModename());
                    carParamInfo.setMileage(detailCarViewBean.getMileage());
                    carParamInfo.setPrice(detailCarViewBean.getPrice());
                    carParamInfo.setIm_username(detailCarViewBean.getIm_username());
                    // The chat page url is host + "/" + city path + "/che" + carid + ".html". For
                    // example, carid 123 with city path "x" gives host/x/che123.html, and an empty
                    // city id gives host//che123.html.
                    carParamInfo.setIm_url(U2MarketUrls.getWebHost() + "/" + this.getCityPath(detailCarViewBean.getCityid()) + "/che" + detailCarViewBean.getCarid() + ".html");
                    carParamInfo.setIs_zg_car(String.valueOf(detailCarViewBean.getIs_zg_car()));
                    carParamInfo.setIm_is_ext_queuename(detailCarViewBean.getIm_is_ext_queuename());
                    carParamInfo.setCityname(detailCarViewBean.getCityname());
                    String dealerName = "";
                    if (detailCarViewBean.getDealer_data() != null) {
                        dealerName = detailCarViewBean.getDealer_data().getDealername();
                        if (dealerName == null) {
                            dealerName = "";
                        }
                    }

                    // Only user type 1 maps to "1"; every other value, including 0, maps to "2".
                    int userType = detailCarViewBean.getIm_user_type();
                    String finalUserType = "2";
                    if (userType == 1) {
                        finalUserType = "1";
                    }

                    carParamInfo.setUsername(dealerName);
                    carParamInfo.setUserType(finalUserType);
                    carParamInfo.setCarname(detailCarViewBean.getCarname());
                    carParamInfo.setRegist_date(detailCarViewBean.getRegist_date());
                    carParamInfo.setMortgage_price(detailCarViewBean.getMortgage_price());
                    // The top picture is set only when the car has a picture with a non-empty
                    // source.
                    if (detailCarViewBean.getPic() != null && !TextUtils.isEmpty(detailCarViewBean.getPic().getPic_src())) {
                        carParamInfo.setToppic(detailCarViewBean.getPic().getPic_src());
                    }

                    carParamInfo.setIs_show_online_chat(detailCarViewBean.getIs_show_online_chat() + "");
                    Intent intent = new Intent();
                    intent.putExtra("car_detail", carParamInfo);
                    // If no chat module is registered, the car chat does not open and nothing is
                    // shown to the user.
                    if (ModuleRouter.getChatModule() != null) {
                        ModuleRouter.getChatModule().openCarChat(this.getThisActivity(), intent);
                    }
                    break;
            }
        }
    }

    // Converts the numeric city id into the city segment of the car page URL.
    private String getCityPath(String cityId) {
        // An empty or null id returns "". A non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        return !TextUtils.isEmpty(cityId) ? (new CityCodeConverter()).convert(Long.parseLong(cityId)) : "";
    }

    @Override
    public void setCarDetailLoader(ChatCarHelper.CarDetailLoader loader) {
        // Called from outside with the loader used for share types "1" and "7".
        this.carDetailLoader = loader;
    }

    /**
     * After a rating is submitted, the clicked enquiry row is redrawn, then the adapter's
     * clicked-row reference is cleared so a later success cannot redraw it again.
     */
    public void enquirySuccess() {
        if (this.chatFragment != null) {
            if (this.chatFragment.getMessageList() != null) {
                if (this.chatFragment.getMessageList().getMessageAdapter() != null) {
                    EaseChatRow chatRow = this.chatFragment.getMessageList().getMessageAdapter().getClickEaseChatRow();
                    if (chatRow != null) {
                        EaseChatRowEnquiry row = (EaseChatRowEnquiry) chatRow;
                        if (row != null) {
                            row.onSetUpView();
                        }
                    }

                    this.chatFragment.getMessageList().getMessageAdapter().setClickEaseChatRow(null);
                }
            }
        }
    }

    /**
     * Adds no extra attributes to outgoing messages.
     */
    public void onSetMessageAttributes(EMMessage message) {
    }

    /**
     * Supplies no custom chat row provider.
     */
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * Returns false for every extend-menu item, so none is consumed here.
     */
    public boolean onExtendMenuItemClick(int i, View view) {
        return false;
    }

    /**
     * Payload of the last type "8" bubble, set just before openAuditPage is called.
     */
    private JSONObject auditShareData;

    // Opens the audit web page with device and location parameters once the permissions are granted.
    @PermissionRequest(requestCode = 1638)
    public void openAuditPage() {
        // Without every permission in AppPermissions.PERMISSIONS, this only sends the request with
        // code 1638 and returns. The page opens only when a call finds every permission already
        // granted.
        if (!PermissionUtils.hasPermissions(getThisActivity(), AppPermissions.PERMISSIONS)) {
            PermissionUtils.requestPermissions(getThisActivity(), "", 1638, AppPermissions.PERMISSIONS);
        } else {
            // Location is started here, but the coordinates below come from whatever
            // ApiConfig.location holds at this moment.
            LocationUtils.startLocation(getThisActivity());
            try {
                String url = auditShareData.getString("url");
                auditShareData.getString("intro");
                String carid = auditShareData.getString("carid");
                String zg = auditShareData.getString("zg");
                String working = "0";
                // zg "2" reports type 1; any other value reports type 0. An empty carid sends the
                // event without car details.
                if ("2".equals(zg)) {
                    working = "1";
                }
                if (TextUtils.isEmpty(carid)) {
                    AnalyticsUtils.sendEvent("c", "audit_im", getPid(), false);
                } else {
                    AnalyticsUtils.sendEvent("c", "audit_im#carid=" + carid + "/type=" + working, getPid(), false);
                }

                Intent intent = new Intent(getThisActivity().getViewContext(), WebViewCashInActivity.class);
                String longtitude = "";
                String latitude = "";
                String devices = AppUtils.getDeviceId();
                if (ApiConfig.location != null) {
                    longtitude = String.valueOf(ApiConfig.location.getLongitude());
                    latitude = String.valueOf(ApiConfig.location.getLatitude());
                }
                // Builds the extra query. For example, url "p?a=1" becomes
                // "p?a=1&from_platform=APP&os_type=android&device=<id>", plus both commit
                // coordinates when a location exists.
                String parma = "from_platform=APP&os_type=android&device=" + devices;
                // The coordinates are appended only as a pair; if either is empty, neither is
                // sent.
                if (!TextUtils.isEmpty(longtitude) && !TextUtils.isEmpty(latitude)) {
                    parma = parma + "&commit_longitude=" + longtitude;
                    parma = parma + "&commit_latitude=" + latitude;
                }
                url = url + "&" + parma;

                intent.putExtra("webview_goto_url", url);
                intent.putExtra("show_loading_when_upload", true);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void initData() {
    }

    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The settings dialog is shown only for request code 1638 when some permission was
        // permanently denied. Ordinary denials do nothing.
        if (PermissionUtils.somePermissionPermanentlyDenied(getThisActivity(), list)) {
            if (1638 == requestCode) {
                AppPermissions.showPermissionDialog(getThisActivity());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtils, which reports back through this activity's
        // granted/denied callbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public String getPid() {
        // Fixed page id attached to every analytics event sent from this screen.
        return "u2_88";
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    /**
     * Created with the instance, so it already exists when onCreate and the other lifecycle hooks
     * run.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // The instrumentation is notified only after the base class has finished its own teardown.
        super.onDestroy();
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (this.instrumentation != null) {
            // Brackets super.onPause with before/after notifications, the same pattern as the
            // other lifecycle hooks.
            this.instrumentation.onPauseBefore();
        }
        super.onPause();
        if (this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Reports the post-create event before the base class runs.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Brackets the restart between a begin and an end trace call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The app state monitor is told the activity started before the before/after
        // instrumentation pair runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null) {
            // Activity launches from here, including plain startActivity calls that Android routes
            // through this method, report their intent before the launch.
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
