/*
 * Binds the image cards of the car comparison in a RecyclerView over the same kind of
 * CompareListBean. Each card shows the car picture with a placeholder and an animated VR badge
 * when the tags mark it. A delete button appears only while more than two cars are listed. Delete
 * and card clicks go to OnItemListener with the bound position. The card width matches
 * CompareCardAdapter, and the image height is derived from it. After layout, the measured card
 * height is reported once as the second argument of setItemHeight.
 */
package com.selvovel.details.compare;

import com.selvovel.details.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.compare.bean.CompareDetailInfoBean;
import com.selvovel.details.compare.bean.CompareListBean;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

public class CompareCardIconAdapter extends RecyclerView.Adapter<CompareCardIconAdapter.ViewHolder> {

    public CompareListBean datas;
    public OnItemListener mListener;

    public LayoutInflater inflater;
    public Context context;

    public CompareCardIconAdapter(CompareListBean data, OnItemListener listener) {
        this.datas = data;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context captured from the parent is used later in binding for image loading and
        // sizing.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.compare_item_icon, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CompareDetailInfoBean dataBean = null;
        // When any part of the chain is null, the bind is skipped and the holder keeps what it
        // showed before.
        if (datas != null && datas.getList() != null && datas.getList().size() > position
                && datas.getList().get(position) != null
                && datas.getList().get(position).getDetail_info() != null) {
            dataBean = datas.getList().get(position).getDetail_info();
        }

        if (dataBean != null) {
            // With two or fewer entries the delete button is hidden, so this button cannot bring
            // the list below two cars.
            if (datas.getList().size() > 2) {
                holder.tv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.tv_delete.setVisibility(View.GONE);
            }
            // Reset to hidden first because holders are recycled and a previous car may have shown
            // the badge.
            holder.iv_vrdiamond.setVisibility(View.GONE);
            if (dataBean.getTags() != null) {
                if ("1".equals(dataBean.getTags().getIs_vr())) {
                    // Assumes the image's drawable is an AnimationDrawable and starts it so the
                    // badge animates.
                    holder.iv_vrdiamond.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) holder.iv_vrdiamond.getDrawable()).start();
                }
            }
            ImageOptions<Bitmap> options = XImageLoader.getInstance.with(context).asBitmap()
                    .load(dataBean.getCarimg());
            options.placeholder(R.mipmap.carimg_default_637);
            options.into(holder.ivItemPic);

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDeleteClick(position);
                }
            });

            holder.rl_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position);
                }
            });

            //设置卡片宽度
            setCardViewWidth(holder.rl_card, holder.ivItemPic);

            // Removes itself after the first pre-draw, reporting the measured height in the second
            // slot with 0 in the first.
            holder.rl_card.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    holder.rl_card.getViewTreeObserver().removeOnPreDrawListener(this);
                    //获取卡片高度
                    int iheight = holder.rl_card.getMeasuredHeight();
                    mListener.setItemHeight(0, iheight);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null || datas.getList() == null ? 0 : datas.getList().size();
    }

    public final void setCardViewWidth(View cardView, View imageView) {
        int padding = ScreenUtils.dip2px(context, 6);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width = (width - padding * 3) / 2;
        // Integer math, e.g. card width 513px with 32dp = 96px gives 417, then 417 * 2 / 3 = 278px
        // image height.
        int height = width - ScreenUtils.dip2px(context, 32);
        height = height * 2 / 3;
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The image fills the card width inside 10dp side margins, 8dp on top and 10dp below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.setMargins(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 8), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 10));
        imageView.setLayoutParams(params);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_card;
        public ImageView ivItemPic, iv_vrdiamond;
        public TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            rl_card = itemView.findViewById(R.id.rl_card);
            ivItemPic = itemView.findViewById(R.id.iv_car_img);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            iv_vrdiamond = itemView.findViewById(R.id.iv_vrdiamond);
        }
    }

    public interface OnItemListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        /**
         * sheight carries this adapter's card height; height is passed as 0 here.
         */
        void setItemHeight(int height, int sheight);
    }

}
