// Stand-in for Google AdMob's native ad type (only named in lists by the community board).
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
