/*
 * Shows the subcategories of one category in a two-column grid, with a banner chosen by flags in
 * the shared configuration. The category index arrives as the int extra "pos" and selects an entry
 * of MainActivity.categoryModel, which must already be loaded when this activity starts. The back
 * icon delegates to onBackPressed.
 */
package com.lanledor.wallpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.lanledor.wallpaper.adapter.SubCategoryAdapter;
import com.mopub.mobileads.MoPubView;

public class SubCategoryActivity extends AppCompatActivity {
    RecyclerView categoryrecycler;
    ImageView backicon;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        categoryrecycler = findViewById(R.id.categoryrecycler);
        backicon = findViewById(R.id.backicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        categoryrecycler.setLayoutManager(new GridLayoutManager(SubCategoryActivity.this, 2));
        // The launching intent must carry extras with the "pos" int. getExtras returns null when
        // there are none, and this call is outside any try block.
        pos = getIntent().getExtras().getInt("pos");
        getwallpaperdata();
        setbanner();
    }

    private void setbanner() {
        try {
            // The AdMob banner takes precedence. The MoPub banner loads only when the AdMob flag
            // for this screen is not exactly 1 and its own flag is 1. If neither flag is 1, no
            // banner loads.
            if (AppTimeHandler.appStructureBase.getAdmob_banner_second_activity() == 1) {
                RelativeLayout relativeLayout = findViewById(R.id.greedyxbannerad);
                AppAdOrganizer.getInstance().loadBannerAd(this, relativeLayout);
            } else if (AppTimeHandler.appStructureBase.getMopub_banner_second_activity() == 1) {
                MoPubView moPubView = findViewById(R.id.adview);
                // The MoPub view gets its unit id and 50-high size from this call sequence before
                // loadAd, using the id from the fetched configuration.
                moPubView.setAdUnitId(AppTimeHandler.appStructureBase.getMopub_banner_id());
                moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                moPubView.loadAd();
            }
        } catch (Exception e) {

        }


    }


    private void getwallpaperdata() {
        try {
            // A null categoryModel or a pos outside the data list throws here. The grid is then
            // left without an adapter, and the exception message is shown as a toast.
            SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(SubCategoryActivity.this, MainActivity.categoryModel.getData().get(pos).getCat1());

            categoryrecycler.setAdapter(subCategoryAdapter);
        } catch (Exception ex) {
            try {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Fallback toast used if showing the exception message itself throws.
                Toast.makeText(this, "Try After Some Time", Toast.LENGTH_SHORT).show();
            }

        }


    }
}
