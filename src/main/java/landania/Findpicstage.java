/*
 * Runs a timed picture-hunt game on one of three randomly chosen picture sets. onCreate picks the
 * set, loads the background and a colour-coded hotspot image, and wires touches on the hotspot
 * image to a pixel-colour lookup. A colour that matches one of five reference colours reveals that
 * answer's overlay. onResume flips a ViewFlipper for 2.1 s, then hides it and starts a background
 * countdown that updates the timer button each second. When the countdown ends, the content is
 * replaced by the bluescreen layout; a back press shows that layout at once and exits only on the
 * tenth press.
 */
package landania;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.R;

import java.util.Random;

public class Findpicstage extends Activity {

    /**
     * Both are created in onResume; onPause and onStop remove the pending runnable, so leaving
     * within 2.1 s keeps the countdown from starting.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private ViewFlipper flipper;
    /**
     * Counts back presses for the life of this instance; onBackPressed finishes once it reaches
     * 10.
     */
    private int backPressCount = 0;
    ImageView mAnswer1 = null;
    ImageView mAnswer2 = null;
    ImageView mAnswer3 = null;
    ImageView mAnswer4 = null;
    ImageView mAnswer5 = null;
    ImageView mAnswerPoint = null;
    ImageView mImageBackground = null;
    Button mTimerString = null;

    /**
     * Reference colours for the hotspot layer, tested in order 1 to 5; each one reveals the answer
     * overlay with the same number.
     */
    Integer colorAnswer1 = Color.rgb(204, 0, 0);
    Integer colorAnswer2 = Color.rgb(0, 51, 255);
    Integer colorAnswer3 = Color.rgb(255, 255, 0);
    Integer colorAnswer4 = Color.rgb(0, 153, 0);
    Integer colorAnswer5 = Color.rgb(204, 0, 255);

