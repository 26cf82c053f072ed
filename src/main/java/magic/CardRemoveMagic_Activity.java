/*
 * Shows a full-screen intro image for the card-removal trick and opens the first card screen each
 * time the image is tapped. On destroy it drops the background drawable and requests a garbage
 * collection.
 */
package magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velraria.kiddingapp3.R;

public class CardRemoveMagic_Activity extends Activity{
	
	RelativeLayout mMainLayout ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_card_main);
		mMainLayout = (RelativeLayout) findViewById(R.id.card_select_first_main);
		mMainLayout.setBackgroundResource(R.drawable.card_remove_main);
		mMainLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CardRemoveMagic_Activity.this, CardRemoveMagic_First.class);
				startActivity(intent);
			}
		});
	
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the background lets the large intro bitmap be freed once this screen is gone.
		findViewById(R.id.card_select_first_main).setBackground(null);
		System.gc();
	}
	
}
