/*
 * Runs a full-screen camera preview with a weapon picture laid over it. A shot button plays the
 * chosen weapon's sounds and briefly shows a muzzle-fire image. The weapon is a menu item id kept
 * in WEAPON_ID; setLayoutforWeaponID sizes and places the picture, and setSoundandVibeforWeaponID
 * swaps the sound players and button listeners, both at startup and again after the preset dialog
 * returns a choice. Each shot starts a worker thread that posts to mUIHandler every 100 ms, and
 * the handler shows or hides the fire image from shared volatile flags. The camera is opened only
 * while none is held, released in onPause, and given a new preview surface on each onResume.
 */
package obdario;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.util.Random;

/**
 * The shot and touch listeners are inner classes, so they read and write this activity's players,
 * flags and thread field directly.
 */
public class main_ObdaRio extends Activity
{
    /**
     * Rebuilt in each onResume and removed by closeCamera; the capture button gives it the weapon
     * id and root layout before it saves.
     */
    private ObdaRioSurfaceView mPreview;
    /**
     * Open camera or null; getCameraInstance opens a new one only while this is null, and
     * closeCamera releases it and sets it back to null.
     */
    private Camera mCamera;

    private static String TAG = "ObdaRio";
    RelativeLayout mADlayout = null;

    Camera.AutoFocusCallback mAutoFocus;
    private Context mContext = this;
    private ObdaRio_Preset_Dialog mPresetDialog = null;
    private Button mPresetButton = null;
    private Button mShotButton = null;
    private ImageView mFireShot = null;
    private ImageView mWeaponImage = null;
    private ImageView mFireShotPoint = null;
    private SoundPool mSoundPool = null;
    private RelativeLayout mRootLayout = null;

    private MediaPlayer mMediaPlayer = null;
    private MediaPlayer mMediaPlayer2 = null;
    private MediaPlayer mMediaPlayerSniper1 = null;
    private MediaPlayer mMediaPlayerSniper2 = null;

    /**
     * Touch-down time in tenths of a second (milliseconds divided by 100), compared with the
     * current tick count to spot a long press; reset to 0 on release.
     */
    long touchTime= 0L;

    /**
     * Sound id returned by SoundPool.load for the current weapon's single shot and passed to play
     * by the click listeners; it has meaning only for weapons that create a SoundPool.
     */
    int mSoundSingleSource;

    /**
     * Menu item id of the current weapon; every switch and listener branches on it. onCreate
     * overwrites this start value with the handgun before anything reads it.
     */
    int WEAPON_ID=R.id.fps_menu_bullpup;
    /**
     * Shared by the worker threads and the UI handler: true asks the handler to show the fire
     * image, false to hide it. It is volatile so that a write on one thread is seen on the other.
     */
    volatile Boolean mUIThreadBool = false;
    /**
     * Keeps the long-press blinking thread looping until ACTION_UP clears it after a burst.
     */
    volatile Boolean mUILongThreadBool = false;
    /**
     * True from ACTION_DOWN until ACTION_UP, so a repeated ACTION_DOWN does not move the start
     * time.
     */
    Boolean touchTimeChecker=false;
    /**
     * Set once a press has lasted long enough to start the burst clip; the machine-gun click
     * listener reads it to skip the single shot that would follow the burst's release.
     */
    Boolean touchLongChecker = false;

    FrameLayout mBannerLayout;

    /**
     * Display size in pixels, refreshed on each setLayoutforWeaponID call and used for every
     * weapon size and margin.
     */
    int screen_x;
    int screen_y;

    /**
     * Latest flash thread; each new shot replaces it, and the handler interrupts it to wake it
     * from its sleep.
     */
    private Thread mUIThread=null;

