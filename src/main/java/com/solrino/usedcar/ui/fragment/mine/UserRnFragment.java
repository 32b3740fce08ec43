/*
 * An RN view fragment for the user page: it supplies its bundle URL from RnBundleConfig and turns
 * off swipe refresh and preloading, while BaseRNFragment does the rendering. Around that it
 * records page analytics. onShow2 logs a page view and stamps pageStartTime; onHide, and onPause
 * while visible, log a "my_quit" event with the elapsed seconds. It also runs a phone-consult flow
 * that asks for CALL_PHONE before dialing. The constructor stores each new instance in a static
 * field, and lifecycle overrides wrap their superclass calls with Fragmentv4Instrumentation hooks.
 */
package com.solrino.usedcar.ui.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sankuai.waimai.router.Router;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.event.main.service.IMainService;
import com.solrino.usedcar.R;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.CommonHelper;
import com.selvovel.commonmodules.config.TrackEvents;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2jsbridge.base.BaseRNFragment;
import com.selvovel.u2jsbridge.RnBundleConfig;

import java.util.List;

import org.json.JSONObject;

/**
 * rn 视图
 */
@NBSInstrumented
public class UserRnFragment extends BaseRNFragment implements PermissionUtils.PermissionCallbacks {
    /**
     * Holds the most recently constructed fragment; it is null until the first constructor call,
     * and nothing shown resets it.
     */
    private static UserRnFragment instance = null;

    public static UserRnFragment getInstance() {
        return instance;
    }

    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();
    @Override
    public Object getHost() {
        return getHostFragment();
    }

    public UserRnFragment() {
        // Every construction, including recreation by the framework, overwrites the static
        // reference, so getInstance returns the latest instance.
        instance = this;
    }

    /**
     * 页面启动时间
     */
    private long pageStartTime = 0;

    /**
     * 是否已经汇报过退出事件
     */
    private boolean exitReported = false;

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
        // CommonHelper.onPageVisible is called only when the fragment is actually shown; a hidden
        // fragment that resumes is not reported.
        if (this.isVisible()) {
            CommonHelper.onPageVisible();
        }
        Log.e("UserRnFragment ", "onResume()");
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        try {
            if (this.isVisible()) {
                // Elapsed time is whole seconds by integer division; for example, 65,400 ms since
                // onShow2 gives "my_quit#time=65".
                AnalyticsUtils.trackEventDetail("q", "my_quit#time=" + (System.currentTimeMillis() - pageStartTime) / 1000, "", "", getPageName(), false);
                ClickTracker.onPageEnd("UserFragment", getActivity());
            }
        } catch (Exception e) {
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown is reported; becoming hidden reports nothing here.
        if (!hidden) {
            CommonHelper.onPageVisible();
        }
    }

    @Override
    public void onShow2() {
        super.onShow2();
        Log.e("UserRnFragment ", "onShow()");
        try {
            JSONObject obj = EventTracker.createProperties();
            // Uses the same page name that getPageName returns.
            obj.put("页面名称", "u2_7");
            EventTracker.track(getContext(), TrackEvents.PAGE_VIEW, obj);
        } catch (Exception e) {
        }
        try {
            AnalyticsUtils.trackEventDetail("w", "my_page", "", "", getPageName(), false);
            // The timer and the report flag are reset together, so the next onHide measures from
            // this show and reports once.
            pageStartTime = System.currentTimeMillis();
            exitReported = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Repeated onHide calls without an onShow2 between them produce a single quit event.
        if (!exitReported) {
            exitReported = true;
            AnalyticsUtils.trackEventDetail("q", "my_quit#time=" + (System.currentTimeMillis() - pageStartTime) / 1000, "", "", getPageName(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 4 triggers navigation: the main service
        // registered as "main_activity" switches to the market fragment. If no service is found,
        // the result is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            IMainService mainService = (IMainService) Router.getService(IMainService.class, "main_activity");
            if (mainService != null) {
                mainService.goToMarketFragment(getActivity());
            } else {
                Log.e("UserFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("testuser0000", " onPermissionsGranted()");
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a CALL_PHONE denial is handled; a dialog with the call_phone text appears only when
        // the denial is permanent, and any other denial is ignored.
        if (perms.contains(Manifest.permission.CALL_PHONE)) {
            if (PermissionUtils.isPermanentlyDenied(this, perms)) {
                new MessageDialog(getContext(), null).setMessage(getString(R.string.call_phone)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this fragment as the callbacks object, so the outcome can reach
        // onPermissionsGranted or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Stored so the number is still available when callPhone runs after a permission grant that
     * arrives later.
     */
    private String phoneNumber;
    public void phoneConsult(String tel) {
        this.phoneNumber = tel;
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (PermissionUtils.hasPermissions(getContext(), perms)) {
            callPhone();
        } else {
            // Request code 1 matches the @PermissionRequest(1) annotation on callPhone.
            PermissionUtils.requestPermissions(getHostFragment(), getString(R.string.call_phone),
                    1, perms);
        }
    }

    @PermissionRequest(1)
    public void callPhone() {
        // Dials with the application context and the phoneNumber saved by phoneConsult; it is null
        // if phoneConsult was never called.
        IntentUtils.dial(AppContextHolder.getAppContext(), phoneNumber);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No view ids are handled, so a click only passes through the tracing enter/exit calls.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public String getBundleUrl() {
        return RnBundleConfig.INSTANCE.getUserBundleUrl();
    }

    @Override
    public void reportException(Exception exception) {
        // Exceptions that the RN base class passes here are sent to CrashReport as caught
        // exceptions rather than crashes.
        CrashReport.postCatchedException(exception);
    }

    public BaseFragment getHostFragment() {
        return this;
    }

    @Override
    public String getPageName() {
        // The same "u2_7" name tags the page-view property and every analytics event logged by
        // this fragment.
        return "u2_7";
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        // Returning false for this and isPreloadEnabled turns off both behaviors in the RN base
        // class.
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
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
        if (instrumentation != null) {
            // The returned view may be a wrapper that instrumentation puts around the inflated
            // view, not the view itself.
            view = instrumentation.injectContentView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The hook is notified only after the superclass has finished tearing down.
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
