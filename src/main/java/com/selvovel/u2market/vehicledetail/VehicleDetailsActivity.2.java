/*
 * Routes taps on the vehicle details page to their destinations through one shared click listener,
 * which reads state held in the activity's fields: the loaded car detail, the car id, the consult
 * tag, the phone-call parameters and the user name and type. Depending on the tapped view id it
 * opens the parameter screen, web pages (direct purchase, finance plan, return policy,
 * activation), a phone call, an IM or consult flow, the inspection report, the maintenance record
 * behind a login check, the vehicle check record, price analysis, dialogs or an ask-price flow.
 * Each handled tap is wrapped in the tracing engine's enter and exit calls, and each early return
 * closes that trace first.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ConfigUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.modules.app.LocalDataManager;
import com.selvovel.modules.base.callback.ModuleCallback;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.DirectPurchaseBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.cardetail.CarChecker;
import com.selvovel.u2market.cardetail.CarDetailRenderer;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.config.ApiPaths;
import com.selvovel.u2market.helper.AskPriceTracker;
import com.selvovel.u2market.helper.ConsultHelper;
import com.selvovel.u2market.helper.EventCounter;
import com.selvovel.u2market.helper.EventTracker;
import com.selvovel.u2market.helper.ShortUrlUtil;
import com.selvovel.u2market.vehicle_check.VehicleCheckRecordActivity;
import com.selvovel.u2market.vehicledetail.bean.CarParamInfoBean;

//车辆详情
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView, VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback, VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.DetailCallback {


    private ImageButton backButton;


    private Button actionButton;
    LinearLayout bottomLayout2;
    boolean isLoading;
    private CarDetailView carDetail;
    /**
     * Phone-call parameters passed unchanged to the inspection report, check record and price
     * analysis screens under the "phone_param" key.
     */
    private PhoneCallNeedParamBean phoneCallParam;
    /**
     * Car id used in tracking strings, in the parameter bean and in both ask-price calls.
     */
    private String carId2;
    private String isRecommend;
    RelativeLayout fullScreenContainer;

    /**
     * Passed with isRecommend to ConsultHelper.startConsult; stays empty unless assigned
     * elsewhere.
     */
    private String amid = "";

    AskPriceHelper askPriceHelper;

    /**
     * Renderer used to redraw the whole detail after the "show all" flag is toggled.
     */
    private DetailContract.CarInfoRenderer presenter;
    /**
     * Copied, together with userType, into the bean sent to the parameter screen; both default to
     * empty strings.
     */
    private String userName = "";
    private String userType = "";

    /**
     * Handles both bottom ask-price variants, the plain one and the discount one.
     */
    private AskPriceTracker bottomPriceHelper = new AskPriceTracker();

    /**
     * Callback pair that receives a previous time value, one for a duration change and one for
     * adding a favorite.
     */
    public interface FavoriteListener {
        void onDurationChanged(long preTime);
        void addFavorite(long preTime);
    }

    /**
     * Wraps showBubble(carBubble) as a Runnable so the bubble can be shown later rather than
     * during the current call.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };

    private DependencyProvider cacheStore;
    /**
     * Passed as the first argument to every sendConsultMessage call and stored as the IM url of
     * the parameter bean.
     */
    private String consultTag = "";

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            // The check-detail row and the parameter tab lead to the same screen; only the tracked
            // event differs.
            if (id == R.id.ll_check_detail || id == R.id.tvCanshu) {
                if (id == R.id.ll_check_detail) {
                    EventTracker.track("c", "collocation_more#carid=" + carId2, getPageId(), true);
                } else if (id == R.id.tvCanshu) {
                    EventTracker.track("c", "tab_pic_detail#icon=1", getPageId(), true);
                }

                // Tracking above runs before this check, so a tap is logged even when no detail
                // has loaded yet.
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Builds a snapshot of the detail fields the parameter screen needs, plus the
                // activity's user name, user type and consult tag.
                CarParamInfoBean carParamInfoBean = new CarParamInfoBean();
                carParamInfoBean.setCarid(carId2);
                carParamInfoBean.setModeid(carDetail.getModeid());
                carParamInfoBean.setBrandname(carDetail.getBrandname());
                carParamInfoBean.setSerialname(carDetail.getSerialname());
                carParamInfoBean.setModename(carDetail.getModename());
                carParamInfoBean.setMileage(carDetail.getMileage());
                carParamInfoBean.setPrice(carDetail.getPrice());
                carParamInfoBean.setIm_username(carDetail.getIm_username());
                carParamInfoBean.setIm_url(consultTag);
                carParamInfoBean.setIs_zg_car(String.valueOf(carDetail.getIs_zg_car()));
                carParamInfoBean.setIm_is_ext(carDetail.getIm_is_ext());
                carParamInfoBean.setIm_is_ext_queuename(carDetail.getIm_is_ext_queuename());
                carParamInfoBean.setCityname(carDetail.getCityname());
                carParamInfoBean.setUsername(userName);
                carParamInfoBean.setUserType(userType);
                carParamInfoBean.setCarname(carDetail.getCarname());
                carParamInfoBean.setRegist_date(carDetail.getRegist_date());
                carParamInfoBean.setMortgage_price(carDetail.getMortgage_price());
                carParamInfoBean.setPic_list(carDetail.getPic_list());
                carParamInfoBean.setStatus(carDetail.getStatus());
                // The parameter screen receives the snapshot under the "car_detail" key.
                Intent pic2 = new Intent(getBaseActivity(), ParameterActivity.class);
                pic2.putExtra("car_detail", carParamInfoBean);

                startActivity(pic2);

            } else if (id == R.id.rlPurchaseMore || id == R.id.llAdvantage_lists || id == R.id.imgDirectPurchase) {
                // All three direct-purchase views share this branch; nothing happens when the
                // detail carries no direct-purchase message.
                Intent web = null;
                DirectPurchaseBean bean = carDetail.getDirect_purchase_message();
                if (bean != null) {
                    EventTracker.track("c", "direct_car_details", getPageId(), true);
                    web = new Intent();

                    web.putExtra("webview_tv_title", "全国直购");
                    web.putExtra("webview_tv_constant_title", true);
                    // The direct-purchase image uses the "into" wap url, while the other two views
                    // use the plain wap url; an empty url ends the tap without opening anything.
                    if (id == R.id.imgDirectPurchase) {
                        if (TextUtils.isEmpty(bean.getDirect_purchase_into_wap_url())) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        web.putExtra("webview_goto_url", ShortUrlUtil.buildUrl(carDetail.getDirect_purchase_message().getDirect_purchase_into_wap_url()));
                    } else {
                        if (TextUtils.isEmpty(bean.getDirect_purchase_wap_url())) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        web.putExtra("webview_goto_url", ShortUrlUtil.buildUrl(carDetail.getDirect_purchase_message().getDirect_purchase_wap_url()));
                    }
                    web.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (LocalDataManager.getInstance() != null) {
                        LocalDataManager.getInstance().openWebView(getBaseActivity(), web);
                    }
                    startActivity(web);
                }

            } else if (id == R.id.tvDownPayment) {
                // Disabled cars stop here, before the counters below are incremented.
                if (CarDetailRenderer.isDisabled(carDetail)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // Both counters are recorded before the null check, so they count taps even
                // without loaded data.
                EventCounter.count(getBaseActivity(), "Harfcardetails_intruduce");
                EventCounter.count(getBaseActivity(), "Halfcar_ziliao");

                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                trackEvent(carId2, "C-车辆详情-金融入口");
                EventTracker.track("c", "half_plan#carid=" + carDetail.getCarid(), getPageId(), true);
                // Finance plan page: the car id travels with the half-plan url and is opened
                // through openFinanceWebView instead of the plain web view.
                Intent intent = new Intent();
                intent.putExtra("car_id", carDetail.getCarid());
                intent.putExtra("webview_goto_url", ApiPaths.getHalfPlanUrl());
                intent.putExtra("url_post", "url_post");
                intent.putExtra("SHOW_SHARE_BUTTON", 1);
                if (LocalDataManager.getInstance() != null) {
                    LocalDataManager.getInstance().openFinanceWebView(getBaseActivity(), intent);
                }

            } else if (id == R.id.llReturnCarDetails) {

                // Return-policy page with a fixed title, opened only when LocalDataManager has an
                // instance.
                Intent jump = new Intent();
                jump.putExtra("webview_goto_url", ApiPaths.getReturnCarLink().getUrl());
                jump.putExtra("webview_tv_title", "了解退车详情");
                jump.putExtra("SHOW_SHARE_BUTTON", 1);
                if (LocalDataManager.getInstance() != null) {
                    LocalDataManager.getInstance().openWebView(getBaseActivity(), jump);
                }
            } else if (id == R.id.llActivateProject) {
                Intent intent1 = new Intent();
                intent1.putExtra("webview_goto_url", ApiPaths.getActivateProjectLink().getUrl());
                intent1.putExtra("SHOW_SHARE_BUTTON", 1);
                if (LocalDataManager.getInstance() != null) {
                    LocalDataManager.getInstance().openWebView(getBaseActivity(), intent1);//激活活动页面
                }

            } else if (id == R.id.tv_phone) {
                // Dials the number stored under the "commonTel" config key.
                PhoneUtils.call(getBaseActivity(), ConfigUtils.getValue("commonTel"));
            } else if (id == R.id.tvServiceConsult) {
                // onConsultClick runs before the null check, so it fires even when no detail is
                // loaded.
                onConsultClick();

                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The numeric first argument distinguishes entrances: 8 for this service-consult
                // button, 13 for the authentication consult below.
                ConsultHelper.startConsult(8, carDetail, getBaseActivity(), isRecommend, amid);
            } else if (id == R.id.authen_zixun) {
                onConsultClick();

                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Cars that pass isBaiChengCar go straight to IM with channel "6" and are tracked
                // as button 4; all others go through ConsultHelper.
                if (CarChecker.isBaiChengCar(carDetail)) {
                    EventTracker.track("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=4", getPageId(), false);
                    sendConsultMessage(consultTag, "6");
                } else {
                    ConsultHelper.startConsult(13, carDetail, getBaseActivity(), isRecommend, amid);
                }

            } else if (id == R.id.rl_Maintenance_Detailed || id == R.id.tvBaogao) {
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Inspection report screen; the boolean extras are derived here, so the report
                // never parses raw detail values itself.
                Intent repotCheck = new Intent(getBaseActivity(), CheckReportActivity.class);
                repotCheck.putExtra("phone_param", phoneCallParam);
                repotCheck.putExtra("is_local_take_look", isTakeLookOnly());
                // Flags become true only on exact matches: is_zg_car must equal 1, and getIs_jr_th
                // must equal "1", so a null value gives false.
                repotCheck.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                repotCheck.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                // The built config is stored in a static field before launch, alongside the extras
                // added by putCarExtras.
                ApiConfig.carDetailInfo = ApiConfig.AppConfigBuilder.build(carDetail);
                ConsultHelper.putCarExtras(repotCheck, carDetail);

                // Started for a result with request code 8001; the view event is tracked after the
                // launch.
                startActivityForResult(repotCheck, 8001);
                EventTracker.track("w", "examine_report_page#carid=" + carDetail.getCarid(), "u2_45", false);
                if (id == R.id.rl_Maintenance_Detailed) {
                    EventTracker.track("c", "examine_report_detail#carid=" + carDetail.getCarid(), getPageId(), true);//点击查看检测报告详情，数据统计
                } else if (id == R.id.tvBaogao) {
                    EventTracker.track("c", "tab_pic_detail#icon=2", getPageId(), true);
                }
            } else if (id == R.id.tvCarConsult4Maintenance) {//咨询卖家
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Seller consult from the maintenance section, sent on IM channel "2" and tracked
                // as button 6.
                EventTracker.track("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=6", getPageId(), false);
                sendConsultMessage(consultTag, "2");

            } else if (id == R.id.tvCheckDetailsMaintains || id == R.id.rlMaintenanceDetailed) {
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                EventTracker.track("c", "two_maintenance_record#carid=" + carDetail.getCarid(), getPageId(), true);
                // Logged-in users open the maintenance report directly with argument 10.
                if (LoginUtils.isLogin()) {
                    openMaintenanceReport(10);
                } else {
                    // Otherwise the login screen is started for result with request code 1, tagged
                    // "fromVehicleMaintenance" and the page id.
                    Intent intent = new Intent();
                    intent.putExtra("login_title", "登录");
                    intent.putExtra("login_from_activity", "fromVehicleMaintenance");
                    intent.putExtra("login_from_ss", getPageId());
                    if (LocalDataManager.getInstance() != null) {
                        LocalDataManager.getInstance().startLoginForResult(VehicleDetailsActivity.this, intent, 1);
                    }
                }
            } else if (id == R.id.tvCarConsult) {
                // Generic consult button sends an empty channel string.
                sendConsultMessage(consultTag, "");
            } else if (id == R.id.tvCarConsult4History) {
                // History-section consult uses phone consult type 2; the reserve-viewing button
                // below uses type 12.
                phoneConsult(2);
            } else if (id == R.id.rlCarAssistantDetails) {
                showCarAssistantDialog(getBaseActivity(), carDetail);
            } else if (id == R.id.rl_head) {
                // Check-record screen, given the status, the ask-price and appointment flags, and
                // the same take-look and zg flags as the report.
                Intent intent = new Intent(getBaseActivity(), VehicleCheckRecordActivity.class);
                intent.putExtra("phone_param", phoneCallParam);
                intent.putExtra("status", carDetail.getStatus());
                intent.putExtra("ask_price", carDetail.getIs_show_ask_price());
                intent.putExtra("reservation", carDetail.getIs_make_appointment());
                intent.putExtra("is_local_take_look", isTakeLookOnly());

                intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1 ? true : false);
                ConsultHelper.putCarExtras(intent, carDetail);
                startActivity(intent);
                trackEvent(carId2, "C-详情页-车源动态");
                EventTracker.track("c", "state_track#carid=" + carDetail.getCarid(), getPageId(), true);
            } else if (id == R.id.carpriceanalyse) {
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intentSecondhandPrice = new Intent();
                // The price-analysis url is sent with a built config, the phone parameters and
                // derived flags; is_yishou is true only when the status equals "-1".
                intentSecondhandPrice.putExtra("webview_goto_url", carDetail.getPrice_analysis_url());
                intentSecondhandPrice.putExtra("car_detail", ApiConfig.AppConfigBuilder.build(carDetail));
                intentSecondhandPrice.putExtra("phone_param", phoneCallParam);
                intentSecondhandPrice.putExtra("isBaiChengCar", carDetail.getIs_show_telephone());
                intentSecondhandPrice.putExtra("serie_name", carDetail.getSerialname());
                intentSecondhandPrice.putExtra("model_name", carDetail.getBrandname());
                intentSecondhandPrice.putExtra("is_local_take_look", isTakeLookOnly());
                intentSecondhandPrice.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1 ? true : false);
                intentSecondhandPrice.putExtra("im_is_ext", carDetail.getIm_is_ext());
                intentSecondhandPrice.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));
                intentSecondhandPrice.putExtra("is_yishou", "-1".equals(carDetail.getStatus()));
                ConsultHelper.putCarExtras(intentSecondhandPrice, carDetail);
                if (LocalDataManager.getInstance() != null) {
                    // The page opens only when the analysis url is non-empty, but both tracking
                    // calls below run regardless.
                    if (!TextUtils.isEmpty(carDetail.getPrice_analysis_url()))
                        LocalDataManager.getInstance().openPriceAnalysis(getBaseActivity(), intentSecondhandPrice);
                }
                trackPriceAnalysis(carId2, carDetail.getIs_show_price_analysis_text());
                EventTracker.track("c", "price_analyze_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car(), getPageId(), true);
            } else if (id == R.id.tvShowAllCarInfo) {
                // Flips the show-all flag and redraws the whole detail through the renderer, so a
                // second tap collapses it again.
                if (carDetail != null) {
                    carDetail.setShowAll(!carDetail.isShowAll());
                    presenter.render(getBaseActivity(), carDetail);
                }
            } else if (id == R.id.rl_color_area) {//车辆颜色处理
                showColorDialog();

            } else if (id == R.id.tvReserveWatchCar) {//预约看车
                phoneConsult(12);

            } else if (id == R.id.tvAbTest || id == R.id.flTehui) {
                if (carDetail == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Cars that pass isBaiChengCar go to IM channel "5" with a fixed page id "u2_4" in
                // tracking instead of getPageId().
                if (CarChecker.isBaiChengCar(carDetail)) {
                    EventTracker.track("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=3", "u2_4", false);
                    sendConsultMessage(consultTag, "5");
                } else {
                    // The discount tag uses the discount variant with a trailing true flag; the
                    // A/B-test button uses the plain ask-price flow. Both pass "detail_top" as the
                    // source and the zg flag as a string, so 1 becomes "1".
                    if (id == R.id.flTehui) {
                        bottomPriceHelper.askPriceWithDiscount(getBaseActivity(), carId2, carDetail.getSerialid(), "detail_top", "", carDetail.getIs_zg_car() + "", true);
                    } else {
                        bottomPriceHelper.askPrice(getBaseActivity(), carId2, carDetail.getSerialid(), "detail_top", "", carDetail.getIs_zg_car() + "");
                    }
                    EventTracker.track("c", "bottomprice_vehicle_details#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPageId(), false);
                }
            }
            // Closes the trace for every branch that reaches the end, including unmatched view
            // ids.
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
