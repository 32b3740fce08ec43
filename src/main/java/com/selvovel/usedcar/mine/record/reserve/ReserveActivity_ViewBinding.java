package com.selvovel.usedcar.mine.record.reserve;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

/**
 * Binds the back button, title and container of a ReserveActivity to fields; unbind() clears them
 * so the views can be released with the activity.
 */
public class ReserveActivity_ViewBinding<T extends ReserveActivity> implements Unbinder {
  protected T target;

  private View viewImgBtBack;

  public ReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
    target.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
    // Kept so unbind() can detach the click listener from the same view it was set on.
    viewImgBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.vgContainer = Utils.findRequiredViewAsType(source, com.selvovel.dbmbase.R.id.vgContainer, "field 'vgContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() is rejected rather than silently ignored, because target is nulled at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBtBack = null;
    target.tvTitle = null;
    target.vgContainer = null;

    // Detaching the listener drops the anonymous class's reference to target.
    viewImgBtBack.setOnClickListener(null);
    viewImgBtBack = null;

    this.target = null;
  }
}
