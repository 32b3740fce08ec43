/*
 * Draws one filter option: its text, a background and text color chosen from its selected and
 * enabled flags, and an optional image. Only an item that is both selected and enabled gets the
 * second drawable and #ff4800 text; every other item gets the first drawable, with #999999 text
 * when disabled and #202020 when enabled.
 */
package com.selvovel.u2market.advancefilter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;

public class AdvancedFilterTextBaseViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup advanced_filter_container;
    public final TextView advanced_filter_tv;
    public final ImageView advanced_filter_iv;

    public AdvancedFilterTextBaseViewHolder(View itemView) {
        super(itemView);
        advanced_filter_container = itemView.findViewById(R.id.advanced_filter_container);
        advanced_filter_tv = itemView.findViewById(R.id.advanced_filter_tv);
        advanced_filter_iv = itemView.findViewById(R.id.advanced_filter_iv);
    }

    public void bindData(AdvancedFilterData.AdvancedFilterItem item) {
        // Empty or null text is set to "" explicitly so a recycled holder does not keep the
        // previous option's label.
        if (!TextUtils.isEmpty(item.getText())) {
            advanced_filter_tv.setText(item.getText());
        } else {
            advanced_filter_tv.setText("");
        }
        if (item.getSelected() == 1) {
            // A disabled item still flagged selected is drawn like an unselected disabled one, so
            // the selected look appears only on options that can be tapped.
            if (item.getIs_enable() == 0) {
                ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(2131231033));
                advanced_filter_tv.setTextColor(Color.parseColor("#999999"));
            } else {
                ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(2131231034));
                advanced_filter_tv.setTextColor(Color.parseColor("#ff4800"));
            }
        } else {
            ViewCompat.setBackground(advanced_filter_container, itemView.getContext().getResources().getDrawable(2131231033));
            if (item.getIs_enable() == 0) {
                advanced_filter_tv.setTextColor(Color.parseColor("#999999"));
            } else {
                advanced_filter_tv.setTextColor(Color.parseColor("#202020"));
            }
        }

        // findViewById returns null when the inflated layout has no such view, and the item
        // adapter inflates different layouts per style_mode.
        if (advanced_filter_iv != null) {
            // Hiding the view when there is no image address keeps a recycled row from showing the
            // previous option's image.
            if (item.getImg() != null && !TextUtils.isEmpty(item.getImg())) {
                ImageLoader.display(advanced_filter_iv, item.getImg());
                advanced_filter_iv.setVisibility(View.VISIBLE);

            } else {
                advanced_filter_iv.setVisibility(View.GONE);
            }
        }
    }
}
