/*
 * Checks how EasyPermissions reports a permission request made from an activity. CallPage records
 * the granted and denied lists from the callbacks, and counts runs of a method annotated with the
 * request code. The platform answer is passed into the page's onRequestPermissionsResult, which
 * the page forwards to EasyPermissions. The checks cover an all-granted answer, a partly denied
 * one, and a request for permissions that are already held.
 */
package com.selvovel.modules.easypermissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page asks for permissions the way the app's pages do: it requests through EasyPermissions,
 * the platform answers through onRequestPermissionsResult, which the page hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyPermissionsTest {

    /**
     * Two permissions, so a mixed answer can grant one and deny the other. The order matters:
     * CAMERA is second.
     */
    private static final String[] PERMS = {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /**
     * A minimal activity wired as an app page would be. Its lists and counter let the asserts see
     * which callbacks ran.
     */
    public static class CallPage extends Activity implements EasyPermissions.PermissionCallbacks {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        /**
         * Counts calls to the annotated method, so the asserts can tell "ran once" from "never
         * ran".
         */
        int calls;

        /**
         * The annotation's 2 equals the request code passed in request, which is how
         * EasyPermissions links the answer to this method.
         */
        @AfterPermissionGranted(2)
        private void call() {
            calls++;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Without this forwarding, no callback and no annotated method would run, because the
            // platform answer reaches only the activity.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }
    }

    private static ShadowActivity.PermissionsRequest request(CallPage page) {
        // Passes an empty rationale string and request code 2. The shadow records what was asked
        // of the platform.
        EasyPermissions.requestPermissions(page, "", 2, PERMS);
        return shadowOf(page).getLastRequestedPermission();
    }

    @Test
    public void allGrantedRunsTheAnnotatedMethodOnce() {
        CallPage page = Robolectric.buildActivity(CallPage.class).setup().get();
        ShadowActivity.PermissionsRequest asked = request(page);
        assertEquals(2, asked.requestCode);

        // Answers with the exact permissions and code the shadow recorded, as the platform would.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(2, page.granted.size());
        assertTrue(page.denied.isEmpty());
        // One grant of both permissions runs the annotated method exactly once.
        assertEquals(1, page.calls);
    }

    @Test
    public void aDenialReachesOnPermissionsDeniedAndTheMethodDoesNotRun() {
        CallPage page = Robolectric.buildActivity(CallPage.class).setup().get();
        ShadowActivity.PermissionsRequest asked = request(page);

        // The answer for CALL_PHONE is granted and the one for CAMERA is denied, matching their
        // order in PERMS.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(1, page.granted.size());
        assertEquals(Manifest.permission.CAMERA, page.denied.get(0));
        assertEquals(0, page.calls);
        // Never asked to explain again: the app sends the user to its settings.
        assertTrue(EasyPermissions.somePermissionPermanentlyDenied(page, page.denied));
    }

    @Test
    public void alreadyGrantedIsNotAskedAgainAndRunsTheMethod() {
        CallPage page = Robolectric.buildActivity(CallPage.class).setup().get();
        // Granting both permissions at application level beforehand makes hasPermissions true
        // before any request.
        shadowOf(page.getApplication()).grantPermissions(PERMS);
        assertTrue(EasyPermissions.hasPermissions(page, PERMS));

        EasyPermissions.requestPermissions(page, "", 2, PERMS);

        // No platform request was recorded, because the permissions were already held.
        assertNull(shadowOf(page).getLastRequestedPermission());
        // The granted callback and the annotated method still run, even though nothing was asked.
        assertEquals(2, page.granted.size());
        assertEquals(1, page.calls);
    }
}
