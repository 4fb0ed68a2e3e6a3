// Stand-in for the Google Mobile Ads SDK's interstitial: a full-screen dialog holding the same placeholder as AdView.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;
	private AdRequest adRequest;

	public InterstitialAd(Context context) {
		this.context = context;
	}
	public void setAdUnitId(String adUnitId) {
	}
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
	public void loadAd(AdRequest adRequest) {
		this.adRequest = adRequest;
		adRequest.answer(context, () -> listener);
	}
	public void show() {
		// This stub shows the dialog even if no load has succeeded, whereas the SDK shows nothing
		// unless the ad is loaded.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		AdView view = new AdView(context);
		view.setText(adRequest.label());
		view.setOnClickListener(v -> listener.onAdLeftApplication());
		dialog.setContentView(view);
		dialog.setOnDismissListener(d -> listener.onAdClosed());
		dialog.show();
		listener.onAdOpened();
	}
}
