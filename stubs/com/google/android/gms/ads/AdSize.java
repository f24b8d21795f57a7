// Stand-in for the ad service's banner size: a full-width banner of a fixed height in dp.
package com.google.android.gms.ads;

public class AdSize
{
	/**
	 * Fixed at 50 dp. The real smart banner varies with screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp)
	{
		this.heightDp = heightDp;
	}
}
