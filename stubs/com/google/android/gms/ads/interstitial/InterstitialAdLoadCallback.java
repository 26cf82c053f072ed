// Stand-in for Google AdMob's InterstitialAdLoadCallback: told when a full-screen ad has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
