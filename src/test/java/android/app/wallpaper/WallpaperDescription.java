package android.app.wallpaper;

/**
 * For the test host only. Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
 * which SDK 35's android-all lacks, so WallpaperManager can't load without it. Robolectric falls
 * back to the test class path for it; nothing uses it.
 */
public final class WallpaperDescription {
}
