// Stand-in for TedPermission (a runtime-permission helper no registry serves): check() calls back at once
// when every permission is held, else TedPermissionActivity asks for the missing ones and calls back
// exactly one of granted / denied(list). The rationale and denied texts are taken but not shown.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(int stringRes) {
            return this;
        }

        public Builder setRationaleMessage(int stringRes) {
            return this;
        }

        public Builder setDeniedTitle(CharSequence title) {
            return this;
        }

        public Builder setDeniedMessage(int stringRes) {
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            return this;
        }

        public Builder setGotoSettingButtonText(int stringRes) {
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            return this;
        }

        public void check() {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                TedPermissionActivity.request(context, missing, listener);
            }
        }
    }
}
