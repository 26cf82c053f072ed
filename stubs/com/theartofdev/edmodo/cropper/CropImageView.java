// Stand-in for Android-Image-Cropper's CropImageView (not served): only the guideline modes the app names.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
