/*
 * Base fragment that folds resume/pause, pager visibility hints and hide/show changes into one
 * onVisible/onInvisible pair. That pair sends browse-page and browse-quit events keyed by a pid
 * taken from the class name, and times how long the page stayed visible. Every activity launch
 * goes through the host BaseActivity with a default enter/exit animation pair. After the activity
 * is created, it gets a status layout from WidgetManager, assigns the empty, no-network and
 * loading layouts, and caches their child views. setEmptyView, setNonetView and the scale setters
 * use those cached views, so they must run after onActivityCreated.
 */
package com.selvovel.commonmodules.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.screenshotmonitor.ScreenShotListenManager;
import com.selvovel.support.statuspage.WidgetManager;
import com.selvovel.support.statuspage.model.IStatusLayout;

public abstract class BaseFragment extends BaseU2Fragment implements BaseUI<BaseFragment> {
    /**
     * Assigned in initDefaultView, so it and the view fields below stay null until
     * onActivityCreated has run.
     */
    public IStatusLayout mStatusLayout;
    /**
     * Set by ssBrowsePage when the page becomes visible and read by ssBrowseQuit to compute the
     * visible duration; it is 0 until the first onVisible.
     */
    public long          mStartTime     = 0;
    /** 宿主页面，onAttach 时记下 */
    public Activity mActivity;
    public  int           backButtonImgRes = 2131231969;

    @Override
    public String getPageName() {
        return "other";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; for any other context mActivity stays null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }

    public void startActivity(Intent intent) {
        // Uses -1 as request code, the same value as the three-argument overload, together with
        // the default animation pair that startActivityForResult(intent, requestCode) also uses.
        startActivityForResult(intent, -1, 2130771982, 2130772018);
    }

