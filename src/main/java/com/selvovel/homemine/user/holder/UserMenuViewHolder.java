/*
 * Builds two vertical menu lists for the profile centre from UserMenuData lists, and routes a tap
 * on each row to a screen. setMenuData stores the context and fills both containers through
 * addMenuView, which builds one row per item with createMenuView. The click listener on each row
 * uses the stored mContext at tap time, so setMenuData must run before any tap is handled. A tap
 * branches on the item's menu type. Most types send an analytics event tagged with getPid, then
 * open a route through XRouterUtil with a slide-in animation. Some open only when the item carries
 * a non-empty URL, and some only after UserUtils.loginAndRun.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.resp.huiyuanshangcheng.Huiyuanshangcheng;
import com.selvovel.commonmodules.bean.resp.wap_online_config.WapOnlineConfigUrl;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.bean.ActivityShow;
import com.selvovel.homemine.user.bean.MaintenanceEntranceIsShow;
import com.selvovel.homemine.user.bean.MyQuotationBean;
import com.selvovel.homemine.user.bean.UserLetterTrial;
import com.selvovel.homemine.user.bean.UserMenuData;
import com.selvovel.homemine.user.bean.UxinMaintenanceService;
import com.selvovel.homemine.user.utils.UrlUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

/**
 * Class: 个人中心功能入口模块
 */
public class UserMenuViewHolder extends RecyclerView.ViewHolder {

    /**
     * Container for the first list; addMenuView empties and refills it on every bind.
     */
    public LinearLayout menuOneLl;
    public LinearLayout menuTwoLl;
    /**
     * Assigned only by setMenuData, not by the constructor; every navigation in the click
     * listeners reads it.
     */
    public Context mContext;

    public UserMenuViewHolder(View itemView) {
        super(itemView);
        menuOneLl = (LinearLayout) itemView.findViewById(R.id.ll_menu_1);
        menuTwoLl = (LinearLayout) itemView.findViewById(R.id.ll_menu_2);
    }

    /**
     * Both lists must be non-null. If either is null, neither container is touched and any rows
     * from an earlier bind stay, although mContext is still replaced.
     */
    public void setMenuData(Context context, List<UserMenuData> dataOne, List<UserMenuData> dataTwo) {
        mContext = context;
        if (dataOne == null || dataTwo == null) {
            return;
        }
        addMenuView(dataOne, menuOneLl);
        addMenuView(dataTwo, menuTwoLl);
    }

    /**
     * 动态添加菜单项，最后一项不显示分割线
     */
    public final void addMenuView(List<UserMenuData> dataList, LinearLayout ll) {
        // Clearing first keeps a rebind from appending a second copy of every row.
        ll.removeAllViews();
        // The inflater comes from the application context, not from the context passed to
        // setMenuData.
        LayoutInflater layoutInflater = LayoutInflater.from(Utils.getApp().getApplicationContext());
        int menuCount = dataList.size();
        // Only the last row hides its divider. For example, with 3 items rows 0 and 1 show a
        // divider and row 2 does not; an empty list leaves the container empty.
        for (int i = 0; i < menuCount; i++) {
            View view;
            if (i == menuCount - 1) {
                view = createMenuView(dataList.get(i), layoutInflater, false);
            } else {
                view = createMenuView(dataList.get(i), layoutInflater, true);
            }
            ll.addView(view);
        }
    }

