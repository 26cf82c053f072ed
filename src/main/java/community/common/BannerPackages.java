/*
 * Creates one smart-banner AdView with its ad unit and a reusable AdRequest in the constructor.
 * loadAd then moves that single view into a given container and requests an ad.
 */
package community.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerPackages {

    private Context mContext;
    AdRequest adRequest;
    AdView adView;

    public BannerPackages(Context context) {
        Util.log( "BannerPackages class is created..");
        this.mContext = context;

        adView = new AdView(mContext);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Util.log( "onAdLoaded()....");

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }


    public void loadAd(LinearLayout container) {


        // A view can have only one parent. The banner is detached from any earlier container
        // first, so the same instance can move between screens.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        adView.loadAd(adRequest);
        container.addView(adView);

    }
}
