/*
 * Shows the user's pay-half car order. onCreate binds the views, and init then loads the order if
 * the user is logged in or closes the screen if not. The response goes to showOrder, which picks
 * the panels to show from the order status. A successful load starts two more requests, one for
 * the signing contract's name and link and one for the contract list; their results are kept in
 * fields that click handlers read later. While the order awaits confirmation, the user gets an SMS
 * code, which starts a 30-second resend countdown, ticks the agreement box and types the code;
 * only then is confirm enabled, and an OK result from the screen it opens reloads the order.
 */
package com.selvovel.homemine.mine.half;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.half.user_halfpricecar.HalfCarOrderBean;
import com.selvovel.homemine.webview.WebViewAccordActivity;
import com.solrino.commonbusiness.webview.WebViewActivity;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.agent.ContentFrameLayout;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.homemine.mine.contract.UserContractBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserContractListBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.coreutils.util.PermissionChecker;
import com.selvovel.xinrouter.RouterHelper;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.handmark.pulltorefresh.library.internal.ViewCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the permission callbacks so that CALL_PHONE grant and denial results, routed through
 * onRequestPermissionsResult, arrive in onPermissionsGranted and onPermissionsDenied.
 */
@NBSInstrumented
public class HalfCarOrderDetailActivity extends BaseActivity implements PermissionUtils.PermissionCallbacks {

	private TextView titleView;
	private ImageButton backButton;

	private ImageView carImageView;
	private TextView carNameView;			//车名
	private TextView carPriceView;			//车辆新车价格
	private TextView hadPayMoneyView;		//已支付首付款
	private TextView owningTotalView;		//我司所有权
	private TextView wzLoadView;			//含违章借款
	private RelativeLayout weiZhongOwnLayout;	//我司所有权Layout

	/**
	 * Row for the extra charge whose visibility showFiveHundredSection sets from the order's flag.
	 */
	private RelativeLayout retPayLayout;
	private TextView retNameView;			//违章金名字
	private TextView retPayView;			//违章金额

	//等待我司审核
	private ViewGroup waitCheckLayout;
	private TextView call1View;
	//确认无误
	private ViewGroup confirmWarningLayout;
	private CheckBox certificateCheckBox;
	private TextView agreementView;			//电子签协议
	private Button confirmOrderButton;		//确认订单
	//订单失败
	private ViewGroup orderFailLayout;
	private TextView call2View;

	private ViewGroup containerLayout;
	private LoadingHelper loadingHelper;
	private ScrollView scrollView;

	//购车成功
	private LinearLayout purchaseSuccessLayout;
	private TextView carNameTextView;
	private TextView firstPaymentView;					//首付款
	private TextView debtView;							//需还借款
	private Button transferProgressButton;						//过户进度
	private Button buyCarDebtsButton;						//购车借款
	/**
	 * Filled only by loadContractList after the order loads; until then, or if the list is empty,
	 * tapping either IOU detail view does nothing.
	 */
	private ArrayList<UserContractBean> contractList;    //合同信息
	/**
	 * Set by loadElectronicContract only when the first entry has a non-empty URL; the agreement
	 * click handler checks it and shows a wait message while it is empty.
	 */
	private String contractUrl;		//合同链接

	/**
	 * Created in onCreate before init, because init may call loadOrderDetail, which sends its
	 * request through this helper.
	 */
	HttpRequestHelper requestClient;
	/**
	 * Receives before/after notifications from the lifecycle overrides; every use checks it for
	 * null first.
	 */
	public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

