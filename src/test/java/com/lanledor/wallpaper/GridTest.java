/*
 * Checks the category grid and its ad gates on Robolectric, against the data that ServedData
 * serves over loopback. Each test starts from a home screen that already shows the catalogue,
 * opens screens through real taps, and waits on the main looper for starts, pictures and ads. The
 * tests pin which tap is held back by an interstitial, which wallpaper link each position opens,
 * where the native ad row sits, and which banner each screen shows.
 */
package com.lanledor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanledor.wallpaper.Tools.AppAdOrganizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {

    @Before
    public void setUp() throws Exception {
        ServedData.serve();
    }

    @Test
    public void categoryTapPassesTheAdMobGateAndShowsItsWallpapers() throws Exception {
        // home() returns only after categoryModel is set, so the category list can be tapped.
        MainActivity home = ServedData.home();

        ServedData.tap(home, R.id.categoryrecycler, 0);
        // The first gated tap starts nothing at once; the grid's start comes after the
        // interstitial.
        assertNull("the interstitial shows first", shadowOf(home).getNextStartedActivity());
        SubCategoryActivity grid = ServedData.next(home, SubCategoryActivity.class);
        assertEquals(0, grid.getIntent().getIntExtra("pos", -1));
        // The next tap on home starts its grid immediately, with position 1 as "pos".
        ServedData.tap(home, R.id.categoryrecycler, 1);
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("pos", -1));

        // The count of 8 includes the native ad row at position 3.
        assertEquals(8, ((RecyclerView) grid.findViewById(R.id.categoryrecycler)).getAdapter().getItemCount());
        ImageView first = ServedData.item(grid, R.id.categoryrecycler, 0).findViewById(R.id.imagethumb);
        ServedData.waitFor(first::getDrawable);
        // The first wallpaper of the first category is forest green; assertMiddle allows 4 per
        // channel.
        ServedData.assertMiddle(Color.rgb(27, 94, 32), ((BitmapDrawable) first.getDrawable()).getBitmap());
        FrameLayout adRow = ServedData.item(grid, R.id.categoryrecycler, 3).findViewById(R.id.native_ad_container);
        // waitFor gives up after about 10 s, and the assertion then fails if no NativeAdView was
        // attached.
        assertTrue(ServedData.waitFor(() -> adRow.getChildAt(0) instanceof NativeAdView));
    }

    @Test
    public void categoryMissingFromTheCatalogueShowsTheErrorMessage() throws Exception {
        MainActivity home = ServedData.home();

        // Position 5 lies past the two categories that the catalogue holds.
        Robolectric.buildActivity(SubCategoryActivity.class, new Intent(home, SubCategoryActivity.class).putExtra("pos", 5)).setup();

        // The toast carries the exception's own message, so this text is pinned exactly.
        assertEquals("Index 5 out of bounds for length 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperTapPassesTheMoPubGate() throws Exception {
        SubCategoryActivity grid = ServedData.grid(ServedData.home(), 0);
        // A new AppAdOrganizer has loaded no MoPub interstitial yet. Position 4 follows the ad row.
        ReflectionHelpers.setStaticField(AppAdOrganizer.class, "instance", null);

        // Position 4, with no MoPub interstitial ready, opens the wallpaper at once.
        ServedData.tap(grid, R.id.categoryrecycler, 4);
        assertEquals("http://localhost:8080/images/desert.png", shadowOf(grid).getNextStartedActivity().getStringExtra("link"));
        // Meanwhile the tap starts loading the shared MoPub interstitial; the test waits until it
        // is ready.
        assertTrue(ServedData.waitFor(() -> AppAdOrganizer.getInstance().getmopubInstance(grid).isReady()));

        // With the interstitial ready, the start comes only later, so next() waits for it.
        ServedData.tap(grid, R.id.categoryrecycler, 1);
        WallViewActivity wall = ServedData.next(grid, WallViewActivity.class);
        assertEquals("http://localhost:8080/images/lake.png", wall.getIntent().getStringExtra("link"));
    }

    @Test
    public void backIconLeavesTheGridAndTheWallpaper() throws Exception {
        SubCategoryActivity grid = ServedData.grid(ServedData.home(), 0);
        WallViewActivity wall = ServedData.wallpaper(grid, 0);

        // Each back icon finishes its own screen; neither depends on the other.
        wall.findViewById(R.id.backicon).performClick();
        grid.findViewById(R.id.backicon).performClick();

        assertTrue(wall.isFinishing());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void bannersFollowTheSettingsFlags() throws Exception {
        MainActivity home = ServedData.home();
        SubCategoryActivity grid = ServedData.grid(home, 0);

        // Home's settings turn on the AdMob banner, so its container holds an AdView and the MoPub
        // view stays empty.
        assertTrue(((RelativeLayout) home.findViewById(R.id.greedyxbannerad)).getChildAt(0) instanceof AdView);
        assertEquals("", ((TextView) home.findViewById(R.id.adview)).getText().toString());
        // The grid's settings turn on MoPub instead, so the AdMob container stays empty.
        assertEquals(0, ((RelativeLayout) grid.findViewById(R.id.greedyxbannerad)).getChildCount());
        assertEquals("MoPub banner", ((TextView) grid.findViewById(R.id.adview)).getText().toString());
    }
}
