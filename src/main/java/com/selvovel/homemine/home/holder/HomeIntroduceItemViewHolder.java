/*
 * Binds one card of the horizontally scrolling introduction list: it sets the card's margins by
 * its position, loads its image, and on click opens the card's banner URL in a web view.
 */
package com.selvovel.homemine.home.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.HomeIntroduceBean;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.homemine.R;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

/**
 * 新版首页车东说明item viewHolder
 */
public class HomeIntroduceItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlContent; //布局容器
    public ImageView ivImg;//卡片图片

    /**
     * Card width in dp; HomeIntroduceViewHolder uses the same value to compute where each card
     * sits.
     */
    public static float CARD_WIDTH = 330f; //卡片宽度
    /**
     * Negative margin in dp after every card except the last, so consecutive cards overlap by 36
     * dp.
     */
    public static float CARD_RIGHT_MARGIN = -36f; //卡片间距

    public HomeIntroduceItemViewHolder(View view) {
        super(view);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
    }

    public void setData(final Context context, List<HomeIntroduceBean.Content> mList, final int position) {
        // Returns without binding when the list or its entry is null; the position must lie inside
        // the list.
        if (mList == null || mList.get(position) == null) return;
        final HomeIntroduceBean.Content content = mList.get(position);
        int mListSize = mList.size();
        boolean isFirst = position == 0;
        boolean isLast = position == mListSize - 1;

        //动态设置margin 达到横向滚动效果
        int leftMargin = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, CARD_WIDTH) / 2; //首张卡片的左边距
        int rightMargin = ScreenUtils.dip2px(context, CARD_RIGHT_MARGIN); //两张卡片间的距离
        // The first card's left margin is the screen width minus half a card: on a 1080 px screen
        // with a 990 px card it is 585 px, which puts the first card's centre at the right screen
        // edge.
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
        // Both margins are assigned on every bind because holders are recycled; a view that was
        // first or last before gets its margin cleared.
        mLayoutParams.leftMargin = isFirst ? leftMargin : 0;
        mLayoutParams.rightMargin = isLast ? 0 : rightMargin;

        //设置卡片图片
        ImageOptions<Drawable> mImageOptions = XImageLoader.getInstance.with(ivImg.getContext()).load(content.getImgUrl());
        // The default logo shows until the card image has loaded.
        mImageOptions.placeholder(R.drawable.xin_logo_default);
        mImageOptions.into(ivImg);

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //埋点
                String eventName = "brandvalue_home#rank=" + (position + 1);
                SSEventUtils.sendGetOnEventUxinUrl("c", eventName,
                        "u2_1", false);
                // The click event is logged for every tap, but the web view opens only when the
                // card has a banner URL.
                if (!TextUtils.isEmpty(content.getBannerUrl())){
                    XRouterUtil mXRouterUtil = XRouterUtil.factory(context, XRouterConstant.getUri("webView", "/webView") );
                    mXRouterUtil.overridePendingTransition(R.anim.lib_anim_right_in, R.anim.lib_anim_left_out);
                    // Asks the web page to show its share button and passes it the target URL.
                    mXRouterUtil.putExtra("SHOW_SHARE_BUTTON",1);
                    mXRouterUtil.putExtra("webview_goto_url",content.getBannerUrl());
                    mXRouterUtil.start();
                }
            }
        });
    }
}
