/*
 * Shows a grid of picture buttons; tapping one turns the drawable tied to that button into an
 * android.resource URI and opens the system share chooser with it. onCreate inflates the layout,
 * passes the banner frame to the application object's loadAd, looks up nine ImageViews and
 * registers the activity itself as their shared click listener. onClick maps the tapped view's id
 * to a drawable, converts it with resourceToUri and builds the share intent.
 */
package selverix;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class Selverix_Activity_Picture extends Activity implements View.OnClickListener {

	/* ------------------------------
	 * UI Thread Variables
	 ------------------------------ */

	ImageView mChicken; // Chicken Button
	ImageView mCoffee; // Coffee Button
	ImageView mLolRP; // LolRP Button
	ImageView mMoonsang; // Moonsang Button
	ImageView mMovie; // Movie Button
	ImageView mNoteBook; // Notebook Button
	ImageView mOverWatch; // Overwatch Button
	ImageView mPhone; // Phone Button
	ImageView mPizza; // Pizza Button

	FrameLayout mBannerLayout; // Banner Layout

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The root view's background drawable is dropped as the activity is torn down, then a
		// garbage collection is requested.
		final View root = findViewById(R.id.rootview);
		root.setBackground(null);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// UI Initialize
		setContentView(R.layout.selverix_piacture_main);

		// Banner Layout Call
		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);

		// These lookups must follow setContentView, since findViewById searches the inflated
		// layout; an id absent from it returns null, and the matching setOnClickListener call
		// below would then throw.
		mChicken = (ImageView) findViewById(R.id.selverix_btnChiken);
		mCoffee = (ImageView) findViewById(R.id.selverix_btnCoffee);
		mLolRP = (ImageView) findViewById(R.id.selverix_btnlolRP);
		mMoonsang = (ImageView) findViewById(R.id.selverix_btnMoonsang);
		mMovie = (ImageView) findViewById(R.id.selverix_btnMovie);
		mNoteBook = (ImageView) findViewById(R.id.selverix_btnNoteBook);
		mOverWatch = (ImageView) findViewById(R.id.selverix_btnOverwatch);
		mPhone = (ImageView) findViewById(R.id.selverix_btnPhone);
		mPizza = (ImageView) findViewById(R.id.selverix_btnPizza);

		// All nine buttons share this one listener, so onClick tells them apart only by view id.
		mChicken.setOnClickListener(this);
		mCoffee.setOnClickListener(this);
		mLolRP.setOnClickListener(this);
		mMoonsang.setOnClickListener(this);
		mMovie.setOnClickListener(this);
		mNoteBook.setOnClickListener(this);
		mOverWatch.setOnClickListener(this);
		mPhone.setOnClickListener(this);
		mPizza.setOnClickListener(this);

	}

	public Uri resourceToUri(Context context, int resID) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ context.getResources().getResourcePackageName(resID) + '/'
				+ context.getResources().getResourceTypeName(resID) + '/'
				+ context.getResources().getResourceEntryName(resID));
	}

	@Override
	public void onClick(View v) {
		Uri imageUri = null;
		// Each case pairs a button id with its drawable; an id not listed falls to default and
		// leaves imageUri null.
		switch (v.getId()) {
		case R.id.selverix_btnAirTicket:
			imageUri = resourceToUri(this, R.drawable.selverix_airticket);
			break;
		case R.id.selverix_btnBTS:
			imageUri = resourceToUri(this, R.drawable.selverix_bts);
			break;
		case R.id.selverix_btnChiken:
			imageUri = resourceToUri(this, R.drawable.selverix_chicken);
			break;
		case R.id.selverix_btnCoffee:
			imageUri = resourceToUri(this, R.drawable.selverix_coffee);
			break;
		case R.id.selverix_btnEXO:
			imageUri = resourceToUri(this, R.drawable.selverix_exo);
			break;
		case R.id.selverix_btnGrocery:
			imageUri = resourceToUri(this, R.drawable.selverix_grocery);
			break;
		case R.id.selverix_btnIOI:
			imageUri = resourceToUri(this, R.drawable.selverix_ioi);
			break;
		case R.id.selverix_btnIPHONE:
			imageUri = resourceToUri(this, R.drawable.selverix_iphone);
			break;
		case R.id.selverix_btnMinecraft:
			imageUri = resourceToUri(this, R.drawable.selverix_minecraft);
			break;
		case R.id.selverix_btnMoonsang:
			imageUri = resourceToUri(this, R.drawable.selverix_moonsang);
			break;
		case R.id.selverix_btnMovie:
			imageUri = resourceToUri(this, R.drawable.selverix_movie);
			break;
		case R.id.selverix_btnNoteBook:
			imageUri = resourceToUri(this, R.drawable.selverix_notebook);
			break;
		case R.id.selverix_btnOverwatch:
			imageUri = resourceToUri(this, R.drawable.selverix_overwatch);
			break;
		case R.id.selverix_btnPS4VR:
			imageUri = resourceToUri(this, R.drawable.selverix_ps4vr);
			break;
		case R.id.selverix_btnPhone:
			imageUri = resourceToUri(this, R.drawable.selverix_phone);
			break;
		case R.id.selverix_btnPizza:
			imageUri = resourceToUri(this, R.drawable.selverix_pizza);
			break;
		case R.id.selverix_btnTWICE:
			imageUri = resourceToUri(this, R.drawable.selverix_twice);
			break;
		case R.id.selverix_btnlolRP:
			imageUri = resourceToUri(this, R.drawable.selverix_lolrp);
			break;

		default:
			break;
		}
		// Runs after the switch on every click: the URI becomes the send intent's stream, typed
		// image/jpeg with the given subject, and the chooser lets the user pick the receiving app.
		ShareCompat.IntentBuilder.from(this).setSubject("\ub09a\uc2dc \ucfe0\ud3f0 \ubcf4\ub0b4\uae30")
				.setStream(imageUri).setType("image/jpeg").startChooser();
	}

}
