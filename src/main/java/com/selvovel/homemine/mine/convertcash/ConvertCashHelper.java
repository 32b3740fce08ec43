/*
 * A single shared instance holds one listener, and every dialog reports through it. The last
 * caller of setOnConvertCashListener therefore receives all choices, and while it is null the
 * choices are dropped. dialogType is passed back unchanged so one listener can tell the questions
 * apart. initPicList returns a new list on each call, so callers may change it freely.
 */
package com.selvovel.homemine.mine.convertcash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.listener.OnChooseDateListener;
import com.selvovel.commonmodules.view.DateWheelDialog;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The choices of the convert-cash form: its four photo slots, the violation question and the
 * insurance month pickers. A choice is handed to the listener with the type it was asked with:
 * the violation answer as "code-label" ("1-否" means none), a month as "yyyy-MM".
 */
public class ConvertCashHelper {

    public interface OnConvertCashListener {
        void onConvertCash(int dialogType, Object date);
    }

    /**
     * Created lazily on the first getInstance call. The synchronized method keeps two threads from
     * each creating one.
     */
    private static ConvertCashHelper instance;

    /**
     * Only one listener at a time; each set call replaces the previous one.
     */
    private OnConvertCashListener listener;

    public static synchronized ConvertCashHelper getInstance() {
        if (instance == null) {
            instance = new ConvertCashHelper();
        }
        return instance;
    }

    public void setOnConvertCashListener(OnConvertCashListener listener) {
        this.listener = listener;
    }

    /** The four empty slots, in upload order: left front 45°, centre console, right rear 45°, driving licence. */
    public List<Pic_list> initPicList(Context context) {
        List<Pic_list> list = new ArrayList<>();
        list.add(new Pic_list(1, null, R.drawable.convert_cash_sample_left_45, "左前45°", null, 0));
        list.add(new Pic_list(2, null, R.drawable.convert_cash_sample_center_control, "中控台", null, 1));
        list.add(new Pic_list(3, null, R.drawable.convert_cash_sample_right_rear_45, "右后45°", null, 2));
        list.add(new Pic_list(4, null, R.drawable.convert_cash_sample_driving, "行驶证", null, 3));
        return list;
    }

    /** Whether the car has unsettled violations. */
    public void showSimpleDialog(final int dialogType, Activity activity) {
        // Indexed in step with the shown items, so tapping "否" (index 0) reports "1-否" and "是"
        // (index 1) reports "2-是".
        final String[] answers = {"1-否", "2-是"};
        new AlertDialog.Builder(activity)
                .setTitle("是否有违章")
                .setItems(new String[]{"否", "是"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConvertCash(dialogType, answers[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * Year and month an insurance runs out, starting on the shown one ("2027年", "05月") unless it
     * is still the "请选择" placeholder; up to next year.
     */
    public void showCalendarDialog(final int dialogType, String year, String month, Activity activity) {
        // Stays empty unless both shown texts start with a digit, so the placeholder passes no
        // start date. For example, "2027年" and "05月" become "2027-05".
        String date = "";
        if (year != null && month != null && year.length() >= 4 && month.length() >= 2
                && Character.isDigit(year.charAt(0)) && Character.isDigit(month.charAt(0))) {
            date = year.substring(0, 4) + "-" + month.substring(0, 2);
        }
        DateWheelDialog dialog = new DateWheelDialog(activity);
        dialog.setType(DateWheelDialog.Type.YEAR_MONTH);
        // The cap on the year comes from the device clock, so it follows the phone's current year.
        dialog.initWheel(date, Calendar.getInstance().get(Calendar.YEAR) + 1, new OnChooseDateListener() {
            @Override
            public void onChooseDate(String chosen) {
                // The listener is read when a date is chosen, not when the dialog opens, so one
                // set while the dialog is open still receives the date.
                if (listener != null) {
                    listener.onConvertCash(dialogType, chosen);
                }
            }
        }, false);
        dialog.show();
    }
}
