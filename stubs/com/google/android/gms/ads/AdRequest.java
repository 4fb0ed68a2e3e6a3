// Stand-in for the Google Mobile Ads SDK's request: no ad server is asked; a load answers from the device's network state.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}
	/** The placeholder's word: a request that names test devices gets test ads. */
	String label() {
		// Naming any device makes every load a test ad here; the SDK serves test ads only on a
		// device whose id is in the list.
		return testDevices.isEmpty() ? "Ad" : "Test Ad";
	}
	/**
	 * Answers a load a second later on the main looper, as the SDK does, to whichever listener is
	 * set by then (none, nothing): loaded on a connected network, else a network error.
	 */
	void answer(final Context context, final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			AdListener target = listener.get();
			if (target == null) {
				return;
			}
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				target.onAdLoaded();
			} else {
				target.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		}, 1000);
	}

	public static class Builder {

		private final List<String> testDevices = new ArrayList<>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}
		public AdRequest build() {
			return new AdRequest(new ArrayList<>(testDevices));
		}
	}
}
