/*
 * Third step: renders a single-image stereogram that shows the step-one text at a separate depth
 * inside a repeating pattern, then displays, saves or shares it. generateLorraLia builds
 * everything in 950 by 600 bitmaps: a depth map holding the text, a background seeded from the
 * pattern, a copy pass that spreads the pattern across that background, and a signature stamped
 * last. drawMagicEyeonView then puts a view into the result layout that scales mBackground to the
 * screen, so generateLorraLia must run first.
 */
package lorralia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

import java.io.File;
import java.io.FileOutputStream;

public class LorraLia_Fragment_Step3 extends Fragment{

	Context mContext;
	int screen_width;
	int screen_height;
	Bitmap mSignature;
	/**
	 * Size of each generated bitmap. 600/950 is about 0.632, the factor used to derive
	 * screen_height.
	 */
	private static final int LORRALIA_WIDTH = 950;
	private static final int LORRALIA_HEIGHT = 600;
	private static final int LORRALIA_SIGNATURE_WIDTH = 304;
	private static final int LORRALIA_SIGNATURE_HEIGHT = 58;
	Bitmap mBackground ;
	Bitmap mDepth ;
	Bitmap mPattern;
	/**
	 * mPatternWidth is both the number of seed columns and the modulus into the pattern. tile is
	 * the base horizontal shift, in pixels, of the stereogram copy.
	 */
	int mPatternWidth = 140, tile = 100;

	FButton mGotoMainButton = null;
	FButton mSaveButton = null;
	FButton mKaTalkButton = null;

