package com.lanledor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanledor.wallpaper.Tools.AppAdOrganizer;
import com.lanledor.wallpaper.Tools.AppTimeHandler;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * Serves stubs/data over loopback as the README's start does, and an empty folder for answers of
 * 404, and runs the app's screens as Android would.
 */
final class ServedData {
    static final String SERVER = "http://localhost:8080";
    static final String EMPTY_SERVER = "http://localhost:8081";

    private ServedData() {
    }

    /** Starts the servers once, points the app at stubs/data and clears what a run left behind. */
    static void serve() throws Exception {
        serve(8080, "stubs/data");
        new File("target/empty").mkdirs();
        serve(8081, "target/empty");
        System.setProperty("wallpaper.server", SERVER);
        AppTimeHandler.appStructureBase = null;
        MainActivity.categoryModel = null;
        AppAdOrganizer.mInterstitialAd = null;
        ReflectionHelpers.setStaticField(AppAdOrganizer.class, "instance", null);
    }

    private static void serve(int port, String folder) throws Exception {
        if (answers(port)) {
            return;
        }
        Process server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port),
                "--bind", "127.0.0.1", "--directory", folder)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !answers(port); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the value is there (not null, not false), for 10 s at most. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                break;
            }
            Thread.sleep(50);
        }
        return result;
    }

    /** Starts the screen that the given one asked for, with the intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The home screen as the splash opens it, once it shows the catalogue. */
    static MainActivity home() throws InterruptedException {
        MainActivity home = next(Robolectric.buildActivity(SplashScreen.class).setup().get(), MainActivity.class);
        waitFor(() -> MainActivity.categoryModel);
        return home;
    }

    /** The grid of a category, opened by a tap on home. */
    static SubCategoryActivity grid(MainActivity home, int category) throws InterruptedException {
        tap(home, R.id.categoryrecycler, category);
        return next(home, SubCategoryActivity.class);
    }

    /** The wallpaper screen, opened by a tap on the grid. */
    static WallViewActivity wallpaper(SubCategoryActivity grid, int position) throws InterruptedException {
        tap(grid, R.id.categoryrecycler, position);
        return next(grid, WallViewActivity.class);
    }

    /** Checks the colour at the middle of a picture, near enough for a JPEG. */
    static void assertMiddle(int colour, Bitmap bitmap) {
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(colour >> shift & 0xff, middle >> shift & 0xff, 4);
        }
    }

    /** The item at that position of the screen's list, once the list shows it. */
    static View item(Activity screen, int listId, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** Taps the item at that position of the screen's list. */
    static void tap(Activity screen, int listId, int position) throws InterruptedException {
        item(screen, listId, position).findViewById(R.id.cardlout).performClick();
    }
}
