/*
 * Connects EvaluateActivity to its layout. The constructor finds each view by id in the given root
 * and stores it in the matching activity field. For ten views it also installs a click listener
 * that forwards to the activity's onClick. unbind undoes this by clearing the activity's view
 * fields and removing the listeners. It may be called only once per binding, after which the
 * binder holds no references. Views that only receive clicks are kept in this class's own fields
 * so unbind can still reach them.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrino.usedcar.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View imgBtBackView;

  private View btManageView;

  private View llPlatecityView;

  private View llMobileView;

  private View llSelectBrandView;

  private View llVehicleConditionView;

  private View llSellcityView;

  private View llPlateTimeView;

  private View btnPostView;

  private View llCarConditionView;

  /**
   * Utils.findRequiredViewAsType and findRequiredView throw when the id is missing from source or
   * the view has the wrong type, and the quoted description names the field or method in the
   * message. A layout lacking any of these ids therefore fails here rather than later with a null
   * field.
   */
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSellCity = Utils.findRequiredViewAsType(source, R.id.tv_sell_city, "field 'tvSellCity'", TextView.class);
    target.tvPlateCity = Utils.findRequiredViewAsType(source, R.id.tv_plate_city, "field 'tvPlateCity'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.etVehicleCondition = Utils.findRequiredViewAsType(source, R.id.et_vehicle_condition, "field 'etVehicleCondition'", EditText.class);
    target.tvPlateTime = Utils.findRequiredViewAsType(source, R.id.tv_plateTime, "field 'tvPlateTime'", TextView.class);
    target.tvCarConditionname = Utils.findRequiredViewAsType(source, R.id.tv_car_conditionname, "field 'tvCarConditionname'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Reused for each view that needs a click listener, whether or not it also fills a field.
    View view;
    view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
    // The same view serves as the imgBtBack field and as a click source, so it is looked up once
    // and then cast to its field type.
    target.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
    imgBtBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself on the
    // main thread after the previous click, so a quick double tap runs onClick once. Each listener
    // passes the clicked view, which is the only thing that tells the ten sources apart in the
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btManage, "field 'btManage' and method 'onClick'");
    target.btManage = Utils.castView(view, R.id.btManage, "field 'btManage'", Button.class);
    btManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.ivPlateCity = Utils.findRequiredViewAsType(source, R.id.iv_plate_city, "field 'ivPlateCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_platecity, "field 'llPlatecity' and method 'onClick'");
    target.llPlatecity = Utils.castView(view, R.id.ll_platecity, "field 'llPlatecity'", LinearLayout.class);
    llPlatecityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onClick'");
    target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_select_brand has no field in the activity, so only the click listener is attached, and
    // the view is kept in llSelectBrandView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_brand, "method 'onClick'");
    llSelectBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vehicle_condition, "method 'onClick'");
    llVehicleConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sellcity, "method 'onClick'");
    llSellcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plateTime, "method 'onClick'");
    llPlateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_condition, "method 'onClick'");
    llCarConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call set target to null at its
   * end.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding views after unbinding.
    target.tvSellCity = null;
    target.tvPlateCity = null;
    target.tvCarName = null;
    target.etVehicleCondition = null;
    target.tvPlateTime = null;
    target.tvCarConditionname = null;
    target.etMobile = null;
    target.imgBtBack = null;
    target.btManage = null;
    target.tvTitle = null;
    target.container = null;
    target.ivPlateCity = null;
    target.llPlatecity = null;
    target.llMobile = null;

    // Each listener is an anonymous class that refers to target, so removing it breaks the link
    // from the view back to the activity. The view fields are then cleared as well.
    imgBtBackView.setOnClickListener(null);
    imgBtBackView = null;
    btManageView.setOnClickListener(null);
    btManageView = null;
    llPlatecityView.setOnClickListener(null);
    llPlatecityView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llSelectBrandView.setOnClickListener(null);
    llSelectBrandView = null;
    llVehicleConditionView.setOnClickListener(null);
    llVehicleConditionView = null;
    llSellcityView.setOnClickListener(null);
    llSellcityView = null;
    llPlateTimeView.setOnClickListener(null);
    llPlateTimeView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    llCarConditionView.setOnClickListener(null);
    llCarConditionView = null;

    this.target = null;
  }
}
