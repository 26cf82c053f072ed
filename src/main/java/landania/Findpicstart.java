/*
 * Moves the shared banner into this layout. The start button opens Findpicstage and finishes this
 * screen, so pressing back on the stage skips it.
 */
package landania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

// start screen of the find-the-differences game
public class Findpicstart extends Activity {
    FrameLayout mBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpicstart);

        // loadAd first detaches the single banner from any earlier screen.
        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) getApplication()).loadAd(mBannerLayout);

        Button mStart = (Button) findViewById(R.id.findpic_start);
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Findpicstart.this, Findpicstage.class));
                finish();
            }
        });
    }
}
