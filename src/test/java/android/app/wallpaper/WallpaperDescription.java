/*
 * Stands in for the Android 16 class that Robolectric's WallpaperManager shadow refers to and
 * that the android-all 15 host lacks; it is empty, and only lets WallpaperManager work in tests.
 */
package android.app.wallpaper;

/**
 * It is declared under the platform's package name so that references to that fully qualified name
 * resolve to it.
 */
public class WallpaperDescription {
}
