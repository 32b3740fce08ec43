/*
 * Binds period style beans to card rows in a RecyclerView, diffing submitted lists in the
 * background through DiffUtil. Rows count as the same item when their generation matches, and as
 * unchanged when the beans are equal. Each bind fills the title, price, count, image and feature
 * tags, and picks a background shape from the row's place in the list. Together these make the
 * rows look like one card with rounded outer corners. Clicks are passed to an optional listener as
 * the adapter position.
 */
package com.solrino.commonbusiness.period;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.period.bean.PeriodStyleData;
import com.solrino.commonbusiness.period.widget.MajorPeriodTagLayout;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

import java.util.List;
import java.util.Objects;

public class MajorPeriodFlowedAdapter extends ListAdapter<PeriodStyleData.PeriodStyleBean, MajorPeriodFlowedAdapter.MajorPeriodViewHolder> {

    /**
     * Optional; clicks are ignored while it is null.
     */
    public OnItemViewClickListener onItemViewClickListener;

    public MajorPeriodFlowedAdapter() {
        super(new DiffUtil.ItemCallback<PeriodStyleData.PeriodStyleBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PeriodStyleData.PeriodStyleBean oldItem,
                @NonNull PeriodStyleData.PeriodStyleBean newItem) {
                // Objects.equals treats two null generations as equal, so such rows count as the
                // same item.
                return Objects.equals(oldItem.getGeneration(), newItem.getGeneration());
            }

            @Override
            public boolean areContentsTheSame(@NonNull PeriodStyleData.PeriodStyleBean oldItem,
                @NonNull PeriodStyleData.PeriodStyleBean newItem) {
                // Content equality relies on the bean's own equals, so it is only as deep as that
                // method makes it.
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public void submitList(@Nullable List<PeriodStyleData.PeriodStyleBean> list) {
        super.submitList(list);
    }

    @NonNull
    @Override
    public MajorPeriodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_major_period, parent, false);
        final MajorPeriodViewHolder viewHolder = new MajorPeriodViewHolder(rootView);
        // The listener is attached once per holder, and the position is read at click time, so a
        // recycled or moved holder still reports its current row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null){
                    onItemViewClickListener.onItemClicked(viewHolder.getAdapterPosition());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MajorPeriodViewHolder holder, int position) {
        PeriodStyleData.PeriodStyleBean itemBean = getItem(position);
        // The two parts are joined with no separator, and a null field appears as the text "null"
        // by Java string concatenation.
        String majorPeriod = itemBean.getGen_info() + itemBean.getYear_info();
        holder.tv_major_style.setText(majorPeriod);
        String price = "二手车价:" + itemBean.getPrice_info();
        holder.tv_price.setText(price);
        String count = "共" + itemBean.getCar_nums() +"辆";
        holder.tv_count.setText(count);
        holder.iv_major_style.setTag(R.id.imgLoadTagKey, itemBean.getPic_url());
        ImageOptions<Bitmap> options = XImageLoader.getInstance.with(holder.itemView.getContext())
                .asBitmap()
                .load(itemBean.getPic_url());
        // The placeholder stays until the bitmap for pic_url loads into the image view.
        options.placeholder(R.drawable.placeholder);
        options.into(holder.iv_major_style);
        holder.view_description.setStyleFeatureList(itemBean.getFeatures());

        // Visibility changes only when it differs, so a recycled row hides the tag view when
        // features are null or empty and shows it when they are not.
        if(itemBean.getFeatures() != null && itemBean.getFeatures().size() > 0){
            if(holder.view_description.getVisibility() != View.VISIBLE){
                holder.view_description.setVisibility(View.VISIBLE);
            }
        }else {
            if(holder.view_description.getVisibility() != View.GONE){
                holder.view_description.setVisibility(View.GONE);
            }
        }
        // One row gets the fully rounded shape; with several rows the first gets the top shape,
        // the last the bottom shape and the rest the flat one, so for 3 rows positions 0, 1 and 2
        // get top, flat and bottom.
        Drawable drawable = null;
        if(getItemCount() == 1){
            drawable = AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.shape_eeeeee_4dp_bg);
        }else if(getItemCount() > 1){
            if(position == 0){
                drawable = AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.shape_eeeeee_top_4dp_bg);
            }else if(position == getItemCount() - 1){
                drawable = AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.shape_eeeeee_bottom_4dp_bg);
            }else {
                drawable = AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.shape_eeeeee_0dp_bg);
            }
        }

        holder.cl_container.setBackground(drawable);

    }
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemViewClickListener{
        void onItemClicked(int position);
    }

    public static class MajorPeriodViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cl_container;
        public ImageView iv_major_style;
        public TextView tv_major_style;
        public TextView tv_price;
        public TextView tv_count;
        public MajorPeriodTagLayout view_description;

        /**
         * Finds the row's child views once, so binds do not search the view tree again.
         */
        private MajorPeriodViewHolder(View itemView) {
            super(itemView);
            cl_container = itemView.findViewById(R.id.cl_container);
            iv_major_style = itemView.findViewById(R.id.iv_major_style);
            tv_major_style = itemView.findViewById(R.id.tv_major_style);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            view_description = itemView.findViewById(R.id.view_description);
        }
    }
}
