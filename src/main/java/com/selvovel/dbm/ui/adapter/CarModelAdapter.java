/*
 * Shows a series' models under year section headers. The headers (item type 0) are pinned and
 * every other row is a model. Empty names fall back to string resources: a header without a name
 * reads as all years, and a model without a name reads as any model.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.brand.CarModelEntity;
import com.selvovel.dbm.ui.view.recyclerview.PinnedSectionRecycleView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The models of a series under their year headers (pinned); the entry with id "0" and no name is
 * "any model".
 */
public class CarModelAdapter extends BaseListAdapter<CarModelEntity> implements PinnedSectionRecycleView.Pinable {

    public CarModelAdapter(Context context, List<CarModelEntity> models) {
        super(context, models);
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // Year headers, item type 0, are the rows the pinned-section list keeps at the top.
        return viewType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_dbm_section : R.layout.item_dbm_text;
    }

    @Override
    protected void bind(Holder holder, int position) {
        CarModelEntity model = data.get(position);
        // Both branches substitute a resource string for an empty name, so the "any model" entry
        // with id "0" and no name still shows text.
        if (model.getItemType() == 0) {
            ((TextView) holder.find(R.id.tv_section)).setText(TextUtils.isEmpty(model.getModelname())
                    ? context.getString(R.string.dbm_all_years) : model.getModelname());
        } else {
            ((TextView) holder.find(R.id.tv_text)).setText(TextUtils.isEmpty(model.getModelname())
                    ? context.getString(R.string.dbm_any_model) : model.getModelname());
        }
    }
}
