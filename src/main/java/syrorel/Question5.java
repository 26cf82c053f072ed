/*
 * Countdown screen: it plays the count_down frame animation on the image background. 5010 ms after
 * each resume it opens RealHorror and finishes. The button only restarts the animation and leaves
 * the timer alone, so the handoff is timed from onResume, not from the tap.
 */
package syrorel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class Question5 extends Activity {

	FrameLayout mBannerLayout;
	
	private ImageView mIvAnimation;
	 
	 private  Handler mHandler;
	 private  Runnable mRunnable;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.question5);

		mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);
		
		mIvAnimation = (ImageView) findViewById(R.id.main_iv_animation);
		
		Button count = (Button)findViewById(R.id.count1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		count.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				
				// setBackgroundResource returns early when given the id already set. Resetting to
				// 0 first forces count_down to load again, so a new drawable starts from its first
				// frame.
				mIvAnimation.setBackgroundResource(0);
				mIvAnimation.setBackgroundResource(R.drawable.count_down);
				((AnimationDrawable) mIvAnimation.getBackground()).start();
				 
			}
			
		});
		

	}

	@Override
	public void onStop() {
		super.onStop();
		// onPause has already removed the callback; repeating the call is harmless.
		mHandler.removeCallbacks(mRunnable);
	}

	public void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();

		mHandler = new Handler();
	  
       mRunnable = new Runnable(){
           @Override
           public void run(){
               Intent intent = new Intent(Question5.this, RealHorror.class);
               startActivity(intent);
               finish();
           }
       };
       // Fires 5010 ms after resume unless onPause or onStop removes it first.
       mHandler.postDelayed(mRunnable, 5010);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	
		// Runs on both focus gain and focus loss. After the first call the id is unchanged, so the
		// existing background is kept and start is called on it again.
		mIvAnimation.setBackgroundResource(R.drawable.count_down);
		((AnimationDrawable) mIvAnimation.getBackground()).start();
			 
		super.onWindowFocusChanged(hasFocus);
	}
	
	  @Override
	    public void onBackPressed() {
	        // Back finishes directly, and the onPause that follows removes the pending runnable,
	        // so RealHorror is not opened.
	        finish();
	    }
	
	  @Override
		public void onDestroy() {
			super.onDestroy();

			findViewById(R.id.rootview).setBackground(null);
			System.gc();
		}

}
