// Stand-in for the Google Analytics SDK, which no registry here serves: hits go to the log, not the network.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;
	private final Context app;
	private final List<Tracker> trackers = new ArrayList<>();

	private GoogleAnalytics(Context app) {
		this.app = app;
	}
	/** One per app. */
	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}
	public Tracker newTracker(String trackingId) {
		Tracker tracker = new Tracker(trackingId);
		trackers.add(tracker);
		return tracker;
	}
	public void reportActivityStart(Activity activity) {
		report("screenview", activity);
	}
	public void reportActivityStop(Activity activity) {
		report("stop", activity);
	}
	private void report(String hit, Activity activity) {
		for (Tracker tracker : trackers) {
			if (tracker.autoActivityTracking) {
				Log.i("GoogleAnalytics", hit + " " + activity.getClass().getName() + " tid=" + tracker.trackingId);
			}
		}
	}
}
