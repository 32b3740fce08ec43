// Stand-in for ViewPagerIndicator's (shizhefei) Indicator: a row of tabs fed by an IndicatorAdapter.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** The pages are between position and position + 1, positionOffset of the way. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnIndicatorItemClickListener {
        /** Returns true to keep the tap from selecting the tab. */
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab, 0 for the others, in between while pages move. */
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {
        /**
         * Only one observer is held, so notifyDataSetChanged rebuilds just the last indicator
         * given this adapter, while the library's adapter keeps a set of observers.
         */
        private Runnable mObserver;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            if (mObserver != null) {
                mObserver.run();
            }
        }

        void setObserver(Runnable observer) {
            mObserver = observer;
        }
    }
}
