/*
 * Checks and requests the permission to draw over other apps. Below Android 6.0 it is granted at
 * install, so only newer versions that lack it open the system settings screen.
 */
package com.velraria.kiddingapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

// "display over other apps", which the floating pranks need
public class FloatingPermissionRequest {

    public static boolean requiresPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }

    public static void startPermissionRequest(Activity activity) {
        if (!requiresPermission(activity)) {
            return;
        }
        // The package: URI opens the settings page for this app itself.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
