/*
 * Static helpers: debug logging under one tag, and sharing a bitmap by writing it as a JPEG into
 * the app cache and offering it in a share chooser through a FileProvider content URI.
 */
package com.velraria.kiddingapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class GlobalUtil {

    // folder under the external storage where the pranks save their pictures
    public static final String ALBUM_NAME = "KiddingApp";

    private static final String TAG = "KiddingApp";

    private GlobalUtil() {
    }

    public static void Log(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void shareBitmapImageIntent(Context context, Bitmap bitmap, String title, String chooserTitle) {
        // Sharing again with the same title overwrites the previous file.
        File file = new File(context.getCacheDir(), title + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log("share failed : " + e);
            // If the write fails, no chooser appears and the error only reaches the log.
            return;
        }
        // The authority must match the provider declared for this package, and the cache directory
        // must be among its configured paths; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
