/*
 * A quiz screen with two answer buttons sharing one listener: either one starts Question5 and
 * finishes this screen, so back does not return here.
 */
package syrorel;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

// the quiz question: any answer leads on to the countdown
public class Question1 extends Activity {
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question1);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);
		// The hardware volume keys change the media volume while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		View.OnClickListener answer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Question1.this, Question5.class));
				finish();
			}
		};
		findViewById(R.id.question1_answer1).setOnClickListener(answer);
		findViewById(R.id.question1_answer2).setOnClickListener(answer);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the root view's background drawable after destroy and asks for garbage collection,
		// so the finished view tree no longer holds the picture.
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}
}
