/*
 * Robolectric tests that run main.Main through its lifecycle and check its pages, banner and
 * interstitial ads, run and tap counters, analytics hits and 404 sounds. setUp records every
 * MediaPlayer that is created and keeps the starting network so that setOnline can restore it.
 * launch builds a fresh Main and caches its web view and layout. advance moves the main looper's
 * clock, which lets the ad stubs' one-second answers run. Results are read from the WebView's last
 * loaded URL, the layout's newest child and ShadowDialog.
 */
package main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitevia.screamingprank.R;

import core.Ads;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private Application app;
	private SharedPreferences AppPreferences;
	private NetworkInfo network;
	private ActivityController<Main> controller;
	private WebView myWebView;
	private RelativeLayout myRelativeLayout;

	@Before
	public void setUp() {
		// The host knows no media: every data source gets a short clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Players are kept in creation order, so the newest one is always last.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		app = RuntimeEnvironment.getApplication();
		AppPreferences = PreferenceManager.getDefaultSharedPreferences(app);
		// Kept so that setOnline(true) can bring back the same network after it has been cleared
		// to null.
		network = connectivity().getActiveNetworkInfo();
	}

	/** Starts main.Main as a launcher does: through the manifest's launcher intent. */
	@Test
	public void launcherStartsMainOnlineWithAdsAndAnalytics() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals("main.Main", launcher.getComponent().getClassName());
		launch(launcher);
		assertEquals("welcome.htm", page());
		assertEquals("Ad", banner().getText().toString());
		// The first hit is the screenview logged when setup starts the activity.
		assertEquals("screenview main.Main tid=UA-00000000-0", ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg);
		// One second lets the stubbed banner answer onAdLoaded, after which welcome.htm gives way
		// to index.htm and an interstitial dialog appears.
		advance(1);
		assertEquals("index.htm", page());
		assertNotNull(ShadowDialog.getLatestDialog());
		controller.pause().stop();
		assertEquals("stop main.Main tid=UA-00000000-0", ShadowLog.getLogsForTag("GoogleAnalytics").get(1).msg);
	}

	@Test
	public void offlineShows404WhoseRunLinksPlayAtFullVolume() {
		setOnline(false);
		launch(null);
		advance(1);
		assertEquals("404.htm", page());
		// Offline, no banner is added, so only the layout's one other child remains.
		assertEquals(1, myRelativeLayout.getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().stop();
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").isEmpty());

		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The volume is muted first so that the final assertion proves playback raised it to the
		// maximum.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		// Indexed by run number; index 0 is not used because run 0 plays one of the screams
		// instead.
		int[] sounds = {0, R.raw.twit1, R.raw.twit2, R.raw.twit3, R.raw.twit4, R.raw.twit5};
		for (int run = 5; run >= 0; run--) {
			String url = "file:///android_asset/404.htm?run=" + run;
			myWebView.loadUrl(url);
			// The shadow WebView only records the URL, so the client's onPageFinished is called by
			// hand.
			shadowOf(myWebView).getWebViewClient().onPageFinished(myWebView, url);
			// Each run value adds one player: run 5 leaves 1 player, and run 0 leaves 6.
			assertEquals(6 - run, players.size());
			if (run < 5) {
				// The previous player has been released before the new one starts, so only one
				// sound plays at a time.
				assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 2).getState());
			}
			ShadowMediaPlayer played = players.get(players.size() - 1);
			assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
			if (run > 0) {
				assertEquals(sounds[run], played.getSourceResId());
			} else {
				assertTrue(List.of(R.raw.scream1, R.raw.scream2, R.raw.scream3).contains(played.getSourceResId()));
			}
		}
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void runsAreCountedAndGateTheInterstitial() {
		for (int run = 1; run <= 5; run++) {
			if (run == 5) {
				// Runs 1 to 4 count up from empty preferences; setting "10" before run 5 makes
				// that launch store "11".
				AppPreferences.edit().putString("runs", "10").commit();
			}
			int shown = ShadowDialog.getShownDialogs().size();
			launch(null);
			advance(1);
			assertEquals(run == 5 ? "11" : "" + run, AppPreferences.getString("runs", null));
			// An interstitial is shown on every launch except runs 3 and 11.
			assertEquals(run == 3 || run == 5 ? shown : shown + 1, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void adTapsAreCounted() {
		launch(null);
		advance(1);
		// Each tap opens the stub ad and leaves the app; the two taps must make adViewClicked
		// reach "2".
		banner().performClick();
		banner().performClick();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		((ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals("2", AppPreferences.getString("adViewClicked", null));
		assertEquals("1", AppPreferences.getString("interstitialAdClicked", null));
	}

	@Test
	public void failedBannerLoadIsRetriedUntilTheNetworkIsBack() {
		launch(null);
		// The network drops before the one-second answer, so the first banner load fails with a
		// network error.
		setOnline(false);
		// Over two seconds every load still fails, so the page stays on welcome.htm.
		advance(2);
		assertEquals("welcome.htm", page());
		setOnline(true);
		// The next load after the network returns succeeds within a second.
		advance(1);
		assertEquals("index.htm", page());
	}

	@Test
	public void testDeviceGetsTestAd() {
		launch(null);
		// This second call adds a banner whose request names a test device, so the newest banner
		// reads "Test Ad".
		Ads.runAdView(controller.get(), "device", AppPreferences, AppPreferences.edit(), myRelativeLayout, myWebView);
		assertEquals("Test Ad", banner().getText().toString());
	}

	private void launch(Intent intent) {
		controller = Robolectric.buildActivity(Main.class, intent).setup();
		myWebView = controller.get().findViewById(R.id.webView);
		myRelativeLayout = controller.get().findViewById(R.id.relativeLayout);
	}
	private String page() {
		return shadowOf(myWebView).getLastLoadedUrl().replace("file:///android_asset/", "");
	}
	/** The newest banner: Ads adds each at the end of relativeLayout. */
	private TextView banner() {
		return (TextView) myRelativeLayout.getChildAt(myRelativeLayout.getChildCount() - 1);
	}
	private ConnectivityManager connectivity() {
		return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	private void setOnline(boolean online) {
		// With a null active network, both isNetworkAvailable and the AdRequest stub treat the
		// device as offline.
		shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
	}
	private static void advance(int seconds) {
		// idleFor advances the looper clock and runs every task due by then, such as the stubs'
		// 1000 ms postDelayed answers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
