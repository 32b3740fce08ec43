/*
 * Binds a list of SearchViewListData to RecyclerView rows, keeping the list it is given and an
 * optional click listener. Each bind sets the name and price texts and a click handler that
 * reports the row's current position. The caller then looks the car up in its own list.
 */
package com.selvovel.homemine.videorecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.usedcar.R;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * Rows of the recommended-car panel opened over a video: series and name, then price; a tap
 * hands the row's position to the listener.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.CarHolder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<SearchViewListData> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public RecommendListAdapter(Context context, List<SearchViewListData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarHolder(LayoutInflater.from(context).inflate(R.layout.video_recommend_car_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CarHolder holder, int position) {
        SearchViewListData car = list.get(position);
        // Series and name are joined by one space; for example, S and N show as S N.
        holder.name.setText(car.getCarserie() + " " + car.getCarname());
        holder.price.setText(car.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at tap time rather than captured at bind, so the index follows rows
                    // that moved since binding.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from ever reading it.
        return list == null ? 0 : list.size();
    }

    static class CarHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        CarHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_recommend_car_name);
            price = itemView.findViewById(R.id.tv_recommend_car_price);
        }
    }
}
