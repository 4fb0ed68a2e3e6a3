/*
 * Sets up a full-screen, portrait activity around a layout holding a web view. When a network is
 * available it loads a welcome page and ads; otherwise it loads an error page. The banner returned
 * from Ads is kept in a field so the lifecycle callbacks can resume, pause and destroy it, and
 * analytics start and stop are reported from onStart and onStop.
 */
package main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mitevia.screamingprank.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import core.Ads;
import core.CoreX;
import core.Functions;

@SuppressLint({"SetJavaScriptEnabled", "CommitPrefEdits"})
public class Main extends Activity {

	private RelativeLayout myRelativeLayout;
	private WebView myWebView;
	private AdView myAdView;
	private SharedPreferences AppPreferences;
	private SharedPreferences.Editor AppPreferencesEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//APP Preferences Manager
		Functions.AppPreferencesManager(this,AppPreferences,AppPreferencesEditor);
		
		//Disable title and notification bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//Set content View
		setContentView(R.layout.main);
		
		//Get items from layout 
		myRelativeLayout = findViewById(R.id.relativeLayout);
		myWebView = findViewById(R.id.webView); 
		
		//APP Preferences Manager
		AppPreferences = PreferenceManager.getDefaultSharedPreferences(Main.this);
		// Fetched before the ad calls below, which read and update click counts through this pair.
		AppPreferencesEditor = AppPreferences.edit(); 
		
		//myAdView
		myAdView =  new AdView (this);
		
		myWebView.getSettings().setJavaScriptEnabled (true);
				
		if (Functions.isNetworkAvailable(this)){
			
			myWebView.loadUrl("file:///android_asset/welcome.htm");
		
			//ADS
			if (Integer.parseInt(AppPreferences.getString("runs", "0"))%2==0||Integer.parseInt(AppPreferences.getString("runs", "0"))==1){
				// The interstitial runs when the stored runs count is even or exactly 1: counts 0,
				// 1, 2 and 4 show it, while 3 and 5 skip it.
				Ads.runInterstitialAd(this,null,AppPreferences,AppPreferencesEditor); 
			}
			myAdView = Ads.runAdView(this,null,AppPreferences,AppPreferencesEditor,myRelativeLayout,myWebView);
			
			Functions.GoogleAnalytics(this);   
			
  		} else {
  	       myWebView.loadUrl("file:///android_asset/404.htm");
  	      }
        
         // Installed on both the online and offline paths, so later finished loads, including
         // index.htm after the first banner load, get their sound handling.
         CoreX.xCore(this,myWebView);	
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees each period the activity is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	protected void onResume() {
		// Online, this field holds the banner built in Ads.runAdView.
		if (myAdView != null) {
			myAdView.resume();
		}
		super.onResume();

	}
	@Override
	protected void onPause() {
		if (myAdView != null) {
			myAdView.pause();
		}
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		if (myAdView != null) {
			myAdView.destroy();
		}
		super.onDestroy();
	}
}
