// Stand-in for Google's Mobile Ads mediation test suite (an ad debugging screen): nothing to show here.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public class MediationTestSuite {

    public static void launch(Context context) {
    }
}
