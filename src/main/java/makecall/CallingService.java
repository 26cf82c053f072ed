/*
 * Delays a simulated incoming call. onStartCommand copies the caller details and a delay in
 * seconds (default 10) from the intent, stops any earlier countdown thread and starts a new one.
 * That thread ticks once a second, and when its counter equals the delay it sends one message to
 * the handler. The handler passes the same details to the Calling activity in a new task, then
 * stops the service. The handler reads the fields at firing time, so a later start replaces the
 * details of a pending one.
 */
package makecall;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.velraria.kiddingapp3.GlobalUtil;

public class CallingService extends Service {

	int time = 0;
	private boolean isVibe, isSound;
	private ServiceThread mThread = null;
	private ServiceHandler mHandler = null;
	private String name = null;
	private String number = null;
	private String record = null;
	private String callerPicture = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GlobalUtil.Log("onStartCommand Enered");
		name = intent.getStringExtra("name");
		number = intent.getStringExtra("number");
		record = intent.getStringExtra("record");
		isVibe = intent.getBooleanExtra("vibe", true);
		isSound = intent.getBooleanExtra("sound", true);
		// Compared with the thread's counter: 0 fires on the first pass, and 3 fires after about
		// three one-second sleeps.
		time = intent.getIntExtra("time", 10);

		if( intent.hasExtra("imagePath") == true)
			callerPicture = intent.getStringExtra("imagePath");

		GlobalUtil.Log("Call Service - record : " + record + " name : " + name +
				" caller picture " + callerPicture + "  number : " + number + "vibe : "
				+ isVibe + " sound : " + isSound + " time : " + time);

		// Stops the earlier countdown, so only the latest one can fire.
		if( mThread != null) {
			mThread.stopForever();
		}
		mThread = new ServiceThread();
		// Made inside onStartCommand, which runs on the main thread, so handleMessage also runs
		// there.
		mHandler = new ServiceHandler();

		mThread.start();
		// The service is not recreated if the system kills it before the call fires.
		return START_NOT_STICKY;
	}

	class ServiceThread extends Thread {
		volatile boolean TIME_TO_SHOW_GHOST = false;

		@Override
		public void run() {
			int timeCheck = 0;
			while(TIME_TO_SHOW_GHOST==false) {
				Message msg = mHandler.obtainMessage();
				GlobalUtil.Log("Thread " + this.getId() + " Alived : time = " + time + "timecheck : " + timeCheck);
				// With a delay of 3, the check matches at timeCheck 3. Setting the flag ends the
				// loop after that pass's sleep.
				if (timeCheck == time) {
					TIME_TO_SHOW_GHOST = true;
					mHandler.sendMessage(msg);
				}
				timeCheck++;

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void stopForever() {
			synchronized (this) {
				// Setting the flag makes the loop exit at its next check.
				this.TIME_TO_SHOW_GHOST = true;
				this.notify();
			}
		}
	}

	class ServiceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			GlobalUtil.Log("Service Handler Message : " + msg.what);

			Intent callIntent = new Intent(CallingService.this, Calling.class);
			callIntent.putExtra("name",name);
			callIntent.putExtra("number",number);
			callIntent.putExtra("record",record);
			callIntent.putExtra("vibe",isVibe);
			callIntent.putExtra("sound",isSound);

			if( callerPicture != null ) {
				callIntent.putExtra("imagePath", callerPicture);
			}
			// Starting an activity from a service context needs a new task.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callIntent);

			// The service ends once the call screen has been launched.
			stopSelf();
		}
	}
}
