/*
 * Robolectric tests for the settings screen's two confirmed actions. Logging out starts from a
 * user stored through UserUtils. It confirms the dialog and expects the user to be gone and the
 * screen finishing with RESULT_OK. It then sets CommonGlobal.userinfo back to null. Clearing the
 * cache starts from a file written into the cache directory. It confirms, grants the storage
 * permission that was requested and hands the result to the screen. It then expects the file to be
 * deleted and the cache description to be hidden.
 */
package com.selvovel.homemine.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void confirmedLogOutClearsTheUserAndReturnsOk() {
        UserLoginResponseInfo user = new UserLoginResponseInfo();
        user.setUserid("1001");
        user.setMobile("13800138000");
        // Storing the user makes isLogin true. The assertion checks that precondition, so a later
        // false can only come from logging out.
        UserUtils.changeStatusLogin(user, RuntimeEnvironment.getApplication());
        assertTrue(UserUtils.isLogin());

        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.vgLogOut).performClick();
        // The latest dialog is the confirmation the log-out click just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_positive).performClick();

        assertFalse(UserUtils.isLogin());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The shared global user is cleared so that this test leaves no logged-in user behind.
        CommonGlobal.userinfo = null;
    }

    /** Clearing confirmed without the storage permission asks for it; once it is granted the cache is cleared. */
    @Test
    public void confirmedClearingAsksForStorageAndThenClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(FileUtils.getCacheDir(app), "picture.jpg");
        // 512 × 1024 = 524288 zero bytes, a non-empty file that clearing must remove.
        Files.write(cached.toPath(), new byte[512 * 1024]);

        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        page.findViewById(R.id.vg_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // The screen only records the request. The test takes its request code and permission list
        // from this record.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The permission is granted first and the callback is called by hand afterwards, so any
        // check made inside the callback finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertFalse(cached.exists());
        // Once the cache is cleared, the size description is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_clear_cache_des).getVisibility());
    }
}
