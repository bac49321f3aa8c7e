package com.lanledor.wallpaper.Tools;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Loads and keeps the ads that the screens show, with the ids of AppTimeHandler.appStructureBase.
 * The scrambled getters hide parts of SplashScreen's request URL and add nothing here, as in
 * AppTimeHandler.
 */
public class AppAdOrganizer {
    /**
     * The loaded AdMob interstitial; callers clear it once it has been dismissed.
     */
    public static InterstitialAd mInterstitialAd;
    private static AppAdOrganizer instance;
    private MoPubInterstitial moPubInterstitial;
    private int adMobCount;

    public static AppAdOrganizer getInstance() {
        if (instance == null) {
            instance = new AppAdOrganizer();
        }
        return instance;
    }

    /**
     * The base URL of the API host that SplashScreen's request names.
     */
    public String getBaseUrl() {
        return "https://www.api.example/";
    }

    public String getIerkdddr() {
        return "";
    }

    public String getMckfe() {
        return "";
    }

    public void loadAdMobInstance(Activity activity) {
        InterstitialAd.load(activity, AppTimeHandler.appStructureBase.getAdmob_inter_id(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                });
    }

    /**
     * Returns the loaded interstitial, or null while none is loaded; a null starts a load.
     */
    public InterstitialAd getAdMobInstance(Activity activity) {
        if (mInterstitialAd == null) {
            loadAdMobInstance(activity);
        }
        return mInterstitialAd;
    }

    /**
     * Returns how many gated taps came before this one, and counts this one.
     */
    public int getAdMobCount() {
        return adMobCount++;
    }

    /**
     * One MoPub interstitial, made on first use and kept.
     */
    public MoPubInterstitial getmopubInstance(Activity activity) {
        if (moPubInterstitial == null) {
            moPubInterstitial = new MoPubInterstitial(activity, AppTimeHandler.appStructureBase.getMopub_inter_id());
        }
        return moPubInterstitial;
    }

    public void loadBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppTimeHandler.appStructureBase.getAdmob_banner_id());
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a native ad's headline in the container once the ad has loaded.
     */
    public void loadNativeAd(Activity activity, FrameLayout container) {
        new AdLoader.Builder(activity, AppTimeHandler.appStructureBase.getAdmob_native_id())
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    adView.setNativeAd(nativeAd);
                    container.removeAllViews();
                    container.addView(adView);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
