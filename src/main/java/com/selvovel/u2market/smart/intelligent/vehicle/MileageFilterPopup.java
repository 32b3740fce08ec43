/*
 * Builds a full-screen, focusable popup on the same range layout as the age filter, and wires its
 * bar, label and buttons once in the constructor. Moving the bar only rewrites the label through
 * showRange. The listener is reached only from the two buttons: confirm passes the bar's indices
 * as they stand and then dismisses the popup, while cancel dismisses nothing itself. setRange puts
 * the thumbs and the label at the filter currently in force before the popup is shown.
 */
package com.selvovel.u2market.smart.intelligent.vehicle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.view.UxinRangeBarNoDesc;

/**
 * Mileage filter of a series' car list, in ten thousand kilometres; the last step (11) means no
 * upper limit. Confirm hands the range to the listener, cancel asks it to close the popup.
 */
public class MileageFilterPopup extends PopupWindow {

    public interface MileageFilterListener {
        void onMileageRangeSelected(int min, int max);

        void onMileageCancel();
    }

    private final UxinRangeBarNoDesc rangeBar;
    private final TextView rangeText;
    private MileageFilterListener listener;

    public MileageFilterPopup(Context context) {
        // A parentless inflated view becomes the content. MATCH_PARENT both ways and focusable
        // true let the popup fill the window and take input.
        super(LayoutInflater.from(context).inflate(R.layout.smart_range_filter_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On older Android releases a PopupWindow closes on back or on an outside touch only when
        // a background drawable is set. Transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = getContentView();
        rangeBar = (UxinRangeBarNoDesc) root.findViewById(R.id.smart_range_bar);
        rangeText = (TextView) root.findViewById(R.id.smart_range_text);
        // Dragging never reaches the listener. Only the label follows the thumbs until confirm
        // reads the bar.
        rangeBar.setOnUxinRangeBarActionUpListener(new UxinRangeBarNoDesc.OnRangeBarActionUpListener() {
            @Override
            public void onActionUp(UxinRangeBarNoDesc bar) {
                showRange(bar.getLeftIndex(), bar.getRightIndex());
            }

            @Override
            public void onRangeChanged(UxinRangeBarNoDesc bar, int leftIndex, int rightIndex) {
                showRange(leftIndex, rightIndex);
            }
        });
        root.findViewById(R.id.smart_range_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMileageCancel();
                }
            }
        });
        root.findViewById(R.id.smart_range_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Index 11 is passed unchanged, so the listener decides how to treat no upper
                    // limit.
                    listener.onMileageRangeSelected(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
                }
                // The popup closes on confirm whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setListener(MileageFilterListener listener) {
        this.listener = listener;
    }

    /**
     * The label is written directly after the thumbs move, so it is correct before any drag. For
     * example, setRange(1, 11) shows 里程：1-不限.
     */
    public void setRange(int min, int max) {
        rangeBar.setThumbIndices(min, max);
        showRange(min, max);
    }

    private void showRange(int min, int max) {
        // For example, (2, 6) gives 里程：2-6万公里 and (0, 11) gives 里程：0-不限. min is shown without a
        // unit.
        rangeText.setText("里程：" + min + "-" + (max == 11 ? "不限" : max + "万公里"));
    }
}
