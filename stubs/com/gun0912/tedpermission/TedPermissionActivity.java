// Stand-in for TedPermission's own screen: asks the system for the missing permissions and reports the answer.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 10;

    private static PermissionListener pendingListener;

    static void request(Context context, ArrayList<String> permissions, PermissionListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // The system is asked at once; the library first shows the rationale dialog when a
        // rationale is set.
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        // No denied dialog or settings button follows, unlike the library.
        finish();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
