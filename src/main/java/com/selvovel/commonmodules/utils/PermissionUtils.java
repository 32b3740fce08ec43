/*
 * Checks whether the GPS provider is switched on and whether contacts may be read, and opens the
 * app's settings page in the system settings.
 */
package com.selvovel.commonmodules.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * The permission checks of the settings page's direct-rent authorisation: GPS switched on, contacts
 * allowed, and the way to the app's system settings page where the user can allow them.
 */
public class PermissionUtils {

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so a device that locates by network alone is reported as
        // off. A missing LocationManager also gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean checkContactPermission(Context context) {
        // Compares against the runtime grant state, so a permission the user revoked later reads
        // as false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void startAppDetialSetting(Context context) {
        // The package URI opens the settings page of this app, not a list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
