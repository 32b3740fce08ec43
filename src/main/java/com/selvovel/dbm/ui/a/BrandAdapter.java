/*
 * Renders CarBrandEntity rows by their itemType: 0 as a pinned section header, 2 as a row of
 * series chips and anything else as a brand with name and logo. The chip rows read carList or
 * historyList, which the caller sets and then shows with notifyDataChanged; the adapter keeps
 * those lists without copying them. getPositionForSection lets a letter index jump to a header,
 * and chip clicks reach whichever listener is set at click time.
 */
package com.selvovel.dbm.ui.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.brand.CarBrandEntity;
import com.selvovel.dbm.model.entity.response.brand.CarEntitys;
import com.selvovel.dbm.ui.adapter.BaseListAdapter;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The brand list: letter headers (pinned), brands, and the rows of recommended ("sb") and recently
 * searched ("ls") series, whose series go straight to the OnCarSelectedListener.
 */
public class BrandAdapter extends BaseListAdapter<CarBrandEntity> implements PinnedSectionRecycleView.Pinable {

    public interface OnCarSelectedListener {
        void onCarSelected(CarEntitys carEntitys);
    }

    private boolean showNumber;
    private List<CarEntitys> carList;
    private List<CarEntitys> historyList;
    private OnCarSelectedListener onCarSelectedListener;

    public BrandAdapter(Activity context, List<CarBrandEntity> brands) {
        super(context, brands);
    }

    /**
     * Shows the brand ids beside the names (for the number-picking screens).
     */
    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setCarList(List<CarEntitys> carList) {
        this.carList = carList;
    }

    public void setHistoryList(List<CarEntitys> historyList) {
        this.historyList = historyList;
    }

    public void setOnCarSelectedListener(OnCarSelectedListener listener) {
        this.onCarSelectedListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The position of the header of the section (its letter or title); 0 when there is none.
     */
    public int getPositionForSection(String section) {
        // Only header rows match, compared by their latin name, which the header constructor sets
        // to its title; getBrandename never returns null, so equals can't throw here even for a
        // null section.
        for (int i = 0; i < data.size(); i++) {
            CarBrandEntity item = data.get(i);
            if (item.itemType == 0 && item.getBrandename().equals(section)) {
                return i;
            }
        }
        // A longer section retries with its first letter upper-cased. For example "hot" finds no
        // header, then tries "H"; a one-letter or null section that misses returns 0.
        if (section != null && section.length() > 1) {
            return getPositionForSection(section.substring(0, 1).toUpperCase());
        }
        return 0;
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own itemType is the view type, so getLayoutId and isPinnedViewType agree on
        // 0 as the header.
        return data.get(position).itemType;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_dbm_section : viewType == 2 ? R.layout.item_dbm_chips : R.layout.item_dbm_brand;
    }

    @Override
    protected void bind(Holder holder, int position) {
        CarBrandEntity item = data.get(position);
        if (item.itemType == 0) {
            ((TextView) holder.find(R.id.tv_section)).setText(item.getBrandname());
        } else if (item.itemType == 2) {
            // The row named "sb" shows carList; every other type-2 row shows historyList.
            bindCars((LinearLayout) holder.find(R.id.ll_chips), "sb".equals(item.getBrandname()) ? carList : historyList);
        } else {
            // With showNumber on, name "A" and id "3" show as "A (3)".
            String name = showNumber ? item.getBrandname() + " (" + item.getBrandid() + ")" : item.getBrandname();
            ((TextView) holder.find(R.id.tv_brand_name)).setText(name);
            ((XinImageView) holder.find(R.id.iv_brand_logo)).setImage(item.getBrandimg());
        }
    }

    private void bindCars(LinearLayout chips, List<CarEntitys> cars) {
        // Holders are reused, so old chips are removed before adding; otherwise a rebound row
        // would keep the previous list's chips.
        chips.removeAllViews();
        if (cars == null) {
            return;
        }
        for (final CarEntitys car : cars) {
            TextView chip = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dbm_card, chips, false);
            chip.setText(car.getCar_series_name());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the row was
                    // bound; with none set, clicks do nothing.
                    if (onCarSelectedListener != null) {
                        onCarSelectedListener.onCarSelected(car);
                    }
                }
            });
            chips.addView(chip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
