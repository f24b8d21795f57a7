/*
 * Carries out requests from the native game side: a top banner ad, interstitial calls passed to
 * AppActivity, saving an internal PNG as a timestamped JPEG in an external folder, and setting
 * that PNG as wallpaper. Banner state is shared through adCalled, loaded and adMobAdView.
 * loadAdMob builds the view once, its listener sends the measured height back to native code on
 * the first load, and hide/show act only after the view exists. The constructor checks storage and
 * creates the folder that savePhoto writes into.
 */
package net.m7g7.PregnantMommyNewbornHomeCare;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever
{
	/**
	 * Banner height in pixels, measured in onAdLoaded; stays 0 until an ad loads.
	 */
	int height = 0;
	/**
	 * Makes the height reach native code only on the first load; later loads still update height
	 * but send nothing.
	 */
	boolean loaded = false;
	/**
	 * Set once the banner is built; it blocks a second banner and lets hideAdLocal and showAdLocal
	 * skip while adMobAdView is still null.
	 */
	boolean adCalled = false;
	private boolean isSdCardAvailable;
	/**
	 * Assigned only when storage was mounted at construction, which is why savePhoto checks
	 * isSdCardAvailable first.
	 */
	private String folderPath;
	AppActivity context;
	LinearLayout adLayout;
	AdView adMobAdView;

	private String toastString;

	public NDKReciever(AppActivity mainActivityRef)
	{
		context = mainActivityRef;
		// Storage state is read once here, so a card mounted later is not seen by this instance.
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (isSdCardAvailable) {

			folderPath = "/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
			Log.d("Paths", "Folder Path: " + folderPath);
			// The mkdirs result is not checked; if the folder is missing, the stream in savePhoto
			// fails and the failure toast is shown.
			new File(folderPath).mkdirs();
		}
	}

	public void loadAdMobBanner(JSONObject objParams)
	{
		loadAdMob();
	}

	public void loadAdMobInterstitial(JSONObject objParams)
	{
		context.displayInterstitial();
	}
	
	public void requestAdMobInterstitial(JSONObject objParams)
	{
		context.interAdLoader();
	}

	public void savePhoto(JSONObject prms) {

		if (isSdCardAvailable) {
			String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
			Log.d("Paths", "File Path = " + FILE_PATH);
			// If the PNG is absent, decodeFile returns null and compress throws inside the try,
			// giving the failure toast.
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			// Quoted parts are literal, so the name is game_, eight date digits, an underscore,
			// six time digits and .jpg; two saves in the same second share a name, hence the
			// delete below.
			String fname = new SimpleDateFormat("'game_'yyyyMMdd_HHmmss'.jpg'").format(new Date());
			File file = new File(folderPath, fname);
			if (file.exists ()) file.delete ();
			try (FileOutputStream out = new FileOutputStream(file)) {
				// JPEG quality 90 on the 0–100 scale.
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				out.close();
				toastString = "Image has been saved successfully in your device SD card.";
				showToast();

			} catch (Exception e) {
				e.printStackTrace();
				toastString = "Image could not be saved.";
				showToast();
			}

		} else {
			toastString = "SD Card not found.";
			showToast();
		}

	}

	public void setWallpaper(JSONObject prms) {

		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		try {
			String FILE_PATH = "/data/data/" + context.getPackageName() + "/files/GalleryImageName.png";
			Log.d("Paths","File Path2: "+FILE_PATH);
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			if (imageBitmap != null) wallpaperManager.setBitmap(imageBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * toastString must be set before the call; any error while showing the toast is dropped.
	 */
	private void showToast(){

		try {
			Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();

		} catch (Exception e) {

		}
	}

	private void loadAdMob()
	{
		try
		{
			// When offline, adCalled stays false, so a later call can try again.
			if ((context.isConnectingToInternet(context)) && (!adCalled))
			{
				adCalled = true;
				Log.d("AdMob", "Inside Admob");
				context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth(),  -90);
				adParams.gravity = Gravity.TOP;
				adMobAdView = new AdView(context);
				adMobAdView.setAdSize(AdSize.SMART_BANNER);
				adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("42251F46955AD2F6BF6A5E52062DAD06")
						.addTestDevice("704AA18831F32CEA4A8AA82EAB9A8AF3")
						.build();

				adMobAdView.setAdListener(new AdListener()
				{
					public void onAdLoaded()
					{
						// toggle visibility to force the banner to lay out
						int vis = adMobAdView.getVisibility();
						adMobAdView.setVisibility(View.GONE);
						adMobAdView.setVisibility(vis);

						adMobAdView.setBackgroundColor(Color.BLACK);
						// Read after the visibility toggle so the measured layout height is used.
						height = adMobAdView.getHeight();
						Log.d("Ad load Status", "Value: " + Integer.toString(height));

						if (!loaded)
						{
							loaded = true;
							Log.d("Ad load Status", "loaded and returning");
							// For a 50-pixel banner this sends {"bundleid":"50"} to
							// returnFromBanner.
							sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
						}
					}
				    public void onAdOpened(){onAdLeftApplication();}
				    public void onAdClosed(){onAdLeftApplication();}
				    public void onAdLeftApplication()
				    {
				    	// Opening or closing the ad also lands here, handing focus back to the
				    	// Cocos2d-x GL view so game input resumes.
				    	if (context.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance())
				    	{
				    		Cocos2dxGLSurfaceView.getInstance().requestFocus();
				    	}
				    }
				});
				adMobAdView.loadAd(adRequest);
				// Transparent until an ad loads; onAdLoaded then switches the background to black.
				adMobAdView.setBackgroundColor(Color.TRANSPARENT);
				context.addContentView(adMobAdView, adParams);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
	        Log.d("Ad load Status", "Failed");
		}
	}

	public void hideAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();
	}
	
	public void showAd(JSONObject prms)
	{
		Log.d("Ad load Status", "Visible");
		showAdLocal();
	}
	
	private void hideAdLocal()
	{
		// View changes are posted to the UI thread, as Android requires.
		context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (adCalled)
				{
					if (adMobAdView.isEnabled())
					{
						adMobAdView.setEnabled(false);
					}
					if (adMobAdView.getVisibility() != View.INVISIBLE)
					{
						adMobAdView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
	}
	
	private void showAdLocal()
	{
		context.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (adCalled)
				{
					if (!adMobAdView.isEnabled())
					{
						adMobAdView.setEnabled(true);
					}
					// Only INVISIBLE is restored, so a view left GONE stays hidden.
					if (adMobAdView.getVisibility() == View.INVISIBLE)
					{
						adMobAdView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Static, so it needs no instance; the single string is wrapped under AppsConsts.BUNDLE_ID,
	 * and if accumulate fails the error is only printed and the message is still sent.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		JSONObject params = new JSONObject();
		try
		{
			params.accumulate(AppsConsts.BUNDLE_ID , paramsToCpp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		AndroidNDKHelper.SendMessageWithParameters(methodName,params);
	}
}
