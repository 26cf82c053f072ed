/*
 * Shows a timed loading screen, then swaps to a result layout with the passed-in face bitmap and a
 * randomly chosen picture and caption. onCreate reads the mode and bitmap from the intent and
 * starts a background thread. That thread posts one counter message per second to a Handler on the
 * main thread. The Handler cycles the loading text and, on message 100, calls setResultUI, where
 * mode 1 draws from nine "good" entries and any other mode from forty. onDestroy sets the thread's
 * stop flag before interrupting it, so the loop ends rather than sleeping again.
 */
package elsario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class ElsaRio_Result extends Activity {

    /**
     * One generator per activity, used only by setResultUI to pick the result index.
     */
    Random oRandom = new Random();
    /**
     * Holds the pick made in setResultUI: 1 to 9 in mode 1, 1 to 40 otherwise, so it always fits
     * in a byte.
     */
    byte randomnumber;
    /**
     * Static, so it is shared by every instance and keeps the last mode read in onCreate; 2 is
     * used when the intent carries no "mode" extra.
     */
    public static int RESULT_MODE = 2;
    private TextView cameraresultname;

    private Button crazyfaceresult;

    InterstitialAd mInterstitialAd;
    private Bitmap faceBitmap;
    private Runnable r;
    /**
     * Number of one-second ticks the loading thread runs before it asks for the result screen, so
     * about ten seconds with this value.
     */
    private int time = 10;
    private LoadingHandler mLoadingHandler;
    private LoadingThread mLoadingThread;
    private TextView mLoadingText;
    private ImageView faceImageView = null;
    FrameLayout mBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elsario_result_loading);

        // The Handler is built here on the main thread, so its messages are handled on the UI
        // thread; it must exist before the thread starts, because run() calls obtainMessage on it.
        mLoadingHandler = new LoadingHandler();
        mLoadingThread = new LoadingThread();

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) getApplication()).loadAd(mBannerLayout);

        Intent intent = getIntent();
        RESULT_MODE = intent.getIntExtra("mode", 2);

        faceBitmap = intent.getParcelableExtra("bitmapImage");
        GlobalUtil.Log("bitmap size : " + faceBitmap.getHeight() + " " + faceBitmap.getWidth());

        mLoadingText = (TextView) findViewById(R.id.elsario_loading_text);

        // Started last, after mLoadingText is bound, because the first tick reaches the handler
        // about a second later and writes to that view.
        mLoadingThread.start();

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into an in-memory stream; the resulting byte array
     * is what Glide loads in setResultUI.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /**
     * Runs on the main thread from the handler's message 100. It replaces the loading layout, so
     * the banner container is looked up again and a fresh banner requested, and views from the old
     * layout such as mLoadingText are no longer on screen.
     */
    private void setResultUI() {
        setContentView(R.layout.elsario_result);
        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) getApplication()).loadAd(mBannerLayout);
        ((KiddingApp) getApplication()).loadfullAd(this,false);
        faceImageView = (ImageView) findViewById(R.id.faceImageView);
        crazyfaceresult = (Button) findViewById(R.id.crayfaceresult1);
        cameraresultname = (TextView) findViewById(R.id.cameraresultname);

        if (faceBitmap != null)
            Glide.with(this).load(bitmapToByte(faceBitmap)).apply(RequestOptions.circleCropTransform()).into(faceImageView);
        if (RESULT_MODE == 1) {
            // nextInt(9) returns 0 to 8, so the value is 1 to 9; values 1 to 8 have their own
            // branch and 9 falls to the final else. Example: nextInt returns 4, the value is 5,
            // and drawable elsario_good5 with string g5 is shown.
            randomnumber = (byte) (oRandom.nextInt(9) + 1);

            if (randomnumber == 1) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good1);
                cameraresultname.setText(R.string.g1);

            } else if (randomnumber == 2) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good2);
                cameraresultname.setText(R.string.g2);

            } else if (randomnumber == 3) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good3);
                cameraresultname.setText(R.string.g3);

            } else if (randomnumber == 4) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good4);
                cameraresultname.setText(R.string.g4);

            } else if (randomnumber == 5) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good5);
                cameraresultname.setText(R.string.g5);

            } else if (randomnumber == 6) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good6);
                cameraresultname.setText(R.string.g6);

            } else if (randomnumber == 7) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good7);
                cameraresultname.setText(R.string.g7);

            } else if (randomnumber == 8) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good8);
                cameraresultname.setText(R.string.g8);

            } else {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_good9);
                cameraresultname.setText(R.string.g9);

            }
        } else {
            // nextInt(40) returns 0 to 39, giving 1 to 40; only 40 reaches the final else. In
            // every branch the drawable and string suffix equal the value, e.g. 17 shows
            // elsario_yupgi17 and c17.
            randomnumber = (byte) (oRandom.nextInt(40) + 1);

            if (randomnumber == 1) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi1);
                cameraresultname.setText(R.string.c1);

            }

            else if (randomnumber == 2) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi2);
                cameraresultname.setText(R.string.c2);

            }

            else if (randomnumber == 3) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi3);
                cameraresultname.setText(R.string.c3);

            }

            else if (randomnumber == 4) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi4);
                cameraresultname.setText(R.string.c4);

            } else if (randomnumber == 5) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi5);
                cameraresultname.setText(R.string.c5);

            } else if (randomnumber == 6) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi6);
                cameraresultname.setText(R.string.c6);

            } else if (randomnumber == 7) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi7);
                cameraresultname.setText(R.string.c7);

            } else if (randomnumber == 8) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi8);
                cameraresultname.setText(R.string.c8);

            } else if (randomnumber == 9) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi9);
                cameraresultname.setText(R.string.c9);

            } else if (randomnumber == 10) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi10);
                cameraresultname.setText(R.string.c10);

            } else if (randomnumber == 11) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi11);
                cameraresultname.setText(R.string.c11);

            } else if (randomnumber == 12) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi12);
                cameraresultname.setText(R.string.c12);

            } else if (randomnumber == 13) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi13);
                cameraresultname.setText(R.string.c13);

            } else if (randomnumber == 14) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi14);
                cameraresultname.setText(R.string.c14);

            } else if (randomnumber == 15) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi15);
                cameraresultname.setText(R.string.c15);

            } else if (randomnumber == 16) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi16);
                cameraresultname.setText(R.string.c16);

            } else if (randomnumber == 17) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi17);
                cameraresultname.setText(R.string.c17);

            } else if (randomnumber == 18) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi18);
                cameraresultname.setText(R.string.c18);

            } else if (randomnumber == 19) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi19);
                cameraresultname.setText(R.string.c19);

            } else if (randomnumber == 20) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi20);
                cameraresultname.setText(R.string.c20);

            } else if (randomnumber == 21) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi21);
                cameraresultname.setText(R.string.c21);

            } else if (randomnumber == 22) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi22);
                cameraresultname.setText(R.string.c22);

            } else if (randomnumber == 23) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi23);
                cameraresultname.setText(R.string.c23);

            } else if (randomnumber == 24) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi24);
                cameraresultname.setText(R.string.c24);

            } else if (randomnumber == 25) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi25);
                cameraresultname.setText(R.string.c25);

            } else if (randomnumber == 26) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi26);
                cameraresultname.setText(R.string.c26);

            } else if (randomnumber == 27) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi27);
                cameraresultname.setText(R.string.c27);

            } else if (randomnumber == 28) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi28);
                cameraresultname.setText(R.string.c28);

            } else if (randomnumber == 29) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi29);
                cameraresultname.setText(R.string.c29);

            } else if (randomnumber == 30) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi30);
                cameraresultname.setText(R.string.c30);

            } else if (randomnumber == 31) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi31);
                cameraresultname.setText(R.string.c31);

            } else if (randomnumber == 32) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi32);
                cameraresultname.setText(R.string.c32);

            } else if (randomnumber == 33) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi33);
                cameraresultname.setText(R.string.c33);

            } else if (randomnumber == 34) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi34);
                cameraresultname.setText(R.string.c34);

            } else if (randomnumber == 35) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi35);
                cameraresultname.setText(R.string.c35);

            } else if (randomnumber == 36) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi36);
                cameraresultname.setText(R.string.c36);

            } else if (randomnumber == 37) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi37);
                cameraresultname.setText(R.string.c37);

            } else if (randomnumber == 38) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi38);
                cameraresultname.setText(R.string.c38);

            } else if (randomnumber == 39) {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi39);
                cameraresultname.setText(R.string.c39);

            } else {
                crazyfaceresult.setBackgroundResource(R.drawable.elsario_yupgi40);
                cameraresultname.setText(R.string.c40);

            }
        }


    }

    @Override
    public void onStop() {
        super.onStop();


    }
    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLoadingThread.TIME_TO_SHOW_RESULT = true; // the loading stops with the screen
        // Interrupting wakes the thread from sleep; the InterruptedException is logged, and the
        // loop then sees the flag already set and exits, so no further messages are posted to this
        // activity.
        mLoadingThread.interrupt();
        // Releases the current layout's root background drawable, then requests a garbage
        // collection, which the VM may skip.
        findViewById(R.id.rootview).setBackground(null);
        System.gc();
    }

    /**
     * Non-static inner class, so each message can reach this activity's views and setResultUI.
     */
    public class LoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Log.d("SGGHOST", "Service Handler Message : " + msg.what);

            // The thread sends counts 1 to 10. Counts 1 to 7 step the text through pic_2, pic_3,
            // pic_2, pic_1, pic_2, pic_3, pic_2, while 8 to 10 match no branch and leave the text
            // set by 7; LoadingThread never sends 0.
            if (msg.what == 0) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_1);
            }

            if (msg.what == 1) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_2);
            }

            if (msg.what == 2) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_3);
            }
            if (msg.what == 3) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_2);
            }
            if (msg.what == 4) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_1);
            }
            if (msg.what == 5) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_2);
            }
            if (msg.what == 6) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_3);
            }
            if (msg.what == 7) {
                mLoadingText.setText(R.string.elsario_finding_with_pic_2);
            }

            // LoadingThread sends this once, immediately after count 10.
            if (msg.what == 100 && !isFinishing() && !isDestroyed()) { // not for a screen that is gone
                setResultUI();
            }
        }
    }

    /**
     * Worker that only counts and posts messages; it never touches views itself, leaving all UI
     * changes to LoadingHandler.
     */
    public class LoadingThread extends Thread {
        /**
         * volatile so a write from onDestroy on the main thread is seen by the loop on this
         * thread; the thread also sets it itself after the last tick.
         */
        volatile boolean TIME_TO_SHOW_RESULT = false;

        @Override
        public void run() {
            // Local to run, and incremented before use, so the first message carries 1.
            int cnt = 0;
            while (TIME_TO_SHOW_RESULT != true) {
                try {
                    // One-second pause per tick; an interrupt here skips the rest of the body, so
                    // that tick posts nothing and does not advance the count.
                    Thread.sleep(1000);
                    Message msg = mLoadingHandler.obtainMessage();
                    cnt++;
                    msg.what = cnt;
                    mLoadingHandler.sendMessage(msg);
                    // With time at 10, the tenth tick posts count 10 and then 100 in that order;
                    // setting the flag ends the loop after this iteration, so exactly one 100 is
                    // sent.
                    if (cnt == time) {
                        msg = mLoadingHandler.obtainMessage();
                        TIME_TO_SHOW_RESULT = true;
                        msg.what = 100;
                        mLoadingHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    // The exception is only logged; the loop condition then decides, so an
                    // interrupt without the flag set just resumes ticking from the same count.
                    Log.d("SGGHOST", e.toString());
                }
            }
        }
    }

}
