/*
 * Start screen that requests a full-screen ad and a banner through the application object, styles
 * one button, and offers two ways into ElsaRio_Test. The two ways differ only in the "mode" extra
 * they send. Either way this screen finishes after launching the next one.
 */
package elsario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

public class ElsaRio_Main extends Activity {

	private FButton mButton;
	TextView mHiddenButton;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((KiddingApp) getApplication()).loadfullAd(this,true);

		setContentView(R.layout.elsario_main);
		
		mButton  = (FButton) findViewById(R.id.elsario_button);
		mButton.setButtonColor(Color.parseColor("#a18065"));
		mButton.setCornerRadius(15);
		mButton.setShadowColor(Color.parseColor("#7b6553"));
		mButton.setShadowEnabled(true);
		mButton.setShadowHeight(5);
		      
	     mHiddenButton = (TextView) findViewById(R.id.elsario_hiddenbutton);

	     mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
	     ((KiddingApp) getApplication()).loadAd(mBannerLayout);
	     
	     // The visible button sends mode 2 and the hidden text view sends mode 1; calling finish()
	     // after startActivity removes this screen from the back stack, so Back does not return
	     // here.
	     mButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(ElsaRio_Main.this, ElsaRio_Test.class);
					i.putExtra("mode", 2);
					startActivity(i);
					finish();
				}
			});

		mHiddenButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(ElsaRio_Main.this, ElsaRio_Test.class);
				i.putExtra("mode", 1);
				startActivity(i);
				finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the root layout's background drawable, then asks the VM for a collection, which it
		// may ignore.
		findViewById(R.id.elsario_main_layout).setBackground(null);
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
