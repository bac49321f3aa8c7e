/*
 * Shows each category as a row with its name and a Glide-loaded thumbnail, and turns a tap into a
 * move to SubCategoryActivity with the row's position as the "pos" extra. Before that activity
 * opens, the tap goes through loadMopubAd, which uses the shared MoPub interstitial when the home
 * flag in AppTimeHandler.appStructureBase is 1 and otherwise hands over to loadAdMobAd. The AdMob
 * path starts the intent at once when no ad is due or none is held, and otherwise from the ad's
 * callbacks. The MoPub path starts it from the dismiss callback. The ad objects live in the
 * AppAdOrganizer singleton, so every row and every tap share them.
 */
package com.lanledor.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanledor.wallpaper.R;
import com.lanledor.wallpaper.SubCategoryActivity;
import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.lanledor.wallpaper.model.CategoryModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

/**
 * Keeps the reference to the list it was given, so later changes to that list reach the rows only
 * after the adapter is notified.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Activity activity;
    ArrayList<CategoryModel.category> categorylist;

    public CategoryAdapter(Activity activity, ArrayList<CategoryModel.category> categorylist) {
        this.activity = activity;
        this.categorylist = categorylist;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categorylistview, null);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, final int position) {
        // Exceptions while binding are swallowed, so a failed bind leaves the row as it was
        // instead of stopping the list.
        try {
            holder.title.setText(categorylist.get(position).getName());
            holder.cardlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SubCategoryActivity.class);
                    // The adapter position goes in as "pos"; it equals the index into categorylist
                    // because this adapter adds no extra rows.
                    intent.putExtra("pos", position);
                    loadMopubAd(activity,intent);
                }
            });
            // Glide.with(activity) ties the load to the activity's lifecycle, and into() replaces
            // any earlier request on a recycled ImageView.
            Glide.with(activity).load(categorylist.get(position).getThumb()).into(holder.imagethumb);
        } catch (Exception ex) {
        }
    }

    // Shows a MoPub interstitial when enabled, otherwise falls back to AdMob; the intent is started once the ad is dismissed.
    private void loadMopubAd(Activity activity, Intent intent) {
        try {
            // A flag value of 1 selects the MoPub interstitial; any other value goes to the AdMob
            // path.
            if (AppTimeHandler.appStructureBase.getMopub_inter_home()==1){
                try {
                    // The listener is set again on every tap on the one shared MoPub interstitial,
                    // so the intent of the latest tap is the one started on dismiss.
                    AppAdOrganizer.getInstance().getmopubInstance(activity).setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // A failed load starts another load straight away.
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
                            // Starts loading the next ad before navigating, so one may be ready
                            // for a later tap.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            activity.startActivity(intent);
                        }
                    });
                    if (!AppAdOrganizer.getInstance().getmopubInstance(activity).isReady()){
                        AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                    }else {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).show();
                    }
                }catch (Exception e){
                    Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }else {
                loadAdMobAd(activity,intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows an AdMob interstitial only when the counter from getAdMobCount is a multiple of the
     * configured admob_ad_count. With a count of 3, counter values 0, 3 and 6 show an ad, and
     * other values navigate at once. A count of 0 makes the modulo throw ArithmeticException,
     * which the outer catch in loadMopubAd prints.
     */
    private void loadAdMobAd(Activity activity, Intent intent) {
        int count = AppAdOrganizer.getInstance().getAdMobCount();
        if (count % AppTimeHandler.appStructureBase.getAdmob_ad_count() == 0) {
            if (AppAdOrganizer.getInstance().getAdMobInstance(activity) != null) {
                AppAdOrganizer.getInstance().getAdMobInstance(activity).show(activity);
                AppAdOrganizer.getInstance().getAdMobInstance(activity).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears the static interstitial so the dismissed ad is not reused, then
                        // calls loadAdMobInstance before navigating.
                        AppAdOrganizer.mInterstitialAd = null;
                        AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // When the ad cannot show, the app still navigates, so the tap still opens
                        // the category.
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // With no ad instance it calls loadAdMobInstance and navigates immediately.
                AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // One row per category, with no ad rows mixed in.
        return categorylist.size();
    }


    /**
     * Finds the three views once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imagethumb;
        public final RelativeLayout cardlout;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            imagethumb = view.findViewById(R.id.imagethumb);
            cardlout = view.findViewById(R.id.cardlout);
            title = view.findViewById(R.id.title);

        }
    }
}
