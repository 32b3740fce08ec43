/*
 * Fills the popup with the sort orders stored as JSON under "spkey_cartype" and reports the picked
 * order's value and name. refresh rebuilds the list from storage and keeps the chosen index only
 * while it still fits. storedTypes parses the stored entity and is static, so other code can read
 * the same data.
 */
package com.selvovel.dbm.ui.view.popup;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.model.entity.response.newcar.NewcarMarketCartypeEntity;
import com.selvovel.dbm.ui.view.SortPopupWindow;
import com.selvovel.dbm.util.ObjectStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort orders of the price-cut list, as the server last sent them (stored under
 * "spkey_cartype").
 */
public class SortPopup extends SortPopupWindow {

    public interface OnSortSelectedListener {
        void onSortSelected(String sortValue, String sortTxt);
    }

    /**
     * Final and refilled in place by refresh, so its indexes always match the labels last passed
     * to setItems.
     */
    private final List<NewcarMarketCartypeEntity.SortType> sorts = new ArrayList<>();
    private OnSortSelectedListener listener;

    public SortPopup(Context context) {
        super(context);
        refresh();
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored sort orders again.
     */
    public void refresh() {
        sorts.clear();
        NewcarMarketCartypeEntity stored = storedTypes();
        if (stored != null && stored.sort_type != null) {
            sorts.addAll(stored.sort_type);
        }
        List<String> labels = new ArrayList<>();
        for (NewcarMarketCartypeEntity.SortType sort : sorts) {
            labels.add(sort.name);
        }
        // For example, with index 3 chosen and only two orders stored, the test 3 < 2 fails and
        // nothing is chosen.
        setItems(labels, getSelectedIndex() < labels.size() ? getSelectedIndex() : -1);
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            NewcarMarketCartypeEntity.SortType sort = sorts.get(position);
            listener.onSortSelected(sort.value, sort.name);
        }
    }

    /**
     * The car types and sort orders the server last sent, or null.
     */
    public static NewcarMarketCartypeEntity storedTypes() {
        String json = ObjectStore.getString("spkey_cartype", null);
        // A missing entry, an empty entry and unparsable JSON all give null, so callers only need
        // to test for null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.getInstance().fromJson(json, NewcarMarketCartypeEntity.class);
        } catch (GsonUtils.GsonParseException e) {
            return null;
        }
    }
}
