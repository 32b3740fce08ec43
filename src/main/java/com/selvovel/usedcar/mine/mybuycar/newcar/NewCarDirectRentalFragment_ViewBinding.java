/*
 * Binds three views of NewCarDirectRentalFragment from its root view: the pull-to-refresh list, a
 * status container and an empty-state layout. unbind clears them again. The ids are drawn from two
 * R classes.
 */
package com.selvovel.usedcar.mine.mybuycar.newcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.usedcar.R;

public class NewCarDirectRentalFragment_ViewBinding<T extends NewCarDirectRentalFragment> implements Unbinder {
    protected T target;

    public NewCarDirectRentalFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has a different type.
        target.rentalList = Utils.findRequiredViewAsType(source, R.id.newcar_directrental, "field 'rentalList'", PullToRefreshRecyclerView.class);
        target.statusContainer = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.vgContainer, "field 'statusContainer'", ViewGroup.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is nulled at the end, so calling unbind a second time throws instead of
        // clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rentalList = null;
        target.statusContainer = null;
        target.llEmpty = null;

        this.target = null;
    }
}
