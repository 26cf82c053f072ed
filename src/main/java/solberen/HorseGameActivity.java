/*
 * Works out a whole race before anything is drawn, then hands the result to HR_SurfaceView. Each
 * round gives every horse a random step of slow, normal or fast size, recording the steps per
 * horse until some horse's total passes screen width minus horse size. Ranks come from comparing
 * final totals. The step lists, ranks, lane positions and sizes go to the view, which replays
 * them.
 */
package solberen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HorseGameActivity extends Activity {

	int count;
	int winner;

	/**
	 * Static reference that HR_SurfaceView reads in its field initializer, so it is assigned
	 * before the view is built.
	 */
	public static Activity horseGameActivity;

	HR_SurfaceView hrSurface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		horseGameActivity = this;

		count = intent.getIntExtra("count", -1);

		HorseGameUtilz horseUtilz = new HorseGameUtilz(HorseGameActivity.this,
				count);

		int FixedHorseSize = horseUtilz.getFixedHorseSize();
		int Height = horseUtilz.getHeight();
		int Width = horseUtilz.getWidth();

		List<Integer> Pos_Y = horseUtilz.getPos_Y();

		float randomMove = 0;

		int raceRunning = 1;

		// Every rank starts at 1 and is raised once for each horse further ahead; room for 16
		// horses.
		int[] rankArray = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

		ArrayList<ArrayList<Float>> moves_POS_X = new ArrayList<ArrayList<Float>>();
		ArrayList<Float> moves = new ArrayList<Float>();

		for (int i = 0; i < count; i++) {
			moves_POS_X.add(new ArrayList<Float>());
			// The leading zero step keeps horses still while the view shows its ready screen.
			moves_POS_X.get(i).add(0F);
			moves.add(0F);
		}

		// The while test is checked only between rounds, so the round that holds a crossing
		// finishes for every horse, keeping all lists equal in length; winner ends as the last
		// index crossing in that round.
		while (raceRunning != 0) {
			for (int i = 0; i < count; i++) {
				switch (HorseGameUtilz.RandomMoveSelect()) {
				case 1:
					randomMove = HorseGameUtilz.RandomMoveSlow(count);
					break;
				case 2:
					randomMove = HorseGameUtilz.RandomMoveNormal(count);
					break;
				case 3:
					randomMove = HorseGameUtilz.RandomMoveFast(count);
					break;
				}
				
				moves_POS_X.get(i).add(randomMove);
				
				moves.set(i, moves.get(i) + randomMove);
				
				if (moves.get(i) > Width - FixedHorseSize) {
					winner = i + 1;
					raceRunning = 0;
				}
			}
		}
		
		// Rank is 1 plus the number of horses with a strictly larger total; totals {5, 9, 7} give
		// ranks {3, 1, 2}, and equal totals share a rank.
		for (int i = 0; i < count; i++) {
			for (int k = 0; k < count; k++) {
				if (moves.get(i) < moves.get(k)) {
					rankArray[i]++;
				}
			}
		}

		Log.i("HR", "in HorseGameActivity count : " + count);
		Log.i("HR", "in HorseGameActivity winner : " + winner);
		Log.i("HR", "Fixed Horse Size = " + FixedHorseSize);

		hrSurface = new HR_SurfaceView(HorseGameActivity.this, Pos_Y,
				FixedHorseSize, rankArray, Width, Height,
				moves_POS_X, count);
		setContentView(hrSurface);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and joins the drawing thread, then recycles the shared images.
		hrSurface.recycleAll();
	}
}
