package com.selvovel.commonmodules.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.GearBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The model filter of the model page: one row of displacements and one of gearboxes. Tapping an
 * option chooses it (tapping it again clears it) and reports both choices, "" for a row with
 * none; setOptions narrows the rows and keeps the choices.
 */
public class FilterPopupWindow extends PopupWindow {

    public interface OnFilterSelectedListener {
        void onFilterSelected(String displacement, String gearBox);
    }

    private final Activity mActivity;
    private final FlowLayout mDisplacementRow;
    private final FlowLayout mGearboxRow;
    String mDisplacement = "";
    String mGearBox = "";
    private List<String> mDisplacements = new ArrayList<>();
    private List<GearBox> mGearBoxes = new ArrayList<>();
    private OnFilterSelectedListener mListener;

    public FilterPopupWindow(Activity activity, List<String> displacements, List<GearBox> gearBoxes) {
        super(activity);
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);
        content.addView(title("排量"));
        mDisplacementRow = new FlowLayout(activity);
        content.addView(mDisplacementRow);
        content.addView(title("变速箱"));
        mGearboxRow = new FlowLayout(activity);
        content.addView(mGearboxRow);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOptions(displacements, gearBoxes);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mListener = listener;
    }

    public void setOptions(List<String> displacements, List<GearBox> gearBoxes) {
        mDisplacements = displacements != null ? displacements : new ArrayList<String>();
        mGearBoxes = gearBoxes != null ? gearBoxes : new ArrayList<GearBox>();
        showOptions();
    }

    private void showOptions() {
        mDisplacementRow.removeAllViews();
        for (final String displacement : mDisplacements) {
            mDisplacementRow.addView(option(displacement, displacement.equals(mDisplacement), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDisplacement = displacement.equals(mDisplacement) ? "" : displacement;
                    chosen();
                }
            }));
        }
        mGearboxRow.removeAllViews();
        for (final GearBox gearBox : mGearBoxes) {
            mGearboxRow.addView(option(gearBox.getName(), gearBox.getValue().equals(mGearBox), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGearBox = gearBox.getValue().equals(mGearBox) ? "" : gearBox.getValue();
                    chosen();
                }
            }));
        }
    }

    private void chosen() {
        showOptions();
        if (mListener != null) {
            mListener.onFilterSelected(mDisplacement, mGearBox);
        }
    }

    private TextView title(String text) {
        TextView title = new TextView(mActivity);
        title.setText(text);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(14);
        title.setPadding(0, dp(6), 0, dp(6));
        return title;
    }

    private TextView option(String text, boolean chosen, View.OnClickListener listener) {
        TextView option = new TextView(mActivity);
        option.setText(text);
        option.setTextSize(13);
        option.setTextColor(chosen ? Color.parseColor("#FF5A37") : Color.parseColor("#333333"));
        option.setBackgroundColor(chosen ? Color.parseColor("#FFF3EF") : Color.parseColor("#F5F5F5"));
        option.setPadding(dp(12), dp(6), dp(12), dp(6));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, dp(8), dp(8));
        option.setLayoutParams(lp);
        option.setOnClickListener(listener);
        return option;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }
}
