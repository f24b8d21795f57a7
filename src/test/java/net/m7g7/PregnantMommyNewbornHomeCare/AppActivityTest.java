/*
 * Robolectric tests that drive AppActivity the way the game's C++ does. Each call sends a JSON
 * message to AndroidNDKHelper.RecieveCppMessage and idles the main looper so the posted method
 * runs. The tests then check the content view, toasts, logs, saved files and the replies
 * ShadowAndroidNDKHelper recorded. setUp writes a 3 by 2 PNG and empties the save folder, so every
 * test starts from the same files.
 */
package net.m7g7.PregnantMommyNewbornHomeCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.cpp.ShadowAndroidNDKHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	/**
	 * This is the image that savePhoto and setWallpaper read; the checks on width 3 and height 2
	 * trace back to the bitmap setUp writes here.
	 */
	static final File PICTURE = new File("/data/data/net.m7g7.PregnantMommyNewbornHomeCare/files/GalleryImageName.png");
	/**
	 * Folder where savePhoto's JPEG is expected to land.
	 */
	static final File SAVED = new File("/mnt/sdcard/" + AppsConsts.PROJECT_NAME);
	AppActivity activity;
	ViewGroup content;

	@Before
	public void setUp() throws Exception
	{
		// The list is static and outlives each test, so it is emptied to keep replies from earlier
		// tests out of the assertions.
		ShadowAndroidNDKHelper.received.clear();
		PICTURE.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(PICTURE);
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		if (SAVED.exists())
		{
			// Only the files are deleted, so the folder itself may remain from an earlier run.
			for (File f : SAVED.listFiles())
			{
				f.delete();
			}
		}
	}

	void launch(boolean mounted)
	{
		if (mounted)
		{
			// With mounted false the state is left untouched, and savePhotoWithoutSdCard relies on
			// that reading as no SD card.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		}
		activity = Robolectric.buildActivity(AppActivity.class).setup().visible().get();
		// Child 0 of this frame is the game view that Cocos2dxActivity sets, so a banner, once
		// added, is child 1.
		content = activity.findViewById(android.R.id.content);
	}

	void call(String... names)
	{
		for (String name : names)
		{
			// Uses the same name and params keys as SendMessageWithParameters, with an empty
			// params object.
			AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + name + "\",\"calling_method_params\":{}}");
			// RecieveCppMessage only posts the invocation, so the looper must be idled before
			// anything can be asserted.
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void bannerIsAddedOnceAndItsHeightSentToCpp()
	{
		launch(true);
		// Loading twice must still give just the game view plus one banner, with a single height
		// reply.
		call("loadAdMobBanner", "loadAdMobBanner");
		assertEquals(2, content.getChildCount());
		int height = content.getChildAt(1).getHeight();
		assertTrue(height > 0);
		// The measured height is sent as a string under bundleid; for example, a 50 dp banner at
		// density 1.0 gives "50".
		assertEquals("[{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\"" + height + "\"}}]",
				ShadowAndroidNDKHelper.received.toString());
	}

	@Test
	public void noBannerOffline()
	{
		launch(true);
		// With no active network, isConnectingToInternet is false and no banner is added.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		call("loadAdMobBanner");
		assertEquals(1, content.getChildCount());
		assertTrue(ShadowAndroidNDKHelper.received.isEmpty());
	}

	@Test
	public void hideAndShowBanner()
	{
		launch(true);
		// Hiding and showing before any banner exists must not fail.
		call("hideAd", "showAd", "loadAdMobBanner");
		View banner = content.getChildAt(1);
		call("hideAd");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertTrue(!banner.isEnabled());
		call("showAd");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isEnabled());
	}

	@Test
	public void interstitialIsShownOnlyOnceRequested()
	{
		launch(true);
		call("loadAdMobInterstitial");
		// Loading alone shows nothing; the ad is logged only after a request.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		call("requestAdMobInterstitial", "loadAdMobInterstitial");
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void savePhotoWritesJpegToSdCard()
	{
		launch(true);
		call("savePhoto");
		File[] saved = SAVED.listFiles();
		assertEquals(1, saved.length);
		// For example, game_20240101_120000.jpg matches this pattern.
		assertTrue(saved[0].getName().matches("game_\\d{8}_\\d{6}\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(3, jpeg.getWidth());
		assertEquals(2, jpeg.getHeight());
		assertEquals("Image has been saved successfully in your device SD card.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savePhotoWithoutSdCard()
	{
		launch(false);
		call("savePhoto");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setWallpaperUsesPicture()
	{
		launch(true);
		call("setWallpaper");
		PICTURE.delete();
		// Once invalid image data is disallowed, decoding the deleted file fails, so the second
		// call must leave the wallpaper from the first call, still 3 by 2.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		call("setWallpaper");
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(3, wallpaper.getWidth());
		assertEquals(2, wallpaper.getHeight());
	}

	@Test
	public void unknownCallAndBadJsonAreDropped()
	{
		launch(true);
		// Bad JSON and an unknown method name are both dropped, so only the banner's reply reaches
		// C++.
		AndroidNDKHelper.RecieveCppMessage("not json");
		call("noSuchCall", "loadAdMobBanner");
		assertEquals(1, ShadowAndroidNDKHelper.received.size());
	}
}
