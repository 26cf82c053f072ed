/*
 * Shows a simulated incoming call. onCreate reads the caller name, number, optional recording
 * path, vibrate and sound flags and an optional background picture from the intent, then vibrates
 * and rings as asked while the answer and reject buttons pulse. Dragging uses two listeners: the
 * buttons' own onTouch records which button was pressed, the grab offset and the original layout
 * params, and the root layout's listener moves that button and tests the touch x against the drop
 * target's left and right edges. An answer hit swaps to the in-call layout, stops ringing, starts
 * a tenth-of-a-second timer thread feeding a static handler and plays the recording. A reject hit
 * closes the activity.
 */
package makecall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;

import quavolin.QuavoLinUtilz;

import java.io.File;
import java.io.IOException;

public class Calling extends Activity implements OnTouchListener, OnClickListener{

	private ThreadTime thread = null;
	private MediaPlayer mRecordMP;
	private Vibrator mVib;
	/**
	 * Bounds of imageDrop, captured on each root ACTION_DOWN. leftX and rightX form the hit span,
	 * and topy becomes the dragged button's top margin.
	 */
	private int topy, leftX, rightX, bottomY;
	private ImageView imageDrop, mImageAnswer, mImageReject;
	private View selected_item = null;
	private ViewGroup.LayoutParams imageParams;
	private MediaPlayer mAudio = null;
	/**
	 * Set by a button's ACTION_DOWN; the root listener ignores all events while this is false.
	 */
	private Boolean touchFlag = false;
	private TextView call_name, call_number;
	private int crashX, crashY;
	private String callerPicture = null;
	private String name = null;
	private String number = null;
	private String record = null;
	private FrameLayout mCallerLayout;
	private boolean isVibe, isSound;
	Uri uriNotification;
	Ringtone ringtone;
	/**
	 * Set on an answer hit so the following ACTION_UP does not restore the button's original
	 * layout params.
	 */
	boolean dropFlag=false;
	private ImageView call_answer_icon1;
	private ImageView call_answer_icon2;
	private ImageView call_answer_icon3;
	private ImageView call_answer_icon4;
	private ImageView call_answer_icon5;
	private ImageView call_answer_icon6;
	/**
	 * Grab point inside the pressed button, in that button's coordinates. It is subtracted from
	 * the move x so the button keeps the same spot under the finger.
	 */
	private int offset_x=0, offset_y=0;
	private boolean icon_record = false;
	private boolean icon_speaker = false;
	private boolean icon_mute = false;
	/**
	 * Static because the static handler below writes the elapsed time into it.
	 */
	private static TextView call_time ;
	private Animation mScaleUp, mScaleDown;

	
	private static long count = 0;
	/**
	 * Each message from the timer thread adds one tick. With ticks every 100 ms, count 754 gives
	 * 75 seconds, shown as "01:15".
	 */
	static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			count++;
			long second = getSecond(count);
			long sec = second % 60;
			long min = second / 60 % 60;

