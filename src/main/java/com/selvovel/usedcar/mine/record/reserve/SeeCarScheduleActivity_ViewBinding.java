/*
 * Binds SeeCarScheduleActivity's back button and title to its fields by id, and sends back-button
 * clicks to its onClick through a debouncing listener. unbind clears both fields and the listener
 * and may run only once.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class SeeCarScheduleActivity_ViewBinding<T extends SeeCarScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the field itself is nulled.
   */
  private View viewImgBtBack;

  public SeeCarScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view with this id throws, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
    target.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
    viewImgBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBtBack = null;
    target.tvTitle = null;

    viewImgBtBack.setOnClickListener(null);
    viewImgBtBack = null;

    this.target = null;
  }
}
