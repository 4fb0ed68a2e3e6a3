// Stand-in for the Google Mobile Ads SDK's banner sizes.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	/** Full width, 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
	public int getHeightInPixels(Context context) {
		// Here the height is always 50 dp, whereas the SDK's smart banner height varies with the
		// screen height.
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
