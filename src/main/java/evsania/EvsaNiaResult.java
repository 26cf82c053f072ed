/*
 * Shows a loading text that cycles through three description strings, one per second for seven
 * steps, and then shows a verdict. An AsyncTask sleeps on a background thread and publishes step
 * numbers 1 to 7. Its UI-thread callbacks first update LoadingText and, at the end, replace the
 * whole layout. The new layout is then given a banner and a full-screen ad, and one of two result
 * texts is shown according to the "TrueOrFalse" extra sent by EvsaNia.
 */
package evsania;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;
import com.velraria.kiddingapp3.StrokeTextView;

public class EvsaNiaResult extends Activity {

    int Status;
    TextView LoadingText;
    StrokeTextView mResultText_true = null;
    StrokeTextView mResultText_false = null;
    InterstitialAd mInterstitialAd;
    public Context mContext;
    FrameLayout mBannerLayout;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.evsania_loading);

        mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);

        mContext = this;

        LoadingText = (TextView) findViewById(R.id.evsania_loading);

        // doInBackground runs off the UI thread, while onProgressUpdate and onPostExecute run on
        // the UI thread, so they may touch views.
        new LoadingtTask().execute();
    }

    @Override
    public void onDestroy() {
        // 마지막 정리 및 종료하기;
        super.onDestroy();
        View layout = findViewById(R.id.EvsaNia_Result_Layout);
        // Dropping the background drawable from the result root lets it be released together with
        // the finished activity.
        layout.setBackground(null);
        System.gc();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    class LoadingtTask extends AsyncTask<Integer, Integer, Integer> {

        protected Integer doInBackground(Integer... params) {
            // The loop publishes 1 through 7 and exits when i reaches 8, which is the returned
            // value. An interrupted sleep skips the increment, so the same step is published
            // again.
            int i = 1;
            for (; i != 8;) {
                try {
                    publishProgress(i);
                    Thread.sleep(1000);
                    Log.i("Test", "" + i);
                    i += 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return i;
        }

        protected void onProgressUpdate(Integer... Status) {

            // Maps steps to texts: 1 and 5 show desc_1; 2, 4 and 6 show desc_2; 3 and 7 show
            // desc_3.
            switch (Status[0]) {
                case 1:
                    LoadingText.setText(R.string.evsania_result_desc_1);

                    break;
                case 2:
                    LoadingText.setText(R.string.evsania_result_desc_2);

                    break;
                case 3:
                    LoadingText.setText(R.string.evsania_result_desc_3);

                    break;
                case 4:
                    LoadingText.setText(R.string.evsania_result_desc_2);

                    break;
                case 5:
                    LoadingText.setText(R.string.evsania_result_desc_1);

                    break;
                case 6:
                    LoadingText.setText(R.string.evsania_result_desc_2);

                    break;
                case 7:
                    LoadingText.setText(R.string.evsania_result_desc_3);
                    break;

            }

        }

        protected void onPostExecute(Integer a) {

            // Replacing the content view discards the loading views, so the banner container must
            // be looked up again and given a new ad.
            setContentView(R.layout.evsania_result);

            mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
            ((KiddingApp)getApplication()).loadAd(mBannerLayout);
            mResultText_true = (StrokeTextView) findViewById(R.id.evsania_resultTextView_true);
            mResultText_false = (StrokeTextView) findViewById(R.id.evsania_resultTextView_false);
            // Both texts start hidden, so an extra other than 1 or 2 (the default -1 when it is
            // absent) leaves neither visible.
            mResultText_true.setVisibility(View.INVISIBLE);
            mResultText_false.setVisibility(View.INVISIBLE);

            ((KiddingApp)getApplication()).loadfullAd(EvsaNiaResult.this, false );
            int TrueOrFalse = getIntent().getIntExtra("TrueOrFalse", -1);



            // 1 is stored by the left image in EvsaNia and 2 by the right one.
            if (TrueOrFalse == 1) {
                mResultText_true.setVisibility(View.VISIBLE);
                mResultText_false.setVisibility(View.INVISIBLE);
            }
            if (TrueOrFalse == 2) {
                mResultText_true.setVisibility(View.INVISIBLE);
                mResultText_false.setVisibility(View.VISIBLE);
            }
        }

    }

}
