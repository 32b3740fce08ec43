/*
 * Connects the views of an empty-state layout to the fields of an
 * EvaluateHistoryActivity.EmptyViewHolder and releases them later. The constructor looks up six
 * views inside source and stores them on the holder. unbind then nulls those same fields and
 * forgets the holder, so each binding can be unbound only once.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class EvaluateHistoryActivity$EmptyViewHolder_ViewBinding<T extends EvaluateHistoryActivity.EmptyViewHolder> implements Unbinder {
  protected T targetHolder;

  public EvaluateHistoryActivity$EmptyViewHolder_ViewBinding(T targetHolder, View source) {
    this.targetHolder = targetHolder;

    // Each lookup throws an exception naming the quoted field if the id is absent from source, and
    // the typed lookups also throw on a view of another class, so the layout must contain all six
    // ids.
    targetHolder.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    targetHolder.ivEmptyMsgIcon = Utils.findRequiredViewAsType(source, R.id.ivEmptyMsgIcon, "field 'ivEmptyMsgIcon'", ImageView.class);
    targetHolder.tvEmptyMsgTextTop = Utils.findRequiredViewAsType(source, R.id.tvEmptyMsgTextTop, "field 'tvEmptyMsgTextTop'", TextView.class);
    targetHolder.tvEmptyMsgTextBelow = Utils.findRequiredViewAsType(source, R.id.tvEmptyMsgTextBelow, "field 'tvEmptyMsgTextBelow'", TextView.class);
    targetHolder.btEmptyMsgButton = Utils.findRequiredViewAsType(source, R.id.btEmptyMsgButton, "field 'btEmptyMsgButton'", Button.class);
    targetHolder.emptyMsgView = Utils.findRequiredView(source, R.id.emptyMsgView, "field 'emptyMsgView'");
  }

  @Override
  public void unbind() {
    T targetHolder = this.targetHolder;
    // A second unbind finds targetHolder already null and throws instead of silently doing
    // nothing.
    if (targetHolder == null) throw new IllegalStateException("Bindings already cleared.");

    targetHolder.llEmpty = null;
    targetHolder.ivEmptyMsgIcon = null;
    targetHolder.tvEmptyMsgTextTop = null;
    targetHolder.tvEmptyMsgTextBelow = null;
    targetHolder.btEmptyMsgButton = null;
    targetHolder.emptyMsgView = null;

    this.targetHolder = null;
  }
}
