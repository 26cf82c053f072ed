// Stand-in for AdvancedLuban (not served): shrinks a picture on a background thread to a JPEG in the
// cache (its longer side at most 1280 pixels, quality 60, as a third-gear compression) and tells the
// listener onStart, then onSuccess with the file or onError, on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

public class Luban {

    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final File file;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /**
     * The gear is ignored in this stub, which compresses every picture the same way (longer side
     * at most 1280 pixels, JPEG quality 60); AdvancedLuban uses the gear to choose how it
     * compresses.
     */
    public Luban putGear(int gear) {
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File compressed = shrink();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(Collections.singletonList(compressed));
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File shrink() throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        if (picture == null) {
            throw new IOException("not a picture: " + file);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(picture.getWidth(), picture.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                Math.max(1, Math.round(picture.getHeight() * scale)), true);
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
