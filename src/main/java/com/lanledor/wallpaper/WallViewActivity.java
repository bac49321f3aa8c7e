/*
 * Displays one wallpaper image taken from the "link" intent extra and lets the user share it, save
 * it to the gallery or set it as the device wallpaper. Saving and setting both pass through
 * interstitial-ad gating first. A remote flag in AppTimeHandler.appStructureBase chooses a MoPub
 * path or an AdMob path. Each path runs the action at once when no ad is shown, or later from the
 * ad's dismiss or failure callback. Share and save capture the loutsave layout as it is drawn on
 * screen, while set-wallpaper downloads the link again through Glide. onCreate wires the click
 * handlers and ends by setting up the banner.
 */
package com.lanledor.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class WallViewActivity extends AppCompatActivity {
    ImageView imageviewwall;
    ImageView backicon;
    LinearLayout setwallpaper;
    LinearLayout savedwall;
    LinearLayout sharelout;
    /**
     * The layout that share and save draw into a bitmap, so the captured image has the layout's
     * current size and content at click time.
     */
    RelativeLayout loutsave;
    private RewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_view);
        imageviewwall = findViewById(R.id.imageviewwall);
        setwallpaper = findViewById(R.id.setwallpaper);
        savedwall = findViewById(R.id.savedwall);
        loutsave = findViewById(R.id.loutsave);
        sharelout = findViewById(R.id.sharelout);
        WallpaperManager.getInstance(getApplicationContext());
        // getExtras() must be non-null when the activity starts, or this line throws. Each
        // set-wallpaper branch reads the same "link" extra again and downloads it, so the
        // wallpaper does not come from this ImageView.
        Glide.with(this).load(getIntent().getExtras().getString("link")).into(imageviewwall);
        backicon = findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Delegates to the normal back handling, so the icon behaves the same as the
                // system back button.
                WallViewActivity.this.onBackPressed();
            }
        });
        sharelout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bitmap bitmap;
                // The bitmap size is the layout's measured size, so a zero width or height makes
                // createBitmap throw.
                bitmap = Bitmap.createBitmap(loutsave.getWidth(), loutsave.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                loutsave.draw(canvas);
                Intent intent = new Intent(Intent.ACTION_SEND);

                // The wildcard type lets the chooser offer any target that accepts a stream
                // together with text.
                intent.setType("*/*");
                // getLocalBitmapUri returns null when writing the PNG fails, and the share then
                // goes out with a null stream.
                intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                intent.putExtra(Intent.EXTRA_TEXT, "Get " + getString(R.string.app_name) + " From This App\n  https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                // The toast appears as soon as the chooser opens, not after the user picks a
                // target or the share finishes.
                Toast.makeText(WallViewActivity.this, "Share as Image", Toast.LENGTH_SHORT).show();
            }
        });
        setwallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting the wallpaper never happens directly from the click; it always goes
                // through the ad gating in setloadMopubAd.
                setloadMopubAd(WallViewActivity.this);


            }
        });
        savedwall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The save runs only after the permission result arrives, because the handler
                // calls saveloadMopubAd from inside the subscription.
                RxPermissions rxPermissions = new RxPermissions(WallViewActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            // RxPermissions emits a single true only when every requested
                            // permission is granted, so denying either permission shows the toast
                            // instead of saving.
                            if(granted)
                            {
                                saveloadMopubAd(WallViewActivity.this);
                            }
                    else
                    {
                        Toast.makeText(WallViewActivity.this, "Please Allow Permission", Toast.LENGTH_SHORT).show();
                    }
                        }
                );

            }

        });
        // Called last so that it runs after setContentView, because it looks up the banner
        // containers by id.
        setbanner();
    }

    /**
     * Shows a MoPub interstitial before saving when the remote flag equals 1. Any other value
     * hands over to the AdMob path. Either way, savedimages runs exactly once per click on the
     * paths shown here.
     */
    private void saveloadMopubAd(Activity activity) {
        try {
            if (AppTimeHandler.appStructureBase.getMopub_inter_third_activity() == 1) {
                try {
                    AppAdOrganizer.getInstance().getmopubInstance(activity).setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // A failed load only retries loading; the click has already saved.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            // The next ad is requested before saving, so a later click can find it
                            // ready.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            savedimages();

                        }
                    });
                    // The listener is attached before load() or show() so that the dismiss
                    // callback is ours. When the ad is not ready, this click starts a load and
                    // saves at once; otherwise saving follows the shown ad's dismissal.
                    if (!AppAdOrganizer.getInstance().getmopubInstance(activity).isReady()) {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                        savedimages();
                    } else {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).show();
                    }
                }
        catch (Exception exception) {
            // Errors raised by the MoPub calls are shown to the user. The outer catch handles
            // errors from reading the flag and from the AdMob path, and only logs them.
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        } else {
            saveloadAdMobAd(activity);
        }

    } catch (Exception e) {
        e.printStackTrace();
    }

    }

    /**
     * Shows an AdMob interstitial only when the shared count is a multiple of the configured
     * interval. When it is not, the save runs right away. A configured interval of 0 throws
     * ArithmeticException, which saveloadMopubAd's outer catch only logs, so nothing is saved.
     */
    private void saveloadAdMobAd(Activity activity) {
        if (AppAdOrganizer.getInstance().getAdMobCount() % AppTimeHandler.appStructureBase.getAdmob_ad_count() == 0) {
            // A null instance means no ad is loaded. In that case a load starts for a later click
            // and the save is not delayed.
            if (AppAdOrganizer.getInstance().getAdMobInstance(activity) != null) {
                AppAdOrganizer.getInstance().getAdMobInstance(activity).show(activity);
                AppAdOrganizer.getInstance().getAdMobInstance(activity).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // When the ad cannot be shown, the save still runs, so the user gets the
                        // file without seeing an ad.
                        savedimages();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown ad is cleared from AppAdOrganizer.mInterstitialAd before
                        // loadAdMobInstance runs.
                        AppAdOrganizer.mInterstitialAd = null;
                        AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                        // The save follows the reload request, so it runs after the user closes
                        // the ad.
                        savedimages();


                    }
                });
            } else {
                AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                savedimages();
            }
        } else {
            savedimages();
        }
    }

    /**
     * Does the same gating as saveloadMopubAd, but the action is setting the wallpaper. Each
     * branch fetches the link as a Bitmap through Glide and passes it to
     * WallpaperManager.setBitmap.
     */
    private void setloadMopubAd(Activity activity) {
        try {
            if (AppTimeHandler.appStructureBase.getMopub_inter_third_activity() == 1) {
                try {
                    AppAdOrganizer.getInstance().getmopubInstance(activity).setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            // The download starts only after dismissal, so the wallpaper is set
                            // after a network or cache fetch, not at the moment the ad closes.
                            Glide.with(WallViewActivity.this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try {
                                        WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                                        Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        // The user sees this failure toast only when setBitmap
                                        // throws IOException. A failed Glide load never calls
                                        // onResourceReady, so it gives no feedback.
                                        Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    // As in saveloadMopubAd, when no ad is ready this click loads one and sets
                    // the wallpaper at once; otherwise it is set from onInterstitialDismissed.
                    if (!AppAdOrganizer.getInstance().getmopubInstance(activity).isReady()) {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                        Glide.with(WallViewActivity.this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                                    Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).show();
                    }
                } catch (Exception exception) {
                    // This catch only covers the MoPub calls. Exceptions from the flag lookup or
                    // from setloadAdMobAd reach the outer catch, which logs them without telling
                    // the user.
                    Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                setloadAdMobAd(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the wallpaper with the same AdMob count gate and callbacks as saveloadAdMobAd. Every
     * outcome ends in the same Glide download followed by WallpaperManager.setBitmap.
     */
    private void setloadAdMobAd(Activity activity) {
        // Same gate as saveloadAdMobAd: with a setting of 3, counts 0, 3 and 6 show the ad. A
        // setting of 0 throws ArithmeticException, which setloadMopubAd's outer catch only logs, so
        // the wallpaper is not set.
        if (AppAdOrganizer.getInstance().getAdMobCount() % AppTimeHandler.appStructureBase.getAdmob_ad_count() == 0) {
            if (AppAdOrganizer.getInstance().getAdMobInstance(activity) != null) {
                AppAdOrganizer.getInstance().getAdMobInstance(activity).show(activity);
                AppAdOrganizer.getInstance().getAdMobInstance(activity).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // When the ad fails to show, the wallpaper is still set, so the user is
                        // not blocked.
                        Glide.with(WallViewActivity.this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                                    Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AppAdOrganizer.mInterstitialAd = null;
                        AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                        Glide.with(WallViewActivity.this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                                    Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else {
                // No ad is loaded yet, so one is requested for a later click and the wallpaper is
                // set without waiting.
                AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                Glide.with(this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                            Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // Off-interval counts skip the ad and set the wallpaper at once.
            Glide.with(this).asBitmap().load(getIntent().getExtras().getString("link")).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    try {
                        WallpaperManager.getInstance(WallViewActivity.this).setBitmap(resource);
                        Toast.makeText(WallViewActivity.this, "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(WallViewActivity.this, "Error : Save And Set From Gallary", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Chooses one banner from the remote flags. The AdMob banner wins when both flags are 1, and
     * no banner loads when neither flag is 1.
     */
    private void setbanner() {

        try {
            if (AppTimeHandler.appStructureBase.getAdmob_banner_third_activity() == 1) {
                RelativeLayout greedyxbanner;
                greedyxbanner = findViewById(R.id.greedyxbannerad);
                AppAdOrganizer.getInstance().loadBannerAd(this, greedyxbanner);
            } else if (AppTimeHandler.appStructureBase.getMopub_banner_third_activity() == 1) {
                MoPubView adview = findViewById(R.id.adview);
                // The MoPub banner gets its ad unit id from the remote config and a fixed height
                // of 50.
                adview.setAdUnitId(AppTimeHandler.appStructureBase.getMopub_banner_id());
                adview.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                adview.loadAd();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Writes the bitmap to the app's own external Pictures folder and returns a content Uri from
     * FileProvider that other apps can open. It returns null when the file cannot be created or
     * written. Each call makes a new file, and nothing here deletes the old ones.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "wallpaper" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The authority string must match a FileProvider declared for this package whose paths
            // cover this folder. Otherwise getUriForFile throws IllegalArgumentException, which
            // these catches do not handle.
            bmpUri = FileProvider.getUriForFile(this, "com.lanledor.wallpaper.provider", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Captures loutsave as rendered on screen and stores it as a JPEG. JPEG has no alpha, so
     * transparent areas are not kept. An exception that reaches the outer catch shows an error
     * toast.
     */
    private void savedimages() {
        try {
            // The capture comes from the on-screen layout, not from the downloaded link, so any
            // overlays inside loutsave end up in the saved image.
            Bitmap bitmap = Bitmap.createBitmap(loutsave.getWidth(), loutsave.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            loutsave.draw(canvas);
            // From Android Q on, the image goes into MediaStore under Pictures. Older versions
            // write a file directly into shared storage, which needs the storage permission
            // requested before this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // insert can return null. requireNonNull then throws NullPointerException, which
                // the inner catches do not handle, so the outer catch shows the bug toast.
                Uri imageuri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                OutputStream fos = null;
                try {
                    fos = resolver.openOutputStream(Objects.requireNonNull(imageuri));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // A FileNotFoundException or IOException in this block is only logged, so the
                    // user sees neither the success toast nor the error toast.
                    Objects.requireNonNull(fos).flush();
                    fos.close();
                    // The toast appears once the bytes are written.
                    Toast.makeText(WallViewActivity.this, "File Saved", Toast.LENGTH_SHORT).show();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                File file = Environment.getExternalStorageDirectory();
                // The folder sits at the root of external storage. mkdir returns false when the
                // folder already exists, and the code ignores that result.
                File myDir = new File((file.getAbsolutePath() + "/" + "Latest Quotes"));
                myDir.mkdir();

                // The name is the current time in milliseconds with a .jpg extension, for example
                // 1234.jpg for a time value of 1234.
                final File imagefile = new File(myDir, String.format("%d.jpg", System.currentTimeMillis()));
                FileOutputStream outputStream = null;

                try {
                    outputStream = new FileOutputStream(imagefile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // The scan broadcast asks the media scanner to index the new file so gallery
                    // apps can see it. This branch shows no "File Saved" toast.
                    Intent scanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanner.setData(Uri.fromFile(imagefile));
                    sendBroadcast(scanner);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // The outer catch covers failures such as a zero-sized layout in createBitmap and the
            // null insert result above.
            Toast.makeText(WallViewActivity.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
        }
    }
}
