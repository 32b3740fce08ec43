/*
 * The constructor builds the dialog, the wheel and the button relay all at once. After that,
 * setInitStr, setButtonClickListener and showDialog can be called in any order. The wheel shows an
 * array copied from items at construction, while lookups use the list itself. Later changes to the
 * list therefore reach the lookups but not the wheel.
 */
package com.selvovel.homemine.mine.convertcash;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selvovel.homemine.R;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A bottom dialog with one wheel of texts and cancel/confirm buttons (ids tv_cancel and
 * tv_confirm, both handed to the caller's listener); getSelectString is the text on the wheel.
 */
public class SingleWheelDialogHelper {

    private final List<String> items;
    private final Dialog dialog;
    private final WheelView wheel;
    /**
     * Null until set, and then both buttons go to it. Once it is set, it has to dismiss the dialog
     * itself, because the relay no longer does.
     */
    private View.OnClickListener buttonClickListener;

    public SingleWheelDialogHelper(Context context, List<String> items) {
        this.items = items;
        dialog = new Dialog(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(context).inflate(R.layout.home_mine_dialog_single_wheel, null);
        dialog.setContentView(content);
        wheel = content.findViewById(R.id.wheel_single);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, items.toArray(new String[0]), 0));
        View.OnClickListener relay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            }
        };
        content.findViewById(R.id.tv_cancel).setOnClickListener(relay);
        content.findViewById(R.id.tv_confirm).setOnClickListener(relay);
    }

    /** Turns the wheel to this text when it is one of the items. */
    public void setInitStr(String text) {
        // indexOf compares with equals, so the text must match an item exactly. A null or unknown
        // text leaves the wheel where it is.
        int index = items.indexOf(text);
        if (index >= 0) {
            wheel.setCurrentItem(index);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public String getSelectString() {
        int index = wheel.getCurrentItem();
        // An index outside the list gives null rather than an exception.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void showDialog() {
        dialog.show();
        // Placement is applied after show, on whatever window the dialog has. A null window skips
        // it.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
