// Stand-in for the ad service's listener: the calls an ad view makes when its ad changes state.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here, unlike the real listener.
 */
public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
