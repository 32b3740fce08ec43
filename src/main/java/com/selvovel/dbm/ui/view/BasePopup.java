/*
 * A PopupWindow whose content is a ScrollView around a vertical list of TextView rows built in
 * code. Subclasses pass labels to setItems and implement onItemSelected. A row tap records and
 * colours the choice, closes the popup, then reports the position. Both show methods are
 * overridden to tell an OnOpenListener each time the popup opens, and selectedIndex lets
 * subclasses keep a choice when they rebuild the rows.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvovel.dbm.utils.DensityUtil;

import java.util.List;

/**
 * The module's drop-down choice list: one row per choice, the chosen one in blue. Choosing a row
 * closes the popup and calls onItemSelected. Listeners hear when it opens.
 */
public abstract class BasePopup extends PopupWindow {
    private static final int TEXT_COLOR = 0xFF3A3836;
    private static final int SELECTED_COLOR = 0xFF2987FB;

    public interface OnOpenListener {
        void onOpen();
    }

    protected final Context context;
    private final LinearLayout rows;
    private OnOpenListener onOpenListener;
    /**
     * -1 means none; it holds the last index given, which is not checked against the number of
     * rows.
     */
    private int selectedIndex = -1;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside touches, so a tap outside the list
        // closes the popup; being focusable lets it take key events such as back.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.onOpenListener = listener;
    }

    /**
     * Shows the choices; selected is the index drawn as chosen, -1 for none.
     */
    protected void setItems(List<String> labels, int selected) {
        rows.removeAllViews();
        int height = DensityUtil.dp2px(context, 44);
        int padding = DensityUtil.dp2px(context, 15);
        for (int i = 0; i < labels.size(); i++) {
            // A final copy of i, so each row's listener reports its own position.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(labels.get(i));
            row.setTextSize(14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is recorded before onItemSelected runs, so getSelectedIndex
                    // already returns the new position there.
                    setSelectedIndex(position);
                    dismiss();
                    onItemSelected(position);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Applied after the rows exist so the chosen colour reaches them; this also replaces any
        // earlier selection.
        setSelectedIndex(selected);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // An index outside the rows colours none, but it is still stored as given.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected abstract void onItemSelected(int position);

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The listener hears after the window is shown, on every showing.
        notifyOpen();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        notifyOpen();
    }

    private void notifyOpen() {
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }
}
