/*
 * Binds one new-car direct-hire list item to a row view and routes taps on it to a web page. The
 * constructor looks up the row's views once and installs a click listener that reads mNewCarItem
 * at tap time. So setNewCarDirectHireBean must run before a tap can open anything, and mOriginal
 * must be set before binding because it picks the title icon. Clicks from a detail screen send one
 * detail event, and other clicks pass the item type to newCarClickEvent.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.utils.FakeBoldSpan;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.VerticalImageSpan;
import com.selvovel.imageloader.CornerType;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.xinrouter.XRouterConstant;

public class NewCarDirectHireItemListViewHolder {

    public ImageView ivItemPic;
    public TextView tvCarWholeName;
    public TextView tvFirstPrice;
    public TextView tvPriceText;
    public TextView tvPrice;
    public Context mContext;
    //新车商家直租
    public SearchViewListData mNewCarItem;
    public String mOriginal;

    /**
     * fromDetail is captured by the listener and picks which click event is sent.
     */
    public NewCarDirectHireItemListViewHolder(Context context, View rootView, boolean fromDetail) {
        mContext = context;
        ivItemPic = (ImageView) rootView.findViewById(R.id.iv_item_pic);
        tvCarWholeName = (TextView) rootView.findViewById(R.id.tv_car_whole_name);
        tvFirstPrice = (TextView) rootView.findViewById(R.id.tv_first_price);
        tvPriceText = (TextView) rootView.findViewById(R.id.tv_price_text);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);

        rootView.findViewById(R.id.ll_direc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap before binding, or on an item without a direct-hire URL, opens nothing and
                // sends no event.
                if (mNewCarItem != null && !TextUtils.isEmpty(mNewCarItem.getZhizu_url())) {
                    DefaultUriRequest request = new DefaultUriRequest(mContext,
                            XRouterConstant.getUri("webView", "/webView"));
                    // Request code 40 is the value the starting screen receives if it reads the
                    // page's result.
                    request.activityRequestCode(40);
                    request.putExtra("webview_goto_url", mNewCarItem.getZhizu_url());
                    request.putExtra("SHOW_SHARE_BUTTON", 1);
                    request.putExtra("prev_class_name", this.getClass().getSimpleName());
                    request.overridePendingTransition(R.anim.pull_up_in, R.anim.scale_out);
                    request.start();
                    if (fromDetail){
                        SSEventUtils.sendGetOnEventUxinUrl("c", "newcar_click_detail#" + "seriesid=" + mNewCarItem.getSeriesid(), "u2_4");
                    }else{
                        newCarClickEvent(mNewCarItem.getNewcar_type());
                    }
                }
            }
        });
    }

    /**
     * Sends the same event name at brand, series or model depth, and any type outside 1 to 3 sends
     * nothing. It reads mNewCarItem without a null check, so it relies on the caller's check.
     */
    public final void newCarClickEvent(int type) {
        //点击商家直租
        if (type == 1) {
            // Brand level leaves seriesid empty and sends modeid 0. rank is one-based, so click
            // position 0 is sent as rank=1.
            SSEventUtils.sendGetOnEventUxinUrl("c", "newcar_click#" + "brandid=" + mNewCarItem.getBrandid() + "/seriesid=/modeid=0/rank=" + (mNewCarItem.getClickPosition()+1) + "/button=2", "u2_2");
            return;
        }
        if (type == 2) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "newcar_click#" + "brandid=" + mNewCarItem.getBrandid() + "/seriesid=" + mNewCarItem.getSeriesid() + "/modeid=0/rank=" + (mNewCarItem.getClickPosition()+1) + "/button=2", "u2_2");
            return;
        }
        if (type == 3) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "newcar_click#" + "brandid=" + mNewCarItem.getBrandid() + "/seriesid=" + mNewCarItem.getSeriesid() + "/modeid=" + mNewCarItem.getModeid() + "/rank="  + (mNewCarItem.getClickPosition()+1) + "/button=2", "u2_2");
            return;
        }
    }

    /**
     * position is not read here, so rank comes from the item's own click position.
     */
    public void setNewCarDirectHireBean(SearchViewListData item, int position) {
        mNewCarItem = item;
        //图片圆角，占位
        ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(mNewCarItem.getCarimg_src());
        imageOptions.roundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.default_new_car_item_list_pic_radius),0,CornerType.ALL);
        imageOptions.placeholder(R.drawable.pic_default_car_middle);
        imageOptions.into(ivItemPic);

        //图标
        String carWholeName;
        if (mNewCarItem.getNewcar_type() == 2) {
            carWholeName = mNewCarItem.getSeriesname();
        } else if (mNewCarItem.getNewcar_type() == 3) {
            carWholeName = mNewCarItem.getModename();
        } else {
            carWholeName = mNewCarItem.getBrandname();
        }
        SpannableString spannableString;
        // The leading spaces are placeholders that the image span covers. For "vehicleDetails", a
        // name "A4" becomes "    A4" and the icon covers indexes 0 to 4. Otherwise it becomes "
        // A4" and the icon covers indexes 0 to 2.
        if ("vehicleDetails".equals(mOriginal)) {
             VerticalImageSpan what = new VerticalImageSpan(mContext, R.drawable.icon_label_random_beauty);
            spannableString = new SpannableString("    " + carWholeName);
            spannableString.setSpan(what, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            VerticalImageSpan what = new VerticalImageSpan(mContext, R.drawable.icon_label_beauty);
            spannableString = new SpannableString("  " + carWholeName);
            spannableString.setSpan(what, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvCarWholeName.setText(spannableString);
        tvFirstPrice.setText(mNewCarItem.getMortgage_price());
        // The label and the price are joined directly with no separator.
        tvPriceText.setText(mNewCarItem.getPrice_text() + mNewCarItem.getPrice());
        tvPrice.setText(mNewCarItem.getMonth_price());
        //设置字体加粗
        FakeBoldSpan mFakeBoldSpan = new FakeBoldSpan();
        SpannableStringBuilder answer = new SpannableStringBuilder();
        // Rebuilds the text just set on tvFirstPrice so the bold span covers all of it. If that
        // text is empty, the span has zero length.
        answer.append(tvFirstPrice.getText().toString());
        answer.setSpan(mFakeBoldSpan, 0, answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFirstPrice.setText(answer);
    }
}