	public BaseActivity getActivityContext() {
		return this;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

	public Object getRequestContext() {
		return this.getActivityContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Tracing starts before super.onCreate and ends at exitMethod, so the layout inflation and
		// the first request setup are inside the traced span.
		NBSTraceEngine.startTracing(this.getClass().getName());
		if(instrumentation!=null){
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_half_car_pay_detail);
		
		// The views must be bound first: the LoadingHelper below wraps containerLayout, and init
		// uses smsCodeEdit, callView and the other views.
		initViews();
		requestClient = new HttpRequestHelper(this.getActivityContext());
		loadingHelper = new LoadingHelper(containerLayout, getLayoutInflater());
		// init comes after requestClient and loadingHelper exist, because it may start
		// loadOrderDetail, whose onStart calls loadingHelper.showLoading.
		init();
		bindClickListeners();

		// Passes the instrumentation to the root content view only when the theme provides the
		// instrumented frame layout; other root types are left alone.
		View contentView = findViewById(android.R.id.content);
		if (contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).instrumentation = instrumentation;
		}

		if(instrumentation!=null){
			instrumentation.onCreateAfter();
		}

		NBSTraceEngine.exitMethod();
	}

	private TextView callView;
	private TextView iouDetailView;
	private TextView iouDetailAltView;
	private EditText smsCodeEdit;

	/**
	 * Only looks up views; no listeners or data are set here, so it can run before the helpers are
	 * created.
	 */
	private void initViews(){

		titleView = (TextView) findViewById(R.id.tvTitle);
		backButton = (ImageButton) findViewById(R.id.imgBtBack);
		carImageView = (ImageView) findViewById(R.id.ivCarPic);
		carNameView = (TextView) findViewById(R.id.tvCarName);
		carPriceView = (TextView) findViewById(R.id.tvCarPrice);
		hadPayMoneyView = (TextView) findViewById(R.id.tvHadPayMoney);
		owningTotalView = (TextView) findViewById(R.id.tvOwningTotal);
		wzLoadView = (TextView) findViewById(R.id.tvWZLoad);

		retNameView = (TextView) findViewById(R.id.tv_retname);
		retPayView = (TextView) findViewById(R.id.tv_retpay);

		confirmWarningLayout = (ViewGroup) findViewById(R.id.llConfirmOrderWarning);
		certificateCheckBox = (CheckBox) findViewById(R.id.read_certificate_public_info);
		agreementView = (TextView) findViewById(R.id.tvHalfAgreement);
		confirmOrderButton = (Button) findViewById(R.id.btnConfirmOrder);
		orderFailLayout = (ViewGroup) findViewById(R.id.llOrderFail);
		call1View = (TextView) findViewById(R.id.tv_call1);
		waitCheckLayout = (ViewGroup) findViewById(R.id.llWaitOrderCheck);
		call2View = (TextView) findViewById(R.id.tv_call2);
		containerLayout = (ViewGroup) findViewById(R.id.llContainer);
		scrollView=(ScrollView)findViewById(R.id.scrollHalfCarOrder);
		purchaseSuccessLayout= (LinearLayout)findViewById(R.id.layoutPurchaseCarSuccess);

		carNameTextView=(TextView)findViewById(R.id.tv_carname);
		firstPaymentView=(TextView)findViewById(R.id.tv_firstPayment);
		debtView=(TextView)findViewById(R.id.tv_debt);
		transferProgressButton=(Button)findViewById(R.id.btn_transfer_progress);
		buyCarDebtsButton=(Button)findViewById(R.id.btn_buycar_debts);

		iouDetailView = (TextView) findViewById(R.id.tvIOUDetail);
		iouDetailAltView = (TextView) findViewById(R.id.tvIOUDetail1);
		callView = (TextView) findViewById(R.id.tv_call0);

		verifySmsLayout = (LinearLayout) findViewById(R.id.llVerifySms);
		verifySmsView = (TextView) findViewById(R.id.tvVerifySms);
		smsCodeEdit = (EditText) findViewById(R.id.etYanZhengMa);

		weiZhongOwnLayout=(RelativeLayout)findViewById(R.id.rlWeiZhongOwn);
		retPayLayout=(RelativeLayout)findViewById(R.id.rlRetPay);
	}

