/*
 * Hosts the "mine" screen as a React Native module and places phone calls that the JS side
 * requests through an event-bus event. The fragment is subscribed only between onResume and
 * onPause. A call request stores the number, then either dials at once or asks for CALL_PHONE, and
 * after a grant for request code 1 the permission library invokes callPhoneWithPermission.
 * Page-view and quit events, the quits carrying visit time in seconds, are logged from onShow,
 * onHide and onPause, and the shared bottom bar is told when this tab appears.
 */
package com.selvovel.homemine.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sankuai.waimai.router.Router;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.event.main.RNCallPhoneEvent;
import com.solrino.event.main.service.IMainService;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.BottomBarController;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.utils.PhoneCallHelper;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2jsbridge.ReactManager;
import com.selvovel.u2jsbridge.base.BaseRNFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserRnFragment extends BaseRNFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Holds the number between the permission request and the dial, because the grant callback
     * takes no argument.
     */
    private String phoneNumber;
    private final int CALL_PHONE_REQUEST_CODE = 202;
    /**
     * Set in onShow. Quit events compute (now - visitStartTime) / 1000 in whole seconds, so 12500
     * ms gives 12.
     */
    private long visitStartTime = 0;
    /**
     * Stops onHide from logging a second quit for the same visit; onShow resets it.
     */
    private boolean hasReportedQuit = false;
    private boolean shouldRefreshOnReturn = false; // 为true时下一次onResume不调用BottomBarController.onMineShow()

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

    @Override
    public String getModuleName() {
        return ReactManager.AppBuildInfo.getUserModuleName();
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
        // Registered here and unregistered first in onPause, so RNCallPhoneEvent is delivered only
        // while the fragment is resumed.
        EventBusUtils.register(this);
        if (isVisible() && !shouldRefreshOnReturn) {
            BottomBarController.onMineShow();
        }
        // The flag suppresses exactly one onMineShow call and is then cleared.
        shouldRefreshOnReturn = false;
        Log.e("UserRnFragment ", "onResume()");
    }

    @Override
    public void onPause() {
        EventBusUtils.unregister(this);
        try {
            if (isVisible()) {
                // A pause while visible also logs a quit and a page view but leaves
                // hasReportedQuit as it is.
                EventLogger.logWithExtras("q", "my_quit#time=" + (System.currentTimeMillis() - visitStartTime) / 1000, "", "", getPageId());
                EventTracker.reportPageView("UserFragment", getActivity());
            }
        } catch (Exception e) {

        }

        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BottomBarController.onMineShow();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.e("UserRnFragment ", "onShow()");
        try {
            EventLogger.logWithExtras("w", "my_page", "", "", getPageId());
            visitStartTime = System.currentTimeMillis();
            hasReportedQuit = false;
        } catch (Exception e) {

        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (!hasReportedQuit) {
            hasReportedQuit = true;
            EventLogger.logWithExtras("q", "my_quit#time=" + (System.currentTimeMillis() - visitStartTime) / 1000, "", "", getPageId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 4 opens the market tab through the main
        // activity service, and CALL_PHONE_REQUEST_CODE makes the next resume skip onMineShow.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4: //路由跳转
                    IMainService mainService = Router.getService(IMainService.class, "main_activity");
                    if (mainService != null) {
                        mainService.goToMarketFragment(getActivity());
                    } else {
                        Log.e("UserFragment", "没有找到SERVICE_MAIN_ACTIVITY服务");
                    }
                    break;
                case CALL_PHONE_REQUEST_CODE:
                    shouldRefreshOnReturn = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("PermissionLog", " onPermissionsGranted()");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog appears only when CALL_PHONE is among the denied permissions and at least one
        // of them is permanently denied, so the system will no longer prompt.
        if (perms.contains(Manifest.permission.CALL_PHONE) && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            MessageDialog dialog = new MessageDialog(getContext(), null);
            dialog.setMessage(getString(R.string.no_write_call_permission)).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the permission library, which then calls the callbacks above and
        // the @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public void requestCallPhone(String phone) {
        this.phoneNumber = phone;
        String[] permissionArr = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getContext(), permissionArr)) {
            callPhoneWithPermission();
        } else {
            // Request code 1 matches the @AfterPermissionGranted(1) annotation below, which is how
            // the dial continues after a grant.
            EasyPermissions.requestPermissions(loadReactView(), getString(R.string.no_write_call_permission), 1, permissionArr);
        }
    }

    @Subscribe
    public void callPhone(RNCallPhoneEvent event) {
        // Events with no phone number are ignored.
        if (event != null && event.phone != null) {
            requestCallPhone(event.phone);
        }
    }

    @AfterPermissionGranted(1)
    public void callPhoneWithPermission() {
        // Dials with the application context and the most recently stored number.
        PhoneCallHelper.call(AppContextHolder.getAppContext(), phoneNumber);
    }

    public String getPageId() {
        return "u2_7";
    }
}
