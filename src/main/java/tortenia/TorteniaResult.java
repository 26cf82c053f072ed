/*
 * Shows a timed loading screen, then a result screen for one name, built from the intent extras
 * that TorteniaTest sends. onCreate shows the loading layout and starts LoadingtTask. Its
 * background thread publishes steps 1 to 7, one second apart, and onProgressUpdate swaps the
 * loading text for each step. onPostExecute then replaces the whole layout with the result layout.
 * After that, mBrainLayout, mTime and the text views hold the result state, and the screenshot
 * button shares a capture of the result layout.
 */
package tortenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;
import com.lb.auto_fit_textview.AutoResizeTextView;

import info.hoang8f.widget.FButton;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TorteniaResult extends Activity {
	/**
	 * Time the result screen was built, formatted as yyyyMMdd_HHmmss: 8 digits, an underscore,
	 * then 6 digits, 15 characters in all. It is appended to the name to form the filename
	 * argument of the screenshot.
	 */
	String mTime;
	
	int Status;
	
	RelativeLayout.LayoutParams tvparams1, tvparams2, tvparams3, tvparams4;
	RelativeLayout.LayoutParams tvparams5 = null;
	/**
	 * Created in onPostExecute with the activity context. Only the first n of them, where n is the
	 * type, are handed to TorteniaView and given text.
	 */
	AutoResizeTextView tv1, tv2, tv3, tv4;
	AutoResizeTextView tv5 = null;

	/**
	 * Null until onPostExecute has set the result layout. The screenshot listener reads it, and
	 * that listener only exists after that point.
	 */
	RelativeLayout mBrainLayout = null;

	/**
	 * Holds the activity itself, so the async task's callbacks can build views without qualifying
	 * the outer instance.
	 */
	Context mContext;
	TextView LoadingText;
	FrameLayout mBannerLayout;
	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading layout is shown first. The banner container found here belongs to that
		// layout and has to be looked up again once the layout is swapped.
		setContentView(R.layout.tortenia_resultloading);
		mBannerLayout = findViewById(R.id.banners_layout);
		((KiddingApp)getApplication()).loadAd(mBannerLayout);
		

		mContext = this;
		LoadingText = findViewById(R.id.tortenia_loading);
		// onCreate does nothing more. The result screen is only built when the task finishes,
		// roughly seven seconds later.
		new LoadingtTask().execute();

	}

	/**
	 * Captures the root view's drawing cache and hands the bitmap to the shared share-intent
	 * helper. The result button calls this overload because mBrainLayout is declared as a
	 * RelativeLayout.
	 */
	private void screenshot(RelativeLayout main, String filename) {
		View rootView = main.getRootView();
		// Enabling the cache lets getDrawingCache return a bitmap of what the root view currently
		// draws.
		rootView.setDrawingCacheEnabled(true);
		GlobalUtil.shareBitmapImageIntent(this, rootView.getDrawingCache(),
				"뇌구조 조작", "뇌구조 조작 공유하기");

	}

	/**
	 * Saves the root view as a JPEG at quality 100 under the album folder on external storage,
	 * named filename plus .jpg. It then asks the media scanner to index the file and shows a toast
	 * with the outcome. Any IOException, including a failure to open the output stream, is caught
	 * and reported with the failure toast.
	 */
	public void screenshot(LinearLayout main, String filename) {
		try {
			View rootView = main.getRootView();
			rootView.setDrawingCacheEnabled(true);
			Bitmap captureView = rootView.getDrawingCache();
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator
					+ GlobalUtil.ALBUM_NAME);
			// mkdir creates only this one folder level. If the folder still cannot be written, the
			// FileOutputStream below throws and the catch shows the failure toast.
			if (!file.isDirectory()) {
				file.mkdir();
				Log.d("mkdir", "mkdir");
			}

			String strpath = Environment.getExternalStorageDirectory()
					.getPath()
					+ File.separator
					+ GlobalUtil.ALBUM_NAME
					+ File.separator
					+ filename
					+ ".jpg";
			FileOutputStream pos = new FileOutputStream(strpath);
			captureView.compress(Bitmap.CompressFormat.JPEG, 100, pos);
			pos.close();
			// The scanner broadcast takes a file URI pointing at the exact path just written, so
			// the media store indexes the new image.
			Uri uri = Uri.parse("file://" + strpath);
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(uri);
			sendBroadcast(intent);
			Toast.makeText(this, R.string.kiddingapp_screenshot_stored,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Log.d("FileNotFoudnException", e.getMessage());
			Toast.makeText(this, R.string.kiddingapp_screenshot_failed, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drops the final layout's background reference before the explicit collection request.
		findViewById(R.id.brainresultfinalmain).setBackground(null);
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

	/**
	 * Runs the loading sequence: progress values 1 to 7 reach the UI thread one second apart, and
	 * onPostExecute builds the result once the loop ends.
	 */
	class LoadingtTask extends AsyncTask<Integer, Integer, Integer> {

		// Steps through the loading messages, one per second.
		@Override
		protected Integer doInBackground(Integer... params) {
			// The counter only advances after a full sleep. An interrupted sleep publishes the
			// same step again, so the loop still covers 1 through 7 and ends with i equal to 8.
			int i = 1;
			while (i != 8) {
				try {
					publishProgress(i);
					Thread.sleep(1000);
					GlobalUtil.Log(i + "");
					++i;

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return i;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Three messages cycle in the order 1, 2, 3, 2, 1, 2, 3 over the seven steps. Any
			// other value leaves the text as it is.
			switch (values[0]) {
			case 1:
				LoadingText.setText(R.string.tortenia_test_loading_1);
				break;
			case 2:
				LoadingText.setText(R.string.tortenia_test_loading_2);
				break;
			case 3:
				LoadingText.setText(R.string.tortenia_test_loading_3);
				break;
			case 4:
				LoadingText.setText(R.string.tortenia_test_loading_2);
				break;
			case 5:
				LoadingText.setText(R.string.tortenia_test_loading_1);
				break;
			case 6:
				LoadingText.setText(R.string.tortenia_test_loading_2);
				break;
			case 7:
				LoadingText.setText(R.string.tortenia_test_loading_3);
				break;
			default:
				break;
			}

		}

		@Override
		protected void onPostExecute(Integer i) {

			// Replacing the content view discards the loading views, so the banner container and
			// every other view must be looked up again in the new layout.
			setContentView(R.layout.tortenia_resultfinal);
			mBrainLayout = (RelativeLayout) findViewById(R.id.brain_result_layout);

			final TorteniaView mBrainView = new TorteniaView(
					TorteniaResult.this, mBrainLayout);
			mBannerLayout = findViewById(R.id.banners_layout);
			((KiddingApp)getApplication()).loadAd(mBannerLayout);
			((KiddingApp)getApplication()).loadfullAd(TorteniaResult.this,false);
			// A fixed locale keeps the timestamp format independent of the device's locale
			// settings.
			SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
					"yyyyMMdd_HHmmss", Locale.KOREA);
			Date currentTime = new Date();
			mTime = mSimpleDateFormat.format(currentTime);
			Intent intent = getIntent();
			((TextView) findViewById(R.id.tortenia_name))
					.setText(intent.getStringExtra("name"));

			// The type arrives as a decimal string, which TorteniaTest sends as 1 to 5, and sets
			// how many value extras are shown. A value outside 1 to 5 falls to the default branch,
			// and no text view is passed on.
			int Type = Integer.parseInt(intent.getStringExtra("type"));
			final String Name = intent.getStringExtra("name");
			// All five views are created whatever the type, so tv5 is non-null from here on.
			tv1 = new AutoResizeTextView(mContext);
			tv2 = new AutoResizeTextView(mContext);
			tv3 = new AutoResizeTextView(mContext);
			tv4 = new AutoResizeTextView(mContext);
			tv5 = new AutoResizeTextView(mContext);

			// Example: type 3 passes tv1 to tv3 with their params to TorteniaView and fills them
			// from value1 to value3. value4 and value5 are not read.
			switch (Type) {
			case 1:
				mBrainView
						.setBrainValues(tv1, tvparams1);
				tv1.setText(intent.getStringExtra("value1"));
				break;
			case 2:
				mBrainView.setBrainValues(tv1, tv2, tvparams1,
						tvparams2);
				tv1.setText(intent.getStringExtra("value1"));
				tv2.setText(intent.getStringExtra("value2"));
				break;
			case 3:
				mBrainView.setBrainValues(tv1, tv2, tv3, tvparams1,
						tvparams2, tvparams3);
				tv1.setText(intent.getStringExtra("value1"));
				tv2.setText(intent.getStringExtra("value2"));
				tv3.setText(intent.getStringExtra("value3"));
				break;
			case 4:
				mBrainView.setBrainValues(tv1, tv2, tv3, tv4,
						tvparams1, tvparams2,
						tvparams3, tvparams4);
				tv1.setText(intent.getStringExtra("value1"));
				tv2.setText(intent.getStringExtra("value2"));
				tv3.setText(intent.getStringExtra("value3"));
				tv4.setText(intent.getStringExtra("value4"));
				break;
			case 5:
				mBrainView.setBrainValues(tv1, tv2, tv3, tv4, tv5,
						tvparams1, tvparams2,
						tvparams3, tvparams4,
						tvparams5);
				tv1.setText(intent.getStringExtra("value1"));
				tv2.setText(intent.getStringExtra("value2"));
				tv3.setText(intent.getStringExtra("value3"));
				tv4.setText(intent.getStringExtra("value4"));
				tv5.setText(intent.getStringExtra("value5"));
				break;
			default:
				break;
			}

			// The button hides itself before the capture, and no code here shows it again, so each
			// result screen allows one share.
			final FButton tortenia_screenshoptbtn = (FButton) findViewById(R.id.tortenia_screenshoptbtn);
			tortenia_screenshoptbtn.setButtonColor(Color
					.parseColor("#00092b"));
			tortenia_screenshoptbtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							tortenia_screenshoptbtn
									.setVisibility(View.GONE);
							// The filename argument is the entered name followed by the timestamp.
							screenshot(mBrainLayout, Name + mTime);
						}
					});

		}
	}
}
