/*
 * Checks the home screen on Robolectric against the data that ServedData serves over loopback: the
 * category titles, the other-apps row that opens a site, and the error shown when the catalogue
 * cannot be fetched. In each case the progress dialog must be closed once the request has ended.
 */
package com.lanledor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        ServedData.serve();
    }

    @Test
    public void homeListsTheCatalogueCategories() throws Exception {
        MainActivity home = ServedData.home();

        // The served catalogue holds two categories, Nature then City.
        for (int position = 0; position < 2; position++) {
            TextView title = ServedData.item(home, R.id.categoryrecycler, position).findViewById(R.id.title);
            assertEquals(position == 0 ? "Nature" : "City", title.getText().toString());
        }
        // The dialog that the fetch opened is closed once the catalogue arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapOnAnOtherAppViewsItsSite() throws Exception {
        MainActivity home = ServedData.home();

        ServedData.item(home, R.id.moreapprecycler, 1).performClick();

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link of the second other app, served by the loopback host.
        assertEquals("http://localhost:8080/apps/ringtones", view.getDataString());

        // No app here can view the site.
        shadowOf(home.getApplication()).checkActivities(true);
        // With activity checks on, startActivity throws because nothing resolves the intent, and
        // the tap shows the bug toast instead.
        ServedData.item(home, R.id.moreapprecycler, 1).performClick();
        assertEquals(home.getString(R.string.app_bug_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogueThatCannotBeFetchedShowsTheError() throws Exception {
        // The splash loads its settings from the normal server first.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent start = ServedData.waitFor(() -> shadowOf(splash).getNextStartedActivity());
        // Switched only after the splash's fetch, so that home's catalogue request alone gets a
        // 404.
        System.setProperty("wallpaper.server", ServedData.EMPTY_SERVER);
        Robolectric.buildActivity(MainActivity.class, start).setup();

        // Waits until the failed fetch has shown its toast.
        ServedData.waitFor(ShadowToast::getTextOfLatestToast);
        assertEquals(splash.getString(R.string.app_bug_txt), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
