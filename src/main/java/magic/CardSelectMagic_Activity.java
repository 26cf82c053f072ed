/*
 * Entry screen for the card-selection trick. The first tap swaps the description image for the
 * main image. Every later tap opens CardSelectMagic_First. On destroy the background is dropped
 * and a garbage collection is requested.
 */
package magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velraria.kiddingapp3.R;

public class CardSelectMagic_Activity extends Activity{
	
	RelativeLayout mMainLayout ;
	/**
	 * False until the first tap, so that tap only changes the image and does not navigate.
	 */
	boolean isIntroPassed = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_card_main);
		mMainLayout = (RelativeLayout) findViewById(R.id.card_select_first_main);
		mMainLayout.setBackgroundResource(R.drawable.card_select_main_desc);
		mMainLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isIntroPassed == false)	{
					isIntroPassed = true;
					mMainLayout.setBackgroundResource(R.drawable.card_select_main);
				} else {
				Intent intent = new Intent(CardSelectMagic_Activity.this, CardSelectMagic_First.class);
				startActivity(intent);
				}
			}
		});
	
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the background lets its bitmap be freed after the screen closes.
		findViewById(R.id.card_select_first_main).setBackground(null);
		System.gc();
	}
	
}
