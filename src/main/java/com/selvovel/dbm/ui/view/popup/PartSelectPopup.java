/*
 * Shows each part's title and reports the picked part's position_type together with its position.
 * The chosen part is tracked by position_type, so setData reselects it by that value in a new list
 * and gets -1 when it is gone.
 */
package com.selvovel.dbm.ui.view.popup;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.dbm.model.entity.response.vehicleusershow.VehiclePartHeadEntity;
import com.selvovel.dbm.ui.view.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The body parts (picture positions) of a car to show pictures of.
 */
public class PartSelectPopup extends BasePopup {

    public interface OnPartSelectListener {
        void onPartSelected(String positionType, int pos);
    }

    private List<VehiclePartHeadEntity.VehiclePartHead> parts = new ArrayList<>();
    /**
     * Null until setSelectedId is called. TextUtils.equals treats two nulls as equal, so in that
     * state a part whose position_type is null would be matched.
     */
    private String selectedId;
    private OnPartSelectListener listener;

    public PartSelectPopup(Context context, List<VehiclePartHeadEntity.VehiclePartHead> parts) {
        super(context);
        setData(parts);
    }

    public void setOnPartSelectListener(OnPartSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedId(String positionType) {
        this.selectedId = positionType;
        setSelectedIndex(indexOf(positionType));
    }

    public void setData(List<VehiclePartHeadEntity.VehiclePartHead> parts) {
        // Null becomes an empty list, and a given list is kept, not copied.
        this.parts = parts == null ? new ArrayList<VehiclePartHeadEntity.VehiclePartHead>() : parts;
        List<String> labels = new ArrayList<>();
        for (VehiclePartHeadEntity.VehiclePartHead part : this.parts) {
            labels.add(part.title);
        }
        setItems(labels, indexOf(selectedId));
    }

    private int indexOf(String positionType) {
        for (int i = 0; i < parts.size(); i++) {
            if (TextUtils.equals(positionType, parts.get(i).position_type)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            // Reports the raw position_type, which may be null, unlike the id reported by
            // ColorSelectPopup.
            listener.onPartSelected(parts.get(position).position_type, position);
        }
    }
}
