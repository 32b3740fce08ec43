/*
 * Shows a brand's series list in three row kinds chosen by each entity's itemType: 0 is the brand
 * header with name and logo, 1 is a maker section header that the pinned-section list keeps on
 * top, and any other value is a series row. The adapter reads the list it was given and never
 * changes it. setShowNumber only changes how series rows are labelled, so callers follow it with
 * notifyDataChanged to redraw rows already on screen.
 */
package com.selvovel.dbm.ui.a;

import android.app.Activity;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.brand.CarSeriesEntity;
import com.selvovel.dbm.ui.adapter.BaseListAdapter;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The series of a brand: the brand header with its logo, the maker headers (pinned) and the
 * series.
 */
public class SeriesAdapter extends BaseListAdapter<CarSeriesEntity> implements PinnedSectionRecycleView.Pinable {
    /**
     * When true, series rows add their id in brackets; it is read only in bind, so a change shows
     * only on rebind.
     */
    private boolean showNumber;

    public SeriesAdapter(Activity context, List<CarSeriesEntity> series) {
        super(context, series);
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * Public refresh of every row, used after setShowNumber since that setter does not notify on
     * its own.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // Only the maker section headers (itemType 1) stay pinned; the brand header scrolls away.
        return viewType == 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the entity, so getLayoutId and bind must agree on the
        // same three values.
        return data.get(position).itemType;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_dbm_brand : viewType == 1 ? R.layout.item_dbm_section : R.layout.item_dbm_text;
    }

    @Override
    protected void bind(Holder holder, int position) {
        CarSeriesEntity item = data.get(position);
        if (item.itemType == 0) {
            ((TextView) holder.find(R.id.tv_brand_name)).setText(item.getSeriename());
            ((XinImageView) holder.find(R.id.iv_brand_logo)).setImage(item.getSerieimg());
        } else if (item.itemType == 1) {
            ((TextView) holder.find(R.id.tv_section)).setText(item.getSeriename());
        } else {
            // The id is appended only when numbers are on and the id is not "0", e.g. name "S"
            // with id "12" gives "S (12)", while an id of "0" leaves just "S".
            String name = showNumber && !"0".equals(item.getSerieid()) ? item.getSeriename() + " (" + item.getSerieid() + ")" : item.getSeriename();
            ((TextView) holder.find(R.id.tv_text)).setText(name);
        }
    }
}
