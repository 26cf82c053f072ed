// Stand-in for Android-Image-Cropper's CropImage (not served): starts CropImageActivity for a result and
// reads the cropped picture's uri from that result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_FIX_ASPECT_RATIO = "fix_aspect_ratio";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        // Only the uri is carried; the library's result also holds the crop rectangle, rotation
        // and any error.
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static final class ActivityBuilder {

        private int aspectX = 1;
        private int aspectY = 1;
        private boolean fixAspectRatio;

        /**
         * Guidelines are ignored, as no crop window is shown; the library draws them over its crop
         * window.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            aspectX = aspectRatioX;
            aspectY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
