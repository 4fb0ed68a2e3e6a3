// Stand-in for the Google Mobile Ads SDK's banner: a solid strip with the word "Ad" ("Test Ad" for a test request).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF1565C0);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// A tap opens the ad, and the user leaves for the advertiser.
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onAdOpened();
				listener.onAdLeftApplication();
			}
		});
	}
	public void setAdSize(AdSize adSize) {
		setMinHeight(adSize.getHeightInPixels(getContext()));
	}
	/**
	 * The id is ignored here, while the SDK throws on loadAd if no ad unit id was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	public void loadAd(AdRequest adRequest) {
		setText(adRequest.label());
		adRequest.answer(getContext(), () -> destroyed ? null : listener);
	}
	public void pause() {
	}
	public void resume() {
	}
	/** After this, no answer is delivered. */
	public void destroy() {
		destroyed = true;
	}
}
