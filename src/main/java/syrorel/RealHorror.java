/*
 * Shows a scary picture in the ghost layout, plays a scream and vibrates for one second as soon as
 * the screen is created; the player is released on destroy.
 */
package syrorel;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

// the scare: a scary picture full screen, a scream and a vibration
public class RealHorror extends Activity {
	private MediaPlayer mScream;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_ghost_ghost);
		// The reused layout carries a banner area, which is hidden on this screen.
		findViewById(R.id.banners_layout).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.ghost_image)).setImageResource(R.drawable.syrorel_realhorror);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mScream = MediaPlayer.create(this, R.raw.scream);
		mScream.start();
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player made in onCreate; it is not used after this.
		mScream.release();
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}
}
