/*
 * Binds an activity's back button, title and container to its fields by looking them up by id in a
 * source view, and undoes this on unbind. The constructor fails through Utils when any required
 * view is missing. It sends back-button clicks to the target's onClick through a debouncing
 * listener. unbind clears the same fields and the listener, and it may run only once.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class ReserveActivity_ViewBinding<T extends ReserveActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.backButton has already been set to
   * null.
   */
  private View viewImgBtBack;

  public ReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id, and the text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.imgBtBack, "field 'backButton'", ImageButton.class);
    viewImgBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    // The container id comes from the dbmbase R class, not the app's own R.
    target.container = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.vgContainer, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backButton = null;
    target.titleView = null;
    target.container = null;

    viewImgBtBack.setOnClickListener(null);
    viewImgBtBack = null;

    this.target = null;
  }
}
