/*
 * Fragment that shows three SeeCarListFragment pages (全部, 喜欢, 咨询) in a pager, with a tab strip set
 * into the top bar and a right-hand text that switches the current page into and out of edit mode.
 * Setup runs in lifecycle order. onAttach stores the activity. onCreateView calls findView, which
 * builds the bar, the adapter and the page listener. onActivityCreated reads the arguments that
 * newInstance stored and moves the pager to the chosen tab. Edit state lives in the right text and
 * its tag: 编辑 with tag -1 means idle, and 取消 with tag 2 means editing. The static selectionIndex
 * and mCarString are shared by every instance and are read when pages are built. The pages are
 * reached through the adapter's position-keyed map, which also answers whether a car id appears in
 * the 喜欢 or 咨询 lists.
 */
package com.selvovel.u2market.seecarlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.statusbar.StatusBarManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.SeeCarListScrollViewPager;

import java.util.ArrayList;

public class FocusConsultingFragment extends BaseFragment {

    public ImageView mIv_back;
    public TextView mTv_right;
    /**
     * getPageTitle indexes this array by pager position, so its length must match the adapter's
     * count of 3.
     */
    public static String[] mTitles = {"全部", "喜欢", "咨询"};
    public TopBarLayout mTop_bar;
    /**
     * 状态栏占位视图
     */
    public View mTop_status_bar;
    /**
     * Set in onAttach, which runs before onCreateView. findView therefore sees it when deciding
     * whether the back button is visible.
     */
    public Activity mactivity;
    public SeeCarListScrollViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public SectionsPagerAdapter adapter;
    /**
     * Holds the page that was current before the latest onPageSelected, so that page can leave
     * edit mode and clear its selection.
     */
    public int lastIndex = 0;
    /**
     * Position key into the adapter map that every edit, refresh and visibility action uses.
     */
    public int currentIndex = 0;
    /**
     * Suppresses the tab-switch event for the first page selection the listener receives.
     */
    public boolean isFirst = true;
    /**
     * Static and written in onActivityCreated. getSeeCarListFragment reads it when building a
     * page, so the value set last by any instance wins.
     */
    public static String mCarString;

    /**
     * Static tab index read from the arguments; onActivityCreated uses it to pick the initial
     * page.
     */
    public static int selectionIndex;

    /**
     * The bundle is only read in onActivityCreated. The index is the tab to open, from 0 to 2.
     */
    public static FocusConsultingFragment newInstance(int index, String carString) {
        FocusConsultingFragment fragment = new FocusConsultingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selection_index", index);
        bundle.putString("car_string", carString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_see_focus_consulting, container, false);
        // Must run here, before onActivityCreated, because that method uses viewPager.
        findView(view);
        return view;
    }

