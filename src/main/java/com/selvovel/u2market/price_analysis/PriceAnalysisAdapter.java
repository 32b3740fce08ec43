/*
 * Shows PriceAnalysisItem rows in a RecyclerView, picking a layout from each item's type code and
 * filling only the header and nearby-car rows. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read the same type code, so a row's layout and its binding always match.
 * The adapter keeps the caller's list itself, so edits the caller makes to it show only after
 * refresh().
 */
package com.selvovel.u2market.price_analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;

import java.util.List;

/**
 * Rows of the price analysis report, one layout per row type (see {@link PriceAnalysisItem}).
 */
public class PriceAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The same list object the caller passed in. Nothing here copies or edits it, and every count
     * and lookup reads it live.
     */
    private final List<PriceAnalysisItem> items;

    public PriceAnalysisAdapter(Context context, List<PriceAnalysisItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Redraws every row from the list the adapter was built on.
     */
    public void refresh() {
        // Redraws every row, not only the changed ones, because the adapter cannot tell what
        // changed in the shared list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Any type other than 11, 12 or 13 falls to the empty layout. That covers 14, and also 0
        // from an item whose type was never set.
        if (viewType == 11) {
            layout = R.layout.item_price_analysis_header;
        } else if (viewType == 12) {
            layout = R.layout.item_price_analysis_near_car;
        } else if (viewType == 13) {
            layout = R.layout.item_price_analysis_near_title;
        } else {
            layout = R.layout.item_price_analysis_near_empty;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. It holds
        // no views of its own because onBindViewHolder looks them up by id on itemView at each
        // bind.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriceAnalysisItem item = items.get(position);
        View view = holder.itemView;
        // Rows of type 13 and 14 show fixed layouts and get no binding here.
        if (item.getType() == 11) {
            ((TextView) view.findViewById(R.id.tvAnalysisTitle)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.tvCurrentPrice)).setText(item.getCurrentPrice());
            ((TextView) view.findViewById(R.id.tvVerifyRecord)).setText(item.getVerifyRecord());
            ((TextView) view.findViewById(R.id.tvTradingRecord)).setText(item.getTradingRecord());
        } else if (item.getType() == 12) {
            // nearItem must be set on type 12 rows, or getCarname below throws a
            // NullPointerException. The info line joins two values with a bar: for example,
            // "2018-05" and "6.2" show as "2018-05 | 6.2".
            SearchViewListData car = item.getNearItem();
            ((TextView) view.findViewById(R.id.tvNearCarName)).setText(car.getCarname());
            ((TextView) view.findViewById(R.id.tvNearCarPrice)).setText(car.getPrice());
            ((TextView) view.findViewById(R.id.tvNearCarInfo)).setText(car.getCarnotime() + " | " + car.getMileage());
        }
    }
}
