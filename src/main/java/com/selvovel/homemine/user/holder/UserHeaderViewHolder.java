/*
 * Binds the header of the user page and routes taps on its entries. The constructor finds the
 * avatar, the name, the counters and the entry layouts, and it registers this holder as the click
 * listener of every entry, so onClick picks the action from the tapped view's id. setData fills
 * the avatar and a masked phone number from the login state and caps the cart and advice counts at
 * 99+. It also reads the browsing-history count on a disk thread and posts it back to the view.
 * getPid supplies the page id that is sent with events and login bundles.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.UserAdapter;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

/**
 * 用户中心头部
 */

public class UserHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LinearLayout llLogin;
    public TextView tvUserName;
    public TextView tvLoginSlogan;
    public LinearLayout llBrowsingHistory;
    public LinearLayout llMySellCar;
    public LinearLayout llMyStages;
    public LinearLayout llMyContract, llShoppingCart, llMyAdvice, llCoupon;
    public Context mContext;
    public ImageView ivHeadPortrait;
    public TextView tvShoppingCartNum;
    public TextView tvMyAdviceNum;
    public TextView tvBrowsingHistoryNum;
    /**
     * Set by setData and read only when a logged-in user taps the avatar. It stays null until the
     * first bind.
     */
    public UserAdapter.OnChooseAvatarListener mOnChooseAvatarListener;

    public UserHeaderViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();

        ivHeadPortrait = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        tvLoginSlogan = (TextView) itemView.findViewById(R.id.tv_login_slogan);
        tvShoppingCartNum = (TextView) itemView.findViewById(R.id.tv_shopping_cart_num);
        tvMyAdviceNum = (TextView) itemView.findViewById(R.id.tv_my_advice_num);
        tvBrowsingHistoryNum = (TextView) itemView.findViewById(R.id.tv_browsing_history_num);

        llLogin = (LinearLayout) itemView.findViewById(R.id.ll_login);
        llShoppingCart = (LinearLayout) itemView.findViewById(R.id.mine_shopping_cart_height_light_layout);
        llMyAdvice = (LinearLayout) itemView.findViewById(R.id.ll_my_advice);
        llBrowsingHistory = (LinearLayout) itemView.findViewById(R.id.ll_browsing_history);
        llMySellCar = (LinearLayout) itemView.findViewById(R.id.ll_my_sell_car);
        llMyStages = (LinearLayout) itemView.findViewById(R.id.ll_my_stages);
        llMyContract = (LinearLayout) itemView.findViewById(R.id.ll_my_contract);
        llCoupon = (LinearLayout) itemView.findViewById(R.id.ll_coupon);

        ivHeadPortrait.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        llShoppingCart.setOnClickListener(this);
        llMyAdvice.setOnClickListener(this);
        llBrowsingHistory.setOnClickListener(this);
        llMySellCar.setOnClickListener(this);
        llMyStages.setOnClickListener(this);
        llMyContract.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
    }

    /**
     * The two counts arrive as strings from the caller. The avatar listener is stored before
     * anything else, so a tap after binding always reaches the latest listener.
     */
    public void setData(String shoppingCartNum, String myAdviceNum, UserAdapter.OnChooseAvatarListener onChooseAvatarListener) {
        mOnChooseAvatarListener = onChooseAvatarListener;

        // 设置头像
        if (UserUtils.isLogin() && UserUtils.getUserInfo() != null && !TextUtils.isEmpty(UserUtils.getUserInfo().getAvatar())) {
            // A logged-in user with a non-empty avatar value gets the remote image. Every other
            // case, including a missing user info object, falls back to the bundled default head
            // drawable.
            ImageLoader.display(ivHeadPortrait, UserUtils.getUserInfo().getAvatar());
        } else {
            ivHeadPortrait.setImageResource(R.drawable.purse_img_head_logo);
        }

        // 设置用户名称 and 登录语
        String tempUserName;
        // The name is a masked mobile number: characters 0–2, then four asterisks, then characters
        // 7–10. For example, "12345678901" becomes "123****8901", and any characters after the
        // eleventh are dropped. Values shorter than 11 characters would break the substring calls,
        // so they get a failure text instead.
        if(UserUtils.isLogin() && UserUtils.getUserInfo() != null) {
            String mobile = UserUtils.getUserInfo().getMobile();
            if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
                tempUserName = "获取电话号码失败";
            } else {
                tempUserName = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
            tvUserName.setText(tempUserName);
            // The slogan is only for logged-out users. It is hidden here and shown again in the
            // else branch, so a reused holder always matches the current login state.
            tvLoginSlogan.setVisibility(View.GONE);
        } else {
            tvUserName.setText("点击登录");
            tvLoginSlogan.setVisibility(View.VISIBLE);
        }


        // 设置购物车数量
        if (!TextUtils.isEmpty(shoppingCartNum)) {
            // Text that is not all digits shows as "0", and any value above 99 shows as "99+", for
            // example "150" becomes "99+". An empty or null string skips the update, so the view
            // keeps whatever text it already had.
            int count = 0;
            if (TextUtils.isDigitsOnly(shoppingCartNum)) {
                count = Integer.parseInt(shoppingCartNum);
            }
            tvShoppingCartNum.setText(count > 99 ? "99+" : "" + count);
        }

        // 设置顾问数量
        if (!TextUtils.isEmpty(myAdviceNum)) {
            // Uses the same rule as the cart count: digits only or "0", with values above 99
            // capped at "99+". An empty value leaves the view unchanged.
            int count = 0;
            if (TextUtils.isDigitsOnly(myAdviceNum)) {
                count = Integer.parseInt(myAdviceNum);
            }
            tvMyAdviceNum.setText(count > 99 ? "99+" : "" + count);
        }

        // 设置浏览历史数量
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The count comes from the local database, so it is read on the disk IO executor
                // to keep the query off the main thread.
                final int count = MSeenDAOImpl.getInstance().getCount();
                // Views may only be changed on the main thread, so the result is posted through
                // the view back to the main thread. This count is not capped at 99.
                tvBrowsingHistoryNum.post(new Runnable() {
                    @Override
                    public void run() {
                        tvBrowsingHistoryNum.setText(String.valueOf(count));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All nine entry views share this handler, so the action is chosen by the tapped view's
        // id. An id with no matching branch does nothing.
        int id = v.getId();
        if (id == R.id.ll_login) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "login", getPid());
            Bundle bundle = new Bundle();
            bundle.putString("login_from_ss", getPid());
            // The Runnable is empty, so this branch only starts the login flow. The bundle tags
            // the login with this page's id.
            UserUtils.loginAndRun(mContext, bundle, new Runnable() {
                @Override
                public void run() {

                }
            });
        } else if (id == R.id.iv_head_portrait) {
            // The avatar tap means login for logged-out users and avatar selection for logged-in
            // users. If no avatar listener has been bound, the tap does nothing.
            if (!UserUtils.isLogin()) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "login", getPid());
                Bundle bundle = new Bundle();
                bundle.putString("login_from_ss", getPid());
                UserUtils.loginAndRun(mContext, bundle, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else {
                if(mOnChooseAvatarListener != null) {
                    mOnChooseAvatarListener.onChooseAvatar();
                }
            }

        } else if (id == R.id.mine_shopping_cart_height_light_layout) {
            // The cart entry opens the same mineConsult route as the advice entry. Only seecartype
            // tells the target page which list to show: 1 here and 2 for advice.
            SSEventUtils.sendGetOnEventUxinUrl("c", "my_collect", getPid());

            XRouterUtil collectionStartActivity = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineConsult", "/mineConsult"));
            collectionStartActivity.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
            collectionStartActivity.putExtra("seecarlistorigin", "seecarlistorigin_myinfo");
            collectionStartActivity.putExtra("from_personal", true);
            collectionStartActivity.putExtra("seecartype", 1);
            collectionStartActivity.start();
        } else if (id == R.id.ll_my_advice) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "my_consult", getPid(), true);


            XRouterUtil consult = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineConsult", "/mineConsult"));
            consult.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
            consult.putExtra("seecarlistorigin", "seecarlistorigin_myinfo");
            consult.putExtra("from_personal", true);
            consult.putExtra("seecartype", 2);
            consult.start();

        } else if (id == R.id.ll_browsing_history) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "browse_history", getPid()); //我的-浏览历史

            // Opens the history page with a fixed origin tag and no login gate.
            XRouterUtil historyRecordStartActivity = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineHistoryRecord", "/mineHistoryRecord"));
            historyRecordStartActivity.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
            historyRecordStartActivity.putExtra("origin", "history_origin");
            historyRecordStartActivity.start();
        } else if (id == R.id.ll_my_sell_car) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "my_sellcar", getPid()); //我的-我卖车

            // Opens the sell-car list with no login gate. The from value 1 marks the user page as
            // the caller.
            XRouterUtil sellCarStartActivity = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineSellCar", "/mineSellCar"));
            sellCarStartActivity.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
            sellCarStartActivity.putExtra("user_publish_car_list_from", 1);
            sellCarStartActivity.start();
        } else if (id == R.id.ll_my_stages) {
            // The finance page opens only inside the Runnable given to loginAndRun, so it is
            // reached only through the login step. The bundle's text type is a finance-specific
            // value that is passed along with it.
            Bundle stagesBundle = new Bundle();
            stagesBundle.putString("login_from_activity", "");
            stagesBundle.putString("login_from_ss", getPid());
            stagesBundle.putString("login_text_type", "login_text_type_finance");
            UserUtils.loginAndRun(mContext, stagesBundle, new Runnable() {
                @Override
                public void run() {
                    String myFinanceDirectHalfUrl = URLUtils.contactFromAppOsAndroid(Global.urlConfig.url_direct_half_desc().getUrl());
                    // The URL comes from global config with app and OS parameters added. If it is
                    // empty, the tap ends silently with no page opened.
                    if (!TextUtils.isEmpty(myFinanceDirectHalfUrl)) {
                        XRouterUtil loanStartActivity = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                        loanStartActivity.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
                        loanStartActivity.putExtra("webview_goto_url", myFinanceDirectHalfUrl);
                        loanStartActivity.start();
                    }
                }
            });

        } else if (id == R.id.ll_my_contract) {
            //合同入口
            XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("mineContract", "/mineContract"));
            // Unlike the other entries, the contract entry sends no click event, has no login
            // gate, and writes the page id as a literal instead of calling getPid.
            xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
            xRouterUtil.putExtra("login_from_ss", "u2_7");
            xRouterUtil.start();
        } else if (id == R.id.ll_coupon) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "coupon_my", getPid()); //我的优惠券

            Bundle couponBundle = new Bundle();
            couponBundle.putString("login_from_activity", "fromyouhuiquan");
            couponBundle.putString("login_from_ss", getPid());
            UserUtils.loginAndRun(mContext, couponBundle, new Runnable() {
                @Override
                public void run() {
                    // Any null along the config chain yields an empty URL. The check below then
                    // skips navigation, so the tap only triggers the login step and the event.
                    String myCouponUrl = Global.huiyuanshangcheng != null && Global.huiyuanshangcheng.getMy_coupon() != null ? Global.huiyuanshangcheng.getMy_coupon().getUrl() : "";
                    if (!TextUtils.isEmpty(myCouponUrl)) {
                        XRouterUtil xRouterUtil = XRouterUtil.factory(mContext, XRouterConstant.getUri("webView", "/webView"));
                        xRouterUtil.overridePendingTransition(com.selvovel.commonmodules.R.anim.activity_in_from_right, com.selvovel.commonmodules.R.anim.activity_out_from_left);
                        xRouterUtil.putExtra("webview_goto_url", myCouponUrl);

                        xRouterUtil.start();
                    }
                }
            });
        }
    }

    /**
     * A fixed page id for the user page. It tags click events and is passed as the login source,
     * so changing it changes both.
     */
    public final String getPid() {
        return "u2_7";
    }
}
