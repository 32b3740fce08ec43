/*
 * Fills a grid from a list of ConfigModuleBean that the caller owns and that is read live. A
 * change to a bean's select flag therefore appears once the owner refreshes the grid. The adapter
 * never changes a selection; each cell only reports its position to the ItemClickListener given at
 * construction.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.usedcar.R;

import java.util.List;

/**
 * The car type grid of the picker: a chosen type is drawn in the accent colour; a tap is handed to
 * the picker view, which toggles the choice.
 */
public class CarTypeAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ConfigModuleBean> models;
    private final ItemClickListener listener;

    public CarTypeAdapter(Activity activity, List<ConfigModuleBean> models, ItemClickListener listener) {
        this.activity = activity;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The grid may hand back an old cell. Text, both colours and the click listener are set on
        // every call, so a reused cell keeps none of its earlier state.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.smart_select_grid_item, parent, false);
        }
        ConfigModuleBean bean = models.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.smart_grid_item_name);
        name.setText(bean.getModel_name());
        // Only the value 1 counts as chosen; any other value draws the unchosen colours.
        boolean selected = bean.getSelect() == 1;
        name.setTextColor(Color.parseColor(selected ? "#ffffff" : "#585858"));
        name.setBackgroundColor(Color.parseColor(selected ? "#f85d00" : "#f5f5f5"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for each bind, so the reported index is always that of the
                // cell's current item.
                listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
