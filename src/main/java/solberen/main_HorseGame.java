/*
 * Start screen for the horse ranking game, letting the user pick a horse count before launching
 * HorseGameActivity. The controls stay hidden until the layout is tapped, which also swaps the
 * background. Plus and minus change the count with no limit, and the start button checks the range
 * and passes the count as the "count" extra.
 */
package solberen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class main_HorseGame extends Activity {
	
	
	RelativeLayout horse_rank_layout;
	
	ImageView BTN_plus;
	ImageView BTN_minus;
	Button BTN_start;
	TextView TEXT_count;
	
	/**
	 * Count shown at start; it must be raised to at least 2 before the race can start.
	 */
	int count = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((KiddingApp) this.getApplication()).loadfullAd(this, true);
		
		setContentView(R.layout.takeluckgame_main);
		
		BTN_plus = (ImageView)findViewById(R.id.plus_horse_btn);
		BTN_minus = (ImageView)findViewById(R.id.minus_horse_btn);
		BTN_start = (Button)findViewById(R.id.start_btn);
		TEXT_count = (TextView)findViewById(R.id.count_text);
		horse_rank_layout = (RelativeLayout)findViewById(R.id.horse_rank_layout);
		
		// Hidden until the first tap on the layout reveals them.
		BTN_plus.setVisibility(View.INVISIBLE);
		BTN_minus.setVisibility(View.INVISIBLE);
		BTN_start.setVisibility(View.INVISIBLE);
		TEXT_count.setVisibility(View.INVISIBLE);
		
		horse_rank_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				horse_rank_layout.setBackgroundResource(R.drawable.takeluck_main);
				
				BTN_plus.setVisibility(View.VISIBLE);
				BTN_minus.setVisibility(View.VISIBLE);
				BTN_start.setVisibility(View.VISIBLE);
				TEXT_count.setVisibility(View.VISIBLE);
			}
		});
		BTN_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No upper or lower bound here; only the start button limits the range.
				count++;
				TEXT_count.setText(""+count);
			}
		});
		BTN_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count--;
				TEXT_count.setText(""+count);
			}
		});
		
		BTN_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only counts 2 to 9 start a race, which keeps rank badges within 1 to 9 and lanes
				// within the 16-slot rank array; others show a toast.
				if(count>1&&count<10)
				{
					Intent Taekluck_HorseGame = new Intent(main_HorseGame.this,HorseGameActivity.class);
					Taekluck_HorseGame.putExtra("count", count); 
					Log.i("HR", "in CommunityMainActivity count : "+count);
					startActivity(Taekluck_HorseGame);
				}
				else
				{
					Toast.makeText(main_HorseGame.this, R.string.solberen_horse_horse_is_from_2_to_9, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the layout's background image when the activity goes, then asks for a garbage
		// collection.
		findViewById(R.id.horse_rank_layout).setBackground(null);
		System.gc();
	}

	
}
