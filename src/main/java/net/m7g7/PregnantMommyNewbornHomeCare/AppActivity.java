/*
 * The game's activity: on create it sets itself as AppsConsts.contxt and registers a new
 * NDKReciever as the receiver that AndroidNDKHelper routes native calls to. It also holds the
 * interstitial ad, which interAdLoader must create and load before displayInterstitial can show
 * it.
 */
package net.m7g7.PregnantMommyNewbornHomeCare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: registers the receiver for native calls and holds the interstitial.
 */
public class AppActivity extends Cocos2dxActivity
{
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppsConsts.contxt = this;
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public void interAdLoader()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void displayInterstitial()
	{
		// Before any interAdLoader call the field is null, so this returns without showing; it
		// also skips an ad that has not finished loading.
		if (interstitial != null && interstitial.isLoaded())
		{
			interstitial.show();
		}
	}

	public boolean isConnectingToInternet(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means no network is active, which counts as offline.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
