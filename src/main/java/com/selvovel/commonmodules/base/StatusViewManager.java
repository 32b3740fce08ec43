/*
 * Builds and toggles loading and no-network overlays inside a given container, with an optional
 * empty view, and optionally adds a floating back-to-top button for an AbsListView or
 * MyScrollView. The constructor inflates both overlays, adds them hidden to root and makes the
 * loading overlay swallow touches. onLoading, onSuccess and onFailure then switch which overlay is
 * visible. The button can appear only after a scroll threshold is passed and only while
 * ISBUTTONGONE is false.
 */
package com.selvovel.commonmodules.base;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.view.MyScrollView;

/**
 * Function : 状态View管理
 */

public class StatusViewManager {
    public View viewLoading;
    public View viewNoNetwork;
    public View viewEmpty;
    /**
     * The nonet_reload view; onFailure(listener) attaches its listener here, so the no-network
     * layout must contain that id.
     */
    public TextView viewNoNetworkButton;

    public LayoutInflater mInflater;
    /**
     * Default no-network layout; a constructor argument other than -1 replaces it.
     */
    public int mNoNetWorkLayout = 2131493116;

    public Button button;
    /**
     * While true, every scroll callback keeps the floating button GONE; set it to false to let the
     * button appear.
     */
    public boolean ISBUTTONGONE = true;

    public StatusViewManager(ViewGroup root,
                             LayoutInflater inflater) {
        // -1 means no bottom-margin override and the default no-network layout; a null scroll view
        // means no floating button.
        this(-1, null, root, inflater, -1);
    }

    public StatusViewManager(View sv, ViewGroup root,
                             LayoutInflater inflater, int noNetWorkLayout) {
        this(-1, sv, root, inflater, noNetWorkLayout);
    }

    public StatusViewManager(int specialsize, View sv, ViewGroup root,
                             LayoutInflater inflater) {
        this(specialsize, sv, root, inflater, -1);
    }

    /**
     * @param sv         能滑动的控件
     * @param root       状态视图所添加到的容器
     * @param inflaterin 布局加载器
     */
    public StatusViewManager(int specialsize, View sv, final ViewGroup root,
                             LayoutInflater inflaterin, int noNetWorkLayout) {
        super();
        this.mInflater = inflaterin;
        if (noNetWorkLayout != -1)
            this.mNoNetWorkLayout = noNetWorkLayout;
        // The overlays are inflated without a parent and added to root at the end, after any
        // floating button.
        viewLoading = mInflater.inflate(2131493115, null);
        viewNoNetwork = mInflater.inflate(mNoNetWorkLayout, null);
        viewNoNetworkButton = (TextView) viewNoNetwork
                .findViewById(R.id.nonet_reload);
        if (sv != null) {
            if (sv instanceof AbsListView) {
                final AbsListView slidingView = (AbsListView) sv;
                // Inflating with root as parent attaches the button layout to root, which is why
                // root.findViewById can find the button.
                inflaterin.inflate(2131493082, root);
                button = (Button) root.findViewById(R.id.common_float);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slidingView.setSelection(0);
                    }
                });
                // specialsize replaces only the bottom margin; the cast requires root to give its
                // children FrameLayout params.
                if (specialsize != -1) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) button.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin, specialsize);
                }
                slidingView.setOnScrollListener(new AbsListView.OnScrollListener() {

                    // Largest visibleItemCount seen so far, used as the scroll threshold.
                    private int maxCount;

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        if (maxCount < visibleItemCount) {
                            maxCount = visibleItemCount;
                        }
                        // Example: if at most 8 rows have been visible at once, the button appears
                        // once the first visible index exceeds 8, about a screen down.
                        if (firstVisibleItem > maxCount && !ISBUTTONGONE) {
                            button.setVisibility(View.VISIBLE);
                        } else {
                            button.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (sv instanceof MyScrollView) {
                final MyScrollView slidingView = (MyScrollView) sv;
                inflaterin.inflate(2131493082, root);
                button = (Button) root.findViewById(R.id.common_float);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slidingView.scrollTo(0, 0);
                    }
                });
                if (specialsize != -1) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) button.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin,
                            layoutParams.topMargin,
                            layoutParams.rightMargin, specialsize);
                }
                slidingView.setMyScrollViewListener(new MyScrollView.MyScrollViewListener() {
                    @Override
                    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // For scroll views the threshold is a fixed scrollY of 1000 pixels.
                        if (y > 1000 && !ISBUTTONGONE) {
                            button.setVisibility(View.VISIBLE);
                        } else {
                            button.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        // Children added later draw above earlier ones, so loading covers no-network and both
        // cover the button.
        root.addView(viewNoNetwork);
        root.addView(viewLoading);
        setViewGone(viewLoading);
        setViewGone(viewNoNetwork);
        init();
    }

    /**
     * The always-true listener consumes every touch, so content under the loading overlay receives
     * none while it shows.
     */
    public final void init() {
        View.OnTouchListener l = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        viewLoading.setOnTouchListener(l);
    }

    /**
     * Optional; onEmpty does nothing until this runs. The empty view starts hidden and swallows
     * touches.
     */
    public void setEmptyTypeByLayoutId(ViewGroup root, int id) {
        viewEmpty = mInflater.inflate(id, null);
        root.addView(viewEmpty);
        viewEmpty.setVisibility(View.GONE);
        intercepteTouch(viewEmpty);
    }

    public final void intercepteTouch(View viewEmpty) {
        viewEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Only shows the empty view; nothing here hides it again or touches the other overlays.
     */
    public void onEmpty() {
        if (viewEmpty != null) {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void onLoading() {
        setViewGone(viewNoNetwork);
        setViewVisible(viewLoading);

    }

    /**
     * If the no-network page is up, the loading view gets an opaque background and covers it;
     * otherwise its background is transparent and the content shows beneath.
     */
    public void onLoading_light() {
        if (isShowNoNetwork()) {
            setViewVisible(viewLoading, -1);
        } else {
            setViewVisible(viewLoading, 0);
        }
        setViewGone(viewNoNetwork);
    }

    public void onSuccess() {
        setViewGone(viewLoading);
        setViewGone(viewNoNetwork);
    }

    public final void onFailure() {
        setViewGone(viewLoading);
        setViewVisible(viewNoNetwork);
    }

    public void onLoading(
            View.OnClickListener onLoadingClickListener) {
        onLoading();
        viewLoading.setOnClickListener(onLoadingClickListener);
    }

    public void onFailure(
            View.OnClickListener onNoNetworkClickListener) {
        onFailure();
        viewNoNetworkButton.setOnClickListener(onNoNetworkClickListener);
    }

    public void onFailure(
            View.OnClickListener onNoNetworkClickListener, int id) {
        onFailure();
        // Falls back to the whole no-network view when the id is not found in it.
        if (viewNoNetwork.findViewById(id) != null) {
            viewNoNetwork.findViewById(id).setOnClickListener(onNoNetworkClickListener);
        } else {
            viewNoNetwork.setOnClickListener(onNoNetworkClickListener);
        }
    }

    public boolean isShowNoNetwork() {
        if (viewNoNetwork != null && viewNoNetwork.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    public final void setViewGone(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    public final void setViewVisible(View view) {
        setViewVisible(view, -1);
    }

    /**
     * resid goes to setBackgroundColor as a color int: -1 is opaque white and 0 is transparent.
     */
    public final void setViewVisible(View view, int resid) {
        if (view != null) {
            view.setBackgroundColor(resid);
            view.setVisibility(View.VISIBLE);
        }
    }

}
