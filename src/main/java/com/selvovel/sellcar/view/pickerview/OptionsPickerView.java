/*
 * Builds its layout in code: a bar with cancel and confirm sits above three equal-width
 * NumberPicker wheels, all inside a Dialog pinned to the bottom of the screen. setPicker stores
 * the nested option lists and fills the wheels. fill works out a wheel's list from the positions
 * of the wheels before it, then refills every later wheel at 0. Changing the first or second wheel
 * calls fill again, so the lists below always match the current choice.
 */
package com.selvovel.sellcar.view.pickerview;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom dialog with up to three linked wheels (e.g. province, city, district): the second and
 * third follow the first's choice; confirm hands the three positions to the listener.
 */
public class OptionsPickerView {

    public OptionsPickerBuilder mBuilder;
    public Dialog mDialog;
    public NumberPicker[] mWheels = new NumberPicker[3];
    public List<?> mOptions1;
    public List<? extends List<?>> mOptions2;
    public List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消", builder.cancelColor);
        TextView submit = button(builder.submitText, builder.submitColor);
        View space = new View(builder.context);
        bar.addView(cancel);
        // The zero-width spacer with weight 1 takes the free width, which pushes cancel to the
        // left and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = new NumberPicker(builder.context);
            // Blocks focus on the wheel's text field, so the wheel cannot be typed into or raise
            // the keyboard.
            mWheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mWheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new first choice restarts the second wheel at 0, and that in turn resets the
                // third.
                fill(1, 0);
            }
        });
        mWheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(2, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. The positions passed are the wheels'
                // current values, and a blank wheel gives 0.
                mDialog.dismiss();
                mBuilder.listener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue(), v);
            }
        });
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width together make the
            // white root look like a sheet at the foot of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final TextView button(String text, int color) {
        TextView tv = new TextView(mBuilder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(mBuilder.subCalSize);
        tv.setPadding(36, 24, 36, 24);
        return tv;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        // Order matters here, because each call cascades to the later wheels at 0. With positions
        // 1, 2 and 0, the first call sets wheel 0 to 1, the second puts wheel 1 at 2 and resets
        // wheel 2, and the third sets wheel 2.
        fill(0, mBuilder.option1);
        fill(1, mBuilder.option2);
        fill(2, mBuilder.option3);
    }

    /** Shows the items of wheel `level` for the wheels before it, at `position`; later wheels start at 0. */
    public final void fill(int level, int position) {
        // The second wheel reads options2 at the first wheel's value, and the third reads options3
        // at both values. A list too short for that index yields null, which is shown as a blank
        // wheel.
        List<?> items = level == 0 ? mOptions1
                : level == 1 ? (mOptions2 == null || mOptions2.size() <= mWheels[0].getValue() ? null : mOptions2.get(mWheels[0].getValue()))
                : (mOptions3 == null || mOptions3.size() <= mWheels[0].getValue()
                || mOptions3.get(mWheels[0].getValue()).size() <= mWheels[1].getValue() ? null : mOptions3.get(mWheels[0].getValue()).get(mWheels[1].getValue()));
        NumberPicker wheel = mWheels[level];
        // The labels are cleared before the range changes, so the picker never indexes an old,
        // shorter label array.
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
        } else {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            // Clamps the requested position into range: position 7 on four items becomes 3, and -1
            // becomes 0.
            wheel.setValue(Math.min(Math.max(position, 0), texts.length - 1));
        }
        if (level < 2) {
            fill(level + 1, 0);
        }
    }

    public void show() {
        mDialog.show();
    }
}
