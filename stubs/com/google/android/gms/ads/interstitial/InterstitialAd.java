// Stand-in for Google AdMob's full-screen InterstitialAd: no ad service here, so showing it shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    private InterstitialAd() {
    }

    public static InterstitialAd load(Context context, String adUnitId, AdRequest request) {
        return new InterstitialAd();
    }

    public void show(Activity activity) {
    }
}
