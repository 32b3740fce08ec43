/*
 * Binds the list, status container and empty-state layout of NewCarReserveFragment. It also routes
 * clicks on the empty-state message button to the fragment's onClick. The button is kept in a
 * field so unbind can detach its listener. The ids come from three separate R classes.
 */
package com.selvovel.usedcar.mine.record.newcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.R;

public class NewCarReserveFragment_ViewBinding<T extends NewCarReserveFragment> implements Unbinder {
    protected T target;

    private View emptyMsgButton;

    /**
     * target is final so the anonymous click listener below can capture it.
     */
    public NewCarReserveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.newcar_res_lists = Utils.findRequiredViewAsType(source, R.id.newcar_res_lists, "field 'newcar_res_lists'", PullToRefreshRecyclerView.class);
        target.vgContainer = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.selvovel.sellcar.R.id.btEmptyMsgButton, "method 'onClick'");
        emptyMsgButton = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.newcar_res_lists = null;
        target.vgContainer = null;
        target.llEmpty = null;

        // Removing the listener stops a later button click from calling into the released
        // fragment. It needs the button reference kept at bind time.
        emptyMsgButton.setOnClickListener(null);
        emptyMsgButton = null;

        this.target = null;
    }
}
