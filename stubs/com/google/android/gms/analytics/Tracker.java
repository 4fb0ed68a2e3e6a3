// Stand-in for the Google Analytics SDK's tracker: see GoogleAnalytics.
package com.google.android.gms.analytics;

public class Tracker {

	final String trackingId;
	boolean autoActivityTracking;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}
	public void enableAutoActivityTracking(boolean enabled) {
		autoActivityTracking = enabled;
	}
}
