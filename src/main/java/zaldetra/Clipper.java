/*
 * Plays a looping clipper sound while its on/off box is checked and vibrates continuously unless
 * the vibration box is checked. Clearing the box, going back, pausing or destroying releases the
 * player and cancels vibration. Each check installs a fresh handler on the vibration box, which
 * re-applies the vibration choice on the main thread when tapped. Banner and full-screen ads come
 * from the application object.
 */
package zaldetra;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class Clipper extends Activity {
    static  byte count;
    static byte vibeOff;
    InterstitialAd mInterstitialAd;//電面
    FrameLayout mBannerLayout;
    CheckBox vibe_onoffh = null;
    Vibrator mVib = null;
    private Handler mHandler;
    /**
     * Non-null from a check of the on/off box until soundstop; the vibration Runnable buzzes only
     * while it is set.
     */
    private MediaPlayer clippersound = null;
    private Runnable mRunnable;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weapone_clipper);

        ((KiddingApp) this.getApplication()).loadfullAd(this,true);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);//広告
        ((KiddingApp) this.getApplication()).loadAd(mBannerLayout);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A checked box means vibration off; the listeners capture this local, not the field of
        // the same name.
        final CheckBox vibe_onoffh = (CheckBox) findViewById(R.id.vibe_clipper);
        mVib = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        final CheckBox buttonToggle =
                (CheckBox) findViewById(R.id.clipper_on);

        buttonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked())//チェックする
                {

                // Replaced on every check of the on/off box; taps on the vibration box before the
                // first check run no code.
                vibe_onoffh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler = new Handler();

                        mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if(vibe_onoffh.isChecked()){
                                    mVib.cancel();
                                }else{
                                    if(clippersound != null){
                                        // Repeat index 0 loops the pattern: a 100 ms pause, then
                                        // 5000 ms of buzzing, until mVib.cancel.
                                        long[] pettern = {100,5000};
                                        mVib.vibrate(pettern,0);
                                    }

                                }
                            }
                        };
                        // A zero delay still defers the Runnable until this click handler returns.
                        mHandler.postDelayed(mRunnable, 0);
                    }
                });


                    // A new looping player is created on each check, and soundstop releases it on
                    // uncheck.
                    clippersound = MediaPlayer.create(Clipper.this, R.raw.clipper_bg);
                    clippersound.setLooping(true);

                clippersound.start();
                 // Applies the vibration choice at once, without waiting for a tap on the
                 // vibration box.
                 if(vibe_onoffh.isChecked()){
                                mVib.cancel();
                            }else{
                                if(clippersound != null){
                                    long[] pettern = {100,5000};
                                    mVib.vibrate(pettern,0);
                                }

                            }
                } else {//チェックされていない
                    // Unchecking releases the player and ends the repeating vibration.
                    soundstop();
                    mVib.cancel();
                }
            }

        });
    }



    //サウンドのリソース開放とplayerの削除...
    public void soundstop(){
        // Clearing the field makes later calls do nothing.
        if ( clippersound != null ) {
            clippersound.release();
            clippersound = null;
        }
    }

    @Override
    public void onBackPressed() {
        soundstop();
        mVib.cancel();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVib.cancel();
        soundstop();

        // Drops the root view's background drawable before requesting garbage collection.
        View relaMain = findViewById(R.id.rootview);
        relaMain.setBackground(null);

        System.gc();
    }
    //ホームボタン戻る
    @Override
    public void onPause() {
        super.onPause();
        mVib.cancel();
        // setChecked on the next line does not trigger the click listener, so the sound is stopped
        // only here.
        soundstop();
        ((CheckBox) findViewById(R.id.clipper_on)).setChecked(false); // 音は止めた: スイッチも切る
    }

    //onPauseを通った後にこのonResumeを通る。
    @Override
    protected void onResume(){
        super.onResume();

    }
}
