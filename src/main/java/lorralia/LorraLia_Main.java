/*
 * Runs a three-page magic-eye maker. A pager holds the three step fragments, and pages change only
 * when the public moveToStep methods call setCurrentItem. The entered text and the chosen pattern
 * id are stored on this activity: the setters and moveToStep1 write them, and the generation task
 * reads them. Generation runs in an AsyncTask. Its background step asks the third fragment to
 * build the image, and its main-thread completion shows page index 2, hides the second fragment's
 * progress bar and draws the result.
 */
package lorralia;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class LorraLia_Main extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    FrameLayout mBannerLayout;

    LorraLiaPageAdapter pagerAdapter;
    LorraLia_ViewPager viewPager;

    LorraLia_Fragment_Step1 fragment_step1;
    LorraLia_Fragment_Step2 fragment_step2;
    LorraLia_Fragment_Step3 fragment_step3;

    /**
     * Carries the text from step 1 into step 2 and into generation. moveToStep1 resets it to
     * empty.
     */
    public String mTextString = "";
    /**
     * Passed unchanged to fragment_step3.generateLorraLia; stays 0 until setmPatternID is called.
     */
    public int mPatternID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        KiddingApp app = (KiddingApp)getApplication();
        app.loadfullAd(this, true);

        setContentView(R.layout.lorralia_main_layout);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        app.loadAd(mBannerLayout);

        setTitle("장난앱 : 매직아이 만들기");

        fragment_step1 = new LorraLia_Fragment_Step1();
        fragment_step2 = new LorraLia_Fragment_Step2();
        fragment_step3 = new LorraLia_Fragment_Step3();

        viewPager = (LorraLia_ViewPager)findViewById(R.id.viewPager);
        // The page count of 3 matches the three fragments, so the valid setCurrentItem indices are
        // 0, 1 and 2.
        pagerAdapter = new LorraLiaPageAdapter(getSupportFragmentManager(), 3,
                fragment_step1, fragment_step2, fragment_step3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the root view's background before asking for garbage collection.
        View rootview = findViewById(R.id.rootview);
        rootview.setBackground(null);
        System.gc();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    public void moveToStep3(){
        // The page does not change here; page index 2 is shown only in onPostExecute, once
        // generation has finished.
        generateLorraLia();
    }

    public void moveToStep2(){
        viewPager.setCurrentItem(1);
        // Pushes the stored text into step 2 after that page is selected.
        fragment_step2.setText(mTextString);
    }

    public void moveToStep1(){
        viewPager.setCurrentItem(0);

        // Clears both the stored text and step 1's field, so going back starts empty.
        mTextString = "";
        fragment_step1.clearText();
    }

    public String getmTextString() {
        return mTextString;
    }

    public void setmTextString(String mTextString) {
        // Updates the step 2 fragment before storing the value.
        fragment_step2.setText(mTextString);
        this.mTextString = mTextString;
    }

    public void setmPatternID(int mPatternID) {
        this.mPatternID = mPatternID;
    }

    public void generateLorraLia(){
        // A new task object is made on each call because an AsyncTask instance can be executed
        // only once.
        new GenerateLorraLiaTask().execute();
    }

    class GenerateLorraLiaTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {

            // Runs off the main thread and reads both fields as they are at that moment. The
            // returned 0 is ignored by onPostExecute.
            fragment_step3.generateLorraLia(mPatternID, mTextString);

            return 0;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Integer integer) {

            // onPostExecute runs on the main thread, so the page and view changes are made here
            // rather than in doInBackground.
            viewPager.setCurrentItem(2);
            fragment_step2.progressBarVisible(false);
            fragment_step3.drawMagicEyeonView();

            KiddingApp app = (KiddingApp)getApplication();
            app.loadfullAd(LorraLia_Main.this, false);
        }
    }
}
