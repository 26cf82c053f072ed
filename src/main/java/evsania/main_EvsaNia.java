/*
 * Entry screen of this flow: it requests a full-screen ad before inflating its layout, then loads
 * a banner. A tap anywhere on the root layout opens EvsaNia and finishes this activity. On destroy
 * it clears the root's background and asks for garbage collection.
 */
package evsania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velraria.kiddingapp3.KiddingApp;
import com.velraria.kiddingapp3.R;

public class main_EvsaNia extends Activity {
    private RelativeLayout EvsaNia_Main_Layout;
    FrameLayout mBannerLayout;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((KiddingApp) getApplication()).loadfullAd(this, true);

        setContentView(R.layout.evsania_main);

        mBannerLayout = (FrameLayout) findViewById(R.id.banners_layout);
        ((KiddingApp) getApplication()).loadAd(mBannerLayout);

        EvsaNia_Main_Layout = (RelativeLayout) findViewById(R.id.EvsaNia_Main_Layout);
        // The root layout is the tap target, so a tap anywhere outside child views that consume
        // clicks starts the flow.
        EvsaNia_Main_Layout.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        main_EvsaNia.this,
                        EvsaNia.class);
                startActivity(intent);
                // Finishing here means that backing out of EvsaNia does not return to this intro
                // screen.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // 마지막 정리 및 종료하기;
        super.onDestroy();
        View layout = findViewById(R.id.EvsaNia_Main_Layout);
        // Clearing the background lets its drawable be released along with the destroyed activity.
        layout.setBackground(null);
        System.gc();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }
}
