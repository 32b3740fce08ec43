/*
 * Builds the price-cut ranges from RANGES, shows their labels in the popup, and reports the picked
 * range's two bounds and its label to the listener. Labels and RANGES share indexes, so one popup
 * position picks both, and the chosen entry is found again by its label text.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.dbm.usedcar.util.PriceTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The price ranges (in ten thousand yuan) of the price-cut filter; the first one, no limit, has
 * empty bounds.
 */
public class PricePopup extends SortPopupWindow {
    /**
     * Each pair is {min, max}, so {"", "10"} covers everything up to 10.
     */
    private static final String[][] RANGES = {
            {"", ""}, {"", "10"}, {"10", "15"}, {"15", "20"}, {"20", "30"}, {"30", "50"}, {"50", ""}};

    public interface OnPriceSelectedListener {
        void onPriceSelected(String min, String max, String text);
    }

    private final List<String> labels = new ArrayList<>();
    private OnPriceSelectedListener listener;

    public PricePopup(Context context, String selectedText) {
        super(context);
        for (String[] range : RANGES) {
            labels.add(PriceTextUtils.toDisplayText(range[0], range[1]));
        }
        // The -1 chooses nothing here, and setSelectedText then picks the entry from the caller's
        // text.
        setItems(labels, -1);
        setSelectedText(selectedText);
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the range shown with this text as chosen; an empty text chooses none.
     */
    public void setSelectedText(String text) {
        // A text that is not among the labels also gives -1 through indexOf.
        setSelectedIndex(TextUtils.isEmpty(text) ? -1 : labels.indexOf(text));
    }

    @Override
    protected void onItemSelected(int position) {
        if (listener != null) {
            listener.onPriceSelected(RANGES[position][0], RANGES[position][1], labels.get(position));
        }
    }
}
