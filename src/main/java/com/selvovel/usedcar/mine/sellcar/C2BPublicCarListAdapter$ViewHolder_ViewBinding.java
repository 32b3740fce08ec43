/*
 * Binds the eight view fields of C2BPublicCarListAdapter.ViewHolder from an item view and clears
 * them again. The constructor looks each id up in the source view. unbind nulls the fields and
 * drops the target, so it can succeed only once.
 */
package com.selvovel.usedcar.mine.sellcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class C2BPublicCarListAdapter$ViewHolder_ViewBinding<T extends C2BPublicCarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public C2BPublicCarListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so layout and field types must stay in step.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ivCarIcon = Utils.findRequiredViewAsType(source, R.id.ivCarIcon, "field 'ivCarIcon'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tv_message_tip = Utils.findRequiredViewAsType(source, R.id.tv_message_tip, "field 'tv_message_tip'", TextView.class);
    target.tv_c2b_public_appoint = Utils.findRequiredViewAsType(source, R.id.tv_c2b_public_appoint, "field 'tv_c2b_public_appoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_root = null;
    target.ivCarIcon = null;
    target.tvCarName = null;
    target.tvCarInfo = null;
    target.tvDateTime = null;
    target.tvStatus = null;
    target.tv_message_tip = null;
    target.tv_c2b_public_appoint = null;

    this.target = null;
  }
}
