/*
 * Renders a list of CityEntity rows by itemType: TITLE rows as pinned section headers, CONTENT
 * rows as a grid with one cell per city in citys, and any other type as a plain text line showing
 * titlename. The adapter keeps the list it is given, so getData hands out that same list and edits
 * to it show after the usual notify calls. City clicks go to the listener set at click time.
 */
package com.selvovel.dbm.ui.a;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.CityEntity;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The city list: a title row (pinned) over a grid of its cities, for the located city and each
 * letter, and a footer line.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> implements PinnedSectionRecycleView.Pinable {

    public interface OnItemClickListener {
        void onItemClick(CityEntity city);
    }

    private final Activity context;
    /**
     * The caller's list itself, not a copy.
     */
    private final List<CityEntity> data;
    private OnItemClickListener onItemClickListener;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    public CityAdapter(Activity context, List<CityEntity> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<CityEntity> getData() {
        return data;
    }

    /**
     * The position of the title row of the letter; 0 when there is none.
     */
    public int positionForLetter(String letter) {
        for (int i = 0; i < data.size(); i++) {
            CityEntity item = data.get(i);
            // Only TITLE rows count, matched by their titlename; a missing letter gives 0, the top
            // of the list.
            if (item.itemType == CityEntity.TITLE && letter.equals(item.titlename)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        return viewType == CityEntity.TITLE;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's itemType is the view type, so onCreateViewHolder and isPinnedViewType key off
        // the same TITLE and CONTENT values.
        return data.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than TITLE and CONTENT fall through to the text layout.
        int layout = viewType == CityEntity.TITLE ? R.layout.item_dbm_section
                : viewType == CityEntity.CONTENT ? R.layout.item_dbm_city_grid : R.layout.item_dbm_text;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CityEntity item = data.get(position);
        if (item.itemType == CityEntity.TITLE) {
            ((TextView) holder.itemView.findViewById(R.id.tv_section)).setText(item.titlename);
        } else if (item.itemType == CityEntity.CONTENT) {
            GridLayout grid = (GridLayout) holder.itemView.findViewById(R.id.gl_cities);
            // Holders are reused, so the grid is emptied before filling; a CONTENT row with null
            // citys stays empty.
            grid.removeAllViews();
            if (item.citys != null) {
                for (final CityEntity city : item.citys) {
                    // Each city gets its own card cell in the row's grid.
                    TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dbm_card, grid, false);
                    cell.setText(city.getCityname());
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read on click, so a listener set after binding still receives the
                            // city.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(city);
                            }
                        }
                    });
                    grid.addView(cell);
                }
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(item.titlename);
        }
    }
}
