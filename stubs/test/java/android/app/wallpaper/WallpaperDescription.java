package android.app.wallpaper;

/**
 * Host fill for Robolectric 4.18.1, whose wallpaper shadow refers to this class that the SDK 35
 * jar lacks; an empty class lets WallpaperManager load.
 */
public class WallpaperDescription {
}
