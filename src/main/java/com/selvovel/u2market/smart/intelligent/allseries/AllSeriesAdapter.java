/*
 * Shows the smart picker's recommended series as a head row followed by one row per series, so
 * adapter positions sit one ahead of the data list. setHeaderInfo and setData may be called in
 * either order, and each redraws every row. Tapping a series opens IntelligentCarSeriesActivity
 * with the series ids and name, the car count, and the price range read from the intent of the
 * hosting activity.
 */
package com.selvovel.u2market.smart.intelligent.allseries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.smart.intelligent.vehicle.IntelligentCarSeriesActivity;
import com.selvovel.u2market.smart.smartselectcar.RecommandSeriesHomeBean;

import java.util.List;

/**
 * All the series recommended for the smart picker's conditions: a head with the conditions, then
 * one row per series; a tap opens the cars of that series within the chosen price.
 */
public class AllSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: only position 0 uses TYPE_HEADER.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SERIES = 1;
    private final Context context;
    /**
     * Null until setData is called. The count treats null as empty, leaving only the head row.
     */
    private List<RecommandSeriesHomeBean> data;
    /**
     * Header texts are shown after their labels as given, so a value never set shows as "null".
     */
    private String models;
    private String focus;
    private String price;

    public AllSeriesAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RecommandSeriesHomeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setHeaderInfo(String models, String focus, String price) {
        this.models = models;
        this.focus = focus;
        this.price = price;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the head, even when there are no series.
        return position == 0 ? TYPE_HEADER : TYPE_SERIES;
    }

    @Override
    public int getItemCount() {
        // One head row plus the series: 5 series give 6 rows, and null data gives 1.
        return 1 + (data == null ? 0 : data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.smart_all_series_header, parent, false));
        }
        return new SeriesHolder(inflater.inflate(R.layout.smart_select_series_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides which branch binds it.
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            header.models.setText("车型：" + models);
            header.focus.setText("关注：" + focus);
            header.price.setText("预算：" + price);
            // Returning here keeps the head from reaching the series binding below.
            return;
        }
        // position - 1 skips the head, so position 1 shows data.get(0).
        final RecommandSeriesHomeBean series = data.get(position - 1);
        SeriesHolder row = (SeriesHolder) holder;
        row.name.setText(series.getSeries_name());
        row.price.setText(series.getPrice());
        // A null count shows nothing. Otherwise a count of 12 shows "在售12辆".
        row.num.setText(series.getCar_num() == null ? "" : "在售" + series.getCar_num() + "辆");
        ImageLoader.display(row.img, series.getImg_url());
        // A new listener on each bind captures this row's series, so a recycled row never opens
        // the series it showed before.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws a ClassCastException when the adapter was built with a context
                // that is not an Activity.
                Intent from = ((Activity) context).getIntent();
                Intent intent = new Intent(context, IntelligentCarSeriesActivity.class);
                intent.putExtra(IntelligentCarSeriesActivity.brandIdExtra, series.getBrand_id());
                intent.putExtra(IntelligentCarSeriesActivity.serieIdExtra, series.getSeries_id());
                intent.putExtra(IntelligentCarSeriesActivity.serieNameExtra, series.getSeries_name());
                // The minimum is passed on unchanged, and is null when the extra is missing.
                intent.putExtra(IntelligentCarSeriesActivity.priceMinExtra, from.getStringExtra(IntelligentAllSeriesActivity.allSeriesPriceMinExtra));
                // Only "50" is swapped. "30" stays "30", and a missing maximum stays null.
                String max = from.getStringExtra(IntelligentAllSeriesActivity.allSeriesPriceMaxExtra);
                // 50 is the open end of the price bar; the car list takes 0 as no upper limit
                intent.putExtra(IntelligentCarSeriesActivity.priceMaxExtra, "50".equals(max) ? "0" : max);
                // car_num goes on as the found count, even when it is null.
                intent.putExtra(IntelligentCarSeriesActivity.foundCountExtra, series.getCar_num());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each holder looks up its views once, when it is created, so binding only sets values.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView models;
        final TextView focus;
        final TextView price;

        HeaderHolder(View itemView) {
            super(itemView);
            models = (TextView) itemView.findViewById(R.id.smart_header_models);
            focus = (TextView) itemView.findViewById(R.id.smart_header_focus);
            price = (TextView) itemView.findViewById(R.id.smart_header_price);
        }
    }

    static class SeriesHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView price;
        final TextView num;

        SeriesHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.smart_series_img);
            name = (TextView) itemView.findViewById(R.id.smart_series_name);
            price = (TextView) itemView.findViewById(R.id.smart_series_price);
            num = (TextView) itemView.findViewById(R.id.smart_series_num);
        }
    }
}
