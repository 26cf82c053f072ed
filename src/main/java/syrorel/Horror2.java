/*
 * Intro screen: it loads a banner and routes the volume keys to music. The start button opens
 * Question1 without finishing, so pressing back returns here.
 */
package syrorel;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class Horror2 extends Activity {

	FrameLayout mBannerLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.horror2);
		
        // Banner layout
        mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);
		
		// While this activity is in front, the hardware volume keys adjust media volume rather
		// than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Button mStart = (Button)findViewById(R.id.horror_start);
		
		mStart.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				
				Intent intent = new Intent(Horror2.this, Question1.class);
				startActivity(intent);
			}
			
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the background of horror_main on destroy to release its drawable.
		findViewById(R.id.horror_main).setBackground(null);
		System.gc();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	   
	}
	
	@Override
    protected void onPause() {
    	
    
    	super.onPause();
    	
	}
}
