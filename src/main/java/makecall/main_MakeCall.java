/*
 * Collects the call settings and copies the chosen caller picture into the folder
 * QuavoLinUtilz.getImagePath returns. It can also record a voice clip. It then starts
 * CallingService with every value as an extra and sends the user to the home screen. mImageName
 * and mRecordPath hold the files the service receives, and mRecorder is non-null exactly while a
 * recording runs.
 */
package makecall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import quavolin.QuavoLinUtilz;

// the fake call set-up: who calls, with which picture and voice, after how many seconds
public class main_MakeCall extends Activity {

	private static final int PICK_ALBUM = 1;
	/**
	 * Spinner index of the gallery entry. The Image at this index only supplies the spinner label,
	 * because positions match the names list.
	 */
	private static final int ALBUM_ITEM = 1;
	/**
	 * A fixed name, so each gallery pick overwrites the previous copy.
	 */
	private static final String ALBUM_PICTURE = "album_picture.jpg";

	private List<Image> mPresets;
	private EditText mName, mNumber, mTime;
	private CheckBox mVibe, mSound;
	private ImageView mPicture;
	private Button mRecordButton;
	private MediaRecorder mRecorder;
	/**
	 * Absolute path of the last good recording, or null. It is set when recording starts and
	 * cleared if starting or stopping fails.
	 */
	private String mRecordPath;
	/**
	 * A file name, not a path, inside the image folder; it stays null until the spinner reports a
	 * selection.
	 */
	private String mImageName;
	FrameLayout mBannerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((KiddingApp) getApplication()).loadfullAd(this, true);
		setContentView(R.layout.makecall_main);

		mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
		((KiddingApp) getApplication()).loadAd(mBannerLayout);

		mName = (EditText) findViewById(R.id.makecall_name);
		mNumber = (EditText) findViewById(R.id.makecall_number);
		mTime = (EditText) findViewById(R.id.makecall_time);
		mVibe = (CheckBox) findViewById(R.id.makecall_vibe);
		mSound = (CheckBox) findViewById(R.id.makecall_sound);
		mPicture = (ImageView) findViewById(R.id.makecall_picture);
		mRecordButton = (Button) findViewById(R.id.makecall_record);

		mPresets = Preset.get().getData();
		List<String> names = new ArrayList<String>();
		for (Image image : mPresets) {
			names.add(image.getName());
		}
		Spinner presets = (Spinner) findViewById(R.id.makecall_preset);
		presets.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, names));
		presets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the gallery entry only opens the picker. If the pick is cancelled, the
				// previous picture and name stay.
				if (position == ALBUM_ITEM) {
					Intent album = new Intent(Intent.ACTION_GET_CONTENT);
					album.setType("image/*");
					startActivityForResult(album, PICK_ALBUM);
				} else {
					Image preset = mPresets.get(position);
					mPicture.setImageResource(preset.getDrawable());
					// Each selection rewrites the preset's PNG into the image folder.
					mImageName = savePreset(preset);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mRecordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One button toggles: it starts recording when idle and stops it while recording.
				if (mRecorder == null) {
					startRecording();
				} else {
					stopRecording();
				}
			}
		});

		findViewById(R.id.makecall_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A recording still running is stopped first, so its file is finished before the
				// service gets the path.
				if (mRecorder != null) {
					stopRecording();
				}
				// An empty field means 10 seconds; otherwise the typed text is parsed, so "25"
				// gives 25.
				int seconds = mTime.getText().length() == 0 ? 10 : Integer.parseInt(mTime.getText().toString());
				Intent call = new Intent(main_MakeCall.this, CallingService.class);
				call.putExtra("name", mName.getText().toString());
				call.putExtra("number", mNumber.getText().toString());
				call.putExtra("imagePath", mImageName);
				call.putExtra("time", seconds);
				call.putExtra("vibe", mVibe.isChecked());
				call.putExtra("sound", mSound.isChecked());
				// The record extra is sent only after a recording that started and stopped without
				// error.
				if (mRecordPath != null) {
					call.putExtra("record", mRecordPath);
				}
				startService(call);
				Toast.makeText(main_MakeCall.this, getString(R.string.makecall_call_will_come, seconds), Toast.LENGTH_SHORT).show();

				// Opening the home screen moves this activity to the background, which triggers
				// onPause; any recording has already been stopped above.
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
			}
		});
	}

	// the caller picture goes to QuavoLinUtilz's folder, where Calling reads it
	private String savePreset(Image preset) {
		// Id 3 gives preset_3.png, so each preset always maps to the same file.
		String fileName = "preset_" + preset.getId() + ".png";
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), preset.getDrawable());
		try (OutputStream out = new FileOutputStream(new File(QuavoLinUtilz.getImagePath(this), fileName))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			GlobalUtil.Log("preset picture not saved : " + e);
		}
		return fileName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked content is copied byte by byte under the fixed album name, and mImageName
		// changes only after the whole copy succeeds.
		if (requestCode == PICK_ALBUM && resultCode == RESULT_OK && data != null) {
			Uri picture = data.getData();
			File copy = new File(QuavoLinUtilz.getImagePath(this), ALBUM_PICTURE);
			try (InputStream in = getContentResolver().openInputStream(picture);
				 OutputStream out = new FileOutputStream(copy)) {
				byte[] buffer = new byte[8192];
				int read;
				// read blocks until it has at least one byte or reaches the end, where it returns
				// -1, so the loop stops only at the end.
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
				mImageName = ALBUM_PICTURE;
				mPicture.setImageURI(Uri.fromFile(copy));
			} catch (IOException e) {
				// A failed copy only shows a toast; mImageName keeps its earlier value.
				Toast.makeText(this, R.string.makecall_picture_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void startRecording() {
		// One fixed file in internal storage, so each new recording replaces the last one.
		mRecordPath = new File(getFilesDir(), "makecall_record.3gp").getAbsolutePath();
		mRecorder = new MediaRecorder();
		// MediaRecorder requires this order: the source, then the output format, then the encoder
		// and file, all before prepare. Calling them out of order throws IllegalStateException.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mRecordPath);
		// If prepare fails, the recorder is released and the state reset, so the next press tries
		// to start again.
		try {
			mRecorder.prepare();
			mRecorder.start();
			mRecordButton.setText(R.string.makecall_record_stop);
		} catch (IOException e) {
			mRecorder.release();
			mRecorder = null;
			mRecordPath = null;
			Toast.makeText(this, R.string.makecall_record_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private void stopRecording() {
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// stopped before any sound was taken: there is no recording
			mRecordPath = null;
			Toast.makeText(this, R.string.makecall_record_empty, Toast.LENGTH_SHORT).show();
		}
		// Released in both cases; setting mRecorder to null sends the button back to the start
		// branch.
		mRecorder.release();
		mRecorder = null;
		mRecordButton.setText(R.string.makecall_record_again);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause ends a running recording and frees the microphone, and a good path stays for a
		// later start press.
		if (mRecorder != null) {
			stopRecording();
		}
	}
}
