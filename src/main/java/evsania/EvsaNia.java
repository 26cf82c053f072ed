/*
 * Shows a choice screen with a banner ad and two image buttons, and uses the "TrueOrFalse" field
 * as a two-step state machine shared by both click listeners. The first tap on either image stores
 * 1 for left or 2 for right, changes the FButton label to the stop-recording string in green and
 * reveals the progress layout. The next tap on either image sends the stored value to
 * EvsaNiaResult as an intent extra and finishes this activity.
 */
package evsania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

import info.hoang8f.widget.FButton;

public class EvsaNia extends Activity {

    private ImageView Record_Left, Record_Right;
    /**
     * -1 means no choice yet; the first tap sets 1 or 2 and nothing resets it, so every later tap
     * takes the forwarding branch.
     */
    private int TrueOrFalse = -1;
    private LinearLayout ProgressLayout;
    FButton mButtonView = null;
    FrameLayout mBannerLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.evsania_main2);

        mBannerLayout = (FrameLayout)findViewById(R.id.banners_layout);
        ((KiddingApp)getApplication()).loadAd(mBannerLayout);

        mButtonView = (FButton) findViewById(R.id.evsania_button_view);
        mButtonView.setButtonColor(Color.parseColor("#303030"));

        Record_Left = (ImageView) findViewById(R.id.evsania_leftbtn);
        Record_Right = (ImageView) findViewById(R.id.evsania_rightbtn);
        ProgressLayout = (LinearLayout) findViewById(R.id.ProgressLayout);

        // Stays hidden until the first tap so the progress layout appears only once a choice has
        // been stored.
        ProgressLayout.setVisibility(View.INVISIBLE);

        Record_Left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The value sent is whatever the first tap stored, not which image is tapped now;
                // for example tapping left and then right sends 1.
                if (TrueOrFalse != -1) {
                    Intent intent = new Intent(
                            EvsaNia.this,
                            EvsaNiaResult.class);
                    intent.putExtra("TrueOrFalse", TrueOrFalse);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back on the
                    // result screen does not return to the choice screen.
                    finish();
                } else {
                    TrueOrFalse = 1;
                    mButtonView.setText(R.string.evsania_stop_recording);
                    mButtonView.setTextColor(Color.GREEN);

                    ProgressLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        Record_Right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TrueOrFalse != -1) {
                    Intent intent = new Intent(
                            EvsaNia.this,
                            EvsaNiaResult.class);
                    intent.putExtra("TrueOrFalse", TrueOrFalse);
                    startActivity(intent);
                    finish();
                } else {
                    TrueOrFalse = 2;
                    mButtonView.setText(R.string.evsania_stop_recording);
                    mButtonView.setTextColor(Color.GREEN);

                    ProgressLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

}
