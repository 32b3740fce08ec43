/*
 * Turns each violation record, expected to be a Map, into five text fields of a row. Every field
 * goes through value, so a missing key or a record of another type shows blank text instead of
 * failing.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of a violation query result. Each record is the JSON object of the answer's list (read as a
 * map): when (date), where (area), what (act), the points (fen) and the fine (money).
 */
public class ViolationRecordAdapter extends EAdapter<Object> {

    /**
     * Takes the context before the list, unlike the other EAdapter subclasses here, and passes
     * both on in EAdapter's order.
     */
    public ViolationRecordAdapter(Context context, ArrayList<Object> list, int itemLayoutID) {
        super(list, context, itemLayoutID);
    }

    @Override
    public void setView(EViewHolder holder, Object item, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.violation_record_date)).setText(value(item, "date"));
        ((TextView) holder.getViewById(R.id.violation_record_area)).setText(value(item, "area"));
        ((TextView) holder.getViewById(R.id.violation_record_act)).setText(value(item, "act"));
        ((TextView) holder.getViewById(R.id.violation_record_score)).setText("扣分：" + value(item, "fen"));
        ((TextView) holder.getViewById(R.id.violation_record_fine)).setText("罚款：" + value(item, "money") + "元");
    }

    private static String value(Object item, String key) {
        // For example, a map with fen 3 yields 3; a null value, an absent key or a non-map item
        // yields an empty string.
        if (item instanceof Map) {
            Object value = ((Map) item).get(key);
            return value == null ? "" : String.valueOf(value);
        }
        return "";
    }
}
