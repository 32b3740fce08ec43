/*
 * Feeds an IndicatorViewPager with one tab view per title and one fragment per page, both taken by
 * position from the arrays passed to the constructor. The page count comes from the fragments, so
 * titles needs at least as many entries. setCompareNum stores the number and tells the pager to
 * redraw, so the tab label picks up the new count.
 */
package com.selvovel.u2market.modelcomparison;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.selvovel.u2market.R;

import java.util.List;

/**
 * Tabs and pages of the model comparison screen: one tab per title, one fragment per page. The
 * comparison tab shows how many models are being compared.
 */
public class ModelComparisonAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final LayoutInflater inflater;
    private final List<Fragment> fragments;
    private final String[] titles;
    /**
     * Stays 0 until setCompareNum is called; at 0 the comparison tab shows its plain title.
     */
    private int compareNum;

    public ModelComparisonAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.inflater = LayoutInflater.from(context);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setCompareNum(int compareNum) {
        this.compareNum = compareNum;
        // Without this notify, the tab keeps the old count until it is drawn again for some other
        // reason.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tab views are recycled, but the label is set on every call, so a reused view never keeps
        // an old count.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.model_comparison_tab, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.id_model_comparison_activity);
        // The count follows the comparison tab's title, e.g. "车型对比(3)"; none while it is 0.
        if (position == 1 && compareNum > 0) {
            textView.setText(titles[position] + "(" + compareNum + ")");
        } else {
            textView.setText(titles[position]);
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
