/*
 * Shows the user page's customer-service chat banner and opens the chat when it is tapped. The
 * constructor sizes the banner from the screen width and attaches a click handler. That handler
 * logs an event and calls toChatActivity, which checks the network and the chat service before
 * starting the chat with a login callback. setData is empty, so binding changes nothing.
 */
package com.selvovel.homemine.user.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;

/**
 * 专属客服入口ViewHolder
 */

public class UserIMCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivEntrance;
    public Context mContext;

    public UserIMCardViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ivEntrance = itemView.findViewById(R.id.iv_entrance);

        // The banner is the screen width minus 10dp, and its height keeps a 1095:180 ratio. For
        // example, a 1080px screen where 10dp is 30px gives a width of 1050 and a height of
        // 1050*180/1095 = 172.6, which is truncated to 172.
        int totalWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 10);
        ViewGroup.LayoutParams lp = ivEntrance.getLayoutParams();
        lp.width = totalWidth;
        lp.height = (int) (1.0f * totalWidth * 180 / 1095);
        ivEntrance.setLayoutParams(lp);

        ivEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_mypage", "u2_7");


                toChatActivity();
            }
        });
    }

    public void setData() {

    }

    public final void toChatActivity() {
        //如果没有网络，不进入客服界面
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            XinToast.makeText(mContext, "亲，您的网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            return;
        }
        //IEaseNotify模块没有接入成功
        if (Router.getService(IEaseNotify.class, "ease_notify") == null) {
            // If no IEaseNotify service is registered under "ease_notify", the tap ends here with
            // no message to the user.
            return;
        }

        // The service is looked up again instead of reusing the earlier result. The callback logs
        // an event once the chat login succeeds.
        Router.getService(IEaseNotify.class, "ease_notify")
                .startHXFromMarketOrHome(mContext, "HOME_FRAGMENT", "fromHomeChat", "", "", "1", new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        String telNum;
                        if (UserUtils.isLogin()) {
                            // A logged-out user gets an empty number, so the event name then ends
                            // in "tel_num=".
                            telNum = UserUtils.getUserInfo().getMobile();
                        } else {
                            telNum = "";
                        }
                        // The phone number is appended to the event name itself, after a '#'
                        // separator, instead of being sent as a separate parameter.
                        SSEventUtils.sendGetOnEventUxinUrl("c", "im_infor_mypage#tel_num=" + telNum, "u2_7", true);
                    }
                });
    }

}
