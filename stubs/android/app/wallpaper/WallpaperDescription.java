// Empty stand-in for this Android 16 class: Robolectric 4.18.1's ShadowWallpaperManager names it,
// and on SDK 35 every WallpaperManager call fails without it.
package android.app.wallpaper;

public class WallpaperDescription
{
}
