/*
 * Checks the wallpaper screen's share, save and set actions on Robolectric. Each test opens the
 * first wallpaper of the first category through home and the grid, and waits until it is drawn, so
 * every action has a bitmap to use. The picture is forest green, and each output is checked by its
 * file header and its middle pixel.
 */
package com.lanledor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * The colour at the middle of the first wallpaper of the first category.
     */
    private static final int FOREST = Color.rgb(27, 94, 32);
    private WallViewActivity wall;

    @Before
    public void setUp() throws Exception {
        ServedData.serve();
        // Opens the screens in the app's order: splash, home, grid, then wallpaper.
        wall = ServedData.wallpaper(ServedData.grid(ServedData.home(), 0), 0);
        ImageView image = wall.findViewById(R.id.imageviewwall);
        // Waits until the image is loaded, since the actions use what the view shows.
        ServedData.waitFor(image::getDrawable);
    }

    @Test
    public void shareOffersThePictureThroughTheFileProvider() throws Exception {
        wall.findViewById(R.id.sharelout).performClick();

        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Get Wallpaper From This App"));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is offered through the app's FileProvider, not as a plain file path.
        assertEquals("com.lanledor.wallpaper.provider", picture.getAuthority());
        // The provider maps the URI to the app's external Pictures folder, using the last path
        // segment as the file name.
        File file = new File(wall.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getLastPathSegment());
        byte[] png = Files.readAllBytes(file.toPath());
        // A PNG file starts with these four bytes.
        assertEquals("\u0089PNG", new String(png, 0, 4, StandardCharsets.ISO_8859_1));
        ServedData.assertMiddle(FOREST, BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Test
    public void saveWithPermissionWritesAJpegIntoPictures() throws Exception {
        // Both storage permissions are granted, so the save goes ahead without asking.
        shadowOf(wall.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        wall.findViewById(R.id.savedwall).performClick();

        try (Cursor saved = wall.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The saved image lands in the shared Pictures folder.
            assertEquals("Pictures", saved.getString(0));
            byte[] jpeg = Files.readAllBytes(Paths.get(saved.getString(1)));
            // A JPEG file starts with the marker 0xFFD8.
            assertEquals(0xffd8, (jpeg[0] & 0xff) << 8 | jpeg[1] & 0xff);
            ServedData.assertMiddle(FOREST, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        }
    }

    @Test
    public void saveRefusedAsksForPermissionAndWritesNothing() throws Exception {
        // With no permission granted, the tap asks for it instead of saving.
        wall.findViewById(R.id.savedwall).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(wall).getLastRequestedPermission();
        // Answers the request with both permissions denied.
        wall.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        ServedData.waitFor(ShadowToast::getTextOfLatestToast);
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
        // The denial writes no row into the media store.
        assertTrue(shadowOf(wall.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void setWallpaperSetsTheLinkedImage() throws Exception {
        wall.findViewById(R.id.setwallpaper).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(wall);
        // The bitmap shows up only after the image has been set, so the test waits for it.
        ServedData.waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        ServedData.assertMiddle(FOREST, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The success toast comes with the wallpaper that was set.
        assertEquals("Set Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
    }
}
