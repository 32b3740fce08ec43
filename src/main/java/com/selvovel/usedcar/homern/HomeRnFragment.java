/*
 * Runs the app's home tab as a page rendered by the BaseRNFragment base class, loading the bundle
 * named by RnBundleConfig. It keeps the shared HomeVisibility state in step with resume, pause and
 * hide, and logs home page views and a one-off render timestamp. Search page results with request
 * code 25 are turned into market-list navigation through the IMainService looked up from the
 * router. When the tab is shown again and every bottom tab is disabled, it re-enables them and
 * slides their container back into place. Every lifecycle override wraps its super call with the
 * matching instrumentation hooks.
 */
package com.selvovel.usedcar.homern;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sankuai.waimai.router.Router;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.event.main.service.IMainService;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.HomeVisibility;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.modules.bridge.DataManager;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.u2jsbridge.RnBundleConfig;
import com.selvovel.u2jsbridge.base.BaseRNFragment;
import com.selvovel.u2market.config.U2MarketConfig;

@NBSInstrumented
public class HomeRnFragment extends BaseRNFragment {
	/**
	 * Called before and after each lifecycle super call; onCreateView also lets it wrap the
	 * returned view.
	 */
	public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    /**
     * The first resume logs no home_page view; later resumes log one only while visible, and
     * onTabShow logs one each time the tab is selected.
     */
    private boolean isFirstResume = true;
    /**
     * The render event is logged once per fragment instance, with the current epoch milliseconds
     * placed in the event name after "#native=".
     */
    private boolean needRenderLog = true;

    @Override
    public Object getHostObject(){
        return getSelf();
    }
    @Override
    public void onAttach(Activity activity) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }

        super.onAttach(activity);

        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onResume() {
		if (instrumentation != null) {
			instrumentation.onResumeBefore();
		}

        super.onResume();
        if (needRenderLog) {
            AnalyticsUtils.track("c", "home_rn_render#native=" + System.currentTimeMillis(), getPid(), false);
            needRenderLog = false;
        }
        // Only a visible fragment marks home as shown, so a hidden tab resuming with its activity
        // leaves HomeVisibility alone.
        if (isVisible()) {
            HomeVisibility.setHidden(false);
        }
        if (isFirstResume) {
            isFirstResume = false;
        } else if (isVisible()) {
            AnalyticsUtils.track("w", "home_page", getPid(), false);
        }

		if (instrumentation != null) {
			instrumentation.onResumeAfter();
		}
    }

    @Override
    public void onPause() {
		if (instrumentation != null) {
			instrumentation.onPauseBefore();
		}

        super.onPause();
        if (isVisible()) {
            HomeVisibility.setHidden(true);
        }
		if (instrumentation != null) {
			instrumentation.onPauseAfter();
		}
    }

    /**
     * Tab 被选择时回调
     */
    @Override
    public void onTabShow() {
        super.onTabShow();
        HomeVisibility.markShown();
        AnalyticsUtils.track("w", "home_page", getPid(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索页返回
        if (requestCode == 25) {
            U2MarketConfig.fromSearch = true;
            // Looked up by the "main_activity" key; when it is absent the result is only logged
            // and no navigation happens.
            IMainService service = (IMainService) Router.getService(IMainService.class, "main_activity");
            switch (resultCode) {
                case 7:
                    SearchForHotKeywordBean searchForHotKeywordBean = (SearchForHotKeywordBean) data.getSerializableExtra("searchForHotKeywordBean");
                    if (service != null) {
                        service.goToMarketFragmentFormSearchResult(getActivity(), "home_search_hot_keyword", true, searchForHotKeywordBean);
                    } else {
                        Log.e("HomeRnFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
                    }
                    break;
                case 6:
                    String word = data.getStringExtra("word");
                    String query = data.getStringExtra("query");
                    String inputword = data.getStringExtra("input_word");
                    boolean isChooseHistoryItem = data.getBooleanExtra("isChooseHistoryItem", false);
                    String postLocalParams = data.getStringExtra("localParams");
                    if (service != null) {
                        // A history pick passes word, query, the flag and the stored local params;
                        // a typed search passes word, query and the raw input word.
                        if (isChooseHistoryItem) {
                            service.goToMarketFragmentFormHistorySearchResult(getActivity(), "home_search", word,
                                    query, isChooseHistoryItem, postLocalParams);
                        } else {
                            service.goToMarketFragmentFormSearchResult(getActivity(), "home_search", word, query, inputword);
                        }
                    } else {
                        Log.e("HomeRnFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		NBSActionInstrumentation.onClickEventExit();
    }

	@Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HomeVisibility.setHidden(hidden);
        // 标签全部不可用时恢复可用，并播放位移动画
        if (!hidden) {
            // The tab group comes from DataManager. A group with zero children also counts as
            // having no enabled child, so the loop does nothing but the animation still runs.
            if (!hasEnabledChild((android.widget.RadioGroup) DataManager.getInstance().getTabGroup())) {
                enableAllChildren((android.widget.RadioGroup) DataManager.getInstance().getTabGroup());

                // Animates translationY to 0 over 500ms with an accelerating curve, bringing the
                // tab container back from any offset it was left at.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(DataManager.getInstance().getTabContainer(), "translationY", 0f).setDuration(500);
                objectAnimator.setInterpolator(new AccelerateInterpolator());
                objectAnimator.start();
            }
        }
    }

    /**
     * Returns on the first enabled child; false when no child is enabled or there are none.
     */
    private boolean hasEnabledChild(RadioGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).isEnabled()) return true;
        }
        return false;
    }

    // Enable all children' enabled state, don't change container
    public void enableAllChildren(RadioGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setEnabled(true);
        }
    }

    @Override
    public String getBundleName() {
        return RnBundleConfig.INSTANCE.getBundleName();
    }

    @Override
    public void reportException(Exception e) {
        // Exceptions reported by the page are sent to crash reporting as caught exceptions instead
        // of being thrown.
        CrashReport.postCatchedException(e);
    }

    @Override
    public boolean shouldShowHeader() {
        // Both the header and the loading view are turned off for this page.
        return false;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public String getPid() {
        // A fixed pid, used by every tracking call in this fragment.
        return "u2_1";
    }

    public BaseFragment getSelf() {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onActivityCreatedBefore();
		}

        super.onActivityCreated(savedInstanceState);

		if (instrumentation != null) {
			instrumentation.onActivityCreatedAfter();
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onCreateBefore();
		}

        super.onCreate(savedInstanceState);

		if (instrumentation != null) {
			instrumentation.onCreateAfter();
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onCreateViewBefore();
		}

        View view = super.onCreateView(inflater, container, savedInstanceState);

		if (instrumentation != null) {
			instrumentation.onCreateViewAfter();
		}

        // The view returned may be the instrumentation's wrapper rather than the one the base
        // class built.
        view = instrumentation != null ? instrumentation.injectContentView(view) : view;
        return view;
    }

    @Override
    public void onDestroy() {
    	// The super call runs first here, so the instrumentation's destroy hook comes after the
    	// base cleanup.
    	super.onDestroy();

		if (instrumentation != null) {
			instrumentation.onDestroy();
		}
    }

    @Override
    public void onStart() {
		if (instrumentation != null) {
			instrumentation.onStartBefore();
		}

    	super.onStart();

		if (instrumentation != null) {
			instrumentation.onStartAfter();
		}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onViewCreatedBefore();
		}

        super.onViewCreated(view, savedInstanceState);

		if (instrumentation != null) {
			instrumentation.onViewCreatedAfter();
		}
    }

}
