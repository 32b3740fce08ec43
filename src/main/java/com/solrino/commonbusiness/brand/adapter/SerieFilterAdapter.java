/*
 * Binds Serie rows into a sectioned list in which rows of item type 1 are pinned section headers
 * and the other rows show a series name, an optional count and an optional picture. setView picks
 * the header or the info part per row. It also hides or shows pictures for the whole list at once,
 * based on isHide's scan of mList, and tints rows whose select state is "1". The hideCount flag,
 * set through setHideCount, suppresses counts for every row.
 */
package com.solrino.commonbusiness.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.support.coreutils.system.Utils;

import java.util.ArrayList;
import java.util.List;
import com.solrino.commonbusiness.R;

public class SerieFilterAdapter extends EAdapter<Serie> implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * When true, setView hides the count on every row whatever the counter holds; setHideCount
     * only assigns it, so it affects rows bound afterwards.
     */
    public boolean hideCount;
    public Context mContext;

    public SerieFilterAdapter(ArrayList<Serie> list, Context context, int itemLayoutId) {
        super(list, context, itemLayoutId);
        mContext = context;
    }

    public void setOrigin(String origin) {
    }

    /**
     * Returns true when mList is null or empty or no entry has a non-null head picture, and false
     * at the first non-null one; setView calls it for each row it binds, so pictures are hidden or
     * shown for all rows together.
     */
    public final boolean isHide() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                Serie bean = mList.get(i);
                if (bean.getHead_pic() != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setView(EViewHolder holder, final Serie serie, int position, View convertView, ViewGroup parent) {
        final ViewGroup ll_title = (ViewGroup) holder.getViewById(R.id.ll_brand_title_part);
        final ViewGroup rl_brand_info = (ViewGroup) holder.getViewById(R.id.rl_brand_info_part);
        TextView tvBrandFilterTitle = (TextView) holder.getViewById(R.id.tvBrandFilterTitle);
        TextView tvCountWord = (TextView) holder.getViewById(R.id.tvBrandFilterWord);
        ImageView mImageView = (ImageView) holder.getViewById(R.id.ivBrandFilterImage);
        TextView tvCount = (TextView) holder.getViewById(R.id.tvBrandFilterCount);
        View divideview = holder.getViewById(R.id.divideview);
        if (hideCount) {
            //不展示count字段
            tvCount.setVisibility(View.GONE);
        } else {
            // A null or empty counter hides the view, so a recycled row never keeps an earlier
            // row's count.
            if (!TextUtils.isEmpty(serie.getCounter())) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(serie.getCounter());
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }
        tvBrandFilterTitle.setText(serie.getSeriename());
        tvCountWord.setText(serie.getSeriename());
        if(isHide()){
            mImageView.setVisibility(View.GONE);
        }else {
            // Even when pictures are on, the entry with this literal series name gets none; every
            // other entry loads its head picture with the default car drawable passed along.
            if(!"不限车系".equals(serie.getSeriename())){
                //不限车系不显示
                Drawable defaultDrawable = Utils.getApp().getApplicationContext().getResources().
                        getDrawable(R.drawable.common_mencell_car_default_img);
                ImageLoader.loadImageDefaultDrawable(mImageView, serie.getHead_pic(),defaultDrawable);
                mImageView.setVisibility(View.VISIBLE);
            }else{
                mImageView.setVisibility(View.GONE);
            }
        }
        if ("1".equals(serie.getSelectState())) {//已经选择了的item背景颜色设置为橙红色
            // An eight-digit color string is read as AARRGGBB, so alpha 0x08 gives a barely
            // visible tint; both branches set a background so a recycled row never keeps a stale
            // highlight.
            rl_brand_info.setBackgroundColor(Color.parseColor("#08f85d00"));
        } else {//其它为白色
            rl_brand_info.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_ffffff));
        }

        // Header rows show only the title part and the divider; every other type shows only the
        // info part.
        if (serie.getItemType() != 1) {//类型1为A B C D标题
            ll_title.setVisibility(View.GONE);
            rl_brand_info.setVisibility(View.VISIBLE);
            divideview.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            rl_brand_info.setVisibility(View.GONE);
            divideview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's own item type, which isItemViewTypePinned uses to pin type-1
        // headers.
        return getItem(position).getItemType();
    }

    @Override
    public Serie getItem(int position) {
        return mList.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Only type-2 rows are clickable; headers and any other type are disabled.
        return getItem(position).itemType == 2;
    }

    public void setHideCount(boolean hideCount) {
        this.hideCount = hideCount;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return 1 == viewType;
    }
}
