/*
 * Connects each @BindView field of C2BPublishCarViewHolder to its view in source by id, cast to
 * the declared type. findRequiredViewAsType throws when an id is missing or has the wrong type, so
 * the row layout must hold all six views. unbind nulls those fields and then clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.solrino.usedcar.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class C2BPublishCarViewHolder_ViewBinding<T extends C2BPublishCarViewHolder> implements Unbinder {
  protected T target;

  public C2BPublishCarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCarNameC2B = Utils.findRequiredViewAsType(source, R.id.tvCarNameC2B, "field 'tvCarNameC2B'", TextView.class);
    target.llPublishCityTimeC2B = Utils.findRequiredViewAsType(source, R.id.llPublishCityTimeC2B, "field 'llPublishCityTimeC2B'", ViewGroup.class);
    target.tvPublishCityC2B = Utils.findRequiredViewAsType(source, R.id.tvPublishCityC2B, "field 'tvPublishCityC2B'", TextView.class);
    target.tvPublishTimeC2B = Utils.findRequiredViewAsType(source, R.id.tvPublishTimeC2B, "field 'tvPublishTimeC2B'", TextView.class);
    target.tvStatusC2B = Utils.findRequiredViewAsType(source, R.id.tvStatusC2B, "field 'tvStatusC2B'", TextView.class);
    target.tvC2bButton = Utils.findRequiredViewAsType(source, R.id.tvC2bButton, "field 'tvC2bButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarNameC2B = null;
    target.llPublishCityTimeC2B = null;
    target.tvPublishCityC2B = null;
    target.tvPublishTimeC2B = null;
    target.tvStatusC2B = null;
    target.tvC2bButton = null;

    this.target = null;
  }
}
