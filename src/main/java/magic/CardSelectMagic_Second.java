/*
 * Shows the card images in a shuffled, auto-scrolling horizontal strip, and opens a result dialog
 * when a card is tapped, comparing it with the card passed in the intent. onCreate loads the card
 * names, decodes one bitmap per name and shuffles both lists in step. It then adds one ImageView
 * per card, whose view id is its list index. After the first layout pass it measures the strip and
 * starts a Timer that scrolls it by a few pixels every 30 ms on the UI thread. onDestroy cancels
 * the timers and their task.
 */
package magic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CardSelectMagic_Second extends Activity {
	// Card chosen on the first screen, passed in the intent.
	private String mSelectedCard = null;
	/**
	 * Repeating task created by startAutoScrolling; kept in a field so onDestroy can cancel it.
	 */
	private TimerTask scrollerSchedule;
	CardSelect_Dialog mCardSelectDialog;
	private TextView mFakeText = null;
	private Timer scrollTimer = null;
	private Timer clickTimer = null;
	private Timer faceTimer = null;
	HorizontalScrollView horizontalScrollview;
	/**
	 * scrollMax is the scroll offset at which the strip wraps back to the start; it stays 0 until
	 * the first layout pass sets it.
	 */
	private int scrollMax, scrollPos = 0;
	ArrayList<String> mCardStingArray;
	ArrayList<Bitmap> mCardBitmapArray;
	ArrayList<ImageView> mCardImageArray;
	RelativeLayout mScrollViewInner;
	/**
	 * Next view id to hand out; ids start at 0, so each card view's id equals its index in the
	 * shuffled lists.
	 */
	int mId = 0;
	int mX = 0, mY = 50;
	GridView mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_card_main_second);
		Intent intent = getIntent();
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int width = point.x;
		// Cards are sized from a third of the screen height: a 1920-pixel-tall screen gives 640,
		// so each card is 320 wide by 640 tall.
		int height = point.y / 3;
		mSelectedCard = intent.getStringExtra("card");
		horizontalScrollview = (HorizontalScrollView) findViewById(R.id.magic_card_scrollview);
		// Getting an array of magic card names.
		mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(
				R.array.magic_card_array)));
		mFakeText = (TextView) findViewById(R.id.card_select_fake_text);
		// Must run after the name list is loaded, because getCardArray decodes one bitmap per
		// name, in that list's order.
		mCardBitmapArray = getCardArray(this);
		mCardImageArray = new ArrayList<ImageView>();
		// (Relative layout) Inner View of horizontal scroll view.
		mScrollViewInner = (RelativeLayout) findViewById(R.id.magic_card_scrollview_inner);
		horizontalScrollview.setHorizontalScrollBarEnabled(false);
		mFakeText.setText(" goo.gl/apps/Wn4" + mSelectedCard);
		Log.i("SEOK", " Image Size : " + mCardBitmapArray.size() + " imageVEW size : "
				+ mCardImageArray.size() + " string size " + mCardStingArray.size());
		// Both lists are shuffled with Random objects built from the same seed; since they have
		// equal length, Collections.shuffle applies the same permutation to each, so name i still
		// describes bitmap i.
		long seed = System.nanoTime();
		Collections.shuffle(mCardStingArray, new Random(seed));
		Collections.shuffle(mCardBitmapArray, new Random(seed));

		// Creating a card view for each image.

		for (int i = 0; i < mCardBitmapArray.size(); i++) {
			ImageView img = new ImageView(getApplicationContext());
			img.setImageBitmap(mCardBitmapArray.get(i));
			img.setOnClickListener(mCardClick);
			mCardImageArray.add(img);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height / 2, height);
			img.setId(mId++);
			// The view id is the index into the shuffled name list; the dialog uses it to find the
			// tapped card's name and compare it with mSelectedCard.
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mCardSelectDialog = new CardSelect_Dialog(CardSelectMagic_Second.this, v
							.getId(), mCardStingArray, mSelectedCard);
					mCardSelectDialog.setTitle(R.string.magic_card_select_result);
					mCardSelectDialog.show();
				}
			});
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.RIGHT_OF, mId);

			// Leaves 30 pixels to the left of each card and 100 pixels below it, against the
			// bottom edge.
			params.setMargins(30, 0, 0, 100);
			img.setLayoutParams(params);

			mScrollViewInner.addView(img, params);
		}
		// Widths are only known after layout, so measuring and starting the scroll wait for the
		// first global layout; removing the listener first makes this run just once.
		mScrollViewInner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			public void onGlobalLayout() {
				mScrollViewInner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				getScrollMaxAmount();
				startAutoScrolling();
			}
		});
	}

	public View.OnClickListener mCardClick = new View.OnClickListener() {
		public void onClick(View v) {
			Log.i("SEOK", "id : " + v.getId() + "mCardStingArray : "
					+ mCardStingArray.get(v.getId()));
		}
	};

	public void getScrollMaxAmount() {
		// The wrap point is the inner layout's measured width less 512 pixels, e.g. 5000 gives
		// 4488.
		int actualWidth = (mScrollViewInner.getMeasuredWidth() - 512);
		scrollMax = actualWidth;
	}

	public void startAutoScrolling() {
		// The null check keeps repeated calls from starting a second timer.
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			final Runnable Timer_Tick = new Runnable() {
				public void run() {
					moveScrollView();
				}
			};

			if (scrollerSchedule != null) {
				scrollerSchedule.cancel();
				scrollerSchedule = null;
			}

			scrollerSchedule = new TimerTask() {

				@Override
				public void run() {
					// Timer runs its tasks on a background thread, while views may only be changed
					// on the UI thread, so each tick is posted there.
					runOnUiThread(Timer_Tick);
				}
			};
			// First tick after 30 ms, then every 30 ms; at 4 pixels per tick that is about 133
			// pixels per second.
			scrollTimer.schedule(scrollerSchedule, 30, 30);
		}
	}

	public void moveScrollView() {
		// Advances from the current scroll position, so a manual drag is kept. Once the position
		// reaches scrollMax it wraps to 0, and if scrollMax is 0 or negative every tick resets to
		// the start.
		scrollPos = horizontalScrollview.getScrollX() + 4;
		if (scrollPos >= scrollMax) {
			scrollPos = 0;
		}
		horizontalScrollview.scrollTo(scrollPos, 0);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the task and the timers stops further UI posts once the activity is gone;
		// each helper skips a null reference.
		clearTimerTaks(scrollerSchedule);
		clearTimers(scrollTimer);
		clearTimers(clickTimer);
		clearTimers(faceTimer);
		scrollerSchedule = null;
		scrollTimer = null;
		clickTimer = null;
		faceTimer = null;
		super.onDestroy();
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}

	private void clearTimers(Timer mTimer) {
		if (mTimer != null)
			mTimer.cancel();
	}

	private void clearTimerTaks(TimerTask mTask) {
		if (mTask != null)
			mTask.cancel();
	}

	/**
	 * With inSampleSize 2 both dimensions are halved, e.g. a 200x300 resource decodes at 100x150;
	 * each decoded bitmap is then copied with filtering at the size reported in options.
	 */
	public ArrayList<Bitmap> getCardArray(Context pContext) {
		ArrayList<Bitmap> mBitmapList = new ArrayList<Bitmap>();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		options.inPurgeable = true;
		options.inDither = true;
		// decoding bitmap
		for (int i = 0; i < mCardStingArray.size(); i++) {
			Bitmap src = BitmapFactory.decodeResource(pContext.getResources(),
					CardSelectMagic_Utilz.getImagePath(mCardStingArray.get(i)), options);
			Bitmap resultScaledBitmap = Bitmap.createScaledBitmap(src, options.outWidth,
					options.outHeight, true);
			mBitmapList.add(resultScaledBitmap);
		}

		return mBitmapList;
	}
}