    /**
     * Fills one row's title, new badge, divider, authenticate label and quotation count from the
     * item, then attaches a listener that reads the captured item when it is tapped.
     */
    public final View createMenuView(final UserMenuData userMenuData, LayoutInflater layoutInflater, boolean isShowDivider) {
        // With a null parent, the layout_ attributes on the XML root are not applied, and the
        // container supplies its own layout params when addView runs.
        View menuView = layoutInflater.inflate(R.layout.item_add_menu, null);
        TextView menuTextView = menuView.findViewById(R.id.tv_add_menu_title);
        View dividerView = menuView.findViewById(R.id.view_none);
        ImageView menuNewIv = menuView.findViewById(R.id.iv_is_new_icon);
        TextView uxinAuthenticateTv = menuView.findViewById(R.id.tv_uxin_authenticate);
        TextView myQuotationCount = menuView.findViewById(R.id.tv_my_quotation_count);
        menuTextView.setText(userMenuData.getMenuName());
        if (userMenuData.isNew()) {
            menuNewIv.setVisibility(View.VISIBLE);
        } else {
            menuNewIv.setVisibility(View.GONE);
        }
        if (isShowDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        // The authenticate label appears only for a non-empty value; otherwise it is removed from
        // layout with GONE.
        if (StringUtils.isEmpty(userMenuData.getUxinAuthenticate())) {
            uxinAuthenticateTv.setVisibility(View.GONE);
        } else {
            uxinAuthenticateTv.setText(userMenuData.getUxinAuthenticate());
            uxinAuthenticateTv.setVisibility(View.VISIBLE);
        }
        // The count badge needs all three conditions: a quotation bean, a count above 0, and
        // show_total equal to 1. For example, count 3 with show_total 0 keeps the badge hidden.
        if (userMenuData.getMyQuotationBean() != null && userMenuData.getMyQuotationBean().getCount() > 0 && userMenuData.getMyQuotationBean().getShow_total() == 1) {
            myQuotationCount.setText(String.valueOf(userMenuData.getMyQuotationBean().getCount()));
            myQuotationCount.setVisibility(View.VISIBLE);
        } else {
            myQuotationCount.setVisibility(View.GONE);
        }
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types of 0 or below do nothing; positive types without a case fall through to
                // default and also do nothing.
                if (userMenuData == null || userMenuData.getMenuType() <= 0) {
                    return;
                }
                switch (userMenuData.getMenuType()) {
                    case 1://订单
                        SSEventUtils.sendGetOnEventUxinUrl("c", "order_my", getPid());
                        // The order screen is always opened, with a "source" extra; no URL or
                        // login check applies.
                        XRouterUtil mineOrder = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineOrderBought", "/mineOrderBought"));
                        mineOrder.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                        mineOrder.putExtra("source", "order");
                        mineOrder.start();
                        break;
                    case 2://信成鉴定
                        // The event is sent before the link is checked, so it is recorded even
                        // when no page opens.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "audit_my", getPid());
                        UserLetterTrial userLetterTrial = userMenuData.getUserLetterTrial();
                        if (userLetterTrial != null && !TextUtils.isEmpty(userLetterTrial.getLink_url())) {
                            XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                            webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(userLetterTrial.getLink_url()));
                            webview.start();
                        }
                        break;
                    case 3://我的活动
                        SSEventUtils.sendGetOnEventUxinUrl("c", "my_activity", getPid());
                        final ActivityShow activityShow = userMenuData.getActivityShow();
                        // Here the URL is checked before the login step, so a missing URL skips
                        // login as well. The bundle passes the two origin keys to
                        // UserUtils.loginAndRun.
                        if (activityShow != null && !TextUtils.isEmpty(activityShow.getActivity_list_url())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("login_from_activity", "fromZeroGetCar");
                            bundle.putString("login_from_ss", getPid());
                            UserUtils.loginAndRun(mContext, bundle, new Runnable() {
                                @Override
                                public void run() {
                                    XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                                    webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                                    // Runs inside the Runnable, so it reads the captured
                                    // activityShow, which is why that local is final.
                                    webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(activityShow.getActivity_list_url()));
                                    webview.start();
                                }
                            });
                        }
                        break;
                    case 4://我的问答
                        SSEventUtils.sendGetOnEventUxinUrl("c", "qa_my", getPid());
                        Bundle bundle = new Bundle();
                        bundle.putString("login_from_activity", "fromMyAnswer");
                        bundle.putString("login_from_ss", getPid());
                        // Unlike case 3, login is requested with no check first. The URL is read
                        // from Global.urlConfig only inside the Runnable, so an empty value means
                        // nothing opens after login.
                        UserUtils.loginAndRun(mContext, bundle, new Runnable() {
                            @Override
                            public void run() {
                                String url = Global.urlConfig.url_my_answer_configuration().getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                                    webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                                    webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(url));
                                    // Besides the URL, this page is asked to show a phone button
                                    // and a refresh button, as the help centre in case 10 is.
                                    webview.putExtra("show_phone_button", true);
                                    webview.putExtra("SHOW_HIDE_REFRESH_BUTTON", true);
                                    webview.start();
                                }
                            }
                        });
                        break;
                    case 5://养车记录
                        SSEventUtils.sendGetOnEventUxinUrl("c", "maintenance_my", getPid());
                        final UxinMaintenanceService uxinMaintenanceService = userMenuData.getUxinMaintenanceService();
                        // The service URL is passed as-is, without UrlUtils.getWebUrl, together
                        // with the pay-intercept and pay-return URLs from the same bean.
                        if (uxinMaintenanceService != null && !TextUtils.isEmpty(uxinMaintenanceService.getService_url())) {
                            XRouterUtil mineYangChe = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineYangChe", "/mineYangChe"));
                            mineYangChe.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            mineYangChe.putExtra("webview_goto_url", uxinMaintenanceService.getService_url());
                            mineYangChe.putExtra("webview_intercept_url", uxinMaintenanceService.getWxpay_url());
                            mineYangChe.putExtra("wx_pay_return_url", uxinMaintenanceService.getWxpay_return());
                            // The literal matches the value getPid returns.
                            mineYangChe.putExtra("login_from_ss", "u2_7");
                            mineYangChe.start();
                        }
                        break;
                    case 6://养车信心
                        // No analytics event is sent for this type.
                        MaintenanceEntranceIsShow maintenanceEntranceIsShow = userMenuData.getMaintenanceEntranceIsShow();
                        if (maintenanceEntranceIsShow != null && !TextUtils.isEmpty(maintenanceEntranceIsShow.getEntrance_url())) {
                            XRouterUtil mineYangCheKX = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineYangCheKX", "/mineYangCheKX"));
                            mineYangCheKX.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            mineYangCheKX.putExtra("webview_goto_url", maintenanceEntranceIsShow.getEntrance_url());
                            mineYangCheKX.start();
                        }
                        break;
                    case 7://会员中心
                        // Reads the shared Global.huiyuanshangcheng rather than the item. Each
                        // level of the chain is null-checked, and the URL is passed without
                        // UrlUtils.getWebUrl.
                        Huiyuanshangcheng huiyuanshangcheng = Global.huiyuanshangcheng;
                        if (huiyuanshangcheng != null && huiyuanshangcheng.getMy_mall() != null
                                && !TextUtils.isEmpty(huiyuanshangcheng.getMy_mall().getUrl())) {
                            XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                            webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            webview.putExtra("webview_goto_url", huiyuanshangcheng.getMy_mall().getUrl());
                            webview.putExtra("url_post", "webview_goto_huiyuan");
                            webview.start();
                        }
                        break;
                    // Case order inside the switch has no effect; type 12 is matched like any
                    // other label.
                    case 12://我的报价
                        SSEventUtils.sendGetOnEventUxinUrl("c", "offer_my", getPid());
                        final MyQuotationBean myQuotationBean = userMenuData.getMyQuotationBean();
                        if (myQuotationBean != null && !TextUtils.isEmpty(myQuotationBean.getH5_url())) {
                            XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                            webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(myQuotationBean.getH5_url()));
                            webview.start();
                        }
                        break;
                    case 8://常用工具
                        SSEventUtils.sendGetOnEventUxinUrl("c", "tool_my", getPid());
                        // The SPUtils flag is saved before navigation, so it is set even if the
                        // route does not open.
                        SPUtils.saveLastEnterFunction(true);
                        XRouterUtil commonTool = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineCommonTool", "/mineCommonTool"));
                        commonTool.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                        commonTool.start();
                        break;
                    case 9://意见反馈
                        SSEventUtils.sendGetOnEventUxinUrl("c", "opinion_my", getPid());
                        SPUtils.saveLastEnterFeedBack(true);
                        XRouterUtil feedback = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineFeedback", "/mineFeedback"));
                        feedback.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                        feedback.start();
                        break;
                    case 11://设置
                        SSEventUtils.sendGetOnEventUxinUrl("c", "set", getPid());
                        XRouterUtil setting = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineSetting", "/mineSetting"));
                        setting.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                        setting.start();
                        break;
                    // No event is sent for this type. The SPUtils flag is saved first, whether or
                    // not a help-centre URL is found.
                    case 10://帮助中心
                        SPUtils.saveLastEnterHelpCenter(true);
                        WapOnlineConfigUrl wapOnlineConfigUrl = FingerPrintConfig.getWapOnlineConfigUrl();
                        // Starts empty, so a missing config object or a null getWap_m() leaves the
                        // URL empty and the check below skips navigation.
                        String helpCenterUrl = "";
                        if (wapOnlineConfigUrl != null && wapOnlineConfigUrl.getWap_m() != null) {
                            helpCenterUrl = wapOnlineConfigUrl.getWap_m().getM_helpCenter();
                        }
                        if (!TextUtils.isEmpty(helpCenterUrl)) {
                            XRouterUtil webview = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                            webview.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_not_move);
                            webview.putExtra("webview_goto_url", UrlUtils.getWebUrl(helpCenterUrl));
                            webview.putExtra("show_phone_button", true);
                            webview.putExtra("SHOW_HIDE_REFRESH_BUTTON", true);
                            webview.start();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        return menuView;
    }

    /**
     * A constant page id attached to every event this holder sends.
     */
    public final String getPid() {
        return "u2_7";
    }

}
