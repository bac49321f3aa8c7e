/*
 * Splash activity that waits for connectivity and downloads the app configuration into the shared
 * AppTimeHandler.appStructureBase. It then starts the MoPub SDK with the app id from that
 * configuration and opens MainActivity after an interstitial load attempt. getNetworkInfo and the
 * request callbacks retry every 2 seconds until a configuration parses. After that, the MoPub init
 * listener calls goToMainScreen, which either navigates at once or attaches an interstitial
 * listener and loads. Each navigation goes through nextScreen.
 */
package com.lanledor.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppSocialTools;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.lanledor.wallpaper.datamodel.AppStructureBase;
import com.lanledor.wallpaper.retrofit.ApiiClient;
import com.lanledor.wallpaper.retrofit.ApiiInterface;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);

        // A blank AppStructureBase is stored first, so the shared field holds an object until the
        // fetched configuration replaces it.
        AppTimeHandler.appStructureBase = new AppStructureBase();

        MobileAds.initialize(this);
        getNetworkInfo();
    }


    /**
     * When offline, this reposts itself every 2000 ms on a Handler bound to the calling thread's
     * looper and shows a toast on each attempt, so the toast repeats until the device connects.
     */
    public void getNetworkInfo() {
        boolean network = AppSocialTools.isConnected();
        if (network) {
            fillAppStructureBase();
        } else {
            new Handler().postDelayed(this::getNetworkInfo, 2000);
            try {
                Toast.makeText(SplashScreen.this, getString(R.string.confirm_network_status),
                        Toast.LENGTH_LONG).show();
            } catch (Exception ex) {

            }
        }
    }

    private void fillAppStructureBase() {
        try {
            // The request path is a fixed address joined with strings from getters on
            // AppTimeHandler, AppAdOrganizer and AppSocialTools, so changing any of those getters
            // changes the request. The base URL comes from AppAdOrganizer.getBaseUrl.
            Call<ResponseBody> call = ApiiClient.getClient(AppAdOrganizer.getInstance().getBaseUrl())
                    .create(ApiiInterface.class)
                    .getAppStructure("https://www.api.example/apps/wallpaper/phpfile/adddata1.php" + AppTimeHandler.getInstance().getNjhujr()
                            + AppAdOrganizer.getInstance().getIerkdddr() + AppTimeHandler.getInstance().getOjksd() + AppSocialTools.getInstance().getOdrkd()
                            + AppTimeHandler.getInstance().getJueksi() + AppTimeHandler.getInstance().getNbjr() + AppTimeHandler.getInstance().getOjksd()
                            + AppTimeHandler.getInstance().getBdmfd() + AppTimeHandler.getInstance().getJueksi() + AppAdOrganizer.getInstance().getMckfe() + AppTimeHandler.getInstance().getOjksd()
                            + AppSocialTools.getInstance().getYdkf());
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the toasts and Handler posts inside
            // run on the UI thread.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // The body is read once as a string and passed through Html.fromHtml
                            // before JSON parsing, so HTML markup and entities are stripped or
                            // decoded first. A result that Gson cannot map throws and is handled
                            // by the catch below.
                            String res = Html.fromHtml(response.body().string()).toString();
                            // The parsed object replaces the shared configuration that
                            // SubCategoryActivity later reads for its banner flags and ids.
                            AppTimeHandler.appStructureBase = new Gson().fromJson(res, AppStructureBase.class);
                            if (AppAdOrganizer.getInstance().getAdMobInstance(SplashScreen.this) != null) {
                                // The MoPub SDK is started with getMopub_app_id from the fetched
                                // configuration. Navigation waits for the completion listener from
                                // initSdkListener.
                                SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AppTimeHandler.appStructureBase.getMopub_app_id());
                                MoPub.initializeSdk(SplashScreen.this, configBuilder.build(), initSdkListener());
                            } else {
                                SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(AppTimeHandler.appStructureBase.getMopub_app_id());
                                MoPub.initializeSdk(SplashScreen.this, configBuilder.build(), initSdkListener());
                            }
                        } else {
                            // On a null body, a parse error or a failed request, a toast is shown
                            // and the fetch is tried again after 2 seconds, as getNetworkInfo does.
                            new Handler().postDelayed(SplashScreen.this::getNetworkInfo, 2000);
                            Toast.makeText(SplashScreen.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // A parse or SDK start exception is handled the same way as a null body.
                        new Handler().postDelayed(SplashScreen.this::getNetworkInfo, 2000);
                        Toast.makeText(SplashScreen.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport errors also schedule getNetworkInfo, which rechecks connectivity
                    // before fetching again.
                    new Handler().postDelayed(SplashScreen.this::getNetworkInfo, 2000);
                    Toast.makeText(SplashScreen.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // This path covers an exception while building the request. It only shows a toast and
            // posts no retry, unlike the callbacks.
            Toast.makeText(SplashScreen.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
        }

    }

    private SdkInitializationListener initSdkListener() {
        // The listener captures this activity and runs goToMainScreen once the MoPub SDK reports
        // that it has finished starting.
        return () -> goToMainScreen(this);
    }

    /**
     * If the interstitial from getmopubInstance is already ready, navigation happens at once.
     * Otherwise the listener is attached before load is called, so the load result reaches it.
     */
    public void goToMainScreen(Activity activity) {
        try {
            if (!AppAdOrganizer.getInstance().getmopubInstance(activity).isReady()) {
                try {
                    AppAdOrganizer.getInstance().getmopubInstance(activity).setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                            if (AppAdOrganizer.getInstance().getAdMobInstance(SplashScreen.this) != null) {
                                nextScreen();
                            } else {
                                nextScreen();
                            }
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // The same interstitial is told to load again before this activity
                            // leaves.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            if (AppAdOrganizer.getInstance().getAdMobInstance(SplashScreen.this) != null) {
                                nextScreen();
                            } else {
                                nextScreen();
                            }

                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            // After a dismissal a new load starts on the shared interstitial
                            // before navigation.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            if (AppAdOrganizer.getInstance().getAdMobInstance(SplashScreen.this) != null) {
                                nextScreen();
                            } else {
                                nextScreen();
                            }
                        }
                    });


                    // Each outcome above (loaded, failed or dismissed) leads to nextScreen.
                    AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                } catch (Exception aE) {
                    // An exception while attaching the listener or loading only toasts its
                    // message, and nextScreen is not reached from here.
                    Toast.makeText(activity, aE.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (AppAdOrganizer.getInstance().getAdMobInstance(SplashScreen.this) != null) {
                    nextScreen();
                } else {
                    nextScreen();
                }
            }
        } catch (Exception e) {
            try {
                // An exception from getmopubInstance or isReady ends here with a toast and no
                // navigation.
                Toast.makeText(SplashScreen.this, "Try Again later", Toast.LENGTH_LONG).show();
            } catch (Exception exx) {

            }
        }


    }

    private void nextScreen() {
        startActivity(new Intent(SplashScreen.this, MainActivity.class));
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
}
