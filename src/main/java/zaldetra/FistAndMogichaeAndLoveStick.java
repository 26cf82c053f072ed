/*
 * Plays a punch or slap sound, with an optional 500 ms vibration, whenever the phone is swung hard
 * enough; the "type" extra of the starting intent picks the background and the sound. onStart
 * registers the activity for accelerometer events and onStop removes it. onSensorChanged accepts
 * at most one sample per 140 ms window, turns the change in summed axis values into a speed
 * figure, and calls playSound above a threshold. playSound clears the snd flag to block
 * overlapping sounds, and the completion listener or soundstop sets it back. Banner and
 * full-screen ads come from the application object.
 */
package zaldetra;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class FistAndMogichaeAndLoveStick extends Activity implements SensorEventListener{
    private SensorManager sensorManager;
    private Sensor accelerormeterSensor;
    /**
     * The current sample, the last computed speed, and the sample from the last accepted window;
     * the last-values start at zero, so the first window compares against 0.
     */
    private float x, y, z, speed, lastX, lastY, lastZ;
    private long lastTime;
    private static final int DATA_X = 0;
    private static final int DATA_Y = 1;
    private static final int DATA_Z = 2;
    Vibrator mVib;
    /**
     * 1 while the vibration box is checked, meaning no vibration; it is static, so every instance
     * shares it and it keeps its value after the activity ends.
     */
    static byte vibeOff;
    InterstitialAd mInterstitialAd;//電面
    FrameLayout mBannerLayout;
    CheckBox vibe_onoffs = null;
    /**
     * 1 when a new sound may start, 0 while one is playing.
     */
    byte snd = 1;
    private MediaPlayer fistsnd = null;
    /**
     * Screen variant from the intent: 2 and 3 change the background and use the slap sound; any
     * other value, including the default 0 when the extra is absent, keeps the layout's background
     * and the fist sound.
     */
    int type = 0;
    RelativeLayout mFistLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weapone_fist);
        mFistLayout = (RelativeLayout)findViewById(R.id.fist_layout);

        ((KiddingApp) this.getApplication()).loadfullAd(this,true);
        //KiddingAppのインスタンスからAdmobの電面広告をロード

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);//広告
        ((KiddingApp) this.getApplication()).loadAd(mBannerLayout);

        Intent intent = getIntent();
        type  = intent.getIntExtra("type", 0);
        // typeに応じて背景を切り替える
        if(type == 2){
            // The background is set only for types 2 and 3; any other type keeps the layout's own.
            mFistLayout.setBackgroundResource(R.drawable.mw_mogichae);
        }else if(type == 3){
            mFistLayout.setBackgroundResource(R.drawable.mw_love_stick);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVib = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        final CheckBox vibe_onoff = (CheckBox) findViewById(R.id.vibe_fist);
        vibe_onoff.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked means vibration off: vibeOff becomes 1 and onSensorChanged skips
                // mVib.vibrate.
                if (vibe_onoff.isChecked()) {
                    vibeOff = 1;
                } else {
                    vibeOff = 0;
                }
            }
        });


    }

    @Override public void onStart() {
        super.onStart();
        // On a device without an accelerometer, the sensor is null, nothing is registered, and
        // swings never fire.
        if (null != accelerormeterSensor) {
            // SensorEventListenerを登録
            sensorManager.registerListener(this,//SensorEventListener
                    accelerormeterSensor, // Sensor
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override public void onSensorChanged(SensorEvent event) {

        // 加速度のセンサによるイベントのみ検知する
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){

            // lastTime starts at 0, so the first event measures elapsed time from the epoch and
            // gets a speed near zero.
            long currentTime = System.currentTimeMillis();  // 現在時刻
            long elapsedTime = (currentTime - lastTime);    // 経過時間
                /*
                    センサ値を利用するこの部分が本サンプルの肝。
                    TYPE_ACCELEROMETERは加速度のセンサで、3軸ある。
                    各軸における直前の計測値との差から動いたスピードを計算できる。
                 */

            x = event.values[SensorManager.DATA_X];
            y = event.values[SensorManager.DATA_Y];
            z = event.values[SensorManager.DATA_Z];
            // The summed axis change per millisecond, times 10000. Example: a change of 20 over
            // 200 ms gives 20 / 200 * 10000 = 1000, above 800; 8 over 200 ms gives 400 and nothing
            // happens.
            speed = Math.abs(x + y + z - lastX - lastY - lastZ) / elapsedTime * 10000;

                /*
                    1回計測したら少し待つ。
                 */

            if (elapsedTime > 140) {

                lastTime = currentTime;

                if (speed > 800) {//担当させる数値を決める
                    // Starts a sound only when the previous one has finished or been stopped, so
                    // fast swings do not overlap.
                    if (snd == 1)
                    {
                        if (vibeOff == 0)
                        {
                            mVib.vibrate(500);
                        }
                        playSound();
                    }
                    try
                    {
                        // Blocks the thread delivering sensor events for 10 ms after a strong
                        // swing.
                        Thread.sleep(10);
                    }catch(InterruptedException ex){}
                }

                // The baseline for the next window is refreshed whether or not this window fired.
                lastX = event.values[SensorManager.DATA_X];
                lastY = event.values[SensorManager.DATA_Y];
                lastZ = event.values[SensorManager.DATA_Z];

            }
        }
    }


    /**
     * Creates a new player for each hit: the slap sound for types 2 and 3, otherwise the fist
     * sound; the completion listener releases it and re-arms snd.
     */
    private void playSound() {
        snd = 0;
        if(type == 2 || type == 3)
        {
            fistsnd = MediaPlayer.create(this, R.raw.slap);
        }else{
            fistsnd = MediaPlayer.create(this, R.raw.fist);
        }

        fistsnd.start();
        //再生終了の処理を実装
        fistsnd.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();

                snd = 1;
            }
        });

    }

    //サウンドのリソース開放とplayerの削除...
    public void soundstop(){
        // Re-arms snd when a sound is cut off; if nothing was ever played, the field is null and
        // nothing happens.
        if ( fistsnd != null ) {
            fistsnd.release();
            fistsnd = null;
            snd = 1; // 鳴り終わる前に止めた音: 次の振りでまた鳴らせる
        }
    }

    /**
     * Stops sound and vibration itself and then finishes, without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        soundstop();//サウンドリソースを開放する
        mVib.cancel();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVib.cancel();
        soundstop();
        // Clears fist_layout's background, which for type 2 or 3 is the drawable set in onCreate,
        // then requests garbage collection.
        View relaMain = findViewById(R.id.fist_layout);
        relaMain.setBackground(null);

        System.gc();
    }
    //ホームボタン戻る
    @Override
    public void onPause() {
        // The sensor listener stays registered until onStop, so a swing before then can still
        // start a sound.
        super.onPause();
        mVib.cancel();
        soundstop();
    }

    //onPauseを通った後にこのonResumeを通る。
    @Override
    protected void onResume(){
        super.onResume();
    }

}
