/*
 * Plays a sound after each page the web view finishes loading, chosen by a run= marker in the
 * page's original URL, and loads the main page when the banner listener calls in. A single static
 * player is shared across page loads, so each finish releases the previous player before a new
 * sound can start.
 */
package core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitevia.screamingprank.R;

import java.util.Random;

public class CoreX extends Activity {

	private static MediaPlayer mPlayer;

	public static void xCore(final Context context,final WebView myWebView) {

		//When page finished
		myWebView.setWebViewClient(new WebViewClient() {
			@SuppressLint("InlinedApi")
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// The music stream is raised to its maximum on every finished page, before any
				// sound starts, with no volume UI shown.
				AudioManager myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				myAudioManager.setStreamVolume(
						AudioManager.STREAM_MUSIC, 
						myAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 
						0);

				// Each finished page load releases the previous sound's player.
				if (mPlayer != null) {
					mPlayer.release();
				}

				//When click
				if( myWebView.getOriginalUrl().toString().indexOf("run=1")>-1) { 
					mPlayer = MediaPlayer.create(context, R.raw.twit1);
					mPlayer.start();
				}
				if( myWebView.getOriginalUrl().toString().indexOf("run=2")>-1) { 
					mPlayer = MediaPlayer.create(context, R.raw.twit2);
					mPlayer.start();
				}
				if( myWebView.getOriginalUrl().toString().indexOf("run=3")>-1) { 
					mPlayer = MediaPlayer.create(context, R.raw.twit3);
					mPlayer.start();
				}
				if( myWebView.getOriginalUrl().toString().indexOf("run=4")>-1) { 
					mPlayer = MediaPlayer.create(context, R.raw.twit4);
					mPlayer.start();
				}
				if( myWebView.getOriginalUrl().toString().indexOf("run=5")>-1) { 
					mPlayer = MediaPlayer.create(context, R.raw.twit5);
					mPlayer.start();
				}

				//Default scream
				if( myWebView.getOriginalUrl().toString().indexOf("run=0")>-1) {

					Random Rand = new Random();
					// nextInt(3) yields 0, 1 or 2, so exactly one of the three screams is assigned
					// before start.
					int RandNbr = Rand.nextInt(3);

					if (RandNbr==0){ mPlayer = MediaPlayer.create(context, R.raw.scream1); }
					if (RandNbr==1){ mPlayer = MediaPlayer.create(context, R.raw.scream2); }
					if (RandNbr==2){ mPlayer = MediaPlayer.create(context, R.raw.scream3); }

					mPlayer.start();
				}	        

			}
		});
	}
	public static void afterAdViewLoaded(WebView myWebView) {
		// Replaces whatever the web view shows, such as welcome.htm, with the main page; its
		// finish then goes through the client set in xCore.
		myWebView.loadUrl("file:///android_asset/index.htm");
	}
}
