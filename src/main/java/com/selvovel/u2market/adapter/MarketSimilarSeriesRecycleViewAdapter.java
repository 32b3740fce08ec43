/*
 * Shows SimilarSeriesBean items as a horizontal row of cards with brand and series name plus an
 * image, all built from one layout and one holder class. setData stores the list and redraws.
 * Binding sets margins from the position, fills the card and installs a click handler that passes
 * the bean and its adapter position to the OnSimilarItemListener given to setSeriesClickListener.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd.ShadowLayout;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.viewholder.SimilarSeriesViewHolder;

import java.util.ArrayList;

/**
 * 同类车型-适配器
 */
public class MarketSimilarSeriesRecycleViewAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public ArrayList<SimilarSeriesBean> mSeriesBeans;

    /**
     * Read when a click happens, so it can be set before or after binding; null means clicks are
     * ignored.
     */
    public SimilarSeriesViewHolder.OnSimilarItemListener mSeriesClickListener;
    public MarketSimilarSeriesRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout and holder; viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(2131493486, parent, false);
        return new MyRecommendSeriesViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for every row once a list is set, so all rows share one recycled pool.
        return mSeriesBeans == null ? 0 : 1;
    }

    //设置卡片间的间距
    public final void setSimilarSeriesMargin(ViewGroup.LayoutParams layoutParams, int position) {
        // Same scheme as the recommend adapter with wider spacing: 12dp outer edges and 4dp gaps.
        // Example: with 2 items, position 0 gets 12/4 and position 1 gets 0/12. A single item
        // takes the first branch and gets 12/4.
        if (layoutParams instanceof RecyclerView.LayoutParams && mSeriesBeans != null && mSeriesBeans.size() >= 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            if (position == 0) {
                params.leftMargin = ScreenUtils.dp2px(mContext, 12F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 4F);
            } else if (position == mSeriesBeans.size() - 1) {
                params.leftMargin = ScreenUtils.dp2px(mContext, 0F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 12F);
            } else {
                params.leftMargin = ScreenUtils.dp2px(mContext, 0F);
                params.rightMargin = ScreenUtils.dp2px(mContext, 4F);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SimilarSeriesBean mSimilarSeriesBean = mSeriesBeans.get(position);
        if (holder instanceof MyRecommendSeriesViewHolder) {
            MyRecommendSeriesViewHolder holder1 = (MyRecommendSeriesViewHolder) holder;
            // Margins are applied before the null check, so even a null bean's card keeps the
            // row's spacing.
            setSimilarSeriesMargin(holder1.sl_recommend_series.getLayoutParams(), position);
            if (mSeriesBeans == null || mSimilarSeriesBean == null) {
                return;
            }

            //设置车品牌车系
            holder1.tv_car_series.setText(mSimilarSeriesBean.getBrandname() + " " + mSimilarSeriesBean.getSeriename());
            //图片加载
            ImageLoader.display(holder1.iv_car_img, mSimilarSeriesBean.getImg());
            //点击事件
            holder1.rl_recommend_series.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSeriesClickListener != null && mSimilarSeriesBean != null) {
                        // The position passed is the one captured when this holder was bound, not
                        // a value looked up at click time.
                        mSeriesClickListener.onSimilarItemClick(mSimilarSeriesBean, position);
                    }
                }
            });
        }
    }

    /**
     * Same view ids as the card holder in the recommend adapter, but a separate class belonging to
     * this adapter.
     */
    public class MyRecommendSeriesViewHolder extends RecyclerView.ViewHolder {
        public ShadowLayout sl_recommend_series;
        public RelativeLayout rl_recommend_series;
        public ImageView iv_car_img;
        public TextView tv_car_series;

        public MyRecommendSeriesViewHolder(View itemView) {
            super(itemView);
            iv_car_img = (ImageView) itemView.findViewById(R.id.iv_car_img);
            tv_car_series = (TextView) itemView.findViewById(R.id.tv_car_series);
            rl_recommend_series = (RelativeLayout) itemView.findViewById(R.id.rl_recommend_series);
            sl_recommend_series = (ShadowLayout) itemView.findViewById(R.id.sl_recommend_series);
        }
    }
    /**
     * Replaces any earlier listener; null turns click forwarding off.
     */
    public void setSeriesClickListener(SimilarSeriesViewHolder.OnSimilarItemListener listener) {
        this.mSeriesClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return mSeriesBeans == null ? 0 : mSeriesBeans.size();
    }

    /**
     * Keeps the caller's list reference and redraws all rows; later changes to that list need
     * another notify call.
     */
    public void setData(ArrayList<SimilarSeriesBean> seriesBeans) {
        this.mSeriesBeans = seriesBeans;
        notifyDataSetChanged();
    }

}
