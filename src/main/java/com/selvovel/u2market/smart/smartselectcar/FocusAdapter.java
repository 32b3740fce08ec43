/*
 * Fills a grid from a list of ConfigFocusBean that the caller owns and that is read on every
 * getView. The picker therefore changes select, focusrank and unclick on the beans and then
 * refreshes the grid. The adapter only draws those fields and reports taps by position. It blocks
 * nothing itself, so a tap on a greyed option still reaches the listener.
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
 * The focus grid of the picker: a chosen option shows the place it was picked in, an option that
 * cannot be picked (six chosen already) is greyed; a tap is handed to the picker view.
 */
public class FocusAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ConfigFocusBean> focusItems;
    private final ItemClickListener listener;

    public FocusAdapter(Activity activity, List<ConfigFocusBean> focusItems, ItemClickListener listener) {
        this.activity = activity;
        this.focusItems = focusItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return focusItems == null ? 0 : focusItems.size();
    }

    @Override
    public Object getItem(int position) {
        return focusItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reused cells keep nothing from before, because colour, rank visibility and the listener
        // are set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.smart_select_grid_item, parent, false);
        }
        ConfigFocusBean bean = focusItems.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.smart_grid_item_name);
        TextView rank = (TextView) convertView.findViewById(R.id.smart_grid_item_rank);
        name.setText(bean.getFocus_name());
        // A chosen option ignores unclick: it is drawn in the accent colour with its rank even
        // when unclick is 1.
        boolean selected = bean.getSelect() == 1;
        if (selected) {
            name.setTextColor(Color.parseColor("#f85d00"));
            // For example, the third option picked has focusrank 3 and shows 3 beside its name.
            // String.valueOf is needed because setText with an int would be read as a resource id.
            rank.setText(String.valueOf(bean.getFocusrank()));
            rank.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(Color.parseColor(bean.getUnclick() == 1 ? "#cccccc" : "#585858"));
            // GONE frees the rank's space, and it hides a rank left visible on a reused cell.
            rank.setVisibility(View.GONE);
        }
        // Every state gets the same background, so a choice shows only through the text colour and
        // the rank.
        name.setBackgroundColor(Color.parseColor("#f5f5f5"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }
}