    public void startActivity(Intent intent, int enter_anim, int exit_anim) {
        startActivityForResult(intent, -1, enter_anim, exit_anim);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, 2130771982, 2130772018);
    }

    @Override
    public void startActivityForResultVariation(Intent intent, int requestCode) {
        // After the parent method starts the launch, the host's pending transition is replaced
        // with the default pair; the cast requires the host to be a BaseActivity.
        super.startActivityForResultVariation(intent, requestCode);
        ((BaseActivity) getActivity()).overridePendingTransition(2130771982, 2130772018);
    }

    /**
     * The other launch overloads all end here; the fragment must be attached to a BaseActivity,
     * otherwise the cast or the call on a null getActivity() throws.
     */
    public void startActivityForResult(Intent intent, int requestCode, int enter_anim, int exit_anim) {
        ((BaseActivity) getActivity()).startActivityForResult(intent, requestCode, enter_anim, exit_anim);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Status views are built here rather than earlier because initDefaultView passes
        // getActivity() to WidgetManager.
        initDefaultView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible only when the fragment is the current pager page and
        // is not hidden, so background pages start no browse timer.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The comparison runs before super stores the new hint, so repeating the current value
        // fires nothing; e.g. if the hint is already true, setUserVisibleHint(true) gives false
        // here.
        boolean changeVisibleState = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && changeVisibleState) {//如果此fragment在视界内执行，不在视界内将不执行
            // The hint is read after super, so the branch follows the newly stored value.
            if (getUserVisibleHint()) onVisible();
            else onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show are mapped straight to the pair, with no resume check.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    //需要提供可以让子类重写
    public void onVisible() {
        // Starts the visit timer and sends the browse event, then re-tags screenshot listening
        // with this page's pid.
        ssBrowsePage();
        setScreenTag();
    }

    //需要提供可以让子类重写
    public void onInvisible() {
        // Sends the quit event with the time elapsed since the last ssBrowsePage.
        ssBrowseQuit();

    }


    public String getPid() {
        // Returns an empty string unless overridden; the events in this class use
        // getPidByClassName instead.
        return "";
    }

    public String getPidByClassName() {
        return SSEventUtils.getPidByClassName(this.getClass().getName());
    }

    public void ssBrowsePage() {
        mStartTime = System.currentTimeMillis();
        // The hook lets a subclass rename the event before it is sent with type "w".
        String event = getEventBrowsePage("browse_page");
        SSEventUtils.sendGetOnEventUxinUrl("w", event, getPidByClassName());
    }

    private void setScreenTag() {

        String pid = getPidByClassName();
        // Each time the page becomes visible, the screenshot listener's tag is set to this page's
        // pid, so the tag follows the page currently shown.
        ScreenShotListenManager.getInstance(getActivity())
                .setTag(pid, null);
    }


    public String getEventBrowsePage(String event) {

        return event;
    }

    public String getEventBrowseQuit(String event) {

        return event;
    }

    public void ssBrowseQuit() {
        long endTime = System.currentTimeMillis();
        // Converts elapsed milliseconds to seconds rounded to two decimals: 12345 ms gives 12.345,
        // times 100 is 1234.5, rounded to 1235, divided by 100 is 12.35.
        float time = Math.round((float) (endTime - mStartTime) / 1000f * 100) / 100f;

        // The duration is appended before the subclass hook runs, e.g. "browse_quit#time=12.35",
        // and is then sent with type "q".
        String event = getEventBrowseQuit("browse_quit" + "#time=" + time);

        SSEventUtils.sendGetOnEventUxinUrl("q",
                event, getPidByClassName());
    }
    // 空布局

    public ImageView mEmptyIcon;
    public TextView  mEmptyMsg;
    public TextView  mEmptySecMsg;
    public TextView  mEmptyReload;
    /**
     * Spacers above and below the empty content; setEmptyViewScale sets their LinearLayout weights
     * to shift the content.
     */
    public View mEmptyUpZw;
    public View mEmptyDownZw;
    // 无网络布局

    public ImageView mNonetIcon;
    public TextView  mNonetMsg;
    public TextView  mNonetSecmsg;
    public TextView  mNonetReload;
    public View mNonetUpZw;
    /**
     * No-network spacers, weighted by setNonetViewScale.
     */
    public View mNonetDownZw;

    private void initDefaultView() {
        // 获取加入管理者
        mStatusLayout = WidgetManager.getInstance(getActivity()).get(IStatusLayout.class);
        // Each layout id is assigned before that view's children are looked up, so the cached
        // fields belong to the layout just set.
        mStatusLayout.setEmptyViewLayoutId(2131493112);
        mEmptyIcon = mStatusLayout.getEmptyView().findViewById(R.id.empty_icon);
        mEmptyMsg = mStatusLayout.getEmptyView().findViewById(R.id.empty_msg);
        mEmptySecMsg = mStatusLayout.getEmptyView().findViewById(R.id.empty_secmsg);
        mEmptyReload = mStatusLayout.getEmptyView().findViewById(R.id.empty_reload);

        mEmptyUpZw = mStatusLayout.getEmptyView().findViewById(R.id.empty_up_zw);
        mEmptyDownZw = mStatusLayout.getEmptyView().findViewById(R.id.empty_down_zw);

        mStatusLayout.setNoNetWorkViewLayoutId(2131493116);
        mNonetIcon = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_icon);
        mNonetMsg = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_msg);
        mNonetSecmsg = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_secmsg);
        mNonetReload = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_reload);

        mNonetUpZw = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_up_zw);
        mNonetDownZw = mStatusLayout.getNoNetworkView().findViewById(R.id.nonet_down_zw);

        mStatusLayout.setLoadingViewLayoutId(2131493115);


        // The reload views cached above also serve as the status layout's reload click targets.
        mStatusLayout.setCustomEmptyViewReloadClickId(R.id.empty_reload);
        mStatusLayout.setCustomNoNetWorkViewReloadClickId(R.id.nonet_reload);
    }


    /**
     * The icon is always set, and each text view is shown only for a non-empty string, while null
     * or "" makes it GONE so the remaining lines close up; e.g. (icon, "No data", null, "") shows
     * the icon and a single line.
     */
    public void setEmptyView(int iconResource, String msgText, String secMsg, String reload) {

        mEmptyIcon.setImageResource(iconResource);
        if (!TextUtils.isEmpty(msgText)) {
            mEmptyMsg.setText(msgText);
            mEmptyMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptyMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mEmptySecMsg.setText(secMsg);
            mEmptySecMsg.setVisibility(View.VISIBLE);
        } else {
            mEmptySecMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reload)) {
            mEmptyReload.setText(reload);
            mEmptyReload.setVisibility(View.VISIBLE);
        } else {
            mEmptyReload.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rules as setEmptyView to the no-network views.
     */
    public void setNonetView(int iconResource, String msgText, String secMsg, String reload) {

        mNonetIcon.setImageResource(iconResource);
        if (!TextUtils.isEmpty(msgText)) {
            mNonetMsg.setText(msgText);
            mNonetMsg.setVisibility(View.VISIBLE);
        } else {
            mNonetMsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secMsg)) {
            mNonetSecmsg.setText(secMsg);
            mNonetSecmsg.setVisibility(View.VISIBLE);
        } else {
            mNonetSecmsg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reload)) {
            mNonetReload.setText(reload);
            mNonetReload.setVisibility(View.VISIBLE);
        } else {
            mNonetReload.setVisibility(View.GONE);
        }
    }

    /**
     * The weights are relative to each other: (1, 2) gives the top spacer a third of the space the
     * two share and the bottom spacer two thirds. The casts require both spacers to sit in a
     * LinearLayout.
     */
    public void setEmptyViewScale(int upScale, int downScale) {
        LinearLayout.LayoutParams upParam = (LinearLayout.LayoutParams) mEmptyUpZw.getLayoutParams();
        upParam.weight = upScale;
        mEmptyUpZw.setLayoutParams(upParam);
        LinearLayout.LayoutParams downParam = (LinearLayout.LayoutParams) mEmptyDownZw.getLayoutParams();
        downParam.weight = downScale;
        mEmptyDownZw.setLayoutParams(downParam);
    }

    /**
     * Same weighting as setEmptyViewScale, applied to the no-network spacers.
     */
    public void setNonetViewScale(int upScale, int downScale) {
        LinearLayout.LayoutParams upParam = (LinearLayout.LayoutParams) mNonetUpZw.getLayoutParams();
        upParam.weight = upScale;
        mNonetUpZw.setLayoutParams(upParam);
        LinearLayout.LayoutParams downParam = (LinearLayout.LayoutParams) mNonetDownZw.getLayoutParams();
        downParam.weight = downScale;
        mNonetDownZw.setLayoutParams(downParam);
    }

    /**
     * No-op implementations of the parent's show/hide hooks.
     */
    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

}
