/* Stand-in for the AdMob SDK, which the registry does not serve: it lets the app's code run and shows no real ads. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
