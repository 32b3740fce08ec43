/*
 * Hosts a two-tab pager holding a model selection fragment and the comparison fragment, built
 * together in initUI. The comparison fragment's add-car callback switches the pager to the
 * selection tab. The activity listens for ModelCompareNumEvent and ModelCompareDeleteEvent, keeps
 * a running count of compared models and pushes it to the tab adapter; registration is tied to
 * onStart and onStop, with an extra registration in onCreate.
 */
package com.selvovel.u2market.modelcomparison;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.solrino.event.modelcompare.ModelCompareDeleteEvent;
import com.solrino.event.modelcompare.ModelCompareNumEvent;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen with a tab for choosing car models and a tab comparing them.
 */

public class ModelComparisonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels in the same order as the fragments list: selection first, comparison second.
     */
    public static String[] titles = {"\u9009\u62e9\u8f66\u578b", "\u8f66\u578b\u5bf9\u6bd4"};
    public ModelComparisonAdapter adapter;
    /**
     * Running total starting at 0, moved by one per add, remove or delete event; it is not checked
     * against any bound.
     */
    public int compareNum;
    public List<Fragment> fragments;
    public IndicatorViewPager indicatorViewPager;
    public ModelCompareFragment mModelCompareFragment;
    public ImageView modelComparisonCancelTv;
    public FixedIndicatorView modelComparisonIndicator;
    public ViewPager modelComparisonVp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492971);
        EventBusUtils.register(this);
        findView();
        initUI();
    }

    @Override
    public void initUI() {
        int textColor = getResources().getColor(2131099790);
        int barColor = getResources().getColor(2131099819);
        // The same colour is set for the selected and unselected tab text, so only the size, 17
        // against 15, varies between tabs.
        OnTransitionTextListener listener = new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View view, int position) {
                return view instanceof TextView ? (TextView) view : (TextView) view.findViewById(2131297982);
            }
        };
        listener.setColor(textColor, textColor);
        listener.setSize(17.0F, 15.0F);
        this.modelComparisonIndicator.setOnTransitionListener(listener);
        // The tab underline bar uses the configured bar colour, height 6 and a drawable resource,
        // with its width set to 40.
        ColorBar bar = new ModelComparisonColorBar(this, barColor, 6, 2131230992);
        bar.setWidth(40);
        this.modelComparisonIndicator.setScrollBar(bar);
        mModelCompareFragment = new ModelCompareFragment();
        // The listener must be set before the fragment can show its empty page, because both its
        // buttons call it.
        mModelCompareFragment.setOnAddCarListener(new ModelCompareFragment.OnAddCarListener() {
            @Override
            public void onAddCar() {
                //switch to the model selection tab
                indicatorViewPager.setCurrentItem(0, true);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(new ModelSelectFragment());
        fragments.add(mModelCompareFragment);
        indicatorViewPager = new IndicatorViewPager(this.modelComparisonIndicator, modelComparisonVp);
        adapter = new ModelComparisonAdapter(this, getSupportFragmentManager(), fragments, titles);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                if (position == 0) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "cartype_tab#tab=1", "u2_220");
                } else if (position == 1) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "cartype_tab#tab=2", "u2_220");
                }
                // Returning false does not consume the click; the handler only sends a tab
                // analytics event.
                return false;
            }
        });
        indicatorViewPager.setAdapter(adapter);
        // The screen opens on the selection tab, matching the fragment's initial empty page.
        indicatorViewPager.setCurrentItem(0, true);
    }

    public final void findView() {
        modelComparisonCancelTv = (ImageView) findViewById(2131297979);
        modelComparisonCancelTv.setOnClickListener(this);
        modelComparisonIndicator = (FixedIndicatorView) findViewById(2131297980);
        modelComparisonVp = (ViewPager) findViewById(2131297983);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131297979) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered while started and unregistered in onStop, so count events posted while
        // stopped are not delivered here.
        EventBusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    /**
     * Updates the compared-model count shown on the tab.
     */
    @Subscribe
    public void onModelCompareNum(ModelCompareNumEvent modelCompareNumEvent) {
        // Count follows adds and removes one for one; e.g. two adds then one remove gives 1, which
        // the adapter then shows.
        if (modelCompareNumEvent.mAdd_cut) {
            compareNum++;
        } else {
            compareNum--;
        }
        adapter.setCompareNum(compareNum);
    }

    @Subscribe
    public void onModelCompareNum(ModelCompareDeleteEvent modelCompareDeleteEvent) {
        if (modelCompareDeleteEvent != null) {
            compareNum--;
        }
        adapter.setCompareNum(compareNum);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