    /**
     * Built in onCreate on the main thread, so its messages run there, where the fire image may be
     * changed.
     */
    private Handler mUIHandler=null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The handgun is the weapon at startup; both setup calls below read this value.
        WEAPON_ID = R.id.fps_menu_handgun;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.camera_machine_main);

        mRootLayout = (RelativeLayout) findViewById(R.id.camera_machine_root);

        mWeaponImage = (ImageView) findViewById(R.id.fps_weapon_image);

        mContext = this;
        mShotButton = (Button) findViewById(R.id.fps_shot_button);
        // The button's own click sound is turned off so that only the weapon's sound is heard.
        mShotButton.setSoundEffectsEnabled(false);
        mFireShot = (ImageView) findViewById(R.id.fps_shot_fire);
        // The fire image starts hidden; only mUIHandler shows it, for about one 100 ms tick per
        // shot.
        mFireShot.setVisibility(View.INVISIBLE);


        mFireShotPoint = (ImageView) findViewById(R.id.fps_shot_point);

        // This must run after the views above are found, since it writes their layout params.
        setLayoutforWeaponID(WEAPON_ID);

        setSoundandVibeforWeaponID(WEAPON_ID);

        mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);

        // finish() only schedules the close, so the rest of onCreate still runs on a device
        // without a camera, and mCamera then stays null.
        if(!checkCameraHardware(getApplicationContext())){
            finish();
        }

        // Create an instance of Camera
        mCamera = getCameraInstance();

        mAutoFocus = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        };




        // Runs each message from a flash thread. While the flag is true it shows the fire image;
        // otherwise it hides it and interrupts the thread, so the sleep ends and the flag is
        // checked again. For a single shot, tick one posts while the flag is true and the image
        // appears. Tick two finds it visible, clears the flag and posts again, so the image goes
        // and the thread exits about 100 ms after the shot.
        mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                Log.i(TAG, "UIHandler message.. "+mUIThreadBool);
                if(mUIThreadBool){

                    mFireShot.setVisibility(View.VISIBLE);
                    Log.i(TAG, "Thread bool is false");
                }else{
                    mFireShot.setVisibility(View.INVISIBLE);
                    mUIThread.interrupt();
                }

            }
        };

        Button captureButton = (Button) findViewById(R.id.button_capture);
        captureButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mCamera == null) { // the camera is in use or absent
                            Toast.makeText(main_ObdaRio.this, R.string.should_have_camera_permission, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Saving waits for the focus pass to end, and the success value is
                        // ignored, so a failed focus still saves. The weapon id is handed over
                        // first so the preview has the current weapon when it saves.
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean b, Camera camera) {
                                Log.i(TAG, "Camera Focus End in activity");
                                mPreview.setWeapon_id(WEAPON_ID);
                                mPreview.previewSave(mRootLayout);
                            }
                        });
                    }


                }
        );

        mPresetButton = (Button) findViewById(R.id.camera_machine_change);
        mPresetButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // A new dialog is made on each tap; the dismiss listener reads its selection
                // afterwards.
                mPresetDialog = new ObdaRio_Preset_Dialog(main_ObdaRio.this);
                mPresetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // dialog가 dismiss 되었을 때 호출

                        int selected_id = mPresetDialog.getSelectedMenuID();
                        // -1 means the dialog closed without a choice, so the current weapon and
                        // its players stay as they are.
                        if(selected_id!=-1) {
                            WEAPON_ID = selected_id;

                            setLayoutforWeaponID(selected_id);
                            setSoundandVibeforWeaponID(selected_id);
                        }
                    }
                });
                mPresetDialog.show();


            }
        });



    }

    /**
     * Clears both listeners first, since only the machine gun sets a touch listener and a stale
     * one would keep firing after a change. Then it releases the previous players and makes new
     * ones per weapon: a SoundPool for rapid overlapping shots, a MediaPlayer for long or chained
     * clips. An id that matches no case, such as the 0 passed by onDestroy, only releases.
     */
    public void setSoundandVibeforWeaponID(int weapon_id){

        mShotButton.setOnClickListener(null);
        mShotButton.setOnTouchListener(null);
        // the last weapon's sounds go
        if(mSoundPool != null) mSoundPool.release();
        if(mMediaPlayer != null) mMediaPlayer.release();
        if(mMediaPlayerSniper1 != null) mMediaPlayerSniper1.release();
        if(mMediaPlayerSniper2 != null) mMediaPlayerSniper2.release();

        switch(weapon_id){
            case R.id.fps_menu_handgun:
                // Up to 100 streams can play at once, so quick taps overlap instead of cutting
                // each other off; load returns the id that is kept for play.
                mSoundPool = new SoundPool(100, AudioManager.STREAM_MUSIC,0);
                mSoundSingleSource = mSoundPool.load(this,R.raw.handgun,1);
                mShotButton.setOnClickListener(new ClickListner_ContinueShot());
                break;
            case R.id.fps_menu_bullpup:
                // One shotgun clip is reused by every click; ClickListner_SingleShot starts it.
                mMediaPlayer = MediaPlayer.create(this,R.raw.shotgun);
                mShotButton.setOnClickListener(new ClickListner_SingleShot());
                break;
            case R.id.fps_menu_sprintfield:
                // A shot clip and a reload clip: the completion listener starts the reload as soon
                // as the shot ends, and the click listener refuses new shots while either one
                // plays.
                mMediaPlayerSniper1 = MediaPlayer.create(this,R.raw.sniper_shot);
                mMediaPlayerSniper2 = MediaPlayer.create(this,R.raw.sniper_reload);
                mMediaPlayerSniper1.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener () {
                            public void onCompletion (MediaPlayer mp) {
                                mMediaPlayerSniper2.start();
                            }
                        }
                );
                mShotButton.setOnClickListener(new ClickListner_SingleShotSniper());
                break;
            case R.id.fps_menu_sniperscope:
                // Same chained shot and reload as the Springfield; only the listener's flash
                // branch tells them apart.
                mMediaPlayerSniper1 = MediaPlayer.create(this,R.raw.sniper_shot);
                mMediaPlayerSniper2 = MediaPlayer.create(this,R.raw.sniper_reload);
                mMediaPlayerSniper1.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener () {
                            public void onCompletion (MediaPlayer mp) {
                                mMediaPlayerSniper2.start();
                            }
                        }
                );
                mShotButton.setOnClickListener(new ClickListner_SingleShotSniper());
                break;
            case R.id.fps_menu_blackops:
                mSoundPool = new SoundPool(100, AudioManager.STREAM_MUSIC,0);
                mSoundSingleSource = mSoundPool.load(this,R.raw.handgun,1);
                mShotButton.setOnClickListener(new ClickListner_ContinueShot());
                break;
            case R.id.fps_menu_machinegun:
                mSoundPool = new SoundPool(100, AudioManager.STREAM_MUSIC,0);
                // Two sounds: the pool clip for a tap and the MediaPlayer clip for a held burst.
                mSoundSingleSource = mSoundPool.load(this,R.raw.machinegun_single,1);
                mMediaPlayer = MediaPlayer.create(this,R.raw.machinegun);

                // The click and touch listeners both stay attached. onTouch returns false, so the
                // click still arrives after ACTION_UP and reads touchLongChecker to tell a tap
                // from the end of a burst.
                mShotButton.setOnClickListener(new ClickListner_ContinueShotMachinegun());
                mShotButton.setOnTouchListener(new TouchListener_ContinueShot());
                break;
            // No player is made here; ClickListner_SingleShot creates a new random clip on each
            // click, and the laser below works the same way.
            case R.id.fps_menu_knife:
                mShotButton.setOnClickListener(new ClickListner_SingleShot());
                break;
            case R.id.fps_menu_assaultrifle:
                mSoundPool = new SoundPool(100, AudioManager.STREAM_MUSIC,0);
                mSoundSingleSource = mSoundPool.load(this,R.raw.garand_rifle,1);
                mShotButton.setOnClickListener(new ClickListner_ContinueShot());
                break;
            case R.id.fps_menu_laser:
                mShotButton.setOnClickListener(new ClickListner_SingleShot());
                break;
            default:
                break;

        }
    }

    /**
     * Sets the weapon picture, then sizes and places it from the display size in four groups. Each
     * width is a fixed fraction of the screen width and each height a fixed ratio of that width,
     * and FIT_XY stretches the picture to that box. Only the first group also moves the fire
     * image; the aim point shows for the first group and the machine gun.
     */
    public void setLayoutforWeaponID(int weapon_id){

        switch(weapon_id){
            case R.id.fps_menu_handgun:
                mWeaponImage. setImageResource(R.drawable.fps_hangun);
                break;
            case R.id.fps_menu_bullpup:
                mWeaponImage. setImageResource(R.drawable.fps_bullpup_shotgun);
                break;
            case R.id.fps_menu_sniperscope:
                mWeaponImage. setImageResource(R.drawable.fps_sniper_scope);
                break;
            case R.id.fps_menu_sprintfield:
                mWeaponImage. setImageResource(R.drawable.fps_springfield_sniper);
                break;
            case R.id.fps_menu_knife:
                mWeaponImage. setImageResource(R.drawable.fps_hungting_dagger);
                break;
            case R.id.fps_menu_machinegun:
                mWeaponImage. setImageResource(R.drawable.fps_machinegun);
                break;
            case R.id.fps_menu_blackops:
                mWeaponImage. setImageResource(R.drawable.fps_black_ops_pistol);
                break;
            case R.id.fps_menu_assaultrifle:
                mWeaponImage. setImageResource(R.drawable.fps_assault_rifle);
                break;
            case R.id.fps_menu_laser:
                mWeaponImage. setImageResource(R.drawable.fps_laser);
                break;
            default:
                break;
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize gives the usable display area in pixels, which can be smaller than the physical
        // screen.
        display.getSize(size);
        screen_x = size.x;
        screen_y = size.y;

        if(weapon_id == R.id.fps_menu_assaultrifle || weapon_id == R.id.fps_menu_bullpup
                || weapon_id == R.id.fps_menu_blackops || weapon_id == R.id.fps_menu_handgun
                || weapon_id == R.id.fps_menu_sprintfield){
            mFireShotPoint.setVisibility(View.VISIBLE);

            // The width is about 0.398 of the screen width. With screen_x 1920: 1920 - 974.6 -
            // 180.7 = 764.7, cast to 764, and the height is 0.672 x 764 = 513.
            int weapon_width = (int)(screen_x-0.5076*screen_x-0.09412*screen_x);
            int weapon_height = (int)(0.672*weapon_width);

            Log.i(TAG, "Screen X : "+screen_x + " Screen Y : "+screen_y+" Weapon Width : "+weapon_width);
            RelativeLayout.LayoutParams weaponParams = (RelativeLayout.LayoutParams) mWeaponImage.getLayoutParams();
            mWeaponImage.getLayoutParams().width = weapon_width;
            mWeaponImage.getLayoutParams().height = weapon_height;
            mWeaponImage.requestLayout();
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // A right margin of 0.09412 x 1920 = 180 keeps the picture off the right edge by the
            // same fraction that was taken from the width.
            weaponParams.setMargins(0,0,(int)(0.09412*screen_x),0);
            mWeaponImage.setLayoutParams(weaponParams);

            RelativeLayout.LayoutParams fireParams = (RelativeLayout.LayoutParams) mFireShot.getLayoutParams();
            fireParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            fireParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // The fire image is placed by margins from the same bottom-right corner, scaled from
            // the weapon's box so it moves with the weapon's size. With the example above: right
            // 0.790249 x 764 = 603, bottom 0.35 x 513 = 179.
            fireParams.setMargins(0,0,(int)(weapon_width*0.790249),(int)(weapon_height*0.35));
            mFireShot.setLayoutParams(fireParams);

        }else if(weapon_id == R.id.fps_menu_knife || weapon_id == R.id.fps_menu_laser){
            mFireShotPoint.setVisibility(View.INVISIBLE);
            // The cast binds before the division, so for 1920 the margin 180 is halved by integer
            // division to 90, giving 1920 - 90 - 180 = 1650.
            int weapon_width = screen_x-(int)(0.09412*screen_x)/2-(int)(0.09412*screen_x);

            Log.i(TAG, "Screen X : "+screen_x + " Screen Y : "+screen_y+" Weapon Width : "+weapon_width);
            RelativeLayout.LayoutParams weaponParams = (RelativeLayout.LayoutParams) mWeaponImage.getLayoutParams();
            mWeaponImage.getLayoutParams().width = weapon_width;

            // With width 1650, the knife is 0.408 x 1650 = 673 high and the laser 0.609493 x 1650
            // = 1005.
            if(weapon_id == R.id.fps_menu_knife){
                mWeaponImage.getLayoutParams().height = (int)(weapon_width*0.408);
            }else if(weapon_id == R.id.fps_menu_laser){
                mWeaponImage.getLayoutParams().height = (int)(weapon_width* 0.609493);
            }
            mWeaponImage.requestLayout();
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            weaponParams.setMargins(0,0,(int)(0.09412*screen_x),0);
            mWeaponImage.setLayoutParams(weaponParams);

        }else if(weapon_id == R.id.fps_menu_machinegun){
            mFireShotPoint.setVisibility(View.VISIBLE);

            // Two equal cuts of 0.23412 x screen_x: for 1920 each is 449, so the width is 1022,
            // the height is 0.418 x 1022 = 427, and the right margin below is 0.13412 x 1920 =
            // 257.
            int weapon_width = screen_x-(int)(0.23412*screen_x)-(int)(0.23412*screen_x);
            int weapon_height = (int)(0.418*weapon_width);

            Log.i(TAG, "Screen X : "+screen_x + " Screen Y : "+screen_y+" Weapon Width : "+weapon_width);
            RelativeLayout.LayoutParams weaponParams = (RelativeLayout.LayoutParams) mWeaponImage.getLayoutParams();
            mWeaponImage.getLayoutParams().width = weapon_width;
            mWeaponImage.getLayoutParams().height = weapon_height;
            mWeaponImage.requestLayout();
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            weaponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            weaponParams.setMargins(0,0,(int)(0.13412*screen_x),0);
            mWeaponImage.setLayoutParams(weaponParams);

        }else{
            // The sniper scope and any unmatched id fill the whole display with no margin.
            mFireShotPoint.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams weaponParams = (RelativeLayout.LayoutParams) mWeaponImage.getLayoutParams();
            mWeaponImage.getLayoutParams().width = screen_x;
            mWeaponImage.getLayoutParams().height = screen_y;
            weaponParams.setMargins(0,0,0,0);
            mWeaponImage.setLayoutParams(weaponParams);
        }
        // FIT_XY stretches the drawable to exactly the sizes set above, whatever its own aspect
        // ratio.
        mWeaponImage.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    /**
     * Converts dp to pixels by display density, rounding half up through the +0.5 before the cast
     * truncates: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(int dp){
        float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }


    /**
     * Check if this device has a camera
     */
    private boolean checkCameraHardware(Context context){
        // On false it only shows a toast and returns; the caller decides to finish.
        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            Log.i(TAG, "Number of available camera : "+Camera.getNumberOfCameras());
            return true;
        }else{
            // no camera on this device
            Toast.makeText(context, "No camera found!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** A safe way to get an instance of the Camera object. */
    public Camera getCameraInstance(){
        // Opens only when nothing is held, so onCreate and onResume share one camera. Camera.open
        // takes the first back-facing camera and throws if that camera is in use; the exception is
        // logged and the result stays null.
        if(mCamera == null){
            try {
                mCamera = Camera.open(); // attempt to get a Camera instance
            }
            catch (Exception e){
                // Camera is not available (in use or does not exist)
                Log.i(TAG, "Error : Using Camera");
                e.printStackTrace();
            }
        }
        return mCamera; // returns null if camera is unavailable
    }




    /**
     * Opens the camera again after a pause and attaches a new preview surface to the preview
     * frame.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Create an instance of Camera
        Log.i(TAG,"ONrESUME.. camera "+mCamera);
        mCamera = getCameraInstance();
        // Create our Preview view and set it as the content of our activity.
        mPreview = new ObdaRioSurfaceView(this, mCamera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(mPreview);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing here lets other apps use the camera while this one is paused; onResume opens
        // it again.
        closeCamera();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 0 matches no weapon case, so this call only releases the sound players and clears the
        // shot button's listeners.
        setSoundandVibeforWeaponID(0); // no weapon: the sounds go

        // cleanup layout
        View root = findViewById(R.id.rootview);
        root.setBackground(null);

        // System.gc() only suggests a collection to the runtime.
        System.gc();
    }

    /**
     * Stops the preview and clears its callback before the release, and nulling the field lets
     * getCameraInstance open a camera again on resume. It does nothing when no camera is held, and
     * in that case the preview view also stays in the frame.
     */
    public void closeCamera(){
        if (mCamera != null){
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.lock();
            mCamera.release();        // release the camera for other applications
            mCamera = null;
            FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
            preview.removeView(mPreview);
        }
    }



    /**
     * Shared by the shotgun, knife and laser. The knife and laser get a new clip on each click,
     * the shotgun plays its one clip, and every weapon here except the laser also starts a flash
     * thread.
     */
    public class ClickListner_SingleShot implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Log.i(TAG, "ONCLICK ClickListner_SingleShot");

            // the knife and the laser make a new sound each swing: the last one goes
            if((WEAPON_ID == R.id.fps_menu_knife || WEAPON_ID == R.id.fps_menu_laser) && mMediaPlayer != null) mMediaPlayer.release();
            if(WEAPON_ID == R.id.fps_menu_knife){
                // nextInt(5)+1 gives 1 to 5, picking one of five clips; 5 falls to the last
                // branch.
                byte slice = (byte)(new Random().nextInt(5)+1);
                if(slice==1){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.sword1);
                }else if(slice==2){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.sword2);
                }else if(slice==3){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.sword4);
                }else if(slice==4){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.sword5);
                }else{
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.sword6);
                }
            }

            if(WEAPON_ID == R.id.fps_menu_laser){
                // nextInt(4)+1 gives 1 to 4, with 4 in the last branch.
                byte slice = (byte)(new Random().nextInt(4)+1);
                if(slice==1){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.laserswing1);
                }else if(slice==2){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.laserswing2);
                }else if(slice==3){
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.laserswing3);
                }else{
                    mMediaPlayer = MediaPlayer.create(main_ObdaRio.this,R.raw.laserswing4);
                }
            }

            if(WEAPON_ID != R.id.fps_menu_laser){
                // The flag is set before the thread starts, so its first tick asks the handler to
                // show the fire.
                mUIThreadBool = true;
                if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                    mUIThread.interrupt();

                // Ticks every 100 ms and posts one message per tick; the tick that finds the image
                // already visible clears the flag, which ends the loop after that post. Interrupts
                // only cut the sleep short and are swallowed, so the flag alone stops the thread.
                mUIThread = new Thread(new Runnable() {

                    @Override

                    public void run() {

                        Log.i(TAG, "UIThread is started..");

                        while (mUIThreadBool) {
                            try {
                                if (mFireShot.getVisibility() == View.VISIBLE) {
                                    mUIThreadBool = false;
                                }
                                mUIHandler.sendMessage(mUIHandler.obtainMessage());
                                Thread.sleep(100);
                                Log.i(TAG, "UIThread is runing..");

                            } catch (Throwable t) {

                            }

                        }
                        Log.i(TAG, "UIThread is end");

                    }

                });
                mUIThread.start();
            }
            // mMediaPlayer here is the shotgun clip or the clip just created above.
            mMediaPlayer.start();
        }

    }


    /**
     * Used by both sniper weapons. A click while the shot or reload clip is playing is ignored,
     * which limits fire to one shot per shot-and-reload cycle; only the Springfield flashes.
     */
    public class ClickListner_SingleShotSniper implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Log.i(TAG, "ONCLICK ClickListner_SingleShotSniper 2");

            if(mMediaPlayerSniper2.isPlaying() || mMediaPlayerSniper1.isPlaying()){
                Log.i(TAG, "SNIPER SHOT IS PLAYING..");
            }else {
                if(WEAPON_ID == R.id.fps_menu_sprintfield) {
                    mUIThreadBool = true;
                    if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                        mUIThread.interrupt();

                    mUIThread = new Thread(new Runnable() {

                        @Override

                        public void run() {

                            while (mUIThreadBool) {
                                try {
                                    if (mFireShot.getVisibility() == View.VISIBLE) {
                                        mUIThreadBool = false;
                                    }
                                    mUIHandler.sendMessage(mUIHandler.obtainMessage());
                                    Thread.sleep(100);

                                } catch (Throwable t) {

                                }

                            }

                        }

                    });
                    mUIThread.start();
                }
                // Starting the shot clip sets off the reload through its completion listener.
                mMediaPlayerSniper1.start();
            }
        }

    }



    /**
     * Long-press handler like TouchListener_ContinueShot: it starts mMediaPlayer whenever the clip
     * is not playing and blinks the fire while held, but its ACTION_DOWN does not clear
     * touchLongChecker.
     */
    public class TouchListener_SingleShot implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    Log.i(TAG, "ACTION_DOWN");

                    if(!touchTimeChecker){
                        touchTime = System.currentTimeMillis()/100;
                        touchTimeChecker = true;
                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    long elapsed =System.currentTimeMillis()/100-touchTime;

                    if(touchTimeChecker){
                        // Uses the same two-tick threshold as TouchListener_ContinueShot.
                        if(elapsed >= 2){
                            Log.i(TAG, "START LONG SHOT");
                            if(!mMediaPlayer.isPlaying()) {
                                mMediaPlayer.start();

                                Log.i(TAG, "START LONG SHOT 22");
                                touchLongChecker = true;
                                mUIThreadBool = true;
                                mUILongThreadBool = true;
                                if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                                    mUIThread.interrupt();
                                mUIThread = new Thread(new Runnable() {

                                    @Override

                                    public void run() {

                                        Log.i(TAG, "UIThread is started..");

                                        // Loops on the long flag and flips mUIThreadBool from the
                                        // image's visibility, so the fire blinks every 100 ms
                                        // until ACTION_UP.
                                        while (mUILongThreadBool) {
                                            try {
                                                if (mFireShot.getVisibility() == View.VISIBLE) {
                                                    mUIThreadBool = false;
                                                }else{
                                                    mUIThreadBool = true;
                                                }
                                                mUIHandler.sendMessage(mUIHandler.obtainMessage());
                                                Thread.sleep(100);
                                                Log.i(TAG, "UIThread is runing..");

                                            } catch (Throwable t) {

                                            }

                                        }
                                        Log.i(TAG, "UIThread is end");

                                    }

                                });
                                mUIThread.start();

                            }
                        }else{
                            touchLongChecker = false;
                        }
                    }


                    break;

                case MotionEvent.ACTION_UP:

                    Log.i(TAG, "ACTION_UP");

                    touchTime = 0L;
                    touchTimeChecker = false;

                    if(touchLongChecker){
                        mMediaPlayer.pause();
                        mMediaPlayer.seekTo(0);
                        mUILongThreadBool = false;

                    }

                    mFireShot.setVisibility(View.INVISIBLE);
                    break;
            }

            // Returns false, so the button's own handling, including its click, still runs.
            return false;
        }
    }

    /**
     * Single tap for the machine gun: it does nothing while the burst clip plays or right after a
     * burst, and otherwise plays one pool sound and one flash.
     */
    public class ClickListner_ContinueShotMachinegun implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            Log.i(TAG, "ONCLICK"+mMediaPlayer.isPlaying()+"//"+touchLongChecker);

            if(mMediaPlayer.isPlaying() || touchLongChecker){

            }else {
                // Full left and right volume, priority 0, no loop, normal rate.
                mSoundPool.play(mSoundSingleSource,1,1,0,0,1);
                Log.i(TAG, "PLAY ONCLICK");
                mUIThreadBool = true;
                if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                    mUIThread.interrupt();

                mUIThread = new Thread(new Runnable() {

                    @Override

                    public void run() {

                        Log.i(TAG, "UIThread is started..");

                        while (mUIThreadBool) {
                            try {
                                if (mFireShot.getVisibility() == View.VISIBLE) {
                                    mUIThreadBool = false;
                                }
                                mUIHandler.sendMessage(mUIHandler.obtainMessage());
                                Thread.sleep(100);
                                Log.i(TAG, "UIThread is runing..");

                            } catch (Throwable t) {

                            }

                        }
                        Log.i(TAG, "UIThread is end");

                    }

                });
                mUIThread.start();
            }
        }

    }


    /**
     * Each click plays the pool sound without any check, so quick taps overlap up to the pool's
     * 100 streams; each click also restarts the flash.
     */
    public class ClickListner_ContinueShot implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            mSoundPool.play(mSoundSingleSource,1,1,0,0,1);
            Log.i(TAG, "PLAY ONCLICK");
            mUIThreadBool = true;
            if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                mUIThread.interrupt();

            mUIThread = new Thread(new Runnable() {

                @Override

                public void run() {

                    Log.i(TAG, "UIThread is started..");

                    while (mUIThreadBool) {
                        try {
                            if (mFireShot.getVisibility() == View.VISIBLE) {
                                mUIThreadBool = false;
                            }
                            mUIHandler.sendMessage(mUIHandler.obtainMessage());
                            Thread.sleep(100);
                            Log.i(TAG, "UIThread is runing..");

                        } catch (Throwable t) {

                        }

                    }
                    Log.i(TAG, "UIThread is end");

                }

            });
            mUIThread.start();
        }
    }



    /**
     * Detects a held press on the machine-gun button from its touch events and plays the burst
     * clip and blinking fire while the press lasts.
     */
    public class TouchListener_ContinueShot implements View.OnTouchListener{

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    Log.i(TAG, "ACTION_DOWN");
                    touchLongChecker = false; // kept from the last burst until now, so that its click fires no single shot

                    if(!touchTimeChecker){
                        // Ticks are tenths of a second, so two ticks later is between just over
                        // 100 and 200 ms later: a press at 1099 ms (tick 10) reaches tick 12 at
                        // 1200 ms, after 101 ms, and a press at 1000 ms reaches it at 1200 ms too,
                        // after 200 ms.
                        touchTime = System.currentTimeMillis()/100;
                        touchTimeChecker = true;
                    }

                    break;

                case MotionEvent.ACTION_MOVE:

                    long elapsed =System.currentTimeMillis()/100-touchTime;

                    if(touchTimeChecker){
                        // The burst starts only from an ACTION_MOVE past the threshold, never from
                        // ACTION_DOWN itself.
                        if(elapsed >= 2){
                            Log.i(TAG, "START LONG SHOT");
                            // The isPlaying guard keeps later move events from restarting the clip
                            // or spawning more threads; if the clip ends while the finger is still
                            // down, the next move starts it and a new thread again.
                            if(!mMediaPlayer.isPlaying()) {
                                mMediaPlayer.start();

                                Log.i(TAG, "START LONG SHOT 22");
                                touchLongChecker = true;
                                mUIThreadBool = true;
                                mUILongThreadBool = true;
                                if( mUIThread != null && mUIThread.isAlive() )   //  기존 스레드가 살아있으면 죽인다.
                                    mUIThread.interrupt();
                                mUIThread = new Thread(new Runnable() {

                                    @Override

                                    public void run() {

                                        Log.i(TAG, "UIThread is started..");

                                        // Sets mUIThreadBool on each tick from the image's
                                        // visibility, so the handler alternates show and hide. The
                                        // handler's interrupt on a hide only wakes the sleep; the
                                        // loop goes on until ACTION_UP clears the long flag.
                                        while (mUILongThreadBool) {
                                            try {
                                                if (mFireShot.getVisibility() == View.VISIBLE) {
                                                    mUIThreadBool = false;
                                                }else{
                                                    mUIThreadBool = true;
                                                }
                                                mUIHandler.sendMessage(mUIHandler.obtainMessage());
                                                Thread.sleep(100);
                                                Log.i(TAG, "UIThread is runing..");

                                            } catch (Throwable t) {

                                            }

                                        }
                                        Log.i(TAG, "UIThread is end");

                                    }

                                });
                                mUIThread.start();

                            }
                        }else{
                            // A move before the threshold marks the press as a tap, so the click
                            // listener will play a single shot.
                            touchLongChecker = false;
                        }
                    }


                    break;

                case MotionEvent.ACTION_UP:

                    Log.i(TAG, "ACTION_UP");

                    touchTime = 0L;
                    touchTimeChecker = false;

                    // Only a burst rewinds the clip, so the next burst starts from the beginning;
                    // touchLongChecker stays true until the next ACTION_DOWN, so the click that
                    // follows this release is skipped.
                    if(touchLongChecker){
                        mMediaPlayer.pause();
                        mMediaPlayer.seekTo(0);
                        mUILongThreadBool = false;

                    }

                    mFireShot.setVisibility(View.INVISIBLE);
                    break;
            }

            // false lets the machine-gun click listener also run for this press.
            return false;
        }
    }

}
