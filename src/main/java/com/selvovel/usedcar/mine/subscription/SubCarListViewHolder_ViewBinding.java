/*
 * Fills SubCarListViewHolder's three bound fields by id from the source view, failing if a view is
 * missing or of the wrong type, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor locates this class by its _ViewBinding name.
 */
package com.selvovel.usedcar.mine.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.AutoLineFeedLayout;

public class SubCarListViewHolder_ViewBinding<T extends SubCarListViewHolder> implements Unbinder {
    protected T target;

    public SubCarListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mysubContentHeadid = Utils.findRequiredViewAsType(source, R.id.mysub_content_headid, "field 'mysubContentHeadid'", AutoLineFeedLayout.class);
        target.addSubTv = Utils.findRequiredViewAsType(source, R.id.add_sub_tv, "field 'addSubTv'", TextView.class);
        target.add_sub_lly = Utils.findRequiredViewAsType(source, R.id.add_sub_lly, "field 'add_sub_lly'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call throws instead of repeating.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mysubContentHeadid = null;
            t.addSubTv = null;
            t.add_sub_lly = null;
            this.target = null;
        }
    }
}
