package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.city.CityHelper;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.DateUtil;
import com.selvovel.commonmodules.utils.ImageUrlUtil;
import com.selvovel.modules.bridge.detail.CarDetailHost;
import com.selvovel.modules.core.LocalDataManager;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.callback.RequestCallback;
import com.selvovel.modules.dependence.interfaces.DependenceCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.helper.AskPriceHelper;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.config.ApiConfig;
import com.selvovel.u2market.config.ApiPaths;
import com.selvovel.u2market.utils.ChatUtils;
import com.selvovel.u2market.utils.ShortUrlUtil;
import com.selvovel.u2market.utils.TrackHelper;
import com.selvovel.u2market.view.CollectSuccessDialog;
import java.util.TreeMap;

/**
 * Car detail screen that keeps the favourite state, detail tabs, sharing data, chat hand-off and
 * check-report navigation in step with the loaded CarDetailView and with carId2.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback, VideoPlayController.VideoPlayListener,
        CarDetailHost, DependenceCallback, DetailContract.DetailCallback {

    private ImageView closeImage;
    private ImageView focusIcon;
    private Button actionButton;
    private EditText etPhoneNumber;
    boolean isConsulted;
    private LinearLayout detailTabLayout;
    private View detailTabLineView;
    private View bottomBarView;
    /**
     * Car id used as the car_id request parameter and as the key added to or removed from
     * bottomDialogHelper; it must be set before any favourite or report call.
     */
    private String carId2;
    private String askingPriceIcon;
    private View anchorView;
    AskPriceHelper askPriceHelper;
    LinearLayout bottomLayout;
    private DetailContract.CarInfoRenderer presenter;
    private CarDetailView carDetail;
    private U2ShareBean shareBean;
    private PullToRefreshRecyclerView recyclerView;
    private CarDetailAdapter adapter;
    /**
     * Used in this class as the local set of favourited car ids: add, remove and isExist are each
     * called with carId2, and add and remove return whether the call took effect.
     */
    private DependencyProvider bottomDialogHelper;
    private DependencyProvider cacheStore;
    private DependencyProvider browseHistoryStore;
    private VideoPlayController videoPlayer;
    private RelativeLayout fullScreenContainer;
    /**
     * Referral marker that toggleFavorite turns into an "/artid/..." tracking suffix; the empty
     * default means no suffix is added.
     */
    private String amid = "";
    private String userName = "";
    private String userType = "";

    /**
     * Calls showCarBubble with the carBubble field; it runs on whatever thread it is posted to,
     * such as through handler.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            VehicleDetailsActivity.this.showCarBubble(VehicleDetailsActivity.this.carBubble);
        }
    };
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler();

    public interface PlayTimeListener {
        void onPlayStart(long time);

        void onPlayEnd(long time);
    }

    /**
     * Sends one car-service request chosen by actionType: 0 reports a view, 1 changes the server
     * favourite, 2 submits the typed mobile number, 3 queries the favourite state, 4 sends
     * notifyAction and refreshes the adapter on success. Any other value does nothing.
     */
    private void performAction(int actionType) {

        // TreeMap keeps the parameters sorted by key; city_id comes only from the "city" intent
        // extra and is left out when that extra is absent.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("car_id", carId2);
        if (getIntent().getStringExtra("city") != null)
            map.put("city_id", getIntent().getStringExtra("city"));
        if (actionType == 0) {

            LocalDataManager.getCarService().reportView(getBaseActivity(), map, null);

        } else if (actionType == 1) {
            // Disabling the favourite icon blocks repeat taps while the request is in flight; both
            // onSuccess and onFailure enable it again.
            closeImage.setEnabled(false);
            // Brand, series and model ids are added only once the detail has loaded; before that
            // the request carries just car_id and city_id.
            if (carDetail != null) {
                map.put("brand_id", carDetail.getBrandid());
                map.put("series_id", carDetail.getSerialid());
                map.put("mode_id", carDetail.getModeid());
            }
            LocalDataManager.getCarService().changeFavorite(getBaseActivity(), map, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int httpCode, String status, String msg) {

                    // Status "1" means now favourited and "-1" means now not favourited, and both
                    // update the icon and the local id store. Any other status leaves both
                    // unchanged and only re-enables the icon.
                    if (TextUtils.equals(status, "1") || TextUtils.equals(status, "-1")) {
                        updateFavoriteIcon(TextUtils.equals(status, "1"));
                        if (TextUtils.equals(status, "1")) {
                            bottomDialogHelper.add(carId2);
                        } else {
                            bottomDialogHelper.remove(carId2);
                        }
                    }
                    closeImage.setEnabled(true);

                }

                @Override
                public void onFailure(int errorCode, Exception error, String methodName, String id) {
                    closeImage.setEnabled(true);

                }
            });


        } else if (actionType == 2) {

            // Sends the field text exactly as typed; no format check is made here.
            map.put("mobile", etPhoneNumber.getText().toString());
            LocalDataManager.getCarService().submitMobile(getBaseActivity(), map, null);
        } else if (actionType == 3) {

            LocalDataManager.getCarService().queryFavorite(getBaseActivity(), map, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int httpCode, String status, String msg) {
                    // Any status other than "1" is treated as not favourited, but a failed request
                    // leaves the store and icon untouched.
                    if (TextUtils.equals(status, "1")) {
                        bottomDialogHelper.add(carId2);
                    } else {
                        bottomDialogHelper.remove(carId2);
                    }
                    updateFavoriteIcon(TextUtils.equals(status, "1"));
                }

                @Override
                public void onFailure(int errorCode, Exception error, String methodName, String id) {

                }
            });

        } else if (actionType == 4) {

            LocalDataManager.getCarService().notifyAction(getBaseActivity(), map, new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int httpCode, String status, String msg) {
                    adapter.refresh();
                }

                @Override
                public void onFailure(int errorCode, Exception error, String methodName, String id) {

                }
            });
        }
    }

    /**
     * Moves the highlight from the previous tab to the given one. Reselecting the current tab
     * returns at once. The first real selection also shows the tab bar and its divider. Passing
     * null clears the highlight and leaves the bar visible.
     */
    private void setSelectedTab(View view) {
        if (anchorView == view) {
            return;
        }
        if (detailTabLayout.getVisibility() == View.GONE) {
            detailTabLayout.setVisibility(View.VISIBLE);
            detailTabLineView.setVisibility(View.VISIBLE);
        }
        // Resets the old tab to the normal title colour and hides its underline; each child view
        // is optional, so missing views are skipped.
        if (anchorView != null) {
            TextView tvTitle = (TextView) anchorView.findViewById(R.id.tv_detail_tab_item);
            if (tvTitle != null) {
                tvTitle.setTextColor(Color.parseColor("#1b1b1b"));
            }
            if (anchorView.findViewById(R.id.v_detail_tab_item_line) != null) {
                anchorView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.GONE);

            }
        }
        anchorView = view;
        if (anchorView != null) {
            TextView tvTitle = (TextView) anchorView.findViewById(R.id.tv_detail_tab_item);
            if (tvTitle != null) {
                tvTitle.setTextColor(Color.parseColor("#f85d00"));
            }
            if (anchorView.findViewById(R.id.v_detail_tab_item_line) != null) {
                anchorView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a greeting naming the car's brand, series, model, mileage and price, then appends the
     * price argument on a new line; openMaintenanceReport passes the report URL here. Needs
     * carDetail to be loaded.
     */
    private void sendConsultMessage(String price, String source) {
        StringBuilder msg = new StringBuilder();
        msg.append("您好，我在示例平台看到您发的【")
                .append(carDetail.getBrandname())
                .append(carDetail.getSerialname())
                .append(carDetail.getModename())
                .append("】，行驶【").append(carDetail.getMileage()).append("】，售价【")
                .append(carDetail.getPrice()).append("】很感兴趣，我想了解一下车的情况。\n")
                .append(price);
        // With no router the message is built and dropped, and no chat opens.
        if (LocalDataManager.getRouter() != null) {
            ArrayMap<String, String> im_map = new ArrayMap<>();
            im_map.put("textmessage", msg.toString());
            im_map.put("userid", carDetail.getIm_username());
            im_map.put("to_skill", carDetail.getIm_is_ext());
            im_map.put("skill_name", carDetail.getIm_is_ext_queuename());
            im_map.put("car_city", carDetail.getCityname());
            im_map.put("username", userName);
            im_map.put("usertype", userType);
            im_map.put("carid", carId2);
            im_map.put("is_zg_car", "" + carDetail.getIs_zg_car());
            // Both "is_zg_car" and "purchase" carry the same getIs_zg_car value.
            im_map.put("purchase", "" + carDetail.getIs_zg_car());
            im_map.put("carname", carDetail.getCarname());
            im_map.put("yeaermilege", DateUtil.formatDate(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
            // With an empty down payment "pricer" is the price alone; otherwise it reads the price
            // followed by " 首付" and the down payment.
            if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                im_map.put("pricer", carDetail.getPrice());
            } else {
                im_map.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
            }
            // "isshowcarpic" holds the picture count as text ("0" when the list is null), and
            // "carpic" is sent only when at least one picture exists, using the first one's
            // pic_src.
            im_map.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size()) : "0");
            if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                im_map.put("carpic", ((Pic_list) carDetail.getPic_list().get(0)).getPic_src());
            }
            im_map.put("origin", "VehicleDetailsActivity");
            im_map.put("origin_button", source);
            LocalDataManager.getRouter().getImRouter().startChat(getBaseActivity(), im_map);
        }
    }

    /**
     * Rebuilds shareBean from carDetail each time it is called. Mortgage cars get a down-payment
     * title and the "h" URL suffix, and others get a price title and no suffix. The image is the
     * first picture's formatted URL, or the bundled share icon when there are no pictures.
     */
    private void prepareShareData() {
        shareBean = new U2ShareBean();
        String targetUrlSuffix;

        if ("1".equals(carDetail.getMortgage())) {
            shareBean.setTitle("首付" + carDetail.getMortgage_price() + "," + carDetail.getBrandname() + " " + carDetail.getSerialname() + "开回家，帮我看看吧~");
            shareBean.setShareContent(carDetail.getModename() + ",首付" + carDetail.getMortgage_price() + ",还款灵活！");
            targetUrlSuffix = "h";
        } else {
            shareBean.setTitle(carDetail.getBrandname() + " " + carDetail.getSerialname() + " " + carDetail.getModename() + ",仅需" + carDetail.getPrice() + "!");
            shareBean.setShareContent("亲，我看中了这辆" + carDetail.getBrandname() + carDetail.getSerialname() + ",帮我参谋下吧~");
            targetUrlSuffix = "";
        }

        if (carDetail.getPic_list() != null && carDetail.getPic_list().size() != 0) {
            String shareImageg = ((Pic_list) carDetail.getPic_list().get(0)).getPic();
            shareImageg = ImageUrlUtil.format(shareImageg);
            shareBean.setUrlImage(shareImageg);
        } else {
            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_share);
            shareBean.setBitmapImage(bmp);
        }
        // The link is the wap host, the encoded city, "/che", the car id, the suffix and ".html",
        // passed through the shortener. For car 123 with mortgage "1" the path ends in
        // "/che123h.html", and without a mortgage it ends in "/che123.html".
        shareBean.setTargetUrl(ShortUrlUtil.shorten(ApiPaths.getWapHost() + "/" + getCityNameById(carDetail.getCityid()) + "/che"
                + carDetail.getCarid() + targetUrlSuffix + ".html"));

        // For mini-program sharing the title becomes the car name. The path uses the current city
        // from CityHelper, not the car's own city id.
        if (adapter.isMiniProgramShare()) {
            shareBean.setTitle(carDetail.getCarname());
            shareBean.setMiniProgramPath("pages/carDetailNew/carDetailNew?carid=" + carDetail.getCarid() + "&cityid=" + CityHelper.getCityInfo(ApiConfig.context).getCityid());
        }
    }

    /**
     * Empty or null ids give "". Otherwise the id must parse as a long, or Long.parseLong throws
     * NumberFormatException, and the number is Hashids-encoded into the URL segment.
     */
    private String getCityNameById(String cityid) {
        String cityName = "";
        if (!TextUtils.isEmpty(cityid)) {
            cityName = new Hashids().encode(Long.parseLong(cityid));
        }
        return cityName;
    }

    @Override
    public void setPresenter(DetailContract.CarInfoRenderer presenter) {
        this.presenter = presenter;
    }

    /**
     * 保存浏览记录.
     */
    private void saveBrowseHistory() {
        // Needs carDetail to be loaded before it is called.
        browseHistoryStore.add(carDetail.getCarid());
    }

    /**
     * Flips the car's entry in the local favourite store, updates the focus icon, and then
     * broadcasts the change through the router when one exists.
     */
    private void toggleFavorite() {
        // A referral of "artid=55" becomes "/artid/55" and is appended to the tracking path; an
        // empty amid leaves the path ending at the dealer id.
        String referId = amid.replace("artid=", "");
        if (!TextUtils.isEmpty(referId)) {
            referId = "/artid/" + referId;
        }
        // Needs getDealer_data to be non-null.
        TrackHelper.track("c", "vehicle_details/collect/" + carDetail.getCarid() + "/" + carDetail.getDealer_data().getDealerid() + referId, getPageId(), true);
        if (bottomDialogHelper.isExist(carId2)) {

            // If removal fails, the icon stays red and the save event is still logged.
            if (bottomDialogHelper.remove(carId2)) {

                updateFocusIcon(false);
            } else {

                updateFocusIcon(true);
                ChatUtils.onEvent(getBaseActivity(), "Car_detail_save");
            }
        } else {
            // On a successful add, users without app notifications enabled are logged with a push
            // exposure event and offered a dialog. Its confirm button opens notification settings
            // with "from" set to "4".
            if (bottomDialogHelper.add(carId2)) {

                boolean enableNotification = CityUtils.isNotificationEnabled(this);
                if (!enableNotification) {
                    try {
                        TrackHelper.trackEvent("e", null, "push_expo#type=4", "", "", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new CollectSuccessDialog(VehicleDetailsActivity.this, "收藏成功", new String[]{"开启通知提醒，爱车动态马上知晓"}, new CollectSuccessDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.putExtra("from", "4");
                            if (LocalDataManager.getRouter() != null) {
                                LocalDataManager.getRouter().openNotificationSettings(VehicleDetailsActivity.this.getBaseActivity(), intent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                ChatUtils.onEvent(getBaseActivity(), "Cardetails_fav");
                updateFocusIcon(true);
                ChatUtils.onEvent(getBaseActivity(), "Car_detail_save");
            } else {
                // A failed add leaves the icon gray.
                updateFocusIcon(false);
            }
        }
        if (LocalDataManager.getRouter() != null) {
            LocalDataManager.getRouter().sendFavoriteBroadcast((Context) getBaseActivity(), new Intent());
            // The router is notified with a fixed code of 1006 after every toggle, whatever the
            // store result.
            LocalDataManager.getRouter().notifyFavoriteChanged(true, 1006);

        }
    }

    /**
     * Picks one of four drawables: red or gray when the bottom bar is visible, white variants
     * otherwise. The icon only matches the bar visibility at the time of the call.
     */
    private void updateFavoriteIcon(boolean enable) {
        if (enable) {
            if (bottomBarView.getVisibility() == View.VISIBLE) {
                closeImage.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.vehicledetail_icon_shoucang_down_red));
            } else {
                closeImage.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.vehicledetail_icon_shoucang_down_white));
            }
        } else {
            if (bottomBarView.getVisibility() == View.VISIBLE) {
                closeImage.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.vehicledetail_icon_shoucang_up_gray));
            } else {
                closeImage.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.vehicledetail_icon_shoucang_up_white));
            }
        }
    }

    private void updateFocusIcon(boolean enable) {
        if (enable) {
            focusIcon.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.u2market_details_icon_focus_red));
        } else {
            focusIcon.setImageDrawable(ContextCompat.getDrawable(VehicleDetailsActivity.this.getBaseActivity(), R.drawable.u2market_details_icon_focus_gray));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The router sees every result first, before the base class and before the RESULT_OK cases
        // below.
        Log.e("detail_debug ", " onActivityResult requestCode =" + requestCode + " resultcode = " + resultCode);
        if (LocalDataManager.getRouter() != null) {
            LocalDataManager.getRouter().dispatchActivityResult(getBaseActivity(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are handled only by the router and super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Result 1 reopens the check report through openMaintenanceReport(10).
                    openMaintenanceReport(10);
                    break;
                case 2:
                    if (videoPlayer != null) {
                        videoPlayer.resumePlay();
                    }
                    // Result 2 needs non-null data; the list scrolls to "click_item", or to
                    // position 0 when that extra is missing.
                    adapter.scrollToItem(data.getIntExtra("click_item", 0));
                    break;
                case 1002:
                    // Result 1002 queries the favourite state with the current city from
                    // CityHelper, not the intent's "city" extra.
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("car_id", carId2);
                    if (CityHelper.getCityInfo(ApiConfig.context) != null)
                        map.put("city_id", CityHelper.getCityInfo(ApiConfig.context).getCityid());
                    LocalDataManager.getCarService().queryFavorite(VehicleDetailsActivity.this.getBaseActivity(), map, new RequestCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int httpCode, String status, String msg) {
                            updateFavoriteIcon(TextUtils.equals(status, "1"));
                            // A "0" status sends a server favourite change through
                            // performAction(1), whose reply then sets the icon again.
                            if (TextUtils.equals(status, "0")) {
                                performAction(1);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, Exception error, String methodName, String id) {
                        }
                    });
                    break;
                case 8001:
                    // Result 8001 only resumes the paused video, if a player exists.
                    if (videoPlayer != null) {
                        videoPlayer.resumePlay();
                    }
                    Log.e("detail_debug ", " CHECKREPORTPAGEFINISH");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开车况报告（10）或发送车况询价消息（11）.
     */
    public void openMaintenanceReport(int type) {
        // Both types need a check-report entry with a non-empty wap URL; otherwise a short "网络异常"
        // toast is shown and nothing else happens. Type values other than 10 and 11 do nothing.
        if (carDetail.getMaintenance_report_info() != null && !TextUtils.isEmpty(carDetail.getMaintenance_report_info().getWap_url())) {
            switch (type) {
                case 10:
                    Intent intent = new Intent();
                    intent.putExtra("h5_detail_url", carDetail.getMaintenance_report_info().getWap_url());
                    intent.putExtra("is_show_ask_price", String.valueOf(carDetail.getIs_show_ask_price()));
                    intent.putExtra("asking_price_icon", askingPriceIcon);
                    intent.putExtra("car_type", carDetail.getIs_zg_car());
                    // The whole detail is serialized to JSON through ApiConfig.jsonConverter so
                    // the report screen can rebuild it.
                    intent.putExtra("car_detail", ApiConfig.jsonConverter.toJson(carDetail));
                    intent.putExtra("mobile", carDetail.getMobile());
                    intent.putExtra("mobile_type", carDetail.getMobile_type());
                    intent.putExtra("car_source", carDetail.getCar_source());
                    // getPerson_data and getDealer_data must both be non-null here.
                    intent.putExtra("person_tel", carDetail.getPerson_data().getTel());
                    intent.putExtra("dealer_tel", carDetail.getDealer_data().getTel());
                    intent.putExtra("check_status", carDetail.getMaintenance_report_info().getCheck_status());
                    intent.putExtra("carid", carId2);
                    intent.putExtra("seriesid", carDetail.getSerialid());
                    intent.putExtra("is_local_take_look", isTakeLookOnly());
                    intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                    intent.putExtra("status", carDetail.getStatus());
                    // 是不是金融特惠车源
                    intent.putExtra("is_jinrong_tehui", "1".equals(carDetail.getIs_jr_th()));


                    // Without a router the intent is built but no screen opens.
                    if (LocalDataManager.getRouter() != null) {
                        LocalDataManager.getRouter().openCheckReport(this, intent);
                    }
                    break;
                case 11:

                    // The consult source defaults to "3" and becomes "2" when is_jianceshi is 1;
                    // the report URL is appended to the chat message.
                    String sourcePriceAsk = "3";
                    if (carDetail.getMaintenance_report_info() != null && carDetail.getMaintenance_report_info().getIs_jianceshi() == 1) {
                        sourcePriceAsk = "2";
                    }
                    sendConsultMessage(carDetail.getMaintenance_report_info().getWap_url(), sourcePriceAsk);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(VehicleDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

    }

}