	/**
	 * Reading the order needs a login. Without one, the user sees a toast and the activity
	 * finishes, and no request is made.
	 */
	public void init() {
		titleView.setText("付一半订单");
		backButton.setOnClickListener(getActivityContext());
		transferProgressButton.setOnClickListener(getActivityContext());

		// Each edit of the code field re-evaluates whether the confirm button may be enabled.
		smsCodeEdit.addTextChangedListener(smsTextWatcher);
		setupPhoneSpan();

		if(LoginUtils.isLoggedIn()){
			loadOrderDetail();
		}else {
			ToastUtils.makeText(getActivityContext(), "您还没有登录哦，请登录后查看", Toast.LENGTH_SHORT).show();

			this.finish();
		}
	}

	/**
	 * Turns the tail of callView's layout text into a tappable phone link. The span runs from
	 * character offset 69 to the end, so the text must be at least 69 characters long. The number
	 * dialled comes from shared preferences under "commonTel", not from the text itself.
	 */
	private void setupPhoneSpan() {
		String content = callView.getText().toString();
		SpannableString span = new SpannableString(content);
		span.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				dialPhone(ShareUtil.getCommonTelSharedString("commonTel"));
				NBSActionInstrumentation.onClickEventExit();
			}
		}, 69 , span.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Paired with the clickable span over the same range so the link text is drawn in the a4
		// colour with no underline.
		span.setSpan(new NoUnderlineSpan(), 69, span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		callView.setText(span);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
		callView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Extends UnderlineSpan but turns the underline off in updateDrawState, and sets the text
	 * colour from the resources of the enclosing activity.
	 */
	public class NoUnderlineSpan extends UnderlineSpan {

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getActivityContext().getResources().getColor(R.color.a4));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Loads the order and shows a loading overlay while the request runs. It is called from init
	 * and again from onActivityResult after a confirmed order, so it must be able to redraw a
	 * screen that is already filled.
	 */
	private void loadOrderDetail() {
		RequestParams requestParams = RequestParamsFactory.create();
		requestClient.request(Global.urlConfig.url_user_half_order().getUrl(), requestParams, new HttpCallback() {

			@Override
			public void onStart() {
				super.onStart();
				loadingHelper.showLoading();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				loadingHelper.hideLoading();
				Gson gson=U2Gson.getInstance();
				Type type=new TypeToken<JsonBean<HalfCarOrderBean>>() {}.getType();
				JsonBean<HalfCarOrderBean> bean = (JsonBean<HalfCarOrderBean>) (!(gson instanceof Gson) ? gson.fromJson(response, type)
						: NBSGsonInstrumentation.fromJson(gson, response, type));
				// The contract requests below start only after the order has been parsed and
				// shown, so they never run when the order load fails.
				HalfCarOrderBean data = bean.getData();
				showOrder(data);

				//加载电子合同（Webank）
				loadElectronicContract();
				//加载合同列表
				loadContractList();
			}

			@Override
			public void onFailure(int httpStatusCode, Exception httpException, String errMsg) {
				loadingHelper.hideLoading();
			}

		});
	}

	/**
	 * Defaults to "1" until showOrder replaces it with the order's buy_car_type.
	 */
	private String buyCarType = "1";

	/**
	 * Fetches the signing contract. Only the first entry of the returned list is used, and only if
	 * it is non-null with a non-empty URL; in that case its name becomes the agreement link text.
	 * In every other case the user sees a failure toast and contractUrl keeps its old value.
	 */
	private void loadElectronicContract() {
		RequestParams requestParams = RequestParamsFactory.create();
		requestClient.request(Global.urlConfig.url_get_electronic_signature_contract().getUrl(), requestParams, new HttpCallback() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				Gson gson=U2Gson.getInstance();
				Type type=new TypeToken<JsonBean<UserContractListBean>>() {}.getType();
				JsonBean<UserContractListBean> bean = (JsonBean<UserContractListBean>) (!(gson instanceof Gson) ? gson.fromJson(response, type)
						: NBSGsonInstrumentation.fromJson(gson, response, type));
				UserContractListBean data = bean.getData();
				ArrayList<UserContractBean> webank = data.getWebank();
				if (webank != null && webank.size() != 0 && webank.get(0) != null && !TextUtils.isEmpty(webank.get(0).getUrl())) {
					agreementView.setText(webank.get(0).getName());
					contractUrl = webank.get(0).getUrl();
				} else {
					ToastUtils.makeText(getActivityContext(), "请求电子签合同失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int httpStatusCode, Exception httpException, String errMsg) {
				ToastUtils.makeText(getActivityContext(), "请求电子签合同失败，请稍后重试" + errMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private String carId;
	private String dbUrl;

	/**
	 * Fills the screen from one order. The status chooses the visible panels: -1 shows the failure
	 * panel, 0 the awaiting-review panel, 1 the confirmation panel plus SMS entry, and 2 the
	 * purchase-success panel. For status 2 the method returns early and sets only the success
	 * fields, so the car detail block below stays unfilled. Any other status leaves panel
	 * visibility as it was but still fills the details.
	 */
	private void showOrder(HalfCarOrderBean order) {
		// Shown by default and hidden again only in the awaiting-confirmation case, so a reload
		// after a status change brings it back.
		iouDetailView.setVisibility(View.VISIBLE);
		this.buyCarType = order.getBuy_car_type();
		carId = String.valueOf(order.getCarid());
		dbUrl = order.getDb_url();
		//根据标记显示或隐藏500元一栏
		showFiveHundredSection(order.getShow_fivehundred());
	  //(-1：订单失败, 0：等待我司审核， 1：等待买家确认，2：购车成功)
		switch(order.getStatus()) {
			case -1:
				//订单失败
				scrollView.setVisibility(View.VISIBLE);
				orderFailLayout.setVisibility(View.VISIBLE);
				purchaseSuccessLayout.setVisibility(View.GONE);
				waitCheckLayout.setVisibility(View.GONE);
				confirmWarningLayout.setVisibility(View.GONE);
				verifySmsLayout.setVisibility(View.GONE);
				break;
			case 0:
				//等待我司审核
				scrollView.setVisibility(View.VISIBLE);
				waitCheckLayout.setVisibility(View.VISIBLE);
				purchaseSuccessLayout.setVisibility(View.GONE);
				orderFailLayout.setVisibility(View.GONE);
				confirmWarningLayout.setVisibility(View.GONE);
				verifySmsLayout.setVisibility(View.GONE);
				break;
			case 1:
				//等待买家确认
				scrollView.setVisibility(View.VISIBLE);
				purchaseSuccessLayout.setVisibility(View.GONE);
				confirmWarningLayout.setVisibility(View.VISIBLE);
				verifySmsLayout.setVisibility(View.VISIBLE);
				orderFailLayout.setVisibility(View.GONE);
				waitCheckLayout.setVisibility(View.GONE);

				// The button starts disabled in this state; refreshConfirmButtonState enables it
				// only once the box is ticked and the code field is non-empty. For example,
				// ticking the box with an empty code field leaves it disabled.
				confirmOrderButton.setEnabled(false);

				iouDetailView.setVisibility(View.GONE);

				// The checkbox listener is attached only for status 1, so in other states ticking
				// the box does not change the button.
				certificateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
						refreshConfirmButtonState();
					}
				});
				break;
			case 2:
				//购车已成功
				scrollView.setVisibility(View.GONE);
				purchaseSuccessLayout.setVisibility(View.VISIBLE);
				verifySmsLayout.setVisibility(View.GONE);
				titleView.setText("购买成功");
				carNameTextView.setText(order.getCarname());
				firstPaymentView.setText(order.getPayed());
				debtView.setText(order.getOwned());
				return;
			default:break;
		}

		ImageLoader.display(carImageView, order.getCarimg());
		carNameView.setText(order.getCarname());
		carPriceView.setText(getResources().getString(R.string.half_car_new_car_price, order.getPrice_new(), order.getTax()));
		hadPayMoneyView.setText(order.getPayed());
		owningTotalView.setText(order.getOwned());
		wzLoadView.setText(order.getOwned_wb());

		retNameView.setText(order.getOwned_last_name());
		retPayView.setText(order.getOwned_last());
	}

	/**
	 * A flag matching neither constant leaves the row's current visibility unchanged.
	 */
	private void showFiveHundredSection(String showFiveHundredFlag) {
		if (HalfCarOrderBean.SHOW_FIVE_HUNDRED_YES.equals(showFiveHundredFlag)) {
			retPayLayout.setVisibility(View.VISIBLE);
		} else if (HalfCarOrderBean.SHOW_FIVE_HUNDRED_NO.equals(showFiveHundredFlag)){
			retPayLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Every listed view reports to the activity's onClick, which dispatches on view id. The back
	 * and transfer-progress buttons were already set in init and are set again here.
	 */
	private void bindClickListeners(){
		backButton.setOnClickListener(this);
		confirmOrderButton.setOnClickListener(this);
		call1View.setOnClickListener(this);
		call2View.setOnClickListener(this);
		transferProgressButton.setOnClickListener(this);
		buyCarDebtsButton.setOnClickListener(this);
		iouDetailView.setOnClickListener(this);
		iouDetailAltView.setOnClickListener(this);
		agreementView.setOnClickListener(this);

		verifySmsView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Any case that returns early calls onClickEventExit itself, so each enter call is matched
		// by exactly one exit.
		switch (v.getId()) {
		case R.id.imgBtBack:
			onBackPressed();
			break;
		case R.id.btnConfirmOrder:
			// Checks the box again even though the button is enabled only when it is ticked. If
			// the user is not logged in, the click does nothing further.
			if (!certificateCheckBox.isChecked()) {
				ToastUtils.makeText(getActivityContext(), "请勾选协议", Toast.LENGTH_SHORT).show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			if(LoginUtils.isLoggedIn()){
				confirmOrder();
			}
			break;
		case R.id.tv_call1:
			// Dials whatever text the view shows, so that text must be a dialable number.
			dialPhone(call1View.getText().toString());
			break;
		case R.id.tv_call2:
			dialPhone(call2View.getText().toString());
			break;
		case R.id.btn_transfer_progress:
			// dbUrl comes from the loaded order; before the order arrives, or when the order has
			// no URL, the button does nothing.
			if (dbUrl != null) {
				Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
				intent.putExtra("webview_tv_title", "过户进度");
				intent.putExtra("webview_goto_url", dbUrl);
				intent.putExtra("SHOW_SHARE_BUTTON", 1);
				startActivity(intent);
			}
			break;
		case R.id.btn_buycar_debts:
			// Checks connectivity first so the web page is not opened offline; the debt page URL
			// comes from the global URL config, not from the order.
			if (!NetworkUtils.isConnected(getActivityContext())) {
				ToastUtils.makeText(getActivityContext(), "无网络连接", Toast.LENGTH_SHORT).show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}

			Intent intentbuyCarDebts = new Intent();
			intentbuyCarDebts.putExtra("webview_goto_url", Global.urlConfig.url_wap_newdebt().getUrl());
			intentbuyCarDebts.putExtra("SHOW_SHARE_BUTTON", 1);
			intentbuyCarDebts.putExtra("url_post", "url_post");
			XRouterUtil.factory(getActivityContext(), XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"), intentbuyCarDebts).start();
			break;
		case R.id.tvIOUDetail1:
		case R.id.tvIOUDetail:
			//电子凭证详情
			if (contractList != null && contractList.size() > 0) {
				WeiZhongHelper.showProtcolAndIOUPopWindow(getActivityContext(), contractList);
			}
			break;
		case R.id.tvHalfAgreement:
			//电子签协议
			Intent intent = new Intent(getActivityContext(), WebViewAccordActivity.class);
			// The intent is built first but discarded if the contract link has not arrived yet.
			if (TextUtils.isEmpty(contractUrl)) {
				ToastUtils.makeText(getActivityContext(), "正在获取电子签合同，请稍等", Toast.LENGTH_SHORT).show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			intent.putExtra("webview_goto_url", URLUtils.contactFromApp(contractUrl));
			startActivity(intent);
			break;
		case R.id.tvVerifySms:
			if (LoginUtils.isLoggedIn()) {
				sendSmsCode();
			}
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private LinearLayout verifySmsLayout;
	private TextView verifySmsView;
	/**
	 * Created on first use in startCountdown and reused for each later countdown; it is cancelled
	 * in onDestroy.
	 */
	private HalfCarOrderDetailActivity.SmsCountDownTimer countDownTimer;
	/**
	 * True from startCountdown until the timer's onFinish, and blocks a second countdown from
	 * starting in between.
	 */
	public boolean smsCounting = false;
	/**
	 * Only afterTextChanged does work. It re-checks the confirm button after each edit, including
	 * deletes that empty the field.
	 */
	private TextWatcher smsTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			refreshConfirmButtonState();
		}
	};

	//获取合同列表
	private void loadContractList() {
		RequestParams requestParams = RequestParamsFactory.create();
		requestClient.request(Global.urlConfig.url_common_contract_list().getUrl(), requestParams, new HttpCallback() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				Gson gson=U2Gson.getInstance();
				Type type=new TypeToken<JsonBean<UserContractListBean>>() {}.getType();
				JsonBean<UserContractListBean> bean = (JsonBean<UserContractListBean>) (!(gson instanceof Gson) ? gson.fromJson(response, type)
						: NBSGsonInstrumentation.fromJson(gson, response, type));
				UserContractListBean data = bean.getData();
				contractList = data.getWebank();
			}

			@Override
			public void onFailure(int httpStatusCode, Exception httpException, String errMsg) {
				ToastUtils.makeText(getActivityContext(), "获取合同失败，请稍后重试" + errMsg, Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Sends the typed SMS code as "smscode". On success it opens the confirmation screen with
	 * request code 9, which onActivityResult matches in order to reload the order.
	 */
	private void confirmOrder() {
		//确认合同
		RequestParams requestParams = RequestParamsFactory.create();
		requestParams.addBodyParameter("smscode", smsCodeEdit.getText().toString());
		requestClient.request(Global.urlConfig.url_user_sign_contract().getUrl(), requestParams, new HttpCallback() {
			@Override
			public void onStart() {
				super.onStart();
				loadingHelper.showLoading();
			}

			@Override
			public void onSuccess(int statusCode, String response) {
				Intent intent = new Intent(getActivityContext(), HalfPurcaseConfirmOrderActivity.class);
				intent.putExtra("confirm_iou", true);

				startActivityForResult(intent, 9);
				loadingHelper.hideLoading();
			}

			@Override
			public void onFailure(int httpStatusCode, Exception httpException, String errMsg) {
				ToastUtils.makeText(getActivityContext(), "确认合同请求没有成功-" + errMsg, Toast.LENGTH_SHORT).show();
				loadingHelper.hideLoading();
			}

		});
	}

	/**
	 * Uses the simple parameter set and shows no loading overlay. The countdown starts only after
	 * the server reports success, so a failed send leaves the button usable.
	 */
	private void sendSmsCode() {
		RequestParams requestParams = RequestParamsFactory.createSimple();

		requestClient.request(Global.urlConfig.url_user_e_sms.getUrl(), requestParams, new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, String response) {
                startCountdown();
				ToastUtils.makeText(getActivityContext(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int httpStatusCode, Exception httpException, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
	}

	/**
	 * When the screen was opened from a push, it routes to the main screen with a slide-in
	 * animation before finishing. Otherwise it reports RESULT_OK to the caller. Either way,
	 * super.onBackPressed then closes this screen.
	 */
	@Override
	public void onBackPressed() {
		if(getIntent().getBooleanExtra("isFromPush", false)) {
			new DefaultUriRequest(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
					.overridePendingTransition(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
					.start();
		}else{
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three conditions must hold: request code 9 ties the result to confirmOrder, and the
		// login check avoids an order request that would need a session.
		if (resultCode == RESULT_OK && requestCode == 9 && LoginUtils.isLoggedIn()) {
			loadOrderDetail();
		}
	}

	/**
	 * Drives the resend button's text, enabled state and background for each second of the
	 * countdown, then restores them when it ends.
	 */
	class SmsCountDownTimer extends CountDownTimer {
		/**
		 * @param millisInFuture    总时间
		 * @param countDownInterval 间隔时间
		 */
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 12500 ms remaining shows "12s后重新发送".
			verifySmsView.setText(millisUntilFinished / 1000 + "s后重新发送");
			verifySmsView.setEnabled(false);
			ViewCompat.setBackground(verifySmsView, getResources().getDrawable(R.drawable
					.uxin_bg_user_credit_sms_btn_countting));
		}

		@Override
		public void onFinish() {
			verifySmsView.setText("获取验证码");
			verifySmsView.setEnabled(true);
			// Clearing the flag here is what lets the next successful SMS send start a new
			// countdown.
			smsCounting = false;
			ViewCompat.setBackground(verifySmsView, getResources().getDrawable(R.drawable.uxin_bg_dial_user_credit_sms_btn_selector));
		}
	}

	private void startCountdown() {
		// A send that succeeds while a countdown is running does not restart or extend it.
		if (smsCounting) return;
		smsCounting = true;
		if (countDownTimer == null) {
			// 30000 ms total with 1000 ms ticks gives a 30-second countdown that updates once per
			// second.
			countDownTimer = new SmsCountDownTimer(30000L, 1000L);
		}
		countDownTimer.start();
	}

	/**
	 * Called from the code field's watcher and from the checkbox listener set for status 1, so
	 * either input can enable or disable the button.
	 */
	private void refreshConfirmButtonState() {
		//检查协议勾选框、验证码不为空 两个条件
		if (!TextUtils.isEmpty(smsCodeEdit.getText()) && certificateCheckBox.isChecked()) {
			confirmOrderButton.setEnabled(true);
		} else {
			confirmOrderButton.setEnabled(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops further ticks from touching the views after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		if (instrumentation != null) {
			instrumentation.onDestroy();
		}
	}

	/**
	 * Holds the number between dialPhone and callPhoneWithPermission, since the latter takes no
	 * argument.
	 */
	private String phoneNumber = "";

	public void dialPhone(String phoneNumber) {

		this.phoneNumber = phoneNumber;

		// Without the permission, the request goes through callPhoneWithPermission, which may
		// prompt the user. With it, the call is placed right away.
		if (!PermissionChecker.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
			callPhoneWithPermission();
		} else {
			//拥有权限
			PhoneCallCommonUtils.callPhone(this, phoneNumber);
		}

	}

	/**
	 * The annotation value 2 matches the request code passed to requestPermissions below and the
	 * code checked in onPermissionsDenied.
	 */
	@PermissionRequest(2)
	public void callPhoneWithPermission() {
		if (PermissionUtils.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
			PhoneCallCommonUtils.callPhone(this, phoneNumber);
		} else {
			PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CALL_PHONE});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//把授权结果交给权限工具处理
		PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		//在这里可以针对同意后对应requestCode做一些操作
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// The dialog appears only when the phone permission under code 2 is permanently denied; an
		// ordinary denial shows nothing.
		if (requestCode == 2 && PermissionUtils.somePermissionPermanentlyDenied(getActivityContext(), perms)) {
			new MessageDialog(this, null).setMessage("拨打电话").show();
		}
	}
	
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(instrumentation!=null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();

        if(instrumentation!=null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();

        if(instrumentation!=null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onPause() {
        if(instrumentation!=null){
            instrumentation.onPauseBefore();
        }
        super.onPause();

        if(instrumentation!=null){
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if(instrumentation!=null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
