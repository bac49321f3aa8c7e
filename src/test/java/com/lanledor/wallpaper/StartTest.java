/*
 * Checks the splash screen on Robolectric: it loads the settings into
 * AppTimeHandler.appStructureBase and opens home, or it shows the error and opens home once a
 * later fetch succeeds.
 */
package com.lanledor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lanledor.wallpaper.Tools.AppTimeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        ServedData.serve();
    }

    @Test
    public void splashLoadsTheSettingsAndOpensHome() throws Exception {
        ServedData.next(Robolectric.buildActivity(SplashScreen.class).setup().get(), MainActivity.class);

        // Values that the served settings hold, read back through the parsed config.
        assertEquals("wallpaper/catalogue.json", AppTimeHandler.appStructureBase.getWallpaper_link());
        assertEquals(2, AppTimeHandler.appStructureBase.getAdmob_ad_count());
        assertEquals("Ringtones", AppTimeHandler.appStructureBase.getOtherapps().get(1).getSite_name());
    }

    @Test
    public void missingSettingsShowTheErrorAndAreFetchedAgain() throws Exception {
        // Every request now gets a 404 from the empty folder.
        System.setProperty("wallpaper.server", ServedData.EMPTY_SERVER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        ServedData.waitFor(ShadowToast::getTextOfLatestToast);
        assertEquals(splash.getString(R.string.app_bug_txt), ShadowToast.getTextOfLatestToast());
        // No home is started while the settings are missing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Restoring the server lets the splash's next fetch succeed, and next() waits up to about
        // 10 s for home.
        System.setProperty("wallpaper.server", ServedData.SERVER);
        ServedData.next(splash, MainActivity.class);
    }
}
