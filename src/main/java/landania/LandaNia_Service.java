/*
 * Waits a number of seconds given by the start intent, then opens LandaNiaActivity in a new task
 * with the chosen error-screen id and stops itself. A worker thread ticks once per second and, on
 * the matching tick, sends one message to a Handler. Because that Handler is created in
 * onStartCommand, it runs on the main thread, where it starts the activity. Each new start command
 * stops the previous thread, so only the latest request fires.
 */
package landania;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

public class LandaNia_Service extends Service {

    Bitmap mGhostImage;
    private ServiceThread mThread = null;
    private ServiceHandler mHandler = null;
    int time=0;
    int error_screen=0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("SGGHOST", "onStartCommand Enered");
        // A missing extra and an explicit 0 both end up as 5 seconds.
        time = intent.getIntExtra("error_timer", 5);
        error_screen = intent.getIntExtra("error_screen", 3);
        if(time==0){
            time=5;
        }
        // The old thread sees the flag at its next loop check, at most about a second later, and
        // exits without sending.
        if(mThread!=null){
            mThread.stopForever();
        }
        mThread=new ServiceThread();
        // The handler must exist before start(), because run() calls mHandler on its first pass.
        mHandler = new ServiceHandler();
        mThread.start();
        // START_NOT_STICKY: if the process is killed, the service is not recreated and the pending
        // screen never appears.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mThread!=null){
            mThread.stopForever();
        }
    }
    class ServiceThread extends Thread{
        int time_checker = 0;
        volatile boolean TIME_TO_SHOW_GHOST = false;

        public void run(){
            while(!TIME_TO_SHOW_GHOST){
                Message msg = mHandler.obtainMessage();
                Log.d("SGGHOST", "Thread "+ this.getId() +" Alived : time_checker" + time_checker+" time = "+time);
                time_checker++;
                // time_checker reaches 1 on the first pass with no sleep before it, so for time =
                // 5 the message is sent on the fifth pass, about 4 s after start.
                if(time_checker == time){
                    TIME_TO_SHOW_GHOST=true;
                    mHandler.sendMessage(msg);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * The volatile flag makes the write visible to the worker thread, which reads it at the
         * top of each pass.
         */
        public void stopForever(){
            synchronized (this) {
                this.TIME_TO_SHOW_GHOST = true;
                notify();
            }
        }
    }
    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("SGGHOST", "Service Handler Message : " + msg.what + " Error screen :"+error_screen);
            Intent intent = new Intent(LandaNia_Service.this, LandaNiaActivity.class);
            intent.putExtra("error_screen",error_screen);
            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Stopping here triggers onDestroy, which sets the stop flag on a thread that has
            // already finished its loop.
            stopSelf();
        }
    }
}
