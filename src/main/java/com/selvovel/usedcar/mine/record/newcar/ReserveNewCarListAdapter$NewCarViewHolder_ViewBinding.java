/*
 * Binds the row holder of ReserveNewCarListAdapter. Four views are looked up in the row by id and
 * stored in the holder: the image, the name, the reservation time and the address text. unbind
 * nulls them. The image id comes from a different R class than the three text ids.
 */
package com.selvovel.usedcar.mine.record.newcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvovel.dbmbase.R;

public class ReserveNewCarListAdapter$NewCarViewHolder_ViewBinding<T extends ReserveNewCarListAdapter.NewCarViewHolder> implements Unbinder {
    protected T target;

    /**
     * A missing id, or a view of another type, makes the lookup throw, so the row layout must
     * contain all four.
     */
    public ReserveNewCarListAdapter$NewCarViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivItemPic = Utils.findRequiredViewAsType(source, R.id.ivItemPic, "field 'ivItemPic'", ImageView.class);
        target.tv_newcar_name = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tv_newcar_name, "field 'tv_newcar_name'", TextView.class);
        target.tv_resverve_time = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tv_resverve_time, "field 'tv_resverve_time'", TextView.class);
        target.tv_resve_address = Utils.findRequiredViewAsType(source, com.solrino.usedcar.R.id.tv_resve_address, "field 'tv_resve_address'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared last, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItemPic = null;
        target.tv_newcar_name = null;
        target.tv_resverve_time = null;
        target.tv_resve_address = null;

        this.target = null;
    }
}
