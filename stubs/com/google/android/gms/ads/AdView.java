// Stand-in for the ad service's banner: a view as tall as its AdSize that, once asked to load,
// tells its listener on the main looper; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		this.adSize = adSize;
	}

	/**
	 * The id is ignored here.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	/**
	 * Always reports loaded, unlike the real view, which may fail.
	 */
	public void loadAd(AdRequest request)
	{
		post(new Runnable()
		{
			public void run()
			{
				adListener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
	}
}
