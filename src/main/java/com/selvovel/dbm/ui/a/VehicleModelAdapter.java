/*
 * Lists picture models as single text rows, each showing the model name plus its price when one is
 * given. The row whose id equals the selected id is drawn selected. Null ids on both sides are
 * treated as empty, so the "all" entry matches when nothing is chosen.
 */
package com.selvovel.dbm.ui.a;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.vehicleusershow.PicVehicleEntity;
import com.selvovel.dbm.ui.adapter.BaseListAdapter;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The models with pictures, the chosen one marked; the "all" entry has an empty id.
 */
public class VehicleModelAdapter extends BaseListAdapter<PicVehicleEntity.PicModels> {
    private String selectedModelId;

    public VehicleModelAdapter(Context context, List<PicVehicleEntity.PicModels> models, String selectedModelId) {
        super(context, models);
        // A null selection becomes "", so it compares equal to the "all" entry whose id is empty
        // or null.
        this.selectedModelId = selectedModelId == null ? "" : selectedModelId;
    }

    /**
     * Only stores the new id; callers must refresh the list for the mark to move.
     */
    public void setSelectedModelId(String modelId) {
        this.selectedModelId = modelId == null ? "" : modelId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_dbm_text;
    }

    @Override
    protected void bind(Holder holder, int position) {
        PicVehicleEntity.PicModels model = data.get(position);
        TextView text = holder.find(R.id.tv_text);
        // Two spaces separate name and price; a null or empty price leaves the bare model name.
        text.setText(TextUtils.isEmpty(model.price) ? model.model_name : model.model_name + "  " + model.price);
        // A null model_id is turned into "" before comparing, so the "all" entry is selected
        // exactly when selectedModelId is empty.
        text.setSelected(TextUtils.equals(selectedModelId, model.model_id == null ? "" : model.model_id));
    }
}