			call_time.setText(String.format("%02d:%02d  ", min, sec));
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calling);
		call_name = (TextView)findViewById(R.id.callingname);
		call_number = (TextView)findViewById(R.id.callingnumber);
		imageDrop = (ImageView)findViewById(R.id.ImgDrop);
		mImageAnswer = (ImageView)findViewById(R.id.phonecall_answer);
		mImageReject = (ImageView)findViewById(R.id.phonecall_reject);
		mCallerLayout = (FrameLayout)findViewById(R.id.calling_frame_layout);

		// While the call screen is up, the volume keys adjust the voice-call stream.
		this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

		Intent intent = getIntent();
		mRecordMP = new MediaPlayer();
		uriNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		ringtone = RingtoneManager.getRingtone(getApplicationContext(), uriNotification);
		 
		name = intent.getStringExtra("name");
		number = intent.getStringExtra("number");
		record = intent.getStringExtra("record");
		// Vibration and ringing both default to on when the extras are absent.
		isVibe = intent.getBooleanExtra("vibe", true);
		isSound = intent.getBooleanExtra("sound", true);

		if( intent.hasExtra("imagePath") == true) {
			callerPicture = intent.getStringExtra("imagePath");
			// The imagePath extra is a file name, joined to QuavoLinUtilz's image directory.
			String pictureFullPath = QuavoLinUtilz.getImagePath(this) + File.separator + callerPicture;
			GlobalUtil.Log("Calling! pic : " + callerPicture + " path : " + pictureFullPath);

			Drawable ImageLayout = Drawable.createFromPath(pictureFullPath);
			// setBackground exists only from API 16; older devices use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mCallerLayout.setBackground(ImageLayout);
			} else {
				mCallerLayout.setBackgroundDrawable(ImageLayout);
			}
		}

		GlobalUtil.Log("isSound : " + isSound);

		call_name.setText(name);
		call_number.setText(number);

		mVib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		if(isVibe){
			// Waits 0 ms, vibrates 3000 ms, pauses 1500 ms, vibrates 3000 ms and pauses 1500 ms.
			// Repeat index 0 loops the whole pattern until stopsound_vibe cancels it.
			long[] pattern = {0, 3000, 1500, 3000, 1500};
			mVib.vibrate(pattern , 0);
		}

		if(isSound){
			ringtone_play();
		}

		final ViewGroup Image = (ViewGroup)findViewById(R.id.calling_main);
		// Grows the view from 1.0 to 1.5 times its size around its centre over 400 ms.
		mScaleUp = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mScaleUp.setDuration(400); // animation duration
		mImageAnswer.startAnimation(mScaleUp); // image view which you want to animate

		mScaleDown = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mScaleDown.setDuration(400); // animation duration
		// The two listeners start each other, so the buttons pulse without end. Only the answer
		// button starts first; the reject button joins after the first scale-up ends.
		mScaleDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mImageAnswer.startAnimation(mScaleUp);
				mImageReject.startAnimation(mScaleUp);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		mScaleUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mImageAnswer.startAnimation(mScaleDown);
				mImageReject.startAnimation(mScaleDown);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		Image.setOnTouchListener(new OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(touchFlag){
					int action = event.getActionMasked();
					switch (action) {
					case MotionEvent.ACTION_DOWN: {

						// The target bounds are read again on every press, so they follow any
						// layout change.
						topy = imageDrop.getTop();
						leftX = imageDrop.getLeft();
						rightX = imageDrop.getRight();
						bottomY = imageDrop.getBottom();
						System.err.println("Display Top-->"+topy);
						System.err.println("Display Left-->"+leftX);
						System.err.println("Display Right-->"+rightX);
						System.err.println("Display Bottom-->"+bottomY);

					}break;
					case MotionEvent.ACTION_UP:{

						touchFlag = false;
						if(dropFlag){
							dropFlag = false;
						}else{
							// Released without an answer hit, so the button goes back to the
							// params saved in onTouch.
							selected_item.setLayoutParams(imageParams);
						}
					} break;
					case MotionEvent.ACTION_MOVE:{
						crashX=(int) event.getX();
						crashY=(int) event.getY();
						System.err.println("Display Here X Value-->"+crashX);
						System.err.println("Display Here Y Value-->"+crashY);

						// Finger at x=300 with a 40 px grab offset gives a left margin of 260,
						// capped at the display width minus 50. The top margin is always topy, so
						// the button slides horizontally only.
						int x_cord = (int) event.getX() - offset_x;
						int y_cord = (int) event.getY() - offset_y;
						int max_width = getWindowManager().getDefaultDisplay().getWidth() - 50;
						int max_height = getWindowManager().getDefaultDisplay().getHeight() - 10;
						
						if(x_cord > max_width) {
							x_cord = max_width;
						}
						
						LayoutParams layoutParams = mImageAnswer.getLayoutParams();
						// Copies the answer button's current size into new RelativeLayout params,
						// used for whichever button is dragged.
						RelativeLayout.LayoutParams corpParam = new RelativeLayout.LayoutParams(layoutParams);
						corpParam.setMargins(x_cord, topy, 0, 0);	
						
						// A hit depends only on x being strictly inside the target's left and
						// right edges; the selected view's id tells answer from reject.
						if(crashX>leftX && crashX<rightX && selected_item.getId() ==R.id.phonecall_answer){

							dropFlag = true;
							// Replaces the whole view tree, so the text views and icons are looked
							// up again in the new layout.
							setContentView(R.layout.calling_answer);
							stopsound_vibe();
							call_name = (TextView)findViewById(R.id.callingname);
							call_number = (TextView)findViewById(R.id.callingnumber);
							call_time = (TextView)findViewById(R.id.callingtime);
							call_answer_icon1 = (ImageView)findViewById(R.id.call_answer_icon1);
							call_answer_icon2 = (ImageView)findViewById(R.id.call_answer_icon2);
							call_answer_icon3 = (ImageView)findViewById(R.id.call_answer_icon3);
							call_answer_icon4 = (ImageView)findViewById(R.id.call_answer_icon4);
							call_answer_icon5 = (ImageView)findViewById(R.id.call_answer_icon5);
							call_answer_icon6 = (ImageView)findViewById(R.id.call_answer_icon6);
							call_answer_icon1.setOnClickListener(Calling.this);
							call_answer_icon2.setOnClickListener(Calling.this);
							call_answer_icon3.setOnClickListener(Calling.this);
							call_answer_icon4.setOnClickListener(Calling.this);
							call_answer_icon5.setOnClickListener(Calling.this);
							call_answer_icon6.setOnClickListener(Calling.this);
							call_name.setText(name);
							call_number.setText(number);

							// Resetting count makes the timer start at 00:00. onStart must come
							// before start, because run's loop ends at once while running is
							// false.
							count = 0;
							thread = new ThreadTime(mHandler);
							thread.onStart();
							thread.start();


							// A recording plays only when the record extra was given. Errors while
							// preparing it are printed, and start is still called.
							if( record != null) {

								try {
									mRecordMP.setDataSource(record);
									mRecordMP.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
									mRecordMP.prepare();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (IllegalStateException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}

								mRecordMP.start();
							}
						}

						if(crashX>leftX && crashX <rightX && selected_item.getId() ==R.id.phonecall_reject){
							finish();
							stopsound_vibe();
						}

						selected_item.setLayoutParams(corpParam);
					}
					break;
					}
				}else{
					System.err.println("Display Else Part ::->"+String.valueOf(touchFlag));
				}

				return true;
			}
		});
		
		mImageAnswer.setOnTouchListener(this);

		mImageReject.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View selectedView, MotionEvent event) {
		
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			touchFlag = true;
			offset_x = (int) event.getX();
			offset_y = (int) event.getY();
			selected_item = selectedView;
			imageParams = selected_item.getLayoutParams();
			break;
		}
		case MotionEvent.ACTION_UP:{
			selected_item = null;
			touchFlag = false;
			break;
		}
		}
		return false;
	}

	public void ringtone_play(){
		ringtone.play();
	}

	@Override
	protected void onPause() {
		
		super.onPause();		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		stopsound_vibe();

		// onStop only clears the flag; the timer loop exits after its current sleep.
		if( thread != null && thread.isAlive()) {
			thread.onStop();
		}

		if( mRecordMP.isPlaying() == true) {
			mRecordMP.stop();
		}
		// The player is released whether or not it was playing.
		mRecordMP.release();
		mRecordMP = null;

		View rootview= findViewById(R.id.rootview);

		rootview.setBackground(null);
		System.gc();
	}

	public void stopsound_vibe(){
		mVib.cancel();
		if( ringtone != null && ringtone.isPlaying()) { // ringtone 객체를 멈출 수 있다면, 멈춘다.
			ringtone.stop();
		}
	}
	
	public static long getSecond(long count) {
		// Ten timer ticks make one second, matching the 100 ms sleep in ThreadTime.
		return count / 10;
	}

	@Override
	public void onClick(View v) {
		switch( v.getId()) {
			case R.id.call_answer_icon1: {

				if( icon_record == false) {
					call_answer_icon1.setBackgroundResource(R.drawable.call_answer_icon1_2);
					icon_record = true;
				} else {
					call_answer_icon1.setBackgroundResource(R.drawable.call_answer_icon1);
					icon_record = false;
				}
			} break;
			case R.id.call_answer_icon3:{
				finish();
			}break;
			// Speaker toggle, active only when a recording exists. It saves the playback position,
			// rebuilds the player on the other stream, and seeks back so playback resumes where it
			// was, for example at 12500 ms.
			case R.id.call_answer_icon4:{
				if( icon_speaker == false) {
					if( record != null) {
						this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

						call_answer_icon4.setBackgroundResource(R.drawable.call_answer_icon4_2);
						int currentPos = mRecordMP.getCurrentPosition();
						mRecordMP.stop();
						mRecordMP.release();
						mRecordMP = null;
						mRecordMP = new MediaPlayer();

						try {
							mRecordMP.setDataSource(record);
							mRecordMP.setAudioStreamType(AudioManager.STREAM_MUSIC);
							mRecordMP.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						mRecordMP.seekTo(currentPos);
						mRecordMP.start();
						icon_speaker = true;
					}
				} else {
					if( record != null) {
						// Switches the volume keys and the recording back to the voice-call
						// stream, mirroring the branch above.
						this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

						call_answer_icon4.setBackgroundResource(R.drawable.call_answer_icon4);
						int currentPos = mRecordMP.getCurrentPosition();
						mRecordMP.stop();
						mRecordMP.release();
						mRecordMP = null;
						mRecordMP = new MediaPlayer();

						try {
							mRecordMP.setDataSource(record);
							mRecordMP.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
							mRecordMP.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						mRecordMP.seekTo(currentPos);
						mRecordMP.start();
						icon_speaker = false;
					}						
				}
			}break;
			// Toggles only the icon image and the icon_mute flag; playback is not touched here.
			case R.id.call_answer_icon5:{
				if(icon_mute ==false){
					call_answer_icon5.setBackgroundResource(R.drawable.call_answer_icon5_2);
					icon_mute = true;
				}else{
					call_answer_icon5.setBackgroundResource(R.drawable.call_answer_icon5);
					icon_mute = false;
				}
			}break;
		}		
	}
	
	class ThreadTime extends Thread {
		/**
		 * volatile so that onStop, called from the main thread, is seen by the loop in this
		 * thread.
		 */
		volatile boolean running = false;
		Handler mHandler;

		public ThreadTime(Handler handler) {
			mHandler = handler;
		}

		public void run() {
			while (running) {
				if (running) {
					mHandler.sendEmptyMessage(0);
					try {
						// A 100 ms sleep gives ten handler messages per second.
						Thread.sleep(100); // 0.1초마다 증가
					} catch (InterruptedException e) {
					}
				}
			}
		}

		public void onStart() {
			running = true;
		}

		public void onStop() {
			running = false;
		}
	}
}
