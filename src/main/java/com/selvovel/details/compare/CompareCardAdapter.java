/*
 * Binds the comparison summary cards in a RecyclerView, one per entry of the CompareListBean list.
 * Each card shows a title built from series and name, a down payment with an icon when
 * is_yicheng_pay is "1", a price and an online-chat button. Clicks are forwarded to OnItemListener
 * with the bound position. Each card is sized to half the screen width less padding. After layout,
 * its measured height is reported once through setItemHeight(height, 0). Background views are kept
 * by position so setItemAlpha can fade all of them together.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;
import com.selvovel.details.compare.bean.CompareListBean;

public class CompareCardAdapter extends RecyclerView.Adapter<CompareCardAdapter.ViewHolder> {

    /**
     * Keyed by adapter position and filled during binding; a rebind of the same position replaces
     * the entry, and setItemAlpha walks whatever is stored.
     */
    public SparseArray<RelativeLayout> mCardBgArray = new SparseArray<>();

    public CompareListBean datas;
    public OnItemListener mListener;

    public LayoutInflater inflater;
    public Context context;

    /**
     * context and inflater are not set here; they are taken from the parent on the first
     * onCreateViewHolder.
     */
    public CompareCardAdapter(CompareListBean data, OnItemListener listener) {
        this.datas = data;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context captured here is later used by onBindViewHolder for drawables and card
        // width; RecyclerView always creates a holder before binding one.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.compare_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CompareDetailInfoBean dataBean = null;
        // dataBean stays null if any link in the chain is missing, and then the whole bind is
        // skipped, leaving the holder's earlier content in place.
        if (datas != null && datas.getList() != null && datas.getList().size() > position
                && datas.getList().get(position) != null
                && datas.getList().get(position).getDetail_info() != null) {
            dataBean = datas.getList().get(position).getDetail_info();
        }

        if (dataBean != null) {
            String title = "";
            if (dataBean.getCarserie() != null) {
                title = dataBean.getCarserie();
            }
            // The space is always appended, so a missing series yields " name" and a missing name
            // yields "series ".
            title += " ";
            if (dataBean.getCarname() != null) {
                title += dataBean.getCarname();
            }
            holder.tv_title.setText(title);
            if (dataBean.getIs_yicheng_pay() != null && "1".equals(dataBean.getIs_yicheng_pay())) { //如果可以一成付
                final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_ycf);
                // setCompoundDrawables draws using the drawable's current bounds, so they are set
                // to its intrinsic size first; the else branch clears the icon on recycled
                // holders.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tv_down_payment.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.tv_down_payment.setCompoundDrawables(null, null, null, null);
            }
            holder.tv_down_payment.setText(dataBean.getShoufu_price() != null && !"".equals(dataBean.getShoufu_price())
                    ? dataBean.getShoufu_price()
                    : "");
            holder.tv_price.setText(dataBean.getPrice() != null ? dataBean.getPrice() : "");

            // The online-chat button is enabled in orange only when is_show_online_chat is "1",
            // otherwise disabled in grey.
            if (datas != null && datas.getList() != null && datas.getList().size() > position
                    && datas.getList().get(position) != null
                    && "1".equals(datas.getList().get(position).getIs_show_online_chat())) { //在线洽谈
                holder.tv_consultation.setEnabled(true);
                holder.tv_consultation.setTextColor(Color.parseColor("#F85D00"));
            } else {
                holder.tv_consultation.setEnabled(false);
                holder.tv_consultation.setTextColor(Color.parseColor("#cccccc"));
            }

            // Listeners capture the position at bind time; removeData calls notifyDataSetChanged,
            // which rebinds and refreshes these captured positions.
            holder.tv_consultation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemConsultingClick(position);
                }
            });
            holder.tv_appointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemAppointmentClick(position);
                }
            });

            holder.rl_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position);
                }
            });

            //设置卡片宽度
            setCardViewWidth(holder.rl_card);

            // The listener removes itself on first use, so the height is reported once per bind;
            // this adapter fills the first setItemHeight argument and passes 0 for the second.
            holder.rl_card.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    //获取卡片高度
                    holder.rl_card.getViewTreeObserver().removeOnPreDrawListener(this);
                    int itemHeight = holder.rl_card.getMeasuredHeight();
                    mListener.setItemHeight(itemHeight, 0);
                    return true;
                }
            });

            mCardBgArray.put(position, holder.rl_card_bg);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null || datas.getList() == null ? 0 : datas.getList().size();
    }

    /**
     * Removes from the same list object the adapter reads, then refreshes everything; an
     * out-of-range position throws.
     */
    public void removeData(int position) {
        datas.getList().remove(position);
        notifyDataSetChanged();
    }

    public final void setCardViewWidth(View cardView) {
        int padding = ScreenUtils.dip2px(context, 6);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Three paddings cover both screen edges and the gap between two cards, e.g. 1080px wide
        // with 6dp = 18px gives (1080 - 54) / 2 = 513px.
        width = (width - padding * 3) / 2;
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_card;
        public RelativeLayout rl_card_bg;
        public TextView tv_title, tv_down_payment, tv_price, tv_consultation, tv_appointment;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_card = itemView.findViewById(R.id.rl_card);
            rl_card_bg = itemView.findViewById(R.id.rl_card_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_down_payment = itemView.findViewById(R.id.tv_down_payment);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_consultation = itemView.findViewById(R.id.tv_consultation);
            tv_appointment = itemView.findViewById(R.id.tv_appointment);
            tv_consultation.setText(Global.getConfigText("detail_consult_online"));
            tv_consultation.setText(Global.getConfigText("image_consult_onLine"));
        }
    }

    public interface OnItemListener {
        void onItemClick(int position);

        void onItemConsultingClick(int position);

        void onItemAppointmentClick(int position);

        /**
         * height is filled by CompareCardAdapter and sheight by CompareCardIconAdapter, each
         * passing 0 for the other slot.
         */
        void setItemHeight(int height, int sheight);
    }


    /**
     * Applies the same alpha to every background stored in mCardBgArray.
     */
    public void setItemAlpha(float alpha) {
        for (int index = 0; index < mCardBgArray.size(); index++) {
            mCardBgArray.valueAt(index).setAlpha(alpha);
        }
    }
}
