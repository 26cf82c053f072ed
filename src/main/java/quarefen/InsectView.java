package quarefen;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

import standout_library.StandOutFlags;
import standout_library.StandOutWindow;
import standout_library.Window;

public class InsectView extends StandOutWindow implements SensorEventListener {

	// by window id: SPIDER_ID 1, COCO_ID 2, COINMAGIC_ID 3, CRACKDISPLAY_ID 4
	private static final int[] PICTURES = {0, R.drawable.insect_spider, R.drawable.insect_coco,
			R.drawable.insect_coin, R.drawable.insect_crack};

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		// create a new layout params that gets applied ...
		return new StandOutLayoutParams(id,
				getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2,
				getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2, Integer.MIN_VALUE, Integer.MIN_VALUE,
				getApplicationContext().getResources().getDisplayMetrics().widthPixels, getApplicationContext().getResources().getDisplayMetrics().heightPixels);
	}

	@Override
	public int getFlags(int id) {
		return super.getFlags(id)
				// composite flags with super's
				| StandOutFlags.FLAG_BODY_MOVE_ENABLE | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE;
		// flags you want to apply
	}

	@Override
	public Intent getPersistentNotificationIntent(int id) {
		// the window wants to display persistent notifications. allow it to
		// supply a cancel intent so that it can be exited from the
		// notification.
		return StandOutWindow.getCloseIntent(this, InsectView.class, id);
	}

	@Override
	public int getAppIcon() {
		// return an icon for your app
		return android.R.drawable.ic_menu_close_clear_cancel;
	}

	@Override
	public String getAppName() {
		// return a name for your app
		return "SimpleWindow";
	}

	@Override
	public String getPersistentNotificationMessage(int id) {
		// the window wants to display persistent notifications. set the
		// instructions of how to dismiss the window and notifications.
		return "터치하시면 종료합니다.";
	}

	@Override
	public void createAndAttachView(int id, FrameLayout root) {
		// create a new layout from insect.xml
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.insect, root, true);
		((ImageView) root.findViewById(R.id.insect_image)).setImageResource(PICTURES[id]);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
