/*
 * Buttons register through add, which takes over their click handling. Both index methods then
 * work on positions in that add order, so the order of add calls defines the meaning of every
 * index.
 */
package com.selvovel.homemine.mine.convertcash;

import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a row of radio buttons that are not in one RadioGroup to a single choice: checking one
 * unchecks the others. The index is the order the buttons were added in; -1 means none is checked.
 */
public class RadioButtonHolder {

    private final List<RadioButton> buttons = new ArrayList<>();

    public void add(final RadioButton button) {
        buttons.add(button);
        // Replaces any click listener the button already had. The index is looked up at click
        // time, and a button added twice resolves to its first position.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedInedxNoDefault(buttons.indexOf(button));
            }
        });
    }

    /** Checks the button at index and unchecks the rest; an index outside the row unchecks all. */
    public void setCheckedInedxNoDefault(int index) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == index);
        }
    }

    public int getCheckedInedxNoDefault() {
        for (int i = 0; i < buttons.size(); i++) {
            // The first checked button wins, so if other code checked several, the lowest index is
            // returned.
            if (buttons.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
