/*
 * Runs the horse race animation on a SurfaceView, drawing on its own thread in three phases. A
 * ready screen shows first, then a replay of the step lists worked out in advance for each horse,
 * then a random finish run in which each horse gets its rank badge. Touch events and surface
 * callbacks run on the UI thread and steer the drawing loop only through the volatile phase flags.
 * Images come from its own decoded bitmaps and from a HorseImages instance, which recycleAll frees
 * only after stopping and joining the drawing thread.
 */
package solberen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.List;

public class HR_SurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	Handler mHandler;

	Context context;

	/**
	 * Read while the view is being built, so HorseGameActivity must have set its static reference
	 * before constructing this view; surfaceDestroyed uses it to finish the activity.
	 */
	HorseGameActivity horsegameActivity = (HorseGameActivity) HorseGameActivity.horseGameActivity;

	// variables for SurfaceView
	private SurfaceHolder surfaceholder;
	private Thread thread;
	Canvas currentCanvas;
	/**
	 * These flags are written on the UI thread (touch and surface callbacks) and read by the
	 * drawing thread each frame, hence volatile; FirstStart, SecondStart and FinalRunning pick
	 * which phase draws.
	 */
	private volatile boolean running = true;
	private volatile boolean FirstStart = true;
	private volatile boolean SecondStart = false;
	private volatile boolean FinalRunning = false;
	private volatile boolean ReGame = false;
	String RankString;
	/**
	 * Step index shared by all horses into their recorded move lists; it advances once per frame
	 * in the replay phase only.
	 */
	int X_index = 0;
	int lastHorse = 0;

	// variables for Animation
	public Bitmap[] Horse;
	/**
	 * Decoded at construction; run replaces it with a copy scaled to the screen size.
	 */
	public Bitmap HorseBG = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.horse_bg);

	public Bitmap HorseReady = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.horse_rank_ready);

	public Bitmap ReGameButton = BitmapFactory.decodeResource(this.getResources(),
			R.drawable.horse_rank_regame);

	// variables for RankHorse
	public Bitmap HorseRank;

	Paint paint = new Paint();

	// variables for Horse Position
	float[] Pos_X;
	List<Integer> Pos_Y;
	/**
	 * One list per horse of per-frame x steps; entry 0 is always 0 and all lists share one length.
	 */
	public ArrayList<ArrayList<Float>> Horses_POS_X;

	// ScreenSize Data
	int ScreenXSize;
	int ScreenYSize;
	int FixedHorseSize;
	/**
	 * Rank per horse, 1 being the furthest ahead; ties share a rank.
	 */
	int[] RankArray;

	int HorseCount;

	public HorseImages horseImages;

	public HR_SurfaceView(Context context, List<Integer> pos_Y,
			int mFixedHorseSize, int[] mRankArray, int mScreenXSize,
			int mScreenYSize, ArrayList<ArrayList<Float>> horses_POS_X,
			int horseCount) {
		super(context);
		this.surfaceholder = this.getHolder();
		this.surfaceholder.addCallback(this);
		Pos_X = new float[pos_Y.size()];
		this.context = context;
		Pos_Y = pos_Y;
		FixedHorseSize = mFixedHorseSize;
		horseImages = new HorseImages(context);
		Horse = new Bitmap[pos_Y.size()];
		ScreenXSize = mScreenXSize;
		ScreenYSize = mScreenYSize;
		RankArray = mRankArray;
		HorseCount = horseCount;
		Horses_POS_X = horses_POS_X;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		int i;
		StringBuilder sb = new StringBuilder();
		for (i = 0; i < HorseCount; i++) {
			sb.append("" + RankArray[i]);
		}
		RankString = sb.toString();
		// Index of the horse with the highest rank number, logged only.
		lastHorse = getLastHorse();
		Log.i("LastHorse", "" + lastHorse);
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("HORSE", "SurfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("HORSE", "SurfaceDestoryed");
		FinalRunning = false;
		SecondStart = true;
		ReGame = false;
		running = false;
		horsegameActivity.finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (FirstStart) {
				FirstStart = false;
				SecondStart = true;
				return true;
			} else if (FinalRunning && ReGame) {
				running = false;
				FinalRunning = false;
				ReGame = false;
				this.setVisibility(GONE);
				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		// Scaled once when the thread starts rather than every frame.
		HorseBG = Bitmap.createScaledBitmap(HorseBG, ScreenXSize, ScreenYSize,
				false);

		HorseReady = Bitmap.createScaledBitmap(HorseReady, 600, 225, false);
		
		ReGameButton = Bitmap.createScaledBitmap(ReGameButton, 390, 128, false);
		
		currentCanvas = null;
		int HorseIndex = 0;
		// Each pass locks, draws and posts one frame; any exception is printed and the loop goes
		// on. A horse crossing in the replay flips to the final phase within the same pass, so
		// that frame is redrawn by the final block.
		while (running) {
			currentCanvas = surfaceholder.lockCanvas(null);
			try {
				// X_index is still 0 here, so drawRunningHorses adds each horse's 0 entry and the
				// horses stand at the start under the ready banner.
				if (FirstStart) {
					drawBackground(currentCanvas);
					drawRunningHorses(currentCanvas, HorseIndex);
					drawReady(currentCanvas);
					drawText(currentCanvas);
				}
				if (SecondStart) {
					drawBackground(currentCanvas);
					drawRunningHorses(currentCanvas, HorseIndex);
					// Cycles the 12 animation frames, 0 to 11.
					if (++HorseIndex == 12) {
						HorseIndex = 0;
					}
					X_index++;
				}
				if (FinalRunning) {
					drawBackground(currentCanvas);
					drawFinalRunning(currentCanvas, HorseIndex);
					if (++HorseIndex == 12) {
						HorseIndex = 0;
					}
					if (ReGame) {

						drawReGameButton(currentCanvas);

					}

				}
				surfaceholder.unlockCanvasAndPost(currentCanvas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int drawFinalRunning(Canvas canvas, int HorseIdx) {

		for (int i = 0; i < Pos_Y.size(); i++) {
			Horse[i] = Bitmap.createScaledBitmap(horseImages.getBitmap(HorseIdx),
					FixedHorseSize, FixedHorseSize, false);

			HorseRank = horseImages.getHorseRankBitmap(getHorseGrade(i));
			HorseRank = Bitmap.createScaledBitmap(HorseRank,
					FixedHorseSize, FixedHorseSize, false);

			// Badge appears once a horse is half its width past the right edge; with width 1080
			// and size 200 that is x > 980, drawn at x = 680.
			if (Pos_X[i] > ScreenXSize - FixedHorseSize / 2) {
				canvas.drawBitmap(HorseRank, ScreenXSize - FixedHorseSize * 2,
						Pos_Y.get(i), null);
			}

			// Horses keep taking random normal steps until they reach the screen width, then stop
			// where they are.
			if (Pos_X[i] < ScreenXSize) {
				Pos_X[i] = Pos_X[i]
						+ HorseGameUtilz.RandomMoveNormal(Pos_Y.size());
			}

			canvas.drawBitmap(Horse[i], Pos_X[i], Pos_Y.get(i), null);

		}

		float Pos_X_sum = 0;

		for (int j = 0; j < Pos_Y.size(); j++) {
			Pos_X_sum += Pos_X[j];
		}

		// Shows the regame button once the average x of all horses exceeds the screen width; the
		// flag lets the next tap end the loop.
		if (Pos_X_sum > ScreenXSize * Pos_Y.size()) {
			drawReGameButton(currentCanvas);

			ReGame = true;
		}

		return 0;
	}

	private int getHorseGrade(int HorseIdx) {
		int grade = RankArray[HorseIdx];
		return grade;
	}

	/**
	 * Strict comparison keeps the first horse among equal highest ranks, e.g. ranks {2,3,3} give
	 * index 1.
	 */
	private int getLastHorse() {
		int grade = 0;
		int lastHorse = 0;

		for (int i = 0; i < Pos_Y.size(); i++) {
			if (getHorseGrade(i) > grade) {
				grade = getHorseGrade(i);
				lastHorse = i;
			}
		}
		return lastHorse;
	}

	public void drawBackground(Canvas canvas) {
		canvas.drawBitmap(HorseBG, 0, 0, null);
	}

	public void drawReady(Canvas canvas) {
		// Centers the 600x225 banner; on a 1080x1920 screen it lands at (240, 847).
		canvas.drawBitmap(HorseReady, (this.ScreenXSize - 600) / 2,
				(this.ScreenYSize - 225) / 2, null);
	}
	
	public void drawReGameButton(Canvas canvas) {
		canvas.drawBitmap(ReGameButton, (this.ScreenXSize - 390) / 2,
				(this.ScreenYSize - 128) / 2, null);
	}
	/**
	 * Adds each horse's recorded step for X_index and draws it, switching to the final phase when
	 * any horse passes width minus horse size, the same test HorseGameActivity used to end its
	 * run, so the switch falls on the recorded crossing step. Returns the 1-based index of the
	 * last horse past that line in the pass, or -1.
	 */
	private int drawRunningHorses(Canvas canvas, int HorseIdx) {
		int Result = -1;

		for (int i = 0; i < Pos_Y.size(); i++) {
			Horse[i] = Bitmap.createScaledBitmap(horseImages.getBitmap(HorseIdx),
					FixedHorseSize, FixedHorseSize, false);
			Pos_X[i] += Horses_POS_X.get(i).get(X_index);
			canvas.drawBitmap(Horse[i], Pos_X[i], Pos_Y.get(i), null);

			if (Pos_X[i] > ScreenXSize - FixedHorseSize) {
				SecondStart = false;
				FinalRunning = true;
				Result = i + 1;
			}
		}

		if (Result != -1) {
			return Result;
		} else {
			return -1;
		}
	}

	public void recycleAll() {
		// the drawing thread ends its frame before its pictures go
		running = false;
		try {
			if (thread != null) thread.join();
		} catch (InterruptedException e) {
		}
		horseImages.recycleAll();
	}

	/**
	 * Draws a line holding the concatenated ranks (ranks {2,1,3} give "213"), centered
	 * horizontally with its baseline 5 px above the bottom edge.
	 */
	private void drawText(Canvas canvas) {
		paint.setTextSize(20);

		String text = "Horse Ranking Game " + RankString
				+ " Copyright \u00a9 All Rights Reserved.";

		int textWidth = (int) Math.ceil(paint.measureText(text));

		paint.setColor(0xFF003300);

		canvas.drawText(text, (this.ScreenXSize - textWidth) / 2,
				this.ScreenYSize - 5, paint);
	}
}