    public final void findView(View view) {
        mTop_bar = (TopBarLayout) view.findViewById(R.id.top_bar);
        mTop_status_bar = view.findViewById(R.id.top_status_bar);

        StatusBarManager statusBarManager = new StatusBarManager(getActivity());
        //状态栏高度
        int statusBarHeight = statusBarManager.getSafeInsetTop();

        // Sets the placeholder's height to the top safe inset, so the bar starts below the status
        // bar.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mTop_status_bar.setLayoutParams(params);


        // The tab strip is inflated on its own and placed in the top bar as a custom title,
        // replacing the hidden default title.
        View titleView = View.inflate(getContext(), R.layout.layout_consultation_tablayout, null);

        tabLayout = titleView.findViewById(R.id.tablayout);
        tabLayout.setTabPadding(8);

        CommonSimpleTopBar commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar()
                .setTitleVisible(false)
                .addCustomTitle(titleView)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mactivity != null) {
                            mactivity.finish();
                        }
                    }
                }).setRightTextAttri("编辑", 14, getResources().getColor(R.color.gray_79))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A page that is not yet instantiated is skipped. Afterwards
                        // setViewVisibility may still hide the button and reset it to 编辑 if the
                        // current page holds no cars.
                        if ("编辑".equals(mTv_right.getText().toString())) {
                            mTv_right.setText("取消");
                            mTv_right.setTag(2);
                            if (adapter.getFragments().get(currentIndex) != null) {
                                adapter.getFragments().get(currentIndex).onEditItemClick();
                            }
                        } else if ("取消".equals(mTv_right.getText().toString())) {
                            mTv_right.setText("编辑");
                            mTv_right.setTag(-1);
                            if (adapter.getFragments().get(currentIndex) != null) {
                                adapter.getFragments().get(currentIndex).onCancleItemClick();
                            }

                        }
                        setViewVisibility();
                    }
                })
                .setRightTextVisible(false);
        //left
        mIv_back = (ImageView) commonSimpleTopBar.getLeftButtonView();
        //right
        mTv_right = commonSimpleTopBar.getRightTextView();

        viewPager = view.findViewById(R.id.activity_see_car_list_view_pager);

        adapter = new SectionsPagerAdapter(getChildFragmentManager());

        viewPager.setScanScroll(false);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old index is saved before it is overwritten, so the steps below can act on
                // the page being left.
                lastIndex = currentIndex;
                currentIndex = position;
                // Edit mode never carries over to another tab. If the user was editing, the button
                // resets and the page just left is told to cancel.
                if (mTv_right.getVisibility() == View.VISIBLE && "取消".equals(mTv_right.getText().toString())) {
                    mTv_right.setText("编辑");
                    mTv_right.setTag(-1);
                    if (adapter.getFragments().get(lastIndex) != null) {
                        adapter.getFragments().get(lastIndex).onCancleItemClick();
                    }
                }
                if (adapter.getFragments() != null) {
                    setViewVisibility();
                }

                if (adapter.getFragments().get(lastIndex) != null) {
                    // Clears the selection on the page just left.
                    adapter.getFragments().get(lastIndex).clearFocusConsulSelectArray(true);
                }

                if (!isFirst) {
                    // Positions are sent 1-based; switching to 咨询 (position 2) sends
                    // "tab_collect#tab=3".
                    SSEventUtils.sendGetOnEventUxinUrl("c", "tab_collect#tab=" + (position + 1), "u2_38");
                }
                isFirst = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The back button shows only inside SeeCarListActivity. INVISIBLE keeps its space in other
        // hosts.
        if (mactivity != null && mactivity instanceof SeeCarListActivity) {
            mIv_back.setVisibility(View.VISIBLE);
        } else {
            mIv_back.setVisibility(View.INVISIBLE);
        }
        mTv_right.setTag(-1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the bundle set by newInstance.
        selectionIndex = getArguments().getInt("selection_index");
        mCarString = getArguments().getString("car_string");
        // If the index is not 0, this triggers onPageSelected. currentIndex is then set directly
        // so it is right even when no selection callback fires.
        viewPager.setCurrentItem(selectionIndex);
        currentIndex = selectionIndex;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mactivity = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page event with source 3 is sent only when the fragment becomes visible outside
        // SeeCarListActivity.
        if (!hidden) {
            if (mactivity == null || !(mactivity instanceof SeeCarListActivity)) {
                eventPage(3);
            }
        }
    }

    /**
     * 刷新界面
     */
    public void update() {
        // Refreshes only the current page; if that page is not instantiated, nothing happens.
        if (adapter != null && adapter.getFragments() != null && adapter.getFragments().get(currentIndex) != null) {
            adapter.getFragments().get(currentIndex).updateList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and onShow send the "add_follow_action" broadcast when the cart manager
        // reports a newly added car.
        if (ShoppingCartManager.getInstance().hasNewCarAdded() && getActivity() != null) {
            getActivity().sendBroadcast(new Intent("add_follow_action"));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (ShoppingCartManager.getInstance().hasNewCarAdded() && getActivity() != null) {
            getActivity().sendBroadcast(new Intent("add_follow_action"));
        }
    }

    /**
     * Each page the pager attaches, built or restored, is recorded in currentFragments, keyed by position; that map is the
     * fragment's only handle on its child lists.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled both by getSeeCarListFragment for new pages and by instantiateItem for reused
         * ones, and keyed by positions 0 to 2.
         */
        public final SparseArray<SeeCarListFragment> currentFragments = new SparseArray<>();


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        public SparseArray<SeeCarListFragment> getFragments() {
            return currentFragments;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already in the manager without calling
            // getItem. Recording the item here keeps the map filled after the fragment is
            // recreated.
            Object item = super.instantiateItem(container, position);
            if (item instanceof SeeCarListFragment) {
                currentFragments.put(position, (SeeCarListFragment) item);
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            if (selectionIndex == 0) {
                return getSeeCarListFragment(position, currentFragments);
            } else if (selectionIndex == 1) {
                return getSeeCarListFragment(position, currentFragments);
            } else if (selectionIndex == 2) {
                return getSeeCarListFragment(position, currentFragments);
            }
            return getSeeCarListFragment(position, currentFragments);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Creates a page for the position, passes it the car string only when that string is
     * non-empty, and registers the page in the map. instantiateItem later puts the same object
     * again.
     */
    public static SeeCarListFragment getSeeCarListFragment(int position, SparseArray<SeeCarListFragment> currentFragments) {

        SeeCarListFragment fragment = SeeCarListFragment.newInstance(position);
        if (!TextUtils.isEmpty(mCarString)) {
            fragment.setCarDetailsData(mCarString);
        }
        currentFragments.put(position, fragment);
        return fragment;
    }

    public final void eventPage(int source) {
        // Source 3 gives the event path "collect_page#from=3".
        String sppendString = "#from=" + source;

        //埋点
        SSEventUtils.sendGetOnEventUxinUrl("w", "collect_page" + sppendString, "u2_38");
    }

    public int getCurrentTabIndex() {
        return currentIndex;
    }

    public void setViewVisibility() {

        // Leaves the button unchanged when the current page does not exist.
        if (adapter.getFragments().get(currentIndex) == null) {
            return;
        }

        int carCount = adapter.getFragments().get(currentIndex).seeCarListCount();
        // Any count of 1 or more shows the button. A count of 0 hides it and resets it to the idle
        // 编辑 / -1 state, so a new edit session cannot start on an empty list.
        if (carCount > 1) {
            mTv_right.setVisibility(View.VISIBLE);
        } else if (carCount == 1) {
            mTv_right.setVisibility(View.VISIBLE);
        } else {
            mTv_right.setText("编辑");
            mTv_right.setTag(-1);
            mTv_right.setVisibility(View.GONE);
        }
    }

    /**
     * 设置编辑按钮可见性
     */
    public void setEditViewVisibility(boolean show) {
        // Does nothing when the current page is absent. Otherwise the button is shown only if show
        // is true and the page has at least one car; in every other case it is hidden and reset to
        // idle.
        if (adapter.getFragments().get(currentIndex) != null) {
            int carCount = adapter.getFragments().get(currentIndex).seeCarListCount();
            if (carCount >= 1) {
                if (show) {
                    mTv_right.setVisibility(View.VISIBLE);
                } else {
                    mTv_right.setText("编辑");
                    mTv_right.setTag(-1);
                    mTv_right.setVisibility(View.GONE);
                }
            } else {
                mTv_right.setText("编辑");
                mTv_right.setTag(-1);
                mTv_right.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 根据车id判断是否是喜欢的车源
     */
    public boolean getIsFoucs(String carid) {
        // Looks only at position 1 ("喜欢") and checks only entries with dataType 0. Returns false
        // while that page does not exist.
        if (adapter.getFragments().get(1) == null) {
            return false;
        }
        // Returns on the first entry whose car id equals the argument.
        ArrayList<SeeCarListDataSet> mSeeCarListDataSets = adapter.getFragments().get(1).getSeeCarListDataSet();
        if (mSeeCarListDataSets != null) {
            for (SeeCarListDataSet listDataSet : mSeeCarListDataSets) {
                if (listDataSet == null) {
                    continue;
                }
                if (listDataSet.getDataType() == 0 && listDataSet.getSearchViewListData() != null) {
                    if (listDataSet.getSearchViewListData().getCarid().equals(carid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据车id判断是否是咨询过的车源
     */
    public boolean getIsConsulting(String mCarId) {
        // Same scan as getIsFoucs, but it checks position 2 (咨询) and also guards against a null
        // adapter or map.
        if (adapter != null && adapter.getFragments() != null && adapter.getFragments().get(2) != null) {
            ArrayList<SeeCarListDataSet> mSeeCarListDataSets = adapter.getFragments().get(2).getSeeCarListDataSet();
            if (mSeeCarListDataSets != null) {
                for (SeeCarListDataSet listDataSet : mSeeCarListDataSets) {
                    if (listDataSet == null) {
                        continue;
                    }
                    if (listDataSet.getDataType() == 0 && listDataSet.getSearchViewListData() != null) {
                        if (listDataSet.getSearchViewListData().getCarid().equals(mCarId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
