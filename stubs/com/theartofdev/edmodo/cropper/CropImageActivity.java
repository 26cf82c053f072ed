// Stand-in for Android-Image-Cropper's crop screen (not served): asks the system for a picture, cuts the
// largest centred part of the asked aspect ratio out of it (the whole picture when the ratio is not fixed),
// saves it as a JPEG in the cache and returns its uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only a picture picker is opened, where the library offers camera and gallery apps
            // together in one chooser.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IOException("not a picture: " + data.getData());
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            if (getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
                int aspectX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
                int aspectY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
                if ((long) width * aspectY > (long) height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (IOException e) {
            // A failure ends as a plain cancel with no result, where the library returns its error
            // result code with the exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
