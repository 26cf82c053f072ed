/*
 * Shows the full shuffled card deck in a row that scrolls by itself. Each card opens
 * CardSelect_Dialog with its position and the shuffled names, and closing the dialog finishes this
 * screen. After the first layout pass, the row's measured width sets the scroll limit and a Timer
 * starts. Every 30 ms the Timer posts a 4 px step to the UI thread and wraps back to 0 at the
 * limit. onDestroy cancels the timers before the views go away.
 */
package magic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CardSelectMagic_First extends Activity{

	int mId = 0 ;
	GridView mGridView;
	ArrayList<Bitmap> mCardBitmapArray;
	ArrayList<ImageView> mCardImageArray;
	ArrayList<String> mCardStingArray;
	RelativeLayout mScrollViewInner;
	int mX = 0, mY = 50;

	HorizontalScrollView horizontalScrollview;
	private int scrollPos = 0;
	private int scrollMax;
	CardSelect_Dialog mCardSelectDialog;
    private Timer scrollTimer = null;
    private TimerTask scrollerSchedule;
    private Timer clickTimer = null;
    private Timer faceTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_card_main_first);
		
		
		
		int screen_x, screen_y, card_width;
		Display display = getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		
		screen_x = screenSize.x;
		screen_y = screenSize.y;
		card_width = screen_y / 3;
		
		horizontalScrollview = (HorizontalScrollView) findViewById(R.id.magic_card_scrollview);
		mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.magic_card_array)));
		// Must run after mCardStingArray is set, because getCardArray reads that field directly.
		mCardBitmapArray = getCardArray(this);
		mCardImageArray = new ArrayList<ImageView>();
		mScrollViewInner = (RelativeLayout) findViewById(R.id.magic_card_scrollview_inner);
		RelativeLayout.LayoutParams params ;
		
		
		horizontalScrollview.setHorizontalScrollBarEnabled(false);
		Log.i("SEOK" , " Image Size : " + mCardBitmapArray.size() + " imageVEW size : " +mCardImageArray.size() + " string size " + mCardStingArray.size());
		// Shuffle the array of image
		long seed = System.nanoTime();
		// One seed for both shuffles applies the same permutation, so names and bitmaps stay
		// paired.
		Collections.shuffle(mCardStingArray, new Random(seed));
		Collections.shuffle(mCardBitmapArray, new Random(seed));
		
		for (int i =0 ; i < mCardBitmapArray.size(); i ++)	{
			ImageView img ;
			img = new ImageView(getApplicationContext());
			img.setImageBitmap(mCardBitmapArray.get(i));
			mCardImageArray.add(img);
			
			params =new RelativeLayout.LayoutParams(card_width/2, card_width);

			img.setId(mId++);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Ids were given as 0, 1, 2… after the shuffle, so v.getId() is this card's
					// index in mCardStingArray.
					mCardSelectDialog = new CardSelect_Dialog(CardSelectMagic_First.this, v.getId(), mCardStingArray);
					mCardSelectDialog.setTitle(R.string.magic_card_do_you_select_card);
					mCardSelectDialog.show();
					mCardSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							finish();
						}
					});
				}
			});
			
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.RIGHT_OF, mId);
			params.setMargins(15, 0, 0, 0);
			img.setLayoutParams(params);
			mScrollViewInner.addView(img, params);

		}
		mScrollViewInner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		    @Override
		    public void onGlobalLayout() {
				// Removing the listener makes this run once. The measured width is only valid
				// after layout, so the scroll limit is read here and not in onCreate.
				mScrollViewInner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		        getScrollMaxAmount();
		        startAutoScrolling();
		    }
		});

	}

	public void getScrollMaxAmount(){
        // Subtracts a fixed 512 px from the row's width: a 3000 px row gives scrollMax 2488.
        int actualWidth = (mScrollViewInner.getMeasuredWidth() - 512);
        scrollMax = actualWidth;
    }
	
	public void startAutoScrolling(){
        // The null check keeps repeated calls from creating a second Timer.
        if (scrollTimer == null){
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
                	// TimerTask runs on the Timer's own thread, and views may only be changed on
                	// the UI thread, hence runOnUiThread.
                	CardSelectMagic_First.this.runOnUiThread(Timer_Tick);
                }
            };
            // First run after 30 ms, then every 30 ms: about 33 steps a second, or roughly 133
            // px/s at 4 px a step.
            scrollTimer.schedule(scrollerSchedule, 30, 30);
        }
    }
	
	public void moveScrollView(){
        // Starts from the view's current offset, not scrollPos, so a manual drag moves where
        // auto-scrolling continues.
        double fpos = horizontalScrollview.getScrollX();
        double fspeed = 4;
        fpos += fspeed;
        scrollPos = (int) fpos;
        // Wraps to the start: with scrollMax 2488, a position of 2486 becomes 2490, which is at
        // least 2488, so it resets to 0.
        if (scrollPos >= scrollMax){
            scrollPos = 0 ;
        }
        horizontalScrollview.scrollTo(scrollPos, 0);

    }
	
	/**
	 * Decodes each card named in mCardStingArray at half resolution and rescales it to the size in
	 * options. Returns the bitmaps in name order.
	 */
	public ArrayList<Bitmap> getCardArray(Context ctx) {
		ArrayList<Bitmap> cardPictures = new ArrayList<Bitmap>();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		options.inPurgeable = true;
		options.inDither = true;
		Bitmap card;
		for (int i = 0; i < mCardStingArray.size(); i++) {
			card = BitmapFactory.decodeResource(ctx.getResources(), CardSelectMagic_Utilz.getImagePath(mCardStingArray.get(i)), options);
			card = Bitmap.createScaledBitmap(card, options.outWidth, options.outHeight, true);
			cardPictures.add(card);
		}
		return cardPictures;
	}
	
	@Override
	protected void onDestroy() 
	{
		// Cancelling the task and timer first stops further scroll steps from running against a
		// destroyed screen.
		clearTimerTaks(scrollerSchedule);
		clearTimers(scrollTimer); 
		clearTimers(clickTimer);
		clearTimers(faceTimer);
    	scrollerSchedule = 	null;
    	scrollTimer		=	null;
    	clickTimer		=	null;
    	faceTimer		=	null;
		
		super.onDestroy();
		
		//background 해제
		findViewById(R.id.rootview).setBackground(null);
		System.gc();
	}
    private void clearTimers(Timer clearTimer)
    {
    	// Accepts null, for timers that were never created.
    	if (clearTimer != null)
    		clearTimer.cancel(); 
    }
    
    private void clearTimerTaks(TimerTask clearTimer)
    {
    	if (clearTimer != null)  
    		clearTimer.cancel(); 
    }
}
