/*
 * Fills the home screen from the config that AppTimeHandler.appStructureBase already holds, so
 * that field must be loaded before this screen starts. onCreate wires both lists at once, fills
 * the other-apps row straight from the config, and then starts the catalogue fetch and the banner.
 * The catalogue arrives later on the main thread, is parsed into the static categoryModel, and
 * only then gets the grid its adapter. A fetch or parse failure leaves categoryModel null and
 * shows the app_bug_txt toast instead.
 */
package com.lanledor.wallpaper;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;
import com.lanledor.wallpaper.adapter.CategoryAdapter;
import com.lanledor.wallpaper.adapter.MoreappAdapter;
import com.lanledor.wallpaper.model.CategoryModel;
import com.lanledor.wallpaper.retrofit.ApiiClient;
import com.lanledor.wallpaper.retrofit.ApiiInterface;
import com.mopub.mobileads.MoPubView;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen. It fetches the wallpaper catalogue that the app config names, shows its categories
 * in a two-column grid, and lists the config's other apps.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Stays null until a catalogue parses; the tests and RunApp poll it as the sign that home
     * shows the catalogue.
     */
    public static CategoryModel categoryModel;
    RecyclerView categoryrecycler;
    RecyclerView moreapprecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        categoryrecycler = findViewById(R.id.categoryrecycler);
        moreapprecycler = findViewById(R.id.moreapprecycler);
        // Two columns, so categories fill the grid row by row.
        categoryrecycler.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        moreapprecycler.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The config must be loaded here, since a null appStructureBase would throw before any
        // view is filled.
        moreapprecycler.setAdapter(new MoreappAdapter(MainActivity.this, AppTimeHandler.appStructureBase.getOtherapps()));
        // The fetch only enqueues the request, so the banner is set up without waiting for the
        // catalogue.
        getcategorydata();
        setbanner();
    }

    private void setbanner() {
        // Any exception while setting up a banner leaves the screen without one rather than
        // stopping onCreate.
        try {
            // As on the other screens, AdMob wins when both flags are 1.
            if (AppTimeHandler.appStructureBase.getAdmob_banner_home() == 1) {
                RelativeLayout relativeLayout = findViewById(R.id.greedyxbannerad);
                AppAdOrganizer.getInstance().loadBannerAd(this, relativeLayout);
            } else if (AppTimeHandler.appStructureBase.getMopub_banner_home() == 1) {
                MoPubView moPubView = findViewById(R.id.adview);
                // The unit id and size are set before loadAd, which uses them.
                moPubView.setAdUnitId(AppTimeHandler.appStructureBase.getMopub_banner_id());
                moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                moPubView.loadAd();
            }
        } catch (Exception e) {

        }
    }

    private void getcategorydata() {
        // Both callbacks dismiss the dialog, so it never outlives the request whichever way it
        // ends.
        CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
        progressDialog.show();
        // The base URL comes from wallpaper_domain and the path from wallpaper_link, for example
        // "wallpaper/catalogue.json"; ApiiClient may send the request to the host in
        // "wallpaper.server".
        ApiiClient.getClient(AppTimeHandler.appStructureBase.getWallpaper_domain())
                .create(ApiiInterface.class)
                .getAppStructure(AppTimeHandler.appStructureBase.getWallpaper_link())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // ApiiClient posts callbacks to the main looper, so views can be touched
                        // here.
                        progressDialog.dismiss();
                        try {
                            // Retrofit gives a null body for an unsuccessful answer such as a 404,
                            // so that case throws here and reaches the toast below, as does JSON
                            // that does not match CategoryModel.
                            categoryModel = new Gson().fromJson(response.body().string(), CategoryModel.class);
                            categoryrecycler.setAdapter(new CategoryAdapter(MainActivity.this, categoryModel.getCategory()));
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when no answer comes at all, for example when nothing listens on
                        // the port.
                        progressDialog.dismiss();
                        Toast.makeText(MainActivity.this, R.string.app_bug_txt, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
