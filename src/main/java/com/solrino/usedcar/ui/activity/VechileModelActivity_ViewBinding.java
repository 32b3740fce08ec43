/*
 * Binds the views of VechileModelActivity to its fields and routes clicks from the back button and
 * the sort layout to the activity's onClick through debouncing listeners. The constructor looks up
 * each view by id in source and throws if one is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach them. unbind clears every bound field and both listeners,
 * and may run only once.
 */
package com.solrino.usedcar.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class VechileModelActivity_ViewBinding<T extends VechileModelActivity> implements Unbinder {
    protected T target;

    private View imgBtBackView;

    private View llPopupSortView;

    public VechileModelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.lvCarModel = Utils.findRequiredViewAsType(source, R.id.lvCarModel, "field 'lvCarModel'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The untyped view is also kept in imgBtBackView so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
        target.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
        imgBtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
        target.tvGearbox = Utils.findRequiredViewAsType(source, R.id.tv_gearbox, "field 'tvGearbox'", TextView.class);
        target.tvOutputVolume = Utils.findRequiredViewAsType(source, R.id.tv_output_volume, "field" +
                " 'tvOutputVolume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_popup_sort, "field 'llPopupSort' and method " +
                "'onClick'");
        target.llPopupSort = Utils.castView(view, R.id.ll_popup_sort, "field 'llPopupSort'", LinearLayout.class);
        llPopupSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so unbind must not be called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvCarModel = null;
        target.tvTitle = null;
        target.imgBtBack = null;
        target.tvGearbox = null;
        target.tvOutputVolume = null;
        target.llPopupSort = null;

        // Removing the listeners drops the views' references to the listener objects, which hold
        // target.
        imgBtBackView.setOnClickListener(null);
        imgBtBackView = null;
        llPopupSortView.setOnClickListener(null);
        llPopupSortView = null;

        this.target = null;
    }
}
