/*
 * Collects picker settings in public fields with setters that return the builder for chaining;
 * build() then hands the builder itself to OptionsPickerView.
 */
package com.selvovel.sellcar.view.pickerview;

import android.content.Context;

/**
 * Sets up an options picker: colours and sizes of its text, its confirm button, the positions it
 * opens on; build() makes the picker.
 */
public class OptionsPickerBuilder {

    public Context context;
    /**
     * The view calls this on confirm without a null check, so it must be set.
     */
    public OnOptionsSelectListener listener;
    /**
     * Colours are ARGB ints, where a leading 0xFF byte means opaque; sizes are plain ints.
     */
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int contentTextSize = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public String submitText = "确定";
    public int subCalSize = 17;
    /**
     * All three start at 0, the first item of each wheel. Out-of-range values are clamped when the
     * wheels fill, so 5 on a three-item wheel selects the last item and -2 selects the first.
     */
    public int option1, option2, option3;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int size) {
        subCalSize = size;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /**
     * The view reads the texts, colours and subCalSize while it is built, but it reads option1 to
     * option3 only in setPicker. So setSelectOptions still takes effect if called after build()
     * and before setPicker.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
