/*
 * Binds the recommendation-reason card: the reason text wrapped in quote images, an optional
 * picture, and useful/useless buttons. mPraiseType holds the vote state, and
 * updateUsefulOrUselessState redraws both buttons from it. Tapping useful sets the state at once.
 * Tapping useless opens a popup list of reasons from the bound bean, and only picking a reason
 * sets the state. Both outcomes are reported through VehicleRecommendClickListener.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.QuoteImageSpan;
import com.selvovel.details.R;
import com.selvovel.imageloader.XImageLoader;

import java.util.List;

public class VehicleRecommendViewHolder extends RecyclerView.ViewHolder {

    public Context mContext;
    public View mView;
    public TextView tvUseful;
    public TextView tvUseless;
    public TextView tvRecommendReason;
    public ImageView ivRecommendQuote;
    /**
     * Recreated on every useless tap; picking an item dismisses the latest one.
     */
    public PopupWindow popupWindow;
    /**
     * Vote state: 2 means useful, 1 means useless, and any other value means no vote.
     */
    public int mPraiseType = 0;
    /**
     * Last bound bean; showUselessDialog reads its reason list from here.
     */
    public DetailCarViewBean mBean;
    public VehicleRecommendClickListener listener;
    public TextView tvTitle;

    public VehicleRecommendViewHolder(Context mContext, View itemView, VehicleRecommendClickListener listener) {
        super(itemView);
        this.mContext = mContext;
        this.mView = itemView;

        // initUI only finds views and applies config texts, so it can run before the listener is
        // stored.
        initUI();
        this.listener = listener;
    }

    /**
     * Lets the owner change the vote state after binding and redraws the buttons at once.
     */
    public void setmPraiseType(int mPraiseType) {
        this.mPraiseType = mPraiseType;
        updateUsefulOrUselessState(mPraiseType);
    }

    public final void initUI() {
        tvUseful = (TextView) mView.findViewById(R.id.tv_useful);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvUseless = (TextView) mView.findViewById(R.id.tv_useless);
        tvRecommendReason = (TextView) mView.findViewById(R.id.tv_recommend_reason);
        ivRecommendQuote = (ImageView) mView.findViewById(R.id.iv_recommend_Quote);
        // Configured texts replace the layout's title and useful label only when they are
        // non-empty.
        String title = Global.getConfigText("detail_recommendReason_title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String useful = Global.getConfigText("detail_reason_btnTitle");
        if (!TextUtils.isEmpty(useful)) {
            tvUseful.setText(useful);
        }

    }

    /**
     * Receives the vote: onUseful for the useful button, and onUseless with the reason item picked
     * in the popup.
     */
    public interface VehicleRecommendClickListener {
        public void onUseful();

        public void onUseless(DetailCarViewBean.RecommendStepOnText item);
    }

    public void setData(final Context context, final DetailCarViewBean bean, int mPraiseType) {
        if (bean == null) return;
        mBean = bean;
        // The state comes from the caller, not from the bean, and is drawn right away.
        this.mPraiseType = mPraiseType;
        tvRecommendReason.setText(generateQuoteString(bean.getRecommend_reason()));
        updateUsefulOrUselessState(this.mPraiseType);
        // The quote picture is hidden when the bean has no picture address and loaded otherwise.
        if (TextUtils.isEmpty(bean.getRecommend_reason_img_url())) {
            ivRecommendQuote.setVisibility(View.GONE);
        } else {
            ivRecommendQuote.setVisibility(View.VISIBLE);
            XImageLoader.getInstance.with(mContext).load(bean.getRecommend_reason_img_url()).into(ivRecommendQuote);

        }
        tvUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the holder's field, not setData's argument, so changes made
                // through setmPraiseType count. A tap on an already chosen useful button does
                // nothing.
                if (VehicleRecommendViewHolder.this.mPraiseType == 2) return;
                VehicleRecommendViewHolder.this.mPraiseType = 2;
                updateUsefulOrUselessState(VehicleRecommendViewHolder.this.mPraiseType);
                if (listener != null) {
                    listener.onUseful();
                }
            }
        });
        tvUseless.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A useless tap does not change the state here; it only opens the reason list. An
                // existing useless vote ignores the tap.
                if (VehicleRecommendViewHolder.this.mPraiseType == 1) return;
                showUselessDialog(tvUseful, tvUseless);
            }
        });
    }

    public void updateUsefulOrUselessState(int mPraiseType) {
        // Only the left drawables and the useful text colour change; the useless button's text
        // colour is left as the layout sets it.
        if (mPraiseType == 2) {
            tvUseful.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_y_praise_profit), null, null, null);
            tvUseful.setTextColor(mContext.getResources().getColor(R.color.color_praise_tv_true));
            tvUseless.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_p_nonpraise), null, null, null);
        } else if (mPraiseType == 1) {
            tvUseful.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_y_nonpraise), null, null, null);
            tvUseful.setTextColor(mContext.getResources().getColor(R.color.color_praise_tv));
            tvUseless.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_p_praise_profit), null, null, null);
        } else {
            tvUseful.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_y_nonpraise), null, null, null);
            tvUseful.setTextColor(mContext.getResources().getColor(R.color.color_praise_tv));
            tvUseless.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.icon_p_nonpraise), null, null, null);

        }

    }

    public final void showUselessDialog(TextView tvUseful, TextView tvUseless) {
        // With no bound bean or no reasons, no popup is shown.
        if (mBean == null) return;

        final List<DetailCarViewBean.RecommendStepOnText> list = mBean.getRecommend_step_on_text();
        if (list == null || list.size() == 0) return;
        View main = LayoutInflater.from(mContext).inflate(R.layout.vehicle_recommend_useless_list_layout, null, false);
        ListView lv_reason = (ListView) main.findViewById(R.id.lv_reason);

        //动态设置listview高度
        if (list.size() > 4) {
            // With more than four reasons the list height is fixed at 160dp so it scrolls; four or
            // fewer keep the layout's own height.
            lv_reason.getLayoutParams().height = ScreenUtils.dip2px(mContext, 160);
        }
        ArrayAdapter adapter = new ArrayAdapter<DetailCarViewBean.RecommendStepOnText>(mContext, R.layout.vehicle_recommend_useless_list_item_layout, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated for each position, and convertView is not reused.
                View view = LayoutInflater.from(mContext).inflate(R.layout.vehicle_recommend_useless_list_item_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_useless_reason);
                tv.setText(list.get(position).getText());
                return view;
            }
        };
        lv_reason.setAdapter(adapter);
        lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a reason is what marks the vote as useless.
                mPraiseType = 1;
                updateUsefulOrUselessState(mPraiseType);
                if (listener != null) {
                    listener.onUseless(list.get(position));
                }
                popupWindow.dismiss();
            }
        });
        // The popup is as wide as the widest reason row plus 20dp.
        int itemWidth = measureContentWidth(lv_reason.getAdapter());
        itemWidth += ScreenUtils.dip2px(mContext, 20);
        popupWindow = new PopupWindow(main, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(main);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(false);

        popupWindow.setTouchable(true);


        // 获取xoff
        int xpos = -popupWindow.getWidth() + tvUseless.getWidth() - ScreenUtils.dip2px(mContext, 10);
        //xoff,yoff基于anchor的左下角进行偏移。
        int yoff = -ScreenUtils.dip2px(mContext, 5);
        // 获取popupwindow的view
        popupWindow.getContentView().measure(0, 0);
        popupWindow.getContentView().getMeasuredWidth();
        // showAsDropDown offsets from the anchor's bottom-left corner. xpos puts the popup's right
        // edge 10dp left of the useless button's right edge. Example: a 200px popup, a 60px button
        // and 10dp as 30px give xpos -170, so the popup spans -170 to 30 while the button spans 0
        // to 60. yoff raises the popup 5dp so it overlaps the button.
        popupWindow.showAsDropDown(tvUseless, xpos, yoff);
    }

    /**
     * Measures every adapter row with unspecified specs and returns the largest measured width in
     * pixels, or 0 for an empty adapter. A view is passed back as convertView only while the view
     * type stays the same, and one FrameLayout serves as parent for every row.
     */
    public final int measureContentWidth(ListAdapter listAdapter) {
        int width = 0;
        View itemView = null;
        int itemType = 0;
        FrameLayout parent = null;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            int positionType = listAdapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            //这里的parent用的是自己定义的一个FrameLayout
            if (parent == null) {
                parent = new FrameLayout(mContext);
            }
            itemView = listAdapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > width) {
                width = itemWidth;
            }
        }
        return width;
    }

    /**
     * Pads the text with three spaces on each side and turns the first and last spaces into quote
     * images. For example, "good" becomes a 10-character string with spans on [0,1) and [9,10).
     */
    public final SpannableString generateQuoteString(String text) {
        QuoteImageSpan quoteBefore, quoteEnd;
        quoteBefore = new QuoteImageSpan(mContext, R.mipmap.icon_quote_before);
        quoteEnd = new QuoteImageSpan(mContext, R.mipmap.icon_quote_end);
        SpannableString spannableString = new SpannableString("   " + text + "   ");
        spannableString.setSpan(quoteBefore, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(quoteEnd, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
