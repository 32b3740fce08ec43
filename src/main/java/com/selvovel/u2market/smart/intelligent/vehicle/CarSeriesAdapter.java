/*
 * Shows a list of cars followed by at most one status row, which appears or disappears according
 * to two flags set by the owner. The owner assigns cars with setData, calls setLoadingMore around
 * a page request and calls onLoadFailed when that request fails. Both flag setters refresh the
 * whole list, but setData does not, so a caller that replaces the data must notify or change a
 * flag afterwards. Each car row opens the car detail page through the router, passing the car id
 * and the string stored by setSource.
 */
package com.selvovel.u2market.smart.intelligent.vehicle;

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
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

/**
 * The cars of one recommended series, with a footer telling whether more are loading or the load
 * failed; a tap on a car opens its details.
 */
public class CarSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Car rows hold every position below carCount. The single position at carCount, when it
     * exists, is the footer.
     */
    private static final int TYPE_CAR = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private List<SearchViewListData> data;
    private String source;
    /**
     * After either setter runs, at most one of loadingMore and loadFailed is true. Either one
     * being true adds the footer row.
     */
    private boolean loadingMore;
    private boolean loadFailed;

    public CarSeriesAdapter(Context context) {
        this.context = context;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setData(List<SearchViewListData> data) {
        this.data = data;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // Starting a new load clears an earlier failure, so the footer changes from failed back to
        // loading. Switching loading off leaves loadFailed as it was.
        if (loadingMore) {
            loadFailed = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The failed footer stays until setLoadingMore(true) clears it.
     */
    public void onLoadFailed() {
        loadFailed = true;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Null data counts as empty, so the footer can show before the first page arrives.
     */
    private int carCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < carCount() ? TYPE_CAR : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // For example, 20 cars while loading gives 21 items, with the footer at position 20. The
        // same 20 cars with neither flag set gives 20 items.
        return carCount() + (loadingMore || loadFailed ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.smart_select_text_item, parent, false));
        }
        return new CarHolder(inflater.inflate(R.layout.smart_select_series_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The text depends on loadFailed alone. The row exists only when one flag is set, so false
        // here means loading.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).text.setText(loadFailed ? "加载失败" : "正在加载...");
            return;
        }
        // The position is below carCount here, because every other position was given a
        // FooterHolder.
        final SearchViewListData car = data.get(position);
        CarHolder row = (CarHolder) holder;
        row.name.setText(car.getCarname());
        row.price.setText(car.getPrice());
        row.num.setText(car.getMileage());
        ImageLoader.display(row.img, car.getCarimg());
        // The listener is set again on every bind, so a recycled row opens the car now shown in it
        // and not the car it showed before.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("car_id", car.getCarid());
                // origin carries whatever setSource stored, which is null if setSource was never
                // called.
                intent.putExtra("origin", source);
                XRouterUtil.factory(context, XRouterConstant.getUri("carDetail", "/carDetail"), intent).start();
            }
        });
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final TextView text;

        FooterHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.smart_text_item);
        }
    }

    static class CarHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView price;
        final TextView num;

        CarHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.smart_series_img);
            name = (TextView) itemView.findViewById(R.id.smart_series_name);
            price = (TextView) itemView.findViewById(R.id.smart_series_price);
            num = (TextView) itemView.findViewById(R.id.smart_series_num);
        }
    }
}
