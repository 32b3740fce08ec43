/*
 * Hosts the home screen as a React Native module inside the main tab activity, and sends bundle
 * load errors to the crash reporter. Lifecycle callbacks keep the shared bottom bar in step with
 * this fragment's visibility and send page-view events, using two flags so that the first resume
 * behaves differently from later ones. Search results that come back from the search screen go to
 * the main activity service, which opens the market listing. When the fragment is unhidden and
 * every bottom tab is disabled, the tabs are enabled again and the bottom container slides back to
 * its resting offset.
 */
package com.selvovel.homemine.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RadioGroup;

import com.sankuai.waimai.router.Router;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.event.main.service.IMainService;
import com.selvovel.commonmodules.BottomBarController;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.CityUtils;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.u2jsbridge.ReactManager;
import com.selvovel.u2jsbridge.base.BaseRNFragment;

public class HomeRnFragment extends BaseRNFragment {

    /**
     * True until the first onResume, so the native render timestamp event is logged once per
     * fragment instance.
     */
    private boolean isRenderPending = true;
    /**
     * Makes onResume skip the home_page view event the first time. Later resumes of a visible
     * fragment report it, and onShow reports it on a tab switch.
     */
    private boolean isFirstResume = true;

    /**
     * Returns the fragment itself; getThis delegates here.
     */
    public BaseFragment loadReactView() {
        return this;
    }

    @Override
    public boolean isDevMode() {
        return false;
    }

    @Override
    public boolean useLocalBundle() {
        return false;
    }

    @Override
    public BaseFragment getThis() {
        return loadReactView();
    }

    /**
     * Name of the React Native module to mount, taken from the build info rather than fixed in
     * this class.
     */
    @Override
    public String getModuleName() {
        return ReactManager.AppBuildInfo.getHomeModuleName();
    }

    @Override
    public void onLoadError(Exception e) {
        CrashReport.postCatchedException(e);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRenderPending) {
            // The event name carries the millisecond clock reading at the moment of the first
            // resume after "home_rn_render#native=".
            EventLogger.log(
                    "c",
                    "home_rn_render#native=" + System.currentTimeMillis(),
                    getPageId()
            );
            isRenderPending = false;
        }

        // The bar is shown only while this fragment is visible. onPause hides it under the same
        // check, so a hidden home tab never changes the bar.
        if (isVisible()) {
            BottomBarController.setHidden(false);
        }
        // The first resume only clears the flag; every later resume while visible logs a home_page
        // view.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (isVisible()) {
                EventLogger.log("w", "home_page", getPageId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            BottomBarController.setHidden(true);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        BottomBarController.onHomeShow();
        EventLogger.log("w", "home_page", getPageId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 25) { //首页页面跳转到搜索界面
            // Runs for any result code from the search screen, before the code is checked.
            CityUtils.setCitySelected(true);
            // If the service is null, each branch below only logs and no navigation happens.
            IMainService mainService = Router.getService(IMainService.class, "main_activity");
            switch (resultCode) {
                case 6:      //首页搜索按钮
                    // Result code 6 carries a typed or history search: word, query, the raw input,
                    // and for a history pick the saved local params and filter UI state as
                    // strings.
                    String word = data.getStringExtra("word");
                    String query = data.getStringExtra("query");
                    String input_word = data.getStringExtra("input_word");
                    boolean isChooseHistoryItem = data.getBooleanExtra("isChooseHistoryItem", false);
                    String historyLocalParams = data.getStringExtra("localParams");
                    String historyFilteUIBeanString = data.getStringExtra("historyFilteUIBeanString");
                    if (mainService != null) {
                        // A history pick uses the history route with the saved filter strings. Any
                        // other search passes the raw input word instead.
                        if (isChooseHistoryItem) {  //选择搜索历史界面的记录的item
                            mainService.goToMarketFragmentFormHistorySearchResult(getActivity(), "home_search", word, query, isChooseHistoryItem, historyLocalParams, historyFilteUIBeanString);
                        } else {
                            mainService.goToMarketFragmentFormSearchResult(getActivity(), "home_search", word, query, input_word);
                        }
                    } else {
                        Log.e("HomeRnFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
                    }
                    break;
                case 7:        //首页搜索的热搜按钮
                    // Result code 7 carries one serialized hot-keyword bean, which is forwarded
                    // with a true flag and the "home_search_hot_keyword" source.
                    SearchForHotKeywordBean searchForHotKeywordBean = (SearchForHotKeywordBean) data.getSerializableExtra("searchForHotKeywordBean");
                    if (mainService != null) {
                        mainService.goToMarketFragmentFormSearchResult(getActivity(), "home_search_hot_keyword", true, searchForHotKeywordBean);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bottom bar follows the hidden state directly, before the tab check below.
        BottomBarController.setHidden(hidden);

        // The tab group is looked up through the service again for each use and cast to
        // RadioGroup, so the service must return a RadioGroup here.
        if (!hidden
                && getRgTabGroup(getActivity()) != null
                && !hasEnabledChild((RadioGroup) getRgTabGroup(getActivity()))) {
            //底部Tab全部不可用时，重新启用并把底部栏移回原位
            enableChildren((RadioGroup) getRgTabGroup(getActivity()));
            // Animates translationY from the container's current offset to 0 over 500 ms with
            // acceleration, which moves a slid-out bar back into place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBottomContainer(getActivity()),
                    "translationY",
                    0f).setDuration(500);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Returns null and logs when the main activity service is missing; the null check in
     * onHiddenChanged relies on this.
     */
    private View getRgTabGroup(Activity activity) {
        IMainService mainService = Router.getService(IMainService.class, "main_activity");
        if (mainService != null) {
            return mainService.getRGTabGroup(activity);
        } else {
            Log.e("HomeRnFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
            return null;
        }
    }

    public View getBottomContainer(Activity activity) {
        IMainService mainService = Router.getService(IMainService.class, "main_activity");
        if (mainService != null) {
            return mainService.getBottomContainer(activity);
        } else {
            Log.e("HomeRnFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
            return null;
        }
    }

    /**
     * Returns true at the first enabled child. An empty group returns false, which leads
     * onHiddenChanged into the re-enable path.
     */
    private boolean hasEnabledChild(RadioGroup flbBottomBar) {
        for (int i = 0; i < flbBottomBar.getChildCount(); i++) {
            View childView = flbBottomBar.getChildAt(i);
            if (childView.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enables every direct child and leaves the checked tab unchanged.
     */
    public void enableChildren(RadioGroup flbBottomBar) {
        for (int i = 0; i < flbBottomBar.getChildCount(); i++) {
            View childView = flbBottomBar.getChildAt(i);
            childView.setEnabled(true);
        }
    }

    /**
     * Page id attached to every event this fragment logs.
     */
    public String getPageId() {
        return "u2_1";
    }

    @Override
    public void onClick(View v) {

    }
}
