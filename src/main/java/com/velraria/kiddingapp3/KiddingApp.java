/*
 * Application object that owns the ad state. At start-up it builds one ad request and one banner
 * view, which every screen shares. loadAd moves that banner into whichever container a screen
 * passes in. Interstitials are loaded on demand and shown as soon as they arrive if the caller
 * asks for that.
 */
package com.velraria.kiddingapp3;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class KiddingApp extends Application {

    private static final String BANNER_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String FULL_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";

    private static boolean nowShowingOpeningAd = false;

    private AdView mAdView;
    private AdRequest mAdRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        mAdRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(BANNER_UNIT_ID);
    }

    // one banner for the whole app: it moves to the screen that asks for it
    public void loadAd(FrameLayout container) {
        // A view can have only one parent, so the banner is detached from the previous screen's
        // layout first; without this, addView throws.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        // Each call requests a fresh ad for the moved banner.
        mAdView.loadAd(mAdRequest);
        container.addView(mAdView);
    }

    // full screen (interstitial) ad
    public void loadfullAd(final Activity activity, final boolean show) {
        InterstitialAd.load(activity, FULL_UNIT_ID, mAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // When show is false, the loaded ad is not stored anywhere, so the call only loads
                // it.
                if (show) {
                    ad.show(activity);
                }
            }
        });
    }

    // the next return to the app must not show the opening ad
    public static void setNowShowingOpeningAd() {
        nowShowingOpeningAd = true;
    }
}
