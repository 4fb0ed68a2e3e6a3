/*
 * Builds and loads two ad formats for an activity: a full-screen interstitial shown as soon as it
 * loads, and a bottom banner whose first successful load makes CoreX switch the web view to its
 * main page. Both methods overwrite the shared static adRequest, and each listener's retry reloads
 * with whatever request that field holds at the time. Clicks that leave the app are counted in the
 * given preferences as decimal strings, under one key per format.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Ads extends Activity  {
	
	private static final String AD_InterstitialAd_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_AdView_ID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Shared by both methods and their listeners; when TestDevice is non-null the request also
	 * names the emulator and that device as test devices.
	 */
	private static AdRequest adRequest;
	
	public static void runInterstitialAd(Context context, String TestDevice, final SharedPreferences AppPreferences, final SharedPreferences.Editor AppPreferencesEditor) {
		
		//ADS
		final InterstitialAd myInterstitialAd = new InterstitialAd(context);
		myInterstitialAd.setAdUnitId(AD_InterstitialAd_ID);
		
		if (TestDevice==null){
			//LIVE ID
			adRequest = new AdRequest.Builder()
			.build();
		} else {
			//TEST ID
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TestDevice)
			.build();
		}
		
		myInterstitialAd.loadAd(adRequest);
		
		myInterstitialAd.setAdListener( new AdListener(){
			@Override 
			public void onAdLoaded(){
				// Shown straight from the load callback, so the interstitial appears as soon as
				// its content arrives.
				myInterstitialAd.show();
			}
			@Override 
			public void onAdFailedToLoad(int errorCode){
				// Each failure starts another load with the current shared request.
				myInterstitialAd.loadAd(adRequest);
			}
			@Override 
			public void onAdOpened(){
			}
			@Override 
			public void onAdClosed(){
			}
			@Override 
			public void onAdLeftApplication(){
				// The count is stored as a string, so it is parsed, incremented and written back:
				// a missing entry reads as "0" and becomes "1", and "4" becomes "5"; a non-numeric
				// stored value would throw NumberFormatException.
				AppPreferencesEditor.putString("interstitialAdClicked", String.valueOf(Integer.parseInt(AppPreferences.getString("interstitialAdClicked", "0"))+1));
				AppPreferencesEditor.commit();
			}
		});
	}	
	public static AdView runAdView(Context context, String TestDevice,final SharedPreferences AppPreferences,final SharedPreferences.Editor AppPreferencesEditor,RelativeLayout myRelativeLayout,final WebView myWebView) {
		
		final AdView myAdView = new AdView(context);
		myAdView.setAdSize(AdSize.SMART_BANNER);
		myAdView.setAdUnitId(AD_AdView_ID);
		
		// Full width and only as tall as the banner, pinned to the parent's bottom edge.
		RelativeLayout.LayoutParams RelativeLayoutParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,myAdView.getId());
		myAdView.setLayoutParams(RelativeLayoutParams);
		
		RelativeLayout.LayoutParams myWebViewParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A bottom margin as high as the banner keeps it from covering the end of the web view.
		myWebViewParams.setMargins(0, 0, 0, AdSize.SMART_BANNER.getHeightInPixels(context));
		myWebView.setLayoutParams(myWebViewParams);
		
		if (TestDevice==null){
			//LIVE ID
			adRequest = new AdRequest.Builder()
			.build();
		} else {
			//TEST ID
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice(TestDevice)
			.build();
		}
		
        myAdView.loadAd(adRequest);             
        
        myRelativeLayout.addView(myAdView);
        
        myAdView.setAdListener(new AdListener()
        {
        	// Counter kept per listener, so only the first successful load triggers
        	// CoreX.afterAdViewLoaded; later banner refreshes do not reload index.htm.
        	int myAdViewLoadedCount=0;
        	@Override 
			public void onAdLoaded(){
        		if(myAdViewLoadedCount<1){
        			CoreX.afterAdViewLoaded(myWebView);
        			myAdViewLoadedCount++;
        		}
			}
        	@Override 
			public void onAdFailedToLoad(int errorCode){
        		myAdView.loadAd(adRequest);
			}
			@Override 
			public void onAdOpened(){
			}
			@Override 
			public void onAdClosed(){
			}
			@Override 
			public void onAdLeftApplication(){
				AppPreferencesEditor.putString("adViewClicked", String.valueOf(Integer.parseInt(AppPreferences.getString("adViewClicked", "0"))+1));
				AppPreferencesEditor.commit();
			}
        });
        // Returned so the activity can resume, pause and destroy the banner along with its own
        // lifecycle.
        return myAdView;
	}
}
