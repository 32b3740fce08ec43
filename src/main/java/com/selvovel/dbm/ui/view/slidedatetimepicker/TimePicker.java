/*
 * Builds a time selector from three NumberPickers for hour, minute and AM/PM. Hour and minute
 * numbers are strings in each picker's displayed values, so a picker's value is an index;
 * parseDisplayedValue and indexOfValue convert between that index and the number. The 12/24-hour
 * mode, the isAm flag, the reverse flags and linkChange decide which lists updatePickers builds.
 * Listeners and setters change that state first, then rebuild the lists, then reselect the number
 * by value, and then call notifyTimeChanged. Listeners and saved state always receive the hour in
 * 24-hour form, and setUnitOrder decides which pickers are attached and in what order.
 */
package com.selvovel.dbm.ui.view.slidedatetimepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selvovel.dbm.util.DisplayValueParser;
import com.selvovel.dbmbase.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class TimePicker extends FrameLayout {
    private final LinearLayout pickerContainer;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    /**
     * AM and PM labels for the default locale, at indices 0 and 1, which match Calendar.AM and
     * Calendar.PM as used by updateAmPmPicker.
     */
    private final String[] amPmStrings;

    private Locale locale;
    private OnTimeChangedListener onTimeChangedListener;

    /**
     * Both this and isAm start false, so a new picker begins in 12-hour PM mode until
     * setCurrentHour or setIs24HourView changes them.
     */
    private boolean is24Hour;
    private boolean isAm;
    /**
     * Read by buildDisplayedValues and changed through setReverse, which rebuilds the lists and
     * keeps the selected numbers.
     */
    private int reverseFlags;
    /**
     * When true, wrapping the minute wheel past either end moves the hour by one, in the minute
     * listener.
     */
    private boolean linkChange;
    private boolean enabled = true;
    /**
     * Hour bounds in 24-hour terms: updatePickers builds the hour list from them and narrows the
     * minute list only when the current hour equals one of them.
     */
    private int minHour;
    private int maxHour = 23;

    /**
     * Minute bounds applied only at minHour and maxHour; with the defaults every hour shows 0 to
     * 59.
     */
    private int minMinute;
    private int maxMinute = 59;

    /**
     * Shared by the constructor, which reads the initial time from it, and by accessibility
     * formatting, which overwrites its hour and minute.
     */
    private Calendar calendar;

    // callback when the time is changed
    public interface OnTimeChangedListener {


        /**
         * @param view      The view attached to this listener.
         * @param hourOfDay The current hour in 24-hour time.
         * @param minute    The current minute.
         */
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.timePickerStyle);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run first because the initial hour and minute are read from the calendar this
        // creates.
        setCurrentLocale(Locale.getDefault());

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.time_picker, this, true);

        pickerContainer = findViewById(R.id.pickers);

        // hour
        hourPicker = findViewById(R.id.hour);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // 强制输入(11->12或12->11),则am/pm反向显示

                int oldHour = parseDisplayedValue(picker.getDisplayedValues(), oldVal);
                int newHour = parseDisplayedValue(picker.getDisplayedValues(), newVal);
                // Stepping between 11 and 12 in 12-hour mode passes noon or midnight, so the
                // half-day flips; for example PM 11 to 12 becomes AM 12. The list is rebuilt for
                // the new half and the same number is selected again in it.
                if (!is24HourView() && ((oldHour == 11 && newHour == 12) || (oldHour == 12 && newHour == 11))) {
                    isAm = !isAm;
                    updateAmPmPicker();
                    updatePickers();
                    picker.setValue(indexOfValue(picker.getDisplayedValues(), newHour));
                }
                // Runs on every hour change so the minute range follows the hour just chosen.
                updatePickers();
                notifyTimeChanged();
            }
        });
        //minute
        minutePicker = findViewById(R.id.minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setOnLongPressUpdateInterval(100);
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {

                // oldVal and newVal are indices, so a wrap is detected at the list ends whatever
                // order the minutes are shown in.
                if (linkChange) {
                    int minValue = minutePicker.getMinValue();
                    int maxValue = minutePicker.getMaxValue();
                    int value;
                    // 强制输入(59->00)==>小时数+1
                    if (oldVal == maxValue && newVal == minValue) {
                        value = parseDisplayedValue(hourPicker.getDisplayedValues(), hourPicker.getValue()) + 1;
                        // Example forward: 24-hour 23 gives 24 % 24 = 0; 12-hour 12 gives (13 - 1)
                        // % 12 + 1 = 1, and 11 gives 12.
                        value = is24HourView() ? value % 24 : (value - 1) % 12 + 1;
                        if (!is24HourView()) {
                            // Arriving at 12 from 11 passes noon or midnight, so the half-day is
                            // flipped and the hour list rebuilt before the hour is selected.
                            if (value == 12) {
                                isAm = !isAm;
                                updateAmPmPicker();
                                updatePickers();
                            }
                        }
                        // Selected by number because the hour list may have just been rebuilt for
                        // the other half-day.
                        hourPicker.setValue(indexOfValue(hourPicker.getDisplayedValues(),value));
                    } else if (oldVal == minValue && newVal == maxValue) {
                        // 强制输入(00->59)==>小时数-1
                        value = parseDisplayedValue(hourPicker.getDisplayedValues(), hourPicker.getValue()) - 1;
                        // Example backward: 24-hour 0 gives (-1 + 24) % 24 = 23; 12-hour 1 gives
                        // (0 + 11) % 12 + 1 = 12, and 12 gives 11, which flips the half-day.
                        value = is24HourView() ? (value + 24) % 24 : (value + 11) % 12 + 1;
                        if (!is24HourView()) {
                            if (value == 11) {
                                isAm = !isAm;
                                updateAmPmPicker();
                                updatePickers();
                            }
                        }
                        hourPicker.setValue(indexOfValue(hourPicker.getDisplayedValues(),value));
                    }
                }

                updatePickers();
                notifyTimeChanged();
            }
        });

        DateFormatSymbols dfs = new DateFormatSymbols();
        amPmStrings = dfs.getAmPmStrings();

        amPmPicker = findViewById(R.id.amPm);
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(amPmStrings);
        amPmPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                picker.requestFocus();
                // The hour is read before the flip because the list for the other half is built
                // differently; 0 maps to 12 since the PM list starts at 1.
                int hour = parseDisplayedValue(hourPicker.getDisplayedValues(), hourPicker.getValue());
                isAm = !isAm;
                updateAmPmPicker();
                updatePickers();
                hourPicker.setValue(indexOfValue(hourPicker.getDisplayedValues(), hour == 0 ? 12 : hour));
                notifyTimeChanged();
            }
        });

        // The lists must exist before setCurrentHour, which parses the hour picker's displayed
        // values.
        updatePickers();
        updateAmPmPicker();

        // Installed before the first setters because they notify the listener.
        setOnTimeChangedListener(NO_OP_CHANGE_LISTENER);
        setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        setCurrentMinute(calendar.get(Calendar.MINUTE));

        if (!isEnabled()) {
            setEnabled(false);
        }

        // If not explicitly specified this view is important for accessibility.
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            // Only an unspecified (auto) setting is raised to important; an explicit choice is
            // left as it is.
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

    }

    /**
     * Used to save / restore state of time picker
     */
    private static class SavedState extends BaseSavedState {

        /**
         * Rebuilds the state from a Parcel in the same field order that writeToParcel uses.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Hour in 24-hour form, as returned by getCurrentHour.
         */
        private final int hour;

        private final int minute;

        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }

        private SavedState(Parcel in) {
            super(in);
            hour = in.readInt();
            minute = in.readInt();
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Hour then minute; must stay in the order the Parcel constructor reads them.
            dest.writeInt(hour);
            dest.writeInt(minute);
        }


    }

    /**
     * A no-op callback used in the constructor to avoid null checks later in
     * the code.
     */
    private static final OnTimeChangedListener NO_OP_CHANGE_LISTENER = new OnTimeChangedListener() {
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        }
    };

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early leaves the child pickers untouched when the state does not change.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        minutePicker.setEnabled(enabled);
        hourPicker.setEnabled(enabled);
        amPmPicker.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The calendar is replaced only when the locale actually differs.
        setCurrentLocale(newConfig.locale);
    }

    private void setCurrentLocale(Locale locale) {
        if (locale.equals(this.locale)) {
            return;
        }
        this.locale = locale;
        calendar = Calendar.getInstance(locale);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Stores the 24-hour hour and the minute; on restore, setCurrentHour derives AM/PM again
        // from that hour.
        return new SavedState(superState, getCurrentHour(), getCurrentMinute());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the object produced by onSaveInstanceState; any other Parcelable type fails the
        // cast.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
    }

    /**
     * Set the callback that is notified when the time changes.
     *
     * @param onTimeChangedListener the callback.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    /**
     * In 12-hour mode the shown hour is mapped: AM 12 gives 0, PM 12 gives 12, PM 5 gives 17.
     */
    public Integer getCurrentHour() {
        int currentHour = parseDisplayedValue(hourPicker.getDisplayedValues(), hourPicker.getValue());
        if (is24HourView()) {
            return currentHour;
        } else {
            return isAm ? currentHour % 12 : (currentHour % 12) + 12;
        }
    }

    public void setCurrentHour(Integer currentHour) {
        if (currentHour == null || currentHour == getCurrentHour()) {
            return;
        }
        // Example: 0 becomes AM 12, 12 becomes PM 12, 15 becomes PM 3. The list is rebuilt for
        // that half before the number is looked up.
        if (!is24HourView()) {
            if (currentHour >= 12) {
                isAm = false;
                if (currentHour > 12) {
                    currentHour = currentHour - 12;
                }
            } else {
                isAm = true;
                if (currentHour == 0) {
                    currentHour = 12;
                }
            }
            updateAmPmPicker();
            updatePickers();
        }
        // If the number is not in the list, indexOfValue selects the middle entry.
        hourPicker.setValue(indexOfValue(hourPicker.getDisplayedValues(), currentHour));
        notifyTimeChanged();
    }

    public void setIs24HourView(Boolean is24HourView) {
        // The Boolean is unboxed for this comparison, so a null argument throws
        // NullPointerException.
        if (is24Hour == is24HourView) {
            return;
        }
        // cache the current hour since spinner range changes
        int currentHour = getCurrentHour();
        is24Hour = is24HourView;
        updatePickers();
        // set value after spinner range is updated
        setCurrentHour(currentHour);
        updateAmPmPicker();
    }

    public boolean is24HourView() {
        return is24Hour;
    }

    public Integer getCurrentMinute() {
        int currentMinute;
        currentMinute = parseDisplayedValue(minutePicker.getDisplayedValues(), minutePicker.getValue());
        return currentMinute;
    }

    public void setCurrentMinute(Integer currentMinute) {
        if (currentMinute == getCurrentMinute()) {
            return;
        }
        // The minute is looked up as a string in the current minute list, which may be reversed or
        // narrowed.
        minutePicker.setValue(indexOfValue(minutePicker.getDisplayedValues(), currentMinute));
        notifyTimeChanged();
    }

    @Override
    public int getBaseline() {
        return hourPicker.getBaseline();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returning true marks the event as fully populated, so only the formatted time from
        // onPopulateAccessibilityEvent is added.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (is24Hour) {
            flags |= DateUtils.FORMAT_24HOUR;
        } else {
            flags |= DateUtils.FORMAT_12HOUR;
        }
        // Writes into the shared calendar; only hour and minute are set, so the date part stays as
        // the calendar held it.
        calendar.set(Calendar.HOUR_OF_DAY, getCurrentHour());
        calendar.set(Calendar.MINUTE, getCurrentMinute());
        String selectedDateUtterance = DateUtils.formatDateTime(getContext(),
                calendar.getTimeInMillis(), flags);
        event.getText().add(selectedDateUtterance);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TimePicker.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TimePicker.class.getName());
    }

    public void setReverse(int flags) {
        // Reads the raw shown hour rather than the 24-hour value, because the half-day does not
        // change and the rebuilt list holds the same numbers in the new order.
        int hour = parseDisplayedValue(hourPicker.getDisplayedValues(), hourPicker.getValue());
        int minute = getCurrentMinute();
        reverseFlags = flags;
        updatePickers();
        hourPicker.setValue(indexOfValue(hourPicker.getDisplayedValues(), hour));
        minutePicker.setValue(indexOfValue(minutePicker.getDisplayedValues(), minute));
    }

    public void setLinkChange(boolean link) {
        linkChange = link;
        // Rebuilds the lists after the flag changes.
        updatePickers();
    }

    /**
     * Rebuilds both lists from the mode, the half-day and the bounds. With the default bounds the
     * AM list runs 0 to 12, the PM list 1 to 12, and 24-hour mode 0 to 23.
     */
    private void updatePickers() {
        if (is24HourView()) {
            String[] hours = buildDisplayedValues(minHour, maxHour, hourPicker);
            // Clearing the old array first means the new maximum is never applied while a previous
            // array of another length is still set.
            hourPicker.setDisplayedValues(null);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(hours.length - 1);
            hourPicker.setDisplayedValues(hours);
            hourPicker.setWrapSelectorWheel(true);
        } else {
            int startHour = isAm ? minHour : Math.max(minHour - 12, 1);
            int endHour = isAm ? Math.min(maxHour, 12) : maxHour - 11;
            String[] hours = buildDisplayedValues(startHour, endHour, hourPicker);
            hourPicker.setDisplayedValues(null);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(hours.length - 1);
            hourPicker.setDisplayedValues(hours);
            hourPicker.setWrapSelectorWheel(true);
        }

        // Read after the hour list is final, so the minute bounds follow the hour now shown.
        Integer currHour = getCurrentHour();
        int startMin = currHour == minHour ? minMinute : 0;
        int endMin = currHour == maxHour ? maxMinute : 59;
        String[] mins = buildDisplayedValues(startMin, endMin, minutePicker);
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(mins.length - 1);
        minutePicker.setDisplayedValues(mins);
        minutePicker.setWrapSelectorWheel(true);
    }

    /**
     * Matches by exact string, so 5 matches "5" only. A value missing from the list falls back to
     * the middle index instead of failing.
     */
    private int indexOfValue(String[] values, int value) {
        String val = String.valueOf(value);
        for (int i = 0; i < values.length; i++) {
            if (val.equals(values[i])) {
                return i;
            }
        }
        return values.length / 2;
    }

    private int parseDisplayedValue(String[] values, int index) {
        return DisplayValueParser.parseInt(values[index]);
    }


    /**
     * Updates the display for the AM and PM picker
     */
    private void updateAmPmPicker() {
        if (is24HourView()) {
            amPmPicker.setVisibility(View.GONE);
        } else {
            // Calendar.AM and Calendar.PM are 0 and 1, the same indices as the picker's labels.
            int index = isAm ? Calendar.AM : Calendar.PM;
            amPmPicker.setValue(index);
            amPmPicker.setVisibility(View.VISIBLE);
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    /**
     * Notifies the listener of the current time.
     */
    private void notifyTimeChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        // Null only if a caller passed null to setOnTimeChangedListener; the constructor installs
        // the no-op listener.
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this, getCurrentHour(),
                    getCurrentMinute());
        }
    }

    // flag 8 reverses the hour list, flag 0x10 the minute list
    private String[] buildDisplayedValues(int start, int end, NumberPicker container) {
        // Reuses the picker's current array when its length fits, and returns it unchanged when
        // its first and last entries already match the wanted order. Example: start 1, end 12
        // gives "1" to "12", or "12" to "1" when the list is reversed.
        String[] origin = container.getDisplayedValues();
        if (origin == null || origin.length != (end - start) + 1) {
            origin = new String[(end - start) + 1];
        }
        // && binds tighter than ||, so each flag is tested only together with its own picker.
        if ((reverseFlags & 8) != 0 && container == hourPicker || (reverseFlags & 0x10) != 0 && container == minutePicker) {
            if (String.valueOf(end).equals(origin[0]) && String.valueOf(start).equals(origin[origin.length - 1])) {
                return origin;
            }
            for (int i = 0; i <= end - start; i++) {
                origin[i] = String.valueOf(end - i);
            }
        } else {
            if (String.valueOf(start).equals(origin[0]) && String.valueOf(end).equals(origin[origin.length - 1])) {
                return origin;
            }

            for (int i = 0; i <= end - start; i++) {
                origin[i] = String.valueOf(start + i);
            }
        }

        return origin;
    }

    /**
     * 设置选择器的内容顺序，有'H','h','m'
     */
    public void setUnitOrder(String order) {
        // A null or empty order falls back to the 12-hour hour followed by the minute. Characters
        // other than H, h and m, such as ':', are skipped, and the last H or h decides the mode.
        char[] chars = TextUtils.isEmpty(order) ? "h:m".toCharArray() : order.toCharArray();
        // Pickers whose letter is absent stay detached, and the parent checks add each picker at
        // most once even when a letter repeats.
        pickerContainer.removeAllViews();
        for (char c : chars) {
            switch (c) {
                case 'H':
                    setIs24HourView(true);
                    if (hourPicker.getParent() == null) {
                        pickerContainer.addView(hourPicker);
                    }
                    break;
                case 'h':
                    setIs24HourView(false);
                    // In 12-hour order the AM/PM picker is placed before the hour.
                    if (amPmPicker.getParent() == null) {
                        pickerContainer.addView(amPmPicker);
                    }
                    if (hourPicker.getParent() == null) {
                        pickerContainer.addView(hourPicker);
                    }
                    break;
                case 'm':
                    if (minutePicker.getParent() == null) {
                        pickerContainer.addView(minutePicker);
                    }
                    break;
            }
        }
    }
}
