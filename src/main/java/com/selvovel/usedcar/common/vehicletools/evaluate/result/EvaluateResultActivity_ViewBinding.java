/*
 * Connects the views of EvaluateResultActivity's layout to the activity's fields and wires up its
 * taps. Eight views send clicks to the activity's single onClick, which must branch on the clicked
 * view. The lvOtherCar list sends row taps to onItemClick, wrapped in trace calls, and the
 * remaining views are only looked up and stored. unbind works once: it nulls all 36 activity
 * fields, removes the nine listeners and then drops the activity.
 */
package com.selvovel.usedcar.common.vehicletools.evaluate.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.view.CurveGraphView;
import com.solrino.usedcar.ui.view.MyListView;

public class EvaluateResultActivity_ViewBinding<T extends EvaluateResultActivity> implements Unbinder {
  protected T targetActivity;

  /**
   * These nine private fields each hold a view that got a listener, under a short name that
   * differs from the activity field's name. unbind uses them to remove listeners after the
   * activity fields are already null.
   */
  private View back;

  private View share;

  private View otherCarList;

  private View commit;

  private View more;

  private View countTitle;

  private View shortage;

  private View sellCar;

  private View call;

  public EvaluateResultActivity_ViewBinding(final T targetActivity, View source) {
    this.targetActivity = targetActivity;

    View view;
    // findRequiredView throws if the id is missing and puts the quoted text in the message.
    // castView then checks the class separately, so a wrong widget type is reported against the
    // field name alone.
    back = view = Utils.findRequiredView(source, R.id.imgBtBack, "field 'imgBtBack' and method 'onClick'");
    targetActivity.imgBtBack = Utils.castView(view, R.id.imgBtBack, "field 'imgBtBack'", ImageButton.class);
    // Each click listener is debounced. After one click runs, further clicks on any of these
    // listeners are ignored until the main thread re-enables clicking, so a near-simultaneous tap
    // on share and back triggers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    share = view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    targetActivity.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    targetActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    targetActivity.tvSerie = Utils.findRequiredViewAsType(source, R.id.tvSerie, "field 'tvSerie'", TextView.class);
    targetActivity.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The list gets an item-click listener instead of a click listener and is not debounced, so
    // every row tap reaches onItemClick.
    otherCarList = view = Utils.findRequiredView(source, R.id.lvOtherCar, "field 'lvOtherCar' and method 'onItemClick'");
    targetActivity.lvOtherCar = Utils.castView(view, R.id.lvOtherCar, "field 'lvOtherCar'", MyListView.class);
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // onItemClickEnter receives the tapped row view, the position and this listener before the
        // activity's handler runs, and onItemClickExit closes that trace entry afterwards.
        NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
        targetActivity.onItemClick(parent, itemView, position, id);
        NBSEventTraceEngine.onItemClickExit();
      }
    });
    commit = view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onClick'");
    targetActivity.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    more = view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    targetActivity.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    // Views bound without a listener only need their id present with a compatible class. cgvGraph
    // and cgvShortageGraph must be CurveGraphView instances in the layout, or construction fails.
    targetActivity.cgvGraph = Utils.findRequiredViewAsType(source, R.id.cgvGraph, "field 'cgvGraph'", CurveGraphView.class);
    targetActivity.ivCarImg = Utils.findRequiredViewAsType(source, R.id.ivCarImg, "field 'ivCarImg'", ImageView.class);
    targetActivity.toTop = Utils.findRequiredViewAsType(source, R.id.toTop, "field 'toTop'", ImageView.class);
    targetActivity.llGraph = Utils.findRequiredViewAsType(source, R.id.llGraph, "field 'llGraph'", RelativeLayout.class);
    targetActivity.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    targetActivity.ivPriceDot = Utils.findRequiredViewAsType(source, R.id.ivPriceDot, "field 'ivPriceDot'", ImageView.class);
    countTitle = view = Utils.findRequiredView(source, R.id.tvCountTitle, "field 'tvCountTitle' and method 'onClick'");
    targetActivity.tvCountTitle = Utils.castView(view, R.id.tvCountTitle, "field 'tvCountTitle'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    shortage = view = Utils.findRequiredView(source, R.id.tvShortage, "field 'tvShortage' and method 'onClick'");
    targetActivity.tvShortage = Utils.castView(view, R.id.tvShortage, "field 'tvShortage'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    targetActivity.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    targetActivity.tvPlateAddress = Utils.findRequiredViewAsType(source, R.id.tvPlateAddress, "field 'tvPlateAddress'", TextView.class);
    targetActivity.tvPlateTime = Utils.findRequiredViewAsType(source, R.id.tvPlateTime, "field 'tvPlateTime'", TextView.class);
    // llVehicleCondition and vgContainer are checked only as ViewGroup, so any container type
    // satisfies them. llGraph, by contrast, must be a RelativeLayout, and llShortageTime,
    // llPlateTime and llPlateAddress must be LinearLayouts or subclasses.
    targetActivity.llVehicleCondition = Utils.findRequiredViewAsType(source, R.id.llVehicleCondition, "field 'llVehicleCondition'", ViewGroup.class);
    targetActivity.tvVehicleCondition = Utils.findRequiredViewAsType(source, R.id.tvVehicleCondition, "field 'tvVehicleCondition'", TextView.class);
    targetActivity.vgContainer = Utils.findRequiredViewAsType(source, R.id.vgContainer, "field 'vgContainer'", ViewGroup.class);
    targetActivity.tvSameSelling = Utils.findRequiredViewAsType(source, R.id.tvSameSelling, "field 'tvSameSelling'", TextView.class);
    sellCar = view = Utils.findRequiredView(source, R.id.tvSellCar, "field 'tvSellCar' and method 'onClick'");
    targetActivity.tvSellCar = Utils.castView(view, R.id.tvSellCar, "field 'tvSellCar'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    call = view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
    targetActivity.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        targetActivity.onClick(clickedView);
      }
    });
    // The five numbered text views are looked up one by one. Adding another needs a matching
    // layout id, an activity field and a null-out line in unbind.
    targetActivity.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    targetActivity.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    targetActivity.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    targetActivity.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    targetActivity.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    targetActivity.cgvShortageGraph = Utils.findRequiredViewAsType(source, R.id.cgvShortageGraph, "field 'cgvShortageGraph'", CurveGraphView.class);
    targetActivity.horizonalSv = Utils.findRequiredViewAsType(source, R.id.horizonalSv, "field 'horizonalSv'", HorizontalScrollView.class);
    targetActivity.llShortageTime = Utils.findRequiredViewAsType(source, R.id.llShortageTime, "field 'llShortageTime'", LinearLayout.class);
    targetActivity.llPlateTime = Utils.findRequiredViewAsType(source, R.id.llPlateTime, "field 'llPlateTime'", LinearLayout.class);
    targetActivity.llPlateAddress = Utils.findRequiredViewAsType(source, R.id.llPlateAddress, "field 'llPlateAddress'", LinearLayout.class);
    // The layout id here is tv_prices while the field is tvPrices, so renaming either side means
    // editing this line; the quoted text names the field, not the id.
    targetActivity.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
  }

  @Override
  public void unbind() {
    T targetActivity = this.targetActivity;
    // The guard works because this.targetActivity is nulled only as the last step, so a repeated
    // unbind throws here before it reaches the already-nulled listener views.
    if (targetActivity == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first; the private view fields still hold the clickable views,
    // which is why listener removal can follow.
    targetActivity.imgBtBack = null;
    targetActivity.ivShare = null;
    targetActivity.tvTitle = null;
    targetActivity.tvSerie = null;
    targetActivity.tvCount = null;
    targetActivity.lvOtherCar = null;
    targetActivity.tvCommit = null;
    targetActivity.tvMore = null;
    targetActivity.cgvGraph = null;
    targetActivity.ivCarImg = null;
    targetActivity.toTop = null;
    targetActivity.llGraph = null;
    targetActivity.sv = null;
    targetActivity.ivPriceDot = null;
    targetActivity.tvCountTitle = null;
    targetActivity.tvShortage = null;
    targetActivity.tvMileage = null;
    targetActivity.tvPlateAddress = null;
    targetActivity.tvPlateTime = null;
    targetActivity.llVehicleCondition = null;
    targetActivity.tvVehicleCondition = null;
    targetActivity.vgContainer = null;
    targetActivity.tvSameSelling = null;
    targetActivity.tvSellCar = null;
    targetActivity.tvCall = null;
    targetActivity.tv1 = null;
    targetActivity.tv2 = null;
    targetActivity.tv3 = null;
    targetActivity.tv4 = null;
    targetActivity.tv5 = null;
    targetActivity.cgvShortageGraph = null;
    targetActivity.horizonalSv = null;
    targetActivity.llShortageTime = null;
    targetActivity.llPlateTime = null;
    targetActivity.llPlateAddress = null;
    targetActivity.tvPrices = null;

    // Each listener is removed before its field is nulled. otherCarList is cast back to
    // AdapterView because it is stored as a plain View, and setOnItemClickListener exists only on
    // AdapterView.
    back.setOnClickListener(null);
    back = null;
    share.setOnClickListener(null);
    share = null;
    ((AdapterView<?>) otherCarList).setOnItemClickListener(null);
    otherCarList = null;
    commit.setOnClickListener(null);
    commit = null;
    more.setOnClickListener(null);
    more = null;
    countTitle.setOnClickListener(null);
    countTitle = null;
    shortage.setOnClickListener(null);
    shortage = null;
    sellCar.setOnClickListener(null);
    sellCar = null;
    call.setOnClickListener(null);
    call = null;

    // Dropping the activity last both releases it and arms the guard above against any repeated
    // call.
    this.targetActivity = null;
  }
}
