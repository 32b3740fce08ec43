/*
 * Sets up the online customer-service entry for finding a car: the constructor binds a bolded
 * title and a click handler on the container. A tap is ignored when FastClickUtils reports a quick
 * repeat; otherwise it is logged through SSEventUtils. Next it shows a toast when the network is
 * down. Otherwise it asks the router's "ease_notify" IEaseNotify service to open the chat, and
 * logs again once that login succeeds.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.waimai.router.Router;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.FakeBoldSpan;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.u2market.R;

/**
 * <pre>
 *     desc   : 找车定制在线客服功能 主路按钮
 * </pre>
 */
public class WishCarIMListViewHolder {
    public FastClickUtils fastClickUtils;
    public View rlWishCarIMContainer;
    public TextView tvWishCarImTitle;
    public WishCarIMListViewHolder(Context context,View itemView){
        rlWishCarIMContainer = itemView.findViewById(R.id.rl_wish_car_im_container);
        tvWishCarImTitle = itemView.findViewById(R.id.tv_wish_car_im_title);
        fastClickUtils = new FastClickUtils();
        rlWishCarIMContainer.setOnClickListener(v -> {
            if (fastClickUtils.isFastDoubleClick())
                return;
            // The click event is sent before the network check, so taps made offline are logged
            // too.
            SSEventUtils.sendGetOnEventUxinUrl("c","im_list#page=5","u2_91",true);
            // The context must be an Activity; this cast runs on every tap that passes the
            // debounce, before the network check.
            Activity mActivity = (Activity) context;
            if (!NetworkUtils.isNetworkAvailable(context)){
                XinToast.makeText(context, "亲，您的网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without an "ease_notify" service from the router, the tap ends here with no message.
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                LoginListener loginListener = new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        // The logged URL carries the user's mobile number, or an empty string when
                        // UserUtils has no user info.
                        SSEventUtils.sendGetOnEventUxinUrl("c","im_infor_list#tel_num="+(UserUtils.getUserInfo() != null ? UserUtils.getUserInfo().getMobile() : "")+"/page=5","u2_91",true);

                    }
                };
                Router.getService(IEaseNotify.class, "ease_notify").startHXFromMarketOrHome(mActivity, "wishenterim", "market_IMWishItem" , "","","1",loginListener);
            }
        });
        ImageView ivWishCarArrow = itemView.findViewById(R.id.iv_wish_car_arrow);
        // The fixed title is bolded over its whole length with FakeBoldSpan.
        FakeBoldSpan span = new FakeBoldSpan();
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        textSpan.append("在线客服，帮我找车");
        textSpan.setSpan(span, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWishCarImTitle.setText(textSpan);
    }
}
