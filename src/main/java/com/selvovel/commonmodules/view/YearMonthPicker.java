/*
 * Wraps a DateWheelDialog built for one context: setMode picks its wheel type, setDate fills the
 * wheels with the current year as the top bound and passes the chosen string on to a
 * DateSelectListener, and show displays the dialog.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;

import com.selvovel.commonmodules.listener.DateSelectListener;
import com.selvovel.commonmodules.listener.OnChooseDateListener;

import java.util.Calendar;

/**
 * The year-and-month picker of the valuation page, under the name that page uses: the app's
 * DateWheelDialog, up to the current year, answering "yyyy-MM" (or "yyyy-MM-dd" with days).
 */
public class YearMonthPicker {

    public enum Mode {
        YEAR_MONTH, YEAR_MONTH_DAY
    }

    private final DateWheelDialog mDialog;

    public YearMonthPicker(Context context) {
        mDialog = new DateWheelDialog(context);
    }

    public void setMode(Mode mode) {
        // Only YEAR_MONTH maps to the month-only wheels; any other value, null included, gives the
        // dialog's year-month-date type.
        mDialog.setType(mode == Mode.YEAR_MONTH ? DateWheelDialog.Type.YEAR_MONTH : DateWheelDialog.Type.YEAR_MONTH_DATE);
    }

    /**
     * @param date         the date to start on ("yyyy-MM"), or "" for the newest
     * @param showHintItem whether the wheels offer a "请选择" entry first
     */
    public void setDate(String date, final DateSelectListener listener, boolean showHintItem) {
        // The top year is read from the clock on every call rather than stored.
        mDialog.initWheel(date, Calendar.getInstance().get(Calendar.YEAR), new OnChooseDateListener() {
            @Override
            public void onChooseDate(String chosen) {
                // A null listener is allowed; the choice is then dropped.
                if (listener != null) {
                    listener.onDateSelected(chosen);
                }
            }
        }, showHintItem);
    }

    public void show() {
        mDialog.show();
    }
}
