/*
 * Lists a model's dealers behind a title row that always sits at position 0 and shows the dealer
 * count from setFNum. Adapter positions are therefore one more than data indexes, and getItem,
 * getItemCount and getItemViewType all apply that offset. A null entry in the data marks the empty
 * row. Click listeners from the base class receive adapter positions, so they should use getItem
 * to reach the dealer.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.dbm.model.FranchiserInfo;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The dealers of a model: a title row with their number, then one row per dealer with its price
 * and address. A null dealer stands for "no dealers" and shows the empty row (view type 2). The
 * brand, series and model of the page are taken for its callers' sake; the rows do not show them.
 */
public class FranchiserListAdapter extends BaseListAdapter<FranchiserInfo.DealerInfoList> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DEALER = 1;
    public static final int TYPE_EMPTY = 2;

    /**
     * Only read when the title row binds; setFNum does not refresh on its own.
     */
    private int fNum;

    public FranchiserListAdapter(Context context, List<FranchiserInfo.DealerInfoList> dealers, String brandId, String seriesId, String modelId) {
        super(context, dealers);
    }

    /**
     * The number of dealers in the city, for the title row.
     */
    public void setFNum(int fNum) {
        this.fNum = fNum;
    }

    /**
     * The dealer at a position of this adapter (the title row is position 0).
     */
    @Override
    public Object getItem(int position) {
        // Shifts by one for the title row, e.g. position 1 returns data index 0; position 0 asks
        // for index -1 and gets null from the base bounds check.
        return super.getItem(position - 1);
    }

    @Override
    public int getItemCount() {
        // One extra row for the title, so an empty list still shows the title.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, because getItem(0) returns null and would otherwise be taken
        // for the empty row.
        if (position == 0) {
            return TYPE_TITLE;
        }
        return getItem(position) == null ? TYPE_EMPTY : TYPE_DEALER;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_TITLE ? R.layout.item_dbm_section : viewType == TYPE_EMPTY ? R.layout.item_dbm_empty : R.layout.item_dbm_dealer;
    }

    @Override
    protected void bind(Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TITLE) {
            ((TextView) holder.find(R.id.tv_section)).setText(context.getString(R.string.dbm_dealer_count, fNum));
        } else if (type == TYPE_EMPTY) {
            ((TextView) holder.find(R.id.tv_empty_row)).setText(R.string.dbm_no_dealer);
        } else {
            FranchiserInfo.DealerInfoList dealer = (FranchiserInfo.DealerInfoList) getItem(position);
            ((TextView) holder.find(R.id.tv_dealer_name)).setText(dealer.franchiser);
            ((TextView) holder.find(R.id.tv_dealer_price)).setText(dealer.price);
            ((TextView) holder.find(R.id.tv_dealer_address)).setText(dealer.address);
            // The tag is hidden when there is no preferential_tag, so recycled rows do not show
            // the tag of an earlier dealer.
            TextView tag = holder.find(R.id.tv_dealer_tag);
            tag.setText(dealer.preferential_tag);
            tag.setVisibility(TextUtils.isEmpty(dealer.preferential_tag) ? View.GONE : View.VISIBLE);
        }
    }
}
