/* Stand-in for the MoPub SDK, which the registry does not serve: it lets the app's code run and shows no real ads. */
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain labelled bar of the ad size's height once loaded. */
public class MoPubView extends TextView {
    private MoPubAdSize adSize;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(179, 229, 252));
        setText("MoPub banner");
    }

    public enum MoPubAdSize {
        HEIGHT_50(50);

        final int height;

        MoPubAdSize(int height) {
            this.height = height;
        }
    }
}
