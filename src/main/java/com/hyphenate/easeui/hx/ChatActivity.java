/*
 * Runs a customer-service chat screen. It gathers the chat partner and car context from saved
 * state, intent extras or the stored IM config, and hands all of it as arguments to an
 * EaseChatFragment. It also builds a top bar whose layout depends on the origin. As the fragment's
 * helper it decides what taps and long presses on messages do, mostly by reading the message's
 * "msgtype" JSON and routing to car detail, web, image, report or audit screens. Bubble types that
 * first need car details store messageBubbleClickType and ask the presenter; onCarDetailDataOk
 * later chooses the screen from that stored type. enterTime, stamped on the first resume, feeds
 * the stay-time analytics sent on stop and on avatar taps.
 */
package com.hyphenate.easeui.hx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.EaseCarRecommendBean;
import com.hyphenate.easeui.database.ChatContactDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseShowBigImageXinActivity;
import com.hyphenate.easeui.widget.EaseEnquiryDialog;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowEnquiry;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mmkv.MMKV;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintPermissionUitls;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.UISwitchForCarMarket;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.service.detailsmodule.IDetailsModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * chat activity，EaseChatFragment was used
 */
public class ChatActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.ServerChatInfo,
		ChatContract.View, EaseEnquiryDialog.EnquiryResult, EasyPermissions.PermissionCallbacks {

	/**
	 * Created in initFragment during onCreate. onBackPressed and the delete action use it without
	 * a null check, so they rely on onCreate having already run.
	 */
	public EaseChatFragment chatFragment;
	public CommonSimpleTopBar commonSimpleTopBar;
	public UISwitchForCarMarket uiSwitchForCarMarket;
	public TopBarLayout mTopBar;
	/**
	 * Read from the "userId" argument, falling back to the stored ImBean username. It also keys
	 * the per-chat car city kept in SPUtils.
	 */
	public String toChatUsername;
	public String serviceName;
	public String userCityName;
	public String car_in_city_name;
	public String is_zg_car;
	public String carname;
	public String yearmilege;
	public String pircerStr;
	public String isshowcarpic;
	public String carpic;
	public String trail_title;
	public String milege;
	public String item_url;

	public String msgInfo;
	public String msgStrongInfo;
	/**
	 * initData overwrites this default with the "is_vr" argument, which may be null. Only the
	 * exact value "1" adds the is_vr extra when opening car detail.
	 */
	public String isVr = "0";
	public String to_skill;
	public String skill_name;
	public String origin_button;
	public String comment;
	public String mortgage_price;
	public String rel_pricer;
	public String old_pricer;
	/**
	 * Set to true in initData, so only the first onResume stamps enterTime. Later resumes keep the
	 * original entry time.
	 */
	public boolean first;

	public String orgin;
	public ChatContract.Presenter mPresenter;
	/**
	 * Holds "1", "7" or "8" while a presenter car-detail request is pending, so onCarDetailDataOk
	 * knows which screen to open. Each non-greeting bubble click resets it to null first.
	 */
	public String messageBubbleClickType;
	/**
	 * Holds the app_share object of the last type "1" bubble, which toCheckReportActivity reads
	 * for video and category data. It is not cleared, so a later report opened through
	 * getCarDetail also sees it.
	 */
	public JSONObject carCheckAppShareJsonObject;
	/**
	 * Never null after initData, because it is read with a "" default. isEmpty checks and string
	 * concatenation therefore see "" rather than "null".
	 */
	public String car_id = "";
	/**
	 * Wall-clock milliseconds of the first resume; stay durations are computed from it.
	 */
	public long enterTime;
	public TextView tv_chat_car_history;
	public PopupWindow popupWindow;
	public String custom_text_message;
	/**
	 * The most recent car-recommendation message that shows the change control. When a new
	 * recommendation is sent, this one's flag is cleared first.
	 */
	public EMMessage carRecommendChangeShowMessage;
	public String mAutoSendMessage;
	/**
	 * Holds the app_share object of the last type "8" bubble. clickUserCreditCard reads it, and
	 * that method may run again after the permission grant.
	 */
	public JSONObject mAppShareJsonObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the flag is already set when BaseActivity.onCreate
		// runs.
		isNoAddSwipeBack = true;
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_chat);

		// The order matters. initData must fill the fields before initFragment copies them into
		// the fragment arguments, and initUI reads orgin and msgInfo. The presenter is created
		// last, so mPresenter stays null until then.
		initData(savedInstanceState);
		initFragment();
		initUI();
		new ChatPresenter(this);
		// Records an IM consultation for this car only when a car id is known and LIUZISUOYIN is
		// not "0".
		if (!"0".equals(RecordConsultationUtil.LIUZISUOYIN) && !TextUtils.isEmpty(car_id)) {
			RecordConsultationUtil.requestAddRecordIM(car_id, RecordConsultationUtil.LIUZISUOYIN);
		}
	}

	/**
	 * init im fragment
	 */
	private void initFragment() {
		// Every context field is copied under the key the fragment reads. A field left null in
		// initData simply becomes a null argument.
		chatFragment = new EaseChatFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("chatType", 1);
		bundle.putString("userId", toChatUsername);
		bundle.putString("to_skill", to_skill);
		bundle.putString("skill_name", skill_name);
		bundle.putString("user_city", userCityName);
		bundle.putString("car_city", car_in_city_name);
		bundle.putString("usernickname", SPUtils.getIMUsername());
		bundle.putString("capacityMessage", msgInfo);
		bundle.putString("capacityStrongMessage", msgStrongInfo);
		bundle.putString("custom_text_message", custom_text_message);
		bundle.putString("serviceName", serviceName);
		bundle.putString("car_id", car_id);
		bundle.putString("is_zg_car", is_zg_car);
		bundle.putString("carname", carname);
		bundle.putString("yearmilege", yearmilege);
		bundle.putString("pircerStr", pircerStr);
		bundle.putString("isshowcarpic", isshowcarpic);
		bundle.putString("carpic", carpic);
		bundle.putString("trail_title", trail_title);
		bundle.putString("milege", milege);
		bundle.putString("item_url", item_url);
		bundle.putString("origin", orgin);
		bundle.putString("origin_button", origin_button);
		bundle.putString("comment", comment);
		bundle.putString("mortgage_price", mortgage_price);
		bundle.putString("rel_pricer", rel_pricer);
		bundle.putString("old_pricer", old_pricer);
		bundle.putString("auto_send_message", mAutoSendMessage);
		chatFragment.setArguments(bundle);
		chatFragment.setChatFragmentListener(this);

		// replace removes any fragment already in the container, so a recreated activity shows one
		// fresh chat fragment instead of stacking them.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
	}

	public String getCar_id() {
		return car_id;
	}

	/**
	 * initData
	 *
	 * @param savedInstanceState
	 */
	private void initData(Bundle savedInstanceState) {
		first = true;
		// Saved state wins. An absent or empty bundle falls back to the intent extras, and
		// onSaveInstanceState copies those extras into the saved state, so a restored activity
		// sees the same keys.
		Bundle arguments = savedInstanceState;
		if (arguments == null || arguments.size() <= 0) {
			arguments = getIntent().getExtras();
		}
		if (arguments != null) {
			// get user id or group id
			if (arguments.containsKey("userId")) {
				// Only these four identity keys are guarded with containsKey, so the config
				// fallback below can tell when no partner was given.
				toChatUsername = arguments.getString("userId");
			}
			if (arguments.containsKey("serviceName")) {
				serviceName = arguments.getString("serviceName");
			}
			if (arguments.containsKey("to_skill")) {
				to_skill = arguments.getString("to_skill");
			}
			if (arguments.containsKey("skill_name")) {
				skill_name = arguments.getString("skill_name");
			}
		}

		// Fallback when no partner id arrived: parse the stored IM config JSON into an ImBean.
		// Each non-empty config value overrides the matching field, and empty values leave the
		// argument values in place.
		if (TextUtils.isEmpty(toChatUsername)) {
			String imInfo = SPUtils.getImConfig(Utils.getApp().getApplicationContext());
			ImBean imBean = U2Gson.getInstance().fromJson(imInfo, new TypeToken<ImBean>() {
			}.getType());
			if (imBean != null) {
				if (!TextUtils.isEmpty(imBean.getUsername())) {
					toChatUsername = imBean.getUsername();
				}
				if (!TextUtils.isEmpty(imBean.getNickname())) {
					serviceName = imBean.getNickname();
				}
				if (!TextUtils.isEmpty(imBean.getIm_is_ext())) {
					to_skill = imBean.getIm_is_ext();
				}
				if (!TextUtils.isEmpty(imBean.getIm_is_ext_queuename())) {
					skill_name = imBean.getIm_is_ext_queuename();
				}
			}
		}


		// Ensures a bundle exists, so the getString calls below return null for missing keys
		// instead of failing on a null bundle.
		if (arguments == null) {
			arguments = new Bundle();
		}
		isVr = arguments.getString("is_vr");
		// Always comes from the city provider, never from the arguments; it reaches the fragment
		// as "user_city".
		userCityName = CityInfoProvider.getCityView(getThis()).getCityname();
		car_in_city_name = arguments.getString("car_city");
		is_zg_car = arguments.getString("is_zg_car");
		carname = arguments.getString("carname");
		yearmilege = arguments.getString("yearmilege");
		pircerStr = arguments.getString("pircerStr");
		isshowcarpic = arguments.getString("isshowcarpic");
		carpic = arguments.getString("carpic");
		trail_title = arguments.getString("trail_title");
		milege = arguments.getString("milege");
		item_url = arguments.getString("item_url");
		msgInfo = arguments.getString("capacityMessage");
		custom_text_message = arguments.getString("custom_text_message");
		msgStrongInfo = arguments.getString("capacityStrongMessage");
        car_id = arguments.getString("car_id", "");
        orgin = arguments.getString("origin");
		origin_button = arguments.getString("origin_button");
		comment = arguments.getString("comment");
		mortgage_price = arguments.getString("mortgage_price");
		rel_pricer = arguments.getString("rel_pricer");
		old_pricer = arguments.getString("old_pricer");
		mAutoSendMessage = arguments.getString("auto_send_message");

		// Per-chat car city cache. A passed city is stored under the partner id, and a missing one
		// (null, not empty) is restored from storage. Example: opening with car_city "A" stores
		// it; reopening without that extra reads "A" back.
		if (!TextUtils.isEmpty(toChatUsername)) {
			String city_name = car_in_city_name;
			if (city_name == null) {
				city_name = SPUtils.getCarCityName(toChatUsername);
				car_in_city_name = city_name;
			} else {
				SPUtils.setCarCityName(toChatUsername, city_name);
			}
		}

		// Stays "" when no user info is cached, so the event string still carries an empty tel_num
		// field.
		String tel_num = "";
		if (UserUtils.getUserInfo() != null) {
			tel_num = UserUtils.getUserInfo().getMobile();
		}
		// Analytics event tagged with the app IM name, the logged-in IM user, phone and car id,
		// using the same page id that getPid returns.
		SSEventUtils.sendGetOnEventUxinUrl("c", "im_session#username=" + SPUtils.getIMUsername() + "/imusername=" + EMClient.getInstance().getCurrentUser() + "/tel_num=" + tel_num + "/carid=" + car_id, "u2_88");
		HyphenateHelper.getInstance().requestIMInfoRecord(car_id);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume counts as entry time, so stays measured in onStop include time
		// spent in the background.
		if (first) {
			first = false;
			enterTime = System.currentTimeMillis();
		}
		// The history tip appears once per install. The flag is saved right after the popup is
		// scheduled, so even if it never actually shows it will not be retried.
		if (!SPUtils.getChatHistoryTipIsNotify()) {
			showHistoryTipPopupWindow();
			SPUtils.setChatHistoryTipIsNotify(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mStatusBarManager.setStatusBarNoHeight();
	}

	@Override
	public void onStop() {
		super.onStop();
		long leaveTime = System.currentTimeMillis();
		// Whole seconds since the first resume; integer division truncates. Example: enterTime
		// 10000 and leaveTime 15900 give 5.
		long time = (leaveTime - enterTime) / 1000;
		SSEventUtils.sendGetOnEventUxinUrl("q", "im_quit#time=" + time, getPid(), true);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the launch arguments across recreation, because initData prefers
		// savedInstanceState over the intent extras.
		if (getIntent().getExtras() != null) {
			outState.putAll(getIntent().getExtras());
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// The new intent's extras are not read and getIntent keeps the original, so only the
		// message list is refreshed.
		if (chatFragment != null) {
			chatFragment.refreshMessage();
		}
	}

	@Override
	public void onBackPressed() {
		if (!TextUtils.isEmpty(msgInfo)) {
			if (msgInfo.contains("点击体验")) {
			}
		}
		// The result is set before the fragment handles the back press, so the caller receives
		// RESULT_OK however the screen closes.
		setResult(RESULT_OK);
		chatFragment.onBackPressed();
	}

	@Override
	public void initUI() {
		mTopBar = (TopBarLayout) findViewById(R.id.top_bar);
		commonSimpleTopBar = mTopBar.getCommonSimpleTopBar();
		// Value 0 marks the chat side as selected. Choosing 1 finishes with a fade-out, returning
		// to the caller. The switch is shown only when orgin is "market".
		uiSwitchForCarMarket = new UISwitchForCarMarket(this);
		uiSwitchForCarMarket.setValue(0);
		uiSwitchForCarMarket.setOnSwitchChangedListener(new UISwitchForCarMarket.OnSwitchChangedListener() {
			@Override
			public void onSwitchChanged(View v, int selected, boolean isChange, boolean isClick) {
				if (selected == 1) {
					setResult(RESULT_OK);
					finish();
					overridePendingTransition(0, com.selvovel.commonmodules.R.anim.fade_out);
					SSEventUtils.sendGetOnEventUxinUrl("c", "list_switch#tab=1", getPid());
				}

			}
		});

		refreshChatTitle();
		// Two bar layouts. From "market" there is a close icon plus the switch as the title.
		// Otherwise there is a back button, a fixed title and a right text that opens the
		// viewed-car history through the market module service, if that service is registered.
		if ("market".equals(orgin)) {
			commonSimpleTopBar.setLeftButtonAndListener(R.drawable.new_common_title_close, new CommonSimpleTopBar.LeftButtonClickListener() {
				@Override
				public void onClick(View view) {
					setResult(RESULT_OK);
					finish();
					overridePendingTransition(0, com.selvovel.commonmodules.R.anim.fade_out);
				}
			})
					.addCustomTitle(uiSwitchForCarMarket);
		} else {
			commonSimpleTopBar.setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
				@Override
				public void onClick(View view) {
					if (!TextUtils.isEmpty(msgInfo)) {
						if (msgInfo.contains("点击体验")) {
						}
					}
					setResult(RESULT_OK);
					finish();
				}
			}).setTitleText("在线客服").setRightTextAttri("浏览历史", 14, getResources().getColor(R.color.white)).
					setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
						@Override
						public void onClick(View view) {
							// The service lookup may return null when the module is absent; in
							// that case only the analytics click is sent.
							IU2MarketModule iU2MarketModule = Router.getService(IU2MarketModule.class, "marketModuleKey");
							if (iU2MarketModule != null) {
								iU2MarketModule.startChatCarHistoryFragment(toChatUsername, getSupportFragmentManager());
							}
							SSEventUtils.sendGetOnEventUxinUrl("c", "history_im", getPid());
						}
					});
		}
		// The right text view anchors the history tip popup. It is read after the bar is
		// configured, and in the "market" layout it may have no text.
		tv_chat_car_history = commonSimpleTopBar.getRightTextView();
	}

	private void showHistoryTipPopupWindow() {
		// Posting defers the popup until the anchor is laid out, so its width is valid for the
		// offset calculation.
		tv_chat_car_history.post(new Runnable() {
			@Override
			public void run() {
				@SuppressLint("InflateParams") View popupView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.im_chat_car_history_tip_popup, null, false);
				TextView tv_chat_history_know = (TextView) popupView.findViewById(R.id.tv_chat_history_know);

				// A focusable 156 by 124 dp popup. Focusable plus outside-untouchable means it
				// captures input while shown.
				popupWindow = new PopupWindow(popupView, ScreenUtils.dip2px(ChatActivity.this, 156), ScreenUtils.dip2px(ChatActivity.this, 124), true);
				popupWindow.setContentView(popupView);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(false);
				popupWindow.setTouchable(true);
				popupWindow.setAnimationStyle(com.selvovel.commonmodules.R.style.anim_pop);  //设置加载动画
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_im_chat_history_tip_popup));
				popupWindow.getContentView().measure(0, 0);

				popupWindow.getContentView().getMeasuredWidth();

				// The x offset right-aligns the popup with the anchor plus 5 dp. Example with a
				// 468 px popup, a 150 px anchor and 5 dp equal to 15 px: -468 + 150 + 15 = -303,
				// so the popup's right edge sits 15 px past the anchor's right edge.
				popupWindow.showAsDropDown(tv_chat_car_history, -popupWindow.getWidth() + tv_chat_car_history.getWidth() + ScreenUtils.dip2px(ChatActivity.this, 5), ScreenUtils.dip2px(ChatActivity.this, 5));
				//跟MotionEvent有关的是以下内容
				popupWindow.setTouchInterceptor(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Every touch is consumed. Only a press landing on the "know" button
						// dismisses early; all other touches are swallowed while the tip shows.
						if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchPointInView(tv_chat_history_know, event.getRawX(), event.getRawY())) {
							dismissHistoryTipPopup();
						}
						return true;
					}
				});
				// The popup closes on its own after 5000 ms. dismissHistoryTipPopup checks
				// isShowing, so a close after a manual dismiss does nothing.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissHistoryTipPopup();
					}
				}, 5000);
			}
		});
	}


	/**
	 * Hit test in screen coordinates, matching getRawX and getRawY. All edges are inclusive, and a
	 * null view never matches.
	 */
	private boolean isTouchPointInView(View view, float x, float y) {
		if (view == null) {
			return false;
		}

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + view.getMeasuredWidth();
		int bottom = top + view.getMeasuredHeight();
		if (y >= top && y <= bottom && x >= left && x <= right) {
			return true;
		}
		return false;
	}

	private void dismissHistoryTipPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Always sets the fixed title; syncChatUserInfor calls it again after saving the contact.
	 */
	private void refreshChatTitle() {
		commonSimpleTopBar.setTitleText("在线客服");
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		// No extend-menu item is handled here; false leaves the click to the fragment.
		return false;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onAvatarClick(String username, String avatar, String userId) {
		// Reports the same quit duration as onStop, then a service-avatar click. It navigates only
		// when userId is neither null nor the literal "null".
		long leaveTime = System.currentTimeMillis();
		long time = (leaveTime - enterTime) / 1000;
		SSEventUtils.sendGetOnEventUxinUrl("q", "im_quit#time=" + time, getPid(), true);
		SSEventUtils.sendGetOnEventUxinUrl("c", "kefu_im", getPid());
		if (userId == null || "null".equals(userId)) {
			return;
		}
		XRouterUtil xRouterUtil = XRouterUtil.factory(
				this,
				XRouterConstant.getUri("customerservice", "/customerservice"));

		xRouterUtil.putExtra("username", username);
		xRouterUtil.putExtra("avatar", avatar);
		xRouterUtil.putExtra("userId", userId);
		xRouterUtil.start();
	}

	@Override
	public void onAvatarLongClick(String username) {
	}

	/**
	 * Checks run in order: greeting texts return false; then msgtype article routing; then the
	 * car_detail attribute; then a weichat enquiry invitation; otherwise false. Returning true
	 * tells the fragment the tap was handled.
	 */
	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		// greeting texts are left to the default handling
		if (message.getBody() instanceof EMTextMessageBody) {
			EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
			if (textMessageBody != null) {
				String textMessage = textMessageBody.getMessage();
				if (!TextUtils.isEmpty(textMessage)) {
					// Greeting bubbles are matched by substring or exact text and left to the
					// fragment.
					if (textMessage.contains("请问有什么可帮您") || textMessage.equals("优信为您提供购车顾问服务，帮您全国范围挑好车")) {
						return false;
					}
				}
			}
		}
		// Cleared so an older pending type cannot drive onCarDetailDataOk. Clicks that do not set
		// a type leave it null, and that callback then does nothing.
		this.messageBubbleClickType = null;
		Intent intent = new Intent();
		try {
			// Any missing attribute or key throws inside this try. The exception is caught and
			// logged, and the method falls through to the car_detail and weichat checks; a plain
			// text message takes this path.
			JSONObject msgtypeAttribute = message.getJSONObjectAttribute("msgtype");
			JSONObject article = msgtypeAttribute.getJSONArray("articles").getJSONObject(0);
			JSONObject app_share = article.getJSONObject("app_share");
			String itemType = app_share.getString("type");
			// Computed before the switch, so a message without "url" or "detail_info" fails for
			// every type, even those that never use it. Example: "x?a=1" becomes "x?a=1&from=app".
			String url = article.has("url") ? article.getString("url") + "&from=app" : app_share.getString("detail_info");
			switch (itemType) {
				// Asynchronous: the app_share is kept for the report extras, and onCarDetailDataOk
				// opens the check report when the presenter answers.
				case "1":
					this.messageBubbleClickType = "1";
					if (app_share != null) {
						this.carCheckAppShareJsonObject = app_share;
						mPresenter.requestCarDetail(this, app_share.getString("carid"));
					}
					return true;
				case "2":
					if (article != null) {
						// Opens the article's picurl in the full-screen image viewer under the
						// "localUrl" key.
						intent.setClass(this, EaseShowBigImageXinActivity.class);
						intent.putExtra("localUrl", article.getString("picurl"));
						startActivity(intent);
					}
					return true;
				case "3":
					// Types 3, 5, 6, 9 and 10 all open the same web page with a share button; type
					// 10 also sends an offer click event first.
					intent = new Intent();
					intent.putExtra("webview_goto_url", url);
					intent.putExtra("SHOW_SHARE_BUTTON", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					XRouterUtil xRouterUtil = XRouterUtil.factory(
							this,
							XRouterConstant.getUri("webView", "/webView"),
							intent);
					xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					xRouterUtil.start();
					return true;
				case "4":
					// Opens car detail directly from the bubble's carid, without a presenter
					// request.
					String uri = XRouterConstant.getUri("carDetail", "/carDetail");
					DefaultUriRequest request = new DefaultUriRequest(this, uri);
					request.putExtra("car_id", app_share.getString("carid"));
					request.putExtra("from_pid", getPid());
					if ("1".equals(isVr)) {
						request.putExtra("is_vr", true);
					}
					request.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					request.start();
					return true;
				case "5":
					intent = new Intent();
					intent.putExtra("webview_goto_url", url);
					intent.putExtra("SHOW_SHARE_BUTTON", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					xRouterUtil = XRouterUtil.factory(
							this,
							XRouterConstant.getUri("webView", "/webView"),
							intent);
					xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					xRouterUtil.start();
					return true;
				case "6":
					intent = new Intent();
					intent.putExtra("webview_goto_url", url);
					intent.putExtra("SHOW_SHARE_BUTTON", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					xRouterUtil = XRouterUtil.factory(
							this,
							XRouterConstant.getUri("webView", "/webView"),
							intent);
					xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					xRouterUtil.start();
					return true;
				case "7":
					// Asynchronous: onCarDetailDataOk turns the fetched details into a
					// parameter-configuration screen.
					this.messageBubbleClickType = "7";
					mPresenter.requestCarDetail(this, app_share.getString("carid"));
					return true;
				case "8":
					this.messageBubbleClickType = "8";
					// The app_share is stored before the call because clickUserCreditCard may
					// instead request a permission and run again later.
					this.mAppShareJsonObject = app_share;
					clickUserCreditCard();
					return true;
				case "9":
					intent = new Intent();
					intent.putExtra("webview_goto_url", url);
					intent.putExtra("SHOW_SHARE_BUTTON", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					xRouterUtil = XRouterUtil.factory(
							this,
							XRouterConstant.getUri("webView", "/webView"),
							intent);
					xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					xRouterUtil.start();
					return true;
				case "10":
					SSEventUtils.sendGetOnEventUxinUrl("c", "offer_im#carid=" + app_share.getString("carid"), getPid(), true);
					intent = new Intent();
					intent.putExtra("webview_goto_url", url);
					intent.putExtra("SHOW_SHARE_BUTTON", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					xRouterUtil = XRouterUtil.factory(
							this,
							XRouterConstant.getUri("webView", "/webView"),
							intent);
					xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
					xRouterUtil.start();
					return true;

				// Unknown types leave the switch and continue to the checks below.
				default:
			}
		} catch (Exception e) {
			e.printStackTrace();
		}



		// Messages flagged car_detail open car detail using their car_id attribute, which defaults
		// to "".
		if (message.getBooleanAttribute("car_detail", false)) {
			String uri = XRouterConstant.getUri("carDetail", "/carDetail");
			DefaultUriRequest request = new DefaultUriRequest(this, uri);
			request.putExtra("car_id", message.getStringAttribute("car_id", ""));
			if ("1".equals(isVr)) {
				request.putExtra("is_vr", true);
			}
			request.putExtra("from_pid",getPid());
			request.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
			request.start();
			return true;
		}
		try {
			// An enquiry invitation opens the evaluation dialog only while isEval is false. It
			// still returns true once evaluated, so the tap is consumed; a successful result
			// arrives in enquirySuccess.
			JSONObject weichatJson = message.getJSONObjectAttribute("weichat");
			if (weichatJson != null && weichatJson.has("ctrlType")) {
				String ctrlType = weichatJson.getString("ctrlType");
				switch (ctrlType) {
					case "inviteEnquiry":
						if (!message.getBooleanAttribute("isEval", false)) {
							SSEventUtils.sendGetOnEventUxinUrl("c", "comment_im", getPid());
							EaseEnquiryDialog easeEnquiryDialog = new EaseEnquiryDialog(this, message, toChatUsername);
							easeEnquiryDialog.setEnquiryResultListener(this);
							easeEnquiryDialog.show();
						}
						return true;


					default:
						break;

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Uses type "8" so onCarDetailDataOk opens the check report for this chat's car_id.
	 */
	public void getCarDetail() {
		messageBubbleClickType = "8";
		mPresenter.requestCarDetail(this, car_id);
	}

	/**
	 * 跳转报告
	 *
	 * @param carViewBean
	 */
	private void toCheckReportActivity(DetailCarViewBean carViewBean) {
		if (carViewBean == null) {
			return;
		}
		// The phone parameters travel with the report intent; the dealer tel is set only when
		// dealer data exists.
		PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
		phoneCallNeedParamBean.setCarid(carViewBean.getCarid());
		phoneCallNeedParamBean.setMobile(carViewBean.getMobile());
		if (carViewBean.getDealer_data() != null) {
			phoneCallNeedParamBean.setDealerTel(carViewBean.getDealer_data().getTel());
		}
		phoneCallNeedParamBean.setIs_zg_car(carViewBean.getIs_zg_car() + "");
		Intent intent = new Intent();

		boolean is_local_take_look = "1".equals(carViewBean.getIs_take_look()) && "0".equals(carViewBean.getIs_zg_car());
		intent.putExtra("is_local_take_look", is_local_take_look);
		intent.putExtra("is_zg_car", "1".equals(carViewBean.getIs_zg_car()));
		intent.putExtra("phone_param", phoneCallNeedParamBean);

		if (carCheckAppShareJsonObject != null) {
			try {
				// A video_type of "1" selects navigation id 1. Otherwise the first "-" part of
				// category_ids is the id, and the whole string is passed too. Example: "12-34"
				// gives id 12. A missing key throws, so the remaining extras are skipped, but
				// navigation still happens.
				boolean hasVideo = "1".equals(carCheckAppShareJsonObject.getString("video_type"));
				if (hasVideo) {
					//移动端点击小视频跳转，默认数字标识
					intent.putExtra("car_check_data_daohan_id", 1);
				} else {
					String category_ids = carCheckAppShareJsonObject.getString("category_ids");

					IDetailsModule iDetailsModule = Router.getService(IDetailsModule.class, "detailModuleKey");
					if (iDetailsModule != null) {
						// start_time is parsed as a long and recorded as play history, only when
						// the details module is registered.
						iDetailsModule.putPlayHistoryRecord(carViewBean.getCarid(), Long.parseLong(carCheckAppShareJsonObject.getString("start_time")));
					}

					if (!TextUtils.isEmpty(category_ids)) {
						String[] idsSplit = category_ids.split("-");
						if (idsSplit != null && idsSplit.length > 0) {
							intent.putExtra("car_check_data_daohan_id", Integer.parseInt(idsSplit[0]));
						}
					}

					if (!TextUtils.isEmpty(category_ids)) {
						intent.putExtra("car_check_data_category_ids", category_ids);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// PhoneCallUtils adds its ask-price extras to the same intent after the view bean JSON.
		intent.putExtra("has_set_record_time", true);
		intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(carViewBean));

		PhoneCallUtils.constructToAskPriceIntent(intent, carViewBean);
		XRouterUtil xRouterUtil = XRouterUtil.factory(
				this,
				XRouterConstant.getUri("checkReport", "/checkReport"),
				intent);
		xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
		xRouterUtil.start();
	}

	@Override
	public void onMessageBubbleLongClick(final EMMessage message) {
		// Only text messages with a non-blank body get the menu; comparing ordinals is equivalent
		// to comparing the types. The two listeners match the two labels in order: copy, then
		// delete.
		if (message.getType().ordinal() == EMMessage.Type.TXT.ordinal() && message.getBody() != null && !TextUtils.isEmpty(((EMTextMessageBody) message.getBody()).getMessage().trim())) {
			final AlertDialogHelper ad = new AlertDialogHelper(this);
			ad.setTitle("操作消息");
			ad.setBody(new String[]{"复制消息", "删除消息"}, new View.OnClickListener() {
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View v) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// Copies the full, untrimmed text through the text ClipboardManager.
					cmb.setText(((EMTextMessageBody) message.getBody()).getMessage());
					XinToast.showMessage("已成功复制到剪切板");
					ad.getDialog().dismiss();
				}
			}, new View.OnClickListener() {
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View v) {
					// The dialog closes before the fragment deletes the message by its id.
					ad.getDialog().dismiss();
					chatFragment.deleteMessage(message.getMsgId());
				}
			});
		}
	}


	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		// null means no custom chat rows are added.
		return null;
	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {
	}

	/**
	 * 同步聊天对象信息
	 */
	private void syncChatUserInfor() {
		// Without a partner id no request is sent.
		if (TextUtils.isEmpty(toChatUsername)) {
			return;
		}
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
		params.put("userid", toChatUsername);

		String chatInfoUrl = Global.urlConfig.url_IMInfo().url;
		HttpSender.sendPost(chatInfoUrl, params, new HttpCallback() {


			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int code, String data) {
				TypeToken<JsonBean<EaseUser>> typeToken = new TypeToken<JsonBean<EaseUser>>() {
				};
				JsonBean<EaseUser> jsonBean = U2Gson.getInstance().fromJson(data, typeToken.getType());
				// The response username becomes the nickname and the username is replaced by the
				// chat id, so the saved contact is keyed by the chat partner and shows the
				// server's name.
				EaseUser easeUser = jsonBean.getData();
				easeUser.setNickname(easeUser.getUsername());
				easeUser.setUserName(toChatUsername);
				//拿到了聊天对象的nickname username avatar
				ChatContactDao contactDao = ChatContactDao.getInstance();
				//保存聊天对象信息
				contactDao.saveOrUpdate(easeUser);
				// Refreshes the messages after saving, so rows can pick up the stored contact
				// info.
				chatFragment.refresh();
				refreshChatTitle();
			}

			@Override
			public void onFailure(int code, Exception exception, String message) {
				XinToast.showMessage(message);
			}
		});

	}

	/**
	 * 获取猜你喜欢数据
	 */
	public void getRealFav() {
		// Posts with the guess-like AB version and the search city id, when a city view exists.
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
		params.put("abtest", ABGlobal.HOME_GUESS_LIKE_VERSION);
		if (CityInfoProvider.getCityView(this) != null) {
			params.put("search_cityid", CityInfoProvider.getCityView(this).getSearch_cityid());
		}
		String url_real_fav = Global.urlConfig.url_real_fav().url;
		HttpSender.sendPost(url_real_fav, params, new HttpCallback() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int code, String data) {
				TypeToken<JsonBean<EaseCarRecommendBean>> typeToken = new TypeToken<JsonBean<EaseCarRecommendBean>>() {
				};
				JsonBean<EaseCarRecommendBean> carRecommendBeanJsonBean = U2Gson.getInstance().fromJson(data, typeToken.getType());
				EaseCarRecommendBean carView = carRecommendBeanJsonBean.getData();
				// A recommendation is posted only when the list is non-empty; the raw response
				// string, not the parsed bean, goes into the message.
				if (carView != null && carView.getList() != null && carView.getList().size() > 0) {
					sendCarRecommendMessage(data);
				}

			}

			@Override
			public void onFailure(int code, Exception exception, String message) {
				XinToast.showMessage(message);
			}
		});


	}

	private void sendCarRecommendMessage(String response) {
		// Only the newest recommendation keeps the change control, so the previous one's flag is
		// cleared first.
		if (carRecommendChangeShowMessage != null) {
			carRecommendChangeShowMessage.setAttribute("message_car_recommend_change_show", false);
		}
		// Built as a received message from the partner and only saved locally, so it appears in
		// the conversation without being sent to the server.
		EMMessage mess = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		mess.setFrom(toChatUsername);
		mess.setAttribute("message_type_recv_is_car_recommend", true);
		mess.setAttribute("message_car_recommend_str", response);
		mess.setAttribute("message_car_recommend_change_show", true);

		EMClient.getInstance().chatManager().saveMessage(mess);

		chatFragment.refreshSelectLast();
		// Recorded after the refresh, so the next recommendation can clear this one's flag.
		carRecommendChangeShowMessage = mess;
	}

	@Override
	public void syncInfo() {
		// The fragment's ServerChatInfo callback; it triggers the contact sync.
		syncChatUserInfor();

	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

	@Override
	public void onCarDetailDataOk(DetailCarViewBean carViewBean) {
		// Without a pending type the result is ignored. The type is not reset here, so a later
		// result reuses it.
		if (TextUtils.isEmpty(this.messageBubbleClickType)) {
			return;
		}
		switch (messageBubbleClickType) {
			case "1":
			case "8":
				toCheckReportActivity(carViewBean);
				break;
			case "7":
				CarParamInfoBean carParamInfoBean = new CarParamInfoBean();
				carParamInfoBean.setCarid(carViewBean.getCarid());
				carParamInfoBean.setBrandname(carViewBean.getBrandname());
				carParamInfoBean.setSerialname(carViewBean.getSerialname());
				carParamInfoBean.setModename(carViewBean.getModename());
				carParamInfoBean.setMileage(carViewBean.getMileage());
				carParamInfoBean.setPrice(carViewBean.getPrice());
				carParamInfoBean.setIm_username(carViewBean.getIm_username());
                // Built as imItemUrl + "/" + hashed city id + "/che" + carid + ".html". Example:
                // carid 123 gives ".../<hash>/che123.html"; an empty city id leaves
                // "//che123.html".
                String im_url = Global.urlConfig.imItemUrl() + "/" + hashidCityId(carViewBean.getCityid()) + "/che" + carViewBean.getCarid() + ".html";
                carParamInfoBean.setIm_url(im_url);
				carParamInfoBean.setIs_zg_car(String.valueOf(carViewBean.getIs_zg_car()));
				carParamInfoBean.setIm_is_ext_queuename(carViewBean.getIm_is_ext_queuename());
				carParamInfoBean.setCityname(carViewBean.getCityname());
				String username = "";
				if (carViewBean.getDealer_data() != null && carViewBean.getDealer_data().getDealername() != null) {
					username = carViewBean.getDealer_data().getDealername();
				}
				// im_user_type 1 maps to "1"; every other value maps to "2".
				String userType = "2";
				if (carViewBean.getIm_user_type() == 1) {
					userType = "1";
				}
				carParamInfoBean.setUsername(username);
				carParamInfoBean.setUserType(userType);
                carParamInfoBean.setCarname(carViewBean.getCarname());
                carParamInfoBean.setRegist_date(carViewBean.getRegist_date());
                carParamInfoBean.setMortgage_price(carViewBean.getMortgage_price());
                // The top picture is set only when a non-empty picture source exists.
                if (carViewBean.getPic() != null && !TextUtils.isEmpty(carViewBean.getPic().getPic_src())) {
					carParamInfoBean.setToppic(carViewBean.getPic().getPic_src());
				}

				carParamInfoBean.setIs_show_online_chat(carViewBean.getIs_show_online_chat() + "");


				String uri = XRouterConstant.getUri("parameterConfiguration", "/parameterConfiguration");
				DefaultUriRequest request = new DefaultUriRequest(this, uri);
				request.putExtra("car_detail", carParamInfoBean);
				request.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
				request.start();
				break;
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
				break;
		}
	}

	/**
	 * An empty id returns "". Otherwise the id is parsed as a long and Hashids-encoded; a
	 * non-numeric id throws NumberFormatException to the caller.
	 */
	private String hashidCityId(String cityId) {
		String search_cityid = "";
		if (!TextUtils.isEmpty(cityId)) {
			Hashids hashids = new Hashids();
			search_cityid = hashids.encode(Long.parseLong(cityId));
		}
		return search_cityid;
	}

	@Override
	public void onCarDetailDataFailure() {

	}

	@Override
	public void setPresenter(ChatContract.Presenter presenter) {
		// The only place mPresenter is assigned.
		this.mPresenter = presenter;
	}


	@Override
	public void onEnterToChatDetails() {

	}

	@Override
	public void enquirySuccess() {
		// After a successful evaluation, the clicked row is cast to an enquiry row and
		// re-rendered. The adapter's clicked-row reference is then cleared so a later result
		// cannot touch the same row.
		if (chatFragment != null && chatFragment.getMessageList() != null && chatFragment.getMessageList().getMessageAdapter() != null) {
			EaseChatRowEnquiry easeChatRowEnquiry = (EaseChatRowEnquiry) chatFragment.getMessageList().getMessageAdapter().getClickEaseChatRow();
			if (easeChatRowEnquiry != null) {
				easeChatRowEnquiry.onSetUpView();
			}

			chatFragment.getMessageList().getMessageAdapter().setClickEaseChatRow(null);
		}
	}

	@Override
	public String getPid() {
		// Constant page id sent with every analytics event on this screen.
		return "u2_88";
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The annotation with code 1638 lets EasyPermissions call this method again after that
	 * permission request is granted. When the fingerprint SDK is on and permissions are missing,
	 * it requests them and returns. When they are present, it uploads fingerprint data and
	 * continues. mAppShareJsonObject must already be set by a type "8" bubble.
	 */
	@AfterPermissionGranted(1638)
	public void clickUserCreditCard() {
		if (Global.mOpenFingerprintSDK) {
			if (!EasyPermissions.hasPermissions(getThis(), FingerprintPermissionUitls.PERMS_CALENDER_CONTACT)) {
				EasyPermissions.requestPermissions(getThis(), "", 1638, FingerprintPermissionUitls.PERMS_CALENDER_CONTACT);
				return;
			} else {
				FingerPrintConfig.upLoadFingerPrintData(getThis());
			}
		}
		try {
			String url = mAppShareJsonObject.getString("url");
			mAppShareJsonObject.getString("intro");
			String carId = mAppShareJsonObject.getString("carid");
			// A zg value of "2" maps to is_zg_car "1"; anything else maps to "0".
			String is_zg_car = "2".equals(mAppShareJsonObject.getString("zg")) ? "1" : "0";

			if (TextUtils.isEmpty(carId)) {
				SSEventUtils.sendGetOnEventUxinUrl("c", "audit_im", getPid());
			} else {
				SSEventUtils.sendGetOnEventUxinUrl("c", "audit_im#carid=" + carId + "/type=" + is_zg_car, getPid());
			}

			Intent i = new Intent();
			String latitude = "";
			String longitude = "";
			String device = ApiKeyUtils.getNB();

			// The last location is read from MMKV; coordinates are appended only when a stored
			// location exists.
			AMapLocation aMapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
			if (aMapLocation != null) {
				longitude = String.valueOf(aMapLocation.getLongitude());
				latitude = String.valueOf(aMapLocation.getLatitude());
			}
			String platform_param = "from_platform=APP&os_type=android&device=" + device;

			if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
				platform_param += "&commit_longitude=" + longitude;
				platform_param += "&commit_latitude=" + latitude;
			}

			// Appended with "&", so url is expected to already carry a query. Example: "p?x=1"
			// becomes "p?x=1&from_platform=APP&os_type=android&device=D", followed by the two
			// coordinates when known.
			url = url + "&" + platform_param;
			i.putExtra("webview_goto_url", url);
			i.putExtra("show_loading_when_upload", true);

			XRouterUtil xRouterUtil = XRouterUtil.factory(
					this,
					XRouterConstant.getUri("mineYangCheKX", "/mineYangCheKX"),
			i);
			xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.slide_in_right, com.selvovel.commonmodules.R.anim.free);
			xRouterUtil.start();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}


	/**
	 * 如果有不同意的权限
	 *
	 * @param requestCode
	 * @param perms
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Only a permanent denial of request 1638 is handled, through the fingerprint helper;
		// ordinary denials are ignored.
		if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
			if (1638 == requestCode) {
				FingerprintPermissionUitls.calenderContactPermanentlyDenied(getThis());
			}
		}

	}

	/**
	 * 处理权限的回调
	 *
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Forwarding to EasyPermissions dispatches the granted and denied callbacks and re-runs
		// the method annotated with the matching code.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//把结果回调注册
		EasyPermissions.onRequestPermissionsResult(
				requestCode, permissions, grantResults, this);
	}

	public void setCarRecommendChangeShowMessage(EMMessage carRecommendChangeShowMessage) {
		// Lets callers register an existing recommendation message, so the next
		// sendCarRecommendMessage clears its change flag.
		this.carRecommendChangeShowMessage = carRecommendChangeShowMessage;
	}
}
