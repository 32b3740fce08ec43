/*
 * Fills the inherited choice list with the car types that SortPopup.storedTypes returns, and keeps
 * them in a parallel list so a chosen row maps back to its NewCarType. refresh runs at
 * construction and again whenever the caller wants the stored types reread. A previous selection
 * is kept when it still fits the new list.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import com.selvovel.dbm.model.entity.response.newcar.NewcarMarketCartypeEntity;
import com.selvovel.dbm.ui.view.popup.SortPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The car types (saloon, SUV, ...) of the price-cut filter, as the server last sent them (stored
 * under "spkey_cartype").
 */
public class CarTypePopup extends SortPopupWindow {

    public interface OnCarTypeSelectedListener {
        void onCarTypeSelected(NewcarMarketCartypeEntity.NewCarType type);
    }

    private final List<NewcarMarketCartypeEntity.NewCarType> types = new ArrayList<>();
    private OnCarTypeSelectedListener listener;

    public CarTypePopup(Context context) {
        super(context);
        refresh();
    }

    public void setOnCarTypeSelectedListener(OnCarTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored car types again.
     */
    public void refresh() {
        types.clear();
        NewcarMarketCartypeEntity stored = SortPopup.storedTypes();
        if (stored != null && stored.car_type != null) {
            types.addAll(stored.car_type);
        }
        List<String> labels = new ArrayList<>();
        for (NewcarMarketCartypeEntity.NewCarType type : types) {
            labels.add(type.name);
        }
        // For example, with index 3 chosen and only 2 types stored now, nothing is selected; -1
        // stays -1.
        setItems(labels, getSelectedIndex() < labels.size() ? getSelectedIndex() : -1);
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            // position indexes types, which lines up with the labels built in refresh.
            listener.onCarTypeSelected(types.get(position));
        }
    }
}
