/*
 * Wires a NewCarDirectRentalAdapter row holder to its views. The constructor looks up five views
 * in the row by id and stores each one in the holder's field of the same name. unbind later clears
 * those fields and drops the holder reference. The ids come from two different R classes, so both
 * resource packages must define them.
 */
package com.selvovel.usedcar.mine.mybuycar.newcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovel.dbmbase.R;

public class NewCarDirectRentalAdapter$NewCarViewHolder_ViewBinding<T extends NewCarDirectRentalAdapter.NewCarViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from the source view or the view is not of the
     * requested class, so a layout that lacks any of these ids fails when the holder is created.
     */
    public NewCarDirectRentalAdapter$NewCarViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivItemPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'ivItemPic'", ImageView.class);
        target.ivstatename = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.ivstatename, "field 'ivstatename'", TextView.class);
        target.tvCarMessageTag = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tvCarMessageTag, "field 'tvCarMessageTag'", TextView.class);
        target.tvFirstPrice = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tvFirstPrice, "field 'tvFirstPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItemPic = null;
        target.ivstatename = null;
        target.tvCarMessageTag = null;
        target.tvFirstPrice = null;
        target.tvPrice = null;

        this.target = null;
    }
}
