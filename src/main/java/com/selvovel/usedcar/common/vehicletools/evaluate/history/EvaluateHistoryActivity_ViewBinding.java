/*
 * Connects EvaluateHistoryActivity's back button, manage button, title and list view to its
 * fields. Taps on both buttons go to the activity's single onClick method, which must tell them
 * apart by the clicked view. The constructor finds each view in source and sets the listeners.
 * unbind reverses this by nulling the activity fields, detaching both listeners and dropping the
 * activity, and it may run only once.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.SBListView;
import com.solrino.usedcar.R;

public class EvaluateHistoryActivity_ViewBinding<T extends EvaluateHistoryActivity> implements Unbinder {
  protected T targetActivity;

  /**
   * Kept apart from the activity's own fields so that unbind can still reach the two clickable
   * views and detach their listeners after those fields are set to null.
   */
  private View management;
  private View back;

  public EvaluateHistoryActivity_ViewBinding(final T targetActivity, View source) {
    this.targetActivity = targetActivity;

    View view;
    back = view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
    targetActivity.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // clicking after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    management = view = Utils.findRequiredView(source, R.id.btManage, "field 'btManage' and method 'onClick'");
    targetActivity.btManage = Utils.castView(view, R.id.btManage, "field 'btManage'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    targetActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    targetActivity.dismissListView = Utils.findRequiredViewAsType(source, R.id.dismissListView, "field 'dismissListView'", SBListView.class);
  }

  @Override
  public void unbind() {
    T targetActivity = this.targetActivity;
    if (targetActivity == null) throw new IllegalStateException("Bindings already cleared.");

    targetActivity.imgBtBack = null;
    targetActivity.btManage = null;
    targetActivity.tvTitle = null;
    targetActivity.dismissListView = null;

    // Each anonymous listener captures targetActivity, so clearing the listeners removes that link
    // from the views back to the activity.
    back.setOnClickListener(null);
    back = null;
    management.setOnClickListener(null);
    management = null;

    this.targetActivity = null;
  }
}
