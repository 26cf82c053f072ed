/*
 * Fills a layout with a live camera preview that exists only between onResume and onPause: the
 * camera is opened and a preview view added on resume, and both are torn down on pause. Without
 * camera permission the screen toasts and finishes in onCreate, and a finish there skips onResume,
 * so the camera is never opened.
 */
package transparent;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import obdario.ObdaRioSurfaceView;

// the see-through phone: the rear camera's live picture fills the screen
public class main_Transparent extends Activity {

	private Camera mCamera;
	private ObdaRioSurfaceView mPreview;
	private FrameLayout mPreviewLayout;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((KiddingApp) getApplication()).loadfullAd(this, true);
		setContentView(R.layout.transparent_main);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);
		mPreviewLayout = (FrameLayout) findViewById(R.id.transparent_preview);

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(this, R.string.should_have_camera_permission, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera.open with no argument picks the first back-facing camera and returns null if
		// there is none.
		mCamera = Camera.open();
		mPreview = new ObdaRioSurfaceView(this, mCamera);
		mPreviewLayout.addView(mPreview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPreviewLayout.removeView(mPreview);
		mCamera.stopPreview();
		mCamera.setPreviewCallback(null);
		mCamera.release();
		mCamera = null;
	}
}
