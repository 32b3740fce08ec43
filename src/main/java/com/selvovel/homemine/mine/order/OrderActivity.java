/*
 * Shows the progress of one order. It reads the order code, order id and mobile from the launching
 * intent, then posts an order-detail request on every resume and fills the customer, car, price,
 * status badge, step view, countdown and bottom buttons from the parsed response. The bottom panel
 * is driven only through setBottomPanelDisplay, which maps the order step and flags to four
 * visibilities handed to bottomButtonState; the panel starts hidden and is hidden again whenever a
 * request fails or yields no data. Click handlers read the last parsed userOrderDetailBean, so
 * apart from the contract screen they do nothing until a detail response has arrived. Calling
 * support goes through a CALL_PHONE permission check, with the number kept in a field so it is
 * still available once permission is granted.
 */
package com.selvovel.homemine.mine.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.CountTimerView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.contract.UserContractBean;
import com.selvovel.homemine.mine.order.bean.UserOrderDetailBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements the permission callbacks so a denied phone-call request can be answered;
 * onRequestPermissionsResult forwards the system result to EasyPermissions together with this
 * activity as the callback target.
 */
public class OrderActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
	// 标题栏
	public TopBarLayout mTop_bar;
	// 步骤条视图
	public StepView mStepView;
	// 加载管理
	public StatusViewManager statusManager;
	// 视图区
	public ViewGroup vgContainer;
	
	// 客户姓名
	public TextView tvName;
	// 客户电话
	public TextView tvPhone;
	// 所在城市
	public TextView tvCity;
	// 订单编号
	public TextView tvOrderNumber;
	
	// 车辆图片
	public ImageView imgCar;
	// 车辆名称
	public TextView tvCarName;
	// 车辆价格
	public TextView tvCarPrice;
	// 车辆首付
	public TextView tvCarShoufu;
	// 下单 状态icon
	public TextView tvStatusIcon;
	
	/**
	 * Evaluation button. It is shown only for steps 30 or 40 when is_locate is "1" and
	 * evaluation_status is "1" or "2", and setBottomPanelDisplay switches its label between those
	 * two cases.
	 */
	public TextView tvViewApprise;
	/**
	 * Contract button, shown only for steps 30 and 40 when is_locate is "1".
	 */
	public TextView tvViewContract;
	// 倒计时的关闭时间
	public LinearLayout llCountDown;
	// 倒计时
	public CountTimerView tvCountDown;
	// 联系客服电话
	public TextView tvCallService;
	// 跳转车辆详情
	public RelativeLayout rl_order;
	
	// 订单详情接口对象
	public UserOrderDetailBean userOrderDetailBean = null;
	// 合同接口对象
	public UserContractBean userContractBean;
	// 待拨打的电话号码
	public String mPhoneCallNumber = "";
	// 订单编号
	public String order_code = "";
	// 订单id
	public String order_id = "";
	// 用户手机号码
	public String mobile = "";


	/**
	 * The order matters: findView must bind every view before initUI builds the StatusViewManager
	 * on vgContainer and hides the bottom controls, and before setOnClickListener registers this
	 * activity on the buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_detail2);
		findView();
		initUI();
		setOnClickListener();
	}
	
	/**
	 * Binds each view field once. The other methods use these fields without null checks, so the
	 * layout must define every id looked up here.
	 */
	public final void findView() {
		mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
		mStepView = (StepView) findViewById(R.id.stepView);
		vgContainer = findViewById(R.id.vgContainer);
		tvName = (TextView) findViewById(R.id.tvName);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvCity = (TextView) findViewById(R.id.tvCity);
		tvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
		
		imgCar = (ImageView) findViewById(R.id.imgCar);
		tvCarName = (TextView) findViewById(R.id.tvCarName);
		tvCarPrice = (TextView) findViewById(R.id.tvCarPrice);
		tvCarShoufu = (TextView) findViewById(R.id.tvCarShoufu);
		tvStatusIcon = (TextView) findViewById(R.id.tvStatusIcon);
		tvViewApprise = (TextView) findViewById(R.id.tvViewApprise);
		tvViewContract = (TextView) findViewById(R.id.tvViewContract);
		
		llCountDown = findViewById(R.id.llCountDown);
		tvCountDown = findViewById(R.id.tvCountDown);
		tvCallService = findViewById(R.id.tvCallService);
		
		rl_order = findViewById(R.id.rl_order);
	}
	
	@Override
	public void initUI() {
		// The status manager wraps vgContainer, and both network requests move it between light
		// loading and success.
		statusManager = new StatusViewManager(vgContainer, getLayoutInflater());
		mStepView.setNestedScrollingEnabled(false);
		mTop_bar.getCommonSimpleTopBar().setTitleText("订单进度").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
			@Override
			public void onClick(View v) {
				getThis().finish();
			}
		});
		
		// Any missing extra makes getStringExtra return null, which replaces the empty-string
		// default. That null is then put into the detail request parameters unchanged.
		Intent intent = getIntent();
		if (intent != null) {
			order_code = intent.getStringExtra("order_code");
			
			order_id = intent.getStringExtra("order_id");
			
			mobile = intent.getStringExtra("mobile");
		}
		// Hides all four bottom controls until the first detail response decides which ones to
		// show.
		setBottomPanelDisplay(null, null, null, null);
		
		// Contract data is loaded once at creation, while the order detail is reloaded on every
		// resume.
		initContract();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refetching on each resume means the page shows changes made on the evaluation or
		// contract screens opened from here.
		requestOrderDetail();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * This activity is the single click listener, and onClick tells the views apart by id.
	 */
	public final void setOnClickListener() {
		tvViewContract.setOnClickListener(this);
		tvCallService.setOnClickListener(this);
		tvViewApprise.setOnClickListener(this);
		rl_order.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The contract screen opens even before any detail has loaded; only the analytics event
		// needs the bean. Its type value is "1" when is_locate is "1" and "0" otherwise.
		if (v.getId() == R.id.tvViewContract) {// 查看合同
			DefaultUriRequest uriRequest = new DefaultUriRequest(this, XRouterConstant.getUri("mineContract", "/mineContract"));
			uriRequest.overridePendingTransition(com.selvovel.xinrouter.R.anim.xsrouter_slide_in_right, com.selvovel.xinrouter.R.anim.xsrouter_no_anim);
			uriRequest.start();
			
			if (userOrderDetailBean != null) {
				// 合同全屏列表查看合同
				SSEventUtils.sendGetOnEventUxinUrl("c", "agreement_order_detail" + "#" + "carid=" + userOrderDetailBean.getCarid() + "/type=" + ("1".equals(userOrderDetailBean.getIs_locate()) ? "1" : "0"), "u2_138");
			}
		} else if (v.getId() == R.id.tvCallService) {// 联系客服
			// Does nothing before a detail response. A null customer_mobile is dialled as an empty
			// number, but the event string still concatenates the raw getter value.
			if (userOrderDetailBean != null) {
				// 联系客服
				callPhoneDirect(userOrderDetailBean.getCustomer_mobile() == null ? "" : userOrderDetailBean.getCustomer_mobile());
				SSEventUtils.sendGetOnEventUxinUrl("c", "tel_consulting_order" + "#" + "010_num=" + userOrderDetailBean.getCustomer_mobile() + "/page=2"
						+ "/order_num=" + userOrderDetailBean.getOrder_code() + "/carid=" + userOrderDetailBean.getCarid() + "/type=" + ("1".equals(userOrderDetailBean.getIs_locate()) ?
						"1" : "0"), "u2_138");
			}
			
		} else if (v.getId() == R.id.rl_order) {// 跳转车辆详情
			// Car detail opens only when detail data has loaded and carries a non-empty car id.
			// The car id and a fixed source page value travel as intent extras.
			if (userOrderDetailBean != null) {
				if (!TextUtils.isEmpty(userOrderDetailBean.getCarid())) {
					Intent intent = new Intent();
					intent.putExtra("car_id", userOrderDetailBean.getCarid());
					intent.putExtra("from_pid", "u2_138");
					XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("carDetail", "/carDetail"), intent);
					xRouterUtil.overridePendingTransition(com.selvovel.xinrouter.R.anim.xsrouter_slide_in_right, com.selvovel.xinrouter.R.anim.xsrouter_no_anim);
					xRouterUtil.start();
					
					// 车辆详情
					SSEventUtils.sendGetOnEventUxinUrl("c", "car_order_detail" + "#" + "carid=" + userOrderDetailBean.getCarid() + "/" + "type=" + ("1".equals(userOrderDetailBean.getIs_locate()) ?
							"1" : "0"), "u2_138");
				}
			}
		} else if (v.getId() == R.id.tvViewApprise) {// 评价
			// Evaluation needs loaded detail data, so the click is ignored until then.
			if (userOrderDetailBean == null) {
				return;
			}
            // is_new_comment 0 selects the older evaluation screen, which gets all its data
            // through intent extras. Any other value goes to a routed screen that receives only
            // the order id and car id.
            if (userOrderDetailBean.getIs_new_comment() == 0) {//new_comment
            Intent intentAppriseDetail = new Intent(this, OrderAppriseActivity.class);
            intentAppriseDetail.putExtra("car_pic", userOrderDetailBean.getCar_pic());
            intentAppriseDetail.putExtra("carname", userOrderDetailBean.getCarname());
            intentAppriseDetail.putExtra("deal_price", userOrderDetailBean.getDeal_price());
            intentAppriseDetail.putExtra("is_financial", userOrderDetailBean.getIs_financial());
            // Installment orders (is_financial "1") pass the down payment and monthly supply;
            // every other value passes the deposit instead.
            if ("1".equals(userOrderDetailBean.getIs_financial())) {// 分期
                intentAppriseDetail.putExtra("down_payment", userOrderDetailBean.getDown_payment());
                intentAppriseDetail.putExtra("monthly_supply", userOrderDetailBean.getMonthly_supply());
            } else {// 非分期
                intentAppriseDetail.putExtra("deposit", userOrderDetailBean.getDeposit());
            }
            intentAppriseDetail.putExtra("evaluation_status", userOrderDetailBean.getEvaluation_status());
            // 已评价
            if ("1".equals(userOrderDetailBean.getEvaluation_status())) {
                // Already evaluated: every car and service rating field is copied from
                // evaluation_data, so that object must be present whenever evaluation_status is
                // "1".
                SSEventUtils.sendGetOnEventUxinUrl("c", "feedback_order" + "#" + "button=2" + "/carid=" + userOrderDetailBean.getCarid() + "/type=" + ("1".equals(userOrderDetailBean.getIs_locate()) ?
                        "1" : "0"), "u2_146");

                // 车辆评价
                intentAppriseDetail.putExtra("car_star_num", userOrderDetailBean.getEvaluation_data().getCar_star_num());
                intentAppriseDetail.putExtra("car_evaluate", userOrderDetailBean.getEvaluation_data().getCar_evaluate());
                intentAppriseDetail.putExtra("car_label", userOrderDetailBean.getEvaluation_data().getCar_label());
                intentAppriseDetail.putExtra("car_label_desc", userOrderDetailBean.getEvaluation_data().getCar_label_desc());
                // 服务评价
                intentAppriseDetail.putExtra("man_star_num", userOrderDetailBean.getEvaluation_data().getMan_star_num());
                intentAppriseDetail.putExtra("man_evaluate", userOrderDetailBean.getEvaluation_data().getMan_evaluate());
                intentAppriseDetail.putExtra("man_label", userOrderDetailBean.getEvaluation_data().getMan_label());
                intentAppriseDetail.putExtra("man_label_desc", userOrderDetailBean.getEvaluation_data().getMan_label_desc());
            } else {
                // 前往评价
                SSEventUtils.sendGetOnEventUxinUrl("c", "feedback_order" + "#" + "button=1" + "/carid=" + userOrderDetailBean.getCarid() + "/type=" + ("1".equals(userOrderDetailBean.getIs_locate()) ?
                        "1" : "0"), "u2_138");
                // Not yet evaluated: the car id and order code are passed instead of any rating
                // fields.
                intentAppriseDetail.putExtra("carid", userOrderDetailBean.getCarid());
                intentAppriseDetail.putExtra("order_code", userOrderDetailBean.getOrder_code());
            }
            startActivity(intentAppriseDetail);
        } else {//new_comment评价
               // The route depends on both flags. Status "1" with is_new_comment 1 opens the
               // detail route; any other combination, for example is_new_comment 2 or status "2",
               // opens the other route.
               if (userOrderDetailBean.getEvaluation_status().equals("1") && userOrderDetailBean.getIs_new_comment() == 1) {
                   DefaultUriRequest uriRequest = new DefaultUriRequest(getThis(), XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew"));
                   uriRequest.activityRequestCode(-1);
                   // order_id comes from the launching intent, not from the parsed detail.
                   uriRequest.putExtra("order_id", order_id);
                   uriRequest.putExtra("carid", userOrderDetailBean.getCarid());
                   uriRequest.overridePendingTransition(com.selvovel.xinrouter.R.anim.xsrouter_slide_in_right, com.selvovel.xinrouter.R.anim.xsrouter_no_anim);
                   uriRequest.start();
               } else {
                   DefaultUriRequest uriRequest = new DefaultUriRequest(getThis(), XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew"));
                   uriRequest.activityRequestCode(-1);
                   uriRequest.putExtra("order_id", order_id);
                   uriRequest.putExtra("carid", userOrderDetailBean.getCarid());
                   uriRequest.overridePendingTransition(com.selvovel.xinrouter.R.anim.xsrouter_slide_in_right, com.selvovel.xinrouter.R.anim.xsrouter_no_anim);
                   uriRequest.start();
               }
            }
		}
	}
	
	/**
	 * The number is stored first because, when permission is missing, dialling happens later in
	 * requestPhoneCallPermission, and that method reads the field rather than a parameter.
	 */
	public final void callPhoneDirect(String mNumber) {
		mPhoneCallNumber = mNumber;
		
		if (!PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
			requestPhoneCallPermission();
		} else {
			PhoneCallCommonUtils.callPhone(this, mPhoneCallNumber);
		}
	}
	
	/**
	 * 刷新数据
	 */
	public final void requestOrderDetail() {

		// Base parameters are extended with the mobile and order code taken from the intent in
		// initUI.
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
		params.put("mobile", mobile);
		params.put("order_code", order_code);
		
		com.selvovel.modules.dependence.bean.UrlBean url_order_detail = Global.urlConfig.getUrl_order_detail();
		
		HttpSender.sendPost(url_order_detail, params, new HttpCallback() {
			
			@Override
			public void onStart() {
				super.onStart();
				// Shows the light loading state while the request runs.
				statusManager.onLoading_light();
			}
			
			@Override
			public void onSuccess(int statusCode, String response) {
				// The loading state is cleared before parsing, so it is cleared even when parsing
				// throws.
				statusManager.onSuccess();
				
				try {
					// The anonymous TypeToken subclass keeps the full generic type
					// JsonBean<UserOrderDetailBean>, so Gson can build the nested data object
					// rather than a plain map.
					JsonBean<UserOrderDetailBean> jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<UserOrderDetailBean>>() {}.getType());
					// Each response overwrites the field, including with null, and the click
					// handlers then treat null as no data.
					userOrderDetailBean = jsonBean.getData();
					
					if (userOrderDetailBean != null) {
						
						// 加载数据
						tvName.setText(userOrderDetailBean.getCustomer() == null ? "" : userOrderDetailBean.getCustomer());
						
						tvPhone.setText(userOrderDetailBean.getMobile() == null ? "" : userOrderDetailBean.getMobile());
						
						tvCity.setText(userOrderDetailBean.getLocate_city_name() == null ? "" : userOrderDetailBean.getLocate_city_name());
						
						tvOrderNumber.setText(userOrderDetailBean.getOrder_code() == null ? "" : userOrderDetailBean.getOrder_code());

                        tvCarName.setText(userOrderDetailBean.getCarname() == null ? "" : userOrderDetailBean.getCarname());


                        // strLocate fills the price line and strRent the payment line. Both stay
                        // empty when no case below applies, which clears the previous text.
                        String strLocate = "";
                        String strRent = "";

                        // is_locate "2" shows the raw price only. is_locate "1" shows the deal
                        // price with its label and adds payment info. For example, is_financial
                        // "1", down_payment "30000" and monthly_supply "2000" give "首付 30000  月供
                        // 2000".
                        if (userOrderDetailBean.getIs_locate() != null && "2".equals(userOrderDetailBean.getIs_locate())) {
                            if (userOrderDetailBean.getPrice() != null && !"".equals(userOrderDetailBean.getPrice())) {
                                strLocate = userOrderDetailBean.getPrice();
                            }
                        } else if (userOrderDetailBean.getIs_locate() != null && "1".equals(userOrderDetailBean.getIs_locate())) {
                            if (userOrderDetailBean.getDeal_price() != null && !"".equals(userOrderDetailBean.getDeal_price())) {
                                strLocate = "成交价 " + userOrderDetailBean.getDeal_price();
                            }

                            // 分期 is_financial
                            if (userOrderDetailBean.getIs_financial() != null && "1".equals(userOrderDetailBean.getIs_financial())) {
                                if (!"".equals(userOrderDetailBean.getDown_payment())) {
                                    // With a down payment but an empty or null monthly supply,
                                    // only the down payment part is shown.
                                    if (userOrderDetailBean.getMonthly_supply() != null && !"".equals(userOrderDetailBean.getMonthly_supply())) {
                                        strRent = "首付 " + userOrderDetailBean.getDown_payment() + "  月供 " + userOrderDetailBean.getMonthly_supply();
                                    } else {
                                        strRent = "首付 " + userOrderDetailBean.getDown_payment();
                                    }
                                }
                            } else if (userOrderDetailBean.getIs_financial() != null && "2" .equals(userOrderDetailBean.getIs_financial())) {
                                if (userOrderDetailBean.getDeposit() != null && !"".equals(userOrderDetailBean.getDeposit())) {
                                    strRent = "定金 " + userOrderDetailBean.getDeposit();
                                }
                            }
                        }
                        tvCarPrice.setText(strLocate);
                        tvCarShoufu.setText(strRent);


                        // 车辆图片
                        ImageOptions<Drawable> options = XImageLoader.getInstance.with(OrderActivity.this).load(userOrderDetailBean.getCar_pic());
                        options.placeholder(R.drawable.icon_no_pic_list);
                        options.into(imgCar);

                        // 订单状态	50:待过户 60:已过户 70:交车中 80:已交车
                        if (userOrderDetailBean.getOrder_status() == null || (!"50".equals(userOrderDetailBean.getOrder_status())
                                && !"60".equals(userOrderDetailBean.getOrder_status())
                                && !"70".equals(userOrderDetailBean.getOrder_status())
                                && !"80".equals(userOrderDetailBean.getOrder_status()))) {
                            // A null status, or any status other than 50, 60, 70 or 80, hides the
                            // badge. This guard also keeps null out of the string switch below,
                            // which would throw on null.
                            tvStatusIcon.setVisibility(View.GONE);
                        } else {
                            tvStatusIcon.setVisibility(View.VISIBLE);
                            switch (userOrderDetailBean.getOrder_status()) {
                                case "50":
                                    // Status 50 gets a badge only when both is_financial and
                                    // is_locate are "2"; otherwise the badge is hidden again after
                                    // being made visible above.
                                    if (userOrderDetailBean.getIs_financial() != null && "2" .equals(userOrderDetailBean.getIs_financial())
                                            && userOrderDetailBean.getIs_locate() != null && "2" .equals(userOrderDetailBean.getIs_locate())) {
                                        tvStatusIcon.setBackgroundResource(R.drawable.icon_dgh);
                                    } else {
                                        tvStatusIcon.setVisibility(View.GONE);
                                    }
                                    break;
                                case "60":
                                    tvStatusIcon.setBackgroundResource(R.drawable.icon_ygh);
                                    break;
                                // Statuses 70 and 80 share the same badge.
                                case "70":
                                case "80":
                                    tvStatusIcon.setBackgroundResource(R.drawable.icon_ywc);
                                    break;
                            }
                        }

						// 步骤条
						mStepView.setDatas(userOrderDetailBean);
						
						// 倒计时
						if (userOrderDetailBean.getCount_down() != null && !"".equals(userOrderDetailBean.getCount_down()) && userOrderDetailBean.getServer_time() != null && !"".equals(userOrderDetailBean.getServer_time())) {
							
							// The countdown runs only when both the deadline and the server time
							// are non-empty. The remaining time is the deadline minus the server
							// time from the same response, so the device clock plays no part. For
							// example, a deadline 30 minutes after the server time gives 1800000
							// ms.
							String deadlineText = userOrderDetailBean.getCount_down();
							String serverTimeText = userOrderDetailBean.getServer_time();
							// Both strings must match yyyy-MM-dd HH:mm:ss. A mismatch throws
							// ParseException, which is caught below and leaves the timer stopped.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							
							long millisLeft = 0;
							try {
								// Stops any running countdown before a new time is set, because
								// this block runs again on every refresh.
								tvCountDown.setStop();
								Date deadline = sdf.parse(deadlineText);
								long deadlineMillis = deadline.getTime();
								Date serverTime = sdf.parse(serverTimeText);
								long serverTimeMillis = serverTime.getTime();
								
								// A deadline earlier than the server time gives a negative value,
								// which is passed on as it is.
								millisLeft = deadlineMillis - serverTimeMillis;
								tvCountDown.setTime(millisLeft);

								// 倒计时结束后刷新数据
								tvCountDown.getStopListener(new CountTimerView.stopListener() {
									@Override
									public void isStop() {
										requestOrderDetail();
									}
								});

							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						// 底部按钮状态
						setBottomPanelDisplay(userOrderDetailBean.getOrder_step(), userOrderDetailBean.getCount_down(), userOrderDetailBean.getIs_locate(), userOrderDetailBean.getEvaluation_status());
						
					} else {
						// 隐藏面板
						setBottomPanelDisplay(null, null, null, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while parsing or filling views hides the bottom panel. Views
					// filled before the failure keep their new values.
					setBottomPanelDisplay(null, null, null, null);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Exception error, String content) {
				// On failure the loading state is cleared just as on success and the buttons are
				// hidden. The previously parsed bean and the views it filled stay as they were.
				statusManager.onSuccess();
				setBottomPanelDisplay(null, null, null, null);
			}
			
		});
	}
	
	/**
	 * 设置底部面板显示状态
	 * <p>
	 * 通过内部按钮的visibility来控制整个底部面板的显示
	 *
	 * @param strOrderStep      订单步骤，为 null 时隐藏全部按钮
	 * @param count_down        倒计时截止时间，步骤为"20"且不为 null 时显示倒计时
	 * @param is_locate         为"1"时显示查看合同
	 * @param evaluation_status "1"=已评价（查看评价），"2"=未评价（评价）
	 */
	public final void setBottomPanelDisplay(String strOrderStep, String count_down, String is_locate, String evaluation_status) {
		// Visibilities are passed in the order: call service, contract, evaluation, countdown row.
		if (strOrderStep == null) {
			bottomButtonState(View.GONE, View.GONE, View.GONE, View.GONE);
		} else {
			switch (strOrderStep) {
				case "10":
					bottomButtonState(View.VISIBLE, View.GONE, View.GONE, View.GONE);
					break;
				
				// Step 20 shows the countdown row only when count_down is non-null. An empty
				// string still counts as present here.
				case "20":
					if (count_down == null) {
						bottomButtonState(View.VISIBLE, View.GONE, View.GONE, View.GONE);
					} else {
						bottomButtonState(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
					}
					break;
				
				case "30":
				case "40":
					// Contract and evaluation appear only when is_locate is exactly "1"; otherwise
					// only the call service button stays.
					if (is_locate == null || "".equals(is_locate) || !"1".equals(is_locate)) {
						bottomButtonState(View.VISIBLE, View.GONE, View.GONE, View.GONE);
					} else {
						// evaluation_status decides the evaluation button. "1" and "2" show it
						// with different labels, while null or any other value hides it and keeps
						// the contract button.
						if (evaluation_status == null) {
							bottomButtonState(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
						} else {
							if ("1".equals(evaluation_status)) {
								bottomButtonState(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
								tvViewApprise.setText("查看评价");
							} else if ("2".equals(evaluation_status)) {
								bottomButtonState(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
								tvViewApprise.setText("评价");
							} else {
								bottomButtonState(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
							}
						}
					}
					break;
				
				case "50":
				case "60":
					bottomButtonState(View.VISIBLE, View.GONE, View.GONE, View.GONE);
					break;
				
				// Any other step, such as "70", hides every control.
				default:
					bottomButtonState(View.GONE, View.GONE, View.GONE, View.GONE);
					break;
			}
		}
	}
	
	/**
	 * Besides setting visibility, the service button gets the orange text and its icon when it is
	 * the only visible control or is shown beside the countdown row. Only the first case also
	 * clears its background; in every other combination its style is left as it was.
	 */
	public final void bottomButtonState(int visibility1, int visibility2, int visibility3, int visibility4) {
		tvCallService.setVisibility(visibility1);
		tvViewContract.setVisibility(visibility2);
		tvViewApprise.setVisibility(visibility3);
		llCountDown.setVisibility(visibility4);
		if (visibility1 == View.VISIBLE && visibility2 == View.GONE && visibility3 == View.GONE && visibility4 == View.GONE) {
			// 橙色字体
			tvCallService.setTextColor(Color.parseColor("#F85D00"));
			tvCallService.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.callservicelable), null, null, null);
			tvCallService.setBackground(null);
		}
		
		if (visibility1 == View.VISIBLE && visibility2 == View.GONE && visibility3 == View.GONE && visibility4 == View.VISIBLE) {
			// 橙色字体
			tvCallService.setTextColor(Color.parseColor("#F85D00"));
			tvCallService.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.callservicelable), null, null, null);
		}
	}
	
	/**
	 * 我的合同 数据
	 */
	public final void initContract() {
		// Uses only the base parameters, with no order-specific values.
		TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
		
		com.selvovel.modules.dependence.bean.UrlBean url_user_contract = Global.urlConfig.getUrl_user_contract();
		
		HttpSender.sendPost(url_user_contract, params, new HttpCallback() {
			
			@Override
			public void onStart() {
				super.onStart();
				
				// This request and the detail request drive the same status manager, so the
				// completion of each one clears the loading state whatever the other is doing.
				statusManager.onLoading_light();
			}
			
			@Override
			public void onSuccess(int statusCode, String response) {
				
				statusManager.onSuccess();
				
				try {
					JsonBean<UserContractBean> jsonBean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<UserContractBean>>() {}.getType());
					// Parse errors are caught and printed, and userContractBean then keeps its
					// earlier value.
					userContractBean = jsonBean.getData();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Exception error, String content) {
				statusManager.onSuccess();
			}
			
		});
	}

    /**********************************************************
     ****************** 权限方面 **************************
     **********************************************************/
    @AfterPermissionGranted(2)
    // 授权打电话
    public void requestPhoneCallPermission() {
        // With CALL_PHONE already granted, dials mPhoneCallNumber at once; otherwise asks for it
        // with request code 2. The annotation above carries that same code, which
        // onPermissionsDenied also checks.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            PhoneCallCommonUtils.callPhone(OrderActivity.this, mPhoneCallNumber);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    /*********************************************
     ****************** 权限方面 **************************
     **********************************************************/
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 2 is handled. When the user has chosen not to be asked again, Android
        // no longer shows its own prompt, so a dialog naming the phone-call permission is shown
        // instead.
        if (requestCode == 2) {
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                // 拨打电话
                EnterPermissionDeniedDialog dialog = new EnterPermissionDeniedDialog(OrderActivity.this, null);
                dialog.setPermissionText("拨打电话").show();
            }
        }

    }

    @Override
    public BaseActivity getThis() {
        // Returns this activity for the BaseActivity members and the callbacks above that need it.
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, with this activity as the callback that
        // receives the granted or denied lists.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
