// Stand-in for the StandOut floating-window library (not served by any registry): a Service that, after the
// asked delay, shows a window over other apps (TYPE_APPLICATION_OVERLAY) with the view the subclass attaches,
// keeps an ongoing notification whose tap closes it, and stops when no window is left.
package standout_library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class StandOutWindow extends Service {

    private static final String ACTION_SHOW = "standout_library.SHOW";
    private static final String ACTION_CLOSE = "standout_library.CLOSE";
    private static final String ACTION_CLOSE_ALL = "standout_library.CLOSE_ALL";
    private static final String CHANNEL_ID = "standout";

    private final SparseArray<Window> windows = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    // shows window id of cls after delaySeconds; vibrate: a short vibration when it appears
    public static void show(Context context, Class<? extends StandOutWindow> cls, int id, int delaySeconds,
                            Boolean vibrate, int unused) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id)
                .putExtra("delay", delaySeconds).putExtra("vibrate", vibrate.booleanValue()));
    }

    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).setAction(ACTION_CLOSE).putExtra("id", id);
    }

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public abstract int getAppIcon();

    public abstract String getAppName();

    public abstract void createAndAttachView(int id, FrameLayout frame);

    public int getFlags(int id) {
        return 0;
    }

    public Intent getPersistentNotificationIntent(int id) {
        return null;
    }

    public String getPersistentNotificationMessage(int id) {
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final int id = intent.getIntExtra("id", 0);
        String action = intent.getAction();
        if (ACTION_SHOW.equals(action)) {
            final boolean vibrate = intent.getBooleanExtra("vibrate", false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWindow(id, vibrate);
                }
            }, intent.getIntExtra("delay", 0) * 1000L);
        } else if (ACTION_CLOSE.equals(action)) {
            close(id);
        } else if (ACTION_CLOSE_ALL.equals(action)) {
            handler.removeCallbacksAndMessages(null);
            while (windows.size() > 0) {
                close(windows.keyAt(0));
            }
        }
        return START_NOT_STICKY;
    }

    private void showWindow(int id, boolean vibrate) {
        if (windows.get(id) != null) {
            return;
        }
        Window window = new Window(this, id);
        createAndAttachView(id, window);
        StandOutLayoutParams params = getParams(id, window);
        int windowFlags = getFlags(id);
        if ((windowFlags & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if ((windowFlags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
            window.setOnTouchListener(new DragListener(params));
        }
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(window, params);
        windows.put(id, window);
        startForeground(id, notification(id));
        if (vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        }
    }

    private Notification notification(int id) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getAppIcon()).setContentTitle(getAppName())
                .setContentText(getPersistentNotificationMessage(id)).setOngoing(true);
        Intent tap = getPersistentNotificationIntent(id);
        if (tap != null) {
            builder.setContentIntent(PendingIntent.getService(this, id, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    private void close(int id) {
        Window window = windows.get(id);
        if (window == null) {
            return;
        }
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(window);
        windows.remove(id);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(id);
        if (windows.size() == 0) {
            stopForeground(true);
            stopSelf();
        }
    }

    // moves the window with the finger
    private class DragListener implements View.OnTouchListener {
        private final StandOutLayoutParams params;
        private float lastX;
        private float lastY;

        DragListener(StandOutLayoutParams params) {
            this.params = params;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                params.x += (int) (event.getRawX() - lastX);
                params.y += (int) (event.getRawY() - lastY);
                ((WindowManager) getSystemService(WINDOW_SERVICE)).updateViewLayout(view, params);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        }
    }

    public class StandOutLayoutParams extends WindowManager.LayoutParams {

        public final int id;

        // xpos / ypos Integer.MIN_VALUE: centred; the minimum size only limits resizing, which this stand-in does not offer
        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos, int minWidth, int minHeight) {
            super(w, h, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            this.id = id;
            gravity = Gravity.TOP | Gravity.LEFT;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            x = xpos == Integer.MIN_VALUE ? (metrics.widthPixels - w) / 2 : xpos;
            y = ypos == Integer.MIN_VALUE ? (metrics.heightPixels - h) / 2 : ypos;
        }
    }
}
