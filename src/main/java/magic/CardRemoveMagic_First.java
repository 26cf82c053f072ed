/*
 * Shows a random set of card images for the removal trick in a scrolling row, and hands the chosen
 * set number to a countdown dialog. onCreate picks one of four string arrays, decodes one bitmap
 * per name, shuffles names and bitmaps in step, and adds one ImageView per card. The button opens
 * CardRemove_Dialog with the set number and hides the row. When the dialog closes, this screen
 * finishes, so the result screen that the dialog started is shown next.
 */
package magic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class CardRemoveMagic_First extends Activity{

	int mId = 0 ;
	GridView mGridView;
	ArrayList<Bitmap> mCardBitmapArray;
	ArrayList<ImageView> mCardImageArray;
	ArrayList<String> mCardStingArray;
	LinearLayout mScrollViewInner;
	int mX = 0, mY = 50;
	FrameLayout mBannerLayout;
	HorizontalScrollView horizontalScrollview;
	CardSelect_Dialog mCardSelectDialog;
	LinearLayout mOuterLayout;
	private Button mNextButton;
	private byte card_type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magic_card_remove_main_first);
		
		
		
		int screen_x, screen_y, card_width;
		Display display = getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		
		screen_x = screenSize.x;
		screen_y = screenSize.y;
		// Card size comes from screen height: on a 1080 px tall screen card_width is 360, so each
		// card is 180 wide and 360 tall.
		card_width = screen_y / 3;
		
		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp)this.getApplication()).loadAd(mBannerLayout);

		
		mOuterLayout = (LinearLayout) findViewById(R.id.card_seletc_outer_linearlayout);

		// nextInt(4)+1 gives 1 to 4. oRandom is declared further down, but field initializers run
		// when the object is built, so it is ready before onCreate.
		card_type = (byte)(oRandom.nextInt(4)+1);
		mNextButton =  (Button) findViewById(R.id.magic_card_button);
		// Any value other than 1, 2 or 3 falls through to set 4.
		if (card_type ==1 )	{
			mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.magic_card_array_remove_1)));
		}	else if (card_type ==2 ) {
			mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.magic_card_array_remove_2)));
		} else if (card_type ==3)	{
			mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.magic_card_array_remove_3)));
		}	else	{
			mCardStingArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.magic_card_array_remove_4)));
		}
		
		mNextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog passes card_type on to the result screen, so both screens use the
				// same numbered set.
				CardRemove_Dialog cardSelectDialog = new CardRemove_Dialog(CardRemoveMagic_First.this, card_type);
				cardSelectDialog.show();
				mOuterLayout.setVisibility(View.GONE);
				cardSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						// The dialog dismisses itself right after starting the result screen, and
						// this listener then removes this screen from the back stack.
						finish();
					}
				});

			}
		});
		// Bitmaps are decoded in string order before shuffling, so index i of both lists names the
		// same card.
		mCardBitmapArray = getCardArray(this, mCardStingArray);
		mCardImageArray = new ArrayList<ImageView>();
		mScrollViewInner = (LinearLayout) findViewById(R.id.magic_card_scrollview_inner);
		LinearLayout.LayoutParams params ;
		
		// Shuffle the array of image
		long seed = System.nanoTime();
		// Two Random objects with the same seed give the same permutation for lists of equal size.
		// This keeps each name paired with its bitmap.
		Collections.shuffle(mCardStingArray, new Random(seed));
		Collections.shuffle(mCardBitmapArray, new Random(seed));
		
		for (int i =0 ; i < mCardBitmapArray.size(); i ++)	{
			ImageView img ;
			img = new ImageView(getApplicationContext());
			img.setImageBitmap(mCardBitmapArray.get(i));
			mCardImageArray.add(img);
			
			GlobalUtil.Log("screen x : " + screen_x + " screen y : "+ screen_y + " card width : " + card_width);
			params =new LinearLayout.LayoutParams(card_width/2, card_width);

			
			// Ids run 0, 1, 2… in display order after the shuffle.
			img.setId(mId++);
			params.setMargins(15, 0, 0, 0);
			img.setLayoutParams(params);
			mScrollViewInner.addView(img, params);

		}

	}
	
	private Random oRandom = new Random();
	
	
	
	/**
	 * Decodes each named card through CardSelectMagic_Utilz.getImagePath at half resolution
	 * (inSampleSize 2), then rescales it to the width and height reported back in options. Returns
	 * one bitmap per name, in the same order.
	 */
	public ArrayList<Bitmap> getCardArray(Context ctx, ArrayList<String> cardString) {
		ArrayList<Bitmap> cardPictures = new ArrayList<Bitmap>();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		options.inPurgeable = true;
		options.inDither = true;
		Bitmap card;
		for (int i = 0; i < cardString.size(); i++) {
			card = BitmapFactory.decodeResource(ctx.getResources(), CardSelectMagic_Utilz.getImagePath(cardString.get(i)), options);
			card = Bitmap.createScaledBitmap(card, options.outWidth, options.outHeight, true);
			cardPictures.add(card);
		}
		return cardPictures;
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
		//background 해제
		findViewById(R.id.card_seletc_outer_linearlayout).setBackground(null);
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