	LinearLayout mLorraLiaView = null;
	File imageFileforKatalk;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity().getApplicationContext();

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.lorralia_step3, container, false);
		Display display = getActivity().getWindowManager().getDefaultDisplay();

		screen_width = display.getWidth();
		// The height keeps the bitmap's aspect ratio: a display 1080 pixels wide gives 682.
		screen_height = (int)(display.getWidth()*0.632f);

		mLorraLiaView =(LinearLayout)rootView.findViewById(R.id.lorralia_result_layout);

		mGotoMainButton = (FButton)rootView.findViewById(R.id.lorralia_goto_main_button);
		mSaveButton = (FButton)rootView.findViewById(R.id.lorralia_save_button);
		mKaTalkButton = (FButton)rootView.findViewById(R.id.lorralia_katalk_share_button);
		mGotoMainButton.setButtonColor(Color.parseColor("#B58200"));
		mSaveButton.setButtonColor(Color.parseColor("#ffb700"));
		mKaTalkButton.setButtonColor(Color.parseColor("#ffb700"));

		ViewGroup.LayoutParams params = mLorraLiaView.getLayoutParams();
		params.width= screen_width;
		params.height= screen_height;
		mLorraLiaView.setLayoutParams(params);

		mGotoMainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LorraLia_Main)getActivity()).moveToStep1();
			}
		});

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				File imageFile = saveLorraLiaInternalStorage(mBackground);
				if (imageFile == null) {
					Toast.makeText(mContext, R.string.kiddingapp_screenshot_failed, Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(mContext, R.string.kiddingapp_screenshot_stored, Toast.LENGTH_SHORT).show();

				Uri uri  = Uri.parse("file://"+ Environment.getExternalStorageDirectory()+File.separator + GlobalUtil.ALBUM_NAME+File.separator + imageFile.getName());
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(uri);
				mContext.sendBroadcast(intent);
			}
		});

		mKaTalkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GlobalUtil.shareBitmapImageIntent(getActivity(), mBackground, "매직아이", "매직아이 공유하기");
			}
		});

		return rootView;
	}


	public void generateLorraLia(int patternID, String text){
		Display display = getActivity().getWindowManager().getDefaultDisplay();

		screen_width = display.getWidth();
		screen_height = (int)(display.getWidth()*0.632f);

		// The order matters. The depth map must exist before gen_foreground draws into it, and the
		// pattern must be decoded before gen_background reads it. The signature goes on after the
		// copy pass so it is not repeated across the image.
		mDepth = Bitmap.createBitmap(LORRALIA_WIDTH, LORRALIA_HEIGHT, Bitmap.Config.RGB_565);
		gen_pattern(patternID);
		gen_background();
		gen_foreground(text);
		gen_stereograph();
		gen_signature();
	}

	public void drawMagicEyeonView(){
		ViewEx view = new ViewEx(mContext);
		mLorraLiaView.removeAllViews();
		mLorraLiaView.addView(view);
	}

	public void gen_pattern(int patternID) {

		mPattern = BitmapFactory.decodeResource(getResources(), patternID);

	}

	public void gen_background() {
		mBackground = Bitmap.createBitmap(LORRALIA_WIDTH,LORRALIA_HEIGHT, Bitmap.Config.RGB_565);

		// Only columns 0 to 139 are seeded; gen_stereograph fills the rest. Because i stays below
		// 140 and j is taken modulo 140, the pattern bitmap must be at least 140 by 140 pixels or
		// getPixel throws.
		for (int i = 0; i < mPatternWidth; i++)
			for (int j = 0; j < mBackground.getHeight(); j++)
				mBackground.setPixel(i, j, mPattern.getPixel(i % mPatternWidth, j % mPatternWidth));
	}

	public void gen_foreground(String text) {
		int color = Color.rgb(10, 100, 100);

		for (int i = 0; i < LORRALIA_WIDTH; i++)
			for (int j = 0; j < LORRALIA_HEIGHT; j++)
				mDepth.setPixel(i, j, color);

		Canvas c = new Canvas(mDepth);
		Paint paint = new Paint();
		// Text gets red 20 over a background of red 10. Only the red channel is read later, as the
		// depth value.
		color = Color.rgb(20, 60, 60);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSizeForWidthPaint(paint, 750, text); // 최대 넓이는 750 * 600
		int x = c.getWidth()/2;
		int y = (int) ((c.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
		c.drawText(text, x, y, paint);

	}

	/**
	 * Each column i is copied to i+100 and then to i+100-d, where d is the depth map's red value
	 * at that pixel. Columns are scanned left to right, so a target column k is written last from
	 * i=k-100+d, and the pattern repeats every 100-d pixels. That gives about 90 for the
	 * background and 80 under the text, and this difference in spacing puts the text at its own
	 * depth. RGB_565 stores red in five bits, so the value read back can sit slightly below the
	 * drawn 10 or 20.
	 */
	public void gen_stereograph() {

		for (int i = 0; i < mBackground.getWidth(); i++) {
			for (int j = 0; j < mBackground.getHeight(); j++) {
				int depthValue = Color.red(mDepth.getPixel(i, j));
				if (tile + i < mBackground.getWidth())
					mBackground.setPixel(tile + i, j, mBackground.getPixel(i, j));
				if ((tile + i - depthValue) < mBackground.getWidth())
					mBackground.setPixel(tile + i - depthValue, j, mBackground.getPixel(i, j));
			}
		}

	}

	public void gen_signature() {
		Canvas c = new Canvas(mBackground);
		Bitmap lorraLia =
				BitmapFactory.decodeResource(getResources(), R.drawable.lorralia_signature);
		mSignature = Bitmap.createScaledBitmap(lorraLia, LORRALIA_SIGNATURE_WIDTH, LORRALIA_SIGNATURE_HEIGHT, true);
		// At (646, 542) the 304 by 58 signature ends at 950 and 600, the exact bottom-right corner
		// of the image.
		c.drawBitmap(mSignature, 646, 542, null);

	}

	/**
	 * Measures the text at size 48 and scales linearly so its bounds reach desiredWidth. For
	 * example, text 250 pixels wide at 48 gets 48*750/250=144. An empty string measures 0 wide,
	 * and the float division then gives an infinite size.
	 */
	void setTextSizeForWidthPaint(Paint paint, float desiredWidth, String text){
		final float testTextSize = 48f;
		paint.setTextSize(testTextSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		float desiredTextSize = testTextSize * desiredWidth / bounds.width();
		paint.setTextSize(desiredTextSize);
	}

	public File saveLorraLiaInternalStorage(Bitmap bitmapImage){

		File directory = new File(Environment.getExternalStorageDirectory(), GlobalUtil.ALBUM_NAME );
		File imageFile = null;
		try {
			if (!directory.isDirectory()) directory.mkdir();
			long now = System.currentTimeMillis();
			String tempFileName = "pic" + String.valueOf(now);
			String tempFileExtension = ".jpg";
			String fileName = tempFileName + tempFileExtension;


			imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + GlobalUtil.ALBUM_NAME + File.separator, fileName);
			imageFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(imageFile);
			mBackground.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();


		} catch (Exception e) {
			imageFile = null; // nothing was written
		}

		return imageFile;
	}


	protected class ViewEx extends View {

		public ViewEx(Context context) {
			super(context);
		}
		@Override
		public void onDraw(Canvas _canvas){

			Rect realSize = new Rect(0, 0, mBackground.getWidth()-1, mBackground.getHeight()-1);
			Rect resizeSize = new Rect(0, 0, screen_width-1, screen_height-1);
			GlobalUtil.Log("LorraLia Final Bitmap width : :"+mBackground.getWidth() + " height : "+mBackground.getHeight());
			GlobalUtil.Log("LorraLia Final screen_width : :"+screen_width + " screen_height : "+screen_height);
			_canvas.drawBitmap(mBackground, realSize, resizeSize, null);
		}
	}
}
