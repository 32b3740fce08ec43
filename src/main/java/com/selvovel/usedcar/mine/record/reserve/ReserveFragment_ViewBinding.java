/*
 * Binds ReserveFragment's list, container and empty panel to its fields by id, and sends the
 * empty-panel button's clicks to its onClick through a debouncing listener. unbind clears those
 * fields and the listener, and it throws if called again.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.SBListView;
import com.solrino.usedcar.R;

public class ReserveFragment_ViewBinding<T extends ReserveFragment> implements Unbinder {
  protected T target;

  /**
   * The button has no field on the fragment, so its view is kept here only to detach the listener
   * in unbind.
   */
  private View viewBtEmptyMsgButton;

  public ReserveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The list id comes from usedcar R, while the container and empty panel use dbmbase R.
    target.ptrListView = Utils.findRequiredViewAsType(source, R.id.sbListUserCar, "field 'ptrListView'", SBListView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // The button id comes from sellcar R; a missing button throws, naming the onClick method.
    view = Utils.findRequiredView(source, com.selvovel.sellcar.R.id.btEmptyMsgButton, "method 'onClick'");
    viewBtEmptyMsgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrListView = null;
    target.vgContainer = null;
    target.llEmpty = null;

    viewBtEmptyMsgButton.setOnClickListener(null);
    viewBtEmptyMsgButton = null;

    this.target = null;
  }
}