    /**
     * Defaults match set 1; onCreate overwrites all seven ids with the randomly chosen set.
     */
    int backgroundImage = R.drawable.findpic_image1;
    int answerImagePoint = R.drawable.findpic_image1_answer;
    int asnwerImage1 = R.drawable.findpic_image1_answer_1;
    int asnwerImage2 = R.drawable.findpic_image1_answer_2;
    int asnwerImage3 = R.drawable.findpic_image1_answer_3;
    int asnwerImage4 = R.drawable.findpic_image1_answer_4;
    int asnwerImage5 = R.drawable.findpic_image1_answer_5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpicstage);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        mTimerString = (Button) findViewById(R.id.findpic_timer_string);
        mAnswerPoint = (ImageView) findViewById(R.id.findpic_image_answer_point);
        mImageBackground = (ImageView) findViewById(R.id.findpic_image_background);
        mAnswer1 = (ImageView) findViewById(R.id.findpic_image_answer1);
        mAnswer2 = (ImageView) findViewById(R.id.findpic_image_answer2);
        mAnswer3 = (ImageView) findViewById(R.id.findpic_image_answer3);
        mAnswer4 = (ImageView) findViewById(R.id.findpic_image_answer4);
        mAnswer5 = (ImageView) findViewById(R.id.findpic_image_answer5);


        Random rnd = new Random();
        // Picks one of the three picture sets (1..3)
        int key = rnd.nextInt(3) + 1;
        // key is always 1 to 3, so exactly one branch runs; branch 1 rewrites the field defaults
        // unchanged.
        if (key == 1) {
            backgroundImage = R.drawable.findpic_image1;
            answerImagePoint = R.drawable.findpic_image1_answer;
            asnwerImage1 = R.drawable.findpic_image1_answer_1;
            asnwerImage2 = R.drawable.findpic_image1_answer_2;
            asnwerImage3 = R.drawable.findpic_image1_answer_3;
            asnwerImage4 = R.drawable.findpic_image1_answer_4;
            asnwerImage5 = R.drawable.findpic_image1_answer_5;
        } else if (key == 2) {
            backgroundImage = R.drawable.findpic_image2;
            answerImagePoint = R.drawable.findpic_image2_answer;
            asnwerImage1 = R.drawable.findpic_image2_answer_1;
            asnwerImage2 = R.drawable.findpic_image2_answer_2;
            asnwerImage3 = R.drawable.findpic_image2_answer_3;
            asnwerImage4 = R.drawable.findpic_image2_answer_4;
            asnwerImage5 = R.drawable.findpic_image2_answer_5;
        } else if (key == 3) {
            backgroundImage = R.drawable.findpic_image3;
            answerImagePoint = R.drawable.findpic_image3_answer;
            asnwerImage1 = R.drawable.findpic_image3_answer_1;
            asnwerImage2 = R.drawable.findpic_image3_answer_2;
            asnwerImage3 = R.drawable.findpic_image3_answer_3;
            asnwerImage4 = R.drawable.findpic_image3_answer_4;
            asnwerImage5 = R.drawable.findpic_image3_answer_5;
        }


        Glide.with(this).load(backgroundImage).into(mImageBackground);
        Glide.with(this).load(answerImagePoint).into(mAnswerPoint);



        mAnswerPoint.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                float x, y;
                x = event.getX();
                y = event.getY();
                // Touch coordinates are relative to the hotspot view, the same space as its
                // drawing-cache bitmap, so the pixel read is the one under the finger.
                int touchColor = getHotspotColor(
                        R.id.findpic_image_answer_point, (int) x, (int) y);

                // Compare the touchColor to the expected pixel color
                // Allow up to a 25 point discrepancy in each of the color channels

                if (closeMatch(colorAnswer1, touchColor, 25)) {
                    GlobalUtil.Log("Touch Color ! : colorAnswer1");
                    mAnswer1.setVisibility(View.VISIBLE);
                    // The overlay is made visible before the image loads; touching an
                    // already-found colour again just reloads the same overlay.
                    Glide.with(Findpicstage.this).load(asnwerImage1).into(new DrawableImageViewTarget(mAnswer1));
                } else if (closeMatch(colorAnswer2, touchColor, 25)) {
                    GlobalUtil.Log("Touch Color ! : colorAnswer2");
                    mAnswer2.setVisibility(View.VISIBLE);
                    Glide.with(Findpicstage.this).load(asnwerImage2).into(new DrawableImageViewTarget(mAnswer2));
                } else if (closeMatch(colorAnswer3, touchColor, 25)) {
                    GlobalUtil.Log("Touch Color ! : colorAnswer3");
                    mAnswer3.setVisibility(View.VISIBLE);
                    Glide.with(Findpicstage.this).load(asnwerImage3).into(new DrawableImageViewTarget(mAnswer3));
                } else if (closeMatch(colorAnswer4, touchColor, 25)) {
                    GlobalUtil.Log("Touch Color ! : colorAnswer4");
                    mAnswer4.setVisibility(View.VISIBLE);
                    Glide.with(Findpicstage.this).load(asnwerImage4).into(new DrawableImageViewTarget(mAnswer4));
                } else if (closeMatch(colorAnswer5, touchColor, 25)) {
                    GlobalUtil.Log("Touch Color ! : colorAnswer5");
                    mAnswer5.setVisibility(View.VISIBLE);
                    Glide.with(Findpicstage.this).load(asnwerImage5).into(new DrawableImageViewTarget(mAnswer5));
                }
                // The event is not consumed here, so the view's own touch handling still runs
                // after the colour check.
                return false;
            }
        });

        // Only the animations are set here; flipping starts and stops in onResume.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                R.anim.push_left_out));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        findViewById(R.id.rootview).setBackground(null);
        System.gc();
    }

    public void onStop() {

        super.onStop();
        // Only the pending runnable is removed; a countdown that has already started keeps
        // running.
        mHandler.removeCallbacks(mRunnable);
    }

    public void onPause() {

        super.onPause();
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Enables the drawing cache, copies it with createBitmap so the pixels stay valid after the
     * cache is disabled, then reads one pixel; x and y must lie inside the view's bounds or
     * getPixel throws IllegalArgumentException.
     */
    public int getHotspotColor(int hotspotId, int x, int y) {
        ImageView img = (ImageView) findViewById(hotspotId);
        img.setDrawingCacheEnabled(true);
        Bitmap hotspots = Bitmap.createBitmap(img
                .getDrawingCache());
        img.setDrawingCacheEnabled(false);
        return hotspots.getPixel(x, y);
    }

    /**
     * Each RGB channel must differ by no more than tolerance, and alpha is ignored. Example:
     * rgb(0, 51, 255) against rgb(0, 80, 255) differs by 29 in green, so with tolerance 25 the
     * result is false.
     */
    public boolean closeMatch(int color1, int color2, int tolerance) {
        if (Math.abs(Color.red(color1) - Color.red(color2)) > tolerance)
            return false;
        if (Math.abs(Color.green(color1) - Color.green(color2)) > tolerance)
            return false;
        if (Math.abs(Color.blue(color1) - Color.blue(color2)) > tolerance)
            return false;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flipper advances every 1000 ms; the runnable stops it at 2100 ms, so about two flips
        // are shown.
        flipper.setFlipInterval(1000);
        flipper.startFlipping();
        mHandler = new Handler();

        mRunnable = new Runnable() {
            public void run() {
                flipper.stopFlipping();
                flipper.setVisibility(View.INVISIBLE);
                new TimerTask().execute();
            }
        };
        // Because a new Handler and Runnable are made on every resume, each return to the screen
        // restarts the 2.1 s intro and, after it, a new countdown.
        mHandler.postDelayed(mRunnable, 2100);
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to super, so the activity stays open and shows the
        // bluescreen layout instead; the tenth press finishes it.
        setContentView(R.layout.bluescreen);
        backPressCount++;
        if (backPressCount >= 10) {
            finish();
        }
    }

    /**
     * Counts down in whole seconds from 20. Values 20 through 3 are published, one per second,
     * which is 18 updates over about 18 s. The loop ends when time reaches 2, and onPostExecute
     * then runs.
     */
    class TimerTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            int time = 20;
            while (time != 2) {
                try {
                    publishProgress(time);
                    Thread.sleep(1000);
                    Log.i("Test", time + "");    //카운트되는 숫자들
                    time--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return time;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread and shows the timer label followed by the remaining seconds.
            mTimerString.setText(getString(R.string.syrorel_menu_find_pic_timer) + " " + values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the UI thread once the countdown ends and replaces the whole game layout.
            setContentView(R.layout.bluescreen);
        }
    }
}
