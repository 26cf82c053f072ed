/*
 * Opens the insect floating window with the delay and vibration taken from the launching intent,
 * then starts the home screen in a new task and finishes, so the window is left above the
 * launcher; subclasses choose the insect through getInsectID.
 */
package quarefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standout_library.StandOutWindow;

// shows the spider window over the home screen after "delay" seconds
public class Spider_Activity extends Activity {

	protected int getInsectID() {
		return ShowInsect_Dialog.SPIDER_ID;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int delay = getIntent().getIntExtra("delay", 5);
		boolean vibe = getIntent().getBooleanExtra("vibe", false);

		StandOutWindow.closeAll(this, InsectView.class);
		StandOutWindow.show(this, InsectView.class, getInsectID(), delay, vibe, 0);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
