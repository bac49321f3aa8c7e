/*
 * Shows a category's wallpapers in a list that can mix in native ad rows, and opens
 * WallViewActivity with the tapped image URL as the "link" extra. Whether ad rows exist, and how
 * often, comes from appStructureBase. getItemCount adds the ad rows, getItemViewType places them,
 * onBindViewHolder maps a row back to its wallpaper index, and onCreateViewHolder builds an ad
 * holder that loads its own native ad. These methods read the configuration on every call, so they
 * agree only while it stays unchanged. A tap goes through loadMopubAd, which uses the shared MoPub
 * interstitial when the second-activity flag is 1 and otherwise falls back to the counter-based
 * AdMob interstitial.
 */
package com.lanledor.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanledor.wallpaper.R;
import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.lanledor.wallpaper.WallViewActivity;
import com.lanledor.wallpaper.model.CategoryModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int DEFAULT_VIEW_TYPE = 1;
    private static final int NATIVE_AD_VIEW_TYPE = 2;
    /**
     * Wallpaper entries only; adapter positions map to indexes here through the calculation in
     * onBindViewHolder.
     */
    ArrayList<CategoryModel.data.cat1> data;
    Activity activity;

    public SubCategoryAdapter(Activity activity, ArrayList<CategoryModel.data.cat1> data) {
        this.activity = activity;
        this.data = data;
    }


    // A native ad slot follows every configured N wallpapers.
    @Override
    public int getItemViewType(int position) {
        // With a setting of 5, positions 5, 11, 17 are ad slots and position 0 never is. Ad slots
        // come on top of the wallpapers' rows (see getItemCount), so no wallpaper is hidden.
        if (position == 0 || (position + 1) % (AppTimeHandler.appStructureBase.getAdmob_native_pos_second_activity() + 1) != 0) {
            return DEFAULT_VIEW_TYPE;
        }
        else{
            return NATIVE_AD_VIEW_TYPE;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // With native ads off, every view type gets a wallpaper row, so positions that
        // getItemViewType marks as ad slots still show wallpapers at index equal to position.
        if (AppTimeHandler.appStructureBase.getAdmob_native_second_activity()==1) {
            if (viewType != NATIVE_AD_VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategorylistview, null);
                return new ViewHolder(view);
            } else {
                View listing = LayoutInflater.from(parent.getContext()).inflate(R.layout.advertiselistview, null);
                return new NativeAdViewHolder(listing);
            }
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategorylistview, null);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Example with a setting of 5: position 4 maps to wallpaper 4, position 6 to 6 - 6/6 = 5,
        // and position 13 to 13 - 13/6 = 11.
        try {
            // The wallpaper for this row, skipping the ad rows before it.
            final int index = position - (AppTimeHandler.appStructureBase.getAdmob_native_second_activity() == 1
                    ? position / (AppTimeHandler.appStructureBase.getAdmob_native_pos_second_activity() + 1) : 0);
            // Ad rows hold a NativeAdViewHolder, so this cast throws for them, and the empty catch
            // leaves the ad row as its constructor set it up.
            final ViewHolder Vholder = (ViewHolder) holder;
            Vholder.cardlout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, WallViewActivity.class);
                    // The same image URL goes into the "link" extra and to Glide, so the viewer
                    // gets the source the thumbnail came from.
                    intent.putExtra("link", data.get(index).getImage());
                    loadMopubAd(activity, intent);
                }
            });

            Glide.with(activity).load(data.get(index).getImage()).into(Vholder.imagethumb);
        } catch (Exception ex) {
        }
    }

    private void loadMopubAd(Activity activity, Intent intent) {
            try {
            // A flag value of 1 selects MoPub for this screen; any other value goes to the AdMob
            // path.
            if (AppTimeHandler.appStructureBase.getMopub_inter_second_activity()==1){
                try {
                    // Replaces the listener on the one shared MoPub interstitial at each tap, so a
                    // dismiss starts the intent of the latest tap.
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
                            // Starts loading the next ad, then opens the wallpaper.
                            AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                            activity.startActivity(intent);
                        }
                    });
                    // When no ad is ready, this tap starts a load and opens the wallpaper at once.
                    if (!AppAdOrganizer.getInstance().getmopubInstance(activity).isReady()){
                        AppAdOrganizer.getInstance().getmopubInstance(activity).load();
                        activity.startActivity(intent);
                    }else {
                        AppAdOrganizer.getInstance().getmopubInstance(activity).show();
                    }
                }catch (Exception e){
                    Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }else{
                loadAdMobAd(activity,intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows an AdMob interstitial only when the counter from getAdMobCount is a multiple of the
     * configured admob_ad_count. With a count of 4, counter values 0, 4 and 8 show an ad, and all
     * other values open the wallpaper at once.
     */
    private void loadAdMobAd(Activity activity, Intent intent) {
        int count = AppAdOrganizer.getInstance().getAdMobCount();
        if (count % AppTimeHandler.appStructureBase.getAdmob_ad_count() == 0) {
            if (AppAdOrganizer.getInstance().getAdMobInstance(activity) != null) {
                AppAdOrganizer.getInstance().getAdMobInstance(activity).show(activity);
                AppAdOrganizer.getInstance().getAdMobInstance(activity).setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears the static interstitial so the dismissed ad is not shown again,
                        // then calls loadAdMobInstance before navigating.
                        AppAdOrganizer.mInterstitialAd = null;
                        AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // When the ad cannot show, the wallpaper still opens, so the tap is not
                        // lost.
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // With no ad instance it calls loadAdMobInstance and opens the wallpaper
                // immediately.
                AppAdOrganizer.getInstance().loadAdMobInstance(activity);
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Example: 12 wallpapers with a setting of 5 give 12 + 12/5 = 14 rows, with ads at positions 5
     * and 11 and wallpapers 0 to 11 in the other 12 rows.
     */
    @Override
    public int getItemCount() {
        // With native ads on, one ad row for every configured N wallpapers; a setting of 0 throws.
        return data.size() + (AppTimeHandler.appStructureBase.getAdmob_native_second_activity() == 1
                ? data.size() / AppTimeHandler.appStructureBase.getAdmob_native_pos_second_activity() : 0);
    }


    /**
     * Wallpaper row; binding sets only imagethumb and the click on cardlout, leaving title and
     * cardview2 as inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imagethumb;
        public final RelativeLayout cardlout;
        public final TextView title;
        public final CardView cardview2;

        public ViewHolder(View view) {
            super(view);
            cardview2=view.findViewById(R.id.cardview2);
            imagethumb =view.findViewById(R.id.imagethumb);
            cardlout = view.findViewById(R.id.cardlout);
            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Native ad row. The ad is requested in the constructor, so each newly created holder makes
     * one loadNativeAd call into native_ad_container, and binding never requests it again.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout greedyxbannerad;

        public NativeAdViewHolder(final View itemView) {
            super(itemView);
            greedyxbannerad=itemView.findViewById(R.id.native_ad_container);
            // Repeats the flag test from onCreateViewHolder, which builds this holder only when
            // the flag is 1.
            if (AppTimeHandler.appStructureBase.getAdmob_native_second_activity()==1)AppAdOrganizer.getInstance().loadNativeAd(activity, greedyxbannerad);
        }
    }
}
