/*
 * Each press with a non-empty name queues the finding messages one second apart on a handler. One
 * second after the last message, it picks a random entry from the lovers array and shows it
 * together with the name. Pending messages are cleared before each new run and when the activity
 * is destroyed. This keeps an older run from overwriting a new one or touching a destroyed view.
 */
package findlover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.util.Random;

// find lover: a typed name gets a lover from the built-in list after a few seconds of "finding"
public class main_FindLover extends Activity {

	private static final int[] FINDING_TEXTS = {R.string.findlover_finding_1, R.string.findlover_finding_2,
			R.string.findlover_finding_3};

	/**
	 * Created with the activity on the main thread, so its runnables run there and may set the
	 * text.
	 */
	private final Handler mHandler = new Handler();
	private EditText mName;
	private TextView mResult;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((KiddingApp) getApplication()).loadfullAd(this, true);
		setContentView(R.layout.findlover_main);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);

		mName = (EditText) findViewById(R.id.findlover_name);
		mResult = (TextView) findViewById(R.id.findlover_result);

		findViewById(R.id.findlover_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String name = mName.getText().toString();
				if (name.length() == 0) {
					Toast.makeText(main_FindLover.this, R.string.findlover_putthename, Toast.LENGTH_SHORT).show();
					return;
				}
				mHandler.removeCallbacksAndMessages(null);
				// With three texts, they appear at 0, 1000 and 2000 ms, and the result appears at
				// 3000 ms.
				for (int i = 0; i < FINDING_TEXTS.length; i++) {
					final int text = FINDING_TEXTS[i];
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mResult.setText(text);
						}
					}, i * 1000L);
				}
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						String[] lovers = getResources().getStringArray(R.array.findlover_lovers);
						// nextInt(length) gives an index from 0 to length-1; for example, with 5
						// lovers it picks from 0 to 4.
						mResult.setText(getString(R.string.findlover_result, name, lovers[new Random().nextInt(lovers.length)]));
					}
				}, FINDING_TEXTS.length * 1000L);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}
}
