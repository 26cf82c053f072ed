/*
 * Runs a chainsaw sound from an on/off box: checking it plays a start-up clip once, then a looping
 * running clip with continuous vibration, and unchecking it releases both players and stops
 * vibrating. The vibration box gets its handler only after the start-up clip ends; from then on,
 * each tap re-applies the vibration choice from a Runnable on the main thread. onPause releases
 * the sound, cancels vibration and unchecks the on/off box. Banner and full-screen ads come from
 * the application object.
 */
package zaldetra;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Chainsaw extends Activity{
    static  byte count;
    static byte vibeOff;
    InterstitialAd mInterstitialAd;//電面
    FrameLayout mBannerLayout;
    CheckBox vibe_onoffh = null;
    Vibrator mVib = null;
    /**
     * Handler and Runnable are replaced on every tap of the vibration box.
     */
    private Handler mHandler;
    private MediaPlayer chainsound_first = null;
    /**
     * Non-null from the end of the start-up clip until soundstop; the vibration code checks this
     * before it buzzes.
     */
    private MediaPlayer chainsound_second = null;
    private Runnable mRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weapone_chainsaw);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);//広告
        ((KiddingApp) this.getApplication()).loadAd(mBannerLayout);

        ((KiddingApp) this.getApplication()).loadfullAd(this,true);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A checked box means vibration off; the listeners capture this local, not the field of
        // the same name.
        final CheckBox vibe_onoffh = (CheckBox) findViewById(R.id.vibe_chainsaw);
        mVib = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        final CheckBox buttonToggle =
                (CheckBox) findViewById(R.id.chainsaw_on);

        buttonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check creates a new start-up player and overwrites chainsound_first.
                if (((CheckBox) v).isChecked())//チェックする
                {

                    chainsound_first = MediaPlayer.create(Chainsaw.this, R.raw.chainsaw1);
                    chainsound_first.start();
                    chainsound_first.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Installed only once the start-up clip has finished, so taps on the
                            // vibration box before then run no code; after that, the listener
                            // stays on the view for the life of the activity.
                            vibe_onoffh.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mHandler = new Handler();

                                    mRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (vibe_onoffh.isChecked()) {
                                                mVib.cancel();
                                            } else {
                                                // Once soundstop has cleared the running player,
                                                // tapping the vibration box does not start vibrating
                                                // while the saw is off.
                                                if (chainsound_second != null) {
                                                    // With repeat index 0, the pattern {100, 5000} waits
                                                    // 100 ms, buzzes for 5000 ms, and loops from the
                                                    // start until mVib.cancel.
                                                    long[] pettern = {100, 5000};
                                                    mVib.vibrate(pettern, 0);
                                                }

                                            }
                                        }
                                    };
                                    // Even with zero delay, the Runnable is queued on the main
                                    // looper and runs after this click returns.
                                    mHandler.postDelayed(mRunnable, 0);
                                }
                            });

                            // Frees the start-up player before the looping clip is created.
                            mp.release();
                            chainsound_second = MediaPlayer.create(Chainsaw.this, R.raw.chainsaw2);
                            chainsound_second.setLooping(true);
                            chainsound_second.start();


                            // Applies the current vibration choice when the running clip starts.
                            if (vibe_onoffh.isChecked()) {
                                mVib.cancel();
                            } else {
                                if (chainsound_second != null) {
                                    long[] pettern = {100, 5000};
                                    mVib.vibrate(pettern, 0);
                                }

                            }
                        }
                    });

                } else {//チェックされていない
                    // Unchecking releases whichever players exist and stops the repeating
                    // vibration.
                    soundstop();
                    mVib.cancel();
                }
            }

        });
    }



    //サウンドのリソース開放とplayerの削除...
    public void soundstop(){
        // Each player is released and its field cleared, so a second call finds nothing to
        // release.
        if ( chainsound_first != null ) {
            chainsound_first.release();
            chainsound_first = null;
        }

        if ( chainsound_second != null ) {
            chainsound_second.release();
            chainsound_second = null;
        }
    }

    @Override
    public void onBackPressed() {
        soundstop();
        // The repeating pattern runs until cancel, so it must be stopped before leaving.
        mVib.cancel();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVib.cancel();
        soundstop();
        // Drops the root view's background drawable, then requests garbage collection.
        View relaMain = findViewById(R.id.rootview);
        relaMain.setBackground(null);

        System.gc();
    }
    //ホームボタン戻る
    @Override
    public void onPause() {
        super.onPause();
        mVib.cancel();
        // setChecked on the next line does not fire the click listener, so this call is the only
        // stop that runs.
        soundstop();
        ((CheckBox) findViewById(R.id.chainsaw_on)).setChecked(false); // 音は止めた: スイッチも切る
    }

    //onPauseを通った後にこのonResumeを通る。
    @Override
    protected void onResume(){
        super.onResume();

    }
}
