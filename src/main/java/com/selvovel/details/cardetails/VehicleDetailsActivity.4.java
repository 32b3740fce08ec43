package com.selvovel.details.cardetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.collection.ArrayMap;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.umeng.socialize.UMShareAPI;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.MarketCommentHelper;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.ImageUriUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * 车详情页面
 */
public class VehicleDetailsActivity extends BaseActivity implements
        AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener,
        DetailPageContract.View, VideoResume,
        MessageCountListener,IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack,
        VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks,
        MessageReceiverListener {

    public String url;
    public String IMURL;

    /**
     * 问一问车况所需要的参数
     */
    public String username = "";
    public String userType = "";


    /**
     * video播放需要的view
     */
    public XinVideoPlayer mVideoView;
    /**
     * 视频封面
     */
    public Bitmap mVideoBitmap;

    public String mCarId, mCarImage;

    public DetailPageContract.Presenter mPresenter;
    public VehicleDetailsAdapter mAdapter;
    /*虚拟现实*/

    public boolean vr = false;

    /*车详情数据*/

    public DetailCarViewBean mDetailCarViewBean;
    public U2ShareBean bean;
    /**
     * 维保报告
     */
    public MaintenanceReport_info mMaintenanceReportInfo;
    /**
     * 检测报告的bean
     */
    public CheckReportBean mCheckReportBean;


    /**
     * Builds the extras for the IM chat screen from the loaded detail bean and starts it through
     * the "ease_notify" service. is_from selects the auto-sent message, the trace title and the
     * custom messages. mDetailCarViewBean must be non-null.
     */
    public final void toChatActivity(String wap_url, final String is_from) {
        String content = "您好，我在优信二手车看到您发的【" + mDetailCarViewBean.getBrandname() + mDetailCarViewBean.getSerialname() + mDetailCarViewBean.getModename() + "】，" + "行驶【" +
                mDetailCarViewBean.getMileage() + "】，" + "售价【" + mDetailCarViewBean.getPrice() + "】很感兴趣，我想了解一下车的情况。" + "\n" + wap_url;
        final ArrayMap<String, String> map = new ArrayMap<>();

        //权益 可以发真正的权益
        if ("9".equals(is_from)) {
            map.put("auto_send_message", FingerPrintConfig.getImAskInfoConfig().getIm_ask_info().getDetail_ask_welfare());
        }

        /**
         * IM问一问车况
         */
        if ("4".equals(is_from)) {
            map.put("auto_send_message", FingerPrintConfig.getImAskInfoConfig().getIm_ask_info().getDetail_ask_condition());
        }

        map.put("textmessage", content);
        map.put("userid", mDetailCarViewBean.getIm_username());
        // A non-empty queue name routes the chat to a skill group ("1"). Otherwise it goes
        // directly to the user ("0"), and skill_name is still put, possibly empty.
        map.put("to_skill", TextUtils.isEmpty(mDetailCarViewBean.getIm_is_ext_queuename()) ? "0" : "1");// 是否通过技能组的形式
        map.put("skill_name", mDetailCarViewBean.getIm_is_ext_queuename());// 技能组名称 例：“fc_skill”
        map.put("car_city", mDetailCarViewBean.getCityname());
        map.put("username", username);
        map.put("usertype", userType);
        map.put("carid", mCarId);
        map.put("is_zg_car", "" + mDetailCarViewBean.getIs_zg_car());
        // "purchase" carries the same value as is_zg_car.
        map.put("purchase", "" + mDetailCarViewBean.getIs_zg_car());
        map.put("carname", mDetailCarViewBean.getCarname());


        //显示上牌年份 | 里程
        String city = TimeUtils.changeDateToYear(mDetailCarViewBean.getRegist_date()) + " | " + mDetailCarViewBean.getMileage();
        map.put("yeaermilege", city);

        //显示车详细页，价格.+首付
        if (TextUtils.isEmpty(mDetailCarViewBean.getMortgage_price())) {
            map.put("pricer", mDetailCarViewBean.getPrice());
        } else {
            map.put("pricer", mDetailCarViewBean.getPrice() + " 首付" + mDetailCarViewBean.getMortgage_price());
            map.put("mortgage_price", mDetailCarViewBean.getMortgage_price());
        }
        map.put("rel_pricer", mDetailCarViewBean.getPrice());

        //显示评级和暗访检测
        if (mCheckReportBean != null && mCheckReportBean.getCheck() != null) {
            map.put("comment", mCheckReportBean.getCheck().getComment());
        }
        // 新车价对比文案
        map.put("old_pricer", mDetailCarViewBean.getContrast_newcar_text());
        if (mDetailCarViewBean.getPic() != null && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            map.put("isshowcarpic", "1");
        } else map.put("isshowcarpic", "0");

        boolean b = vr;
        // The VR cover image is preferred only when VR is on and the closed list is non-empty.
        // Otherwise the normal picture is used, and "carpic" is omitted when neither exists.
        if (b && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {
            String url = mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0);
            map.put("carpic", url);
            map.put("is_vr", "1");
        } else if (mDetailCarViewBean.getPic() != null && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            map.put("carpic", mDetailCarViewBean.getPic().getPic_src());
        }

        //来源页面标识
        map.put("origin", "VehicleDetailsActivity");

        map.put("origin_button", is_from);

        String tracetitle = "";
        String custom_message = "";
        String custom_message_strong = "";
        // An empty is_from is treated like "2". Unlisted values, and "6", leave the trace title
        // and custom messages empty.
        if ("2".equals(is_from) || "".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，可以为我讲解下这辆车的车况吗？";
            if (mDetailCarViewBean.getIm_track_message() != null && !TextUtils.isEmpty(mDetailCarViewBean.getIm_track_message().getConsulting_condition())) {
                custom_message = mDetailCarViewBean.getIm_track_message().getConsulting_condition();
            }
        } else if ("3".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，想了解一下车的情况：";
        } else if ("4".equals(is_from)) {
            tracetitle = "您好，我对这辆车感兴趣，可以介绍一下车况么？";
            if (mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getWant_discount() != null) {
                custom_message = mDetailCarViewBean.getIm_track_message().getWant_discount().getS0();
                custom_message_strong = mDetailCarViewBean.getIm_track_message().getWant_discount().getS1();
            }
        } else if ("6".equals(is_from)) {
            tracetitle = "";
        } else if ("7".equals(is_from)) {
            tracetitle = "您好，我对这辆车感兴趣，想了解下这个车享有的购车服务";
            if (mDetailCarViewBean.getIm_track_message() != null && !TextUtils.isEmpty((mDetailCarViewBean.getIm_track_message().getCar_consultant()))) {
                custom_message = mDetailCarViewBean.getIm_track_message().getCar_consultant();
            }
        } else if ("5".equals(is_from) || "100".equals(is_from)) {
            // For finance-special cars the bargain text comes from finance_snatch, and only while
            // asking price is shown and the car is unsold. Other cars use want_discount. Either
            // way the title is the same discount question.
            if ("1".equals(mDetailCarViewBean.getIs_jr_th())) {
                if ("1".equals(mDetailCarViewBean.getIs_show_ask_price()) && !SoldCarController.isSoldCar(mDetailCarViewBean) && mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getFinance_snatch() != null) {
                    custom_message = mDetailCarViewBean.getIm_track_message().getFinance_snatch().getS0();
                    custom_message_strong = mDetailCarViewBean.getIm_track_message().getFinance_snatch().getS1();
                }
                tracetitle = "您好，我对这辆车很感兴趣，这辆车的价格还能优惠多少呢？";
            } else {
                if (mDetailCarViewBean.getIm_track_message() != null && mDetailCarViewBean.getIm_track_message().getWant_discount() != null) {
                    custom_message = mDetailCarViewBean.getIm_track_message().getWant_discount().getS0();
                    custom_message_strong = mDetailCarViewBean.getIm_track_message().getWant_discount().getS1();
                }
                tracetitle = "您好，我对这辆车很感兴趣，这辆车的价格还能优惠多少呢？";
            }
        } else if ("8".equals(is_from)) {
            tracetitle = "您好，我对这辆车很感兴趣，想了解一下车的情况：";
        }

        // 填充分享内容
        setShareContent();

        map.put("trail_title", tracetitle);
        map.put("milege", mDetailCarViewBean.getMileage());
        map.put("item_url", IMURL);
        map.put("custom_message", custom_message);
        map.put("custom_message_strong", custom_message_strong);
        map.put("key_request_code", String.valueOf(201));

        // The service is looked up again on each use rather than held, so both blocks repeat the
        // null check. The extra key's name comes from the service itself and is always given the
        // value "1".
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            map.put(((IEaseNotify) Router.getService(IEaseNotify.class, "ease_notify")).getExtraCustomTextMessage(), "1");
        }

        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            ((IEaseNotify) Router.getService(IEaseNotify.class, "ease_notify")).startHXFromVehicleDetail(getThis(), map, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    String localIsFrom = is_from;
                    // "100" shares "5"'s trace text above, and is reported as "5" in the event so
                    // both entries count as one operation.
                    if ("100".equals(is_from)) {
                        localIsFrom = "5";
                    }

                    String paramString = "c";
                    // The phone number is included only when the user is logged in; otherwise the
                    // tel_num field is left empty.
                    String eventIdU2String = "im_infor_detail#carid=" + mCarId + "/tel_num=" + (UserUtils.isLogin() ? UserUtils.getUserInfo().getMobile() : "") + "/operation="+localIsFrom;
                    String ids = "u2_4";
                    SSEventUtils.sendGetOnEventUxinUrl(paramString, eventIdU2String, ids, true);
                }
            });

        }
    }

    /**
     * 设置分享内容
     */
    public final void setShareContent() {
        bean = new U2ShareBean();

        StringBuilder title = new StringBuilder();
        StringBuilder shargCont = new StringBuilder();
        String shareUrlSufix = "";
        if ("1".equals(mDetailCarViewBean.getMortgage())) {
            shareUrlSufix = "h";
            title.append("首付").append(mDetailCarViewBean.getMortgage_price())
                    .append(",")
                    .append(mDetailCarViewBean.getBrandname())
                    .append(" ")
                    .append(mDetailCarViewBean.getSerialname())
                    .append("开回家，帮我看看吧~");

            bean.setTitle(title.toString());

            shargCont.append(mDetailCarViewBean.getModename())
                    .append(",")
                    .append("首付").append(mDetailCarViewBean.getMortgage_price())
                    .append(",还款灵活！");

            bean.setShareContent(shargCont.toString());

        } else {
            /*
             * 分享内容，标题和描述内容,商品名称是"品牌"+"系列"+"车型名称"
             * 例如，(大众,帕萨特,2015款2.0TSIDSG尊荣版一周年纪念限量版),仅需11.86
             * 分享标题: 品牌" "系列" "款型", 仅需"售价"!"
             * 交互的描述： 亲，我看中了这辆{品牌}{系列},帮我参谋下吧~"
             * 分享图片是当前的图片，若无当前图片则使用默认的图片
             */

            title.append(mDetailCarViewBean.getBrandname())
                    .append(" ")
                    .append(mDetailCarViewBean.getSerialname())
                    .append(" ")
                    .append(mDetailCarViewBean.getModename())
                    .append(",").append("仅需")
                    .append(mDetailCarViewBean.getPrice())
                    .append("!");

            bean.setTitle(title.toString());
            shargCont.append("亲，我看中了这辆").append(mDetailCarViewBean.getBrandname())
                    .append(mDetailCarViewBean.getSerialname()).append(",帮我参谋下吧~");
            bean.setShareContent(shargCont.toString());

        }

        //虚拟现实
        boolean b = vr;
        // Image choice order for sharing is the VR cover, then the car picture, then a bundled
        // default bitmap. Only the fallback sets a bitmap instead of a URL.
        if (b && mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {

            String url = (String) mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0);

            url = ImageUriUtils.toShareUri(url);

            bean.setUrlImage(url);
        } else if (mDetailCarViewBean.getPic() != null
                && !TextUtils.isEmpty(mDetailCarViewBean.getPic().getPic_src())) {
            String picUrl = ImageUriUtils.toShareUri(mDetailCarViewBean.getPic().getPic_src());
            bean.setUrlImage(picUrl);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131232007);
            bean.setBitmapImage(bitmap);
        }


        // The share link is shareRoot/<hashed city id>/che<carid><suffix>.html. The suffix is "h"
        // only for mortgage cars, so a mortgage car with carid 123 ends in "che123h.html". An
        // empty city id yields an empty segment, giving "//che".
        bean.setTargetUrl(URLUtils.contactNoFromApp(Global.urlConfig.shareRoot() + "/" +
                hashidCityId(mDetailCarViewBean.getCityid()) + "/che" + mDetailCarViewBean.getCarid() + shareUrlSufix + ".html"));

        // This overwrites the title built above with the car name, so the brand, series and price
        // title is replaced on every path.
        bean.setTitle(mDetailCarViewBean.getCarname());

        // The mini-program path uses the user's currently selected city, not the car's own city
        // used in the share URL.
        String miniProgramPath = "pages/carDetailNew/carDetailNew?carid=" + mDetailCarViewBean.getCarid() + "&cityid=" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid();

        bean.setMiniProgramPath(miniProgramPath);



    }

    /**
     * Returns "" for a null or empty id. Any non-empty value must parse as a long, or
     * Long.parseLong throws NumberFormatException and the share setup aborts.
     */
    public final String hashidCityId(String cityId) {

        if (!TextUtils.isEmpty(cityId)) {
            long cityIdL = Long.parseLong(cityId);
            Hashids hashids = new Hashids();
            return hashids.encode(cityIdL);
        }

        return "";
    }

    @Override
    public void setPresenter(DetailPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        {
            // This is set before any result check, so it runs for request 11 even when the result
            // is cancelled.
            if (requestCode == 11) {
                CommonGlobal.mCheckReportTopPicture = mVideoBitmap;
            }
            // The share SDK must see every result so its callbacks complete. Only after that is
            // the result dispatched here.
            UMShareAPI.get(getThis()).onActivityResult(requestCode, resultCode, data);

            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == RESULT_OK) {
                switch (requestCode) {

                    case 2: {
                        if (mVideoView != null) {
                            mVideoView.updateMuteState();
                        }
                        // "click_item" defaults to 0, which returns the top gallery to its first
                        // picture. A null data Intent would throw here.
                        mAdapter.updateTopPic(data.getIntExtra("click_item", 0));
                        break;
                    }
                    // 应用市场评论
                    case 201: {
                        MarketCommentHelper.get().vivoMarket(this);
                    }
                    break;

                    /**
                     * 返回时vr animation需要处理
                     */
                    case 8001:
                        if (mVideoView != null) {
                            mVideoView.updateMuteState();
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }


    /**
     * Both codes require a maintenance report with a wap URL. Without one, a toast is shown and
     * nothing opens. Any other code does nothing.
     */
    public final void requestPriceByModel(int code) {

        if (mMaintenanceReportInfo == null || TextUtils.isEmpty(mMaintenanceReportInfo.getWap_url())) {
            XinToast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();

            return;
        }

        switch (code) {
            case 10:
                //open from detail page
                Intent intent2 = new Intent();
                intent2.putExtra("webview_tv_title", "");
                // The page's url field is appended straight onto the report's wap URL, so it must
                // already carry any separator it needs.
                intent2.putExtra("h5_detail_url", mMaintenanceReportInfo.getWap_url() + url);
                intent2.putExtra("is_show_ask_price", String.valueOf(mDetailCarViewBean.getIs_show_ask_price()));
                intent2.putExtra("asking_price_icon", mCarImage);
                intent2.putExtra("car_type", mDetailCarViewBean.getIs_zg_car());
                intent2.putExtra("car_detail", U2Gson.getInstance().toJson(mDetailCarViewBean));
                intent2.putExtra("mobile", mDetailCarViewBean.getMobile());

                // "0" means the detail bean has a mobile number and "1" means it does not.
                String mobileType = "1";
                if (!TextUtils.isEmpty(mDetailCarViewBean.getMobile())) {
                    mobileType = "0";
                }

                intent2.putExtra("mobile_type", mobileType);
                intent2.putExtra("check_status", mMaintenanceReportInfo.getCheck_status());
                intent2.putExtra("carid", mCarId);
                intent2.putExtra("is_local_take_look", isLocalTakeLook());

                boolean is_zg_car = "1".equals(mDetailCarViewBean.getIs_zg_car());
                intent2.putExtra("is_zg_car", is_zg_car);
                intent2.putExtra("status", mDetailCarViewBean.getStatus());

                //金融特惠标识 is_jinrong_tehui
                boolean is_jinrong_tehui = "1".equals(mDetailCarViewBean.getIs_jr_th());
                intent2.putExtra("is_jinrong_tehui", is_jinrong_tehui);

                DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("webViewMaintenanceReport", "/webViewMaintenanceReport"));

                // A request code of -1 starts the page without expecting a result back.
                request.activityRequestCode(-1);
                request.putExtras(intent2.getExtras());
                request.putExtra("prev_class_name", VehicleDetailsActivity.class.getSimpleName());
                request.overridePendingTransition(2130771982, 2130772018);
                request.start();
                break;
            case 11:
                //open from message chat
                String from = "3";
                if (mCheckReportBean != null && mCheckReportBean.getTester_data() != null && !TextUtils.isEmpty(mCheckReportBean.getTester_data().getTester_name())) {
                    from = "2";
                }

                toChatActivity(mMaintenanceReportInfo.getWap_url(), from);

                break;
        }

    }

}
