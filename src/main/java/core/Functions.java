/*
 * Startup helpers kept as static methods with no shared state. AppPreferencesManager adds one to
 * the "runs" count in the default shared preferences. isNetworkAvailable reports whether there is
 * a connected active network. GoogleAnalytics creates a tracker whose auto activity tracking turns
 * the activity's start and stop reports into hits tagged with GA_TRACKING_ID.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class Functions {

	private static final String GA_TRACKING_ID = "UA-00000000-0";

	/**
	 * Counts this run under "runs", a decimal string like the click counters in Ads. Main calls it
	 * before its own preferences are set, so the context's default preferences are taken here.
	 */
	public static void AppPreferencesManager(Context context, SharedPreferences AppPreferences, SharedPreferences.Editor AppPreferencesEditor) {
		// Both parameters are reassigned from the context, so any values passed in are ignored,
		// and the caller's own variables are left unchanged.
		AppPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		AppPreferencesEditor = AppPreferences.edit();
		// A missing value counts as "0", so the first run stores "1" and "10" becomes "11"; a
		// value that is not a decimal integer makes parseInt throw.
		AppPreferencesEditor.putString("runs", String.valueOf(Integer.parseInt(AppPreferences.getString("runs", "0"))+1));
		AppPreferencesEditor.commit();
	}
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager myConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo myNetworkInfo = myConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, and that counts as offline.
		return myNetworkInfo != null && myNetworkInfo.isConnected();
	}
	public static void GoogleAnalytics(Context context) {
		// Auto activity tracking makes Main's reportActivityStart/Stop calls send their hits.
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(context).newTracker(GA_TRACKING_ID).enableAutoActivityTracking(true);
	}
}
