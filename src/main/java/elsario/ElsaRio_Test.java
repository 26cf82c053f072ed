/*
 * Keeps the mode extra (2 if absent) and passes it on with the picture. The shared banner moves
 * into this layout. The camera is asked for a capture without an output URI.
 */
package elsario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

// the photo step: takes the face picture and hands it to ElsaRio_Result
public class ElsaRio_Test extends Activity {

	private static final int REQUEST_FACE_PICTURE = 1;

	private int mode;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elsario_test);

		mode = getIntent().getIntExtra("mode", 2);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);

		FButton takePicture = (FButton) findViewById(R.id.elsario_take_picture);
		takePicture.setButtonColor(Color.parseColor("#a18065"));
		takePicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_FACE_PICTURE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, or one with no data, leaves the user on this screen.
		if (requestCode == REQUEST_FACE_PICTURE && resultCode == RESULT_OK && data != null) {
			// Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the data
			// extra, which is small enough to pass on in the next intent.
			Bitmap face = (Bitmap) data.getExtras().get("data");
			Intent i = new Intent(ElsaRio_Test.this, ElsaRio_Result.class);
			i.putExtra("mode", mode);
			i.putExtra("bitmapImage", face);
			startActivity(i);
			// Finishing removes this step, so pressing back on the result screen skips it.
			finish();
		}
	}
}
