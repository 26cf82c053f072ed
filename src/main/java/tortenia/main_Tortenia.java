/*
 * An activity showing the start screen: it triggers a full-screen ad, loads a banner into a frame,
 * and offers two styled buttons. One button opens TorteniaTest and the other opens TorteniaList;
 * any ad loading goes through the KiddingApp application object.
 */
package tortenia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

public class main_Tortenia extends Activity {

	
	RelativeLayout mBrainInputLayout = null;
	FrameLayout mBannerLayout = null;
	FButton   mGoResultButton = null;
	FButton   mAddBrainButton = null;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		
		((KiddingApp) getApplication()).loadfullAd(main_Tortenia.this,true);
		
		// Must precede every findViewById call below, which would otherwise return null and fail
		// on the casts' later use.
		setContentView(R.layout.tortenia_main);
		mBrainInputLayout = (RelativeLayout)findViewById(R.id.brain_result_layout);				
		
		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);		

		mGoResultButton = (FButton)findViewById(R.id.goresult);
		mGoResultButton.setButtonColor(Color.parseColor("#00274d"));

		mAddBrainButton = (FButton)findViewById(R.id.addBrain);
		mAddBrainButton.setButtonColor(Color.parseColor("#00274d"));		

		// Each listener starts a new activity without finishing this one, so returning from either
		// screen comes back here.
		mGoResultButton.setOnClickListener(new View.OnClickListener()  {
		    @Override
		    public  void onClick(View v)  {
		
		    	Intent intent = new Intent(main_Tortenia.this, TorteniaTest.class);
		    	startActivity(intent);

		    }
		});
		
		mAddBrainButton.setOnClickListener(new View.OnClickListener()  {
		    @Override
		    public  void onClick(View v)  {
		
		    	Intent intent = new Intent(main_Tortenia.this, TorteniaList.class);
		    	startActivity(intent);

		    }
		});		
		
	};	
	
	
	@Override
	public void onResume() {	    
		super.onResume();	   
	}
	
	@Override
	public void onPause() {	    
		super.onPause();	
	}
		
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
				
		// Clearing the root view's background drops this activity's reference to its drawable;
		// System.gc only requests a collection.
		findViewById(R.id.tortenia_layout).setBackground(null);		
		System.gc();
	
	}	
	
}
