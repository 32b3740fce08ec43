/*
 * Connects FilterModelPopupWindow's annotated fields to views found by id in the inflated layout,
 * and sends each check change of the two radio buttons to onGenderSelected. The constructor looks
 * up every id through Utils and casts it to the field's type. unbind undoes all of it: it nulls
 * the fields, removes both check listeners and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.solrino.usedcar.ui.view.popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class FilterModelPopupWindow_ViewBinding<T extends FilterModelPopupWindow> implements Unbinder {
    protected T target;

    private View rbGearboxView;

    private View rbOutputVolumeView;

    public FilterModelPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleOv = Utils.findRequiredViewAsType(source, R.id.recycle_ov, "field 'recycleOv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rb_gearbox, "field 'rbGearbox' and method 'onGenderSelected'");
        target.rbGearbox = Utils.castView(view, R.id.rb_gearbox, "field 'rbGearbox'", RadioButton.class);
        // The view is kept so unbind can detach its listener after the field has been nulled.
        rbGearboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onGenderSelected(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_output_volume, "field 'rbOutputVolume' and method 'onGenderSelected'");
        target.rbOutputVolume = Utils.castView(view, R.id.rb_output_volume, "field 'rbOutputVolume'", RadioButton.class);
        rbOutputVolumeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onGenderSelected(buttonView, isChecked);
            }
        });
        target.llOv = Utils.findRequiredViewAsType(source, R.id.ll_ov, "field 'llOv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleOv = null;
        target.rbGearbox = null;
        target.rbOutputVolume = null;
        target.llOv = null;

        ((CompoundButton) rbGearboxView).setOnCheckedChangeListener(null);
        rbGearboxView = null;
        ((CompoundButton) rbOutputVolumeView).setOnCheckedChangeListener(null);
        rbOutputVolumeView = null;

        this.target = null;
    }
}
